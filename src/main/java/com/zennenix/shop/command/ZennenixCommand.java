/*
 * openShop gathers a snapshot on the server: the inflation rate for the player's level, their shop
 * level, XP and the XP needed for that level from ShopProgressionManager, and a demand multiplier
 * for every ShopCatalog entry from SupplyDemandManager. All of it goes out in one
 * OpenShopGuiPacket, so the client shows values as they stood when the command ran.
 */
package com.zennenix.shop.command;

import com.mojang.brigadier.CommandDispatcher;
import com.zennenix.shop.gui.ShopCatalog;
import com.zennenix.shop.inflation.InflationManager;
import com.zennenix.shop.inflation.SupplyDemandManager;
import com.zennenix.shop.network.NetworkHandler;
import com.zennenix.shop.network.OpenShopGuiPacket;
import com.zennenix.shop.progression.ShopProgressionManager;

import java.util.HashMap;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.PacketDistributor;

/**
 * Registers /zennenix, which sends the caller's rate, progression and demand data to their client
 * to open the shop GUI.
 */
public class ZennenixCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("zennenix")
                .requires(source -> true) // Everyone can use it
                .executes(ctx -> {
                    Entity entity = ctx.getSource().m_81373_();
                    if (entity instanceof ServerPlayer player) {
                        openShop(player);
                        return 1;
                    }
                    // Non-player sources such as the console receive this failure message and a
                    // result of 0.
                    ctx.getSource().m_81352_(Component.m_237113_("This command can only be used by players in-game."));
                    return 0;
                })
        );
    }

    private static void openShop(ServerPlayer player) {
        float rate = InflationManager.getRate(player.m_284548_());
        
        // Get player progression data from player's world (server side)
        ShopProgressionManager.PlayerData data = 
            ShopProgressionManager.get(player.m_9236_()).getData(player.m_20148_());
        int lvl = data.level;
        int xp = data.xp;
        // Required XP is looked up for the player's current level, so it is the threshold for the
        // next level-up.
        int reqXp = ShopProgressionManager.get(player.m_9236_()).getRequiredXp(lvl);

        // Get demand/supply multipliers for all items
        SupplyDemandManager supplyManager = 
            SupplyDemandManager.get(player.m_9236_());
        // Keys are catalogue list indices 0 to size minus 1, so the client must read ShopCatalog
        // in the same order; an empty catalogue sends an empty map.
        HashMap<Integer, Float> demandMap = new HashMap<>();
        for (int i = 0; i < ShopCatalog.ITEMS.size(); i++) {
            demandMap.put(i, supplyManager.getDemandMultiplier(i));
        }

        // PacketDistributor.PLAYER delivers the packet to this player alone.
        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new OpenShopGuiPacket(rate, lvl, xp, reqXp, demandMap));
    }
}
