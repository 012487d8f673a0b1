/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import org.andengine.entity.IEntity;
import org.andengine.entity.shape.IShape;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

/** Fixture definitions, and bodies that take a shape's scene centre, size and rotation. */
public class PhysicsFactory {
    private static final float PTM = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

    public static FixtureDef createFixtureDef(float pDensity, float pElasticity, float pFriction) {
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = pDensity;
        fixtureDef.restitution = pElasticity;
        fixtureDef.friction = pFriction;
        return fixtureDef;
    }

    public static FixtureDef createFixtureDef(float pDensity, float pElasticity, float pFriction, boolean pSensor, short pCategoryBits, short pMaskBits, short pGroupIndex) {
        FixtureDef fixtureDef = createFixtureDef(pDensity, pElasticity, pFriction);
        fixtureDef.isSensor = pSensor;
        fixtureDef.filter.categoryBits = pCategoryBits;
        fixtureDef.filter.maskBits = pMaskBits;
        fixtureDef.filter.groupIndex = pGroupIndex;
        return fixtureDef;
    }

    /** A box of the shape's width x height. */
    public static Body createBoxBody(PhysicsWorld pPhysicsWorld, IShape pShape, BodyDef.BodyType pBodyType, FixtureDef pFixtureDef) {
        PolygonShape box = new PolygonShape();
        // Half the unscaled width and height, in meters at the default ratio; AndEngine's factory
        // sizes the box from the shape's scaled width and height.
        box.setAsBox(pShape.getWidth() / 2 / PTM, pShape.getHeight() / 2 / PTM);
        return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, box);
    }

    /** A circle whose radius is half the shape's width. */
    public static Body createCircleBody(PhysicsWorld pPhysicsWorld, IShape pShape, BodyDef.BodyType pBodyType, FixtureDef pFixtureDef) {
        CircleShape circle = new CircleShape();
        // The radius comes from the unscaled width; AndEngine's factory takes half the shape's
        // scaled width.
        circle.setRadius(pShape.getWidth() / 2 / PTM);
        return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, circle);
    }

    private static Body createBody(PhysicsWorld pPhysicsWorld, IShape pShape, BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, Shape pBox2DShape) {
        float[] xy = { pShape.getX(), pShape.getY() };
        IEntity parent = pShape.getParent();
        if (parent != null && parent.getParent() != null) { // a root's frame is the scene's
            xy = parent.convertLocalCoordinatesToSceneCoordinates(xy[0], xy[1]);
        }
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = pBodyType;
        bodyDef.position.set(xy[0] / PTM, xy[1] / PTM);
        bodyDef.angle = -(float) Math.toRadians(pShape.getRotation());
        Body body = pPhysicsWorld.mWorld.createBody(bodyDef);
        pFixtureDef.shape = pBox2DShape;
        body.createFixture(pFixtureDef);
        pFixtureDef.shape = null;
        pBox2DShape.dispose();
        return body;
    }
}
