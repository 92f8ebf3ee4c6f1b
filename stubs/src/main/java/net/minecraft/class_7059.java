// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: StructureSet: its structures and the spacing of its placement, in chunks.
package net.minecraft;

import java.util.List;

public record class_7059(List<class_7060> comp_510, int spacing) {
    public record class_7060(class_6880<class_3195> comp_512) {
    }
}
