// Stand-in for Minecraft's RandomSource: the random numbers handed to trade listings.
package net.minecraft.util;

public class RandomSource extends java.util.Random {
}
