package com.privora.manager;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A scene of the game. SceneManager calls createScene() right after construction, so the
 * subclass's field initialisers have run before it builds the scene.
 */
public abstract class BaseScene extends Scene {
    protected Engine engine;
    protected ResourceManager resourceManager;
    protected VertexBufferObjectManager vbom;
    protected ShakeCamera camera;

    public BaseScene() {
        resourceManager = ResourceManager.getInstance();
        engine = resourceManager.engine;
        vbom = resourceManager.vbom;
        camera = resourceManager.camera;
    }

    public abstract void createScene();

    public abstract void disposeScene();

    public abstract SceneManager.SceneType getSceneType();

    public abstract void onBackKeyPressed();

    /** A plain button with a word on it (used by the menu and the store); a tap runs the action. */
    protected Sprite addButton(float x, float y, String word, final Runnable action) {
        Sprite button = new Sprite(x, y, resourceManager.ButtonTextureRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {
                    SFXManager.playClick(1f, 0.5f);
                    action.run();
                }
                return true;
            }
        };
        button.attachChild(new Text(button.getWidth() / 2, button.getHeight() / 2, resourceManager.font, word, vbom));
        attachChild(button);
        registerTouchArea(button);
        return button;
    }
}
