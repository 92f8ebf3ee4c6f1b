// The launcher: it does the game's part for the stand-ins here (loads the mod, starts a small
// world with one op player, and takes typed input), and no more. It is not part of the mod.
package launcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2794;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_634;
import net.minecraft.class_6880;
import net.minecraft.class_7059;
import net.minecraft.class_746;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/**
 * Runs the mod outside the game: it loads the mod's entrypoints, builds four levels and an op
 * player, then turns each typed line into key, mouse, tick, screenshot or command input, and tells
 * the player whenever the open screen changes.
 */
public final class Launcher {
    private static final Map<String, Integer> KEYS = Map.of("z", 90, "1", 49, "2", 50, "kp1", 321, "kp2", 322,
            "escape", 256, "backspace", 259, "enter", 257);
    private static boolean loaded;

    public final MinecraftServer server = new MinecraftServer();
    public final class_310 client = new class_310();
    public final class_3222 player;
    private boolean realTime;
    private int mouseX;
    private int mouseY;
    private class_437 shown;

    /** Loads the mod (once a run, as the game does), then starts a new world with its op player. */
    public Launcher() {
        if (!loaded) {
            loadEntrypoints();
            loaded = true;
        }
        // Terrain here is solid below a fixed height, with a hollow from y 8 to 13 wherever the
        // biome source puts a cave biome; the game builds terrain from noise instead.
        level("minecraft:overworld", new class_2874(false, 1, 384), -64, 319,
                "minecraft:village_plains@34 minecraft:mansion@80 minecraft:ruined_portal@40",
                "minecraft:plains minecraft:forest minecraft:river minecraft:desert minecraft:taiga minecraft:swamp minecraft:savanna", "minecraft:lush_caves",
                (l, x, y, z) -> y < 64 && !(y >= 8 && y < 14 && l.method_14178().method_12129().method_12098().caveAt(x, z)));
        level("minecraft:the_nether", new class_2874(true, 8, 128), 0, 255,
                "minecraft:fortress@27 minecraft:bastion_remnant@27 minecraft:ruined_portal@25",
                "minecraft:nether_wastes minecraft:crimson_forest", "",
                (l, x, y, z) -> y < 32 || y >= 100);
        level("minecraft:the_end", new class_2874(false, 1, 256), 0, 255, "minecraft:end_city@20",
                "minecraft:the_end minecraft:end_highlands", "",
                (l, x, y, z) -> y < 60 && x * x + z * z < 128 * 128);
        level("othermod:frostlands", new class_2874(false, 4, 256), 0, 255,
                "othermod:ice_spire@24 othermod:lost_vault@4000",
                "othermod:frost_fields minecraft:plains", "othermod:crystal_caverns",
                (l, x, y, z) -> y < 80 && !(y >= 8 && y < 14 && l.method_14178().method_12129().method_12098().caveAt(x, z)));
        server.start();
        player = new class_3222(server.method_3847(class_1937.field_25179), new class_243(0, 64, 0), 4);
        client.field_1724 = new class_746(new class_634(player));
    }

