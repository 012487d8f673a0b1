/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A sprite showing one tile of its tiled region; animate steps the tiles during updates. */
public class AnimatedSprite extends Sprite {
    private final ITiledTextureRegion mTiledTextureRegion;
    private int mCurrentTileIndex;
    private boolean mAnimationRunning;
    private boolean mAnimationLooping;
    private long mFrameDurationMillis;
    private float mAnimationMillis;

    public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
        mTiledTextureRegion = pTiledTextureRegion;
    }

    public int getCurrentTileIndex() {
        return mCurrentTileIndex;
    }

    public void setCurrentTileIndex(int pCurrentTileIndex) {
        mCurrentTileIndex = pCurrentTileIndex;
    }

    /** From the first tile, each shown pFrameDurationEach ms; without looping it stops on the last. */
    public void animate(long pFrameDurationEach, boolean pLoop) {
        mFrameDurationMillis = Math.max(1, pFrameDurationEach);
        mAnimationLooping = pLoop;
        mAnimationMillis = 0;
        mAnimationRunning = true;
        mCurrentTileIndex = 0;
    }

    public boolean isAnimationRunning() {
        return mAnimationRunning;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        if (mAnimationRunning) {
            mAnimationMillis += pSecondsElapsed * 1000;
            int frame = (int) (mAnimationMillis / mFrameDurationMillis);
            int tileCount = mTiledTextureRegion.getTileCount();
            if (!mAnimationLooping && frame >= tileCount) {
                mCurrentTileIndex = tileCount - 1;
                mAnimationRunning = false;
            } else {
                mCurrentTileIndex = frame % tileCount;
            }
        }
        super.onManagedUpdate(pSecondsElapsed);
    }
}
