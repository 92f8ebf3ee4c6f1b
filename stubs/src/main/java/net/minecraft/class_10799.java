// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: RenderPipelines.
package net.minecraft;

public final class class_10799 {
    public static final String field_56883 = "gui_textured";

    private class_10799() {
    }
}
