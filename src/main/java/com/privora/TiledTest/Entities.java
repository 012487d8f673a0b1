package com.privora.TiledTest;

import android.app.Activity;

import com.privora.manager.ResourceManager;

import java.util.HashMap;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;

/** Places the objects of a TMX map on a scene. */
public class Entities {
    /** Puts a rectangle of the object's size at its place; its type and properties are not used. */
    public static void addEntity(Activity activity, Scene scene, float x, float y, float width, float height, String type, HashMap<String, String> properties) {
        scene.attachChild(new Rectangle(x, y, width, height, ResourceManager.getInstance().vbom));
    }
}
