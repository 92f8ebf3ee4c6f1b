package com.example.locatemenu;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3230;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7924;

/**
 * Server-side search logic. Lookups run synchronously, once per request,
 * never per tick.
 */
public final class Locator {
    private Locator() {}

    /**
     * Radius handed to the structure search, counted in chunks: 500 chunks reach 8000 blocks out
     * from the origin.
     */
    private static final int STRUCTURE_RADIUS_CHUNKS = 500;
    private static final int BIOME_RADIUS = 25600;
    /**
     * Upper bound on waiting for chunks; at 20 ticks per second the teleport fires after 3 seconds
     * even if the area never reports loaded.
     */
    private static final int MAX_WAIT_TICKS = 60;

    /** Biomes that always sit underground: we put the player inside the cave. */
    private static final Set<String> CAVE_BIOMES = Set.of(
            "minecraft:lush_caves",
            "minecraft:dripstone_caves",
            "minecraft:deep_dark");

    /** A pending teleport waiting for chunks to load. */
    private static final class Pending {
        final class_3222 player;
        final class_3218 level;
        final class_2338 target;   // found position, a safe spot is picked around it
        /**
         * Also the switch between the two landing modes: non-null uses this point and yaw/pitch,
         * null uses safeSpot and ignores yaw/pitch.
         */
        final class_243 exact;     // exact position for /back (null = compute safe spot)
        final float yaw, pitch;
        final class_2561 label;
        final boolean cave;
        final int chunkX, chunkZ;
        /**
         * Ticks spent in the queue so far, raised once per server tick by tickPending.
         */
        int waited = 0;

        Pending(class_3222 player, class_3218 level, class_2338 target, class_243 exact,
                float yaw, float pitch, class_2561 label, boolean cave) {
            this.player = player;
            this.level = level;
            this.target = target;
            this.exact = exact;
            this.yaw = yaw;
            this.pitch = pitch;
            this.label = label;
            this.cave = cave;
            // Shifting by 4 floors toward negative infinity, so block x = -1 lands in chunk -1
            // where dividing by 16 would give 0.
            this.chunkX = target.method_10263() >> 4;
            this.chunkZ = target.method_10260() >> 4;
        }
    }

    /**
     * Holds at most one entry per player, because handle and goBack drop the player's old entry
     * before adding a new one.
     */
    private static final List<Pending> PENDING = new ArrayList<>();
    /**
     * A set, so authorizing twice before a request still grants a single request.
     */
    private static final Set<UUID> AUTHORIZED = ConcurrentHashMap.newKeySet();

    /** Where a player last stood before a teleport, so /back works anywhere. */
    private record BackPoint(class_5321<class_1937> dim, class_243 pos, float yaw, float pitch) {}

    /**
     * One point per player, overwritten on every teleport and removed only when its dimension no
     * longer resolves.
     */
    private static final Map<UUID, BackPoint> BACK = new ConcurrentHashMap<>();

    /** Hook pending-teleport polling into the server tick. */
    public static void init() {
        ServerTickEvents.END_SERVER_TICK.register(server -> tickPending());
    }

    /** Grants the player one locate request. */
    public static void authorize(class_3222 player) {
        AUTHORIZED.add(player.method_5667());
    }

    /** True if the player has a position saved to return to. */
    public static boolean hasBack(class_3222 player) {
        return BACK.containsKey(player.method_5667());
    }

    /** Build the open-screen payload. */
    public static OpenMenuPayload menuFor(class_3222 player) {
        return new OpenMenuPayload(
                Catalog.get(player.method_51469().method_8503()).entries(), hasBack(player));
    }

