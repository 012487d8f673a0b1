package com.privora;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.privora.Customize.NinjaSprite;
import com.privora.scene.ActionGameScene;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A round starts and bottles are hit: per-mode scoring, UpdateSpeed's stages, the third launcher. */
@RunWith(RobolectricTestRunner.class)
public class RoundPlayTest {
    /** Opens the round under the menu button at y with a seeded mRandom and plays through Ready/Go. */
    static Player open(Player p, float menuY) throws Exception {
        p.tap(400, menuY);
        p.scene().getClass().getField("mRandom").set(p.scene(), new Random(7));
        p.play(2.5);
        return p;
    }

    /** Places a type-1 bottle at (x, y) rising at 5 m/s through the scene's own addNinjaSprite. */
    static NinjaSprite place(Player p, float x, float y) throws Exception {
        Method add = p.scene().getClass().getDeclaredMethod("addNinjaSprite", float.class, float.class, int.class, int.class, int.class);
        add.setAccessible(true);
        add.invoke(p.scene(), x, y, 1, 0, 5);
        List<NinjaSprite> bottles = p.field("mNinjaSprite");
        NinjaSprite bottle = bottles.get(bottles.size() - 1);
        p.play(0.02);
        return bottle;
    }

    static String score(Player p) {
        return p.<Text>field("scoregetShow").getText().toString();
    }

    static boolean popup(Scene scene, String text) {
        for (int i = 0; i < scene.getChildCount(); i++) {
            IEntity child = scene.getChildByIndex(i);
            if (child instanceof Text && child.isVisible() && text.equals(((Text) child).getText().toString())) return true;
        }
        return false;
    }

    /**
     * Plays on in 0.05 s steps, counting launches moving right (first launcher) and left (second and third launchers):
     * bodies new to the world, or far above where they were a step before (Box2D hands a destroyed body out again).
     */
    static int[] playCounting(Player p, ActionGameScene s, double seconds, int[] count, Map<Body, Vector2> last) {
        for (long step = Math.round(seconds / 0.05); step > 0; step--) {
            p.play(0.05);
            Map<Body, Vector2> now = new HashMap<Body, Vector2>();
            for (Iterator<Body> it = s.mPhysicsWorld.getBodies(); it.hasNext(); ) {
                Body body = it.next();
                now.put(body, body.getPosition().cpy());
                if (!last.containsKey(body) || body.getPosition().y > last.get(body).y + 5) count[body.getLinearVelocity().x > 0 ? 0 : 1]++;
            }
            last.clear();
            last.putAll(now);
        }
        return count.clone();
    }

    @Test
    public void readyGoThenLaunchersSendBodiesOnTheStageSchedule() {
        Player p = new Player();
        p.tap(400, 375);
        ActionGameScene s = (ActionGameScene) p.scene();
        s.mRandom = new Random(1);
        int[] count = new int[2];
        Map<Body, Vector2> last = new HashMap<Body, Vector2>();
        assertArrayEquals(new int[]{0, 0}, playCounting(p, s, 2.2, count, last));
        assertFalse(p.<Boolean>field("isStart"));
        // Go ends at about 2.43 s and the second launcher sends one at once
        assertArrayEquals(new int[]{0, 1}, playCounting(p, s, 0.4, count, last));
        assertTrue(p.<Boolean>field("isStart"));
        // stage 0: first launcher every 6 s, second every 3.76 s
        assertArrayEquals(new int[]{1, 2}, playCounting(p, s, 7, count, last));
        // stage 1 from 8 s: first every 2.37 s, second every 5.83 s
        assertArrayEquals(new int[]{6, 4}, playCounting(p, s, 11.3, count, last));
    }

