/*
 * Carries a catalog index from client to server and carries out one shop purchase there. The
 * handler checks that the sender is alive, that the index is in range and that the player's shop
 * level is high enough. It then prices the entry with inflation and the demand multiplier and
 * checks the emerald count. Only then does it deliver the stack, take the emeralds, record the
 * purchase for demand pricing and play feedback. countEmeralds and removeEmeralds both scan the
 * inventory slots in order.
 */
package com.zennenix.shop.network;

import com.zennenix.shop.gui.ShopCatalog;
import com.zennenix.shop.inflation.InflationManager;
import com.zennenix.shop.inflation.SupplyDemandManager;
import com.zennenix.shop.progression.ShopProgressionManager;

import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.NetworkEvent;

public class BuyItemPacket {

    /**
     * Index into ShopCatalog.ITEMS as read from the buffer; handle checks its range before use.
     */
    private final int itemIndex;

    public BuyItemPacket(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public static void encode(BuyItemPacket msg, FriendlyByteBuf buf) {
        // The single int written here must match what decode reads.
        buf.writeInt(msg.itemIndex);
    }

    public static BuyItemPacket decode(FriendlyByteBuf buf) {
        return new BuyItemPacket(buf.readInt());
    }

    public static void handle(BuyItemPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The purchase runs as queued work rather than directly in the packet callback.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null)
                return;

            // Prevent dead/ghost players from purchasing
            if (player.m_21224_()) {
                return;
            }

            int index = msg.itemIndex;
            // An out-of-range index is dropped silently, with no message.
            if (index < 0 || index >= ShopCatalog.ITEMS.size())
                return;

            ShopCatalog.ShopEntry entry = ShopCatalog.ITEMS.get(index);

            // Check Player progression
            ShopProgressionManager.PlayerData data = ShopProgressionManager.get(player.m_9236_())
                    .getData(player.m_20148_());
            // A locked entry ends the purchase before any price is worked out, so nothing is
            // charged.
            if (data.level < entry.requiredLevel) {
                player.m_5661_(Component.m_237113_(
                        "§c§l[Shop] ✖ Locked! Requires Shop Level " + entry.requiredLevel), true);
                return;
            }

            // Calculate dynamic price with Inflation and Supply/Demand multipliers
            float inflationRate = InflationManager.getRate(player.m_284548_());

            SupplyDemandManager supplyManager = SupplyDemandManager.get(player.m_9236_());
            float demandMult = supplyManager.getDemandMultiplier(index);

            // For example, a base price of 20 at an inflation rate of 0.1, never bought before
            // (0.955), gives 20 × 1.1 × 0.955 = 21.01, which rounds to 21. The price never falls
            // below 1.
            int adjustedPrice = Math.max(1, Math.round(entry.basePrice * (1.0F + inflationRate) * demandMult));

            // Payment verification: emeralds required
            int emeraldCount = countEmeralds(player);
            // Not enough emeralds: the player gets a message and a sound, and neither the
            // inventory nor the demand count changes.
            if (emeraldCount < adjustedPrice) {
                player.m_5661_(Component.m_237113_(
                        "§c§l[Shop] ✖ Not enough emeralds! Need §e" + adjustedPrice + " ⟡"), true);
                player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12507_, SoundSource.PLAYERS,
                        0.8F, 1.0F);
                return;
            }

            // Delivery
            ItemStack toGive = new ItemStack(entry.item, entry.count);
            // Delivery is tried before payment, so an inventory with no room for any of the stack
            // leaves the player's emeralds untouched.
            boolean added = player.m_150109_().m_36054_(toGive);

            // The add call shrinks toGive by whatever it placed, so a count still equal to
            // entry.count means nothing fit.
            if (!added && toGive.m_41613_() == entry.count) {
                player.m_5661_(Component.m_237113_(
                        "§c§l[Shop] ✖ Inventory is full!"), true);
                return;
            }
            // Part of the stack fit: the rest is dropped for the player and the purchase is paid.
            if (!added) {
                player.m_36176_(toGive, false);
            }

            // Consume Payment
            removeEmeralds(player, adjustedPrice);

            // Record purchase in supply/demand manager
            supplyManager.recordPurchase(index);

            // Play sounds/particles
            player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12275_, SoundSource.PLAYERS,
                    0.5F, 1.5F);
            // Particles are spawned only when the level is a ServerLevel, the type that offers
            // this call.
            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123748_,
                        player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 10, 0.5, 0.5, 0.5, 0.1);
            }

            player.m_5661_(Component.m_237113_(
                    "§a§l[Shop] ✔ Successfully purchased §f" + entry.name + " §afor §e" + adjustedPrice + " ⟡ Emeralds!"),
                    true);
        });
        // The packet is marked handled right away, before the queued purchase work has run.
        ctx.get().setPacketHandled(true);
    }

    /**
     * Adds up emeralds across every slot, so split stacks all count toward the price.
     */
    private static int countEmeralds(ServerPlayer player) {
        int count = 0;
        Inventory inv = player.m_150109_();
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (stack.m_150930_(Items.f_42616_)) {
                count += stack.m_41613_();
            }
        }
        return count;
    }

    private static void removeEmeralds(ServerPlayer player, int amount) {
        int remaining = amount;
        Inventory inv = player.m_150109_();
        // Takes from the earliest slots first and stops once the amount is covered. For example,
        // 70 taken from slots of 64 and 10 leaves 0 and 4. Payment only happens after
        // countEmeralds confirmed enough.
        for (int i = 0; i < inv.m_6643_() && remaining > 0; i++) {
            ItemStack stack = inv.m_8020_(i);
            if (stack.m_150930_(Items.f_42616_)) {
                int take = Math.min(stack.m_41613_(), remaining);
                stack.m_41774_(take);
                remaining -= take;
            }
        }
    }
}
