package com.sollaro.subjectport.Entities;

/*
 * Acts as a platform but bounces the player off
 */
public class Bouncer extends Rectangle {

    public Bouncer(float x, float y, int width, int height) {

        super(x, y, width, height);

    }

    @Override
    public float getBounciness() {
        // Player.checkCollisions uses this to overwrite the speed rather than scale it.
        return 5f;
    }

    @Override
    public String getType() {
        return "Bouncer";
    }
}
