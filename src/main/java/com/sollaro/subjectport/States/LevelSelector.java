/*
 * Level select screen with sixteen level buttons on two pages of eight. The pages are switched by
 * sliding every button 160 units. The constructor places page two 160 units right of page one.
 * While an arrow's move flag is set, update shifts every button's bounds.x by five units per
 * frame, then records the page reached in state. handleInput clicks a button only if the touch
 * both began and ended inside it.
 */
package com.sollaro.subjectport.States;

import com.sollaro.subjectport.UI.InGameButton;
import com.sollaro.subjectport.UI.LevelButton;
import com.sollaro.subjectport.UI.NextButton;
import com.sollaro.subjectport.Utilities.AssetManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class LevelSelector extends State {

    /**
     * Ids 0 to 7 form page one and ids 8 to 15 page two, in list order.
     */
    private ArrayList<LevelButton> levelButtons;
    private NextButton nextButtonRight;
    private NextButton nextButtonLeft;
    private InGameButton backButton;


    private boolean pressed;

    /**
     * Current page, 0 for the first and 1 for the second; update uses it to disable the arrow that
     * would leave the range.
     */
    private int state;

    public LevelSelector(GameStateManager manager) {
        super(manager);
        state = 0;
        // A grid of four columns by two rows in camera units. Page two reuses it shifted by 160,
        // which places it past the right edge.
        int[][] buttonPositions = {
                {41, 68}, {73, 68}, {105, 68}, {137, 68},
                {41, 26}, {73, 26}, {105, 26}, {137, 26}
        };
        levelButtons = new ArrayList<>();
        for (int i = 0; i < buttonPositions.length; i++)
            levelButtons.add(new LevelButton(buttonPositions[i][0], buttonPositions[i][1],14, 14, manager, i));

        for (int i = 0; i < buttonPositions.length; i++)
            levelButtons.add(new LevelButton(buttonPositions[i][0] + 160, buttonPositions[i][1],14, 14, manager, i + 8));

        nextButtonLeft = new NextButton(9, 47, 14, 14, manager, "left");
        nextButtonRight = new NextButton(169, 47, 14, 14, manager, "right");
        backButton = new InGameButton(8, 88, 12, 12, manager, "BACK");
        camera.setToOrtho(false, 192, 108);
    }

    @Override
    public void handleInput() {
        if (Gdx.input.isTouched()) {
            touch.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touch);
            if (!pressed) {
                pressed = true;
                for (int i = 0; i < levelButtons.size(); i++) {
                    if (levelButtons.get(i).contains(touch))
                        levelButtons.get(i).pressed = true;
                }
                if (nextButtonRight.contains(touch))
                    nextButtonRight.pressed = true;
                if (nextButtonLeft.contains(touch))
                    nextButtonLeft.pressed = true;
                if (backButton.contains(touch))
                    backButton.pressed = true;
            }
        } else {
            if (pressed) {
                for (int i = 0; i < levelButtons.size(); i++) {
                    if (levelButtons.get(i).pressed)
                        if (levelButtons.get(i).contains(touch)) {
                            levelButtons.get(i).click();
                        }
                    levelButtons.get(i).pressed = false;
                }
                // touch still holds the last pressed point, so the release is judged where the
                // finger left the screen.
                if (nextButtonRight.contains(touch))
                    if (nextButtonRight.pressed)
                        nextButtonRight.click();
                if (nextButtonLeft.contains(touch))
                    if (nextButtonLeft.pressed)
                        nextButtonLeft.click();
                if (backButton.contains(touch))
                    if (backButton.pressed)
                        backButton.click();
                nextButtonRight.pressed = false;
                nextButtonLeft.pressed = false;
                backButton.pressed = false;
            }
            pressed = false;
        }
    }

    @Override
    public void update(float dt) {
        camera.update();

        // The arrow pointing out of range is disabled. During a slide, the move block below also
        // disables the other arrow, because it runs after this block on every frame.
        if (state == 0) {
            nextButtonLeft.disable = true;
            nextButtonRight.disable = false;
        } else {
            nextButtonRight.disable = true;
            nextButtonLeft.disable = false;
        }

        // The stop check runs before the shift, so the button still moves on the stopping frame.
        // Id 8 starts at 201, is checked at 46 on the 32nd frame and ends at 41, exactly 160 to
        // the left in its page-one slot.
        if (nextButtonRight.move) {
            for (int i = 0; i < levelButtons.size(); i++) {
                if (levelButtons.get(i).id == 8)
                    if (levelButtons.get(i).bounds.x <= 49) {
                        nextButtonRight.move = false;
                        state = 1;
                        break;
                    }
            }
            if (!nextButtonRight.disable)
                nextButtonRight.disable = true;

            for (int i = 0; i < levelButtons.size(); i++)
                levelButtons.get(i).bounds.x -= 5;
        }
        // The same in reverse: after a right slide, id 0 sits at -119, is checked at 36 on the
        // 32nd frame and ends at 41.
        if (nextButtonLeft.move) {
            for (int i = 0; i < levelButtons.size(); i++)
                if (levelButtons.get(i).id == 0)
                    if (levelButtons.get(i).bounds.x >= 36) {
                        nextButtonLeft.move = false;
                        state = 0;
                        break;
                    }
            if (!nextButtonLeft.disable)
                nextButtonLeft.disable = true;

            for (int i = 0; i < levelButtons.size(); i++)
                levelButtons.get(i).bounds.x += 5;
        }
    }

    @Override
    public void render(SpriteBatch sb) {
        sb.setProjectionMatrix(camera.combined);
        sb.draw(AssetManager.levelsBackground, 0, 0);
        for (int i = 0; i < levelButtons.size(); i++)
            levelButtons.get(i).render(sb);
        nextButtonLeft.render(sb);
        nextButtonRight.render(sb);
        backButton.render(sb);
    }
}
