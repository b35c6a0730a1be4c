// Stand-in for Forge's SimpleChannel: messages encoded, sent by index, decoded and handled on the other side.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
    }

    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        registerMessage(index, type, encoder, decoder, handler, Optional.empty());
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
            Optional<NetworkDirection> direction) {
        Message<M> message = new Message<>(index, encoder, decoder, handler, direction);
        if (byIndex.putIfAbsent(index, message) != null) {
            throw new IllegalArgumentException("Message index " + index + " is already registered");
        }
        byType.put(type, message);
    }

    // Reaches the client when the target is the player it is connected as.
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (target.target() == NetworkRegistry.connection) {
            deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
        }
    }

    public <M> void sendToServer(M message) {
        deliver(message, NetworkDirection.PLAY_TO_SERVER, NetworkRegistry.connection);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        Message<M> sent = (Message<M>) byType.get(message.getClass());
        if (sent == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass().getName());
        }
        // Encoding and decoding share one in-memory buffer, and the handler runs at once on this
        // thread, where Forge writes the bytes to a network connection and reads them on the other
        // side.
        FriendlyByteBuf buffer = new FriendlyByteBuf().writeInt(sent.index());
        sent.encoder().accept(message, buffer);

        Message<Object> received = (Message<Object>) byIndex.get(buffer.readInt());
        if (received.direction().isPresent() && received.direction().get() != direction) {
            throw new IllegalStateException("Message " + received.index() + " may not be sent " + direction);
        }
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        received.handler().accept(received.decoder().apply(buffer), () -> context);
        if (!context.getPacketHandled()) {
            throw new IllegalStateException("Message " + received.index() + " was not handled");
        }
    }
}
