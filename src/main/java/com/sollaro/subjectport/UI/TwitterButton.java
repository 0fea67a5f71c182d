/*
 * Small link button that draws its icon with the small press overlay. On click it asks libGDX to
 * open a fixed web address, without playing the press sound or changing the game state.
 */
package com.sollaro.subjectport.UI;

import com.sollaro.subjectport.States.GameStateManager;
import com.sollaro.subjectport.Utilities.AssetManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class TwitterButton extends Button {
    public TwitterButton(int x, int y, int width, int height, GameStateManager manager){
        super(x, y, width, height, manager);
    }

    @Override
    public void render(SpriteBatch spriteBatch){

        spriteBatch.draw(AssetManager.twitterButton, bounds.x, bounds.y);
        if(pressed) spriteBatch.draw(AssetManager.smallButtonPress, bounds.x, bounds.y);

    }

    @Override
    public void click() {

        // super.click() is not called, so no sound plays, and the game stays in its current state
        // while the address opens.
        Gdx.net.openURI("https://twitter.com/example_dev");


    }

}
