// Stand-in for Minecraft's Block: a block known by its id, with its item in the item registry.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Items;

public class Block {
    private final String id;

    public Block(String id) {
        this.id = id;
        Items.register(id);
    }

    @Override
    public String toString() {
        return id;
    }
}
