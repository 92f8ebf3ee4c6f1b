/*
 * Main menu screen with two category cards, a row of up to eight recent targets, and a footer with
 * Go Back and Close. method_25426 computes the panel's size and position from the recent count and
 * window size. Every other part reads positions back through the small geometry helpers, so
 * drawing and hit-testing use the same rectangles. method_25394 runs time-based animations from
 * openedAt and lastFrame: the panel pop, card lift and tile hover. Clicks and the 1/2 keys open a
 * PickScreen for a category. A recent tile teleports, and Go Back sends a "back" request. After
 * either of those, the done latch ignores further clicks.
 */
package com.example.locatemenu;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;
import org.lwjgl.glfw.GLFW;

/**
 * The main menu: two big category cards ("Structures" / "Biomes") over a
 * "Recent" row. Picking a category opens the searchable list.
 *
 * The panel is centred in the current GUI size and pops ("grows") on open.
 */
public class HomeScreen extends class_437 {

    /**
     * The index matches the card position, the badge number minus one, and keys 1 and 2.
     */
    private static final String[] CATEGORIES = {"structure", "biome"};

    private static final int CARD_W = 124;
    private static final int CARD_H = 140;
    private static final int IMG = 96;
    private static final int GAP = 14;

    private static final int PAD = 14;
    private static final int TILE = 28;
    private static final int TILE_GAP = 4;
    /** Upper limit of recent tiles shown in the row. */
    private static final int MAX_TILES = 8;

    /**
     * Per-card and per-tile hover progress from 0 to 1. tileHover is resized in method_25426 so it
     * always matches recent.
     */
    private final float[] lift = new float[2];
    private float[] tileHover = new float[0];
    private List<MenuEntry> recent = List.of();

    /**
     * openedAt is the millisecond clock value at init. lastFrame == 0 marks that no frame has been
     * drawn yet.
     */
    private long openedAt;
    private long lastFrame;
    private boolean done;

    /**
     * Panel rectangle, computed in method_25426 and reused by every position helper.
     */
    private int px;
    private int py;
    private int pw;
    private int ph;

    public HomeScreen() {
        super(class_2561.method_43470("Locate Menu"));
    }

    @Override
    protected void method_25426() {
        // Resetting these here means the pop animation replays and clicks are accepted again each
        // time this method runs.
        this.openedAt = class_156.method_658();
        this.lastFrame = 0L;
        this.done = false;

        recent = ClientState.recent();
        if (recent.size() > MAX_TILES) {
            recent = recent.subList(0, MAX_TILES);
        }
        tileHover = new float[recent.size()];

        // 14 + 124 + 14 + 124 + 14 = 290 px wide.
        pw = PAD + CARD_W + GAP + CARD_W + PAD;
        int recentH = recent.isEmpty() ? 0 : 14 + TILE + 10;
        // With recent tiles, recentH is 52 and ph is 34 + 140 + 10 + 52 + 24 = 260. Without them,
        // ph is 208.
        ph = 34 + CARD_H + 10 + recentH + 24;

        px = (this.field_22789 - pw) / 2;
        // py is clamped to at least 4 so the title bar stays visible in short windows. px has no
        // clamp.
        py = Math.max(4, (this.field_22790 - ph) / 2);
    }

    private int cardX(int i) {
        return px + PAD + i * (CARD_W + GAP);
    }

    private int cardY() {
        return py + 34;
    }

    private int tilesY() {
        // py + 198, which leaves 14 px above the tiles for the "Recent" label drawn 12 px higher.
        return cardY() + CARD_H + 10 + 14;
    }

    private int tileX(int i) {
        int n = recent.size();
        // Centres the row. For example, 3 tiles give total 3*28 + 2*4 = 92, so the first tile sits
        // at px + 99. This is only called when recent is non-empty.
        int total = n * TILE + (n - 1) * TILE_GAP;
        return px + (pw - total) / 2 + i * (TILE + TILE_GAP);
    }

    private int footerY() {
        return py + ph - 22;
    }

    private int backX() {
        return px + PAD;
    }

    private int closeBtnX() {
        return px + pw - PAD - 70;
    }

    private int closeX() {
        return px + pw - 22;
    }

    private int closeY() {
        return py + 9;
    }

