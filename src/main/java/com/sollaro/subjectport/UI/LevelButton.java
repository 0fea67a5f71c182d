/*
 * Level-select tile for one numbered slot. It always draws the tile, then either the slot number
 * plus an optional star when Levels.levelStatus marks the slot open, or a lock when it does not.
 * Clicking an open slot plays the press sound; slot 0 opens the Cinematic state, and any other
 * slot sets LevelState.currentLevel before building a level state.
 */
package com.sollaro.subjectport.UI;

import com.sollaro.subjectport.States.Cinematic;
import com.sollaro.subjectport.States.GameStateManager;
import com.sollaro.subjectport.States.LevelState;
import com.sollaro.subjectport.Utilities.AssetManager;
import com.sollaro.subjectport.Utilities.Levels;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class LevelButton extends Button{

    /**
     * Used as the index into both Levels.levelStatus and Levels.starCompletedLevels, so it must be
     * within both arrays, and it is also the number drawn.
     */
    public int id;

    public LevelButton(int x, int y, int width, int height, GameStateManager manager, int id) {
        super(x, y, width, height, manager);
        this.id = id;
    }

    @Override
    public void render(SpriteBatch spriteBatch) {

        spriteBatch.draw(AssetManager.levelButton, bounds.x, bounds.y);

        // For an open slot, the number's x offset is 1 for two or more digits and 4 for one digit,
        // so 7 draws at x+4 and 12 at x+1.
        if(Levels.levelStatus[id]){

            //draw number of level
            if(Integer.toString(id).length() > 1) AssetManager.font.draw(spriteBatch, Integer.toString(id),bounds.x + 1, bounds.y + 12);
            else AssetManager.font.draw(spriteBatch, Integer.toString(id),bounds.x + 4, bounds.y + 12);

            //draw star
            if(Levels.starCompletedLevels[id]){
                // The star sits 5 units below the tile's y.
                spriteBatch.draw(AssetManager.levelStar, bounds.x, bounds.y - 5);
            }
        }
        else {

            //draw lock
            spriteBatch.draw(AssetManager.lockedLevel, bounds.x, bounds.y);

        }

        //button press
        if(pressed) spriteBatch.draw(AssetManager.smallButtonPress, bounds.x, bounds.y);

    }

    @Override
    public void click() {

        // Locked slots ignore clicks entirely, with no sound.
        if(Levels.levelStatus[id]) {

            super.click();
            // Slot 0 opens the Cinematic state instead of a level.
            if (id == 0) manager.set(new Cinematic(manager));
            else {
                // Slot ids run one ahead of the level counter: tile 3 sets currentLevel to 2.
                LevelState.currentLevel = id - 1;
                manager.set(new LevelState(manager));
            }

        }

    }

}