    /**
     * Serves one menu request. It only searches and queues; the teleport itself happens later in
     * tickPending once the chunks load or the wait runs out.
     */
    public static void handle(class_3222 player, LocateRequestPayload req) {
        // The authorization is one-shot: every request consumes it.
        if (!AUTHORIZED.remove(player.method_5667())) {
            msg(player, class_2561.method_43470(
                    "Run the /locate command first (OP / cheats required)."), class_124.field_1061);
            return;
        }
        // The grant is already spent here, so a failed /back still needs a fresh authorization.
        if (req.category().equals("back")) {
            goBack(player);
            return;
        }
        Catalog catalog = Catalog.get(player.method_51469().method_8503());
        List<class_5321<class_1937>> dims = catalog.dimsFor(req.category(), req.id());
        // The grant stays consumed and the player gets no message.
        if (dims == null || dims.isEmpty()) {
            return; // unknown entry
        }
        class_2561 label = Labels.name(req.category(), req.id());

        class_3218 here = player.method_51469();

        // The dimension the player stands in, coordinates already correct there.
        List<class_3218> order = new ArrayList<>();
        if (dims.contains(here.method_27983())) {
            order.add(here);
        }
        // Then every other dimension it exists in; scaledOrigin converts the position.
        for (class_5321<class_1937> dim : dims) {
            class_3218 level = here.method_8503().method_3847(dim);
            // Dimensions that resolve to null are skipped, and the contains check keeps the
            // current level from being searched twice.
            if (level != null && !order.contains(level)) {
                order.add(level);
            }
        }

        // Vanilla lookup per dimension, in order; first hit wins. Errors
        // become a chat message instead of a crash.
        class_2338 target = null;
        class_3218 level = null;
        try {
            for (class_3218 l : order) {
                // The origin is recomputed for each dimension so the search starts at the matching
                // scaled position.
                class_2338 from = scaledOrigin(player, l);
                target = req.category().equals("structure")
                        ? findStructure(l, from, req.id())
                        : findBiome(l, from, req.id());
                if (target != null) {
                    level = l;
                    break;
                }
            }
        } catch (Exception e) {
            msg(player, class_2561.method_43470("An error occurred: " + e.getMessage()), class_124.field_1061);
            return;
        }
        if (target == null) {
            msg(player, class_2561.method_43473().method_10852(label)
                    .method_27693(" was not found (it may be too far away)."), class_124.field_1061);
            return;
        }

        // Structures never get the cave treatment; only biome requests do.
        boolean cave = req.category().equals("biome")
                && (CAVE_BIOMES.contains(req.id()) || looksUnderground(req.id()));
        // Ticket the destination chunk so it loads before we land.
        level.method_14178().method_66009(class_3230.field_19280,
                new class_1923(target.method_10263() >> 4, target.method_10260() >> 4), 2);
        // Compared by reference, so a newer request replaces one still loading for the same
        // player.
        PENDING.removeIf(p -> p.player == player);
        // A null exact means tickPending picks a safe spot; the zero yaw and pitch are then
        // ignored.
        PENDING.add(new Pending(player, level, target, null, 0, 0, label, cave));
        player.method_43502(class_2561.method_43470("Loading ")
                .method_10852(label).method_27693("...").method_27692(class_124.field_1054), true);
    }

    /** Teleport back to the last remembered position. */
    public static void goBack(class_3222 player) {
        BackPoint back = BACK.get(player.method_5667());
        if (back == null) {
            msg(player, class_2561.method_43470(
                    "Nowhere to go back to yet - teleport somewhere with /locate first."),
                    class_124.field_1061);
            return;
        }
        class_3218 level = player.method_51469().method_8503().method_3847(back.dim);
        // Dropping the point makes hasBack false, so the menu stops offering a dead return.
        if (level == null) {
            BACK.remove(player.method_5667());
            msg(player, class_2561.method_43470("That dimension is gone."), class_124.field_1061);
            return;
        }
        // Block position used only for the chunk ticket and the load check; the landing itself
        // uses back.pos unrounded.
        class_2338 at = class_2338.method_49638(back.pos);
        level.method_14178().method_66009(class_3230.field_19280,
                new class_1923(at.method_10263() >> 4, at.method_10260() >> 4), 2);
        PENDING.removeIf(p -> p.player == player);
        PENDING.add(new Pending(player, level, at, back.pos, back.yaw, back.pitch,
                class_2561.method_43470("your last spot"), false));
        player.method_43502(class_2561.method_43470("Going back...")
                .method_27692(class_124.field_1054), true);
    }

