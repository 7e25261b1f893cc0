// Stand-in for Forge's SimpleChannel: each message is encoded to bytes, decoded, and handled as the client would.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> message = new Message<>(index, encoder, decoder, handler);
        byType.put(type, message);
        byIndex.put(index, message);
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        // The target is ignored, and the message is encoded, decoded and handled on the calling
        // thread before send returns; Forge sends it over the target's connections instead.
        Message<M> sent = (Message<M>) byType.get(message.getClass());
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        buffer.m_130130_(sent.index());
        sent.encoder().accept(message, buffer);
        receive(buffer);
    }

    @SuppressWarnings("unchecked")
    private <M> void receive(FriendlyByteBuf buffer) {
        Message<M> received = (Message<M>) byIndex.get(buffer.m_130242_());
        NetworkEvent.Context context = new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT);
        received.handler().accept(received.decoder().apply(buffer), () -> context);
    }
}
