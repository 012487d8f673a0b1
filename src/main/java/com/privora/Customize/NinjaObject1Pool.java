package com.privora.Customize;

import com.privora.manager.ResourceManager;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * Hands out NinjaSprites on one region, shown on the scene; a recycled one is hidden, taken off
 * the scene and no longer cut.
 */
public class NinjaObject1Pool extends ShellPool {

    public NinjaObject1Pool(ITiledTextureRegion pTextureRegion, Scene pScene) {
        super(pTextureRegion, pScene);
    }

    @Override
    protected NinjaSprite onAllocatePoolItem() {
        return new NinjaSprite(0, 0, (ITiledTextureRegion) mTextureRegion, ResourceManager.getInstance().vbom);
    }

    @Override
    protected void onHandleRecycleItem(Sprite pItem) {
        ((NinjaSprite) pItem).clearCut();
        super.onHandleRecycleItem(pItem);
    }

    @Override
    public NinjaSprite obtainNinjaSprite(float pX, float pY) {
        return (NinjaSprite) super.obtainNinjaSprite(pX, pY);
    }
}
