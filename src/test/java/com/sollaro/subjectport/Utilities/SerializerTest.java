/*
 * Checks that Serializer writes a star array as slash-terminated true/false words and reads it
 * back to the same array.
 */
package com.sollaro.subjectport.Utilities;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

public class SerializerTest {

    @Test
    public void starsGoToTextAndBack() {
        boolean[] stars = {true, false, true};
        assertEquals("true/false/true/", Serializer.toString(stars));
        assertArrayEquals(stars, Serializer.toArray(Serializer.toString(stars)));
    }

    @Test
    public void theDefaultProgressHasNoStarOnAnyOfTheSixteenTiles() {
        // The leading slash adds an empty first field, so these fifteen words must still give
        // sixteen entries, all false.
        assertArrayEquals(new boolean[16], Serializer.toArray(
                "/false/false/false/false/false/false/false/false/false/false/false/false/false/false/false/"));
    }
}
