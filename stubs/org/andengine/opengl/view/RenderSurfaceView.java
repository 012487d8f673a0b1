/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

/** The engine's view: draws nothing; maps touches from its pixels onto the camera (y flipped) and hands them to the engine. */
public class RenderSurfaceView extends View {
    private final Engine mEngine;

    public RenderSurfaceView(Context pContext, Engine pEngine) {
        super(pContext);
        mEngine = pEngine;
    }

    @Override
    public boolean onTouchEvent(MotionEvent pMotionEvent) {
        int action = pMotionEvent.getActionMasked();
        if (action <= TouchEvent.ACTION_OUTSIDE && getWidth() > 0 && getHeight() > 0) {
            Camera camera = mEngine.getCamera();
            float x = pMotionEvent.getX() * camera.getWidth() / getWidth();
            float y = camera.getHeight() - pMotionEvent.getY() * camera.getHeight() / getHeight();
            mEngine.onTouchEvent(TouchEvent.obtain(x, y, action));
        }
        return true;
    }
}
