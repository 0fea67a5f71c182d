/*
 * Draws the skip texture with its own press overlay. On click it plays the press sound and
 * replaces the current state with a new LevelState through the manager.
 */
package com.sollaro.subjectport.UI;

import com.sollaro.subjectport.States.GameStateManager;
import com.sollaro.subjectport.States.LevelState;
import com.sollaro.subjectport.Utilities.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SkipButton extends Button {

    public SkipButton(int x, int y, int width, int height, GameStateManager manager) {
        super(x, y, width, height, manager);
    }

    @Override
    public void render(SpriteBatch spriteBatch) {

        spriteBatch.draw(AssetManager.skipButton, bounds.x, bounds.y);
        if(pressed)spriteBatch.draw(AssetManager.skipButtonPress, bounds.x, bounds.y);

    }

    @Override
    public void click() {
        super.click();
        // The new state uses whatever LevelState.currentLevel already holds, because nothing here
        // sets it.
        manager.set(new LevelState(manager));
    }
}
