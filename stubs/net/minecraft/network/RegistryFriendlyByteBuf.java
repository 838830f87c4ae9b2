// Stand-in for the game and its loader: the buffer of extra data sent when a menu opens.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public final class RegistryFriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int readerIndex;

    public void writeInt(int value) {
        written.writeBytes(ByteBuffer.allocate(Integer.BYTES).putInt(value).array());
    }

    /**
     * Throws BufferUnderflowException when fewer than four bytes are left to read.
     */
    public int readInt() {
        int value = ByteBuffer.wrap(written.toByteArray()).position(readerIndex).getInt();
        readerIndex += Integer.BYTES;
        return value;
    }
}
