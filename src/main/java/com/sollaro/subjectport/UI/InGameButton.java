/*
 * In-level button keyed by a BACK, RETRY or LEVELS string. BACK opens the initial menu, RETRY
 * builds a new level state, and LEVELS opens the level selector. The public enable flag gates both
 * drawing and clicking, and only BACK starts enabled, so the other ids stay hidden and inert until
 * outside code sets enable.
 */
package com.sollaro.subjectport.UI;

import com.sollaro.subjectport.States.GameStateManager;
import com.sollaro.subjectport.States.InitialMenu;
import com.sollaro.subjectport.States.LevelSelector;
import com.sollaro.subjectport.States.LevelState;
import com.sollaro.subjectport.Utilities.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class InGameButton extends Button {

    private String id;
    /**
     * Starts false for every id except BACK.
     */
    public boolean enable;

    public InGameButton(int x, int y, int width, int height, GameStateManager manager, String id){
        super(x, y, width, height, manager);
        this.id = id;

        // BACK is usable from construction; any other id needs enable set from outside.
        if(id.equals("BACK")) enable = true;
    }

    @Override
    public void render(SpriteBatch spriteBatch) {

        //Buttons
        if(enable) {
            // An unmatched id draws no face but still gets the press overlay while enabled and
            // pressed.
            if (id.equals("BACK")) spriteBatch.draw(AssetManager.backButton, bounds.x, bounds.y);
            else if (id.equals("RETRY")) spriteBatch.draw(AssetManager.retryButton, bounds.x, bounds.y);
            else if (id.equals("LEVELS")) spriteBatch.draw(AssetManager.menuButton, bounds.x, bounds.y);

            //button press
            if (pressed) spriteBatch.draw(AssetManager.inGameButtonPress, bounds.x, bounds.y);
        }

    }

    @Override
    public void click() {
        if(enable) {
            // The press sound plays before the state switch, and only when the button is enabled.
            super.click();
            if (id.equals("BACK")) {
                manager.set(new InitialMenu(manager));
            } else if (id.equals("RETRY")) manager.set(new LevelState(manager));
            else if (id.equals("LEVELS")) {
                manager.set(new LevelSelector(manager));
            }
        }
    }
}
