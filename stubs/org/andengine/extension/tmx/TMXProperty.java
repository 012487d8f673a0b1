/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.extension.tmx;

/** A name/value property of an object group or an object. */
public class TMXProperty {
    private final String mName;
    private final String mValue;

    TMXProperty(String pName, String pValue) {
        mName = pName;
        mValue = pValue;
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }
}