    @Override
    public void method_25394(class_332 g, int mx, int my, float delta) {
        super.method_25394(g, mx, my, delta);

        long now = class_156.method_658();
        // The frame delta in seconds, capped at 0.1 so a stall does not jump the animations. It is
        // 0 on the first frame.
        float dt = lastFrame == 0 ? 0f : Math.min(0.1f, (now - lastFrame) / 1000f);
        lastFrame = now;
        float age = (now - openedAt) / 1000f;

        float pop = Visuals.easeOutBack(age / 0.28f);
        // Scale runs from 0.90 at pop 0 to 1.0 at pop 1. The pop eases over 0.28 s after opening.
        float s = 0.90f + 0.10f * pop;
        // Translate, scale, then translate back, so the panel scales around its own centre. The
        // matching popMatrix is at the end of this method.
        g.method_51448().pushMatrix();
        g.method_51448().translate(px + pw / 2f, py + ph / 2f);
        g.method_51448().scale(s, s);
        g.method_51448().translate(-(px + pw / 2f), -(py + ph / 2f));

        Theme.panel(g, px, py, pw, ph);
        Theme.bar(g, px + 6, py + 6, pw - 12, 20, Theme.BAR_A, Theme.BAR_B);

        Theme.glowTitle(g, field_22793, Visuals.in(Visuals.HEADER, "Locate Menu"),
                px + pw / 2, py + 11);

        boolean closing = Theme.inside(mx, my, closeX(), closeY(), 12, 12);
        Theme.closeButton(g, field_22793, closeX(), closeY(), 12, closing);

        for (int i = 0; i < 2; i++) {
            drawCard(g, i, mx, my, dt, age);
        }

        if (!recent.isEmpty()) {
            String recentLabel = "Recent";
            Theme.text(g, field_22793, recentLabel, px + (pw - field_22793.method_1727(recentLabel)) / 2,
                    tilesY() - 12, Theme.SUBTEXT, false);
            // Remembers the tile under the cursor so its tooltip can be drawn after the loop, on
            // top of every tile.
            MenuEntry hovered = null;
            for (int i = 0; i < recent.size(); i++) {
                MenuEntry e = recent.get(i);
                int x = tileX(i);
                int y = tilesY();
                boolean over = Theme.inside(mx, my, x, y, TILE, TILE);
                if (over) {
                    hovered = e;
                }
                // A rate of 8 per second means hover goes fully from 0 to 1 in 0.125 s.
                tileHover[i] = approach(tileHover[i], over ? 1f : 0f, dt * 8f);

                // A hovered tile lifts by up to 2 px.
                int ty = y - Math.round(tileHover[i] * 2f);
                Theme.card(g, x, ty, TILE, TILE, tileHover[i]);
                class_2960 pic = Visuals.picture(e);
                // Uses the entry's picture when there is one, otherwise a centred 16 px item icon.
                if (pic != null) {
                    Blit.picture(g, pic, x + 3, ty + 3, TILE - 6, 0xFFFFFFFF);
                } else {
                    Theme.scaledItem(g, Visuals.icon(e), x + (TILE - 16) / 2, ty + (TILE - 16) / 2, 1.0f);
                }
            }
            if (hovered != null) {
                List<class_2561> tip = new ArrayList<>();
                tip.add(Visuals.name(hovered));
                tip.add(class_2561.method_43470(Visuals.modName(hovered.namespace()) + " \u2022 " + Visuals.dimName(hovered.dim()))
                        .method_54663(0xB9A3E3));
                tip.add(class_2561.method_43470("Click to teleport").method_54663(0xE9D5FF));
                g.method_51434(field_22793, tip, mx, my);
            }
        }

        int fy = footerY();
        // The back button only counts as hovered, and shows its tooltip, when there is a back
        // position.
        boolean overBack = ClientState.hasBack() && Theme.inside(mx, my, backX(), fy, 90, 16);
        Theme.button(g, field_22793, backX(), fy, 90, 16, "\u00ab Go Back", ClientState.hasBack(), true, overBack);
        Theme.button(g, field_22793, closeBtnX(), fy, 70, 16, "Close", true, false, Theme.inside(mx, my, closeBtnX(), fy, 70, 16));
        if (overBack) {
            g.method_51438(field_22793,
                    class_2561.method_43470("Teleport back to where you were before your last jump"),
                    mx, my);
        }

        g.method_51448().popMatrix();
    }

