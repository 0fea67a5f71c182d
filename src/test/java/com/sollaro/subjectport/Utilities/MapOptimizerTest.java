/*
 * Checks MapOptimizer, which merges runs of '*' cells into 16-unit Rectangles with row 0 at the
 * top. Horizontal runs are merged first, then cells left over join vertically, and the input rows
 * are left unchanged.
 */
package com.sollaro.subjectport.Utilities;

import com.sollaro.subjectport.Entities.Rectangle;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

public class MapOptimizerTest {

    @Test
    public void runsBecomeOneRectangleEachWithRowZeroOnTop() {
        String[] grid = {
                "*** ",
                "   *",
                "*  *",
                "    "
        };
        List<Rectangle> blocks = MapOptimizer.optimize(grid);
        // With 4 rows, row r sits at y = (3 − r) × 16. The top run gives (0, 48, 48 wide); the
        // lone cell in row 2 gives y 16; column 3 in rows 1 and 2 gives y 16 with height 32.
        assertEquals(3, blocks.size());
        assertBlock(blocks.get(0), 0, 48, 48, 16);
        // A lone cell becomes its own block in the vertical pass.
        assertBlock(blocks.get(1), 0, 16, 16, 16);
        assertBlock(blocks.get(2), 48, 16, 16, 32);
        assertEquals("*** ", grid[0]);
    }

    @Test
    public void aLoneCellInTheLastRowIsStillABlock() {
        // In a single row, "**" becomes the first block and the lone cell at column 0 becomes the
        // second, at y 0.
        List<Rectangle> blocks = MapOptimizer.optimize(new String[]{"* **"});
        assertEquals(2, blocks.size());
        assertBlock(blocks.get(1), 0, 0, 16, 16);
    }

    private void assertBlock(Rectangle block, float x, float y, float width, float height) {
        assertEquals(x, block.position.x);
        assertEquals(y, block.position.y);
        assertEquals(width, block.width);
        assertEquals(height, block.height);
    }
}
