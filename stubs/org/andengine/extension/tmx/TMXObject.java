/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXObject {
    private final int mX;
    private final int mY;
    private final int mWidth;
    private final int mHeight;
    private final ArrayList<TMXProperty> mProperties = new ArrayList<TMXProperty>();

    /**
     * No name or type is kept here, unlike AndEngine's object.
     */
    TMXObject(int pX, int pY, int pWidth, int pHeight) {
        mX = pX;
        mY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public int getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public ArrayList<TMXProperty> getTMXObjectProperties() {
        return mProperties;
    }
}
