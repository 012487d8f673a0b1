/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifiers together; lasts as long as the longest. */
public class ParallelEntityModifier extends EntityModifier {
    private final IEntityModifier[] mEntityModifiers;

    /**
     * An empty array is accepted here and gives zero duration, finishing on the first update;
     * AndEngine's parallel modifier throws IllegalArgumentException for an empty array.
     */
    public ParallelEntityModifier(IEntityModifier... pEntityModifiers) {
        super(longestDuration(pEntityModifiers), null);
        mEntityModifiers = pEntityModifiers;
    }

    private static float longestDuration(IEntityModifier[] pEntityModifiers) {
        float duration = 0;
        for (IEntityModifier entityModifier : pEntityModifiers) {
            duration = Math.max(duration, entityModifier.getDuration());
        }
        return duration;
    }

    @Override
    protected float onStep(float pSecondsElapsed, IEntity pItem) {
        float secondsUsed = 0;
        for (IEntityModifier entityModifier : mEntityModifiers) {
            secondsUsed = Math.max(secondsUsed, entityModifier.onUpdate(pSecondsElapsed, pItem));
        }
        return secondsUsed;
    }

    @Override
    protected boolean isDone() {
        for (IEntityModifier entityModifier : mEntityModifiers) {
            if (!entityModifier.isFinished()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void reset() {
        super.reset();
        for (IEntityModifier entityModifier : mEntityModifiers) {
            entityModifier.reset();
        }
    }
}
