// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: ChunkTicketType.
package net.minecraft;

public final class class_3230 {
    public static final class_3230 field_19280 = new class_3230();
}
