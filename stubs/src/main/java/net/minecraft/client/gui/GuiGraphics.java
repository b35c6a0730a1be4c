// Stand-in for Minecraft's GuiGraphics: draws with Java2D into an image of the GUI at scale 2, keeping each string drawn.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import standin.Host;

public class GuiGraphics {
    public static final int SCALE = 2;
    public final BufferedImage image;
    public final List<String> strings = new ArrayList<>();
    private final Graphics2D graphics;

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width * SCALE, height * SCALE, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.scale(SCALE, SCALE);
        graphics.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10));
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int colour) {
        graphics.setColor(new Color(colour, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public int m_280056_(Font font, String text, int x, int y, int colour, boolean shadow) {
        String plain = Host.strip(text);
        strings.add(plain);
        if (shadow) {
            draw(plain, x + 1, y + 1, (colour & 0xFCFCFC) >> 2 | colour & 0xFF000000);
        }
        draw(plain, x, y, colour);
        return x + font.m_92895_(text);
    }

    private void draw(String text, int x, int y, int colour) {
        graphics.setColor(new Color(colour, true));
        graphics.drawString(text, x, y + 8);
    }

    // An item is a square of a colour from its id, with the initials of its id's words.
    public void m_280480_(ItemStack stack, int x, int y) {
        String id = stack.m_41720_().toString();
        m_280509_(x, y, x + 16, y + 16, 0xFF303030 | id.hashCode() & 0x7F7F7F);
        StringBuilder initials = new StringBuilder();
        for (String word : id.split("_")) {
            initials.append(Character.toUpperCase(word.charAt(0)));
        }
        draw(initials.substring(0, Math.min(2, initials.length())), x + 2, y + 4, 0xFFFFFFFF);
    }

    /**
     * Only the count is drawn; Minecraft's version also draws the durability bar and the cooldown
     * overlay.
     */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        if (stack.m_41613_() != 1) {
            String count = String.valueOf(stack.m_41613_());
            m_280056_(font, count, x + 17 - font.m_92895_(count), y + 9, 0xFFFFFFFF, true);
        }
    }

    /**
     * Unlike Minecraft, this stub never moves the tooltip back inside the screen edges.
     */
    public void m_280245_(Font font, List<FormattedCharSequence> lines, int mouseX, int mouseY) {
        int width = lines.stream().mapToInt(line -> font.m_92895_(line.text())).max().orElse(0);
        int x = mouseX + 12;
        int y = mouseY - 12;
        m_280509_(x - 3, y - 3, x + width + 3, y + 10 * lines.size() + 1, 0xF0100010);
        for (FormattedCharSequence line : lines) {
            m_280056_(font, line.text(), x, y, 0xFFFFFFFF, true);
            y += 10;
        }
    }
}
