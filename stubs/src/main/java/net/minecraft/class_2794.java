// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: ChunkGenerator.
package net.minecraft;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Random;

/** One placement of each structure a region of its set's spacing, at a seeded chunk inside the region. */
public class class_2794 {
    private final long seed;
    private final class_1966 biomes;
    final class_7869 placements;

    public class_2794(long seed, class_1966 biomes, List<class_6880<class_7059>> structureSets) {
        this.seed = seed;
        this.biomes = biomes;
        this.placements = new class_7869(structureSets);
    }

    public class_1966 method_12098() {
        return biomes;
    }

    /** The nearest placement of one of the structures within `radius` chunks of the center, or null. */
    public Pair<class_2338, class_6880<class_3195>> method_12103(class_3218 level, class_6885<class_3195> structures,
            class_2338 center, int radius, boolean skipReferenced) {
        // Unlike the game, this ignores the level and skipReferenced and makes no check that the
        // structure could start at a spot, so every seeded chunk counts as a placement.
        int cx = center.method_10263() >> 4;
        int cz = center.method_10260() >> 4;
        Pair<class_2338, class_6880<class_3195>> best = null;
        long bestDist = Long.MAX_VALUE;
        for (class_6880<class_7059> set : placements.method_46697()) {
            int s = set.comp_349().spacing();
            for (class_7059.class_7060 e : set.comp_349().comp_510()) {
                if (!structures.entries().contains(e.comp_512())) continue;
                long salt = e.comp_512().method_40230().map(k -> k.method_29177().toString().hashCode()).orElse(0);
                for (int rx = Math.floorDiv(cx, s) - radius / s - 1; rx <= Math.floorDiv(cx, s) + radius / s + 1; rx++) {
                    for (int rz = Math.floorDiv(cz, s) - radius / s - 1; rz <= Math.floorDiv(cz, s) + radius / s + 1; rz++) {
                        Random r = new Random(seed + rx * 341873128712L + rz * 132897987541L + salt);
                        int x = rx * s + r.nextInt(s);
                        int z = rz * s + r.nextInt(s);
                        long dist = (long) (x - cx) * (x - cx) + (long) (z - cz) * (z - cz);
                        if (Math.abs(x - cx) <= radius && Math.abs(z - cz) <= radius && dist < bestDist) {
                            bestDist = dist;
                            best = Pair.of(new class_2338(x * 16 + 8, 64, z * 16 + 8), e.comp_512());
                        }
                    }
                }
            }
        }
        return best;
    }
}
