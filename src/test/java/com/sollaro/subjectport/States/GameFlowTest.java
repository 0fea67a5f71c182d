/*
 * Drives the whole game frame by frame: the splash, the menu, the level selector and its paging,
 * the intro, throwing and landing, passing a level under the try limits, the last-level ending,
 * and reloading the save. Each test starts from the fresh game that GameTest builds, reaches its
 * screen through the clicks and frames a player would use, and reads private state by reflection.
 * Save results are checked through the "libs" preferences, using the keys "req" for progress and
 * "res" for the star flags.
 */
package com.sollaro.subjectport.States;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.sollaro.subjectport.Entities.Player;
import com.sollaro.subjectport.Entities.Warper;
import com.sollaro.subjectport.MainClass;
import com.sollaro.subjectport.UI.Button;
import com.sollaro.subjectport.UI.DisplayButton;
import com.sollaro.subjectport.UI.InGameButton;
import com.sollaro.subjectport.UI.LevelButton;
import com.sollaro.subjectport.UI.SkipButton;
import com.sollaro.subjectport.Utilities.AssetManager;
import com.sollaro.subjectport.Utilities.Levels;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

public class GameFlowTest extends GameTest {

	/**
	 * The preferences store that GameTest clears before each test, so every read here sees only
	 * what the test itself saved.
	 */
	private Preferences saved() {
		return Gdx.app.getPreferences("libs");
	}

	private List<Button> menu() {
		// At 1/60 per frame the splash lasts just under 121 frames, so the menu is on top
		// afterwards.
		frames(121);
		return ((InitialMenu) top()).buttons;
	}

	private List<LevelButton> selector() {
		click(menu().get(0));
		return field(top(), "levelButtons");
	}

	@Test
	public void startShowsTheSplashAndTwoSecondsLaterTheMenu() {
		assertInstanceOf(SplashScreen.class, top());
		frames(115);
		assertInstanceOf(SplashScreen.class, top());
		frames(6);
		assertInstanceOf(InitialMenu.class, top());
	}

	@Test
	public void menuButtonsOpenTheSelectorTheAddressesAndExit() {
		List<Button> buttons = menu();
		Application app = Gdx.app;
		Net net = Gdx.net;
		try {
			// The spy wraps the real application so the call to exit can be checked, and the
			// mocked Net records the opened addresses. The finally block puts both globals back
			// for the rest of the run.
			Gdx.app = spy(app);
			Gdx.net = mock(Net.class);
			click(buttons.get(2));
			click(buttons.get(3));
			verify(Gdx.net).openURI("https://dev.example");
			verify(Gdx.net).openURI("https://twitter.com/example_dev");
			assertInstanceOf(InitialMenu.class, top());
			click(buttons.get(1));
			verify(Gdx.app).exit();
		} finally {
			Gdx.app = app;
			Gdx.net = net;
		}
		click(buttons.get(0));
		assertInstanceOf(LevelSelector.class, top());
	}

	@Test
	public void selectorOpensOpenTilesAndSlidesItsPages() {
		List<LevelButton> tiles = selector();
		State selector = top();
		// Only tile 0 is open on a fresh start, so clicking tile 1 leaves the selector on top.
		click(tiles.get(1));
		assertSame(selector, top());

		click(field(selector, "nextButtonRight"));
		frames(40);
		// After 40 frames the second page has slid fully in: its first tile, tile 8, takes the 41
		// where tile 0 stood, and every tile has moved 160 to the left.
		assertEquals(41, tiles.get(8).bounds.x);
		assertEquals(41 - 160, tiles.get(0).bounds.x);
		click(field(selector, "nextButtonLeft"));
		frames(40);
		assertEquals(41, tiles.get(0).bounds.x);
		assertEquals(41 + 160, tiles.get(8).bounds.x);

		click(field(selector, "backButton"));
		assertInstanceOf(InitialMenu.class, top());
		click(((InitialMenu) top()).buttons.get(0));
		// Opening tile 3 directly skips earning it. The selector is new after the round trip
		// through the menu, so its tile list is read again.
		Levels.levelStatus[3] = true;
		tiles = field(top(), "levelButtons");
		click(tiles.get(3));
		assertInstanceOf(LevelState.class, top());
		// Tile 3 starts level 2, one below the tile number.
		assertEquals(2, LevelState.currentLevel);
	}

