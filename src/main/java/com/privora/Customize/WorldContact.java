package com.privora.Customize;

import android.app.Activity;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.andengine.entity.scene.Scene;

/**
 * The rounds' contact listener. Every fixture the rounds make is category 128 with mask 32, so no
 * two bodies ever touch and there is nothing to handle.
 */
public class WorldContact implements ContactListener {
    public WorldContact(Activity activity, Scene scene) {
    }

    @Override
    public void beginContact(Contact contact) {
    }

    @Override
    public void endContact(Contact contact) {
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
    }
}
