/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.opengl.font;

/** A font for Text; it measures and draws nothing. */
public class Font {
    Font() {
    }

    public void load() {
    }
}
