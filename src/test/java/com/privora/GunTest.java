/*
 * Plays Action rounds through Player and checks the guns by reading scene fields reflectively. It
 * covers the revolver's cylinder frame per shot, ejected shell bodies, bullet holes that are later
 * removed, the empty click and reload hint, the reload bar's progress, and the AK and Gatling
 * round counters. A gun is chosen before the round opens by writing weapon statuses into UserData,
 * where 2 marks the equipped gun.
 */
package com.privora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.privora.Customize.GunItem.GunFactory;
import com.privora.Customize.NinjaSprite;
import com.privora.manager.ResourceManager;
import com.privora.manager.SFXManager;
import com.privora.manager.UserData;
import com.privora.scene.ActionGameScene;

import java.util.List;
import java.util.Map;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Firing, reloading and the reload hint, reload times and the rounds counters. */
@RunWith(RobolectricTestRunner.class)
public class GunTest {
    /**
     * setSoundMuted is a static call, so its state may carry over from an earlier test, and the
     * sound play counts asserted below depend on it being off.
     */
    @Before
    public void unmute() {
        SFXManager.setSoundMuted(false);
    }

    /** Drags the clip down below y 240 and releases it. */
    static void reload(Player p) {
        // The drag starts at the clip sprite's x, 200 high, and moves down to 160 in two steps, so
        // the engine sees moves before the release.
        float x = p.<Sprite>field("ShellAddKa").getX();
        p.touch(x, 200, MotionEvent.ACTION_DOWN);
        p.touch(x, 180, MotionEvent.ACTION_MOVE);
        p.touch(x, 160, MotionEvent.ACTION_MOVE);
        p.touch(x, 160, MotionEvent.ACTION_UP);
    }

    static void shoot(Player p, int times) {
        // Each tap is a down, an up and 0.05 s of play.
        for (int i = 0; i < times; i++) p.tap(600, 300);
    }

    @Test
    public void revolverFiresOnFingerUpEjectingShellsAndLeavingHolesThatFade() throws Exception {
        Player p = RoundPlayTest.open(new Player(), 375);
        AnimatedSprite gun = p.<GunFactory>field("currentGun").getAnimatedGun();
        Sound empty = ResourceManager.getInstance().revolverNullSound;
        int emptyPlays = empty.getPlayCount();
        p.touch(600, 300, MotionEvent.ACTION_DOWN);
        p.play(0.05);
        // A finger down alone leaves the cylinder at frame 0; the shot only happens on the up.
        assertEquals(0, gun.getCurrentTileIndex());
        p.touch(600, 300, MotionEvent.ACTION_UP);
        p.play(0.05);
        // The frame index equals the number of shots fired, 1 through 6.
        for (int fired = 1; fired <= 6; fired++) {
            if (fired > 1) shoot(p, 1);
            assertEquals(fired, gun.getCurrentTileIndex());
        }
        List<Sprite> shells = p.field("mShell");
        List<NinjaSprite> holes = p.field("mHoles");
        assertEquals(6, shells.size());
        assertEquals(6, holes.size());
        for (Sprite shell : shells) {
            // Shells are physics bodies whose user data is a map, and its "type" entry marks them.
            Map<?, ?> tag = (Map<?, ?>) ((ActionGameScene) p.scene()).mPhysicsWorld.getPhysicsConnectorManager()
                    .findPhysicsConnectorByShape(shell).getBody().getUserData();
            assertEquals("shell", tag.get("type"));
        }
        Sprite hint = p.field("Notification");
        assertFalse(hint.isVisible());
        shoot(p, 1); // no round left
        // The seventh tap moves no frame, plays the empty sound once, shows the hint and adds no
        // hole.
        assertEquals(6, gun.getCurrentTileIndex());
        assertEquals(emptyPlays + 1, empty.getPlayCount());
        assertTrue(hint.isVisible());
        assertEquals(6, holes.size());
        // The holes are still there at 6.5 s and all gone by 9.1 s.
        p.play(6.5);
        assertEquals(6, holes.size());
        p.play(2.6); // 20 ticks of 0.4 s (a hole removed in a tick skips the next one for that tick)
        assertTrue(holes.isEmpty());
    }

