/*
 * Draws the exit texture, with the wide press overlay while pressed, and on click asks the libGDX
 * application to quit.
 */
package com.sollaro.subjectport.UI;

import com.sollaro.subjectport.States.GameStateManager;
import com.sollaro.subjectport.Utilities.AssetManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ExitButton extends Button {
    public ExitButton(int x, int y, int width, int height, GameStateManager manager) {
        super(x, y, width, height, manager);
    }

    @Override
    public void render(SpriteBatch spriteBatch) {

        spriteBatch.draw(AssetManager.exitButton, bounds.x, bounds.y);
        if(pressed) spriteBatch.draw(AssetManager.bigButtonPress, bounds.x, bounds.y);
    }

    @Override
    public void click() {

        // Does not call super.click(), so no press sound plays before the quit request.
        Gdx.app.exit();

    }
}
