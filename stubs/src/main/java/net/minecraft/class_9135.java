// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: PacketCodecs.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public interface class_9135 {
    class_9139<ByteBuf, Boolean> field_48547 = class_9139.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);

    /** UTF-8 bytes after their count. */
    class_9139<ByteBuf, String> field_48554 = class_9139.of((buf, s) -> {
        // No length limit is checked, while the game's string codec throws for strings over 32767
        // characters.
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        writeVarInt(buf, bytes.length);
        buf.writeBytes(bytes);
    }, buf -> {
        byte[] bytes = new byte[readVarInt(buf)];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    });

    /** The elements after their count. */
    static <B extends ByteBuf, V> class_9139.ResultFunction<B, V, List<V>> method_56363() {
        return codec -> class_9139.of((buf, list) -> {
            writeVarInt(buf, list.size());
            list.forEach(v -> codec.encode(buf, v));
        }, buf -> {
            int n = readVarInt(buf);
            List<V> out = new ArrayList<>(n);
            for (int i = 0; i < n; i++) {
                out.add(codec.decode(buf));
            }
            return out;
        });
    }

    private static void writeVarInt(ByteBuf buf, int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
    }

    private static int readVarInt(ByteBuf buf) {
        int value = 0;
        // The game's reader throws once a VarInt runs past five bytes; this keeps reading.
        for (int shift = 0; ; shift += 7) {
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }
}