    private void drawCard(class_332 g, int i, int mx, int my, float dt, float age) {
        int x = cardX(i);
        boolean over = Theme.inside(mx, my, x, cardY() - 3, CARD_W, CARD_H + 3);
        lift[i] = approach(lift[i], over ? 1f : 0f, dt * 8f);

        // Cards slide up from 12 px below over 0.30 s. Each card starts 0.06 s later than the one
        // before, so card 1 begins at age 0.12.
        float appear = Visuals.easeOutCubic((age - 0.06f - i * 0.06f) / 0.30f);
        int y = cardY() - Math.round(lift[i] * 3f) + Math.round((1f - appear) * 12f);

        Theme.card(g, x, y, CARD_W, CARD_H, lift[i]);
        int ix = x + (CARD_W - IMG) / 2;
        Theme.well(g, ix, y + 8, IMG, IMG);

        Blit.picture(g, Visuals.categoryPicture(CATEGORIES[i]), ix, y + 8, IMG, 0xFFFFFFFF);

        // Sparkles appear only once the card is more than 5% lifted.
        if (lift[i] > 0.05f) {
            Theme.sparkle(g, ix + 10, y + 14, 3, i * 300L);
            Theme.sparkle(g, ix + IMG - 12, y + 22, 2, 400L + i * 300L);
        }

        class_2561 label = Visuals.in(Visuals.BOLD, CATEGORIES[i].equals("structure") ? "Structures" : "Biomes");
        // The label colour blends from Theme.TEXT toward white as the card lifts.
        int lc = Theme.lerp(Theme.TEXT, 0xFFFFFFFF, lift[i]);
        g.method_51439(field_22793, label, x + (CARD_W - field_22793.method_27525(label)) / 2, y + IMG + 14, lc, true);

        // The badge shows "1" or "2", the same keys method_25404 accepts.
        Theme.keyBadge(g, field_22793, String.valueOf(i + 1), x + CARD_W / 2, y + CARD_H - 16, lift[i]);
    }

    /**
     * Moves value toward target by at most step and never overshoots. For example, 0.95 toward 1
     * with step 0.13 gives exactly 1.
     */
    private static float approach(float value, float target, float step) {
        if (value < target) {
            return Math.min(target, value + step);
        }
        return Math.max(target, value - step);
    }

    @Override
    public boolean method_25402(class_11909 event, boolean doubleClick) {
        // Only the left button goes through clickAt. Other buttons, and left clicks that hit
        // nothing, fall through to the superclass.
        if (Theme.isLeft(event.method_74245())) {
            if (clickAt(event.comp_4798(), event.comp_4799())) {
                return true;
            }
        }
        return super.method_25402(event, doubleClick);
    }

    private boolean clickAt(double mx, double my) {
        // After a teleport or back request has been sent, further clicks are ignored so the
        // request is not sent twice.
        if (done) {
            return false;
        }
        // Checked in this order: close, cards, recent tiles, back. The first matching rectangle
        // wins.
        if (Theme.inside(mx, my, closeX(), closeY(), 12, 12) || Theme.inside(mx, my, closeBtnX(), footerY(), 70, 16)) {
            click();
            method_25419();
            return true;
        }
        for (int i = 0; i < 2; i++) {
            if (Theme.inside(mx, my, cardX(i), cardY() - 3, CARD_W, CARD_H + 3)) {
                openCategory(i);
                return true;
            }
        }
        for (int i = 0; i < recent.size(); i++) {
            if (Theme.inside(mx, my, tileX(i), tilesY(), TILE, TILE)) {
                // done is set before sending the teleport, so a click arriving before the screen
                // closes is ignored.
                done = true;
                click();
                LocateMenuClient.teleportTo(recent.get(i));
                return true;
            }
        }
        if (ClientState.hasBack() && Theme.inside(mx, my, backX(), footerY(), 90, 16)) {
            done = true;
            click();
            // The back request uses category "back" with an empty id. The screen is then closed,
            // the same way teleportTo closes it.
            ClientPlayNetworking.send(new LocateRequestPayload("back", ""));
            field_22787.method_1507(null);
            return true;
        }
        return false;
    }

    private void openCategory(int i) {
        click();
        // This screen is passed as the parent of the list screen.
        field_22787.method_1507(new PickScreen(this, CATEGORIES[i]));
    }

    @Override
    public boolean method_25404(class_11908 event) {
        int k = event.comp_4795();
        // Both the top-row digit and the keypad digit are accepted.
        if (k == GLFW.GLFW_KEY_1 || k == GLFW.GLFW_KEY_KP_1) {
            openCategory(0);
            return true;
        }
        if (k == GLFW.GLFW_KEY_2 || k == GLFW.GLFW_KEY_KP_2) {
            openCategory(1);
            return true;
        }
        return super.method_25404(event);
    }

    private void click() {
        field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