    @Test
    public void actionBottleTakesThreeHitsThenItsHalvesFlyOffAndGoBackToTheirPools() throws Exception {
        Player p = open(new Player(), 375);
        NinjaSprite bottle = place(p, 400, 240);
        String[] scores = {"10", "35", "85"};
        for (int hit = 0; hit < 3; hit++) {
            p.tap(bottle);
            assertEquals(scores[hit], score(p));
            assertTrue(popup(p.scene(), "+" + new int[]{10, 25, 50}[hit]));
            if (hit < 2) assertEquals(1 - hit, bottle.getCurrentTileIndex());
        }
        assertFalse(p.<List<NinjaSprite>>field("mNinjaSprite").contains(bottle));
        List<NinjaSprite> halvesA = p.field("mSubSpritea"), halvesB = p.field("mSubSpriteb");
        assertEquals(1, halvesA.size());
        assertEquals(1, halvesB.size());
        NinjaSprite half = halvesA.get(0);
        float x = half.getX(), y = half.getY();
        p.play(0.3);
        assertNotEquals(x, half.getX(), 5f);
        assertNotEquals(y, half.getY(), 5f);
        p.play(4.5); // off screen, then the 2 s sweep takes both halves back to their pools
        assertTrue(halvesA.isEmpty());
        assertTrue(halvesB.isEmpty());
        assertNull(half.getParent());
        assertFalse(half.isVisible());
    }

    @Test
    public void timeAndClassicScoreFiftyOnceForTheOneHitThatBreaksABottle() throws Exception {
        for (float menuY : new float[]{275, 175}) {
            Player p = open(new Player(), menuY);
            NinjaSprite bottle = place(p, 400, 240);
            float[] at = bottle.convertLocalCoordinatesToSceneCoordinates(bottle.getWidth() / 2, bottle.getHeight() / 2);
            p.touch(at[0], at[1], MotionEvent.ACTION_DOWN);
            p.touch(at[0], at[1], MotionEvent.ACTION_DOWN); // a second touch before the split is ignored
            p.touch(at[0], at[1], MotionEvent.ACTION_UP);
            p.play(0.05);
            assertEquals("50", score(p));
            assertTrue(popup(p.scene(), "+50"));
            assertEquals(1, p.<List<NinjaSprite>>field("mSubSpritea").size());
            p.play(2.5); // the broken bottle is parked below the view and goes back to its pool in the sweep
            assertFalse(p.<List<NinjaSprite>>field("mNinjaSprite").contains(bottle));
            assertNull(bottle.getParent());
            assertNotSame(place(p, 300, 240), place(p, 500, 240)); // back in its pool once, so handed out once
        }
    }

    @Test
    public void launchIntervalsFollowUpdateSpeedStagesInActionAndTime() throws Exception {
        float[][] stages = {{6f, 3.76f, 100f}, {2.37f, 5.83f, 100f}, {1.87f, 4.96f, 100f}, {1.667f, 3.86f, 6.57f}};
        double[] times = {5, 15, 30, 50};
        for (float menuY : new float[]{375, 275}) {
            Player p = open(new Player(), menuY);
            for (int i = 0; i < 4; i++) {
                p.play(times[i] - (i == 0 ? 0 : times[i - 1]));
                assertEquals(stages[i][0], p.<Float>field("mFirstLauncherInterval"), 1e-4f);
                assertEquals(stages[i][1], p.<Float>field("mSecondLauncherInterval"), 1e-4f);
                assertEquals(stages[i][2], p.<Float>field("mThirdLauncherInterval"), 1e-4f);
            }
        }
    }

    @Test
    public void thirdLauncherGivesATopThirdBottleSpeedy3InActionAndTime() throws Exception {
        for (float menuY : new float[]{375, 275}) {
            Player p = new Player();
            p.tap(400, menuY);
            Scene s = p.scene();
            s.getClass().getField("mRandom").set(s, new Random() {
                @Override
                public int nextInt(int bound) {
                    return bound == 480 ? 400 : 0; // launch height 400 of the 480 px view
                }
            });
            Method launch = s.getClass().getDeclaredMethod("launchObjectFromThirdLauncher");
            launch.setAccessible(true);
            launch.invoke(s);
            List<Body> bodies = p.field("mBodies");
            Body body = bodies.get(bodies.size() - 1);
            assertEquals(400 / 32f, body.getPosition().y, 1e-3f);
            assertEquals(3f, body.getLinearVelocity().y, 1e-4f);
        }
    }
}
