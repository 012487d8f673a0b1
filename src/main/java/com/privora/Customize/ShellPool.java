package com.privora.Customize;

import com.privora.manager.ResourceManager;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * Hands out sprites on one region (the ejected shells), shown on the scene; a recycled one is
 * hidden and taken off the scene. The NinjaSprite pools hand theirs out the same way.
 */
public class ShellPool extends GenericPool<Sprite> {
    protected final ITextureRegion mTextureRegion;
    private final Scene mScene;

    public ShellPool(ITextureRegion pTextureRegion, Scene pScene) {
        mTextureRegion = pTextureRegion;
        mScene = pScene;
    }

    @Override
    protected Sprite onAllocatePoolItem() {
        return new Sprite(0, 0, mTextureRegion, ResourceManager.getInstance().vbom);
    }

    @Override
    protected void onHandleRecycleItem(Sprite pItem) {
        pItem.setVisible(false);
        pItem.detachSelf();
    }

    public Sprite obtainNinjaSprite(float pX, float pY) {
        Sprite sprite = obtainPoolItem();
        sprite.setPosition(pX, pY);
        sprite.setVisible(true);
        mScene.attachChild(sprite);
        return sprite;
    }
}
