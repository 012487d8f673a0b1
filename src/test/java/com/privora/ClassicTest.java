package com.privora;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import java.lang.reflect.Method;
import java.util.Random;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassicTest {
    private final Player p = new Player();

    private int hearts() {
        return p.<Integer>field("currentheart");
    }

    /** Nothing is shot: a placed bottle and the launched ones fall into the strip below the view. */
    @Test
    public void missedBottlesCostHeartsAndTheThirdEndsTheRound() throws Exception {
        p.tap(400, 175);
        p.scene().getClass().getField("mRandom").set(p.scene(), new Random(3));
        for (int i = 0; i < 100 && !p.<Boolean>field("isStart"); i++) p.play(0.05);
        Method add = p.scene().getClass().getDeclaredMethod("addNinjaSprite", float.class, float.class, int.class, int.class, int.class);
        add.setAccessible(true);
        add.invoke(p.scene(), 400f, -150f, 1, 0, 0); // a bottle at rest inside the strip
        p.play(1.3);
        assertEquals(2, hearts()); // one heart, though it stayed in the strip over several checks
        for (int i = 0; i < 400 && hearts() > 0; i++) {
            assertFalse(p.<Boolean>field("isOver"));
            p.play(0.05);
        }
        assertEquals(0, hearts());
        assertFalse(p.<Boolean>field("isOver"));
        p.play(1.3); // the last heart flies away, then the round ends
        assertTrue(p.<Boolean>field("isOver"));
        assertFalse(p.<Boolean>field("isStart"));
        p.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(10000, p.<Entity>field("menuR").getX(), 0); // no pause menu, so no resume into the ended round
    }
}
