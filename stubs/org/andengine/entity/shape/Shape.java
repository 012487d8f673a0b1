/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

/** An entity with an area that can collide with another. */
public class Shape extends Entity implements IShape {
    public Shape(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }

    /** Nothing is drawn, so the blend function is not kept. */
    public void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction) {
    }

    /** The axis-aligned bounds of both shapes' corners in scene coordinates overlap. */
    public boolean collidesWith(IShape pOtherShape) {
        float[] bounds = sceneBounds(this);
        float[] otherBounds = sceneBounds(pOtherShape);
        return bounds[0] <= otherBounds[2] && otherBounds[0] <= bounds[2] && bounds[1] <= otherBounds[3] && otherBounds[1] <= bounds[3];
    }

    /** {minX, minY, maxX, maxY} of the entity's transformed corners. */
    private static float[] sceneBounds(IEntity pEntity) {
        float[] bounds = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
        for (int corner = 0; corner < 4; corner++) {
            float[] xy = pEntity.convertLocalCoordinatesToSceneCoordinates(corner % 2 * pEntity.getWidth(), corner / 2 * pEntity.getHeight());
            bounds[0] = Math.min(bounds[0], xy[0]);
            bounds[1] = Math.min(bounds[1], xy[1]);
            bounds[2] = Math.max(bounds[2], xy[0]);
            bounds[3] = Math.max(bounds[3], xy[1]);
        }
        return bounds;
    }
}
