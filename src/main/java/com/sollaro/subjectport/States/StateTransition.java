/*
 * Plays one of three transitions chosen by the mode string. "CURTAIN" slides an image diagonally
 * away, "FADE" fades a sprite out, and "FADE_IN" fades one in. Callers call update and then render
 * every frame. Render is what sets finished when the end is reached, after which update does
 * nothing.
 */
package com.sollaro.subjectport.States;

import com.sollaro.subjectport.Utilities.AssetManager;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

/**
 * Class that represents particular state transitions.
 */
public class StateTransition {

	public boolean finished;

	private Vector2 position;
	private float time;
	private String mode;

	// Fade transition variables
	private Sprite curtain;
	private float alpha;
	private float alphaReduction;
	private boolean playSound;

	/**
	 * Curtain and Fade screens.
	 * @param mode "CURTAIN", "FADE", "FADE_IN".
	 */
	public StateTransition(Vector2 position, String mode) {

		// The curtain starts 92 left of and 192 below the given point, then moves 3 right-to-left
		// and 3 up per frame.
		this.position = new Vector2(position.x - 92, position.y - 192);

		this.mode = mode;

		// Fade out transitions
		if(mode.equals("FADE")) {
			curtain = new Sprite(AssetManager.curtainScreen);
			alpha = 1f;
			// Alpha changes by 0.01 per frame, so a full fade takes about 100 frames after the
			// 0.4-second delay.
			alphaReduction = 0.01f;
			curtain.setPosition(0, 0);
		}
		// Fade in transitions
		if(mode.equals("FADE_IN")) {
			curtain = new Sprite(AssetManager.curtainScreen);
			alpha = 0f;
			curtain.setAlpha(alpha);
			alphaReduction = 0.01f;
			// The offsets of half the 192x108 view centre the sprite on the given point.
			curtain.setPosition(position.x - 96, position.y - 54);
		}
		playSound = true;
	}

	public void update(float dt) {
		if(!finished) {
            // Play sound
            if(playSound && mode.equals("CURTAIN")) {
                AssetManager.transitionSound.play();
                playSound = false;
			}

			if(mode.equals("FADE")) {
				if(time > 0.4f) {
					// Control fade alpha
					curtain.setAlpha(alpha);
					alpha -= alphaReduction;
				}
				else time += dt;
			}
			else if(mode.equals("CURTAIN")) {
				// Movement of curtain transition
				position.y += 3;
				position.x -= 3;
			}
			else if(mode.equals("FADE_IN")) {
				if(time > 0.4f) {
					// Control fade alpha
					curtain.setAlpha(alpha);
					alpha += alphaReduction;
				}
				else time += dt;
			}
		}
	}

	public void render(SpriteBatch sb) {

		if(!finished) {
            // Out-bound conditions for transitions
            if(mode.equals("FADE")) {
                if(alpha < 0) finished = true;
                else curtain.draw(sb);
            }
            else if(mode.equals("CURTAIN")) {
                // Starting from x - 92, the curtain needs (x + 108) / 3 frames to pass -200.
                if(position.x < -200) finished = true;
                else sb.draw(AssetManager.transition, position.x, position.y);
            }
		}
		// Fade in state transition
		if(mode.equals("FADE_IN")) {
			// Drawing continues after finished, so the screen stays covered until the state
			// changes.
			if(alpha > 1) finished = true;
			curtain.draw(sb);
		}
	}
}
