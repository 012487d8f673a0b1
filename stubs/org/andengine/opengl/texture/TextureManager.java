/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.opengl.texture;

/** Handed to atlases, fonts and the map loader; nothing is uploaded, so it holds nothing. */
public class TextureManager {
}