	@Test
	public void introOpensTileOneAndSkipStartsTheFirstLevel() {
		// A leftover level number shows that skipping the intro always starts level 0.
		LevelState.currentLevel = 5;
		click(selector().get(0));
		assertTrue(Levels.levelStatus[1]);
		// Watching the intro saves progress 1 and marks a star on tile 0, as the saved star string
		// shows.
		assertEquals(1, saved().getInteger("req"));
		assertTrue(saved().getString("res").startsWith("true/false/"));

		SkipButton skip = field(top(), "skipButton");
		click(skip);
		assertInstanceOf(LevelState.class, top());
		assertEquals(0, LevelState.currentLevel);
	}

	@Test
	public void aThrowFliesLandsAndLocksAndTheButtonsRestartOrLeave() {
		LevelState level = play(0);
		Player player = field(level, "player");
		frames(2);
		throwPlayer(-20, -30);
		// Each throw adds one try.
		assertEquals(1, LevelState.tries);
		assertFalse(player.locked);
		until(() -> player.locked && player.finishedAnimating, 600);
		// The player rests 0.1 above the floor top at 16, the same offset the collision tests
		// show.
		assertEquals(16.1f, player.position.y, 0.01f);
		assertTrue(player.position.x > 32);

		InGameButton retry = field(level, "retryButton");
		click(retry);
		assertNotSame(level, top());
		// Retry builds a new level and sets the try count back to 0.
		assertEquals(0, LevelState.tries);
		frames(2);
		click(field(top(), "menuButton"));
		assertInstanceOf(LevelSelector.class, top());
	}

	private LevelState finishFirstLevel(int earlierTries) {
		LevelState level = play(0);
		frames(2);
		LevelState.tries = earlierTries;
		// This drag lands the player in the goal of level 0. The wait then runs until the level
		// reports finishedLevel and its saveGameData flag turns true, so the save has been written
		// before the test checks it.
		throwPlayer(-69, 31);
		Warper goal = field(level, "goal");
		until(() -> goal.finishedLevel, 600);
		until(() -> field(level, "saveGameData"), 600);
		return level;
	}

	@Test
	public void passingWithinTheThresholdsOpensTheNextTileAndSetsTheStar() {
		LevelState level = finishFirstLevel(0);
		assertTrue(Levels.levelStatus[2]);
		assertTrue(Levels.starCompletedLevels[1]);
		assertEquals(2, saved().getInteger("req"));
		// Tile 1 now carries the star and the saved progress is 2.
		assertTrue(saved().getString("res").startsWith("false/true/false/"));

		click(field(level, "nextDisplay"));
		assertInstanceOf(LevelState.class, top());
		assertEquals(1, LevelState.currentLevel);
	}

	@Test
	public void passingPastTheUnlockThresholdLeavesNextOff() {
		// The throw makes unlockThreshold + 1 tries, one past the limit, so nothing opens and the
		// next button stays disabled.
		LevelState level = finishFirstLevel(Levels.unlockThreshold[0]);
		DisplayButton next = field(level, "nextDisplay");
		assertTrue(next.disabled);
		assertFalse(Levels.levelStatus[2]);
		assertFalse(Levels.starCompletedLevels[1]);
		click(next);
		assertSame(level, top());

		click(field(level, "retryDisplay"));
		assertNotSame(level, top());
		assertEquals(0, LevelState.currentLevel);
		// With starThreshold + 1 tries the next tile opens but no star is set.
		level = finishFirstLevel(Levels.starThreshold[0]);
		assertTrue(Levels.levelStatus[2]);
		assertFalse(Levels.starCompletedLevels[1]);
		click(field(level, "menuDisplay"));
		assertInstanceOf(LevelSelector.class, top());
	}

	@Test
	public void touchingAQueuerInTheLastLevelPlaysTheEndingAndReturnsToTheMenu() {
		play(14);
		frames(2);
		throwPlayer(-56, 50);
		until(() -> top() instanceof Ending, 600);
		// Passing the last level stars tile 15, the last entry of the saved star string.
		assertTrue(Levels.starCompletedLevels[15]);
		assertTrue(saved().getString("res").endsWith("/true/"));
		until(() -> top() instanceof InitialMenu, 1200);
	}

	@Test
	public void savedProgressIsReadBackAtTheNextStart() {
		Levels.levelStatus[1] = Levels.levelStatus[2] = true;
		Levels.starCompletedLevels[2] = true;
		AssetManager.saveGameState();

		// A new MainClass reads the save back. The open flags above tile 2 stay closed because
		// load rebuilds them only up to the saved progress.
		game = new MainClass();
		game.create();
		assertTrue(Levels.levelStatus[2]);
		assertFalse(Levels.levelStatus[3]);
		assertTrue(Levels.starCompletedLevels[2]);
		assertFalse(Levels.starCompletedLevels[1]);
	}
}
