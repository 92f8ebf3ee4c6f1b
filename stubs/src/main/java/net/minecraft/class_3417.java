// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: SoundEvents (named only; nothing plays).
package net.minecraft;

public final class class_3417 {
    public static final String field_15015 = "ui.button.click";
    public static final String field_14606 = "item.trident.riptide_1";
    public static final String field_14717 = "item.trident.riptide_3";
    public static final String field_49044 = "entity.wind_charge.wind_burst";

    private class_3417() {
    }
}
