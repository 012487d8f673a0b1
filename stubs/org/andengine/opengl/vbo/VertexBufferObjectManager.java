/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.opengl.vbo;

/** Handed to every drawable; nothing is drawn, so it holds nothing. */
public class VertexBufferObjectManager {
}
