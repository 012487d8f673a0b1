/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.extension.tmx;

import android.content.Context;
import android.util.Xml;
import java.io.InputStream;
import java.util.ArrayList;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.xmlpull.v1.XmlPullParser;

/** Reads a Tiled map from the assets: layer sizes, object groups, objects and their properties. No tiles are loaded. */
public class TMXLoader {
    private final Context mContext;

    /**
     * The texture manager, texture options and buffer manager are ignored, since no tileset
     * textures are loaded here, unlike AndEngine, whose loader builds tilesets with them.
     */
    public TMXLoader(Context pContext, TextureManager pTextureManager, TextureOptions pTextureOptions, VertexBufferObjectManager pVertexBufferObjectManager) {
        mContext = pContext;
    }

    public TMXTiledMap loadFromAsset(String pAssetPath) {
        try (InputStream in = mContext.getAssets().open(pAssetPath)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            TMXTiledMap map = new TMXTiledMap();
            int tileWidth = 0, tileHeight = 0;
            TMXObjectGroup group = null;
            ArrayList<TMXProperty> properties = null; // those of the open group or object
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                String tag = parser.getName();
                if (event == XmlPullParser.START_TAG) {
                    if (tag.equals("map")) {
                        tileWidth = attribute(parser, "tilewidth");
                        tileHeight = attribute(parser, "tileheight");
                    } else if (tag.equals("layer")) {
                        map.getTMXLayers().add(new TMXLayer(attribute(parser, "width") * tileWidth, attribute(parser, "height") * tileHeight));
                    } else if (tag.equals("objectgroup")) {
                        group = new TMXObjectGroup();
                        map.getTMXObjectGroups().add(group);
                        properties = group.getTMXObjectGroupProperties();
                    } else if (tag.equals("object") && group != null) {
                        TMXObject object = new TMXObject(attribute(parser, "x"), attribute(parser, "y"), attribute(parser, "width"), attribute(parser, "height"));
                        group.getTMXObjects().add(object);
                        properties = object.getTMXObjectProperties();
                    } else if (tag.equals("property") && properties != null) {
                        properties.add(new TMXProperty(parser.getAttributeValue(null, "name"), parser.getAttributeValue(null, "value")));
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if (tag.equals("object") && group != null) {
                        properties = group.getTMXObjectGroupProperties();
                    } else if (tag.equals("objectgroup")) {
                        group = null;
                        properties = null;
                    }
                }
            }
            return map;
        } catch (Exception e) {
            throw new TMXLoadException(e);
        }
    }

    /** An integer attribute (Tiled may write fractions), 0 when absent. */
    private static int attribute(XmlPullParser pParser, String pName) {
        String value = pParser.getAttributeValue(null, pName);
        return value == null ? 0 : (int) Float.parseFloat(value);
    }
}
