/*
 * Checks that the goal Warper catches the player only when the player's position lies strictly
 * inside an open window 8 units wide at the goal's corner. When caught, the player is locked and
 * snapped to the window's centre, and finishedLevel is set only after more frames have passed.
 */
package com.sollaro.subjectport.Entities;

import com.sollaro.subjectport.States.GameTest;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

public class WarperTest extends GameTest {

    @Test
    public void theGoalCatchesOnlyInsideItsWindowAndFinishesTheLevel() {
        Player player = Player.getInstance();
        Warper goal = new Warper(100, 100, null, player);
        // The window is x and y strictly between 100 and 108.
        float[][] outside = {{100, 104}, {108, 104}, {104, 100}, {104, 108}};
        for (float[] position : outside) {
            player.setPosition(position[0], position[1]);
            player.locked = false;
            goal.update(1 / 60f);
            assertFalse(player.locked);
        }

        // The point (101, 107) lies just inside opposite corners of the window.
        player.setPosition(101, 107);
        player.locked = false;
        goal.update(1 / 60f);
        assertTrue(player.locked);
        // A capture at (101, 107) snaps the player to (104, 104), the centre of the window.
        assertEquals(104, player.position.x);
        assertEquals(104, player.position.y);
        assertFalse(goal.finishedLevel);
        // 150 updates of 1/60 make 2.5 seconds, which must be enough for the goal to finish the
        // level.
        for (int i = 0; i < 150; i++)
            goal.update(1 / 60f);
        assertTrue(goal.finishedLevel);
    }
}
