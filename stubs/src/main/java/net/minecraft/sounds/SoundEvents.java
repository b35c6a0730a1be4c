// Stand-in for Minecraft's SoundEvents: only what the mod calls.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_12507_ = new SoundEvent("entity.villager.no");
    public static final SoundEvent f_12275_ = new SoundEvent("entity.player.levelup");
}