    @Test
    public void reloadFillsTheBarOverTheReloadTimeThenLetsShotsAndHitsThrough() throws Exception {
        Player p = RoundPlayTest.open(new Player(), 375);
        AnimatedSprite gun = p.<GunFactory>field("currentGun").getAnimatedGun();
        shoot(p, 6);
        String score = RoundPlayTest.score(p);
        p.tap(RoundPlayTest.place(p, 400, 240));
        // The score text is compared as a string before and after the tap.
        assertEquals(score, RoundPlayTest.score(p)); // no round left, no hit
        reload(p);
        p.play(1);
        assertTrue(p.<Sprite>field("ReloadingFrame").isVisible());
        // The bar is half scale after 1 s of the revolver's 2 s reload. After 2.1 s the frame is
        // hidden and the cylinder is back at frame 0.
        assertEquals(0.5f, p.<Sprite>field("ReloadingReal").getScaleX(), 0.05f); // 1 s of the revolver's 2 s
        p.play(1.1);
        assertFalse(p.<Sprite>field("ReloadingFrame").isVisible());
        assertEquals(0, gun.getCurrentTileIndex());
        p.tap(RoundPlayTest.place(p, 400, 240));
        // The first hit on a fresh bottle after the reload adds 10.
        assertEquals(Integer.parseInt(score) + 10, Integer.parseInt(RoundPlayTest.score(p)));
        assertEquals(1, gun.getCurrentTileIndex());
    }

    @Test
    public void akAndGatlingCountRoundsInTextAndShellRowAndReloadInTheirTime() throws Exception {
        String[] full = {"30", "100"};
        float[] reloadTime = {1.1f, 3f};
        for (int gun = 0; gun < 2; gun++) {
            Player p = new Player();
            UserData.getInstance().init(p.activity);
            // Revolver owned, plus the AK equipped on the first pass or the Gatling equipped on
            // the second, so the round opens with that gun.
            UserData.getInstance().setmWeapon1Status(1);
            UserData.getInstance().setmWeapon2Status(gun == 0 ? 2 : 1);
            UserData.getInstance().setmWeapon3Status(gun == 1 ? 2 : 0);
            RoundPlayTest.open(p, 375);
            Text counter = p.field("shellText");
            List<Sprite> row = p.<GunFactory>field("currentGun").getShells();
            assertEquals(full[gun], counter.getText().toString());
            assertEquals(Integer.parseInt(full[gun]), row.size());
            shoot(p, 3);
            String left = String.valueOf(Integer.parseInt(full[gun]) - 3);
            assertEquals(left, counter.getText().toString());
            assertFalse(row.get(2).isVisible());
            assertTrue(row.get(12).isVisible());
            assertFalse(row.get(13).isVisible());
            assertEquals(3, p.<List<Sprite>>field("mShell").size());
            assertEquals(3, p.<List<NinjaSprite>>field("mHoles").size());
            reload(p);
            // reloadTime minus 0.1 s keeps the checks inside the reload; the 0.15 s after that
            // passes its end.
            p.play(reloadTime[gun] - 0.1);
            assertTrue(p.<Sprite>field("ReloadingFrame").isVisible());
            String score = RoundPlayTest.score(p);
            p.tap(RoundPlayTest.place(p, 400, 240)); // neither a hit nor a shot while reloading
            assertEquals(score, RoundPlayTest.score(p));
            // The counter is unchanged, so the tap spent no round.
            assertEquals(left, counter.getText().toString());
            p.play(0.15);
            assertFalse(p.<Sprite>field("ReloadingFrame").isVisible());
            // The reload makes the row visible again from index 0.
            assertTrue(row.get(0).isVisible());
            shoot(p, 1);
            assertEquals(String.valueOf(Integer.parseInt(full[gun]) - 1), counter.getText().toString());
        }
    }

    @Test
    public void reloadHintShowsWhileOpenCounterIsAtMostFiveAndEachReloadCountsUp() throws Exception {
        Player p = new Player();
        UserData.getInstance().init(p.activity);
        // 5 is the highest value at which the hint still shows; the first reload raises it to 6.
        UserData.getInstance().setOpenThisGameNumber(5);
        RoundPlayTest.open(p, 375);
        Sprite hint = p.field("Notification");
        shoot(p, 7);
        assertTrue(hint.isVisible());
        reload(p);
        p.play(0.05);
        assertFalse(hint.isVisible());
        assertEquals(6, UserData.getInstance().getOpenThisGameNumber());
        p.tap(762, 35); // pause, exit to the menu, open a new Action round
        p.tap(400, 240);
        RoundPlayTest.open(p, 375);
        // At 6 the next round has no Notification sprite at all, and reloading there leaves the
        // counter unchanged.
        assertNull(p.field("Notification"));
        shoot(p, 7);
        reload(p);
        p.play(2.1);
        assertEquals(6, UserData.getInstance().getOpenThisGameNumber());
    }
}
