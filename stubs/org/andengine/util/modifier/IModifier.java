/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.util.modifier;

/** Changes an item over time. */
public interface IModifier<T> {
    float getDuration();

    boolean isFinished();

    /** Back to the start, to run again. */
    void reset();

    /** Advances by up to pSecondsElapsed and returns the seconds it used. */
    float onUpdate(float pSecondsElapsed, T pItem);
}
