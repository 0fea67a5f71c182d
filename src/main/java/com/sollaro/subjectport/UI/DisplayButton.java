/*
 * Result-screen button whose face and action are picked by a string id of MENU, RETRY or NEXT.
 * MENU opens the level selector, RETRY builds a fresh level state, and NEXT raises the shared
 * level counter before building one. The public disabled flag blocks clicks and also keeps the
 * press overlay drawn.
 */
package com.sollaro.subjectport.UI;

import com.sollaro.subjectport.States.GameStateManager;
import com.sollaro.subjectport.States.LevelSelector;
import com.sollaro.subjectport.States.LevelState;
import com.sollaro.subjectport.Utilities.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class DisplayButton extends Button {

    /**
     * Compared with equals against exact upper-case strings, so any other id draws no face and
     * does nothing on click.
     */
    private String id;
    public boolean disabled;

    public DisplayButton(int x, int y, int width, int height, GameStateManager manager, String id){
        super(x, y, width, height, manager);
        this.id = id;
    }

    @Override
    public void render(SpriteBatch spriteBatch) {

        //display buttons
        if(id.equals("MENU")) spriteBatch.draw(AssetManager.menuDisplayButton, bounds.x, bounds.y);
        else if(id.equals("RETRY")) spriteBatch.draw(AssetManager.retryDisplayButton, bounds.x, bounds.y);
        else if(id.equals("NEXT")) spriteBatch.draw(AssetManager.nextDisplayButton, bounds.x, bounds.y);


        //button press
        if(pressed || disabled) spriteBatch.draw(AssetManager.displayButtonPress, bounds.x, bounds.y);

    }


    @Override
    public void click() {

        if(!disabled){
            if(id.equals("MENU")) {
                // Only the MENU branch plays the base press sound.
                super.click();
                manager.set(new LevelSelector(manager));
            }
            else if(id.equals("RETRY")) manager.set(new LevelState(manager));
            else if(id.equals("NEXT")) {
                
                // The static counter is raised before the new LevelState is set, so a value of 2
                // is already 3 when that state is created.
                LevelState.currentLevel ++;
                manager.set(new LevelState(manager));
                
            }
        }
    }
}
