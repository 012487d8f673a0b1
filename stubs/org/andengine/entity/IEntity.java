/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.entity;

/** A node of the scene tree. Position is the centre in the parent's frame, y grows upward. */
public interface IEntity {
    float getX();

    float getY();

    void setPosition(float pX, float pY);

    float getWidth();

    float getHeight();

    float getRotation();

    void setRotation(float pRotation);

    void setScale(float pScale);

    void setAlpha(float pAlpha);

    boolean isVisible();

    void setVisible(boolean pVisible);

    int getZIndex();

    void setZIndex(int pZIndex);

    IEntity getParent();

    void setParent(IEntity pParent);

    void attachChild(IEntity pEntity);

    boolean detachChild(IEntity pEntity);

    boolean detachSelf();

    void onAttached();

    void onDetached();

    void onUpdate(float pSecondsElapsed);

    /** Local point (origin at the bottom-left corner) to scene coordinates: {x, y}. */
    float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY);

    /** Scene point to local coordinates (origin at the bottom-left corner): {x, y}. */
    float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY);
}
