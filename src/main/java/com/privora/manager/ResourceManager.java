/*
 * Loads and holds, in one shared instance, the engine handles and every texture, font, sound and
 * music track the scenes use. MainActivity first calls prepare with the engine, camera, buffer
 * manager and context, then loadResources, which gives each image its own loaded atlas, builds the
 * font and creates the sound effects and looping music into the public fields. Scenes, pools and
 * SFXManager read those fields directly, so any field read before loadResources has run is still
 * null. A sound asset that fails to load stops the loading by throwing, which leaves the sounds
 * after it and the music unset.
 */
package com.privora.manager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.privora.MainActivity;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Holds the engine, the activity and every texture, the font and the sounds of the game. */
public class ResourceManager {
    /**
     * Created when the class loads; getInstance always returns this one object, so every caller
     * reads and writes the same fields.
     */
    private static final ResourceManager INSTANCE = new ResourceManager();

    /**
     * Set only by prepare; region, tiled, sound and the font all take their texture, font, sound
     * or music manager from it.
     */
    public Engine engine;
    public MainActivity activity;
    public Context context;
    public ShakeCamera camera;
    /**
     * The buffer manager that BaseScene and the pools build every sprite and text with.
     */
    public VertexBufferObjectManager vbom;
    public Font font;

    /**
     * Single-image regions, each placed at 0, 0 in an atlas of its own by region.
     */
    public ITextureRegion BackgroundTextureRegion, IceFrontTextureRegion, ShellAddKaTextureRegion,
            ReloadingFrameTextureRegion, ReloadingRealTextureRegion, ReloadingTextTextureRegion,
            TimeCalFrameTextureRegion, TimeCalRealTextureRegion, HomeTextureRegion, BestScoreTextureRegion,
            CurrentScoreTextureRegion, ScoreCardBoardTextureRegion, ScoreCardTitleTextureRegion,
            ScoreCardPlayerTextureRegion, mResetButtonTextureRegion, mExitButtonTextureRegion,
            mNextTextureRegion, mStoreRegion, ButtonTextureRegion, AKTextureRegion, MachineTextureRegion,
            revolverShellTextureRegion, MachineShellTextureRegion, TimeMinusTextureRegion, IceShowTextureRegion,
            NotificationTextureRegion, ReadyTextureRegion, GoTextureRegion, HeartTextureRegion, HeartEmptyTextureRegion;
    /**
     * Strips that tiled cuts into the given number of columns and one row; ZuoLunTextureRegion has
     * 7 frames, each bottle 3, and most of the others a single frame.
     */
    public ITiledTextureRegion GameSoundTiledTextureRegion, mSignTiledTextureRegion, ZuoLunTextureRegion,
            HoleTextureRegion, BombAnimatedTextureRegion, Bomb1TextureRegion, Bomb2TextureRegion, Bomb3TextureRegion,
            Bottle1TextureRegion, Bottle2TextureRegion, Bottle3TextureRegion, Bottle4TextureRegion,
            Bottle5TextureRegion, Bottle6TextureRegion, Bottle7TextureRegion, Bottle8TextureRegion,
            Bottle1subaTextureRegion, Bottle2subaTextureRegion, Bottle3subaTextureRegion, Bottle4subaTextureRegion,
            Bottle5subaTextureRegion, Bottle6subaTextureRegion, Bottle7subaTextureRegion, Bottle8subaTextureRegion,
            Bottle1subbTextureRegion, Bottle2subbTextureRegion, Bottle3subbTextureRegion, Bottle4subbTextureRegion,
            Bottle5subbTextureRegion, Bottle6subbTextureRegion, Bottle7subbTextureRegion, Bottle8subbTextureRegion;

