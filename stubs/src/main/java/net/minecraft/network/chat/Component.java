// Stand-in for Minecraft's Component: literal text only.
package net.minecraft.network.chat;

import net.minecraft.util.FormattedCharSequence;

/**
 * Holds plain text, with no style or siblings.
 */
public class Component {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component m_237113_(String text) {
        return new Component(text);
    }

    public String getString() {
        return text;
    }

    public FormattedCharSequence m_7532_() {
        return new FormattedCharSequence(text);
    }
}
