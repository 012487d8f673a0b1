/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

/** A modifier of an entity, registered on it; listeners hear when it starts and when it ends. */
public interface IEntityModifier extends IModifier<IEntity> {
    void addModifierListener(IEntityModifierListener pEntityModifierListener);

    interface IEntityModifierListener {
        void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem);

        void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem);
    }
}
