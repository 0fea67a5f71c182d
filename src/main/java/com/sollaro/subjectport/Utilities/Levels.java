/*
 * Holds the fifteen level maps as rows of characters, the per-level try limits, and the static
 * open and star flags that the selector, the levels and the save code all read and write. getLevel
 * is indexed by level, while the flag arrays are indexed by selector tile, one higher, so level 0
 * sets flags at index 1. load rebuilds the open flags from AssetManager.gameProgress, so it gives
 * the saved state only after gameProgress has been read. getProgression reads the highest open
 * tile back out of those flags.
 */
package com.sollaro.subjectport.Utilities;

/**
 * Level maps and saved progress. Selector tile 0 is the intro cinematic and tile n is level n-1.
 */
public class Levels {

    /*
     * Row 0 is the top of the map. '*' solid, 'x' Bouncer, 'o' Sticky, '=' Queuer,
     * '+' player start, '@' goal.
     */
    private static final String[][] MAPS = {
            {
                    "************",
                    "*          *",
                    "*          *",
                    "*          *",
                    "*          *",
                    "*          *",
                    "*       @  *",
                    "*          *",
                    "* +        *",
                    "************"
            },
            {
                    "**************",
                    "*            *",
                    "*            *",
                    "*            *",
                    "*            *",
                    "*         @  *",
                    "*      *     *",
                    "*      *     *",
                    "* +    *     *",
                    "**************"
            },
            {
                    "****************",
                    "*              *",
                    "*              *",
                    "*            @ *",
                    "*              *",
                    "*         ******",
                    "*              *",
                    "*              *",
                    "* +            *",
                    "****************"
            },
            {
                    "****************",
                    "*              *",
                    "*              *",
                    "*         @    *",
                    "*              *",
                    "*      *       *",
                    "*      *       *",
                    "*      *       *",
                    "* + xx *       *",
                    "****************"
            },
            {
                    "****************",
                    "*oooooooooooooo*",
                    "*              *",
                    "*              *",
                    "*              *",
                    "*    *    *    *",
                    "*    *    *    *",
                    "*    * @  *    *",
                    "* +  *    *    *",
                    "****************"
            },
            {
                    "******************",
                    "*                *",
                    "*             @  *",
                    "*                *",
                    "*          *******",
                    "*                *",
                    "*      ****      *",
                    "*                *",
                    "* +              *",
                    "******************"
            },
            {
                    "******************",
                    "*                *",
                    "*                *",
                    "*   @            *",
                    "*         *      *",
                    "*         *      *",
                    "*         *      *",
                    "*         *      *",
                    "*         *    + *",
                    "******************"
            },
            {
                    "******************",
                    "*                *",
                    "*                *",
                    "*        o    @  *",
                    "*        o       *",
                    "*        o  ******",
                    "*        o       *",
                    "*        o       *",
                    "* +      o       *",
                    "******************"
            },
            {
                    "********************",
                    "*                  *",
                    "*                  *",
                    "*                @ *",
                    "*                  *",
                    "*      *     *******",
                    "*      *           *",
                    "*      *           *",
                    "* +    *xxx        *",
                    "********************"
            },
            {
                    "********************",
                    "*                  *",
                    "*   @              *",
                    "*                  *",
                    "* ******           *",
                    "*                  *",
                    "*          ***     *",
                    "*                  *",
                    "*              +   *",
                    "********************"
            },
            {
                    "********************",
                    "*                  *",
                    "*                  *",
                    "*                  *",
                    "*       **      @  *",
                    "*       **         *",
                    "*       **         *",
                    "*       **    ******",
                    "* +   ooooo   *    *",
                    "********************"
            },
            {
                    "**********************",
                    "*                    *",
                    "*                    *",
                    "*                 @  *",
                    "*           *        *",
                    "*           *   ******",
                    "*     *     *        *",
                    "*     *     *        *",
                    "* +   *xxxxx*        *",
                    "**********************"
            },
            {
                    "**********************",
                    "*oooooooooooooooooooo*",
                    "*                    *",
                    "*                    *",
                    "*                    *",
                    "*     ***  ****      *",
                    "*     *       *      *",
                    "*     *   @   *      *",
                    "* +   *       *      *",
                    "**********************"
            },
            {
                    "************************",
                    "*                      *",
                    "*   @                  *",
                    "*                      *",
                    "******           o     *",
                    "*                o     *",
                    "*         ***    o     *",
                    "*         *x*    o     *",
                    "*                o   + *",
                    "************************"
            },
            {
                    "************************",
                    "*                 =    *",
                    "*                 =    *",
                    "*                 =    *",
                    "*                 = @  *",
                    "*          *      =    *",
                    "*          *      =    *",
                    "*          *      =    *",
                    "* +        *      =    *",
                    "************************"
            }
    };

    /**
     * Indexed by level, so it has one entry per map. The game flow tests show a first-try pass
     * earning the star, while a pass after starThreshold earlier tries opens the next tile but
     * earns no star; LevelsTest requires each value to be at least 1.
     */
    public static int[] starThreshold = {2, 2, 2, 2, 3, 2, 3, 2, 2, 3, 2, 2, 3, 3, 2};
    /**
     * A pass after unlockThreshold earlier tries leaves the next tile closed and the next button
     * disabled. LevelsTest requires each value to be above the star value of the same level.
     */
    public static int[] unlockThreshold = {5, 5, 5, 5, 6, 5, 6, 5, 5, 6, 5, 5, 6, 6, 5};

    // Tile 16 is set by passing the last level, which has no tile after it.
    public static boolean[] levelStatus = new boolean[17];
    /**
     * Indexed by tile, so the last level, level 14, sets entry 15. Serializer writes the array out
     * as slash-separated true/false words for the save.
     */
    public static boolean[] starCompletedLevels = new boolean[16];

    /**
     * Returns the shared array itself, not a copy. Valid levels run from 0 to 14; any other index
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String[] getLevel(int level) {
        return MAPS[level];
    }

    // Opens the tiles up to the saved progress.
    public static void load() {
        // A fresh array closes every tile first, so tiles opened past the saved progress don't
        // survive a reload. Code still holding the old array object keeps seeing the old flags.
        levelStatus = new boolean[levelStatus.length];
        // The bound is inclusive, so a progress of 2 opens tiles 0, 1 and 2. Progress must stay
        // below 17 or the write overruns the array; a negative progress opens nothing, not even
        // the intro tile.
        for (int i = 0; i <= AssetManager.gameProgress; i++) {
            levelStatus[i] = true;
        }
    }

    // The highest open tile.
    public static int getProgression() {
        // Stays 0 when no flag is set, which gives the same result as having only the intro tile
        // open.
        int progression = 0;
        // Scans the whole array instead of stopping at the first closed tile, so gaps are skipped.
        // For example, flags true, true, false, true give 3.
        for (int i = 0; i < levelStatus.length; i++) {
            if (levelStatus[i]) {
                progression = i;
            }
        }
        return progression;
    }
}
