/*
 * Shows the menu entries of one category as a scrolling grid of cards, narrowed by a search box
 * and by an optional mod filter, and teleports to an entry when its card is clicked. The
 * constructor loads the entries and collects their namespaces. Each init pass measures the panel
 * from the current screen size, rebuilds the search box and re-runs the filter. Every edit to the
 * filter replaces `shown`, resets scrolling and restarts the fade-in clock. Rendering and click
 * handling share the same geometry helpers, so hit boxes match what is drawn, and `done` stops
 * hover and clicks once a card is chosen.
 */
package com.example.locatemenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_1109;
import net.minecraft.class_11909;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_342;
import net.minecraft.class_437;

/**
 * The grid of cards for one category: biomes or structures. Cards fade up when the list changes
 * and lift on hover; `Theme` paints it all.
 */
public class PickScreen extends class_437 {
    /**
     * Card size in pixels; IMG is the side of the square picture well, GAP the space between cards
     * and PAD the inner margin of the panel.
     */
    private static final int CARD_W = 88;
    private static final int CARD_H = 100;
    private static final int IMG = 64;
    private static final int GAP = 8;
    private static final int PAD = 12;

    private final class_437 parent;
    private final String category;
    private final List<MenuEntry> all;
    private final List<String> sources = new ArrayList<>();
    /**
     * Hover level per entry key, 0 to 1, kept across frames so each card eases on its own; entries
     * that are filtered out keep their last value.
     */
    private final Map<String, Float> lift = new HashMap<>();
    private List<MenuEntry> shown = new ArrayList<>();

    private class_342 search;
    /**
     * -1 means all mods; any other value is an index into sources.
     */
    private int source = -1;
    private String query = "";

    /**
     * scroll is the drawn offset and eases toward scrollTarget, which only the wheel sets and
     * refilter resets.
     */
    private double scroll;
    private double scrollTarget;
    private long openedAt;
    private long listChangedAt;
    /**
     * 0 marks that no frame has been drawn since init, so the first frame gets a time step of 0.
     */
    private long lastFrame;
    /**
     * Set when a card is clicked, so later clicks and hover are ignored until init runs again.
     */
    private boolean done;

    // Layout, measured from the real screen size each time init runs (screens resize).
    private int px, py, pw, ph;

    public PickScreen(class_437 parent, String category) {
        super(class_2561.method_43470(category.equals("structure") ? "Structures" : "Biomes"));
        this.parent = parent;
        this.category = category;
        this.all = ClientState.entries(category);

        // Mod boxes follow the order entries arrive in.
        LinkedHashSet<String> ns = new LinkedHashSet<>();
        // The linked set drops duplicate namespaces but keeps first-seen order.
        for (MenuEntry e : all) ns.add(e.namespace());
        sources.addAll(ns);
    }

    // ---- geometry ----
    // The toolbar (search + mod box) sits just under the title bar; the cards start below it.
    private int toolbarY() { return py + 32; }

    // A single mod leaves the box nothing to choose from, so it gives the row back to search.
    private boolean hasSources() { return sources.size() > 1; }

    private int searchX() { return px + PAD; }
    /**
     * With the mod box shown, search gives up 128px: the box's 122px plus a 6px gap.
     */
    private int searchW() { return pw - PAD * 2 - (hasSources() ? 128 : 0); }
    private int sourceX() { return px + pw - PAD - 122; }

    private int listTop() { return toolbarY() + 24; }
    private int listBottom() { return py + ph - 8; }
    private int closeX() { return px + pw - 22; }
    private int backBtnX() { return px + 10; }
    private int barY() { return py + 9; }
    /**
     * Matches maxCols from init: with 4 columns pw is 406, and (406 - 24 - 6 + 8) / 96 gives 4.
     */
    private int cols() { return Math.max(1, (pw - PAD * 2 - 6 + GAP) / (CARD_W + GAP)); }

