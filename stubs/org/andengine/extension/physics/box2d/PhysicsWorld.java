/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import org.andengine.engine.handler.IUpdateHandler;

/** A Box2D world (libGDX loads its natives when World is first used); FixedStepPhysicsWorld steps it as an update handler. */
public abstract class PhysicsWorld implements IUpdateHandler {
    final World mWorld;
    private final int mVelocityIterations;
    private final int mPositionIterations;
    private final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();

    /**
     * This class is abstract, so only FixedStepPhysicsWorld supplies onUpdate and reset;
     * AndEngine's PhysicsWorld is a concrete class that steps by each update's elapsed time.
     */
    public PhysicsWorld(Vector2 pGravity, boolean pAllowSleep, int pVelocityIterations, int pPositionIterations) {
        mWorld = new World(pGravity, pAllowSleep);
        mVelocityIterations = pVelocityIterations;
        mPositionIterations = pPositionIterations;
    }

    protected void step(float pSeconds) {
        mWorld.step(pSeconds, mVelocityIterations, mPositionIterations);
    }

    /** Moves every connected shape onto its body. */
    protected void updateConnectors() {
        for (PhysicsConnector connector : new ArrayList<PhysicsConnector>(mPhysicsConnectorManager)) {
            connector.onUpdate();
        }
    }

    public void setContactListener(ContactListener pContactListener) {
        mWorld.setContactListener(pContactListener);
    }

    public void registerPhysicsConnector(PhysicsConnector pPhysicsConnector) {
        mPhysicsConnectorManager.add(pPhysicsConnector);
    }

    public void unregisterPhysicsConnector(PhysicsConnector pPhysicsConnector) {
        mPhysicsConnectorManager.remove(pPhysicsConnector);
    }

    public PhysicsConnectorManager getPhysicsConnectorManager() {
        return mPhysicsConnectorManager;
    }

    public void destroyBody(Body pBody) {
        mWorld.destroyBody(pBody);
    }

    public void dispose() {
        mWorld.dispose();
    }

    /** A snapshot of the world's bodies. */
    public Iterator<Body> getBodies() {
        Array<Body> bodies = new Array<Body>();
        mWorld.getBodies(bodies);
        return Arrays.asList(bodies.toArray(Body.class)).iterator();
    }
}
