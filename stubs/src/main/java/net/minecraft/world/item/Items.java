// Stand-in for Minecraft's Items: the items that the mod names, registered in the item registry.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = register("air");
    public static final Item f_41905_ = register("stone");
    public static final Item f_42329_ = register("dirt");
    public static final Item f_42594_ = register("cobblestone");
    public static final Item f_41837_ = register("oak_log");
    public static final Item f_41838_ = register("spruce_log");
    public static final Item f_41839_ = register("birch_log");
    public static final Item f_42616_ = register("emerald");
    public static final Item f_42415_ = register("diamond");
    public static final Item f_42417_ = register("gold_ingot");
    public static final Item f_42416_ = register("iron_ingot");
    public static final Item f_42418_ = register("netherite_ingot");

    // The registered item of this path, registered first if it is new.
    public static Item register(String path) {
        ResourceLocation key = new ResourceLocation("minecraft", path);
        Item item = ForgeRegistries.ITEMS.getValue(key);
        return item != null ? item : ForgeRegistries.ITEMS.register(key, new Item(path));
    }
}
