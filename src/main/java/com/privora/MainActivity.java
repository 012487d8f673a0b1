/*
 * Runs the game through the engine's lifecycle. The engine options build the camera. Resource
 * creation fills the shared ResourceManager with that camera and the engine, and scene creation
 * starts the music and hands the menu scene to the engine. The back key goes to whichever scene
 * SceneManager holds as current, and each ad method posts its call to the Android UI thread.
 */
package com.privora;

import android.view.KeyEvent;

import ads.AdService;

import com.privora.manager.ResourceManager;
import com.privora.manager.SFXManager;
import com.privora.manager.SceneManager;
import com.privora.manager.ShakeCamera;

import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

/** The start: an 800 x 480 landscape game that opens on the main menu. */
public class MainActivity extends BaseGameActivity {
    /**
     * Kept in a field because it is made in onCreateEngineOptions and only handed to
     * ResourceManager later, in onCreateResources, where every BaseScene picks it up.
     */
    private ShakeCamera camera;
    final AdService adService = new AdService();

    @Override
    public EngineOptions onCreateEngineOptions() {
        camera = new ShakeCamera(0, 0, 800, 480);
        return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(800, 480), camera);
    }

    @Override
    public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) {
        // prepare must run first, because loadResources builds its atlases, font and sounds from
        // the engine and context that prepare stores.
        ResourceManager.getInstance().prepare(mEngine, this, camera, mEngine.getVertexBufferObjectManager(), this);
        ResourceManager.getInstance().loadResources();
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
        SFXManager.playMusic();
        pOnCreateSceneCallback.onCreateSceneFinished(SceneManager.getInstance().createMenuScene());
    }

    @Override
    public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) {
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key, so the default back handling does not close the
            // activity; the current scene decides what back does.
            SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void loadInterstitialAds() {
        runOnUiThread(adService::loadInterstitial);
    }

    public void showInterstitialAds() {
        runOnUiThread(adService::showInterstitial);
    }

    public void showBannerAds() {
        runOnUiThread(adService::showBanner);
    }

    public void hideBannerAds() {
        runOnUiThread(adService::hideBanner);
    }
}
