/*
 * The command runs only when the source is a ServerPlayer; sellHeldItem prices the main-hand item
 * through getSellValue, refuses it when the value is 0 or less, and otherwise empties the stack
 * and hands over value times count emeralds. If the inventory insertion returns false, the same
 * emerald stack goes to a second player call instead.
 */
package com.zennenix.shop.command;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * /zennenix_sell trades the whole main-hand stack for emeralds at fixed per-item values. No
 * inflation rate is applied here.
 */
public class SellCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("zennenix_sell")
                .requires(source -> true)
                .executes(ctx -> {
                    Entity entity = ctx.getSource().m_81373_();
                    // Sources without a player entity get a result of 0 and no message, unlike
                    // /zennenix.
                    if (entity instanceof ServerPlayer player) {
                        sellHeldItem(player);
                        return 1;
                    }
                    return 0;
                })
        );
    }

    private static void sellHeldItem(ServerPlayer player) {
        ItemStack held = player.m_21205_();
        if (held.m_41619_()) {
            player.m_5661_(Component.m_237113_("§c§l[Shop] ✖ Hold an item in your main hand to sell it!"), true);
            return;
        }

        int valuePerItem = getSellValue(held.m_41720_());
        // This check comes before the stack is touched, so a refused item stays in the player's
        // hand.
        if (valuePerItem <= 0) {
            player.m_5661_(Component.m_237113_("§c§l[Shop] ✖ This item cannot be sold to the shop!"), true);
            return;
        }

        int count = held.m_41613_();
        // Example: 64 diamonds at 10 each give 640 emeralds in one stack.
        int totalEmeralds = valuePerItem * count;

        // Remove items
        held.m_41764_(0);

        // Give Emeralds
        ItemStack emeralds = new ItemStack(Items.f_42616_, totalEmeralds);
        // The insertion result picks the fallback: only on false is the emerald stack passed to
        // the second player method.
        if (!player.m_150109_().m_36054_(emeralds)) {
            player.m_36176_(emeralds, false);
        }

        player.m_5661_(Component.m_237113_("§a§l[Shop] ✔ Sold items for §e" + totalEmeralds + " ⟡ Emeralds!"), true);
    }

    /**
     * Checks run top to bottom and any item not listed falls through to 1, so the two items in the
     * 0 branch are the only ones this table refuses.
     */
    private static int getSellValue(Item item) {
        if (item == Items.f_42415_) return 10; // Diamond = 10 emeralds
        if (item == Items.f_42616_) return 1; // Emerald = 1
        if (item == Items.f_42417_) return 5; // Gold = 5
        if (item == Items.f_42416_) return 3; // Iron = 3
        if (item == Items.f_42418_) return 50; // Netherite Ingot = 50
        if (item == Items.f_41837_ || item == Items.f_41838_ || item == Items.f_41839_) return 1;
        if (item == Items.f_42594_ || item == Items.f_42329_) return 0; // Not sellable
        return 1; // Default item value = 1 emerald
    }
}