    private static void tickPending() {
        if (PENDING.isEmpty()) {
            return;
        }
        // An explicit iterator so entries can be removed while looping.
        Iterator<Pending> it = PENDING.iterator();
        while (it.hasNext()) {
            Pending p = it.next();
            // Entries for a player who is dead or disconnected are dropped with no teleport and no
            // message.
            if (!p.player.method_5805() || p.player.method_14239()) {
                it.remove();
                continue;
            }
            // Counted before the check, so with MAX_WAIT_TICKS at 60 the teleport happens on the
            // 60th tick at the latest.
            p.waited++;
            if (areaLoaded(p) || p.waited >= MAX_WAIT_TICKS) {
                it.remove();
                // /back gets the exact position and rotation; a plain target
                // computes a safe spot (with a cave hop if the biome is one).
                float yaw = p.player.method_36454();
                float pitch = p.player.method_36455();
                class_243 dest;
                if (p.exact != null) {
                    dest = p.exact;
                    yaw = p.yaw;
                    pitch = p.pitch;
                } else {
                    class_2338 safe = safeSpot(p.level, p.target, p.cave);
                    // Adding 0.5 centers the player in the block; y stays at the feet block's
                    // base.
                    dest = new class_243(safe.method_10263() + 0.5, safe.method_10264(), safe.method_10260() + 0.5);
                }
                // Teleport; this also saves the departure spot for /back.
                teleportWithWhoosh(p.player, p.level, dest, yaw, pitch);
                if (p.exact != null) {
                    msg(p.player, class_2561.method_43470("Back at your last spot."),
                            class_124.field_1060);
                } else {
                    // Math.floor before the cast, so x = -0.5 prints -1 rather than 0.
                    msg(p.player, class_2561.method_43470("Teleported to ").method_10852(p.label)
                            .method_27693(": " + (int) Math.floor(dest.field_1352) + ", "
                                + (int) Math.floor(dest.field_1351) + ", "
                                + (int) Math.floor(dest.field_1350)),
                            class_124.field_1060);
                }
            }
        }
    }

    /** The player's position converted to the target dimension's coordinate scale. */
    private static class_2338 scaledOrigin(class_3222 player, class_3218 target) {
        class_3218 here = player.method_51469();
        class_2338 pos = player.method_24515();
        // Same level object: no scaling and no height clamp.
        if (here == target) {
            return pos;
        }
        // Example: a ratio of 1 over 8 gives 0.125, so x = 800 becomes 100.
        double ratio = here.method_8597().comp_646()
                / target.method_8597().comp_646();
        // Height is kept but clamped one block inside the target's bottom and top.
        int y = Math.max(target.method_31607() + 1, Math.min(pos.method_10264(),
                target.method_31600() - 1));
        return new class_2338(
                (int) Math.floor(pos.method_10263() * ratio), y,
                (int) Math.floor(pos.method_10260() * ratio));
    }

    private static class_2338 findStructure(class_3218 level, class_2338 from, String id) {
        class_2378<class_3195> registry = level.method_30349().method_30530(class_7924.field_41246);
        Optional<class_6880.class_6883<class_3195>> structure =
                registry.method_10223(class_2960.method_60654(id));
        // An id missing from the registry is a miss, not an error, so the next dimension is tried.
        if (structure.isEmpty()) {
            return null;
        }
        Pair<class_2338, class_6880<class_3195>> result = level.method_14178()
                .method_12129().method_12103(
                        level, class_6885.method_40246(structure.get()), from,
                        STRUCTURE_RADIUS_CHUNKS, false);
        return result == null ? null : result.getFirst();
    }

    private static class_2338 findBiome(class_3218 level, class_2338 from, String id) {
        class_5321<class_1959> key = class_5321.method_29179(class_7924.field_41236, class_2960.method_60654(id));
        Pair<class_2338, class_6880<class_1959>> result = level.method_42108(
                holder -> holder.method_40225(key), from, BIOME_RADIUS, 32, 64);
        return result == null ? null : result.getFirst();
    }

