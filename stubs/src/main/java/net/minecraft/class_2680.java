// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: BlockState.
package net.minecraft;

public record class_2680(class_2248 block) {
    public boolean method_26215() {
        return block == class_2246.field_10124;
    }

    public boolean method_26234(class_3218 view, class_2338 pos) {
        return block.solid;
    }

    public boolean method_27852(class_2248 other) {
        return block == other;
    }
}
