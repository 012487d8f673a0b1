package com.privora.Customize;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A pooled bottle, bottle half, bomb, explosion cloud or bullet hole. The type picks the pool it
 * goes back to, the cut flag lets an object be hit only once, and the hole counter ages a hole.
 */
public class NinjaSprite extends AnimatedSprite {
    private int mType;
    private boolean mCut;
    private boolean mIsCollidesOne;
    private int mHoleClean;

    public NinjaSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public void setType(int pType) {
        mType = pType;
    }

    public int getType() {
        return mType;
    }

    public boolean getCut() {
        return mCut;
    }

    public void markCut() {
        mCut = true;
    }

    public void clearCut() {
        mCut = false;
    }

    public void clearIsCollidesOne() {
        mIsCollidesOne = false;
    }

    public void addHoleClean() {
        mHoleClean++;
    }

    public int getHoleClean() {
        return mHoleClean;
    }

    public void cleanHoleClean() {
        mHoleClean = 0;
    }
}
