/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/** Steps the world in fixed steps of 1 / pStepsPerSecond seconds; time short of a step is kept for the next update. */
public class FixedStepPhysicsWorld extends PhysicsWorld {
    private final float mStepLength;
    private float mSecondsPending;

    public FixedStepPhysicsWorld(int pStepsPerSecond, Vector2 pGravity, boolean pAllowSleep, int pVelocityIterations, int pPositionIterations) {
        super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
        mStepLength = 1f / pStepsPerSecond;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        mSecondsPending += pSecondsElapsed;
        while (mSecondsPending >= mStepLength) {
            step(mStepLength);
            mSecondsPending -= mStepLength;
        }
        updateConnectors();
    }

    @Override
    public void reset() {
        mSecondsPending = 0;
    }
}
