/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.entity.scene.background;

/** What a scene shows behind its children; nothing is drawn. */
public interface IBackground {
}