    @Override
    protected void method_25426() {
        openedAt = class_156.method_658();
        listChangedAt = openedAt;
        lastFrame = 0L;
        done = false;

        // Column count clamped to 2..6; a 480px wide screen gives (480 - 24 - 24 + 8) / 96 = 4.
        int maxCols = Math.max(2, Math.min(6, (this.field_22789 - 24 - PAD * 2 + GAP) / (CARD_W + GAP)));
        // The extra 6px on the right leave room for the scrollbar.
        pw = maxCols * CARD_W + (maxCols - 1) * GAP + PAD * 2 + 6;
        // Height is capped at 340 and otherwise leaves 8px above and below.
        ph = Math.min(this.field_22790 - 16, 340);
        px = (this.field_22789 - pw) / 2;
        py = (this.field_22790 - ph) / 2;

        search = new class_342(this.field_22793, searchX() + 4, toolbarY() + 4, searchW() - 8, 10,
            class_2561.method_43470("Search"));
        search.method_1858(false);
        search.method_1868(Theme.TEXT);
        search.method_47404(class_2561.method_43470("Search " + this.field_22785.getString().toLowerCase(Locale.ROOT) + "...").method_54663(0x8C78B8));
        search.method_1852(query);
        // Every keystroke updates the query and rebuilds the list at once.
        search.method_1863(s -> { query = s; refilter(); });
        this.method_37063(search);
        // Focusing the box lets typing go straight into the search.
        this.method_48265(search);

        // Running it here also resets scroll and replays the fade-in after every resize.
        refilter();
    }

    // ---- data ----

    private class_2561 sourceLabel() {
        String s = source < 0 ? "All" : Visuals.modName(sources.get(source));
        return class_2561.method_43470("From: " + s);
    }

    private void refilter() {
        String q = query.trim().toLowerCase(Locale.ROOT);
        List<MenuEntry> out = new ArrayList<>();
        for (MenuEntry e : all) {
            // The mod filter is applied before the costlier text match.
            if (source >= 0 && !e.namespace().equals(sources.get(source))) continue;
            if (!q.isEmpty()) {
                // The query is matched as a substring of display name, raw id, mod name and
                // dimension name together, so any of them can hit.
                String hay = (Visuals.name(e).getString() + " " + e.id() + " " + Visuals.modName(e.namespace()) + " "
                    + Visuals.dimName(e.dim())).toLowerCase(Locale.ROOT);
                if (!hay.contains(q)) continue;
            }
            out.add(e);
        }
        this.shown = out;
        // Old offsets may exceed the new list's range, so scrolling restarts at the top.
        this.scrollTarget = 0;
        this.scroll = 0;
        this.listChangedAt = class_156.method_658();
    }

    @Override
    public void method_25419() {
        // Returns to the parent screen; the close button instead passes null.
        this.field_22787.method_1507(parent);
    }

