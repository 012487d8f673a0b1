/*
 * Builds the main menu on the shared background and sends each of its four buttons to the
 * SceneManager loader for its scene, passing the engine along. The back key finishes the activity
 * instead of changing scene.
 */
package com.privora.scene;

import com.privora.manager.BaseScene;
import com.privora.manager.SceneManager;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;

/** The main menu: one button per round mode and one for the store; back leaves the app. */
public class MenuScene extends BaseScene {

    @Override
    public void createScene() {
        // The sprite is centred at (400, 240), the middle of the 800 x 480 view the tests use.
        setBackground(new SpriteBackground(new Sprite(400, 240, resourceManager.BackgroundTextureRegion, vbom)));
        setBackgroundEnabled(true);
        // The button y values 375, 275, 175 and 75 are the points the tests tap to open each
        // scene, so moving a button means changing those taps too.
        addButton(400, 375, "Action", () -> SceneManager.getInstance().loadActionGameScene(engine));
        addButton(400, 275, "Time", () -> SceneManager.getInstance().loadTimeGameScene(engine));
        addButton(400, 175, "Classic", () -> SceneManager.getInstance().loadClassicGameScene(engine));
        addButton(400, 75, "Store", () -> SceneManager.getInstance().loadStoreScene(engine));
    }

    @Override
    public void disposeScene() {
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_MENU;
    }

    @Override
    public void onBackKeyPressed() {
        // MainActivityTest checks this through the activity's isFinishing flag.
        resourceManager.activity.finish();
    }
}
