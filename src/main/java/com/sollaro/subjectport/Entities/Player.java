/*
 * Simulates and draws the player as a slingshot projectile. While pressed, update turns the drag
 * from touch to pivot into an angle and a force, and applyForce turns those into velocity.
 * Otherwise update moves the body with per-frame gravity and friction. checkCollisions, called
 * with an obstacle, pushes the body out of the face it entered and reacts to the obstacle's type
 * string, locking the body or starting the teleport animation. animationState is advanced in two
 * places: update leaves state 0 when startAnimation is set, and render moves 1 to 2 and 2 back to
 * 0 when the shared AssetManager animations finish.
 */
package com.sollaro.subjectport.Entities;

import com.sollaro.subjectport.States.LevelState;
import com.sollaro.subjectport.Utilities.AssetManager;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class Player extends Rectangle {

    public float rotationAngle;
    public boolean pressed;
    /**
     * Static, so it is shared by every Player; getInstance resets it and touching a Queuer sets
     * it.
     */
    public static boolean queueEnding;
    /**
     * Added to position once per unpressed update, so its units are per frame, not per second.
     */
    private Vector2 velocity;
    private Vector2 pivot;
    private boolean sticked;
    private float angle;
    public float force;
    public boolean locked;
    public Vector2 touch;
    /**
     * Where the player model is drawn; only setPosition and the respawn state move it, so during
     * flight only the teleporter sprite follows the body.
     */
    private Vector2 modelPosition;
    /**
     * 0 is idle, 1 plays the teleport animation and 2 plays the respawn animation.
     */
    private int animationState;
    public boolean canMove;
    private boolean startAnimation;
    private Sprite teleporter;
    private Sprite arrowSprite;
    public boolean finishedAnimating;
    private boolean playTpIn;
    private boolean playTpOut;

    private Player(float x, float y, int width, int height) {

        super(x, y, width, height);

        velocity = new Vector2(0,0);
        force = 0;
        angle = 0;
        locked = true;
        touch = new Vector2(0,0);
        pivot = new Vector2(0,0);
        modelPosition = new Vector2(x, y);
        animationState = 0;
        canMove = true;
        teleporter = new Sprite(AssetManager.playerSprite);
        arrowSprite = new Sprite(AssetManager.arrow);
        finishedAnimating = true;
        playTpIn = true;
        playTpOut = true;

    }

    public static Player getInstance() {
        queueEnding = false;
        return new Player(0, 0, 8, 8);
    }

    /**
     * All three vectors are set so the next collision check does not read the jump as movement,
     * and the model is drawn at the new spot at once.
     */
    public void setPosition(float x, float y) {
        position.set(x, y);
        oldPosition.set(x, y);
        modelPosition.set(x, y);
    }

    public void update(float deltaTime) {

        if (locked) {
            velocity.set(0, 0);
        }

        if (pressed) {

            velocity.set(0, 0);
            // The angle points from the touch to the pivot, so the launch goes opposite to the
            // drag.
            angle = (float) Math.atan2(pivot.y - touch.y, pivot.x - touch.x);
            force = (float)Math.sqrt(Math.pow(pivot.x - touch.x, 2) + Math.pow(pivot.y - touch.y, 2));

        } else {

            // pivot is only refreshed when not pressed, so while aiming it stays at the centre the
            // body had when the press began.
            pivot.set(position.x + width/2, position.y + height/2);
            // oldPosition keeps the position from before the move; checkCollisions compares it
            // with the obstacle's to find which face was crossed.
            oldPosition.set(position.x, position.y);

            position.add(velocity);

            //Gravity
            if (!sticked) {
                // Gravity is skipped after touching a Sticky or Queuer; applyForce clears that
                // flag.
                velocity.y -= 0.1;
            }

            //Adding friction
            velocity.x *= 0.98;
            // Gravity and friction ignore deltaTime; at 0.98 per frame a speed of 5 falls to about
            // 2.7 after 30 frames.
            velocity.y *= 0.98;

        }

        switch (animationState) {

            case 0:

                if (startAnimation) {
                    animationState = 1;
                    startAnimation = false;
                }

                canMove = true;
                playTpIn = true;
                playTpOut = true;

                break;

            case 1:

                // Each sound flag makes its sound play once per cycle; state 0 re-arms both.
                if (playTpOut) {
                    playTpOut = false;
                    AssetManager.tpOutSound.play();
                }

                AssetManager.teleport.update(deltaTime);
                canMove = false;

                break;

            case 2:

                if (playTpIn) {
                    playTpIn = false;
                    AssetManager.tpInSound.play();
                }

                AssetManager.respawn.update(deltaTime);
                // The model moves to where the body came to rest while the respawn animation
                // plays.
                modelPosition.set(oldPosition.x, oldPosition.y);
                canMove = false;

                break;

        }

        if (!locked) {
            // Spin grows with the cube of speed: a speed of 2 gives 8 degrees.
            rotationAngle = (float)Math.pow(Math.sqrt(Math.pow(velocity.x, 2) + Math.pow(velocity.y, 2)), 3);
        }

        teleporter.setPosition(oldPosition.x, oldPosition.y);
        arrowSprite.setPosition(position.x - 15, position.y);

    }

    public void applyForce() {

        sticked = false;
        // Drag distance is divided by 10 and capped at 10: a 50-pixel drag gives 5, and a
        // 150-pixel drag gives 10.
        float strength = force/10;

        if (strength > 10) {
            strength = 10;
        }

        AssetManager.throwSound.play();

        // update zeroes velocity every frame while locked is true, and this method leaves locked
        // unchanged.
        velocity.add(new Vector2((float)(strength * Math.cos(angle)), (float)(strength * Math.sin(angle))));
        finishedAnimating = false;
        LevelState.tries++;

    }

    public void render(SpriteBatch graphics) {

        switch (animationState) {
            
            case 0: graphics.draw(AssetManager.playerModel, modelPosition.x, modelPosition.y); break;
            case 1:

                // When the teleport animation ends, render advances to state 2 and rewinds the
                // animation for reuse; no body is drawn on that frame.
                if (!AssetManager.teleport.finished) {
                    graphics.draw(AssetManager.teleport.getFrame(), modelPosition.x - 11, modelPosition.y);
                } else {

                    animationState = 2;
                    AssetManager.teleport.restart();

                }

                break;

            case 2:

                if (!AssetManager.respawn.finished) {

                    graphics.draw(AssetManager.respawn.getFrame(), modelPosition.x - 11, modelPosition.y);

                } else {

                    // On the frame the respawn ends, the model is drawn directly and
                    // finishedAnimating reports the cycle as done.
                    animationState = 0;
                    graphics.draw(AssetManager.playerModel, modelPosition.x, modelPosition.y);
                    AssetManager.respawn.restart();
                    finishedAnimating = true;

                }

        }

        teleporter.setRotation(rotationAngle);
        teleporter.draw(graphics);

        if (pressed) {

            float linkX = touch.x - 5;
            float linkY = touch.y - 5;
            float startX = oldPosition.x + width/2 - 1;
            float startY = oldPosition.y + height/2 - 1;

            // Dots run from the player towards the touch point
            for (int i = 1; i < 5; i++) {
                // Each dot sits a further 0.75/4 of the way from the body's centre to the touch,
                // so the fourth reaches 75%: with startX 100 and linkX 20 the dots sit at 85, 70,
                // 55 and 40. launch[0] is never drawn.
                graphics.draw(AssetManager.launch[i], startX - i * ((startX - linkX) * 0.75f/4), startY - i * ((startY - linkY) * 0.75f/4));
            }

            arrowSprite.setRotation((float) Math.toDegrees(angle));
            arrowSprite.draw(graphics);

        }

    }

    public void checkCollisions(Rectangle e) {

        // Axis-aligned overlap test; edges that only touch count as overlapping.
        if (!(position.y + height < e.position.y || position.y > e.position.y + e.height || position.x > e.position.x + e.width || position.x + width < e.position.x)) {

            if (e.getType().equals("Bouncer")) {
                AssetManager.bounceSound.play();
            } else if (e.getType().equals("Sticky")) {
                AssetManager.stick.play();
            } else {
                float strength = velocity.x;
                // Volume follows the larger velocity component divided by 10, taking y on a tie:
                // vx 2 and vy -6 give 0.6.
                if (Math.abs(velocity.x / 10) <= Math.abs(velocity.y / 10)){
                    strength = velocity.y;
                }

                strength = Math.abs(strength / 10);
                final long bounce = AssetManager.bounce.play();
                AssetManager.bounce.setVolume(bounce, strength);
            }

            // The first face whose old positions show the player outside it wins, checked left,
            // right, below, then above. The body is placed 0.1 past that face and its velocity on
            // that axis is reversed.
            if (position.x + width >= e.position.x && oldPosition.x + width < e.oldPosition.x) {
                position.x = e.position.x - width - 0.1f;
                velocity.x *= -1;
                if (e.getType().equals("Bouncer")) {
                    // A Bouncer overrides the reversal with its bounciness of 5 on each axis,
                    // pointing away from the face.
                    velocity.x = -e.getBounciness();
                    velocity.y = e.getBounciness();
                }
            } else if (position.x <= e.position.x + e.width && oldPosition.x > e.oldPosition.x + e.width) {
                position.x = e.position.x + e.width + 0.1f;
                velocity.x *= -1;
                if (e.getType().equals("Bouncer")) {
                    velocity.x = e.getBounciness();
                    velocity.y = e.getBounciness();
                }
            } else if (position.y + height >= e.position.y && oldPosition.y + height < e.oldPosition.y) {
                position.y = e.position.y - height - 0.1f;
                velocity.y *= -1;
                if (e.getType().equals("Bouncer")) {
                    velocity.y = -e.getBounciness();
                    if (velocity.x > 0) {
                        velocity.x = e.getBounciness();
                    } else {
                        velocity.x = -e.getBounciness();
                    }
                }
            } else if (position.y <= e.position.y + e.height && oldPosition.y > e.oldPosition.y + e.height) {
                // This branch handles landing on top of the obstacle.
                position.y = e.position.y + e.height + 0.1f;
                velocity.y *= -1;
                if (e.getType().equals("Bouncer")) {
                    velocity.y = e.getBounciness();
                    if (velocity.x > 0) {
                        velocity.x = e.getBounciness();
                    } else {
                        velocity.x = -e.getBounciness();
                    }
                }
                // A slow landing locks the body: a fall at -1.5 reverses to 1.5, which is below 2,
                // so with vx between -1 and 1 it stops. The animation starts only on the frame the
                // lock first happens, and a Bouncer's upward 5 never locks.
                if (velocity.y < 2 && velocity.x < 1 && velocity.x > -1) {
                    if (!locked) {
                        startAnimation = true;
                    }
                    locked = true;
                }
            }

            // These checks run after the face is resolved, so these types stop the body wherever
            // it touched.
            if (e.getType().equals("Sticky") || e.getType().equals("Queuer")) {
                velocity.x = 0;
                velocity.y = 0;
                sticked = true;
                startAnimation = true;
                locked = true;
            }
            if (e.getType().equals("Queuer")) {
                queueEnding = true;
            }

        }

    }

    public boolean contains(Vector2 touch) {

        // A touch counts when it is within width*4 of the centre, which is 32 pixels for the
        // 8-wide player.
        return Math.sqrt(Math.pow(position.x + width/2 - touch.x, 2) + Math.pow(position.y + height/2 - touch.y, 2)) < width * 4;

    }
}
