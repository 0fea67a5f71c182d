/*
 * Runs one playable level. The constructor builds the level from its character grid. Each frame,
 * handleInput turns touches into a player launch or button presses, update moves the player,
 * resolves collisions, places the camera and buttons and advances the goal, and render draws
 * everything. Once goal.finishedLevel is set, touches go to the result panel instead, and
 * updateEndScreen slides it in, records unlock and star results from tries, and saves them once.
 * While Player.queueEnding is set, input is ignored, the camera freezes at lastPosition, and a
 * fade-in leads to the Ending state.
 */
package com.sollaro.subjectport.States;

import com.sollaro.subjectport.Entities.Bouncer;
import com.sollaro.subjectport.Entities.Player;
import com.sollaro.subjectport.Entities.Queuer;
import com.sollaro.subjectport.Entities.Rectangle;
import com.sollaro.subjectport.Entities.Sticky;
import com.sollaro.subjectport.Entities.Warper;
import com.sollaro.subjectport.UI.DisplayButton;
import com.sollaro.subjectport.UI.InGameButton;
import com.sollaro.subjectport.Utilities.AssetManager;
import com.sollaro.subjectport.Utilities.Levels;
import com.sollaro.subjectport.Utilities.MapOptimizer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

/**
 * State that represents the logic of a given level.
 * It's also the most important state in the game.
 *
 */
public class LevelState extends State {

	// Current level and number of tries
	public static int currentLevel = 0;
	/**
	 * Reset to zero by every new LevelState and compared on the end screen against the level's
	 * star and unlock thresholds.
	 */
	public static int tries = 0;

	// Check if everything is loaded
	private boolean loaded;

	// Game objects
	private Player player;
	private ArrayList<Rectangle> platforms;
	private Warper goal;
	private StateTransition transition;

	// Buttons during gameplay
	private InGameButton retryButton;
	private InGameButton menuButton;

	// Victory related variables
	private boolean endingStarted;

	// Results display
	private Vector2 lastPosition;
	private Vector2 displayPosition;
	private boolean animatingDisplay;
	private DisplayButton menuDisplay;
	private DisplayButton retryDisplay;
	private DisplayButton nextDisplay;
	private boolean lockNextLevel;
	private boolean lockStarLevel;
	private Vector2 pointerPosition;
	private Vector2 pointerTargetPosition;
	private boolean saveGameData;
	private float time;
	private StateTransition transitionEnd;

	public LevelState(GameStateManager gs) {
		super(gs);

		// Get player instance
		player = Player.getInstance();

		// Generate level
		String[] levelPlatforms = Levels.getLevel(currentLevel);
		// The optimizer supplies the plain platforms, and the special tiles are appended to the
		// same list below so that one collision loop covers both.
		platforms = MapOptimizer.optimize(levelPlatforms);

		// Add platforms to the level
		for (int y = 0; y < levelPlatforms.length; y++)
			for (int x = 0; x < levelPlatforms[0].length(); x++)
				switch(levelPlatforms[y].charAt(x)) {
					case 'x':
						// Grid row 0 is the top line of text, but y grows upward, so rows are
						// flipped. With a 10-row grid, row 0 maps to y = 160 - 0 - 16 = 144, the
						// top tile row.
						platforms.add(new Bouncer( x * 16, levelPlatforms.length * 16 - y * 16 - 16, 16, 16));
						break;
					case 'o':
						platforms.add(new Sticky( x * 16, levelPlatforms.length * 16 - y * 16 - 16, 16, 16));
						break;
					case '=':
						platforms.add(new Queuer( x * 16, levelPlatforms.length * 16 - y * 16 - 16, 16, 16));
						break;
					case '+':
						// Using 15.9 instead of 16 starts the player 0.1 units above the bottom of
						// its cell, just clear of the tile below.
						player.setPosition(x * 16, levelPlatforms.length * 16 - y * 16 - 15.9f);
						break;
					case '@':
						// The goal is offset 8 units left and down from its cell. Every grid must
						// contain an '@', because goal is dereferenced unconditionally every
						// frame.
						goal = new Warper(x * 16 - 8, levelPlatforms.length * 16 - y * 16 - 16 - 8, gs, player);
				}

		// Transition
		transition = new StateTransition(player.position, "CURTAIN");

		// Retry button
		retryButton = new InGameButton(176, 92, 12, 12, gs, "RETRY");

		// Levels button
		menuButton = new InGameButton(160, 92, 12, 12, gs, "LEVELS");

		// Set camera
		camera.setToOrtho(false, 192, 108);

		// Display initial position
		lastPosition = new Vector2(0, 0);
		// Until the end animation starts, update moves displayPosition to 58 units above the
		// player on every unpressed frame.
		displayPosition = new Vector2(0, 0);

		// Menu button
		menuDisplay = new DisplayButton(-20, -20, 16, 16, gs, "MENU");

		// Retry button
		retryDisplay = new DisplayButton(-20, -20, 16, 16, gs, "RETRY");

		// Next button
		nextDisplay = new DisplayButton(-20, -20, 16, 16, gs, "NEXT");

		// Pointer bar in the end
		pointerPosition = new Vector2(0, 0);
		pointerTargetPosition = new Vector2(0, 0);
		saveGameData = false;

		// Reset tries
		tries = 0;

        // Set music volume
        AssetManager.music.setVolume(0.5f);
	}