    @SuppressWarnings("unchecked")
    private static void loadEntrypoints() {
        // Unlike the Fabric loader, only the main and client lists are read, by regex, and each
        // quoted string in them is taken as a class name built with its no-argument constructor.
        try (InputStream in = Launcher.class.getResourceAsStream("/fabric.mod.json")) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            for (String kind : List.of("main", "client")) {
                Matcher list = Pattern.compile("\"" + kind + "\"\\s*:\\s*\\[([^\\]]*)]").matcher(json);
                Matcher name = Pattern.compile("\"([^\"]+)\"").matcher(list.find() ? list.group(1) : "");
                while (name.find()) {
                    Object entry = Class.forName(name.group(1)).getDeclaredConstructor().newInstance();
                    if (kind.equals("main")) ((ModInitializer) entry).onInitialize();
                    else ((ClientModInitializer) entry).onInitializeClient();
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the mod from fabric.mod.json", e);
        }
    }

    /** A level; structures are "id@spacing in chunks", biomes and cave biomes space-separated ids. */
    private void level(String id, class_2874 type, int bottom, int top, String structures, String biomes, String caves,
            class_3218.Terrain terrain) {
        class_2378<class_3195> structureRegistry = server.registries().method_30530(class_7924.field_41246);
        List<class_6880<class_7059>> sets = new ArrayList<>();
        for (String s : structures.split(" ")) {
            String[] p = s.split("@");
            class_6880<class_3195> structure = structureRegistry.register(class_2960.method_60654(p[0]), new class_3195());
            class_7059 set = new class_7059(List.of(new class_7059.class_7060(structure)), Integer.parseInt(p[1]));
            sets.add(new class_6880.class_6883<>(new class_5321<>(class_2960.method_60654("worldgen/structure_set"), class_2960.method_60654(p[0])), set));
        }
        // Each level's seed is the hash of its id, so a level's biomes come out the same on every
        // run rather than following a world seed.
        long seed = id.hashCode();
        class_2794 generator = new class_2794(seed, new class_1966(seed, biomes(biomes), biomes(caves)), sets);
        server.addLevel(new class_3218(server, class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(id)),
                type, bottom, top, generator, terrain));
    }

    private List<class_6880<class_1959>> biomes(String ids) {
        class_2378<class_1959> registry = server.registries().method_30530(class_7924.field_41236);
        List<class_6880<class_1959>> out = new ArrayList<>();
        for (String id : ids.split(" ")) {
            if (!id.isEmpty()) out.add(registry.register(class_2960.method_60654(id), new class_1959()));
        }
        return out;
    }

    /** One typed line, as the player would give it. */
    public void run(String line) throws IOException {
        String[] a = line.trim().split(" ");
        class_437 screen = client.field_1755;
        switch (a[0]) {
            case "key" -> {
                int code = KEYS.get(a[1]);
                class_304.press(code);
                if (screen != null) screen.method_25404(new class_11908(code));
            }
            case "type" -> {
                for (char c : line.stripLeading().substring(5).toCharArray()) {
                    if (screen != null) screen.method_25400(c);
                }
            }
            case "click" -> {
                mouseX = Integer.parseInt(a[1]);
                mouseY = Integer.parseInt(a[2]);
                if (screen != null) screen.method_25402(new class_11909(mouseX, mouseY, 0), false);
            }
            case "scroll" -> {
                if (screen != null) screen.method_25401(Double.parseDouble(a[1]), Double.parseDouble(a[2]), 0, Double.parseDouble(a[3]));
            }
            case "tick" -> {
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
                    server.tick();
                    client.tick();
                    client.render(mouseX, mouseY);
                    // Only main sets realTime, so ticks from main sleep 50 ms each, about the
                    // game's 20 a second, while other callers of run tick at once.
                    if (realTime) sleep();
                }
            }
            case "shot" -> ImageIO.write(client.render(mouseX, mouseY), "png", new File(a[1]));
            case "where" -> player.show("[where] " + player.method_51469().method_27983().method_29177() + " "
                    + player.method_73189() + " yaw " + player.method_36454() + " pitch " + player.method_36455());
            case "op" -> player.permissionLevel = 4;
            case "deop" -> player.permissionLevel = 0;
            default -> {
                if (a[0].startsWith("/")) client.field_1724.field_3944.method_45730(line.trim().substring(1));
                else player.show("[launcher] unknown input: " + line);
            }
        }
        if (client.field_1755 != shown) {
            shown = client.field_1755;
            player.show("[screen] " + (shown == null ? "none" : shown.method_25440().getString()));
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void main(String[] args) throws IOException {
        Launcher game = new Launcher();
        game.realTime = true;
        game.player.show("[launcher] world started; you stand at 0 64 0 in the overworld, as op");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (line.isBlank()) continue;
            try {
                game.run(line);
            } catch (RuntimeException e) {
                game.player.show("[launcher] " + e);
            }
        }
    }
}
