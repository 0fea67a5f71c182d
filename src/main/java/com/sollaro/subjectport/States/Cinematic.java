/*
 * Plays the intro cutscene before level 0. After a fade, the player sprite falls from above the
 * view, bounces toward the left and stops, then a timed run of five frames plays and the game
 * moves to LevelState. The constructor marks level 0 as starred and level 1 as open and saves
 * straight away, so that progress is stored even if the scene is left early. update moves the ball
 * and drives the timeline, render draws the frame chosen by playerState, and handleInput fires the
 * skip button.
 */
package com.sollaro.subjectport.States;

import com.sollaro.subjectport.UI.SkipButton;
import com.sollaro.subjectport.Utilities.AssetManager;
import com.sollaro.subjectport.Utilities.Levels;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class Cinematic extends State {

    private Sprite teleporter;
    /**
     * World position in the 192x108 camera; it starts at (108, 180), above the visible area.
     */
    private Vector2 ballPosition;
    private Vector2 ballVelocity;
    private float rotationAngle;
    private StateTransition transition;
    /**
     * Frame shown by render: 0 to 4 pick animation1 to animation5, and 5 falls to the default
     * playerModel.
     */
    private int playerState;

    private float time;
    private boolean pressed;
    private SkipButton skipButton;

    /**
     * Set when the ball first lands left of 58; only from then does time advance and the timeline
     * run.
     */
    private boolean startAnimation;

    public Cinematic(GameStateManager manager) {
        super(manager);
        teleporter = new Sprite(AssetManager.playerSprite);
        ballPosition = new Vector2(108, 180);
        ballVelocity = new Vector2(0, 0);
        transition = new StateTransition(new Vector2(96, 54), "FADE");
        skipButton = new SkipButton(160, 8, 27, 15, manager);
        camera.setToOrtho(false, 192, 108);
        LevelState.currentLevel = 0;

        Levels.starCompletedLevels[0] = true;
        Levels.levelStatus[1] = true;
        AssetManager.saveGameState();
        AssetManager.music.setVolume(1f);
    }

    @Override
    public void handleInput() {
        // A click needs the press to start inside the button and the release to end inside it. The
        // release is judged at the last touched point, because touch is only updated while the
        // screen is touched.
        if (Gdx.input.isTouched()) {
            touch.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touch);
            if (!pressed) {
                pressed = true;
                if (skipButton.contains(touch))
                    skipButton.pressed = true;
            }
        } else {
            if (pressed) {
                if (skipButton.contains(touch))
                    if (skipButton.pressed)
                        skipButton.click();
                skipButton.pressed = false;
            }
            pressed = false;
        }
    }

    public void update(float dt) {
        transition.update(dt);
        // Velocity is added once per frame, not scaled by dt, so the speed of the fall follows the
        // frame rate.
        if (transition.finished)
            ballPosition.add(ballVelocity);
        // Left of 58 the ball is parked at y 46, the spot where render draws the animation frames,
        // and the landing sound plays only once.
        if (ballPosition.x < 58) {
            ballVelocity.set(0, 0);
            ballPosition.y = 46;
            rotationAngle = 0;
            if (!startAnimation) {
                AssetManager.bounce.setVolume(AssetManager.bounce.play(), 0.05f);
                startAnimation = true;
            }
        } else {
            if (transition.finished) {
                // Horizontal speed is reset and then damped each frame, which gives a constant
                // -0.245 per frame, so from x 108 it takes 205 frames to pass 58. Vertical speed
                // gains -0.1 of gravity and loses 2% each frame.
                ballVelocity.x = -0.25f;
                ballVelocity.y += -0.1f;
                ballVelocity.x *= 0.98f;
                ballVelocity.y *= 0.98f;
                if (ballPosition.y < 48) {
                    // Bounce volume is a tenth of the larger velocity component: with vx -0.245
                    // and vy -2 it plays at 0.2.
                    float xVel = Math.abs(ballVelocity.x / 10);
                    float yVel = Math.abs(ballVelocity.y / 10);
                    float velocity;
                    if (xVel > yVel)
                        velocity = ballVelocity.x / 10;
                    else
                        velocity = ballVelocity.y / 10;

                    AssetManager.bounce.setVolume(AssetManager.bounce.play(), Math.abs(velocity));
                    // Snapping y back to the floor before flipping vy keeps the next frame from
                    // finding the ball below 48 again and flipping it back.
                    ballPosition.y = 48;
                    ballVelocity.y *= -1;
                }
                // The root and the square cancel, so this is vx² + vy². render adds it to the
                // sprite's rotation every frame, so faster motion spins faster.
                rotationAngle = (float) Math.pow(Math.sqrt(Math.pow(ballVelocity.x, 2) + Math.pow(ballVelocity.y, 2)), 2);
            }
        }
        teleporter.setPosition(ballPosition.x, ballPosition.y);
        updateTimeLine();
        if (startAnimation)
            time += dt;
        camera.update();
    }

    public void render(SpriteBatch sb) {
        sb.setProjectionMatrix(camera.combined);
        sb.draw(AssetManager.level1, 30, 30);
        skipButton.render(sb);
        switch (playerState) {
            case 0:
                sb.draw(AssetManager.animation1, 58, 46);
                break;
            case 1:
                sb.draw(AssetManager.animation2, 58, 46);
                break;
            case 2:
                sb.draw(AssetManager.animation3, 58, 46);
                break;
            case 3:
                sb.draw(AssetManager.animation4, 58, 46);
                break;
            case 4:
                sb.draw(AssetManager.animation5, 58, 46);
                break;
            default:
                sb.draw(AssetManager.playerModel, 58, 46);
        }
        teleporter.rotate(rotationAngle);
        teleporter.draw(sb);
        transition.render(sb);
    }

    /**
     * Each step waits for its own delay and then resets time, so at most one step advances per
     * call: 1 s, then three steps of 0.5 s, then 0.1 s. After 0.5 s at state 5, LevelState
     * replaces this scene.
     */
    private void updateTimeLine() {
        if (time > 1.f) {
            if (playerState == 0) {
                playerState++;
                time = 0;
            }
        }
        if (time > 0.5f) {
            if (playerState == 1) {
                playerState++;
                time = 0;
            }
        }
        if (time > 0.5f) {
            if (playerState == 2) {
                playerState++;
                time = 0;
            }
        }
        if (time > 0.5f) {
            if (playerState == 3) {
                playerState++;
                time = 0;
            }
        }
        if (time > 0.1f) {
            if (playerState == 4) {
                playerState++;
                time = 0;
            }
        }
        if (time > 0.5f) {
            if (playerState == 5) {
                manager.set(new LevelState(manager));
            }
        }
    }
}