    /** Heuristic for modded biome ids: names that sound subterranean,
     * so even third-party cave biomes drop the player into the darkness. */
    private static boolean looksUnderground(String id) {
        // Vanilla ids never use the name test, so a vanilla biome missing from CAVE_BIOMES counts
        // as surface.
        if (id.startsWith("minecraft:")) {
            return false; // vanilla decides via CAVE_BIOMES
        }
        // Lowercased so ids written with capitals still match.
        String lower = id.toLowerCase();
        return lower.contains("cave") || lower.contains("cavern")
                || lower.contains("underground") || lower.contains("grotto");
    }

    /** Teleports the player with sounds and particles at both ends,
     * remembering the departure spot for /back. */
    private static void teleportWithWhoosh(class_3222 p, class_3218 level,
            class_243 dest, float yaw, float pitch) {
        // Leaving: remember the exact departure spot for /back, then
        // burst at the current position and chime at the destination.
        class_3218 from = p.method_51469();
        // Read before the teleport moves the player; saving later would store the destination as
        // the /back point.
        class_243 old = p.method_73189();
        // Overwrites the previous point, so two /back requests in a row swap between the same two
        // spots.
        BACK.put(p.method_5667(), new BackPoint(from.method_27983(), old, p.method_36454(), p.method_36455()));

        from.method_60511(null, old.field_1352, old.field_1351, old.field_1350,
                class_3417.field_14717, class_3419.field_15248, 1f, 1.1f);
        from.method_65096(class_2398.field_11204,
                old.field_1352, old.field_1351 + 1.0, old.field_1350, 30, 0.4, 0.8, 0.4, 0.08);
        from.method_65096(class_2398.field_49139,
                old.field_1352, old.field_1351 + 0.5, old.field_1350, 1, 0, 0, 0, 0);

        p.method_48105(level, dest.field_1352, dest.field_1351, dest.field_1350, Set.of(), yaw, pitch, true);
        p.method_38785();

        level.method_60511(null, dest.field_1352, dest.field_1351, dest.field_1350,
                class_3417.field_49044, class_3419.field_15248, 1f, 0.85f);
        level.method_60511(null, dest.field_1352, dest.field_1351, dest.field_1350,
                class_3417.field_14606, class_3419.field_15248, 0.7f, 1.4f);
        level.method_65096(class_2398.field_49139,
                dest.field_1352, dest.field_1351 + 0.5, dest.field_1350, 1, 0, 0, 0, 0);
        level.method_65096(class_2398.field_11204,
                dest.field_1352, dest.field_1351 + 0.2, dest.field_1350, 40, 0.8, 0.1, 0.8, 0.05);
    }

