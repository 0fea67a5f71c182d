package com.sollaro.subjectport.States;

import com.sollaro.subjectport.Utilities.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * State that represents the splash screen.
 */
public class SplashScreen extends State {

	private float time;

	public SplashScreen(GameStateManager gs) {
		// Uses the same 192x108 view as the game states.
		super(gs);
		// Create camera
		camera.setToOrtho(false, 192, 108);
	}

	public void update(float dt) {
		// Update camera
		camera.update();

		time += dt;
		// Switches to InitialMenu after 2 seconds. Any input is ignored until then.
		if(time > 2)
			manager.set(new InitialMenu(manager));
	}

	public void render(SpriteBatch sb) {
		// Projection matrix
		sb.setProjectionMatrix(camera.combined);

		// Draw logo
		sb.draw(AssetManager.splashScreen, 0, 0);
	}

	public void handleInput() {
	}
}
