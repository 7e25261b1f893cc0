/*
 * Pushes soil values and field summaries from the server to every connected player, and caches
 * them on the client for per-position reads. The server calls one of the send methods. The
 * matching message is encoded, then decoded on the client, and its handler writes the caches on
 * the client thread. The client getters read those caches back. Both caches are keyed by the
 * position's long form from m_121878_, so sender and reader must use the same conversion.
 */
package com.example.autoirrigator.network;

import com.example.autoirrigator.growth.FieldSpecialization;
import com.example.autoirrigator.growth.SoilData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class SoilSyncNetwork {
    private static final String PROTOCOL = "1";
    /**
     * Client and server accept a connection only when the other side reports the same PROTOCOL
     * string, so bump it whenever a message layout changes.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("autoirrigator", "soil_sync"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );
    /**
     * Entries are replaced per position and never removed here. A position with no entry falls
     * back to the defaults in the getters.
     */
    private static final Map<Long, Integer> CLIENT_VALUES = new ConcurrentHashMap<>();
    private static final Map<Long, FieldSnapshot> CLIENT_SPECIALIZATIONS = new ConcurrentHashMap<>();
    /**
     * Message ids are handed out in call order, so register must run once and in the same order on
     * both sides: SoilValueMessage gets 0 and FieldSnapshot gets 1.
     */
    private static int nextId = 0;

    private SoilSyncNetwork() {
    }

    public static void register() {
        CHANNEL.registerMessage(nextId++, SoilValueMessage.class,
                SoilValueMessage::encode,
                SoilValueMessage::decode,
                SoilValueMessage::handle);
        CHANNEL.registerMessage(nextId++, FieldSnapshot.class,
                FieldSnapshot::encode,
                FieldSnapshot::decode,
                FieldSnapshot::handle);
    }

    public static void sendToAll(BlockPos pos, int value) {
        CHANNEL.send(PacketDistributor.ALL.noArg(), new SoilValueMessage(pos.m_121878_(), value));
    }

    /**
     * Sends "—" as the culture and "" as the recommendation, the same values the client getters
     * report for a position with no snapshot.
     */
    public static void sendToAll(BlockPos pos, int value, FieldSpecialization.Summary summary) {
        CHANNEL.send(PacketDistributor.ALL.noArg(), new FieldSnapshot(
                pos.m_121878_(), value, summary.category().ordinal(), summary.score(), summary.level(), "—", ""));
    }

    /**
     * Only the category's ordinal is sent, and the client maps it back through Category.values(),
     * so both sides need the same enum order.
     */
    public static void sendRotation(BlockPos pos, int value, FieldSpecialization.Category group, int score,
                                    int level, String culture, String recommendation) {
        CHANNEL.send(PacketDistributor.ALL.noArg(), new FieldSnapshot(
                pos.m_121878_(), value, group.ordinal(), score, level, culture, recommendation));
    }

    public static int clientValue(BlockPos pos) {
        // A position that has received no value reads as SoilData.MAX.
        return CLIENT_VALUES.getOrDefault(pos.m_121878_(), SoilData.MAX);
    }

    public static String clientLastCulture(BlockPos pos) {
        FieldSnapshot snapshot = CLIENT_SPECIALIZATIONS.get(pos.m_121878_());
        return snapshot == null ? "—" : snapshot.culture;
    }

    public static String clientRecommendation(BlockPos pos) {
        FieldSnapshot snapshot = CLIENT_SPECIALIZATIONS.get(pos.m_121878_());
        return snapshot == null ? "" : snapshot.recommendation;
    }

    public static FieldSpecialization.Summary clientSpecialization(BlockPos pos) {
        FieldSnapshot snapshot = CLIENT_SPECIALIZATIONS.get(pos.m_121878_());
        if (snapshot == null) {
            return FieldSpecialization.Summary.neutral();
        }
        FieldSpecialization.Category[] categories = FieldSpecialization.Category.values();
        // An ordinal outside the enum, such as one from a mismatched enum order, reads as NEUTRAL
        // instead of throwing.
        FieldSpecialization.Category category = snapshot.category >= 0 && snapshot.category < categories.length ? categories[snapshot.category] : FieldSpecialization.Category.NEUTRAL;
        return new FieldSpecialization.Summary(category, snapshot.score, snapshot.level);
    }

    /**
     * Updates only the cached soil value; a FieldSnapshot already stored for that position keeps
     * its summary.
     */
    public record SoilValueMessage(long pos, int value) {
        /**
         * decode must read the fields in this order and with the same encodings, or the rest of
         * the packet is misread.
         */
        private static void encode(SoilValueMessage message, FriendlyByteBuf buffer) {
            buffer.writeLong(message.pos);
            buffer.m_130130_(message.value);
        }

        private static SoilValueMessage decode(FriendlyByteBuf buffer) {
            return new SoilValueMessage(buffer.readLong(), buffer.m_130242_());
        }

        private static void handle(SoilValueMessage message, Supplier<NetworkEvent.Context> supplier) {
            NetworkEvent.Context context = supplier.get();
            // enqueueWork moves the work off the network thread. A copy that arrives on the server
            // is dropped by the side check. DistExecutor keeps the client-only Minecraft class
            // from being touched on a dedicated server, and execute then applies the write on the
            // client thread.
            context.enqueueWork(() -> {
                if (context.getDirection().getReceptionSide().isClient()) {
                    DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> Minecraft.m_91087_().execute(()
                            -> CLIENT_VALUES.put(message.pos, message.value)));
                }
            });
            // Marked handled in every case, including when the side check discards the message.
            context.setPacketHandled(true);
        }
    }

    public record FieldSnapshot(long pos, int value, int category, int score, int level,
                                String culture, String recommendation) {
        /**
         * This field order is the wire layout, and decode mirrors it one for one, with the two
         * strings last.
         */
        private static void encode(FieldSnapshot message, FriendlyByteBuf buffer) {
            buffer.writeLong(message.pos);
            buffer.m_130130_(message.value);
            buffer.m_130130_(message.category);
            buffer.m_130130_(message.score);
            buffer.m_130130_(message.level);
            buffer.m_130070_(message.culture);
            buffer.m_130070_(message.recommendation);
        }

        private static FieldSnapshot decode(FriendlyByteBuf buffer) {
            long pos = buffer.readLong();
            int value = buffer.m_130242_();
            int category = buffer.m_130242_();
            int score = buffer.m_130242_();
            int level = buffer.m_130242_();
            String culture = buffer.m_130277_();
            String recommendation = buffer.m_130277_();
            return new FieldSnapshot(pos, value, category, score, level, culture, recommendation);
        }

        /**
         * Unlike SoilValueMessage, this writes both caches, so a snapshot also refreshes the value
         * that clientValue returns.
         */
        private static void handle(FieldSnapshot message, Supplier<NetworkEvent.Context> supplier) {
            NetworkEvent.Context context = supplier.get();
            context.enqueueWork(() -> {
                if (context.getDirection().getReceptionSide().isClient()) {
                    DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> Minecraft.m_91087_().execute(()
                            -> {
                        CLIENT_VALUES.put(message.pos, message.value);
                        CLIENT_SPECIALIZATIONS.put(message.pos, message);
                    }));
                }
            });
            context.setPacketHandled(true);
        }
    }
}
