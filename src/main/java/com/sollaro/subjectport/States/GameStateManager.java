package com.sollaro.subjectport.States;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Stack;

/**
 * Holds the states; only the one on top is updated and drawn.
 */
public class GameStateManager {

	private Stack<State> states;

	public GameStateManager() {
		states = new Stack<>();
	}

	public void push(State state) {
		states.push(state);
	}

	// Replaces the top state.
	public void set(State state) {
		states.pop();
		states.push(state);
	}

	// No state reads its own input, so the manager does it before each update.
	public void update(float dt) {
		states.peek().handleInput();
		states.peek().update(dt);
	}

	public void render(SpriteBatch sb) {
		states.peek().render(sb);
	}
}
