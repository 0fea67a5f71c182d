/*
 * Abstract base for on-screen buttons. It holds a hit rectangle, the state manager that subclasses
 * use to switch screens, and a pressed flag that subclasses draw as an overlay. The caller tests a
 * touch with contains and then calls click, and each subclass supplies its own render.
 */
package com.sollaro.subjectport.UI;

import com.sollaro.subjectport.States.GameStateManager;
import com.sollaro.subjectport.Utilities.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public abstract class Button {

    /**
     * Serves as both the hit area and the draw position, since every render draws at its x and y.
     */
    public Rectangle bounds;
    public GameStateManager manager;
    /**
     * Nothing in this class sets it; render implementations draw a press overlay while it is true.
     */
    public boolean pressed;

    public Button(int x, int y, int width, int height, GameStateManager manager){

        bounds = new Rectangle(x, y, width, height);
        this.manager = manager;

    }

    /**
     * The default click only plays the shared press sound, so subclasses call super.click() when
     * they want that sound.
     */
    public void click(){AssetManager.press.play();}
    /**
     * Only x and y are tested, so the touch point must already be in the same coordinate space as
     * bounds.
     */
    public boolean contains(Vector3 touch){return bounds.contains(touch.x, touch.y); }
    public abstract void render(SpriteBatch spriteBatch);

}