    @Override
    public void method_25394(class_332 g, int mx, int my, float delta) {
        long now = class_156.method_658();
        // dt is capped at 0.1s so a stalled frame cannot jump animations to their ends.
        float dt = lastFrame == 0 ? 0 : Math.min(0.1f, (now - lastFrame) / 1000f);
        lastFrame = now;
        float age = (now - openedAt) / 1000f;
        float listAge = (now - listChangedAt) / 1000f;

        scroll = Visuals.approach((float) scroll, (float) scrollTarget, dt, 16f);

        // backdrop and chrome
        Theme.panel(g, px, py, pw, ph);
        Theme.bar(g, px + 6, py + 6, pw - 12, 20, Theme.BAR_A, Theme.BAR_B);
        Theme.glowTitle(g, this.field_22793, Visuals.in(Visuals.HEADER, this.field_22785.getString()), px + pw / 2, py + 11);
        boolean overBack = Theme.inside(mx, my, backBtnX(), barY() - 1, 40, 14);
        Theme.button(g, this.field_22793, backBtnX(), barY() - 1, 40, 14, "\u00ab Back", true, false, overBack);
        Theme.closeButton(g, this.field_22793, closeX(), barY(), 12, Theme.inside(mx, my, closeX(), barY(), 12, 12));

        Theme.field(g, searchX(), toolbarY(), searchW(), 18, search.method_25370());

        // Only shown when there is more than one mod to pick from.
        if (hasSources()) {
            Theme.button(g, this.field_22793, sourceX(), toolbarY() + 1, 122, 16,
                this.field_22793.method_27523(sourceLabel().getString(), 114), true, false,
                Theme.inside(mx, my, sourceX(), toolbarY() + 1, 122, 16));
        }

        // Child widgets, the search box among them, are drawn over the frame painted just above.
        super.method_25394(g, mx, my, delta);

        // card grid
        int top = listTop();
        int bottom = listBottom();
        MenuEntry hovered = null;

        // Clips drawing to the list band; the matching pop comes after the loop.
        g.method_44379(px + 2, top, px + pw - 2, bottom);
        for (int i = 0; i < shown.size(); i++) {
            MenuEntry e = shown.get(i);
            int x = cardX(i);
            int y0 = cardY(i);
            // Skips cards wholly outside the band, with 8px slack for lift and the fade offset.
            if (y0 + CARD_H + 8 < top || y0 - 8 > bottom) continue;

            // Clipped cards still have hit boxes outside the band, so the pointer must also be
            // inside it; the 3px above the card covers the lifted position.
            boolean over = !done && my >= top && my < bottom && Theme.inside(mx, my, x, y0 - 3, CARD_W, CARD_H + 3);
            if (over) hovered = e;
            // At 8 units per second a card reaches full lift in an eighth of a second.
            float h = approach(lift.getOrDefault(e.key(), 0f), over ? 1f : 0f, dt * 8f);
            lift.put(e.key(), h);

            // Stagger the fade-in by position, counted from the first visible row.
            int visible = Math.max(0, i - (int) (scroll / (CARD_H + GAP)) * cols());
            // Each card waits 0.02s per index, capped at 24 so the last starts at 0.48s, then
            // fades over 0.25s.
            float appear = Visuals.easeOutCubic((listAge - Math.min(visible, 24) * 0.02f) / 0.25f);
            if (appear <= 0.02f) continue;
            // Full hover lifts a card 3px; a card still fading starts up to 10px lower.
            int y = y0 - Math.round(h * 3) + Math.round((1f - appear) * 10);
            drawCard(g, e, x, y, h);
        }
        g.method_44380();

        if (shown.isEmpty()) {
            String none = "Nothing found";
            Theme.text(g, this.field_22793, none, px + (pw - this.field_22793.method_1727(none)) / 2, (top + bottom) / 2 - 4, Theme.SUBTEXT, false);
        }

        double max = maxScroll();
        if (max > 0) {
            int trackH = bottom - top - 8;
            // Thumb size is trackH / (trackH + max) of the track, at least 18px: a 200px track
            // with 200px of overflow gives 100px.
            int barH = Math.max(18, (int) (trackH * (trackH / (trackH + max))));
            int barTop = top + 4 + (int) ((trackH - barH) * (scroll / max));
            int bx = px + pw - 8;
            Theme.rounded(g, bx, top + 4, 3, trackH, 0xFF2A1450);
            Theme.rounded(g, bx, barTop, 3, barH, Theme.EDGE);
        }

        if (hovered != null) {
            List<class_2561> tip = new ArrayList<>();
            tip.add(Visuals.name(hovered));
            tip.add(class_2561.method_43470(Visuals.modName(hovered.namespace())).method_54663(0xB9A3E3));
            // Alpha is masked off so only the RGB part sets the text color.
            tip.add(class_2561.method_43470(Visuals.dimName(hovered.dim())).method_54663(Visuals.dimColor(hovered.dim()) & 0xFFFFFF));
            tip.add(class_2561.method_43470("Click to teleport").method_54663(0xE9D5FF));
            g.method_51434(this.field_22793, tip, mx, my);
        }
    }

