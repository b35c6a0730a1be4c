// Stand-in for Minecraft's FormattedCharSequence: the text of a line as it is drawn.
package net.minecraft.util;

public record FormattedCharSequence(String text) {
}
