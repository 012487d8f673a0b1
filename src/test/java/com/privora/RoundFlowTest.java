/*
 * Opens an Action round through actionRound, which stores gold and a high score in UserData and
 * fixes only the ad roll of mRandom. It then checks the pause menu, the sound toggle, the rewards
 * at round end and the score card buttons through taps and reflective field reads. The two
 * round-end tests build on scoreEightyFiveAndEnd, which breaks one bottle for 85 points and plays
 * the round out. (762, 35) is the home button and (762, 442) the sound toggle.
 */
package com.privora;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.privora.manager.ResourceManager;
import com.privora.manager.SFXManager;
import com.privora.manager.UserData;
import com.privora.scene.ActionGameScene;
import com.privora.scene.MenuScene;
import com.privora.scene.StoreScene;

import java.util.List;
import java.util.Random;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An Action round's pause, sound toggle, round end and score card buttons. */
@RunWith(RobolectricTestRunner.class)
public class RoundFlowTest {

    /** Opens an Action round with this gold and high score saved, a seeded mRandom whose ad roll (nextInt(14)) is adRoll, past Ready/Go. */
    private static Player actionRound(int gold, int highScore, final int adRoll) {
        Player player = new Player();
        UserData.getInstance().init(player.activity);
        UserData.getInstance().setMoney(gold);
        UserData.getInstance().setActionHighScore(highScore);
        player.tap(400, 375);
        ((ActionGameScene) player.scene()).mRandom = new Random(1) {
            @Override
            public int nextInt(int bound) {
                return bound == 14 ? adRoll : super.nextInt(bound);
            }
        };
        // 3 s of play gets past Ready/Go, after which isStart must be true.
        player.play(3);
        assertTrue(player.<Boolean>field("isStart"));
        return player;
    }

    /** Breaks the first bottle with three hits (10 + 25 + 50) and plays the round out. */
    private static void scoreEightyFiveAndEnd(Player player) {
        Sprite bottle = player.<List<Sprite>>field("mNinjaSprite").get(0);
        for (int i = 0; i < 3; i++) {
            // player.tap(entity) aims at the bottle's centre as it stands at each tap, so a moving
            // bottle is still hit.
            player.tap(bottle);
        }
        assertEquals(85, (int) player.<Integer>field("scoreget"));
        // 60 s plays the round out to its end.
        player.play(60);
        assertTrue(player.<Boolean>field("isOver"));
    }

    private static String text(Player player, String field) {
        return player.<Text>field(field).getText().toString();
    }

