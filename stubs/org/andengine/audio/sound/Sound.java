/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.audio.sound;

/** A sound effect: it records what it is asked and makes no sound. */
public class Sound {
    private int mPlayCount;
    private float mRate = 1;
    private float mVolume = 1;

    Sound() {
    }

    public void play() {
        mPlayCount++;
    }

    public void stop() {
    }

    public void setRate(float pRate) {
        mRate = pRate;
    }

    public void setVolume(float pVolume) {
        mVolume = pVolume;
    }

    public int getPlayCount() {
        return mPlayCount;
    }

    public float getRate() {
        return mRate;
    }

    public float getVolume() {
        return mVolume;
    }
}
