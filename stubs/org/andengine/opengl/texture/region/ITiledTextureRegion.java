/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.opengl.texture.region;

/** A picture cut into equal tiles; width and height are those of one tile. */
public interface ITiledTextureRegion extends ITextureRegion {
    int getTileCount();
}
