/*
 * Checks that each of the fifteen maps has exactly one start and one goal, that building a
 * LevelState puts the player on the start cell, and that each level's star limit stays below its
 * unlock limit.
 */
package com.sollaro.subjectport.Utilities;

import com.sollaro.subjectport.Entities.Player;
import com.sollaro.subjectport.States.GameTest;
import com.sollaro.subjectport.States.LevelState;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

public class LevelsTest extends GameTest {

    @Test
    public void everyLevelLoadsWithItsStartAndGoal() {
        for (int level = 0; level < 15; level++) {
            String[] map = Levels.getLevel(level);
            String cells = String.join("", map);
            assertEquals(1, cells.chars().filter(c -> c == '+').count());
            assertEquals(1, cells.chars().filter(c -> c == '@').count());
            int start = cells.indexOf('+'), width = map[0].length();

            LevelState.currentLevel = level;
            // A null manager is enough here, because the test only reads the fields that building
            // the state fills in.
            LevelState state = new LevelState(null);
            Player player = field(state, "player");
            // For level 0, '+' is at row 8, column 2 of a 12-wide, 10-row map. That gives x = 2 ×
            // 16 = 32 and y = (10 − 8) × 16 − 15.9 = 16.1.
            assertEquals(start % width * 16, player.position.x);
            assertEquals((map.length - start / width) * 16 - 15.9f, player.position.y, 0.001f);
            assertNotNull(field(state, "goal"));
            assertTrue(Levels.starThreshold[level] >= 1);
            assertTrue(Levels.starThreshold[level] < Levels.unlockThreshold[level]);
        }
    }
}
