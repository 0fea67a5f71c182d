/*
 * Frame animation cut from one horizontal sprite sheet into equal-width regions. update adds delta
 * time and steps one frame each time the total passes frameTime; at the end it wraps to frame 0
 * when looping, or sets finished when not. restart rewinds a one-shot animation for reuse, and
 * dispose frees the shared sheet texture.
 */
package com.sollaro.subjectport.Utilities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Animation {

    public boolean loop;
    public boolean finished;
    private int currentFrame;
    private int numberOfFrames;
    private float frameTime;
    private float currentFrameTime;
    private TextureRegion[] frames;

    public Animation(Texture image, int numberOfFrames, float frameTime, boolean loop){

        TextureRegion spriteSheet = new TextureRegion(image);
        frames = new TextureRegion[numberOfFrames];

        // Integer division, so a 100-pixel sheet split into 3 frames gives 33-pixel frames and the
        // last column is never shown.
        int frameWidth = spriteSheet.getRegionWidth()/numberOfFrames;
        for(int i = 0; i < numberOfFrames; i++){

            frames[i] = new TextureRegion(spriteSheet, i*frameWidth, 0, frameWidth, spriteSheet.getRegionHeight());

        }

        this.numberOfFrames = numberOfFrames;
        this.frameTime = frameTime;
        this.currentFrame = 0;
        this.loop = loop;

    }

    public void update(float deltaTime){

        currentFrameTime += deltaTime;
        // The test is strictly greater and the timer resets to 0 rather than subtracting, so at
        // most one frame advances per call and leftover time is dropped.
        if(currentFrameTime > frameTime){
            currentFrame ++;
            currentFrameTime = 0;
        }
        // Without loop, currentFrame is left past the last index and keeps rising on later
        // updates, so getFrame is only valid while finished is false.
        if(currentFrame >= numberOfFrames) {

            if (loop) currentFrame = 0;
            else finished = true;

        }
    }

    /**
     * currentFrameTime is not cleared, so time left over from the previous run counts toward the
     * first frame.
     */
    public void restart(){
        finished = false;
        currentFrame = 0;
    }

    public TextureRegion getFrame(){
        return frames[currentFrame];
    }

    public void dispose(){
        // Every frame is a region of the same sheet.
        frames[0].getTexture().dispose();
    }

}
