/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.opengl.texture.region;

/** A picture's area: the size a sprite takes from it. */
public interface ITextureRegion {
    float getWidth();

    float getHeight();
}
