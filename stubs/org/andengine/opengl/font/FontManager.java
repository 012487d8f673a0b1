/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.opengl.font;

/** Handed to the font factory; nothing is drawn, so it holds nothing. */
public class FontManager {
}