	/**
	 * Buttons follow a press/release pattern. A press is recorded only if the touch starts inside,
	 * and the action fires on release only if the last touched point is still inside.
	 */
	public void handleInput() {
		// Prevent multiple touches during ending
		if(!Player.queueEnding) {
			// In-game mechanics
			if (Gdx.input.isTouched()) {
				touch.set(Gdx.input.getX(), Gdx.input.getY(), 0);
				camera.unproject(touch);

				// Ingame controller
				if (!goal.finishedLevel) {
					if (!player.pressed) {
						// A launch can begin only when the first touch lands on the player while
						// it can move, has finished animating and is locked in place.
						if (player.contains(new Vector2(touch.x, touch.y)) && player.canMove && player.finishedAnimating && player.locked) {
							player.pressed = true;
						}
					}
					if(retryButton.contains(touch)) {
						retryButton.pressed = true;
					}
					if(menuButton.contains(touch)) {
						menuButton.pressed = true;
					}
					// The player receives the current touch point on every touched frame, whether
					// or not it was pressed.
					player.touch.set(touch.x, touch.y);
				}
				// After clearing level
				else {
					if(menuDisplay.contains(touch)) {
						menuDisplay.pressed = true;
					}
					if(retryDisplay.contains(touch)) {
						retryDisplay.pressed = true;
					}
					if(nextDisplay.contains(touch)) {
						nextDisplay.pressed = true;
					}
				}
			}
			else {
				// Ingame controller
				if(!goal.finishedLevel) {
					if (player.pressed) {
						player.locked = false;
						player.applyForce();
						// The launch point is kept as the frozen camera centre and fade origin
						// used during the ending.
						lastPosition.set(player.oldPosition);
					}
					// Touch is only updated while the screen is touched, so here it still holds
					// the release point.
					if (retryButton.contains(touch) && retryButton.pressed) {
						retryButton.click();
					}
					if (menuButton.contains(touch) && menuButton.pressed) {
						menuButton.click();
					}
					// All press flags are cleared on every untouched frame, so a press never
					// carries over to the next touch.
					retryButton.pressed = false;
					menuButton.pressed = false;
					player.pressed = false;
				}
				// After clearing level
				else {
					if(menuDisplay.contains(touch) && menuDisplay.pressed) {
						menuDisplay.click();
					}
					if(retryDisplay.contains(touch) && retryDisplay.pressed) {
						retryDisplay.click();
					}
					if(nextDisplay.contains(touch) && nextDisplay.pressed) {
						nextDisplay.click();
					}
					menuDisplay.pressed = false;
					retryDisplay.pressed = false;
					nextDisplay.pressed = false;
				}
			}
		}
	}

