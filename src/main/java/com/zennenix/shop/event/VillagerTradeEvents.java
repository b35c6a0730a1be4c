/*
 * When the villager flag is on, it replaces each trade listing in place with an
 * InflationTradeWrapper around the original, covering villager levels 1 to 5 and the wandering
 * trader's generic and rare lists. Positions stay the same, so trade order is kept.
 */
package com.zennenix.shop.event;

import com.zennenix.shop.ZennenixShopMod;
import com.zennenix.shop.config.ZennenixConfig;
import com.zennenix.shop.inflation.InflationTradeWrapper;

import java.util.List;

import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = ZennenixShopMod.MOD_ID)
public class VillagerTradeEvents {

    @SubscribeEvent
    public static void onVillagerTrades(VillagerTradesEvent event) {
        if (!ZennenixConfig.COMMON.affectVillagerTrades.get()) {
            return;
        }

        // Levels 1 to 5 are the villager trade tiers; a level with no list in the map is skipped
        // by the null check.
        for (int level = 1; level <= 5; level++) {
            List<VillagerTrades.ItemListing> trades = event.getTrades().get(level);
            if (trades != null) {
                for (int i = 0; i < trades.size(); i++) {
                    // Setting by index keeps each trade in its slot while swapping in the wrapped
                    // listing.
                    trades.set(i, new InflationTradeWrapper(trades.get(i)));
                }
            }
        }
    }

    @SubscribeEvent
    public static void onWandererTrades(WandererTradesEvent event) {
        if (!ZennenixConfig.COMMON.affectVillagerTrades.get()) {
            return;
        }

        List<VillagerTrades.ItemListing> genericTrades = event.getGenericTrades();
        for (int i = 0; i < genericTrades.size(); i++) {
            // Wanderer generic trades are wrapped the same way as villager ones.
            genericTrades.set(i, new InflationTradeWrapper(genericTrades.get(i)));
        }

        List<VillagerTrades.ItemListing> rareTrades = event.getRareTrades();
        for (int i = 0; i < rareTrades.size(); i++) {
            // Rare trades are wrapped too, so every wanderer offer goes through the wrapper.
            rareTrades.set(i, new InflationTradeWrapper(rareTrades.get(i)));
        }
    }
}