    public Sound clickSound, bottle1Sound, glass1Sound, glass5Sound, glass6Sound, tong4Sound, can7Sound, bombSound,
            revolverFireSound, revolverNullSound, akFireSound, akReloadSound, machineFireSound, machineReloadSound;
    /**
     * A looping background track that SFXManager starts and pauses; it is not affected by the
     * effects' mute flag.
     */
    public Music music;

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only stores references and loads nothing. It must come before loadResources; MainActivity
     * passes itself as both the activity and the context.
     */
    public void prepare(Engine engine, MainActivity activity, ShakeCamera camera, VertexBufferObjectManager vbom, Context context) {
        this.engine = engine;
        this.activity = activity;
        this.camera = camera;
        this.vbom = vbom;
        this.context = context;
    }

    /**
     * Called once, after prepare. The asset base paths are global settings of their factories, so
     * each one must be set before the first create call that relies on it.
     */
    public void loadResources() {
        // Every image file name below is looked up under gfx/ in the app's assets.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        BackgroundTextureRegion = region("background.png");
        IceFrontTextureRegion = region("ice_front.png");
        ShellAddKaTextureRegion = region("clip.png");
        ReloadingFrameTextureRegion = region("reload_frame.png");
        ReloadingRealTextureRegion = region("reload_bar.png");
        ReloadingTextTextureRegion = region("reload_text.png");
        TimeCalFrameTextureRegion = region("time_frame.png");
        TimeCalRealTextureRegion = region("time_bar.png");
        HomeTextureRegion = region("home.png");
        BestScoreTextureRegion = region("best_score.png");
        CurrentScoreTextureRegion = region("current_score.png");
        ScoreCardBoardTextureRegion = region("score_board.png");
        ScoreCardTitleTextureRegion = region("score_title.png");
        ScoreCardPlayerTextureRegion = region("score_player.png");
        mResetButtonTextureRegion = region("reset.png");
        mExitButtonTextureRegion = region("exit.png");
        mNextTextureRegion = region("next.png");
        mStoreRegion = region("store.png");
        ButtonTextureRegion = region("button.png");
        AKTextureRegion = region("ak.png");
        MachineTextureRegion = region("gatling.png");
        revolverShellTextureRegion = region("shell.png");
        MachineShellTextureRegion = region("machine_shell.png");
        TimeMinusTextureRegion = region("time_minus.png");
        IceShowTextureRegion = region("ice_show.png");
        NotificationTextureRegion = region("reload_hint.png");
        ReadyTextureRegion = region("ready.png");
        GoTextureRegion = region("go.png");
        HeartTextureRegion = region("heart.png");
        HeartEmptyTextureRegion = region("heart_empty.png");

        GameSoundTiledTextureRegion = tiled("sound.png", 2);
        mSignTiledTextureRegion = tiled("sign.png", 2);
        ZuoLunTextureRegion = tiled("revolver.png", 7);
        HoleTextureRegion = tiled("hole.png", 1);
        BombAnimatedTextureRegion = tiled("explosion.png", 6);
        Bomb1TextureRegion = tiled("bomb1.png", 1);
        Bomb2TextureRegion = tiled("bomb2.png", 1);
        Bomb3TextureRegion = tiled("bomb3.png", 1);
        Bottle1TextureRegion = tiled("bottle1.png", 3);
        Bottle2TextureRegion = tiled("bottle2.png", 3);
        Bottle3TextureRegion = tiled("bottle3.png", 3);
        Bottle4TextureRegion = tiled("bottle4.png", 3);
        Bottle5TextureRegion = tiled("bottle5.png", 3);
        Bottle6TextureRegion = tiled("bottle6.png", 3);
        Bottle7TextureRegion = tiled("bottle7.png", 3);
        Bottle8TextureRegion = tiled("bottle8.png", 3);
        Bottle1subaTextureRegion = tiled("bottle1a.png", 1);
        Bottle2subaTextureRegion = tiled("bottle2a.png", 1);
        Bottle3subaTextureRegion = tiled("bottle3a.png", 1);
        Bottle4subaTextureRegion = tiled("bottle4a.png", 1);
        Bottle5subaTextureRegion = tiled("bottle5a.png", 1);
        Bottle6subaTextureRegion = tiled("bottle6a.png", 1);
        Bottle7subaTextureRegion = tiled("bottle7a.png", 1);
        Bottle8subaTextureRegion = tiled("bottle8a.png", 1);
        Bottle1subbTextureRegion = tiled("bottle1b.png", 1);
        Bottle2subbTextureRegion = tiled("bottle2b.png", 1);
        Bottle3subbTextureRegion = tiled("bottle3b.png", 1);
        Bottle4subbTextureRegion = tiled("bottle4b.png", 1);
        Bottle5subbTextureRegion = tiled("bottle5b.png", 1);
        Bottle6subbTextureRegion = tiled("bottle6b.png", 1);
        Bottle7subbTextureRegion = tiled("bottle7b.png", 1);
        Bottle8subbTextureRegion = tiled("bottle8b.png", 1);

        // 256 by 256 is the glyph texture size, 30 the font size and true turns on antialiasing;
        // load() hands the texture to the engine so that Text can draw with it.
        font = FontFactory.create(engine.getFontManager(), engine.getTextureManager(), 256, 256,
                Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 30, true, Color.WHITE);
        font.load();

        // Sounds and music share sfx/, and both paths are set before the try block creates
        // anything.
        SoundFactory.setAssetBasePath("sfx/");
        MusicFactory.setAssetBasePath("sfx/");
        try {
            clickSound = sound("click.wav");
            bottle1Sound = sound("bottle1.wav");
            glass1Sound = sound("glass1.wav");
            glass5Sound = sound("glass5.wav");
            glass6Sound = sound("glass6.wav");
            tong4Sound = sound("tong4.wav");
            can7Sound = sound("can7.wav");
            bombSound = sound("bomb.wav");
            revolverFireSound = sound("revolver_fire.wav");
            revolverNullSound = sound("revolver_null.wav");
            akFireSound = sound("ak_fire.wav");
            akReloadSound = sound("ak_reload.wav");
            machineFireSound = sound("machine_fire.wav");
            machineReloadSound = sound("machine_reload.wav");
            // Music goes through the music manager rather than the sound manager, and looping
            // makes it play on without end once started.
            music = MusicFactory.createMusicFromAsset(engine.getMusicManager(), context, "music.wav");
            music.setLooping(true);
        } catch (IOException e) {
            // A missing or unreadable sound becomes an unchecked exception, so onCreateResources
            // stops here and its finished callback is never reached. Fields that were loaded
            // before the failure stay set.
            throw new IllegalArgumentException("Failed loading a sound asset", e);
        }
    }

