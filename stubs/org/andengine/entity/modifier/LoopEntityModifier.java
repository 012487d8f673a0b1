/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifier pLoopCount times, or forever when the count is -1. */
public class LoopEntityModifier extends EntityModifier {
    private final IEntityModifier mEntityModifier;
    private final int mLoopCount;
    private int mLoop;

    public LoopEntityModifier(IEntityModifier pEntityModifier) {
        this(null, -1, null, pEntityModifier);
    }

    /** pListener hears the whole loop start and end, pLoopListener each round. */
    public LoopEntityModifier(IEntityModifierListener pListener, int pLoopCount, IEntityModifierListener pLoopListener, IEntityModifier pEntityModifier) {
        super(pLoopCount < 0 ? Float.POSITIVE_INFINITY : pLoopCount * pEntityModifier.getDuration(), null);
        mEntityModifier = pEntityModifier;
        mLoopCount = pLoopCount;
        addModifierListener(pListener);
        // The round listener here is a plain modifier listener attached to the inner modifier, so
        // it hears each round start and end without a round number; AndEngine's loop listener gets
        // loop indices.
        pEntityModifier.addModifierListener(pLoopListener);
    }

    @Override
    protected float onStep(float pSecondsElapsed, IEntity pItem) {
        float secondsUsed = 0;
        while (!isDone()) {
            secondsUsed += mEntityModifier.onUpdate(pSecondsElapsed - secondsUsed, pItem);
            if (!mEntityModifier.isFinished()) {
                break;
            }
            mLoop++;
            mEntityModifier.reset();
            if (secondsUsed >= pSecondsElapsed || mEntityModifier.getDuration() <= 0) {
                break;
            }
        }
        return secondsUsed;
    }

    @Override
    protected boolean isDone() {
        return mLoopCount >= 0 && mLoop >= mLoopCount;
    }

    @Override
    public void reset() {
        super.reset();
        mLoop = 0;
        mEntityModifier.reset();
    }
}
