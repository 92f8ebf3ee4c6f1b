// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: World; the keys of the vanilla levels.
package net.minecraft;

public abstract class class_1937 {
    public static final class_5321<class_1937> field_25179 = key("overworld");
    public static final class_5321<class_1937> field_25180 = key("the_nether");
    public static final class_5321<class_1937> field_25181 = key("the_end");

    private static class_5321<class_1937> key(String path) {
        return class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(path));
    }
}
