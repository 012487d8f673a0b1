/*
 * Drives the store with Player taps and checks the shared UserData and the store's texts after
 * each tap. store() sets the gold before entering the store, and shown() joins the gold line and
 * the three gun states into one string. One test follows a purchase through equipping and on into
 * the next round. The other checks the gold threshold and how the equipped status moves between
 * guns.
 */
package com.privora;

import static org.junit.Assert.*;

import com.privora.manager.UserData;
import com.privora.scene.MenuScene;

import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The store (guns at x 180, 400, 620: Revolver, AK-47 500 gold, Gatling 1500 gold). */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private final UserData data = UserData.getInstance();

    private Player store(int gold) {
        Player player = new Player();
        data.init(player.activity);
        // Gold is set after init, so the amount the test chose is in place when the store opens.
        data.setMoney(gold);
        player.tap(400, 75);
        return player;
    }

    /** The gold line and the three guns' states, as the store shows them. */
    private static String shown(Player player) {
        Text[] states = player.field("stateTexts");
        return player.<Text>field("goldText").getText() + ", " + states[0].getText() + ", " + states[1].getText() + ", " + states[2].getText();
    }

    @Test
    public void storeBuysAndEquipsAGunThatTheNextRoundUses() {
        Player player = store(600);
        assertEquals("Gold: 600, Equipped, 500 gold, 1500 gold", shown(player));
        player.tap(400, 300);
        assertEquals(100, data.getMoney());
        assertEquals("Gold: 100, Equipped, Owned, 1500 gold", shown(player));
        player.tap(400, 300);
        assertEquals("Gold: 100, Owned, Equipped, 1500 gold", shown(player));
        player.tap(400, 70); // Back
        assertTrue(player.scene() instanceof MenuScene);
        // The store's HUD must be gone, since the Engine passes each tap to the HUD before the
        // scene.
        assertNull(player.activity.getEngine().getCamera().getHUD());
        player.tap(400, 375);
        // Gun types count from 0, so 1 is the AK-47 bought and equipped above.
        assertEquals(1, (int) player.<Integer>field("currentGunType"));
        assertEquals("30", player.<Text>field("shellText").getText().toString());
    }

    @Test
    public void buysOnlyWithEnoughGoldAndEquippingMovesStatusTwo() {
        Player player = store(499);
        // 499 is one below the AK-47's price of 500, so this tap neither buys the gun nor spends
        // gold.
        player.tap(400, 300);
        assertEquals(0, data.getmWeapon2Status());
        assertEquals(499, data.getMoney());
        data.setMoney(1500);
        // Exactly 1500 buys the Gatling and leaves 0 gold; status 1 means owned and 2 means
        // equipped.
        player.tap(620, 300);
        assertEquals(1, data.getmWeapon3Status());
        assertEquals(0, data.getMoney());
        player.tap(620, 300);
        assertEquals(2, data.getmWeapon3Status());
        assertEquals(1, data.getmWeapon1Status());
        player.tap(180, 300);
        player.tap(180, 300);
        assertEquals(2, data.getmWeapon1Status());
        assertEquals(1, data.getmWeapon3Status());
        assertEquals(0, data.getmWeapon2Status());
        assertEquals(0, data.getMoney());
    }
}
