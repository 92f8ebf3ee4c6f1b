// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: CustomPayload.
package net.minecraft;

public interface class_8710 {
    class_9154<? extends class_8710> method_56479();

    /** A payload type, by its channel id. */
    record class_9154<T extends class_8710>(class_2960 id) {
    }
}
