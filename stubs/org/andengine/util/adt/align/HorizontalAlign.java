/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.util.adt.align;

public enum HorizontalAlign {
    LEFT
}
