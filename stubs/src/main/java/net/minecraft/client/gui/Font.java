// Stand-in for Minecraft's Font: 6 GUI pixels a character, formatting codes taking none.
package net.minecraft.client.gui;

import standin.Host;

public class Font {
    public int m_92895_(String text) {
        return 6 * Host.strip(text).length();
    }
}
