// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: ServerWorld.
package net.minecraft;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

/** One level: its blocks come from a terrain rule, then from the blocks that were set. */
public class class_3218 extends class_1937 {
    /** Whether the terrain holds a solid block at a spot. */
    @FunctionalInterface
    public interface Terrain {
        boolean solid(class_3218 level, int x, int y, int z);
    }

    private final MinecraftServer server;
    private final class_5321<class_1937> key;
    private final class_2874 type;
    private final int bottom;
    private final int top;
    final class_2794 generator;
    private final Terrain terrain;
    private final class_3215 chunks = new class_3215(this);
    private final Map<class_2338, class_2680> placed = new HashMap<>();
    private final Set<class_1923> loaded = new HashSet<>();
    final List<int[]> tickets = new ArrayList<>();

    public class_3218(MinecraftServer server, class_5321<class_1937> key, class_2874 type, int bottom, int top,
            class_2794 generator, Terrain terrain) {
        this.server = server;
        this.key = key;
        this.type = type;
        this.bottom = bottom;
        this.top = top;
        this.generator = generator;
        this.terrain = terrain;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public class_2874 method_8597() {
        return type;
    }

    public int method_31607() {
        return bottom;
    }

    public int method_31600() {
        return top;
    }

    public class_3215 method_14178() {
        return chunks;
    }

    public class_5455 method_30349() {
        return server.registries();
    }

    public class_2680 method_8320(class_2338 pos) {
        class_2680 set = placed.get(pos);
        if (set != null) return set;
        int y = pos.method_10264();
        boolean solid = y >= bottom && y <= top && terrain.solid(this, pos.method_10263(), y, pos.method_10260());
        return (solid ? class_2246.field_10340 : class_2246.field_10124).method_9564();
    }

    public class_3610 method_8316(class_2338 pos) {
        return class_3610.EMPTY;
    }

    /**
     * Each call stores the state and returns true, even outside the height range, where the game's
     * world refuses the change and returns false.
     */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        placed.put(pos, state);
        return true;
    }

    /** The height just above the column's highest block; the bottom where the column is empty. */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        for (int y = top; y >= bottom; y--) {
            if (!method_8320(new class_2338(x, y, z)).method_26215()) return y + 1;
        }
        return bottom;
    }

    public boolean method_22340(class_2338 pos) {
        return loaded.contains(new class_1923(pos.method_10263() >> 4, pos.method_10260() >> 4));
    }

    public Pair<class_2338, class_6880<class_1959>> method_42108(Predicate<class_6880<class_1959>> wanted, class_2338 from,
            int radius, int step, int vstep) {
        return generator.method_12098().locate(wanted, from, radius, step, vstep, bottom, top);
    }

    /**
     * Nothing plays here, whereas the game's world sends the sound to players nearby.
     */
    public void method_60511(Object source, double x, double y, double z, String sound, class_3419 category,
            float volume, float pitch) {
    }

    /**
     * Nothing is sent and 0 comes back, whereas the game sends the particles to nearby players and
     * returns how many got them.
     */
    public int method_65096(String particle, double x, double y, double z, int count, double dx, double dy, double dz,
            double speed) {
        return 0;
    }

    /** Loads the chunks that the tickets since the last tick cover. */
    public void tick() {
        for (int[] t : tickets) {
            for (int x = t[0] - t[2]; x <= t[0] + t[2]; x++) {
                for (int z = t[1] - t[2]; z <= t[1] + t[2]; z++) loaded.add(new class_1923(x, z));
            }
        }
        tickets.clear();
    }
}
