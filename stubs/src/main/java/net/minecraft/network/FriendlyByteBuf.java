// Stand-in for Minecraft's FriendlyByteBuf: a growing big-endian buffer, read in the order written.
package net.minecraft.network;

import java.nio.ByteBuffer;

/**
 * Holds only ints and floats, unlike Minecraft's buffer, which wraps a Netty ByteBuf with many
 * more methods.
 */
public class FriendlyByteBuf {
    private ByteBuffer bytes = ByteBuffer.allocate(64);
    private int readIndex;

    private ByteBuffer room(int size) {
        if (bytes.remaining() < size) {
            bytes = ByteBuffer.allocate(bytes.capacity() * 2 + size).put(bytes.flip());
        }
        return bytes;
    }

    private int read(int size) {
        if (readIndex + size > bytes.position()) {
            throw new IndexOutOfBoundsException("Read past the " + bytes.position() + " bytes written");
        }
        readIndex += size;
        return readIndex - size;
    }

    public FriendlyByteBuf writeInt(int value) {
        room(4).putInt(value);
        return this;
    }

    public int readInt() {
        return bytes.getInt(read(4));
    }

    public FriendlyByteBuf writeFloat(float value) {
        room(4).putFloat(value);
        return this;
    }

    public float readFloat() {
        return bytes.getFloat(read(4));
    }
}