    private static boolean areaLoaded(Pending p) {
        // Cheap check: the 3x3 chunks around the target reported as loaded.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                // Probes the middle block of each chunk at y 64; chunk (2, -3) is probed at (40,
                // 64, -40).
                class_2338 probe = new class_2338((p.chunkX + dx) * 16 + 8, 64,
                        (p.chunkZ + dz) * 16 + 8);
                if (!p.level.method_22340(probe)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Find a safe, standable spot near the target (lenient search). */
    private static class_2338 safeSpot(class_3218 level, class_2338 target, boolean cave) {
        int x = target.method_10263();
        int z = target.method_10260();

        if (cave) {
            class_2338 hit = caveSpot(level, target);
            if (hit != null) {
                return hit;
            }
            // No cave here: fall through to ordinary ground.
        }

        // Dimensions with a ceiling search downward under it on five rings, radius 0 to 16 in
        // steps of 4.
        if (level.method_8597().comp_643()) {
            for (int r = 0; r <= 16; r += 4) {
                for (int[] off : ring(r)) {
                    Integer y = ceilingScan(level, x + off[0], z + off[1]);
                    if (y != null) {
                        return new class_2338(x + off[0], y, z + off[1]);
                    }
                }
            }
            // Platform at the target height but at least 32 blocks above the bottom.
            return platform(level, x, Math.max(target.method_10264(),
                    level.method_31607() + 32), z);
        }

        // Seventeen rings, radius 0 to 64 in steps of 4; the first column whose heightmap top sits
        // above the floor wins.
        for (int r = 0; r <= 64; r += 4) {
            for (int[] off : ring(r)) {
                int y = level.method_8624(class_2902.class_2903.field_13203,
                        x + off[0], z + off[1]);
                // A column whose heightmap sits at the floor holds no ground and is skipped.
                if (y > level.method_31607() + 1) {
                    return new class_2338(x + off[0], y, z + off[1]);
                }
            }
        }
        return platform(level, x, 64, z);
    }

    /** Look for a cave air pocket near the target, alternating above and
     * below from the target height. The generator has already carved the
     * caves, so scanning actual blocks finds them. */
    private static class_2338 caveSpot(class_3218 level, class_2338 target) {
        // Nearest ring first, then nearest height, trying above before below at each distance.
        for (int r = 0; r <= 12; r += 3) {
            for (int[] off : ring(r)) {
                for (int dy = 0; dy <= 16; dy++) {
                    for (int sign : new int[] {1, -1}) {
                        class_2338 candidate = new class_2338(
                                target.method_10263() + off[0],
                                target.method_10264() + dy * sign,
                                target.method_10260() + off[1]);
                        // Keeps the feet above bottom + 1 and below top - 2 so the head block
                        // stays inside the level.
                        if (candidate.method_10264() > level.method_31607() + 1
                                && candidate.method_10264() < level.method_31600() - 2
                                && standable(level, candidate)) {
                            return candidate;
                        }
                    }
                }
            }
        }
        return null;
    }

    /** Top-down search for a standable spot under the ceiling. */
    private static Integer ceilingScan(class_3218 level, int x, int z) {
        // Starts three blocks under the lower of the two limits; with floor 0, logical height 128
        // and top 256 the scan begins at y 125.
        int top = Math.min(level.method_31607()
                + level.method_8597().comp_653() - 3,
                level.method_31600() - 3);
        // The first hit from the top is returned, so the highest standable block in the column
        // wins.
        for (int y = top; y > level.method_31607() + 2; y--) {
            if (standable(level, new class_2338(x, y, z))) {
                return y;
            }
        }
        return null;
    }

    /** Two air blocks above a solid, fluid-free block that is not magma. */
    private static boolean standable(class_3218 level, class_2338 feet) {
        class_2338 below = feet.method_10074();
        return level.method_8320(feet).method_26215()
                && level.method_8320(feet.method_10084()).method_26215()
                && level.method_8320(below).method_26234(level, below)
                && level.method_8316(below).method_15769()
                && !level.method_8320(below).method_27852(class_2246.field_10092);
    }

    /**
     * Overwrites a 3x3 area without checks: one floor layer at y - 1 and two layers at y and y + 1
     * set to the second block state.
     */
    private static class_2338 platform(class_3218 level, int x, int y, int z) {
        // Fallback: build a small platform and stand on it.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                level.method_8501(new class_2338(x + dx, y - 1, z + dz),
                        class_2246.field_10540.method_9564());
                level.method_8501(new class_2338(x + dx, y, z + dz),
                        class_2246.field_10124.method_9564());
                level.method_8501(new class_2338(x + dx, y + 1, z + dz),
                        class_2246.field_10124.method_9564());
            }
        }
        return new class_2338(x, y, z);
    }

    /** Coordinate offsets on a ring of radius r (sparse for large radii). */
    private static List<int[]> ring(int r) {
        List<int[]> out = new ArrayList<>();
        if (r == 0) {
            out.add(new int[] {0, 0});
            return out;
        }
        // The step floors at 1, since r / 4 is 0 for radii under 4 and the loop would never
        // advance.
        for (int i = -r; i <= r; i += Math.max(1, r / 4)) {
            out.add(new int[] {i, -r});
            out.add(new int[] {i, r});
            out.add(new int[] {-r, i});
            out.add(new int[] {r, i});
        }
        return out;
    }

    private static void msg(class_3222 player, class_2561 text, class_124 color) {
        player.method_64398(class_2561.method_43473().method_10852(text).method_27692(color));
    }
}
