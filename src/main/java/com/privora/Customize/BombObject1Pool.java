package com.privora.Customize;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/** The bombs' pool; it hands out and takes back bombs as the bottles' pool does. */
public class BombObject1Pool extends NinjaObject1Pool {
    public BombObject1Pool(ITiledTextureRegion pTextureRegion, Scene pScene) {
        super(pTextureRegion, pScene);
    }
}