	public void update(float dt) {
		// Update transition
		transition.update(dt);

		// Update player
		player.update(dt);

		// Check collision for all platforms
		for(int i = 0; i < platforms.size(); i++) {
			player.checkCollisions(platforms.get(i));
		}

		// Camera following the player
		if(!Player.queueEnding) {
			// The camera is centred on the player's previous position plus half its size.
			camera.position.set(player.oldPosition.x + player.width/2, player.oldPosition.y + player.height/2, 0);
		}
		// Freeze camera during ending
		else {
			camera.position.set(lastPosition.x, lastPosition.y, 0);
			// Time to display ending and change state
			if(!endingStarted) {
				// The fade-in starts once time passes 2 seconds. Time is then reset and only
				// counts again after the fade finishes, and the state switches after more than 1
				// further second.
				if(time > 2) {
					transitionEnd = new StateTransition(lastPosition, "FADE_IN");
					endingStarted = true;
					time = 0;
				}
				time += dt;
			}
			else {
				if(transitionEnd.finished) {
					if(time > 1) {
						manager.set(new Ending(manager));
					}
					time += dt;
				}
			}
			if(endingStarted) {
				transitionEnd.update(dt);
			}
		}

		// Handle camera zoom to avoid disturbing leaps
		if(!player.pressed) {
			// While no launch is being aimed, zoom is normal and the buttons are enabled.
			camera.zoom = 1.0f;
			retryButton.enable = true;
			menuButton.enable = true;
			// Position end screen only once
			if(!animatingDisplay) {
				// Freezing this once the animation starts lets the panel slide down from 58 above
				// the player.
				displayPosition.set(player.position.x - 92, player.position.y + 58);
			}
		}
		else {
			// The zoom is force/320 + 1, clamped to [1, 1.5]. For example, a force of 64 gives
			// 1.2, while 160 or more gives 1.5.
			camera.zoom = player.force/320;
			camera.zoom = MathUtils.clamp(camera.zoom + 1, 1, 1.5f);
			retryButton.enable = false;
			menuButton.enable = false;
		}

		// Update retry button position
		retryButton.bounds.x = camera.position.x + 80;
		retryButton.bounds.y = camera.position.y + 38;

        // Update menu button position
        menuButton.bounds.x = camera.position.x + 64;
        menuButton.bounds.y = camera.position.y + 38;

		// Update end screen
		if(goal.finishedLevel) {
			updateEndScreen();
		}

		// Update warper
		goal.update(dt);

		// Runs last so that this frame's position and zoom are applied before render.
		camera.update();
	}

	public void render(SpriteBatch sb) {
		// Projection matrix
		sb.setProjectionMatrix(camera.combined);

		// Nothing is drawn on the first render call. Later frames draw the level, player, goal,
		// buttons, transitions and then the end overlay on top.
		if(loaded) {
			// Level
			sb.draw(AssetManager.getLevel(currentLevel), 0, 0);

			// Player
			player.render(sb);

			// Goal
			goal.render(sb);

			// Buttons
			if(!Player.queueEnding && !goal.finishedLevel) {
				retryButton.render(sb);
                menuButton.render(sb);
			}

			// Transition screen
			transition.render(sb);

			if(endingStarted) {
				transitionEnd.render(sb);
			}

			// End overlay
			if(goal.finishedLevel) {
				renderEndScreen(sb);
			}
		}
		loaded = true;
	}