    private void drawCard(class_332 g, MenuEntry e, int x, int y, float h) {
        Theme.card(g, x, y, CARD_W, CARD_H, h);

        // Centres the 64px well in the 88px card, 12px in from each side.
        int ix = x + (CARD_W - IMG) / 2;
        int iy = y + 6;
        Theme.well(g, ix, iy, IMG, IMG);

        class_2960 pic = Visuals.picture(e);
        if (pic != null) {
            Blit.picture(g, pic, ix, iy, IMG, 0xFFFFFFFF);
        } else {
            // No art for this one: draw its item, scaled up.
            Theme.scaledItem(g, Visuals.icon(e), ix + IMG / 2f - 20, iy + IMG / 2f - 20 - h * 2, 2.5f);
        }
        if (h > 0.05f) Theme.sparkle(g, ix + 7, iy + 7, 2, 0);

        class_2561 name = Visuals.fit(this.field_22793, Visuals.name(e).getString(), CARD_W - 8, Visuals.BOLD);
        g.method_51439(this.field_22793, name, x + (CARD_W - this.field_22793.method_27525(name)) / 2, iy + IMG + 5, Theme.lerp(Theme.TEXT, 0xFFFFFFFF, h), true);

        String sub = Visuals.subtitle(e);
        // Names too wide are cut so the text plus ".." fits in CARD_W - 8.
        if (this.field_22793.method_1727(sub) > CARD_W - 8) sub = this.field_22793.method_27523(sub, CARD_W - 8 - this.field_22793.method_1727("..")) + "..";
        // Vanilla entries take their dimension's color.
        int subColor = e.namespace().equals("minecraft") ? Visuals.dimColor(e.dim()) : Theme.SUBTEXT;
        Theme.text(g, this.field_22793, sub, x + (CARD_W - this.field_22793.method_1727(sub)) / 2, iy + IMG + 17, subColor, false);
    }

    /**
     * Steps toward the target by at most step and never passes it.
     */
    private static float approach(float value, float target, float step) {
        if (value < target) return Math.min(target, value + step);
        return Math.max(target, value - step);
    }

    private int cardX(int i) {
        int c = cols();
        int total = c * CARD_W + (c - 1) * GAP;
        // Centres the grid in the panel width less the 6px kept for the scrollbar.
        return px + (pw - 6 - total) / 2 + (i % c) * (CARD_W + GAP);
    }

    private int cardY(int i) {
        return listTop() + 5 + (i / cols()) * (CARD_H + GAP) - (int) Math.round(scroll);
    }

    private double maxScroll() {
        // Rounds rows up: 9 entries in 4 columns need 3 rows.
        int rows = (shown.size() + cols() - 1) / cols();
        int content = rows * (CARD_H + GAP) + 6;
        // Zero when everything fits, which also hides the scrollbar.
        return Math.max(0, content - (listBottom() - listTop()));
    }

    // ---- input ----

    @Override
    public boolean method_25402(class_11909 event, boolean doubleClick) {
        // Only left clicks are hit-tested here; everything else goes to the superclass.
        if (Theme.isLeft(event.method_74245()) && clickAt(event.comp_4798(), event.comp_4799())) return true;
        return super.method_25402(event, doubleClick);
    }

    // Handles a left click; true when something on the screen took it.
    private boolean clickAt(double mx, double my) {
        if (done) return false;

        if (Theme.inside(mx, my, backBtnX(), barY() - 1, 40, 14)) { click(); method_25419(); return true; }
        // Passing null closes every screen instead of going back to the parent.
        if (Theme.inside(mx, my, closeX(), barY(), 12, 12)) { click(); this.field_22787.method_1507(null); return true; }

        if (hasSources() && Theme.inside(mx, my, sourceX(), toolbarY() + 1, 122, 16)) {
            click();
            // Cycles all (-1), then each mod in order, then back to all.
            source++;
            if (source >= sources.size()) source = -1;
            refilter();
            return true;
        }

        // Cards clipped out of the band cannot be clicked.
        if (my >= listTop() && my < listBottom()) {
            for (int i = 0; i < shown.size(); i++) {
                if (Theme.inside(mx, my, cardX(i), cardY(i) - 3, CARD_W, CARD_H + 3)) {
                    // Latched before the teleport so a second click cannot start another.
                    done = true;
                    click();
                    LocateMenuClient.teleportTo(shown.get(i));
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean method_25401(double mx, double my, double hAmount, double vAmount) {
        // Each wheel notch moves 36px, clamped to 0..maxScroll; scrolling up gives positive
        // vAmount and lowers the target.
        scrollTarget = Math.max(0, Math.min(maxScroll(), scrollTarget - vAmount * 36));
        return true;
    }

    private void click() {
        this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
