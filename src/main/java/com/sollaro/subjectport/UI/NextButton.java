/*
 * Arrow button drawn facing left or right according to its direction string. Clicking changes no
 * state itself; it plays the slide sound and raises the public move flag, and the actual paging is
 * left to whatever reads move. The disable flag blocks clicks and keeps the press overlay drawn.
 */
package com.sollaro.subjectport.UI;

import com.sollaro.subjectport.States.GameStateManager;
import com.sollaro.subjectport.Utilities.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class NextButton extends Button {

    public boolean move;
    /**
     * While true, clicks are ignored and the press overlay is always drawn.
     */
    public boolean disable;
    private String direction;

    public NextButton(int x, int y, int width, int height, GameStateManager manager, String direction) {
        super(x, y, width, height, manager);
        this.direction = direction;
    }

    @Override
    public void render(SpriteBatch spriteBatch) {

        // Any direction other than exactly "left" draws the right-hand arrow.
        if(direction.equals("left")){

            spriteBatch.draw(AssetManager.nextLeft, bounds.x, bounds.y);
            if(pressed || disable)spriteBatch.draw(AssetManager.nextPressLeft, bounds.x, bounds.y);

        }
        else {
            spriteBatch.draw(AssetManager.nextRight, bounds.x, bounds.y);
            if(pressed || disable) spriteBatch.draw(AssetManager.nextPressRight, bounds.x, bounds.y);
        }
    }

    @Override
    public void click() {

        if(!disable){
            AssetManager.slide.play();
            // This class never clears move; it stays true after this call.
            move = true;
        }
    }
}
