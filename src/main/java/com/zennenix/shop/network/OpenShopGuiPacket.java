/*
 * Sends the shop state to the client and opens the shop screen with it. That state is the
 * inflation rate, the player's shop level and XP progress, and per-item demand multipliers. encode
 * writes the fixed fields, then a count, then key and value pairs. decode reads them back in the
 * same order into a fresh map. handle acts only when the packet is received on the client, and
 * defers opening the screen to queued work.
 */
package com.zennenix.shop.network;

import com.zennenix.shop.gui.ShopScreen;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

public class OpenShopGuiPacket {

    private final float inflationRate;
    private final int playerLevel;
    private final int playerXp;
    private final int requiredXp;
    /**
     * Keyed by catalog index; it may be empty.
     */
    private final HashMap<Integer, Float> demandMultipliers;

    public OpenShopGuiPacket(float inflationRate, int playerLevel, int playerXp, int requiredXp,
            HashMap<Integer, Float> demandMultipliers) {
        this.inflationRate = inflationRate;
        this.playerLevel = playerLevel;
        this.playerXp = playerXp;
        this.requiredXp = requiredXp;
        this.demandMultipliers = demandMultipliers;
    }

    public static void encode(OpenShopGuiPacket msg, FriendlyByteBuf buf) {
        buf.writeFloat(msg.inflationRate);
        buf.writeInt(msg.playerLevel);
        buf.writeInt(msg.playerXp);
        buf.writeInt(msg.requiredXp);
        // The size goes first so decode knows how many index and multiplier pairs follow.
        buf.writeInt(msg.demandMultipliers.size());
        for (Map.Entry<Integer, Float> entry : msg.demandMultipliers.entrySet()) {
            buf.writeInt(entry.getKey());
            buf.writeFloat(entry.getValue());
        }
    }

    public static OpenShopGuiPacket decode(FriendlyByteBuf buf) {
        float inf = buf.readFloat();
        int lvl = buf.readInt();
        int xp = buf.readInt();
        int req = buf.readInt();
        int size = buf.readInt();
        HashMap<Integer, Float> map = new HashMap<>();
        // A size of 0 yields an empty map.
        for (int i = 0; i < size; i++) {
            map.put(buf.readInt(), buf.readFloat());
        }
        return new OpenShopGuiPacket(inf, lvl, xp, req, map);
    }

    public static void handle(OpenShopGuiPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // When received anywhere but the client, the packet is only marked handled.
        if (ctx.get().getDirection().getReceptionSide().isClient()) {
            ctx.get().enqueueWork(() -> openClientScreen(msg.inflationRate, msg.playerLevel, msg.playerXp, msg.requiredXp, msg.demandMultipliers));
        }
        ctx.get().setPacketHandled(true);
    }

    /**
     * Marked client-only because it touches the client Minecraft instance and ShopScreen; handle
     * reaches it only from the client branch.
     */
    @OnlyIn(Dist.CLIENT)
    private static void openClientScreen(float inflationRate, int playerLevel, int playerXp, int requiredXp,
            HashMap<Integer, Float> demandMultipliers) {
        Minecraft.m_91087_()
                .m_91152_(new ShopScreen(inflationRate, playerLevel, playerXp, requiredXp, demandMultipliers));
    }
}
