package com.privora.Customize;

import com.privora.Customize.GunItem.GunFactory;
import com.privora.manager.ResourceManager;
import com.privora.manager.UserData;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Builds the equipped gun: 0 the Revolver, 1 the AK-47, 2 the Gatling. The gun sits in a holder at
 * (x, y) on the scene, so its own position is relative to (x, y). The AK-47 and the Gatling also
 * get a shell row on the scene, one shell per round, laid out as the reloads lay it out: shell i at
 * (19 + 16 i, 23), the first ten visible.
 */
public class GunInitial {
    public GunFactory InitGun(int gunType, Scene scene, float x, float y) {
        ResourceManager resourceManager = ResourceManager.getInstance();
        Entity holder = new Entity(x, y, 0, 0);
        scene.attachChild(holder);
        ArrayList<Sprite> shells = new ArrayList<Sprite>();
        if (gunType == 0) {
            AnimatedSprite revolver = new AnimatedSprite(0, 0, resourceManager.ZuoLunTextureRegion, resourceManager.vbom);
            holder.attachChild(revolver);
            return new GunFactory(revolver, null, shells);
        }
        Sprite gun;
        ITextureRegion shellRegion;
        int bullets;
        if (gunType == 1) {
            gun = new Sprite(0, 0, resourceManager.AKTextureRegion, resourceManager.vbom);
            shellRegion = resourceManager.revolverShellTextureRegion;
            bullets = UserData.getInstance().getAKBullets();
        } else {
            gun = new Sprite(0, 0, resourceManager.MachineTextureRegion, resourceManager.vbom);
            shellRegion = resourceManager.MachineShellTextureRegion;
            bullets = UserData.getInstance().getMachineBullets();
        }
        holder.attachChild(gun);
        for (int i = 0; i < bullets; i++) {
            Sprite shell = new Sprite(19 + 16 * i, 23, shellRegion, resourceManager.vbom);
            shell.setVisible(i < 10);
            scene.attachChild(shell);
            shells.add(shell);
        }
        return new GunFactory(null, gun, shells);
    }
}
