// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: BiomeSource.
package net.minecraft;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

/** Seeded cells of 64 by 64 blocks, each with a surface biome; one cell in three holds a cave biome below y 40. */
public class class_1966 {
    private final long seed;
    private final List<class_6880<class_1959>> surface;
    private final List<class_6880<class_1959>> caves;

    public class_1966(long seed, List<class_6880<class_1959>> surface, List<class_6880<class_1959>> caves) {
        this.seed = seed;
        this.surface = surface;
        this.caves = caves;
    }

    public Set<class_6880<class_1959>> method_28443() {
        Set<class_6880<class_1959>> all = new LinkedHashSet<>(surface);
        all.addAll(caves);
        return all;
    }

    public class_6880<class_1959> biomeAt(int x, int y, int z) {
        Random r = new Random(seed + (x >> 6) * 341873128712L + (z >> 6) * 132897987541L);
        class_6880<class_1959> top = surface.get(r.nextInt(surface.size()));
        return y < 40 && !caves.isEmpty() && r.nextInt(3) == 0 ? caves.get(r.nextInt(caves.size())) : top;
    }

    public boolean caveAt(int x, int z) {
        return caves.contains(biomeAt(x, 0, z));
    }

    /** Square rings outward every `step` blocks; at each column the heights from the origin's outward every `vstep`. */
    Pair<class_2338, class_6880<class_1959>> locate(Predicate<class_6880<class_1959>> wanted, class_2338 from,
            int radius, int step, int vstep, int bottom, int top) {
        List<Integer> ys = new ArrayList<>(List.of(from.method_10264()));
        for (int d = vstep; from.method_10264() + d <= top || from.method_10264() - d >= bottom; d += vstep) {
            if (from.method_10264() + d <= top) ys.add(from.method_10264() + d);
            if (from.method_10264() - d >= bottom) ys.add(from.method_10264() - d);
        }
        for (int r = 0; r <= radius; r += step) {
            for (int dx = -r; dx <= r; dx += step) {
                // Between the two edge columns, only the top and bottom of each column lie on the ring.
                for (int dz = -r; dz <= r; dz += Math.abs(dx) == r ? step : 2 * r) {
                    for (int y : ys) {
                        int x = from.method_10263() + dx;
                        int z = from.method_10260() + dz;
                        class_6880<class_1959> biome = biomeAt(x, y, z);
                        if (wanted.test(biome)) return Pair.of(new class_2338(x, y, z), biome);
                    }
                }
            }
        }
        return null;
    }
}
