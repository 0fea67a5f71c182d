package com.sollaro.subjectport.Entities;

/*
 * Stops the player on contact and queues the ending
 */
public class Queuer extends Rectangle {

    public Queuer(float x, float y, int width, int height) {

        super(x, y, width, height);

    }

    @Override
    public String getType() {
        // Player.checkCollisions matches this exact string to stop the player and set queueEnding.
        return "Queuer";
    }
}
