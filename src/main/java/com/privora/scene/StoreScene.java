/*
 * Shows the saved gold and the three guns, and turns a tap on a gun icon into a purchase or an
 * equip, written through the UserData singleton. Each gun's state is an int kept in UserData: 0
 * means not owned, 1 owned, and any other value is shown as equipped. getStatus and setStatus map
 * gun index 0, 1 and 2 onto the three weapon fields. After every tap, updateTexts redraws the gold
 * line and the three state labels from the stored values.
 */
package com.privora.scene;

import com.privora.manager.BaseScene;
import com.privora.manager.SFXManager;
import com.privora.manager.SceneManager;
import com.privora.manager.UserData;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * The store: the gold and the three guns. Tapping a gun buys it when it is not owned and the gold
 * suffices, or equips it when it is owned; the next round uses the equipped gun.
 */
public class StoreScene extends BaseScene {
    /**
     * NAMES and PRICES use the same gun index as the icons array and getStatus; index 0 costs
     * nothing.
     */
    private static final String[] NAMES = {"Revolver", "AK-47", "Gatling"};
    private static final int[] PRICES = {0, 500, 1500};
    private Text goldText;
    private final Text[] stateTexts = new Text[3];

    @Override
    public void createScene() {
        // init has to run before any UserData read below, including the one in updateTexts at the
        // end.
        UserData.getInstance().init(resourceManager.context);
        setBackground(new SpriteBackground(new Sprite(400, 240, resourceManager.BackgroundTextureRegion, vbom)));
        setBackgroundEnabled(true);
        // The 30 reserves room for the longer text that updateTexts writes later.
        goldText = new Text(400, 430, resourceManager.font, "", 30, vbom);
        attachChild(goldText);
        ITextureRegion[] icons = {resourceManager.ZuoLunTextureRegion, resourceManager.AKTextureRegion,
                resourceManager.MachineTextureRegion};
        for (int i = 0; i < 3; i++) {
            final int gun = i;
            // Icons sit at x 180, 400 and 620, 220 apart, and the name and state labels below them
            // share those x values.
            Sprite icon = new Sprite(180 + 220 * i, 300, icons[i], vbom) {
                @Override
                public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    // Acting only on finger up makes a full tap count once, and returning true
                    // consumes the down and move events as well.
                    if (pSceneTouchEvent.isActionUp()) {
                        SFXManager.playClick(1f, 0.5f);
                        buyOrEquip(gun);
                    }
                    return true;
                }
            };
            attachChild(icon);
            registerTouchArea(icon);
            attachChild(new Text(180 + 220 * i, 230, resourceManager.font, NAMES[i], vbom));
            stateTexts[i] = new Text(180 + 220 * i, 190, resourceManager.font, "", 20, vbom);
            attachChild(stateTexts[i]);
        }
        // Both the Back button and the back key call createMenuFromGameScene.
        addButton(400, 70, "Back", () -> SceneManager.getInstance().createMenuFromGameScene(engine));
        updateTexts();
    }

    private void buyOrEquip(int gun) {
        UserData data = UserData.getInstance();
        // Example: with 600 gold, buying AK-47 for 500 leaves 100 and marks it owned, not
        // equipped. With too little gold nothing changes, and only the labels are redrawn.
        if (getStatus(gun) == 0) {
            if (data.getMoney() >= PRICES[gun]) {
                data.setMoney(data.getMoney() - PRICES[gun]);
                setStatus(gun, 1);
            }
        } else if (getStatus(gun) == 1) {
            // Demotes whichever gun is equipped to owned, so the tapped gun ends up the only one
            // with status 2.
            for (int i = 0; i < 3; i++) {
                if (getStatus(i) == 2) {
                    setStatus(i, 1);
                }
            }
            setStatus(gun, 2);
        }
        // Also runs when a tap on an already equipped gun changed nothing.
        updateTexts();
    }

    private void updateTexts() {
        goldText.setText("Gold: " + UserData.getInstance().getMoney());
        for (int i = 0; i < 3; i++) {
            switch (getStatus(i)) {
                case 0: stateTexts[i].setText(PRICES[i] + " gold"); break;
                case 1: stateTexts[i].setText("Owned"); break;
                // Covers status 2 and any other value not 0 or 1.
                default: stateTexts[i].setText("Equipped"); break;
            }
        }
    }

    private int getStatus(int gun) {
        UserData data = UserData.getInstance();
        switch (gun) {
            case 0: return data.getmWeapon1Status();
            case 1: return data.getmWeapon2Status();
            // Any index other than 0 or 1 maps to the third weapon.
            default: return data.getmWeapon3Status();
        }
    }

    private void setStatus(int gun, int status) {
        UserData data = UserData.getInstance();
        switch (gun) {
            case 0: data.setmWeapon1Status(status); break;
            case 1: data.setmWeapon2Status(status); break;
            default: data.setmWeapon3Status(status); break;
        }
    }

    @Override
    public void disposeScene() {
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_STORE;
    }

    @Override
    public void onBackKeyPressed() {
        SceneManager.getInstance().createMenuFromGameScene(engine);
    }
}
