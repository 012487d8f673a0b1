/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.extension.physics.box2d.util.constants;

public interface PhysicsConstants {
    /** Pixels per Box2D meter. */
    float PIXEL_TO_METER_RATIO_DEFAULT = 32;
}
