package com.sollaro.subjectport.Entities;

import com.badlogic.gdx.math.Vector2;

/*
 * Represents a rectangle that can be added to the map
 * Acts as a solid platform that the player can bounce off
 */
public class Rectangle {

    public Vector2 position;
    /**
     * Starts equal to position. Player compares its own old position against it to find which side
     * it entered from.
     */
    public Vector2 oldPosition;
    public float width;
    public float height;

    public Rectangle(float x, float y, int width, int height) {

        position = new Vector2(x, y);
        oldPosition = new Vector2(x, y);
        this.width = width;
        this.height = height;

    }

    public float getBounciness() {
        return 0f;
    }

    /**
     * Player.checkCollisions compares these strings with equals, so subclasses must return the
     * exact names.
     */
    public String getType() {
        return "Solid";
    }

}
