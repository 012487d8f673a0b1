/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.entity.modifier;

/** Changes nothing; only takes its time. */
public class DelayModifier extends EntityModifier {
    public DelayModifier(float pDuration) {
        super(pDuration, null);
    }
}
