/*
 * Shows the closing scene. Four seconds in, a dialog box types out one line a character at a time
 * and holds it for two seconds, then the box is hidden and three seconds later InitialMenu is set.
 * Level 15 is starred and progress is saved as soon as the scene is built. time and dialogTime are
 * separate clocks, and time is reset at each scene change.
 */
package com.sollaro.subjectport.States;

import com.sollaro.subjectport.Utilities.AssetManager;
import com.sollaro.subjectport.Utilities.Levels;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class Ending extends State {

    private final String DIALOG = "Prepare the next test \nsubject...";

    private int sceneState;

    private float time;
    private float dialogTime;
    private int dialogIndex;

    /**
     * Grows by one character of DIALOG per step; render shows it only while sceneState is 1.
     */
    private String inScreenDialog = "";

    private StateTransition transition;

    private boolean endScene;
    private StateTransition creditsBack;

    public Ending(GameStateManager manager) {
        super(manager);
        transition = new StateTransition(new Vector2(96, 54), "FADE");
        camera.setToOrtho(false, 192, 108);
        creditsBack = new StateTransition(new Vector2(96, 54), "FADE_IN");
        Levels.starCompletedLevels[15] = true;

        AssetManager.saveGameState();
        AssetManager.music.setVolume(1f);
    }

    @Override
    public void handleInput() {

    }

    @Override
    public void update(float dt) {
        transition.update(dt);
        camera.update();

        if (!endScene) {
            if (time > 4 && sceneState == 0) {
                sceneState = 1;
                time = 0;
            }

            if (sceneState == 1) {
                if (dialogIndex < DIALOG.length()) {
                    // One character is added each time more than 0.08 s has passed, each with a
                    // typing sound, so the 33 characters take more than 2.64 s.
                    if (dialogTime > 0.08f) {
                        AssetManager.typing.play();
                        inScreenDialog += DIALOG.charAt(dialogIndex);
                        dialogIndex++;
                        dialogTime = 0;
                    }
                } else {
                    if (dialogTime > 2) {
                        dialogTime = 0;
                        sceneState = 3;
                        time = 0;
                    }
                }
                dialogTime += dt;
            }

            if (sceneState == 3) {
                if (time > 3) {
                    // endScene closes this branch so InitialMenu is set only once; after that,
                    // update runs only creditsBack.
                    endScene = true;
                    time = 0;
                    manager.set(new InitialMenu(manager));
                }
            }
            time += dt;
        } else {
            creditsBack.update(dt);
        }
    }

    @Override
    public void render(SpriteBatch sb) {
        sb.setProjectionMatrix(camera.combined);
        sb.draw(AssetManager.levelsBackground, 0, 0);

        if (sceneState == 1) {
            sb.draw(AssetManager.dialogBox, 14, 40);
            AssetManager.font.draw(sb, inScreenDialog, 18, 88);
        }

        if (endScene)
            creditsBack.render(sb);

        transition.render(sb);
    }
}
