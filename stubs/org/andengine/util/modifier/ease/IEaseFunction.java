/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.util.modifier.ease;

/** Maps the time passed to the share of the change made (0 at the start, 1 at the end). */
public interface IEaseFunction {
    float getPercentage(float pSecondsElapsed, float pDuration);
}
