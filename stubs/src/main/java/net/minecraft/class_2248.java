// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: Block; a block is solid (a full cube) or not.
package net.minecraft;

public class class_2248 {
    private final class_2680 state = new class_2680(this);
    final boolean solid;

    public class_2248(boolean solid) {
        this.solid = solid;
    }

    public class_2680 method_9564() {
        return state;
    }
}
