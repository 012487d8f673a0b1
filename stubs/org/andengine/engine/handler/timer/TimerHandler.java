/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

/** Calls back once its time has passed; with auto-reset, again after each further period. */
public class TimerHandler implements IUpdateHandler {
    private final float mTimerSeconds;
    private final boolean mAutoReset;
    private final ITimerCallback mTimerCallback;
    private float mTimerSecondsElapsed;
    private boolean mTimerCallbackTriggered;

    public TimerHandler(float pTimerSeconds, ITimerCallback pTimerCallback) {
        this(pTimerSeconds, false, pTimerCallback);
    }

    public TimerHandler(float pTimerSeconds, boolean pAutoReset, ITimerCallback pTimerCallback) {
        mTimerSeconds = pTimerSeconds;
        mAutoReset = pAutoReset;
        mTimerCallback = pTimerCallback;
    }

    public void onUpdate(float pSecondsElapsed) {
        if (mTimerCallbackTriggered) {
            return;
        }
        mTimerSecondsElapsed += pSecondsElapsed;
        // With auto-reset, this stub calls back once per update however many periods pass, while
        // AndEngine loops and calls back once per period.
        if (mTimerSecondsElapsed >= mTimerSeconds) {
            if (mAutoReset) {
                mTimerSecondsElapsed -= mTimerSeconds;
            } else {
                mTimerCallbackTriggered = true;
            }
            mTimerCallback.onTimePassed(this);
        }
    }

    public void reset() {
        mTimerSecondsElapsed = 0;
        mTimerCallbackTriggered = false;
    }
}
