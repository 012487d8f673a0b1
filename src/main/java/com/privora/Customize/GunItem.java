package com.privora.Customize;

import java.util.ArrayList;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

/** The parts of the gun a round is played with, as GunInitial builds them. */
public class GunItem {
    public static class GunFactory {
        private final AnimatedSprite mAnimatedGun;
        private final Sprite mSpriteGun;
        private final ArrayList<Sprite> mShells;

        public GunFactory(AnimatedSprite pAnimatedGun, Sprite pSpriteGun, ArrayList<Sprite> pShells) {
            mAnimatedGun = pAnimatedGun;
            mSpriteGun = pSpriteGun;
            mShells = pShells;
        }

        /** The revolver; null for the other guns. */
        public AnimatedSprite getAnimatedGun() {
            return mAnimatedGun;
        }

        /** The AK-47 or the Gatling; null for the revolver. */
        public Sprite getSpriteGun() {
            return mSpriteGun;
        }

        /** The AK-47's or Gatling's shell row, one shell per round; empty for the revolver. */
        public ArrayList<Sprite> getShells() {
            return mShells;
        }
    }
}