    /** Each region gets its own atlas, large enough for any of the game's images. */
    private ITextureRegion region(String file) {
        // The image is placed at 0, 0, so it has to fit within 1024 by 512 pixels; BILINEAR
        // smooths the sprite when it is scaled.
        BitmapTextureAtlas atlas = new BitmapTextureAtlas(engine.getTextureManager(), 1024, 512, TextureOptions.BILINEAR);
        ITextureRegion region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, file, 0, 0);
        // Loading hands the atlas to the texture manager, so the region can be drawn.
        atlas.load();
        return region;
    }

    /** A strip of equal tiles side by side. */
    private ITiledTextureRegion tiled(String file, int columns) {
        BitmapTextureAtlas atlas = new BitmapTextureAtlas(engine.getTextureManager(), 1024, 512, TextureOptions.BILINEAR);
        // Cuts the image into columns tiles across and one row. A strip 700 px wide with 7 columns
        // gives 7 tiles of 100 px each, and 1 column gives a one-frame tiled region that an
        // AnimatedSprite can still use.
        ITiledTextureRegion region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, context, file, 0, 0, columns, 1);
        atlas.load();
        return region;
    }

    /**
     * Effects go through the engine's sound manager; the IOException is left for loadResources to
     * wrap.
     */
    private Sound sound(String file) throws IOException {
        return SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, file);
    }
}