    private static void back(Player player) {
        player.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void pauseFreezesTheRoundAndItsMenuResumesRestartsAndExits() {
        Player player = actionRound(0, 0, 5);
        Sprite clock = player.field("timeReal");
        Sprite bottle = player.<List<Sprite>>field("mNinjaSprite").get(0);
        player.tap(762, 35); // home button
        // The snapshot is taken after the pause; a second later neither the clock bar nor the
        // bottle has moved.
        float clockScale = clock.getScaleX(), bottleY = bottle.getY();
        player.play(1);
        assertFalse(player.<Boolean>field("isStart"));
        assertEquals(clockScale, clock.getScaleX(), 0);
        assertEquals(bottleY, bottle.getY(), 0);
        Entity menu = player.field("menuR");
        // In this menu, child 0 is restart, child 1 is exit and child 2 is resume, as the later
        // taps rely on.
        player.tap(menu.getChildByIndex(2)); // resume
        player.play(0.5);
        assertTrue(player.<Boolean>field("isStart"));
        assertTrue(clock.getScaleX() < clockScale);
        // Back during a running round pauses it, the same as the home button.
        back(player);
        assertFalse(player.<Boolean>field("isStart"));
        clockScale = clock.getScaleX();
        player.play(1);
        assertEquals(clockScale, clock.getScaleX(), 0);
        Scene round = player.scene();
        player.tap(menu.getChildByIndex(0)); // restart
        assertTrue(player.scene() instanceof ActionGameScene);
        // Restart builds a new scene instance rather than resetting the old one.
        assertNotSame(round, player.scene());
        back(player);
        player.tap(player.<Entity>field("menuR").getChildByIndex(1)); // exit
        assertTrue(player.scene() instanceof MenuScene);
        // Leaving for the menu removes the HUD from the camera.
        assertNull(player.activity.getEngine().getCamera().getHUD());
    }

    @Test
    public void soundToggleMutesAndUnmutesMusicAndEffects() {
        Player player = actionRound(0, 0, 5);
        // Mute state may carry over from an earlier test, so sound is switched on before music is
        // checked.
        SFXManager.setSoundMuted(false);
        ResourceManager resources = ResourceManager.getInstance();
        assertTrue(resources.music.isPlaying());
        player.tap(762, 442);
        assertFalse(resources.music.isPlaying());
        int shots = resources.revolverFireSound.getPlayCount();
        // A tap at (300, 300) fires the revolver; while muted, its sound count stays the same.
        player.tap(300, 300);
        assertEquals(shots, resources.revolverFireSound.getPlayCount());
        player.tap(762, 442);
        assertTrue(resources.music.isPlaying());
        shots = resources.revolverFireSound.getPlayCount();
        player.tap(300, 300);
        assertEquals(shots + 1, resources.revolverFireSound.getPlayCount());
    }

    @Test
    public void roundEndSavesTheHighScoreShowsTheCardTurnsScoreIntoGoldAndAnInterstitial() {
        // Gold 7 and a score of 85 end at 15 gold, so this round's 85 points turn into 8 gold. Ad
        // roll 2 leads to the interstitial.
        Player player = actionRound(7, 0, 2);
        scoreEightyFiveAndEnd(player);
        player.play(2);
        assertEquals(85, UserData.getInstance().getActionHighScore());
        assertEquals(15, UserData.getInstance().getMoney());
        assertEquals(255, player.<Sprite>field("scoreCardBoard").getY(), 0);
        assertEquals("High Score: 85", text(player, "highscoretext"));
        assertEquals("Score: 0", text(player, "scoretext"));
        assertEquals("Gold: 15", text(player, "goldtext"));
        assertEquals(1, player.activity.adService.getInterstitialsShown());
        assertFalse(player.activity.adService.isBannerShown());
    }

    @Test
    public void aHighScoreNotBeatenStaysAndOtherRollsShowTheBanner() {
        // 85 does not beat 1000, so the stored score stays. Gold goes from 0 to the same 8 as
        // above, and roll 3 leads to the banner instead.
        Player player = actionRound(0, 1000, 3);
        scoreEightyFiveAndEnd(player);
        player.play(2);
        assertEquals(1000, UserData.getInstance().getActionHighScore());
        assertEquals("High Score: 1000", text(player, "highscoretext"));
        assertEquals(8, UserData.getInstance().getMoney());
        assertTrue(player.activity.adService.isBannerShown());
        assertEquals(0, player.activity.adService.getInterstitialsShown());
    }

    @Test
    public void scoreCardButtonsPlayAgainGoToTheMenuAndOpenTheStore() {
        Player player = actionRound(0, 0, 5);
        // 60 s ends the round, so the score card and its buttons are up.
        player.play(60);
        Scene round = player.scene();
        player.tap(player.<Sprite>field("resetbutton"));
        assertTrue(player.scene() instanceof ActionGameScene);
        assertNotSame(round, player.scene());
        // 63 s, because the new round starts again from Ready/Go before its 60 s.
        player.play(63);
        player.tap(player.<Sprite>field("backbutton"));
        assertTrue(player.scene() instanceof MenuScene);
        assertNull(player.activity.getEngine().getCamera().getHUD());
        player.tap(400, 375);
        player.play(63);
        player.tap(player.<Sprite>field("storebutton"));
        // assertSame on the class requires exactly StoreScene, not a subclass.
        assertSame(StoreScene.class, player.scene().getClass());
        assertNull(player.activity.getEngine().getCamera().getHUD());
    }
}
