/*
 * Starts one headless libGDX application for the whole test run and replaces GL, graphics and
 * input with Mockito mocks, so game code can build its shaders and be fed touches without a
 * screen. Before each test the saved preferences are cleared and a new MainClass is created, and
 * each step then calls MainClass.render directly through frames. The touch helpers turn world
 * points into mocked screen touches through the top state's camera, and reflection lets the tests
 * read private fields of states and entities.
 */
package com.sollaro.subjectport.States;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.sollaro.subjectport.Entities.Player;
import com.sollaro.subjectport.MainClass;
import com.sollaro.subjectport.UI.Button;
import org.junit.jupiter.api.BeforeEach;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.Stack;
import java.util.function.BooleanSupplier;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

/**
 * Runs the game headless with a mocked GL and input, frame by frame as MainClass.render does.
 */
public abstract class GameTest {

	/**
	 * Static because the mock is installed once, in the static block, and shared by all tests.
	 */
	protected static Input input;
	protected MainClass game;

	static {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// No render loop of its own: the tests call render.
		config.updatesPerSecond = -1;
		// The mocks are assigned after the headless application is built, because building it
		// installs the backend's own globals.
		new HeadlessApplication(new ApplicationAdapter() {}, config);

		GL20 gl = mock(GL20.class);
		// Returning ID 1 and writing 1 into each queried status buffer makes every shader compile
		// and program link look successful.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;

		Gdx.graphics = mock(Graphics.class);
		// A fixed size and a delta of 1/60 make each frame equal 1/60 of a second, so frame counts
		// map to time: 120 frames make two seconds.
		when(Gdx.graphics.getWidth()).thenReturn(MainClass.WIDTH);
		when(Gdx.graphics.getHeight()).thenReturn(MainClass.HEIGHT);
		when(Gdx.graphics.getDeltaTime()).thenReturn(1 / 60f);

		input = mock(Input.class);
		Gdx.input = input;
	}

	@BeforeEach
	public void startGame() {
		Gdx.app.getPreferences("libs").clear();
		// The input mock is shared, so a touch left held by an earlier test is released here.
		when(input.isTouched()).thenReturn(false);
		// currentLevel is static and outlives each game, so it is reset before the next game is
		// created.
		LevelState.currentLevel = 0;
		game = new MainClass();
		game.create();
	}

	protected State top() {
		GameStateManager manager = field(game, "manager");
		Stack<State> states = field(manager, "states");
		return states.peek();
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		try {
			// getDeclaredField looks only at the object's own runtime class, so a field declared
			// in a superclass fails with an AssertionError.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	protected void frames(int count) {
		for (int i = 0; i < count; i++)
			game.render();
	}

	// Holds the finger on a world point of the state on top, as seen through its camera.
	protected void hold(float x, float y) {
		Vector3 screen = top().camera.project(new Vector3(x, y, 0));
		when(input.isTouched()).thenReturn(true);
		when(input.getX()).thenReturn(Math.round(screen.x));
		// Touch y counts down from the top of the window, so the projected y is flipped. For
		// example, screen y 0 becomes HEIGHT.
		when(input.getY()).thenReturn(Math.round(MainClass.HEIGHT - screen.y));
		frames(1);
	}

	protected void release() {
		when(input.isTouched()).thenReturn(false);
		frames(1);
	}

	protected void click(Button button) {
		hold(button.bounds.x + button.bounds.width / 2, button.bounds.y + button.bounds.height / 2);
		release();
	}

	// Runs frames until the condition holds, failing after the given number.
	protected void until(BooleanSupplier condition, int maxFrames) {
		// The condition is tested before each frame, so no frame runs if it already holds.
		for (int i = 0; i < maxFrames && !condition.getAsBoolean(); i++)
			frames(1);
		assertTrue(condition.getAsBoolean(), "not reached in " + maxFrames + " frames");
	}

	// Opens a level as a level tile does.
	protected LevelState play(int level) {
		LevelState.currentLevel = level;
		GameStateManager manager = field(game, "manager");
		// set replaces the top state instead of pushing one, so the level goes where the selector
		// or the current level was.
		manager.set(new LevelState(manager));
		return (LevelState) top();
	}

	// Presses on the player of the level on top, drags by (dx, dy) and lets go.
	protected void throwPlayer(float dx, float dy) {
		Player player = field(top(), "player");
		// Presses 4 units in from the player's position on each axis.
		Vector2 centre = new Vector2(player.position.x + 4, player.position.y + 4);
		hold(centre.x, centre.y);
		// The drag point is held for ten frames before release, so the game sees a held drag and
		// not a tap.
		for (int i = 0; i < 10; i++)
			hold(centre.x + dx, centre.y + dy);
		release();
	}
}
