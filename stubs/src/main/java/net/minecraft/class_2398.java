// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: ParticleTypes (named only; nothing is shown).
package net.minecraft;

public final class class_2398 {
    public static final String field_11204 = "cloud";
    public static final String field_49139 = "gust_emitter_small";

    private class_2398() {
    }
}
