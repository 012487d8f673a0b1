package com.privora;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.privora.manager.SceneManager;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.robolectric.Robolectric;

/** Plays the game as a player does: the real MainActivity, time from the main looper, touches through the engine's view. */
class Player {
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    void play(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** A touch at a point of the 800 x 480 view (y up), sent through the engine's view. */
    void touch(float x, float y, int action) {
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action,
                x * view.getWidth() / 800f, (480 - y) * view.getHeight() / 480f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    void tap(float x, float y) {
        touch(x, y, MotionEvent.ACTION_DOWN);
        touch(x, y, MotionEvent.ACTION_UP);
        play(0.05);
    }

    /** Taps an entity where it stands on the screen. */
    void tap(IEntity entity) {
        float[] at = entity.convertLocalCoordinatesToSceneCoordinates(entity.getWidth() / 2, entity.getHeight() / 2);
        tap(at[0], at[1]);
    }

    Scene scene() {
        return SceneManager.getInstance().getCurrentScene();
    }

    /** A private field of the current scene, read as the tests check a rule's state. */
    @SuppressWarnings("unchecked")
    <T> T field(String name) {
        try {
            Field field = scene().getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(scene());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
