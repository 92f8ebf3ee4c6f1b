// Stand-in for the game (Minecraft 1.21.11), which no reachable registry serves: StructurePlacementCalculator.
package net.minecraft;

import java.util.List;

public record class_7869(List<class_6880<class_7059>> method_46697) {
}
