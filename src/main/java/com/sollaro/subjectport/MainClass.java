/*
 * Boots the libGDX game. create loads the assets, builds the state stack and pushes a splash
 * screen. Each render clears the screen, updates the stack with the frame's delta time, then draws
 * the states inside one SpriteBatch begin/end pair. dispose frees the assets and the batch.
 */
package com.sollaro.subjectport;

import com.sollaro.subjectport.States.GameStateManager;
import com.sollaro.subjectport.States.SplashScreen;
import com.sollaro.subjectport.Utilities.AssetManager;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class MainClass extends ApplicationAdapter {

	public static final String TITLE = "Subject Port";
	public static final int WIDTH = 640;
	public static final int HEIGHT = 360;

	private GameStateManager manager;
	private SpriteBatch graphics;

	@Override
	public void create () {

		AssetManager.load();
		manager = new GameStateManager();
		graphics = new SpriteBatch();

		Gdx.gl.glClearColor(18.0f/255.0f, 17.0f/255.0f, 25.0f/255.0f, 1);

		manager.push(new SplashScreen(manager));

	}

	@Override
	public void render () {

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// The update runs before drawing, so each frame shows the result of that frame's update.
		manager.update(Gdx.graphics.getDeltaTime());

		graphics.begin();
		manager.render(graphics);
		graphics.end();

	}
	
	@Override
	public void dispose () {
		AssetManager.dispose();
		graphics.dispose();
	}

}
