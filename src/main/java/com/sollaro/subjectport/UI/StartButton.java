/*
 * Main-menu start button that draws the start texture with the wide press overlay while pressed.
 * On click it plays the press sound and switches the manager to the level selector.
 */
package com.sollaro.subjectport.UI;

import com.sollaro.subjectport.States.GameStateManager;
import com.sollaro.subjectport.States.LevelSelector;
import com.sollaro.subjectport.Utilities.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class StartButton extends Button {
    public StartButton(int x, int y, int width, int height, GameStateManager manager) {
        super(x, y, width, height, manager);
    }

    @Override
    public void render(SpriteBatch spriteBatch) {

        spriteBatch.draw(AssetManager.startButton, bounds.x, bounds.y);
        if(pressed) spriteBatch.draw(AssetManager.bigButtonPress, bounds.x, bounds.y);
    }

    @Override
    public void click() {
        // The sound plays first, then the state switch replaces the current screen.
        super.click();
        manager.set(new LevelSelector(manager));
    }
}
