// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: Click.
package net.minecraft;

public record class_11909(double comp_4798, double comp_4799, int button) {
    public int method_74245() {
        return button;
    }
}
