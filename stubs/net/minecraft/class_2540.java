// Stand-in for Minecraft's PacketByteBuf, on a netty ByteBuf.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class class_2540 {
    private final ByteBuf buf = Unpooled.buffer();

    public long readLong() { return buf.readLong(); }

    public ByteBuf writeLong(long value) { return buf.writeLong(value); }
}