	/**
	 * Called every frame after the goal is reached, so the unlock and star writes repeat each
	 * frame with the same values.
	 */
	private void updateEndScreen() {
		// Initialize animation
		if(!animatingDisplay) {
			AssetManager.slide.play();
			animatingDisplay = true;
		}

		// Block next button if level threshold not reached
		if(tries > Levels.unlockThreshold[currentLevel]) {
			nextDisplay.disabled = true;
		}
		else {
			// Unlock next level
			Levels.levelStatus[currentLevel + 2] = true;

			// Improve levels completed rate
			if(tries <= Levels.starThreshold[currentLevel]) {
				Levels.starCompletedLevels[currentLevel + 1] = true;
			}
		}

		// Animate screen
		if(displayPosition.y > player.position.y - 50) {
			// Moving 3 units per frame from +58 down to -50 relative to the player takes 36
			// frames.
			displayPosition.y -=  3;
			pointerPosition.set(displayPosition.x + 135, displayPosition.y + 53);
		}
		else {
			// Animate pointer bar
			if(tries <= Levels.starThreshold[currentLevel]) {
				// The division is integer. With starThreshold 3 and tries 2, 24/3 = 8, giving a
				// target of +135 - 16 = +119. With starThreshold 5, 24/5 = 4, so 5 tries gives
				// +115.
				pointerTargetPosition.x = displayPosition.x + 135 - (24/(Levels.starThreshold[currentLevel])) * tries;
			}
			else if(tries <= Levels.unlockThreshold[currentLevel]) {
				// Between the thresholds, the pointer moves on from +111. With unlock 8, star 3
				// and tries 6, 48/5 = 9 gives +111 - 27 = +84.
				pointerTargetPosition.x = displayPosition.x + 111 - (48/(Levels.unlockThreshold[currentLevel] - Levels.starThreshold[currentLevel])) * (tries - Levels.starThreshold[currentLevel]);
			}
			else {
				pointerTargetPosition.x = displayPosition.x + 51;
			}
			// Moving pointer bar
			if(pointerPosition.x > pointerTargetPosition.x) {
				// The pointer starts at +135 and every target is at or below that, so it only
				// moves left, 0.5 units per frame.
				pointerPosition.x -= 0.5f;
			}
			else {
				//  Lock levels
				if(tries > Levels.starThreshold[currentLevel]) lockStarLevel = true;
				if(tries > Levels.unlockThreshold[currentLevel]) lockNextLevel = true;
				// Save game data
				if(!saveGameData) {
					// Save game data after animation
					AssetManager.saveGameState();
					saveGameData = true;
				}
			}
		}

		// Update position of display buttons
		menuDisplay.bounds.setPosition(displayPosition.x + 67, displayPosition.y + 36);
		retryDisplay.bounds.setPosition(displayPosition.x + 88, displayPosition.y + 36);
		nextDisplay.bounds.setPosition(displayPosition.x + 109, displayPosition.y + 36);
	}

	private void renderEndScreen(SpriteBatch sb) {
		// The backdrop is fixed relative to the player, while the panel slides over it.
		sb.draw(AssetManager.backgroundDisplay, player.position.x - 92, player.position.y - 50);
		sb.draw(AssetManager.levelDisplay, displayPosition.x, displayPosition.y);
		sb.draw(AssetManager.pointer, pointerPosition.x, pointerPosition.y);
		// Tries are shown against the unlock threshold here and against the star threshold in the
		// next draw call.
		AssetManager.font.draw(sb, tries + "/" + Levels.unlockThreshold[currentLevel], displayPosition.x + 83, displayPosition.y + 83);
		AssetManager.font.draw(sb, tries + "/" + Levels.starThreshold[currentLevel], displayPosition.x + 127, displayPosition.y + 83);

		menuDisplay.render(sb);
		retryDisplay.render(sb);
		nextDisplay.render(sb);

		if(lockNextLevel) {
			sb.draw(AssetManager.lockNext, displayPosition.x + 74, displayPosition.y + 75);
		}
		if(lockStarLevel) {
			sb.draw(AssetManager.lockStar, displayPosition.x + 116, displayPosition.y + 75);
		}
	}
}
