/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;
import java.util.ArrayList;

/** Reuses recycled vectors (update thread only). */
public class Vector2Pool {
    private static final ArrayList<Vector2> sAvailable = new ArrayList<Vector2>();

    public static Vector2 obtain(float pX, float pY) {
        return sAvailable.isEmpty() ? new Vector2(pX, pY) : sAvailable.remove(sAvailable.size() - 1).set(pX, pY);
    }

    public static void recycle(Vector2 pVector2) {
        sAvailable.add(pVector2);
    }
}
