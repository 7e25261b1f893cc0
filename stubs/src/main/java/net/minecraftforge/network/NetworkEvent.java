// Stand-in for Forge's NetworkEvent.Context: the work of a message received on the client thread.
package net.minecraftforge.network;

public final class NetworkEvent {
    public static final class Context {
        private final NetworkDirection direction;

        public Context(NetworkDirection direction) { this.direction = direction; }

        public NetworkDirection getDirection() { return direction; }
        public void enqueueWork(Runnable work) { work.run(); }
        public void setPacketHandled(boolean value) { }
    }
}
