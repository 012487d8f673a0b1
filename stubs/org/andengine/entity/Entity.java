/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

/**
 * A node with a size, placed by its centre; rotation (degrees, clockwise) and scale turn about
 * centres given as fractions of the size. Its local frame has its origin at its bottom-left corner.
 */
public class Entity implements IEntity {
    private float mX;
    private float mY;
    private final float mWidth;
    private final float mHeight;
    private float mRotation;
    private float mScaleX = 1;
    private float mScaleY = 1;
    private float mRotationCenterX = 0.5f;
    private float mRotationCenterY = 0.5f;
    private float mScaleCenterX = 0.5f;
    private float mScaleCenterY = 0.5f;
    private float mAlpha = 1;
    private boolean mVisible = true;
    private boolean mIgnoreUpdate;
    private int mZIndex;
    private Object mUserData;
    private IEntity mParent;
    private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
    private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

    public Entity() {
        this(0, 0, 0, 0);
    }

    public Entity(float pX, float pY, float pWidth, float pHeight) {
        mX = pX;
        mY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public void setPosition(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public float getRotation() {
        return mRotation;
    }

    public void setRotation(float pRotation) {
        mRotation = pRotation;
    }

    public void setRotationCenter(float pRotationCenterX, float pRotationCenterY) {
        mRotationCenterX = pRotationCenterX;
        mRotationCenterY = pRotationCenterY;
    }

    public float getScaleX() {
        return mScaleX;
    }

    public void setScaleX(float pScaleX) {
        mScaleX = pScaleX;
    }

    public void setScale(float pScale) {
        mScaleX = pScale;
        mScaleY = pScale;
    }

    public void setScaleCenter(float pScaleCenterX, float pScaleCenterY) {
        mScaleCenterX = pScaleCenterX;
        mScaleCenterY = pScaleCenterY;
    }

    public float getAlpha() {
        return mAlpha;
    }

    public void setAlpha(float pAlpha) {
        mAlpha = pAlpha;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean pVisible) {
        mVisible = pVisible;
    }

    public int getZIndex() {
        return mZIndex;
    }

    public void setZIndex(int pZIndex) {
        mZIndex = pZIndex;
    }

    public Object getUserData() {
        return mUserData;
    }

    public void setUserData(Object pUserData) {
        mUserData = pUserData;
    }

    /** While set, this entity and its children are not updated. */
    public void setIgnoreUpdate(boolean pIgnoreUpdate) {
        mIgnoreUpdate = pIgnoreUpdate;
    }

    public IEntity getParent() {
        return mParent;
    }

    public void setParent(IEntity pParent) {
        mParent = pParent;
    }

    public void attachChild(IEntity pEntity) {
        if (pEntity.getParent() != null) {
            throw new IllegalStateException("The entity already has a parent.");
        }
        mChildren.add(pEntity);
        pEntity.setParent(this);
        pEntity.onAttached();
    }

    public boolean detachChild(IEntity pEntity) {
        if (!mChildren.remove(pEntity)) {
            return false;
        }
        pEntity.setParent(null);
        pEntity.onDetached();
        return true;
    }

    public boolean detachSelf() {
        return mParent != null && mParent.detachChild(this);
    }

    public void onAttached() {
    }

    public void onDetached() {
    }

    public int getChildCount() {
        return mChildren.size();
    }

    public IEntity getChildByIndex(int pIndex) {
        return mChildren.get(pIndex);
    }

    /** Orders the children by z-index (stable: equal ones keep their order). */
    public void sortChildren() {
        Collections.sort(mChildren, new Comparator<IEntity>() {
            @Override
            public int compare(IEntity pA, IEntity pB) {
                return Integer.compare(pA.getZIndex(), pB.getZIndex());
            }
        });
    }

    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    public void registerEntityModifier(IEntityModifier pEntityModifier) {
        mEntityModifiers.add(pEntityModifier);
    }

    public void clearEntityModifiers() {
        mEntityModifiers.clear();
    }

    public void onUpdate(float pSecondsElapsed) {
        if (!mIgnoreUpdate) {
            onManagedUpdate(pSecondsElapsed);
        }
    }

    /** Own update handlers, then entity modifiers, then children; each list walked as a copy. */
    protected void onManagedUpdate(float pSecondsElapsed) {
        // Here update handlers run before entity modifiers, while AndEngine's Entity runs its
        // entity modifiers first and then its update handlers.
        for (IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
            updateHandler.onUpdate(pSecondsElapsed);
        }
        for (IEntityModifier entityModifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
            entityModifier.onUpdate(pSecondsElapsed, this);
            if (entityModifier.isFinished()) {
                mEntityModifiers.remove(entityModifier);
            }
        }
        for (IEntity child : new ArrayList<IEntity>(mChildren)) {
            child.onUpdate(pSecondsElapsed);
        }
    }

    public float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY) {
        float scaleCenterX = mScaleCenterX * mWidth;
        float scaleCenterY = mScaleCenterY * mHeight;
        float x = scaleCenterX + (pX - scaleCenterX) * mScaleX;
        float y = scaleCenterY + (pY - scaleCenterY) * mScaleY;
        float rotationCenterX = mRotationCenterX * mWidth;
        float rotationCenterY = mRotationCenterY * mHeight;
        double angle = Math.toRadians(mRotation);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float dx = x - rotationCenterX;
        float dy = y - rotationCenterY;
        x = rotationCenterX + dx * cos + dy * sin + mX - mWidth / 2;
        y = rotationCenterY - dx * sin + dy * cos + mY - mHeight / 2;
        return mParent == null ? new float[] { x, y } : mParent.convertLocalCoordinatesToSceneCoordinates(x, y);
    }

    public float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY) {
        float[] xy = mParent == null ? new float[] { pX, pY } : mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
        float rotationCenterX = mRotationCenterX * mWidth;
        float rotationCenterY = mRotationCenterY * mHeight;
        double angle = Math.toRadians(mRotation);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float dx = xy[0] - (mX - mWidth / 2) - rotationCenterX;
        float dy = xy[1] - (mY - mHeight / 2) - rotationCenterY;
        float x = rotationCenterX + dx * cos - dy * sin;
        float y = rotationCenterY + dx * sin + dy * cos;
        float scaleCenterX = mScaleCenterX * mWidth;
        float scaleCenterY = mScaleCenterY * mHeight;
        return new float[] { scaleCenterX + (x - scaleCenterX) / mScaleX, scaleCenterY + (y - scaleCenterY) / mScaleY };
    }
}
