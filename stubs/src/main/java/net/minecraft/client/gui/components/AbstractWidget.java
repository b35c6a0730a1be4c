// Stand-in for Minecraft's AbstractWidget: a rectangle of the screen that can be clicked.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    protected final Component message;
    protected boolean focused;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /**
     * There are no active or visible flags, so every widget takes left clicks, and no click sound
     * plays as it does in Minecraft.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button != 0 || !isMouseOver(mouseX, mouseY)) {
            return false;
        }
        onClick();
        return true;
    }

    protected void onClick() {
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public boolean charTyped(char character) {
        return false;
    }

    public boolean keyPressed(int key) {
        return false;
    }

    public abstract void render(GuiGraphics graphics, int mouseX, int mouseY);
}
