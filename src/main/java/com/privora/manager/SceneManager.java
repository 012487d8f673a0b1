package com.privora.manager;

import com.privora.scene.ActionGameScene;
import com.privora.scene.ClassicGameScene;
import com.privora.scene.MenuScene;
import com.privora.scene.StoreScene;
import com.privora.scene.TimeGameScene;

import org.andengine.engine.Engine;

/**
 * Switches between the game's scenes and keeps the current one for the back key. A new scene is
 * built by createScene() right after construction, then set on the engine.
 */
public class SceneManager {
    private static final SceneManager INSTANCE = new SceneManager();
    private BaseScene currentScene;

    public enum SceneType {
        SCENE_MENU,
        SCENE_STORE,
        SCENE_TIMEGAME,
        SCENE_CLASSICGAME
    }

    public static SceneManager getInstance() {
        return INSTANCE;
    }

    public BaseScene getCurrentScene() {
        return currentScene;
    }

    /** The first scene; the activity hands it to the engine. */
    public BaseScene createMenuScene() {
        currentScene = new MenuScene();
        currentScene.createScene();
        return currentScene;
    }

    public void loadActionGameScene(Engine engine) {
        setScene(engine, new ActionGameScene());
    }

    public void loadTimeGameScene(Engine engine) {
        setScene(engine, new TimeGameScene());
    }

    public void loadClassicGameScene(Engine engine) {
        setScene(engine, new ClassicGameScene());
    }

    public void createMenuFromGameScene(Engine engine) {
        engine.getCamera().setHUD(null);
        setScene(engine, new MenuScene());
    }

    public void loadStoreScene(Engine engine) {
        engine.getCamera().setHUD(null);
        setScene(engine, new StoreScene());
    }

    private void setScene(Engine engine, BaseScene scene) {
        currentScene.disposeScene();
        currentScene = scene;
        scene.createScene();
        engine.setScene(scene);
    }
}
