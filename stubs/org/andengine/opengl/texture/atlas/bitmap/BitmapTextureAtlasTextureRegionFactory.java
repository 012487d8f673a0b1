/* Stand-in for AndEngine (GLES2-AnchorCenter): written from the project's calls, draws nothing. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import java.io.DataInputStream;
import java.io.IOException;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/** Makes regions from PNG assets; a region's size is the image's, read from the PNG header. */
public class BitmapTextureAtlasTextureRegionFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY) {
        int[] size = readSize(pContext, pAssetPath);
        return new TextureRegion(size[0], size[1]);
    }

    public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY, int pTileColumns, int pTileRows) {
        int[] size = readSize(pContext, pAssetPath);
        return new TiledTextureRegion((float) size[0] / pTileColumns, (float) size[1] / pTileRows, pTileColumns * pTileRows);
    }

    /** Width and height from the PNG's IHDR chunk: 8 bytes signature, 8 bytes chunk head, then both as ints. */
    private static int[] readSize(Context pContext, String pAssetPath) {
        try (DataInputStream in = new DataInputStream(pContext.getAssets().open(sAssetBasePath + pAssetPath))) {
            in.readFully(new byte[16]);
            return new int[] { in.readInt(), in.readInt() };
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed loading texture asset: " + sAssetBasePath + pAssetPath, e);
        }
    }
}
