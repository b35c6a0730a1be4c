// Stand-in for Minecraft's Blocks: the blocks that the mod names, and any other block by its id.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates a block for any id asked and registers an item for it, unlike Minecraft, whose blocks
 * are fixed and do not all have items.
 */
public class Blocks {
    private static final Map<String, Block> BY_ID = new HashMap<>();
    public static final Block f_50069_ = byId("stone");
    public static final Block f_50652_ = byId("cobblestone");
    public static final Block f_152550_ = byId("deepslate");
    public static final Block f_49997_ = byId("coal_ore");
    public static final Block f_152469_ = byId("deepslate_coal_ore");
    public static final Block f_152505_ = byId("copper_ore");
    public static final Block f_152506_ = byId("deepslate_copper_ore");
    public static final Block f_49996_ = byId("iron_ore");
    public static final Block f_152468_ = byId("deepslate_iron_ore");
    public static final Block f_50173_ = byId("redstone_ore");
    public static final Block f_152473_ = byId("deepslate_redstone_ore");
    public static final Block f_50059_ = byId("lapis_ore");
    public static final Block f_152472_ = byId("deepslate_lapis_ore");
    public static final Block f_49995_ = byId("gold_ore");
    public static final Block f_152467_ = byId("deepslate_gold_ore");
    public static final Block f_50089_ = byId("diamond_ore");
    public static final Block f_152474_ = byId("deepslate_diamond_ore");
    public static final Block f_50264_ = byId("emerald_ore");
    public static final Block f_152479_ = byId("deepslate_emerald_ore");
    public static final Block f_50722_ = byId("ancient_debris");

    public static Block byId(String id) {
        return BY_ID.computeIfAbsent(id, Block::new);
    }
}
