// Stand-in for Minecraft's EditBox: a one-line text field that takes typed characters and backspace.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    public static final int KEY_BACKSPACE = 259;
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Consumer<String> responder = text -> {
    };

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) {
            setValue(value.substring(0, maxLength));
        }
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    public String m_94155_() {
        return value;
    }

    private void setValue(String value) {
        this.value = value;
        responder.accept(value);
    }

    /**
     * Appends at the end because there is no cursor, and skips Minecraft's checks for focus and
     * allowed characters.
     */
    @Override
    public boolean charTyped(char character) {
        if (value.length() >= maxLength) {
            return false;
        }
        setValue(value + character);
        return true;
    }

    /**
     * Only backspace is handled, deleting the last character; Minecraft also handles arrows,
     * delete and clipboard keys.
     */
    @Override
    public boolean keyPressed(int key) {
        if (key != KEY_BACKSPACE || value.isEmpty()) {
            return false;
        }
        setValue(value.substring(0, value.length() - 1));
        return true;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280509_(x - 1, y - 1, x + width + 1, y + height + 1, focused ? 0xFFFFFFFF : 0xFFA0A0A0);
        graphics.m_280509_(x, y, x + width, y + height, 0xFF000000);
        String shown = focused ? value + "_" : value;
        if (!shown.isEmpty()) {
            graphics.m_280056_(font, shown, x + 4, y + (height - 8) / 2, 0xFFE0E0E0, true);
        }
    }
}
