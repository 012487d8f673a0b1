/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.extension.tmx;

import org.andengine.entity.Entity;

/** A tile layer: an entity of the layer's size in pixels, its bottom-left at its parent's origin; no tiles are drawn. */
public class TMXLayer extends Entity {
    TMXLayer(float pWidth, float pHeight) {
        super(pWidth / 2, pHeight / 2, pWidth, pHeight);
    }
}
