/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.audio.music;

import android.content.Context;
import java.io.IOException;

public class MusicFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    /** The asset must exist; a missing one fails the load. */
    public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath) throws IOException {
        pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
        return new Music();
    }
}
