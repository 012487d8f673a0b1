/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import org.andengine.entity.IEntity;
import org.andengine.entity.shape.IShape;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

/** Makes a shape follow a body: position in pixels, rotation in degrees clockwise (Box2D turns counter-clockwise in radians). */
public class PhysicsConnector {
    private final IShape mShape;
    private final Body mBody;
    private final boolean mUpdatePosition;
    private final boolean mUpdateRotation;

    public PhysicsConnector(IShape pShape, Body pBody, boolean pUpdatePosition, boolean pUpdateRotation) {
        mShape = pShape;
        mBody = pBody;
        mUpdatePosition = pUpdatePosition;
        mUpdateRotation = pUpdateRotation;
    }

    public IShape getShape() {
        return mShape;
    }

    public Body getBody() {
        return mBody;
    }

    void onUpdate() {
        if (mUpdatePosition) {
            Vector2 position = mBody.getPosition();
            float[] xy = { position.x * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, position.y * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT };
            IEntity parent = mShape.getParent();
            if (parent != null && parent.getParent() != null) { // a root's frame is the scene's
                xy = parent.convertSceneCoordinatesToLocalCoordinates(xy[0], xy[1]);
            }
            mShape.setPosition(xy[0], xy[1]);
        }
        if (mUpdateRotation) {
            mShape.setRotation(-(float) Math.toDegrees(mBody.getAngle()));
        }
    }
}
