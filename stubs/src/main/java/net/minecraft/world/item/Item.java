// Stand-in for Minecraft's Item: an item known by its registry path.
package net.minecraft.world.item;

public class Item {
    private final String path;

    public Item(String path) {
        this.path = path;
    }

    public ItemStack m_7968_() {
        return new ItemStack(this, 1);
    }

    @Override
    public String toString() {
        return path;
    }
}
