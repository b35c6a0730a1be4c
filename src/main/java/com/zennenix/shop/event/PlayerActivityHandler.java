/*
 * Registered on the Forge bus by annotation, it grants shop XP when a server-side player who is
 * not in creative mode breaks a block. The first matching tier sets the amount; blocks matching no
 * tier give nothing and never reach the progression manager. Levels read before and after addXp
 * decide whether to send a level-up message.
 */
package com.zennenix.shop.event;

import com.zennenix.shop.ZennenixShopMod;
import com.zennenix.shop.progression.ShopProgressionManager;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = ZennenixShopMod.MOD_ID)
public class PlayerActivityHandler {

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Breaks by anything other than a ServerPlayer, including client-side events, are ignored.
        if (event.getPlayer() instanceof ServerPlayer player) {
            // Ignore players in creative mode
            if (player.m_7500_()) {
                // Creative players earn nothing, so free block breaking cannot level the shop.
                return;
            }

            BlockState state = event.getState();
            // Stays 0 when no tier matches, which skips the progression update below.
            int xpGain = 0;

            // Shop XP tiers by broken block: 2, 1, 4, 8, 15, 30
            if (state.m_204336_(BlockTags.f_13106_) ||
                state.m_204336_(BlockTags.f_13090_)) {
                // Branches are tested in order and the first match wins, so a block in an earlier
                // tag keeps that tier's value even if a later branch also lists it.
                xpGain = 2;
            } else if (state.m_60713_(Blocks.f_50069_) ||
                       state.m_60713_(Blocks.f_50652_) ||
                       state.m_60713_(Blocks.f_152550_) ||
                       state.m_204336_(BlockTags.f_13035_)) {
                xpGain = 1;
            }
            else if (state.m_60713_(Blocks.f_49997_) ||
                     state.m_60713_(Blocks.f_152469_) ||
                     state.m_60713_(Blocks.f_152505_) ||
                     state.m_60713_(Blocks.f_152506_)) {
                xpGain = 4;
            }
            else if (state.m_60713_(Blocks.f_49996_) ||
                     state.m_60713_(Blocks.f_152468_) ||
                     state.m_60713_(Blocks.f_50173_) ||
                     state.m_60713_(Blocks.f_152473_) ||
                     state.m_60713_(Blocks.f_50059_) ||
                     state.m_60713_(Blocks.f_152472_)) {
                xpGain = 8;
            }
            else if (state.m_60713_(Blocks.f_49995_) ||
                     state.m_60713_(Blocks.f_152467_) ||
                     state.m_60713_(Blocks.f_50089_) ||
                     state.m_60713_(Blocks.f_152474_) ||
                     state.m_60713_(Blocks.f_50264_) ||
                     state.m_60713_(Blocks.f_152479_)) {
                xpGain = 15;
            }
            else if (state.m_60713_(Blocks.f_50722_)) {
                xpGain = 30;
            }

            if (xpGain > 0) {
                ShopProgressionManager manager = 
                    ShopProgressionManager.get(player.m_9236_());
                // The level is taken before adding XP so one break that crosses several levels
                // still sends one message with the final level.
                int oldLevel = manager.getData(player.m_20148_()).level;
                manager.addXp(player.m_20148_(), xpGain, player.m_9236_());

                int newLevel = manager.getData(player.m_20148_()).level;
                // Example: a player at level 3 whose XP crosses the threshold sees "4/10"; the
                // "/10" is fixed text.
                if (newLevel > oldLevel) {
                    player.m_5661_(Component.m_237113_("§6§l[Shop] LEVEL UP! §eYour Shop Level is now §a" + newLevel + "§e/10! Better items & pages unlocked!"), false);
                }
            }
        }
    }
}
