/*
 * Marks a platform as "Sticky", which Player.checkCollisions reads to stop the body and turn off
 * gravity.
 */
package com.sollaro.subjectport.Entities;

/*
 * Sticks the player to it
 */
public class Sticky extends Rectangle {

    public Sticky(float x, float y, int width, int height) {

        super(x, y, width, height);

    }

    @Override
    public String getType() {
        return "Sticky";
    }

}
