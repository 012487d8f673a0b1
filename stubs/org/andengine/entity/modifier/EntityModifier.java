/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.entity.modifier;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Runs over its duration (eased, or linear without an ease) and sets the value for the share
 * reached; tells its listeners on the first update and once at the end.
 */
public abstract class EntityModifier implements IEntityModifier {
    private final ArrayList<IEntityModifierListener> mModifierListeners = new ArrayList<IEntityModifierListener>();
    private final float mDuration;
    private final IEaseFunction mEaseFunction;
    private float mSecondsElapsed;
    private boolean mStarted;
    private boolean mFinished;

    protected EntityModifier(float pDuration, IEaseFunction pEaseFunction) {
        mDuration = pDuration;
        mEaseFunction = pEaseFunction;
    }

    public void addModifierListener(IEntityModifierListener pEntityModifierListener) {
        if (pEntityModifierListener != null) {
            mModifierListeners.add(pEntityModifierListener);
        }
    }

    public float getDuration() {
        return mDuration;
    }

    public boolean isFinished() {
        return mFinished;
    }

    public void reset() {
        mSecondsElapsed = 0;
        mStarted = false;
        mFinished = false;
    }

    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        if (mFinished) {
            return 0;
        }
        if (!mStarted) {
            mStarted = true;
            for (IEntityModifierListener listener : new ArrayList<IEntityModifierListener>(mModifierListeners)) {
                listener.onModifierStarted(this, pItem);
            }
        }
        float secondsUsed = onStep(pSecondsElapsed, pItem);
        if (isDone()) {
            mFinished = true;
            for (IEntityModifierListener listener : new ArrayList<IEntityModifierListener>(mModifierListeners)) {
                listener.onModifierFinished(this, pItem);
            }
        }
        return secondsUsed;
    }

    /** Advances by up to pSecondsElapsed and returns the seconds used. */
    protected float onStep(float pSecondsElapsed, IEntity pItem) {
        float secondsLeft = mDuration - mSecondsElapsed;
        float secondsUsed = Math.min(pSecondsElapsed, secondsLeft);
        mSecondsElapsed = secondsUsed == secondsLeft ? mDuration : mSecondsElapsed + secondsUsed;
        float percentage = mDuration <= 0 ? 1 : mEaseFunction == null ? mSecondsElapsed / mDuration : mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
        onSetValue(pItem, percentage);
        return secondsUsed;
    }

    protected boolean isDone() {
        return mSecondsElapsed >= mDuration;
    }

    /** Sets the item's value for the share of the change reached. */
    protected void onSetValue(IEntity pItem, float pPercentage) {
    }
}
