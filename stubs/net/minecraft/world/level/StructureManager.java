// Stand-in for Minecraft, written from this mod's calls: the structures placed in a level (by /place structure).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class StructureManager {
    private final List<Holder<Structure>> structures = new ArrayList<>();
    private final List<StructureStart> starts = new ArrayList<>();

    public void addStart(Holder<Structure> structure, StructureStart start) {
        structures.add(structure);
        starts.add(start);
    }

    /** The start of a structure the test accepts with a piece holding the spot, or the invalid start. */
    public StructureStart getStructureWithPieceAt(BlockPos pos, Predicate<Holder<Structure>> test) {
        for (int i = 0; i < starts.size(); i++) {
            if (test.test(structures.get(i))) {
                for (StructurePiece piece : starts.get(i).getPieces()) {
                    if (piece.getBoundingBox().isInside(pos)) {
                        return starts.get(i);
                    }
                }
            }
        }
        return StructureStart.INVALID_START;
    }
}
