// Stand-in for Minecraft's Tag: a value that can stand in a compound or a list.
package net.minecraft.nbt;

public interface Tag {
}
