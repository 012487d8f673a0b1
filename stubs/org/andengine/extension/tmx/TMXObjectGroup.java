/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXObjectGroup {
    private final ArrayList<TMXObject> mObjects = new ArrayList<TMXObject>();
    private final ArrayList<TMXProperty> mProperties = new ArrayList<TMXProperty>();

    public ArrayList<TMXObject> getTMXObjects() {
        return mObjects;
    }

    public ArrayList<TMXProperty> getTMXObjectGroupProperties() {
        return mProperties;
    }
}
