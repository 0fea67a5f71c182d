/*
 * Main menu: draws the title screen and four buttons on a 192x108 camera, and fires a button when
 * a touch both starts and ends inside it. Music is lowered to half volume here.
 */
package com.sollaro.subjectport.States;

import com.sollaro.subjectport.UI.Button;
import com.sollaro.subjectport.UI.ExitButton;
import com.sollaro.subjectport.UI.StartButton;
import com.sollaro.subjectport.UI.TwitterButton;
import com.sollaro.subjectport.UI.WebsiteButton;
import com.sollaro.subjectport.Utilities.AssetManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class InitialMenu extends State {

    /**
     * True while a touch is held; its change from false to true marks the frame on which a press
     * begins.
     */
    public boolean pressed;

    public ArrayList<Button> buttons;

    public InitialMenu(GameStateManager manager) {
        super(manager);
        buttons = new ArrayList<>();
        camera.setToOrtho(false, 192, 108);
        buttons.add(new StartButton(154, 54, 32, 16, manager));
        buttons.add(new ExitButton(154, 30, 32, 16, manager));
        buttons.add(new WebsiteButton(154, 8, 14, 14, manager));
        buttons.add(new TwitterButton(172, 8, 14, 14, manager));
        AssetManager.music.setVolume(0.5f);
    }

    @Override
    public void handleInput() {
        if (Gdx.input.isTouched()) {
            touch.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touch);
            if (!pressed) {
                pressed = true;
                for (int i = 0; i < buttons.size(); i++) {
                    if (buttons.get(i).contains(touch))
                        buttons.get(i).pressed = true;
                }
            }
        } else {
            // On release every button's pressed flag is cleared, so a press that slid off a button
            // does not carry over to the next touch.
            if (pressed) {
                for (int i = 0; i < buttons.size(); i++) {
                    if (buttons.get(i).pressed)
                        if (buttons.get(i).contains(touch))
                            buttons.get(i).click();
                    buttons.get(i).pressed = false;
                }
            }
            pressed = false;
        }
    }

    @Override
    public void update(float dt) {
        camera.update();
    }

    @Override
    public void render(SpriteBatch sb) {
        sb.setProjectionMatrix(camera.combined);
        sb.draw(AssetManager.initialScreen, 0, 0);
        // Draws the first four buttons, which are all the buttons the constructor adds.
        for (int i = 0; i < 4; i++) {
            buttons.get(i).render(sb);
        }
    }
}
