/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.audio.sound;

/** A sound effect: it counts its plays and makes no sound. */
public class Sound {
    private int mPlayCount;

    Sound() {
    }

    public void play() {
        mPlayCount++;
    }

    public void setRate(float pRate) {
    }

    public void setVolume(float pVolume) {
    }

    public int getPlayCount() {
        return mPlayCount;
    }
}
