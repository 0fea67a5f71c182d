/*
 * Checks how Player.checkCollisions answers each block type: it pushes the player out of a solid
 * block and reflects its speed, sets a fixed push from a Bouncer, and stops the player dead on a
 * Sticky or a Queuer. Each case builds the player through moved, which fixes both the old and the
 * new position and writes the private velocity vector by reflection.
 */
package com.sollaro.subjectport.Entities;

import com.badlogic.gdx.math.Vector2;
import com.sollaro.subjectport.States.GameTest;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

public class PlayerTest extends GameTest {

    // A block at (100, 100), 16x16, and a player that moved from (ox, oy) to (x, y).
    private final Rectangle solid = new Rectangle(100, 100, 16, 16);
    private Player player;
    private Vector2 velocity;

    /**
     * setPosition first puts the player at the old point, then only position moves, so the
     * collision code can tell which side the player came from.
     */
    private void moved(float ox, float oy, float x, float y, float vx, float vy) {
        player = Player.getInstance();
        player.setPosition(ox, oy);
        player.position.set(x, y);
        player.locked = false;
        // The reflected field is the player's own vector object, so setting it here changes the
        // velocity the player uses.
        velocity = field(player, "velocity");
        velocity.set(vx, vy);
    }

    @Test
    public void aSolidBlockPushesThePlayerOutOfTheSideItCameFrom() {
        // Coming in from the left, the player is put back 0.1 short of the block's left edge. Its
        // x speed of 3 flips to -3.
        moved(90, 104, 93, 104, 3, 0);
        player.checkCollisions(solid);
        assertEquals(new Vector2(91.9f, 104), player.position);
        assertEquals(-3, velocity.x);

        moved(118, 104, 115, 104, -3, 0);
        player.checkCollisions(solid);
        // From the right, the player stops 0.1 past the block's right edge at 116, and its speed
        // flips.
        assertEquals(116.1f, player.position.x);
        assertEquals(3, velocity.x);

        moved(104, 90, 104, 93, 0, 3);
        player.checkCollisions(solid);
        assertEquals(91.9f, player.position.y);
        assertEquals(-3, velocity.y);
        // A fast upward hit on the block's underside reflects the speed but doesn't lock the
        // player.
        assertFalse(player.locked);

        moved(104, 120, 104, 115, 0, -3);
        player.checkCollisions(solid);
        assertEquals(116.1f, player.position.y);
        assertEquals(3, velocity.y);
        assertFalse(player.locked);

        // The player above the block moves further away, so there is no overlap and the position
        // is left as it is.
        moved(104, 130, 104, 140, 0, 3);
        player.checkCollisions(solid);
        assertEquals(140, player.position.y);
    }

    @Test
    public void onlyASlowStraightLandingLocksThePlayer() {
        // Dropping at 1.5 with no sideways speed onto the top at 116 locks the player. The same
        // drop with sideways speed 1.5 does not.
        moved(104, 117, 104, 115.5f, 0, -1.5f);
        player.checkCollisions(solid);
        assertTrue(player.locked);

        moved(104, 117, 104, 115.5f, 1.5f, -1.5f);
        player.checkCollisions(solid);
        assertFalse(player.locked);
    }

    @Test
    public void aBouncerPushesAwayAndUp() {
        moved(90, 104, 93, 104, 1, 0);
        player.checkCollisions(new Bouncer(100, 100, 16, 16));
        // The push doesn't depend on the incoming speed: from the left it becomes (-5, 5) and from
        // above (5, 5).
        assertEquals(new Vector2(-5, 5), velocity);

        moved(104, 120, 104, 115, 1, -1);
        player.checkCollisions(new Bouncer(100, 100, 16, 16));
        assertEquals(new Vector2(5, 5), velocity);
        assertFalse(player.locked);
    }

    @Test
    public void stickyAndQueuerBlocksStopThePlayerAndOnlyTheQueuerEndsTheGame() {
        moved(90, 104, 93, 104, 3, 2);
        player.checkCollisions(new Sticky(100, 100, 16, 16));
        assertEquals(Vector2.Zero, velocity);
        assertTrue(player.locked);
        // queueEnding is a static flag on Player, so it can be read without an instance.
        assertFalse(Player.queueEnding);
        // Gravity stays off while stuck.
        player.locked = false;
        player.update(1 / 60f);
        assertEquals(Vector2.Zero, velocity);

        moved(90, 104, 93, 104, 3, 2);
        player.checkCollisions(new Queuer(100, 100, 16, 16));
        assertEquals(Vector2.Zero, velocity);
        assertTrue(player.locked);
        assertTrue(Player.queueEnding);
    }
}
