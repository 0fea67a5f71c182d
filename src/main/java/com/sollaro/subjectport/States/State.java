package com.sollaro.subjectport.States;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

/**
 * Superclass for every implemented state.
 *
 */
public abstract class State {

	// Game State Manager
	protected GameStateManager manager;

	// Camera
	protected OrthographicCamera camera;

    // Touch vector
    protected Vector3 touch;

	public State(GameStateManager gs) {
		this.manager = gs;
		// Creates a new camera
		camera = new OrthographicCamera();
        // Creates new touch vector
        touch = new Vector3();

	}

	public abstract void handleInput();
	public abstract void update(float dt);
	public abstract void render(SpriteBatch sb);
}
