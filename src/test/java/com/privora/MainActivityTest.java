/*
 * Starts the real activity through Player and checks three things. The first scene is the main
 * menu, showing its four button labels in order. Tapping each button's y at x 400 opens the
 * matching scene class. Back on the menu finishes the activity.
 */
package com.privora;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.privora.scene.ActionGameScene;
import com.privora.scene.ClassicGameScene;
import com.privora.scene.MenuScene;
import com.privora.scene.StoreScene;
import com.privora.scene.TimeGameScene;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start, the main menu and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheMainMenu() {
        Player player = new Player();
        player.play(0.5);
        Scene menu = player.scene();
        assertTrue(menu instanceof MenuScene);
        assertSame(menu, player.activity.getEngine().getScene());
        List<String> words = new ArrayList<>();
        // Labels are looked for one level down: each child of the menu is scanned for Text
        // children, so a Text attached straight to the scene would not be counted.
        for (int i = 0; i < menu.getChildCount(); i++) {
            Entity child = (Entity) menu.getChildByIndex(i);
            for (int j = 0; j < child.getChildCount(); j++) {
                if (child.getChildByIndex(j) instanceof Text) {
                    words.add(((Text) child.getChildByIndex(j)).getText().toString());
                }
            }
        }
        // The order is child order, which follows the addButton calls in MenuScene.createScene.
        assertEquals(Arrays.asList("Action", "Time", "Classic", "Store"), words);
        System.out.println("Main menu up: " + menu.getClass().getSimpleName() + " with buttons " + String.join(", ", words));
    }

    @Test
    public void eachMenuButtonOpensItsSceneAndBackOnTheMenuLeaves() {
        float[] ys = {375, 275, 175, 75};
        Class<?>[] scenes = {ActionGameScene.class, TimeGameScene.class, ClassicGameScene.class, StoreScene.class};
        for (int i = 0; i < 4; i++) {
            // A fresh Player for each button, so every tap starts from the menu.
            Player player = new Player();
            player.tap(400, ys[i]);
            assertSame(scenes[i], player.scene().getClass());
            // SceneManager's current scene must also be the scene the engine runs.
            assertSame(player.scene(), player.activity.getEngine().getScene());
        }
        // A fresh Player is still on the menu, where back finishes the activity.
        Player player = new Player();
        assertFalse(player.activity.isFinishing());
        player.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(player.activity.isFinishing());
    }
}
