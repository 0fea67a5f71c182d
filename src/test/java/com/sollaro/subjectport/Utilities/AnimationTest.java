/*
 * Checks Animation frame timing on a 4-frame strip: each update adds time, and the frame advances
 * only once a full 0.1-second step has built up. A one-shot animation then sets finished, restart
 * resets it, and a looping one wraps back to frame 0 instead.
 */
package com.sollaro.subjectport.Utilities;

import com.badlogic.gdx.graphics.Texture;
import com.sollaro.subjectport.States.GameTest;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

public class AnimationTest extends GameTest {

    /**
     * Reuses the goal animation's texture, which is already loaded, as the sheet to cut.
     */
    private final Texture sheet = AssetManager.goal.getFrame().getTexture();

    @Test
    public void framesStepOnceTheirTimeHasPassedThenFinish() {
        Animation animation = new Animation(sheet, 4, 0.1f, false);
        assertEquals(16, animation.getFrame().getRegionWidth());
        // 0.06 is under the 0.1 frame time, so the frame stays at 0. The second 0.06 brings the
        // total to 0.12 and moves the region to x 16.
        animation.update(0.06f);
        assertEquals(0, animation.getFrame().getRegionX());
        animation.update(0.06f);
        assertEquals(16, animation.getFrame().getRegionX());
        // Three more steps of 0.11 carry it past the fourth frame.
        for (int i = 0; i < 3; i++)
            animation.update(0.11f);
        assertTrue(animation.finished);

        animation.restart();
        assertFalse(animation.finished);
        assertEquals(0, animation.getFrame().getRegionX());
    }

    @Test
    public void aLoopStartsOverInsteadOfFinishing() {
        Animation animation = new Animation(sheet, 4, 0.1f, true);
        // Four steps of 0.11 step past the last frame and wrap around to frame 0.
        for (int i = 0; i < 4; i++)
            animation.update(0.11f);
        assertFalse(animation.finished);
        assertEquals(0, animation.getFrame().getRegionX());
    }
}
