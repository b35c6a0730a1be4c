// Stand-in for Minecraft's BlockTags: the tags the mod names, each with a few vanilla blocks.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13106_ = new TagKey<>("oak_log", "spruce_log", "birch_log");
    public static final TagKey<Block> f_13090_ = new TagKey<>("oak_planks", "spruce_planks", "birch_planks");
    public static final TagKey<Block> f_13035_ = new TagKey<>("oak_leaves", "spruce_leaves", "birch_leaves");
}
