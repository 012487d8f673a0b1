/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;

/** An entity with an area: what physics bodies follow and what collides. */
public interface IShape extends IEntity {
    boolean collidesWith(IShape pOtherShape);
}
