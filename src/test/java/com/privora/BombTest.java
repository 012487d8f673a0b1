package com.privora;

import static org.junit.Assert.*;

import com.privora.Customize.NinjaSprite;
import com.privora.manager.ResourceManager;
import com.privora.scene.ActionGameScene;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BombTest {
    private Player p;

    /** Opens a round from the menu button at buttonY, seeds its launches and plays until Go. */
    private void round(float buttonY) throws Exception {
        p = new Player();
        p.tap(400, buttonY);
        p.scene().getClass().getField("mRandom").set(p.scene(), new Random(3));
        for (int i = 0; i < 100 && !p.<Boolean>field("isStart"); i++) p.play(0.05);
    }

    /** Puts an object at rest at (x, y) through the scene's own launch method and lets the physics place it. */
    private NinjaSprite add(String method, float x, float y, int type) throws Exception {
        Method m = p.scene().getClass().getDeclaredMethod(method, float.class, float.class, int.class, int.class, int.class);
        m.setAccessible(true);
        m.invoke(p.scene(), x, y, type, 0, 0);
        p.play(0.02);
        ArrayList<NinjaSprite> list = p.field(method.equals("addBombSprite") ? "mBombSprite" : "mNinjaSprite");
        return list.get(list.size() - 1);
    }

    private NinjaSprite cloud() {
        for (int i = 0; i < p.scene().getChildCount(); i++) {
            IEntity e = p.scene().getChildByIndex(i);
            if (e instanceof NinjaSprite && ((NinjaSprite) e).isAnimationRunning() && e.isVisible()) return (NinjaSprite) e;
        }
        return null;
    }

    @Test
    public void bombsInAction() throws Exception {
        round(375);
        Camera camera = ResourceManager.getInstance().engine.getCamera();
        // Type 1: 15 s off the round, the camera shakes, every body is blasted, the cloud shows.
        NinjaSprite bottle = add("addNinjaSprite", 650, 300, 1);
        assertNull(cloud());
        p.tap(add("addBombSprite", 400, 300, 1));
        assertEquals(45f, p.<Float>field("timeAll"), 0.01f);
        assertTrue(camera.getCenterX() != 400 || camera.getCenterY() != 240);
        assertTrue(((ActionGameScene) p.scene()).mPhysicsWorld.getPhysicsConnectorManager()
                .findPhysicsConnectorByShape(bottle).getBody().getLinearVelocity().x > 20);
        assertNotNull(cloud());
        p.play(1);
        assertEquals(400, camera.getCenterX(), 0.01f);
        assertEquals(240, camera.getCenterY(), 0.01f);
        // Type 2 (ice): scene time runs at half speed for 8.5 s.
        p.tap(add("addBombSprite", 400, 300, 2));
        float t0 = p.<Float>field("speedtime");
        p.play(1);
        assertTrue(ActionGameScene.isSlowMotionActive);
        assertEquals(0.5f, p.<Float>field("speedtime") - t0, 0.05f);
        p.play(7.2);
        assertTrue(ActionGameScene.isSlowMotionActive);
        p.play(0.5);
        assertFalse(ActionGameScene.isSlowMotionActive);
        t0 = p.<Float>field("speedtime");
        p.play(1);
        assertEquals(1f, p.<Float>field("speedtime") - t0, 0.05f);
        // Type 3: 100 points and a first launcher every 0.3 s for 10 s.
        p.play(2);
        int score = p.<Integer>field("scoreget");
        p.tap(add("addBombSprite", 400, 300, 3));
        assertEquals(score + 100, (int) p.<Integer>field("scoreget"));
        assertEquals(0.3f, p.<Float>field("mFirstLauncherInterval"), 0.001f);
        p.play(9.5);
        assertEquals(0.3f, p.<Float>field("mFirstLauncherInterval"), 0.001f);
        p.play(0.6);
        assertEquals(2f, p.<Float>field("mFirstLauncherInterval"), 0.001f);
    }

    @Test
    public void typeOneBombEndsTheTimeRoundFifteenSecondsEarly() throws Exception {
        round(275);
        p.tap(add("addBombSprite", 400, 300, 1));
        p.play(44);
        assertFalse(p.<Boolean>field("isOver"));
        p.play(1.5);
        assertTrue(p.<Boolean>field("isOver"));
    }

    /** A second type-1 bomb within one 2 s sweep meets a bottle whose connector the first took off. */
    @Test
    public void classicSurvivesTwoTypeOneBombsInOneSweep() throws Exception {
        round(175);
        NinjaSprite low = add("addNinjaSprite", 400, -800, 1); // a bottle already below y -700
        p.tap(add("addBombSprite", 400, 300, 1));
        assertEquals(2, (int) p.<Integer>field("currentheart"));
        p.play(0.9);
        assertTrue(p.<ArrayList<NinjaSprite>>field("mNinjaSprite").contains(low) && low.getY() < -700); // not swept yet
        p.tap(add("addBombSprite", 400, 300, 1));
        assertEquals(1, (int) p.<Integer>field("currentheart"));
        p.play(2.5);
        assertEquals(1, (int) p.<Integer>field("currentheart"));
        assertTrue(p.<Boolean>field("isStart"));
    }
}
