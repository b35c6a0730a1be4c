/*
 * Creates the mod's single Forge channel and registers both shop packets on it. Ids come from a
 * counter in registration order. Client and server accept each other only when their protocol
 * strings are equal.
 */
package com.zennenix.shop.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {

    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("narrageshop", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    /**
     * Ids follow call order, so both sides must register in the same order. Calling register twice
     * would hand out new ids.
     */
    private static int packetId = 0;

    public static void register() {
        CHANNEL.registerMessage(packetId++, BuyItemPacket.class,
                BuyItemPacket::encode,
                BuyItemPacket::decode,
                BuyItemPacket::handle);

        // Only accepted in the server-to-client direction.
        CHANNEL.registerMessage(packetId++, OpenShopGuiPacket.class,
                OpenShopGuiPacket::encode,
                OpenShopGuiPacket::decode,
                OpenShopGuiPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }
}
