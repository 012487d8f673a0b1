/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.audio.music;

/** A music track: it records whether it is playing and makes no sound. */
public class Music {
    private boolean mPlaying;

    Music() {
    }

    public void play() {
        mPlaying = true;
    }

    public void pause() {
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void setLooping(boolean pLooping) {
    }
}
