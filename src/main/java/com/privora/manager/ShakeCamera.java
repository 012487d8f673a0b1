package com.privora.manager;

import java.util.Random;

import org.andengine.engine.camera.Camera;

/** The game's camera: shake() jolts the view about its centre for a while, then puts it back. */
public class ShakeCamera extends Camera {
    private final Random mRandom = new Random();
    private boolean mShaking;
    private float mShakeTimeLeft;
    private float mIntensity;
    private float mCenterX;
    private float mCenterY;

    public ShakeCamera(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }

    /** Moves the view centre by up to intensity px at random for duration seconds. */
    public void shake(float duration, float intensity) {
        if (!mShaking) {
            mCenterX = getCenterX();
            mCenterY = getCenterY();
        }
        mShaking = true;
        mShakeTimeLeft = duration;
        mIntensity = intensity;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        super.onUpdate(pSecondsElapsed);
        if (mShaking) {
            mShakeTimeLeft -= pSecondsElapsed;
            if (mShakeTimeLeft > 0) {
                setCenter(mCenterX + (mRandom.nextFloat() * 2 - 1) * mIntensity,
                        mCenterY + (mRandom.nextFloat() * 2 - 1) * mIntensity);
            } else {
                mShaking = false;
                setCenter(mCenterX, mCenterY);
            }
        }
    }
}
