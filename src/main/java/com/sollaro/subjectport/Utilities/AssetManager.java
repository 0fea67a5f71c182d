/*
 * Global static store for every sound, texture, animation, font and saved setting the game uses.
 * load must run before any button or state reads these fields, since they are null until then. It
 * also starts the looping music, opens the preferences store and restores progress and star flags.
 * dispose releases the same resources, getLevel maps a zero-based level index to its background
 * texture, and saveGameState writes progress back.
 */
package com.sollaro.subjectport.Utilities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class AssetManager {

    //Sounds & music
    public static Music music;
    /**
     * Short sound effects; press is the click sound that Button.click plays.
     */
    public static Sound tpInSound, tpOutSound, bounce,slide, throwSound, press, stick, bounceSound, typing, transitionSound, spin;

    //Buttons
    public static Texture startButton;
    public static Texture exitButton;
    public static Texture twitterButton;
    public static Texture websiteButton;
    /**
     * Overlay shared by the level tiles and the two link buttons.
     */
    public static Texture smallButtonPress;
    /**
     * Wide overlay shared by the start and exit buttons, loaded from longButtonPress.png.
     */
    public static Texture bigButtonPress;

    //Levels
    public static Texture levelsBackground;
    public static Texture levelButton;
    public static Texture levelStar;
    public static Texture lockedLevel;
    public static Texture nextLeft, nextRight;
    public static Texture nextPressLeft, nextPressRight;

    //InGame buttons
    public static Texture backButton;
    public static Texture retryButton;
    public static Texture menuButton;
    public static Texture inGameButtonPress;
    public static Texture dialogBox;

    //animations
    public static Texture animation1,animation2, animation3, animation4, animation5;

    //backgrounds
    public static Texture curtainScreen;
    public static Texture skipButton;
    public static Texture skipButtonPress;
    public static Texture initialScreen;
    public static Texture splashScreen;
    public static Texture transition;

    //levelLibrary
    public static Texture playerSprite;
    public static Texture playerModel;
    public static Texture arrow;
    /**
     * Holds five slots, but load fills and dispose frees only indices 1 to 4, so index 0 stays
     * null.
     */
    public static Texture[] launch;
    /**
     * level1 to level15 are looked up by zero-based index through getLevel.
     */
    public static Texture level1;
    public static Texture level2;
    public static Texture level3;
    public static Texture level4;
    public static Texture level5;
    public static Texture level6;
    public static Texture level7;
    public static Texture level8;
    public static Texture level9;
    public static Texture level10;
    public static Texture level11;
    public static Texture level12;
    public static Texture level13;
    public static Texture level14;
    public static Texture level15;
    /**
     * Each animation wraps a texture created inline in load and frees it through its own dispose.
     */
    public static Animation teleport;
    public static Animation respawn;
    public static Animation goal;

    //LevelDisplay
    public static Texture levelDisplay;
    public static Texture pointer;
    /**
     * Drawn over a DisplayButton while it is pressed or disabled.
     */
    public static Texture displayButtonPress;
    public static Texture backgroundDisplay;
    public static Texture menuDisplayButton;
    public static Texture retryDisplayButton;
    public static Texture nextDisplayButton;
    public static Texture lockNext;
    public static Texture lockStar;

    //preferences
    public static Preferences preferences;
    /**
     * Read from the req preference, with 0 when the key is absent.
     */
    public static int gameProgress;
    /**
     * Bitmap font used for the level numbers on LevelButton tiles.
     */
    public static BitmapFont font;

    public static void load(){

        //Sounds & music
        music = Gdx.audio.newMusic(Gdx.files.internal("Sounds/noise.mp3"));
        // The music is set to loop at half volume, and playback starts as soon as load runs.
        music.setLooping(true);
        music.setVolume(.5f);
        music.play();
        // Sounds and music come from internal files under the Sounds folder.
        tpInSound = Gdx.audio.newSound(Gdx.files.internal("Sounds/tpIn.ogg"));
        tpOutSound = Gdx.audio.newSound(Gdx.files.internal("Sounds/tpOut.ogg"));
        bounce = Gdx.audio.newSound(Gdx.files.internal("Sounds/bounce.ogg"));
        slide = Gdx.audio.newSound(Gdx.files.internal("Sounds/slide.ogg"));
        throwSound = Gdx.audio.newSound(Gdx.files.internal("Sounds/throw.ogg"));
        press = Gdx.audio.newSound(Gdx.files.internal("Sounds/press.ogg"));
        stick = Gdx.audio.newSound(Gdx.files.internal("Sounds/stick.ogg"));
        bounceSound = Gdx.audio.newSound(Gdx.files.internal("Sounds/bounceSound.ogg"));
        typing = Gdx.audio.newSound(Gdx.files.internal("Sounds/typing.ogg"));
        transitionSound = Gdx.audio.newSound(Gdx.files.internal("Sounds/transitionSound.ogg"));
        spin = Gdx.audio.newSound(Gdx.files.internal("Sounds/spin.ogg"));

        //Buttons
        startButton = new Texture("startButton.png");
        // A Texture built from a bare name resolves as an internal file, so these images sit at
        // the asset root, unlike the sounds and font, which sit in subfolders.
        exitButton = new Texture("exitButton.png");
        twitterButton = new Texture("twitterButton.png");
        websiteButton = new Texture("websiteButton.png");
        smallButtonPress = new Texture("smallButtonPress.png");
        bigButtonPress = new Texture("longButtonPress.png");

        //LevelsMenu
        levelsBackground = new Texture("levelsBackground.png");
        levelButton = new Texture("levelButton.png");
        levelStar = new Texture("levelStar.png");
        lockedLevel = new Texture("locketLevel.png");
        nextLeft = new Texture("nextLeft.png");
        nextRight = new Texture("nextRight.png");
        nextPressRight = new Texture("nextButtonPress.png");
        nextPressLeft = new Texture("nextButtonPressLeft.png");

        //InGame buttons
        backButton = new Texture("backButton.png");
        retryButton = new Texture("retryButton.png");
        menuButton = new Texture("menuButton.png");
        inGameButtonPress = new Texture("inGameButtonPress.png");
        dialogBox = new Texture("dialogBox.png");

        //animations
        animation1 = new Texture("animation1.png");
        animation2 = new Texture("animation2.png");
        animation3 = new Texture("animation3.png");
        animation4 = new Texture("animation4.png");
        animation5 = new Texture("animation5.png");

        //backgrounds
        curtainScreen = new Texture("blackScreen.png");
        skipButton = new Texture("skipButton.png");
        skipButtonPress = new Texture("skipPressed.png");
        splashScreen = new Texture("splashScreen.png");
        initialScreen = new Texture("initialScreen.png");
        transition = new Texture("transition.png");

        //levelLibrary
        playerSprite =  new Texture("player.png");
        playerModel =  new Texture("playerModel.png");
        arrow = new Texture("arrow.png");
        // The array is sized 5 so the launcher numbers 1 to 4 can be used directly as indices.
        launch = new Texture[5];
        // The loop starts at 1, so the files read are launcher1.png to launcher4.png.
        for(int i = 1; i < 5; i++){
            launch[i] = new Texture("launcher"+i+".png");
        }
        level1 = new Texture("level1.png");
        level2 = new Texture("level2.png");
        level3 = new Texture("level3.png");
        level4 = new Texture("level4.png");
        level5 = new Texture("level5.png");
        level6 = new Texture("level6.png");
        level7 = new Texture("level7.png");
        level8 = new Texture("level8.png");
        level9 = new Texture("level9.png");
        level10 = new Texture("level10.png");
        level11 = new Texture("level11.png");
        level12 = new Texture("level12.png");
        level13 = new Texture("level13.png");
        level14 = new Texture("level14.png");
        level15 = new Texture("level15.png");
        // Teleport and respawn play five frames once at a 0.05 s frame time; goal loops four
        // frames at 0.1 s.
        teleport =  new Animation(new Texture("teleport.png"), 5, 0.05f, false);
        respawn =  new Animation(new Texture("respawn.png"), 5, 0.05f, false);
        goal =  new Animation(new Texture("goal.png"), 4, 0.1f, true);

        //Level Display
        levelDisplay = new Texture("levelDisplay.png");
        pointer =  new Texture("pointer.png");
        displayButtonPress =  new Texture("displayButtonPress.png");
        backgroundDisplay =  new Texture("backgroundDisplay.png");
        menuDisplayButton =  new Texture("menuDisplay.png");
        retryDisplayButton =  new Texture("replayDisplay.png");
        nextDisplayButton =  new Texture("nextDisplay.png");
        lockNext =  new Texture("lockNext.png");
        lockStar =  new Texture("lockStar.png");

        // The font is loaded from a .fnt descriptor, and BitmapFont finds its page image relative
        // to that file.
        font = new BitmapFont(Gdx.files.internal("Fonts/pixel.fnt"));
        // The preferences store named libs holds the two keys read here and written by
        // saveGameState.
        preferences =  Gdx.app.getPreferences("libs");
        gameProgress =  preferences.getInteger("req",0);
        // Levels.load runs after gameProgress is read, and the next line then replaces any value
        // it left in starCompletedLevels.
        Levels.load();
        // The default used when res is absent holds fifteen false values separated by slashes, and
        // Serializer.toArray turns the stored string into the star flags.
        Levels.starCompletedLevels = Serializer.toArray(preferences.getString("res", "/false/false/false/false/false/false/false/false/false/false/false/false/false/false/false/"));

    }

    /**
     * Every field is dereferenced, so this must only run after load has filled them.
     */
    public static void dispose(){
        //Sounds & music
        music.dispose();
        tpInSound.dispose();
        tpOutSound.dispose();
        bounce.dispose();
        slide.dispose();
        throwSound.dispose();
        press.dispose();
        stick.dispose();
        bounceSound.dispose();
        typing.dispose();
        transitionSound.dispose();
        spin.dispose();

        //Buttons
        startButton.dispose();
        exitButton.dispose();
        twitterButton.dispose();
        websiteButton.dispose();
        smallButtonPress.dispose();
        bigButtonPress.dispose();

        //LevelsMenu
        levelsBackground.dispose();
        levelButton.dispose();
        levelStar.dispose();
        lockedLevel.dispose();
        nextLeft.dispose();
        nextRight.dispose();
        nextPressLeft.dispose();
        nextPressRight.dispose();

        //InGame buttons
        backButton.dispose();
        retryButton.dispose();
        menuButton.dispose();
        inGameButtonPress.dispose();
        dialogBox.dispose();

        //animations
        animation1.dispose();
        animation2.dispose();
        animation3.dispose();
        animation4.dispose();
        animation5.dispose();

        //backgrounds
        curtainScreen.dispose();
        skipButton.dispose();
        skipButtonPress.dispose();
        splashScreen.dispose();
        initialScreen.dispose();
        transition.dispose();

        //levelLibrary
        playerModel.dispose();
        playerSprite.dispose();
        arrow.dispose();
        // Uses the same 1 to 4 range as load, so the empty slot 0 is never touched.
        for(int i = 1; i < 5; i++){
            launch[i].dispose();
        }
        // After these calls, getLevel still returns the released textures, so it must not be used
        // for drawing.
        level1.dispose();
        level2.dispose();
        level3.dispose();
        level4.dispose();
        level5.dispose();
        level6.dispose();
        level7.dispose();
        level8.dispose();
        level9.dispose();
        level10.dispose();
        level11.dispose();
        level12.dispose();
        level13.dispose();
        level14.dispose();
        level15.dispose();
        // Animation.dispose frees each sheet texture that was created inline in load.
        teleport.dispose();
        respawn.dispose();
        goal.dispose();

        //Level Display
        levelDisplay.dispose();
        pointer.dispose();
        displayButtonPress.dispose();
        backgroundDisplay.dispose();
        menuDisplayButton.dispose();
        retryDisplayButton.dispose();
        nextDisplayButton.dispose();
        lockNext.dispose();
        lockStar.dispose();

        //Font
        font.dispose();

    }

    public static Texture getLevel(int id){

        Texture level;

        // The index is zero-based, so 0 gives level1 and 14 gives level15.
        switch (id){

            case 0: level = level1;
            break;

            case 1: level = level2;
            break;

            case 2: level = level3;
            break;

            case 3: level = level4;
            break;

            case 4: level = level5;
            break;

            case 5: level = level6;
            break;

            case 6: level = level7;
            break;

            case 7: level = level8;
            break;

            case 8: level = level9;
            break;

            case 9: level = level10;
            break;

            case 10: level = level11;
            break;

            case 11: level = level12;
            break;

            case 12: level = level13;
            break;

            case 13: level = level14;
            break;

            case 14: level = level15;
            break;

            // Any other value, such as 15 or -1, returns initialScreen rather than null or an
            // exception.
            default: level = initialScreen;
            break;
        }

        return level;
    }

    public static void saveGameState(){

        // Writes the same req and res keys that load reads, so the next load restores this
        // progress and these star flags.
        preferences.putInteger("req",Levels.getProgression());
        preferences.putString("res",Serializer.toString(Levels.starCompletedLevels));
        // Without flush the put calls stay in memory and are not persisted.
        preferences.flush();

    }

}
