package com.privora.Customize;

import com.privora.manager.ResourceManager;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * Hands out NinjaSprites on one region, shown on the scene; a recycled one is hidden, taken off
 * the scene and no longer cut.
 */
public class NinjaObject1Pool extends GenericPool<NinjaSprite> {
    private final ITiledTextureRegion mTextureRegion;
    private final Scene mScene;

    public NinjaObject1Pool(ITiledTextureRegion pTextureRegion, Scene pScene) {
        mTextureRegion = pTextureRegion;
        mScene = pScene;
    }

    @Override
    protected NinjaSprite onAllocatePoolItem() {
        return new NinjaSprite(0, 0, mTextureRegion, ResourceManager.getInstance().vbom);
    }

    @Override
    protected void onHandleRecycleItem(NinjaSprite pItem) {
        pItem.setVisible(false);
        pItem.clearCut();
        pItem.detachSelf();
    }

    public NinjaSprite obtainNinjaSprite(float pX, float pY) {
        NinjaSprite sprite = obtainPoolItem();
        sprite.setPosition(pX, pY);
        sprite.setVisible(true);
        mScene.attachChild(sprite);
        return sprite;
    }
}
