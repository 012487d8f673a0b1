/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.andengine.engine.Engine;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

/**
 * An activity whose content is the engine's view. onCreate builds the engine and runs the game's
 * steps; while resumed the engine ticks every 1/60 s from the main looper.
 */
public abstract class BaseGameActivity extends Activity implements IGameInterface {
    private static final long TICK_MILLIS = 1000 / 60;

    protected Engine mEngine;
    private final Handler mTickHandler = new Handler(Looper.getMainLooper());
    private long mLastTickMillis;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mTickHandler.postDelayed(this, TICK_MILLIS);
            long now = SystemClock.uptimeMillis();
            float secondsElapsed = (now - mLastTickMillis) / 1000f;
            mLastTickMillis = now;
            mEngine.onUpdate(secondsElapsed);
        }
    };

    public Engine getEngine() {
        return mEngine;
    }

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        mEngine = new Engine(onCreateEngineOptions());
        setContentView(new RenderSurfaceView(this, mEngine));
        onCreateResources(() -> onCreateScene(pScene -> {
            mEngine.setScene(pScene);
            onPopulateScene(pScene, () -> {
            });
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLastTickMillis = SystemClock.uptimeMillis();
        mTickHandler.removeCallbacks(mTick);
        mTickHandler.postDelayed(mTick, TICK_MILLIS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mTickHandler.removeCallbacks(mTick);
    }
}
