/*
 * Runs a goal that captures the player. Each update advances the shared goal animation. Once the
 * player lies inside the goal's inner area, update pins the player there, locks it and spins it
 * ever faster until finishedLevel is set. render draws the current goal frame at the goal's
 * position.
 */
package com.sollaro.subjectport.Entities;

import com.sollaro.subjectport.States.GameStateManager;
import com.sollaro.subjectport.Utilities.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

/*
 * Sucks the player in and marks the level as finished
 */
public class Warper {

    public boolean finishedLevel;
    private Vector2 position;
    private int size;
    private float rotatingSpeed;
    private Player player;
    private GameStateManager manager;
    private boolean playSound;

    public Warper(float x, float y, GameStateManager manager, Player player) {

        position = new Vector2(x, y);
        size = 16;
        this.player = player;
        this.manager = manager;
        rotatingSpeed = 5;
        playSound = true;

    }

    public void update(float deltaTime) {

        AssetManager.goal.update(deltaTime);

        if (containsPlayer()) {

            if (playSound) {
                AssetManager.spin.play();
                playSound = false;
            }

            // Pinning the player at position plus 4 keeps containsPlayer true, so the capture
            // continues every frame.
            player.position.x = position.x + 4;
            player.position.y = position.y + 4;
            player.locked = true;
            player.rotationAngle = player.rotationAngle - rotatingSpeed;
            // Speed starts at 5 and grows by 0.2 per frame, passing 34 after about 146 frames.
            rotatingSpeed += 0.2;

            if (rotatingSpeed > 34) {
                finishedLevel = true;
            }

        }

    }

    public void render(SpriteBatch graphics) {

        graphics.draw(AssetManager.goal.getFrame(), position.x, position.y);

    }

    private boolean containsPlayer() {

        // The +4 offsets cancel on the low side, so this holds when the player's x and y exceed
        // the goal's and are below the goal's plus 8.
        return player.position.x + 4 > position.x + 4 && player.position.x + 4 < position.x + size - 4 && player.position.y + 4 > position.y + 4 && player.position.y + 4 < position.y + size - 4;

    }

}
