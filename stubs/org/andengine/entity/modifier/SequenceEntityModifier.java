/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifiers one after the other; lasts the sum of their durations. */
public class SequenceEntityModifier extends EntityModifier {
    private final IEntityModifier[] mEntityModifiers;
    private int mCurrentIndex;

    /**
     * An empty array is accepted here and gives zero duration, finishing on the first update;
     * AndEngine's sequence modifier throws IllegalArgumentException for an empty array.
     */
    public SequenceEntityModifier(IEntityModifier... pEntityModifiers) {
        super(totalDuration(pEntityModifiers), null);
        mEntityModifiers = pEntityModifiers;
    }

    private static float totalDuration(IEntityModifier[] pEntityModifiers) {
        float duration = 0;
        for (IEntityModifier entityModifier : pEntityModifiers) {
            duration += entityModifier.getDuration();
        }
        return duration;
    }

    @Override
    protected float onStep(float pSecondsElapsed, IEntity pItem) {
        float secondsUsed = 0;
        while (mCurrentIndex < mEntityModifiers.length) {
            IEntityModifier current = mEntityModifiers[mCurrentIndex];
            secondsUsed += current.onUpdate(pSecondsElapsed - secondsUsed, pItem);
            if (!current.isFinished()) {
                break;
            }
            mCurrentIndex++;
        }
        return secondsUsed;
    }

    @Override
    protected boolean isDone() {
        return mCurrentIndex == mEntityModifiers.length;
    }

    @Override
    public void reset() {
        super.reset();
        mCurrentIndex = 0;
        for (IEntityModifier entityModifier : mEntityModifiers) {
            entityModifier.reset();
        }
    }
}
