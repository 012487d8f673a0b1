/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;
import org.andengine.entity.shape.IShape;

/** The connectors a physics world updates. */
public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {
    /** The connector of that shape, or null. */
    public PhysicsConnector findPhysicsConnectorByShape(IShape pShape) {
        for (PhysicsConnector connector : this) {
            if (connector.getShape() == pShape) {
                return connector;
            }
        }
        return null;
    }
}
