/*
 * Runs one timed round of a shooting game on an AndEngine scene backed by a Box2D world. Three
 * launchers throw pooled objects and bombs across the screen. Tapping an object splits it into two
 * halves and scores, and each shot spends a bullet until the reload handle is pulled. createScene
 * builds everything, then registers one update handler that drives the countdown, the difficulty
 * steps in UpdateSpeed, the launch timers, bullet-hole expiry and the periodic cleanup. Splits and
 * cleanup are queued with engine.runOnUpdateThread. When timenow reaches timeAll, GameOver saves
 * the high score and gold and drops in the score card.
 */
package com.privora.scene;

import android.opengl.GLES20;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.privora.Customize.BombObject1Pool;
import com.privora.Customize.GameTools;
import com.privora.Customize.GunInitial;
import com.privora.Customize.GunItem.GunFactory;
import com.privora.Customize.NinjaObject1Pool;
import com.privora.Customize.NinjaSprite;
import com.privora.Customize.ShellPool;
import com.privora.Customize.WorldContact;
import com.privora.manager.BaseScene;
import com.privora.manager.ResourceManager;
import com.privora.manager.SFXManager;
import com.privora.manager.SceneManager;
import com.privora.manager.UserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.pool.GenericPool;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseQuadOut;
import org.andengine.util.modifier.ease.EaseStrongOut;

/**
 * The scene is both its own area-touch and scene-touch listener, and createScene installs both.
 * Area touches pick targets on a finger down. Scene touch-ups then fire the gun or finish a handle
 * drag, because every area callback in this class returns false for the gameplay sprites.
 */
public class TimeGameScene extends BaseScene implements IOnSceneTouchListener, IOnAreaTouchListener {
    /**
     * Steps 60 times per second under a gravity of -19.6133 on y. It is created in createScene and
     * freed by disposeScene on the update thread. Every body created here is made in this world.
     */
    public FixedStepPhysicsWorld mPhysicsWorld;
    private ContactListener mContactListener;
    private TMXTiledMap mTMXTiledMap;
    public HUD mHud;
    /**
     * Shared by the launchers and by GameOver's choice between an interstitial and a banner ad.
     */
    public Random mRandom = new Random();

    /**
     * Seconds between launches for each launcher. UpdateSpeed sets them at each difficulty step,
     * and bombs of types 2 and 3 overwrite them for a while.
     */
    private float mFirstLauncherInterval;
    private float mSecondLauncherInterval;
    private float mThirdLauncherInterval;
    /**
     * Per-launcher counters in scene seconds. They reset to 0 after each launch rather than
     * subtracting the interval, so leftover time from a late frame is dropped.
     */
    private float mLaunchFirstNinjaTimeElapsed;
    private float mLaunchSecondNinjaTimeElapsed;
    private float mLaunchThirdNinjaTimeElapsed;
    /**
     * Counts up to 2 seconds, then the loop queues the three cleanup sweeps and resets it.
     */
    private float mCleanupTimeElapsed;
    /**
     * Ticks every 0.4 seconds. Each tick advances every bullet hole's counter, and a hole goes
     * back to hole_pool once its counter reaches 20.
     */
    private float mDownTime;
    /**
     * Gates the timers, shooting and target hits. GoListener sets it after the intro, pausing
     * clears it, and the loop clears it right after GameOver.
     */
    private boolean isStart = false;
    private int mLevel = 0;
    private int mChapter = 0;
    private Sprite scoreCardBoard;
    /**
     * Shots fired since the last reload. Each shoot method allows a shot while ShootBullet + 1 is
     * at most the gun's bullet count, and reloading sets it back to 0.
     */
    private int ShootBullet = 0;
    /**
     * True from the start of a reload until the loop's reloadingElapsed passes
     * currentGunReloadingUpdate. While set, it blocks shooting, target hits and further handle
     * drags.
     */
    private boolean isReloading = false;
    /**
     * Set while the reload handle is being touched, so the next scene touch-up counts as releasing
     * the handle rather than as a shot. The reload methods clear it.
     */
    private boolean TouchAddBulletKa = false;
    /**
     * Whole objects in flight, each also a registered touch area. addNinjaSprite appends to this
     * list and to mBodies together.
     */
    private ArrayList<NinjaSprite> mNinjaSprite;
    /**
     * First and second halves of split objects. They are not touch areas, and updateNinjaSprite
     * recycles them once they fall below -200 px.
     */
    private ArrayList<NinjaSprite> mSubSpritea;
    private ArrayList<NinjaSprite> mSubSpriteb;
    /**
     * Ejected casings with their own physics bodies. The pool each one returns to depends on
     * currentGunType.
     */
    private ArrayList<Sprite> mShell;
    /**
     * Belt shells shown beside the sprite guns. createScene replaces this empty list with the
     * gun's own list when currentGunType is not 0.
     */
    private ArrayList<Sprite> mMoveShells;
    /**
     * Bullet-hole sprites left at each shot's touch point.
     */
    private ArrayList<NinjaSprite> mHoles;
    public ArrayList<NinjaSprite> mBombSprite;
    /**
     * Bodies of the whole objects, held at the same index as their sprites in mNinjaSprite.
     */
    private ArrayList<Body> mBodies;
    /**
     * One bit per collision category, so categories can be OR-ed into masks. For example, MASK is
     * 8 | 2 | 1 = 11 and MASK_ROPE is 16 | 8 = 24.
     */
    private static final short WALL = 1;
    private static final short OBJECT = 2;
    private static final short LAUNCH = 4;
    private static final short BALL = 8;
    private static final short ROPE = 16;
    private static final short BASKET = 128;
    private static final short HOLE = 32;
    private static final short MASK = BALL | OBJECT | WALL;
    private static final short MASK_BALL = ROPE | OBJECT | WALL;
    private static final short MASK_ROPE = ROPE | BALL;
    private static final short MASK_BASKET = HOLE;
    private static final short MASK_HOLE = HOLE;
    /**
     * The pools are static but InitParts rebuilds every one of them, except hole_pool, which is an
     * instance field, each time createScene runs. The static pools therefore always belong to the
     * most recently built scene, and each pool receives that scene as its second argument.
     */
    private static ShellPool shell_pool;
    private static ShellPool shellak_pool;
    private static ShellPool shellmachine_pool;
    private static NinjaObject1Pool ninjaObject1Pool;
    private static NinjaObject1Pool ninjaObject2Pool;
    private static NinjaObject1Pool ninjaObject3Pool;
    private static NinjaObject1Pool ninjaObject4Pool;
    private static NinjaObject1Pool ninjaObject5Pool;
    private static NinjaObject1Pool ninjaObject6Pool;
    private static NinjaObject1Pool ninjaObject7Pool;
    private static NinjaObject1Pool ninjaObject8Pool;
    private NinjaObject1Pool hole_pool;
    private static BombObject1Pool BOMB1_POOL;
    private static NinjaObject1Pool BOMBBANG_POOL;
    private static BombObject1Pool BOMB2_POOL;
    private static BombObject1Pool BOMB3_POOL;
    public static final boolean DEBUG = false;
    private static NinjaObject1Pool NINJASUBOBJECT1a_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT2a_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT3a_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT4a_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT5a_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT6a_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT7a_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT8a_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT1b_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT2b_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT3b_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT4b_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT5b_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT6b_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT7b_POOL;
    private static NinjaObject1Pool NINJASUBOBJECT8b_POOL;
    /**
     * Density, elasticity and friction are all zero.
     */
    public static final FixtureDef OBJECTBOMB_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0f, 0.f);
    public static GameTools gameTools = new GameTools();
    /**
     * Each spawn method replaces this map with a new one and hangs it on the new body as user data
     * with a single "type" key, set to "object" or "shell". Inside one split, both halves' bodies
     * get the same map.
     */
    private static HashMap<String, String> userData;
    public static GunInitial gunInitial = new GunInitial();
    private AnimatedSprite SignSprite;
    /**
     * Static, so a value left over from an earlier round survives into the next. createScene
     * therefore clears it. onManagedUpdate reads it every frame.
     */
    public static boolean isSlowMotionActive = false;
    /**
     * Pull-down reload handle. It rests at y 200 and can be dragged down as far as y 142.
     */
    private Sprite ShellAddKa;
    /**
     * Created only while the game has been opened five times or fewer, and null otherwise. That is
     * why every use checks for null first.
     */
    private Sprite Notification;

    /**
     * Reload progress bar. ReloadingReal is scaled in X from its left edge, and ReloadingText
     * pulses inside the frame.
     */
    private Sprite ReloadingFrame;
    private Sprite ReloadingReal;
    private Sprite ReloadingText;

    /**
     * Countdown bar on the HUD. The loop scales timeReal to the fraction of time left.
     */
    private Sprite timeReal;
    private Sprite timeFrame;

    private Text currentgunname;
    private Text currentgunlevel;
    private Text currentgunreloadingtime;
    private Text currentgunbullets;

    /**
     * Origin passed to gunInitial (70, 75). The shoot methods add it to the gun sprite's own
     * position to find where casings spawn.
     */
    private float currentGunX;
    private float currentGunY;
    private GunFactory currentGun;
    private int currentGunType;
    /**
     * Reload duration in seconds for the chosen gun, read from UserData. The loop compares
     * reloadingElapsed against it.
     */
    private float currentGunReloadingUpdate;

    /**
     * Rest position of a sprite gun. Each machine-gun shot snaps back to it before the recoil
     * starts, so quick taps cannot make the gun drift.
     */
    private float GunSpriteX;
    private float GunSpriteY;

    private Text shellText;
    /**
     * Magazine size of the chosen gun. onAreaTouched refuses target hits once ShootBullet reaches
     * it.
     */
    private int GunAllBullet;

    /**
     * Base of the belt layout during a reload. Belt shell i is placed at this X + 179 + 16·i and
     * then slides 160 px left.
     */
    private float AKGunFirstShellX;
    private float AKGunFirstShellY;

    private Text goldtext;
    private Text highscoretext;
    private Text scoretext;
    private Sprite scoreCardTitle;
    private Text scoregetShow;
    /**
     * Round score. EditScore adds 50 per split, and a type 3 bomb adds 100. During the score-card
     * count-down it drops by 10 each frame.
     */
    private int scoreget = 0;
    private int highScore = 0;
    /**
     * Full-screen overlay attached to the HUD. It is shown and faded in while a type 2 bomb's slow
     * motion lasts.
     */
    private Sprite IceFront;
    private Sprite backbutton;
    private Sprite resetbutton;
    private Sprite storebutton;
    /**
     * Money total after this round's gold was added. The count-down shows it once scoreget reaches
     * zero.
     */
    private int goldget;
    private boolean isOver;
    /**
     * Difficulty breakpoints, in seconds of speedtime, used by UpdateSpeed: up to 8, up to 20, up
     * to 45, up to 80, and beyond.
     */
    private float speed1 = 8;
    private float speed2 = 20;
    private float speed3 = 45;
    private float speed4 = 80;
    /**
     * Round length in seconds. A type 1 bomb takes 15 off it. The loop ends the round when timenow
     * reaches it.
     */
    private float timeAll = 60;
    /**
     * Current difficulty step, from 0 to 4. UpdateSpeed assigns intervals only when the step
     * changes, so an interval set by a bomb stays in force until the next step change.
     */
    private int speedType;
    private int starttime;
    /**
     * Play time fed to UpdateSpeed. It grows by the same amount as timenow, only while isStart is
     * true.
     */
    private float speedtime;
    private Text highScoreShow;
    /**
     * Set when the score card lands. From then on, every frame of the loop moves 10 points of
     * scoreget into the shown gold, even though isStart is false.
     */
    private boolean ConvertScoreToMoney;

    /**
     * Density 1, elasticity 0.9 and friction 0.5, not a sensor. The category is BASKET and the
     * mask is HOLE. Box2D needs each fixture's category in the other's mask, so two bodies using
     * this def never collide with each other.
     */
    public static final FixtureDef OBJECT_NINJA_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.9f, 0.5f, false, BASKET, HOLE, (short) 0);
    /**
     * Same filter as above with density 3.5. The halves are 3.5 times heavier per area, so the
     * same launchBomb impulse moves them less than a whole object.
     */
    public static final FixtureDef OBJECT_NINJASub_FIXTURE_DEF = PhysicsFactory.createFixtureDef(3.5f, 0.9f, 0.5f, false, BASKET, HOLE, (short) 0);

    /**
     * Invisible 3×3 carrier for the three pause buttons. The menu is shown and hidden by moving
     * this rectangle on or off screen.
     */
    private Rectangle menuR;


    /**
     * The halved time reaches everything updated through the scene: the physics world, the game
     * loop handler and the modifiers on scene children. The HUD is not a child of the scene, so
     * HUD entities such as IceFront keep real time.
     */
    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        // Slow motion runs the scene at half speed
        if (isSlowMotionActive) {
            // For example, a 1/60 s frame is passed on as 1/120 s, so physics and the countdown
            // both advance half as far.
            super.onManagedUpdate(pSecondsElapsed * 0.5f);
        } else {
            super.onManagedUpdate(pSecondsElapsed);
        }
    }

    /**
     * Builds the whole round in order: lists and pools (InitParts), physics, the ammo handle, the
     * gun, the HUD, the score card, and finally the game loop. CreateHud must run before InitTime,
     * initScoreCard and the shell counter, because they attach to mHud.
     */
    @Override
    public void createScene() {
        // Starts loading an interstitial ahead of time, because GameOver may show one, and hides
        // the banner during play.
        ResourceManager.getInstance().activity.loadInterstitialAds();
        ResourceManager.getInstance().activity.hideBannerAds();
        InitParts();
        // Clears slow motion that a previous round may have left on, for example when a restart
        // was pressed while the ice effect was running.
        isSlowMotionActive = false;
        // UserData must be initialised before the weapon statuses and gun stats below are read.
        UserData.getInstance().init(resourceManager.context);
        // AndEngine places sprites by their centre, so the background is centred at 400, 240.
        Sprite bgSprite = new Sprite(400, 240, resourceManager.BackgroundTextureRegion, vbom);
        SpriteBackground spBG = new SpriteBackground(bgSprite);
        setBackgroundEnabled(true);
        setBackground(spBG);
        // -19.6133 m/s² is twice the standard gravity of 9.80665, so thrown objects arc and fall
        // quickly.
        final Vector2 gravity = new Vector2(0, -19.6133f);
        // Arguments: 60 steps per second, gravity, sleeping disallowed, 8 velocity iterations and
        // 3 position iterations.
        mPhysicsWorld = new FixedStepPhysicsWorld(60, gravity, false, 8, 3);
        mContactListener = new WorldContact(resourceManager.activity, this);
        mPhysicsWorld.setContactListener(mContactListener);
        // Registered on the scene rather than the engine, so physics slows in slow motion and
        // stops while showMenu has the scene ignoring updates.
        registerUpdateHandler(mPhysicsWorld);
        // Picks the first weapon whose status is 2, checking 0, 1 and 2 in that order. If none has
        // that status, the saved current weapon stays as it was.
        if (UserData.getInstance().getmWeapon1Status() == 2) {
            UserData.getInstance().setmCurrentWeapon(0);
        } else if (UserData.getInstance().getmWeapon2Status() == 2) {
            UserData.getInstance().setmCurrentWeapon(1);
        } else if (UserData.getInstance().getmWeapon3Status() == 2) {
            UserData.getInstance().setmCurrentWeapon(2);
        }


        speedtime = 0;
        speedType = 0;
        // Same values as difficulty step 0, which UpdateSpeed skips because speedType already
        // starts at 0.
        mFirstLauncherInterval = 6.00f;
        mSecondLauncherInterval = 3.76f;
        // The third launcher's 100 s never elapses in step 0. Its counter keeps running, though,
        // so when step 3 lowers the interval to 6.57 s at 45 s of play, the counter is already
        // past it and the launcher fires at once.
        mThirdLauncherInterval = 100;
        // Reload handle. Dragging it down and releasing it starts a reload, and releasing it too
        // high lets it spring back.
        ShellAddKa = new Sprite(48, 200, resourceManager.ShellAddKaTextureRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Ignores every touch during a reload, so a reload cannot be restarted halfway.
                if (!isReloading) {
                    if (pSceneTouchEvent.isActionMove() || pSceneTouchEvent.isActionDown()) {
                        TouchAddBulletKa = true;
                        // The handle follows only downward moves, because y grows upward here. The
                        // touch must be below the handle's current y and above 142, so the handle
                        // travels between y 200 and 142.
                        float TouchAddBulletY = pSceneTouchEvent.getY();
                        if (TouchAddBulletY < getY()) {
                            // Each accepted move restarts a 0.1 s ease to the finger's y, clearing
                            // the previous modifier so they do not stack.
                            if (TouchAddBulletY > 142) {
                                this.clearEntityModifiers();
                                this.registerEntityModifier(new ParallelEntityModifier(new MoveModifier(0.1f, this.getX(), this
                                        .getY(), this.getX(), TouchAddBulletY, EaseQuadOut
                                        .getInstance()), new ScaleModifier(0.1f, this.getScaleX(), this.getScaleX() - 0.05f, EaseQuadOut
                                        .getInstance())));
                            }
                        }
                    }
                    // A lift, cancel or outside event ends the drag. A finger at y 240 or lower
                    // counts as a pull and reloads. A higher finger only springs the handle back
                    // to 200.
                    if ((pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionOutside() || pSceneTouchEvent
                            .isActionCancel())) {
                        if (pSceneTouchEvent.getY() <= 240) {
                            this.clearEntityModifiers();
                            this.registerEntityModifier(new ParallelEntityModifier(new MoveModifier(0.4f, this.getX(), this
                                    .getY(), this.getX(), 200, EaseElasticOut.getInstance())
                                    , new ScaleModifier(0.4f, this.getScaleX(), 0.75f, EaseElasticOut.getInstance())));
                            // Set before the gun-specific reload so that the loop starts filling
                            // the progress bar on the next frame.
                            isReloading = true;
                            switch (currentGunType) {
                                case 0:
                                    RevolverAddBullet();
                                    break;
                                case 1:
                                    AKBulletsReloading();
                                    break;
                                case 2:
                                    MachineBulletsReloading();
                                    break;
                            }
                        } else {
                            this.clearEntityModifiers();
                            this.registerEntityModifier(new ParallelEntityModifier(new MoveModifier(0.2f, this.getX(), this
                                    .getY(), this.getX(), 200, EaseQuadOut.getInstance())));
                        }
                    }

                }
                // Returning false lets the same touch reach onSceneTouchEvent. Its
                // TouchAddBulletKa branch relies on that to treat the lift as a handle release
                // instead of a shot.
                return false;
            }
        };
        // Starting scale 0.78 sits above the 0.75–0.77 rest band that onSceneTouchEvent checks.
        ShellAddKa.setScale(0.78f);
        this.registerTouchArea(ShellAddKa);
        this.attachChild(ShellAddKa);

        // Type 0 is an animated revolver without a belt. Types 1 and 2 are sprite guns with a belt
        // of moving shells and an on-screen bullet counter.
        currentGunType = UserData.getInstance().getmCurrentWeapon();
        // The gun is built at 70, 75, and currentGunX/Y record the same origin for casing spawns.
        currentGun = gunInitial.InitGun(currentGunType, this, 70, 75);
        currentGunX = 70;
        currentGunY = 75;
        // Sprite guns are set at an angle and hand over their belt list, which the shoot and
        // reload methods animate.
        if (currentGunType != 0) {
            currentGun.getSpriteGun().setPosition(40, 8);
            currentGun.getSpriteGun().setRotation(-10);
            mMoveShells = currentGun.getShells();

            if (currentGunType == 2) {
                currentGun.getSpriteGun().setPosition(80, -5);
                currentGun.getSpriteGun().setRotation(-20);
                // For type 2 the handle moves 18 px right, next to the larger gun.
                ShellAddKa.setPosition(ShellAddKa.getX() + 18, ShellAddKa.getY());
            }

            // Captured after the type-specific placement, so it holds 40, 8 for type 1 and 80, -5
            // for type 2.
            GunSpriteX = currentGun.getSpriteGun().getX();
            GunSpriteY = currentGun.getSpriteGun().getY();
        } else {
            // The revolver only needs to sit 10 px lower. It keeps mMoveShells empty, so belt
            // loops do nothing for it.
            currentGun.getAnimatedGun().setPosition(currentGun.getAnimatedGun().getX(), currentGun.getAnimatedGun().getY() - 10);
        }
        float frameX;
        float frameY;
        switch (currentGunType) {
            case 0:
                ReloadingFrame = new Sprite(70, 125, resourceManager.ReloadingFrameTextureRegion, vbom);
                this.attachChild(ReloadingFrame);

                ReloadingReal = new Sprite(60, 7, resourceManager.ReloadingRealTextureRegion, vbom);
                ReloadingFrame.attachChild(ReloadingReal);
                ReloadingText = new Sprite(60, 16, resourceManager.ReloadingTextTextureRegion, vbom);
                ReloadingFrame.attachChild(ReloadingText);
                // Each case reads the reload time and magazine size for its gun. The loop and
                // onAreaTouched use them through currentGunReloadingUpdate and GunAllBullet.
                currentGunReloadingUpdate = UserData.getInstance().getRevolverReloadingTime();
                GunAllBullet = UserData.getInstance().getRevolverBullet();
                break;
            case 1:
                // The frame follows the gun sprite. For type 1, with the gun at 40, 8, it lands at
                // 40 + 60 = 100 and 75 + 8 + 38 = 121.
                frameX = currentGun.getSpriteGun().getX() + 70 - 10;
                frameY = 75 + currentGun.getSpriteGun().getY() + 38;
                ReloadingFrame = new Sprite(frameX, frameY, resourceManager.ReloadingFrameTextureRegion, vbom);
                this.attachChild(ReloadingFrame);
                ReloadingReal = new Sprite(60, 7, resourceManager.ReloadingRealTextureRegion, vbom);
                ReloadingFrame.attachChild(ReloadingReal);
                ReloadingText = new Sprite(60, 16, resourceManager.ReloadingTextTextureRegion, vbom);
                ReloadingFrame.attachChild(ReloadingText);
                currentGunReloadingUpdate = UserData.getInstance().getAKReloadingTime();
                GunAllBullet = UserData.getInstance().getAKBullets();
                break;
            case 2:
                // For type 2, with the gun at 80, -5, the frame lands at 80 + 55 = 135 and 75 - 5
                // + 48 = 118.
                frameX = currentGun.getSpriteGun().getX() + 70 - 15;
                frameY = 75 + currentGun.getSpriteGun().getY() + 48;
                ReloadingFrame = new Sprite(frameX, frameY, resourceManager.ReloadingFrameTextureRegion, vbom);
                this.attachChild(ReloadingFrame);
                ReloadingReal = new Sprite(60, 7, resourceManager.ReloadingRealTextureRegion, vbom);
                ReloadingFrame.attachChild(ReloadingReal);
                ReloadingText = new Sprite(60, 17, resourceManager.ReloadingTextTextureRegion, vbom);
                ReloadingFrame.attachChild(ReloadingText);
                currentGunReloadingUpdate = UserData.getInstance().getMachineReloadingTime();
                GunAllBullet = UserData.getInstance().getMachineBullets();
                break;
        }
        // Scaling from the left edge makes the bar grow to the right as reloadingElapsed /
        // duration goes from 0 to 1.
        ReloadingReal.setScaleCenter(0f, 0.5f);
        // The text pulses between scale 1 and 1.04, taking 1.2 s each way, for as long as the
        // scene exists.
        ReloadingText.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(1.2f, 1f, 1.04f),
                new ScaleModifier(1.2f, 1.04f, 1f))));
        // Hidden until the loop sees isReloading.
        ReloadingFrame.setVisible(false);

        // Drops any HUD left by the previous scene, because the camera keeps its HUD across scene
        // changes.
        if (camera.getHUD() != null) {
            camera.setHUD(null);
        }
        camera.setHUD(CreateHud());

        InitTime();
        initScoreCard();
        BeginGame();
        // Remaining-bullet counter. It has a fixed size of 3 characters because it was built from
        // "000", so the bullet count must stay below 1000.
        shellText = new Text(10, 10, resourceManager.font, "000", vbom);
        mHud.attachChild(shellText);
        // The revolver shows its bullets as cylinder frames instead, so its counter is hidden. The
        // other guns start at a full magazine and get a position next to their own belt.
        if (currentGunType == 0) {
            shellText.setVisible(false);
        } else if (currentGunType == 1) {
            shellText.setText(String.valueOf(UserData.getInstance().getAKBullets()));
            shellText.setPosition(shellText.getX() + 25, shellText.getY() + 10);
        } else {
            shellText.setText(String.valueOf(UserData.getInstance().getMachineBullets()));
            shellText.setPosition(shellText.getX() + 18, shellText.getY() + 155);
        }
        // The reload hint appears only in the first rounds. Each reload while the hint exists
        // raises OpenThisGameNumber by one, so after the count passes 5 the hint is no longer
        // built.
        if (UserData.getInstance().getOpenThisGameNumber() <= 5) {
            AddNotification();
        }
        // Touch listeners go in last, after every entity they read exists.
        this.setOnSceneTouchListener(this);
        this.setOnAreaTouchListener(this);
        // Main game loop. It runs in scene time, so pausing freezes it and slow motion halves the
        // time it receives.
        registerUpdateHandler(new IUpdateHandler() {
            // reloadingElapsed persists between frames, and goldShown starts at the money saved
            // before this round's gold is added, so the count-down can climb from there.
            float reloadingElapsed = 0;
            int goldShown = UserData.getInstance().getMoney();
            float timenow = 0;

            @Override
            public void onUpdate(float pSecondsElapsed) {
                // Everything inside is frozen during the intro, while paused and after game over.
                // The gold count-down below runs regardless.
                if (isStart) {
                    timenow += pSecondsElapsed;

                    // Fraction of time left. For example, after one type 1 bomb timeAll is 45, so
                    // at timenow 30 the bar is at 1 − 30/45 ≈ 0.33.
                    timeReal.setScaleX(1 - (timenow / timeAll));
                    // GameOver saves scores and shows the card. Clearing isStart right after stops
                    // this block, so GameOver runs once.
                    if ((timeAll - timenow) <= 0) {
                        GameOver();
                        isStart = false;
                    }
                    // speedtime grows alongside timenow and picks the difficulty step each frame.
                    speedtime += pSecondsElapsed;
                    UpdateSpeed(speedtime);
                    if (isReloading) {
                        ReloadingFrame.setVisible(true);
                        // The loop receives half time in slow motion. Doubling it keeps the reload
                        // to its full length in real seconds rather than twice as long.
                        if (isSlowMotionActive) {
                            reloadingElapsed += pSecondsElapsed * 2;
                        } else {
                            reloadingElapsed += pSecondsElapsed;
                        }
                        // For example, with a 1.5 s reload, 0.6 s in puts the bar at 0.4 of its
                        // width.
                        if (reloadingElapsed <= currentGunReloadingUpdate) {
                            ReloadingReal.setScaleX(reloadingElapsed / currentGunReloadingUpdate);
                        } else {
                            // Once the duration is passed, shooting is allowed again and the bar
                            // hides. Because this code runs only while isStart is true, pausing
                            // also freezes a reload in progress.
                            reloadingElapsed = 0;
                            isReloading = false;
                            ReloadingFrame.setVisible(false);
                        }
                    }
                    // Each launcher fires when its own counter passes its interval. The three
                    // counters are independent, so launches from different sides can land in the
                    // same frame.
                    mLaunchFirstNinjaTimeElapsed += pSecondsElapsed;
                    if (mLaunchFirstNinjaTimeElapsed >= mFirstLauncherInterval) {
                        launchObjectFromFirstLauncher();
                        mLaunchFirstNinjaTimeElapsed = 0;
                    }
                    mLaunchSecondNinjaTimeElapsed += pSecondsElapsed;
                    if (mLaunchSecondNinjaTimeElapsed >= mSecondLauncherInterval) {
                        launchObjectFromSecondLauncher();
                        mLaunchSecondNinjaTimeElapsed = 0;
                    }
                    mLaunchThirdNinjaTimeElapsed += pSecondsElapsed;
                    if (mLaunchThirdNinjaTimeElapsed >= mThirdLauncherInterval) {
                        launchObjectFromThirdLauncher();
                        mLaunchThirdNinjaTimeElapsed = 0;
                    }
                    // Every 0.4 s each hole's counter advances. Holes whose counter reaches 20 are
                    // taken out of mHoles, their counter is cleared and they go back to hole_pool.
                    mDownTime += pSecondsElapsed;
                    if (mDownTime >= 0.4f) {
                        if (mHoles.size() != 0) {
                            for (int i = 0; i < mHoles.size(); i++) {
                                mHoles.get(i).addHoleClean();
                                // cleanHoleClean runs before recycling so that a reused hole
                                // starts counting from zero again.
                                if (mHoles.get(i).getHoleClean() >= 20) {
                                    NinjaSprite sp = mHoles.get(i);
                                    mHoles.remove(sp);
                                    sp.cleanHoleClean();
                                    hole_pool.recyclePoolItem(sp);
                                }
                            }
                        }
                        mDownTime = 0;
                    }
                    // Cleanup is batched every 2 s. The three update methods only queue runnables,
                    // so the list changes run later on the update thread.
                    mCleanupTimeElapsed += pSecondsElapsed;
                    if (mCleanupTimeElapsed >= 2) {
                        updateNinjaSprite();
                        updateShellSprite();
                        updateBombSprite();
                        mCleanupTimeElapsed = 0;
                    }
                }
                // Moves 10 points of score into one gold each frame. For example, 235 counts down
                // 225, 215, …, 5 and then -5 while goldShown climbs by 24. The else branch then
                // shows 0 and the saved goldget.
                if (ConvertScoreToMoney) {
                    if (scoreget > 0) {
                        scoreget = scoreget - 10;
                        scoretext.setText("Score: " + String.valueOf(scoreget));
                        goldShown++;
                        goldtext.setText("Gold: " + String.valueOf(goldShown));
                    } else {
                        scoreget = 0;
                        scoretext.setText("Score: " + String.valueOf(scoreget));
                        goldtext.setText("Gold: " + String.valueOf(goldget));
                    }
                }

            }

            @Override
            public void reset() {

            }
        });
        // Only a hint to the runtime after the many allocations above.
        System.gc();
    }

    @Override
    public void disposeScene() {
        // The round's Box2D world is freed after the runnables this round queued have run.
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the update thread so that the world is not freed while a step that is in
                // progress still uses it.
                mPhysicsWorld.dispose();
            }
        });
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_TIMEGAME;
    }

    /**
     * Pauses as mHome does: clears isStart and opens the pause menu. After GameOver it does nothing.
     */
    @Override
    public void onBackKeyPressed() {
        if (!isOver) {
            isStart = false;
            showMenu();
        }
    }

    /**
     * Works on finger down, only while playing, with bullets left and not reloading. A hit does
     * not spend a bullet itself. The same tap's lift reaches onSceneTouchEvent, which fires and
     * counts the shot.
     */
    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, ITouchArea iTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (touchEvent.isActionDown()) {
            if (isStart && ShootBullet < GunAllBullet && !isReloading) {
                for (int i = 0; i < mNinjaSprite.size(); i++) {
                    // Finds which tracked object was touched by comparing the touch area against
                    // each list entry. Only a match triggers a split.
                    if (iTouchArea.equals(mNinjaSprite.get(i))) {
                        fingercut(touchEvent.getX(), touchEvent.getY(), i);
                    }
                }
                if (mBombSprite.size() != 0) {
                    for (int i = 0; i < mBombSprite.size(); i++) {
                        if (iTouchArea.equals(mBombSprite.get(i))) {
                            fingercut_bomb(touchEvent.getX(), touchEvent.getY(), i);
                        }
                    }
                }
            }
        }
        // Returning false leaves the gesture free for the scene listener, which handles its lift.
        return false;
    }

    /**
     * Acts only on a finger lift while playing and not reloading. It either fires at the lift
     * point or, if the handle was being dragged, completes the reload.
     */
    @Override
    public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
        if (touchEvent.isActionUp()) {
            if (isStart && !isReloading) {
                // A lift that follows a handle drag must not also fire, so the two actions are
                // exclusive per gesture.
                if (!TouchAddBulletKa) {
                    switch (currentGunType) {
                        case 0:
                            RevolverGunShoot(touchEvent.getX(), touchEvent.getY());
                            break;
                        case 1:
                            AKGunShoot(touchEvent.getX(), touchEvent.getY());
                            break;
                        case 2:
                            MachineGunShoot(touchEvent.getX(), touchEvent.getY());
                            break;
                    }
                } else {
                    // Springs the handle back to y 200 and scale 0.75 over 0.4 s, then starts the
                    // gun-specific reload, the same as the handle's own release path.
                    ShellAddKa.clearEntityModifiers();
                    ShellAddKa.registerEntityModifier(new ParallelEntityModifier(new MoveModifier(0.4f, ShellAddKa
                            .getX(), ShellAddKa.getY(), ShellAddKa.getX(), 200, EaseElasticOut.getInstance())
                            , new ScaleModifier(0.4f, ShellAddKa.getScaleX(), 0.75f, EaseElasticOut.getInstance())));
                    isReloading = true;
                    switch (currentGunType) {
                        case 0:
                            RevolverAddBullet();
                            break;
                        case 1:
                            AKBulletsReloading();
                            break;
                        case 2:
                            MachineBulletsReloading();
                            break;
                    }
                }
                // The handle starts at scale 0.78 and rests at 0.75 after each reload, and every
                // drag step takes off 0.05. Any value under 0.75 therefore means it was pulled, and
                // it reloads unless the release above already did.
                if (!isReloading && ShellAddKa.getScaleX() < 0.75) {
                    ShellAddKa.clearEntityModifiers();
                    ShellAddKa.registerEntityModifier(new ParallelEntityModifier(new MoveModifier(0.4f, ShellAddKa
                            .getX(), ShellAddKa.getY(), ShellAddKa.getX(), 200, EaseElasticOut.getInstance())
                            , new ScaleModifier(0.4f, ShellAddKa.getScaleX(), 0.75f, EaseElasticOut.getInstance())));
                    isReloading = true;
                    switch (currentGunType) {
                        case 0:
                            RevolverAddBullet();
                            break;
                        case 1:
                            AKBulletsReloading();
                            break;
                        case 2:
                            MachineBulletsReloading();
                            break;
                    }
                }
                // A scale from 0.75 up to, but not including, 0.77 means the handle was touched
                // but never dragged, so it only slides back to y 200 in 0.2 s without reloading.
                if (ShellAddKa.getScaleX() < 0.77 && ShellAddKa.getScaleX() >= 0.75f) {
                    ShellAddKa.clearEntityModifiers();
                    ShellAddKa.registerEntityModifier(new ParallelEntityModifier(new MoveModifier(0.2f, ShellAddKa
                            .getX(), ShellAddKa.getY(), ShellAddKa.getX(), 200, EaseQuadOut.getInstance())));
                }
            }
        }
        return false;
    }

    /**
     * Countdown bar on the HUD. The game loop scales timeReal in X from its left edge.
     */
    private void InitTime() {
        // The frame sits on the HUD, so the countdown bar keeps its place and is not affected by
        // slow motion.
        timeFrame = new Sprite(540, 430, resourceManager.TimeCalFrameTextureRegion, vbom);
        mHud.attachChild(timeFrame);
        // Centred inside the frame, and the scale centre below makes it shrink toward its left
        // edge.
        timeReal = new Sprite(timeFrame.getWidth() / 2, timeFrame.getHeight() / 2, resourceManager.TimeCalRealTextureRegion, vbom);
        timeReal.setScaleCenter(0, 0.5f);
        timeFrame.attachChild(timeReal);
        // The label sits at the frame's top edge, placed in the frame's own coordinates.
        Text TimeTitle = new Text(15, timeFrame.getHeight(), resourceManager.font, "Time", vbom);
        timeFrame.attachChild(TimeTitle);
    }

    /**
     * Builds a new HUD each time, stored in mHud, with the pause button, the sound toggle, the
     * current and best score panels, the ice overlay and the pause menu.
     */
    private HUD CreateHud() {
        mHud = new HUD();
        // The pause button in the top-right corner toggles between pausing and resuming. It does
        // nothing once the round is over.
        Sprite mHome = new Sprite(camera.getWidth() - 38, 35, resourceManager.HomeTextureRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {
                    if (!isOver) {
                        SFXManager.playClick(1, 0.5f);
                        // When playing, it pauses and shows the menu. When not playing, it hides
                        // the menu and resumes.
                        if (isStart) {
                            isStart = false;
                            showMenu();
                        } else {
                            HideMenu();
                            isStart = true;
                        }
                    }
                }
                // Returns true so that the tap is consumed by the HUD and not passed on.
                return true;
            }

        };
        mHud.attachChild(mHome);
        mHud.registerTouchArea(mHome);

        // Tile 0 means sound on and tile 1 means muted. Each tap flips the tile and the music and
        // effects together.
        AnimatedSprite mMenuSound = new AnimatedSprite(camera.getWidth() - 38, 442,
                resourceManager.GameSoundTiledTextureRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {
                    // The current tile is the only record of the mute state in this scene. A new
                    // scene starts at tile 0 whatever the mixer state is.
                    if (this.getCurrentTileIndex() == 0) {
                        this.setCurrentTileIndex(1);
                        SFXManager.pauseMusic();
                        SFXManager.setSoundMuted(true);

                    } else {
                        this.setCurrentTileIndex(0);
                        SFXManager.playMusic();
                        SFXManager.setSoundMuted(false);
                    }

                }
                return false;
            }
        };
        mHud.attachChild(mMenuSound);
        mHud.registerTouchArea(mMenuSound);

        Sprite BestScore = new Sprite(100, 435, resourceManager.BestScoreTextureRegion, vbom);
        mHud.attachChild(BestScore);
        Sprite CurrentScore = new Sprite(280, 435, resourceManager.CurrentScoreTextureRegion, vbom);
        mHud.attachChild(CurrentScore);

        // Texts are built with a capacity of 20 characters, which limits later setText calls. They
        // are left-aligned and scaled to 0.78.
        scoregetShow = new Text(120, 38, resourceManager.font, "0", 20, vbom);
        scoregetShow.setHorizontalAlign(HorizontalAlign.LEFT);
        scoregetShow.setScale(0.78f);
        CurrentScore.attachChild(scoregetShow);

        highScoreShow = new Text(120, 38, resourceManager.font, "9181", 20, vbom);
        highScoreShow.setHorizontalAlign(HorizontalAlign.LEFT);
        highScoreShow.setScale(0.78f);
        BestScore.attachChild(highScoreShow);
        // Best score for this timed mode, read once here. GameOver updates it if the round beats
        // it.
        highScore = UserData.getInstance().getTimeHighScore();
        highScoreShow.setText(String.valueOf(highScore));

        // Hidden until a type 2 bomb shows it.
        IceFront = new Sprite(400, 240, resourceManager.IceFrontTextureRegion, vbom);
        mHud.attachChild(IceFront);
        IceFront.setVisible(false);
        // Alpha blending lets the AlphaModifier fade the overlay from 0.1 to 0.96.
        IceFront.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // createMenu attaches to mHud, so it must come after mHud is assigned above.
        createMenu();
        return mHud;
    }

    /**
     * Left launcher. It throws to the right from x -5.
     */
    private void launchObjectFromFirstLauncher() {
        // speedx is 7 to 14 m/s and speedy 5 to 9 m/s before the per-kind boost.
        int speedx = mRandom.nextInt(8) + 7;
        int speedy = mRandom.nextInt(5) + 5;
        int type = mRandom.nextInt(8) + 1;
        // One roll in six, when bomb is 5, spawns a type 1 bomb at y 150 with speedy + 6 (11 to 15
        // m/s). Otherwise an object of type 1 to 8 starts at y 200 with speedy + 5 (10 to 14 m/s).
        int bomb = mRandom.nextInt(6);
        if (bomb == 5) {
            type = 1;
            addBombSprite(-5, 150, type, speedx, speedy + 6);
        } else {
            addNinjaSprite(-5, 200, type, speedx, speedy + 5);
        }
    }

    /**
     * Right launcher. It throws to the left from x 805 to 808.
     */
    private void launchObjectFromSecondLauncher() {
        // speedx is -7 to -11 m/s.
        int speedx = -mRandom.nextInt(5) - 7;
        int speedy = mRandom.nextInt(5) + 5;
        int type = mRandom.nextInt(8) + 1;
        int bomb = mRandom.nextInt(16);
        // Type 2 and type 3 bombs each have a one-in-sixteen chance, but only while the first
        // launcher's interval is above 0.5 s. During a type 3 bomb's 0.3 s burst, this launcher
        // therefore throws only objects.
        if (bomb == 14 && mFirstLauncherInterval > 0.5f) {
            type = 2;
            addBombSprite(808, 120, type, speedx, speedy + 8);
        } else if (bomb == 13 && mFirstLauncherInterval > 0.5f) {
            type = 3;
            addBombSprite(805, 200 + speedy, type, speedx, speedy + 4);
        } else {
            addNinjaSprite(805, 200, type, speedx, speedy + 5);
        }
    }

    /**
     * Side launcher from x 816. It starts the object at a random height and gives lower objects
     * more upward speed.
     */
    private void launchObjectFromThirdLauncher() {
        // y is anywhere from 0 up to, but not including, the camera height.
        int y = mRandom.nextInt((int) camera.getHeight());
        int speedy;
        // The bottom third gets 5 m/s upward, the top third 3 m/s and the middle 2 m/s.
        if (y < (camera.getHeight() / 3)) {
            speedy = 5;
        } else if (y > (camera.getHeight() * 2 / 3)) {
            speedy = 3;
        } else {
            speedy = 2;
        }
        // nextInt(4) - 10 gives -10 to -7 m/s, always leftward.
        int speedx = mRandom.nextInt(4) - 10;
        int type = mRandom.nextInt(8) + 1;
        addNinjaSprite(816, y, type, speedx, speedy);
    }

    /**
     * Spawns a whole object of type 1 to 8 at pixel position x, y with velocity speedx, speedy in
     * m/s; other types fall back to type 1. The body goes into mBodies at the same index as the
     * sprite in mNinjaSprite, and updateNinjaSprite relies on that pairing.
     */
    private void addNinjaSprite(final float x, final float y, final int type, final int speedx,
                                final int speedy) {
        // Each object gets its own new map, so changing one body's user data does not affect
        // another's.
        userData = new HashMap<String, String>();
        NinjaSprite ninjaobject;
        switch (type) {
            case 1:
                // Obtained far off screen. The physics connector moves it to the body's position
                // on the next update.
                ninjaobject = ninjaObject1Pool.obtainNinjaSprite(10000, 10000);
                break;
            case 2:
                ninjaobject = ninjaObject2Pool.obtainNinjaSprite(10000, 10000);
                break;
            case 3:
                ninjaobject = ninjaObject3Pool.obtainNinjaSprite(10000, 10000);
                break;
            case 4:
                ninjaobject = ninjaObject4Pool.obtainNinjaSprite(10000, 10000);
                break;
            case 5:
                ninjaobject = ninjaObject5Pool.obtainNinjaSprite(10000, 10000);
                break;
            case 6:
                ninjaobject = ninjaObject6Pool.obtainNinjaSprite(10000, 10000);
                break;
            case 7:
                ninjaobject = ninjaObject7Pool.obtainNinjaSprite(10000, 10000);
                break;
            case 8:
                ninjaobject = ninjaObject8Pool.obtainNinjaSprite(10000, 10000);
                break;
            default:
                ninjaobject = ninjaObject1Pool.obtainNinjaSprite(10000, 10000);
                break;
        }
        // Pooled sprites keep their old state, so the tile and the flags cleared by clearCut and
        // clearIsCollidesOne are reset before reuse.
        ninjaobject.setCurrentTileIndex(2);
        // Z 900 keeps whole objects above the holes (z 1) and below bombs (911) and halves (991).
        // sortChildren below applies the order.
        ninjaobject.setZIndex(900);
        ninjaobject.clearCut();
        ninjaobject.clearIsCollidesOne();
        final Body ninjabody = PhysicsFactory.createBoxBody(mPhysicsWorld, ninjaobject, BodyDef.BodyType.DynamicBody,
                OBJECT_NINJA_FIXTURE_DEF);
        // Bullet mode turns on Box2D's continuous collision for this fast body so that it does not
        // tunnel through thin fixtures.
        ninjabody.setBullet(true);
        ninjaobject.setType(type);
        ninjabody.setAngularVelocity(-1);
        // Pixel coordinates are converted to physics meters (32 px per meter)
        Vector2 bodyPosition = Vector2Pool.obtain(x / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, y / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
        ninjabody.setTransform(bodyPosition, 0);
        Vector2Pool.recycle(bodyPosition);
        // Speeds are passed straight through as metres per second, unlike the position, which was
        // converted from pixels.
        Vector2 vector = Vector2Pool.obtain(speedx, speedy);
        ninjabody.setLinearVelocity(vector);
        Vector2Pool.recycle(vector);
        userData.put("type", "object");
        ninjabody.setUserData(userData);
        // Without this registration, onAreaTouched would never see the object.
        this.registerTouchArea(ninjaobject);
        sortChildren();
        mNinjaSprite.add(ninjaobject);
        mBodies.add(ninjabody);
        // Both flags are true, so the sprite follows the body's position and rotation every step.
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ninjaobject, ninjabody, true,
                true));
    }

    /**
     * Splits the object at list index i once. It also scores 50 and shows a +50 popup. Gold is
     * paid only at game over as score / 10, so each split is worth 5 gold.
     */
    private void fingercut(float x, float y, int index) {
        // getCut guards against a second touch on the same object before the queued split has run.
        if (!mNinjaSprite.get(index).getCut()) {
            splitOneNinjaSprite(x, y, index);
            EditScore(50);
            // The popup is attached to the scene 15 px up and right of the touch.
            addMoneyToMoneyBag(this, x + 15, 15 + y, 50);
            // Marked at once, not in the queued runnable, so another touch in the same frame is
            // ignored.
            mNinjaSprite.get(index).markCut();
            mNinjaSprite.get(index).clearIsCollidesOne();

        }

    }

    /**
     * Builds two halves at the object's current position and parks the whole object below the
     * screen, where updateNinjaSprite later recycles it. A local blast then pushes everything
     * nearby.
     */
    private void splitOneNinjaSprite(final float x, final float y, final int index) {
        final NinjaSprite sprite = mNinjaSprite.get(index);
        engine.runOnUpdateThread(new Runnable() {

            @Override
            public void run() {
                // One map is shared by both halves' bodies in this split.
                userData = new HashMap<String, String>();
                // Same check as for bombs: the object was taken at the touch, and the list may
                // have changed before this runs.
                if (mNinjaSprite.contains(sprite)) {
                    // The position is read from the sprite when the runnable runs, not at the
                    // touch, so the halves appear where the object is by then.
                    int type = sprite.getType();
                    float x = sprite.getX();
                    float y = sprite.getY();
                    PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager()
                            .findPhysicsConnectorByShape(sprite);
                    if (facePhysicsConnector != null) {
                        float angle = sprite.getRotation();
                        // Move the whole object's body off screen
                        Vector2 offPosition = Vector2Pool.obtain(3.125f, -21.875f);
                        // At 32 px per metre this is 100, -700 px, below the -200 px line that
                        // updateNinjaSprite sweeps.
                        facePhysicsConnector.getBody().setTransform(offPosition, 0);
                        Vector2Pool.recycle(offPosition);
                        // Stops further hits on the hidden whole object.
                        unregisterTouchArea(sprite);
                        NinjaSprite subspritea;
                        // subspritea
                        switch (type) {
                            case 1:
                                subspritea = NINJASUBOBJECT1a_POOL.obtainNinjaSprite(10000, 10000);
                                break;
                            case 2:
                                subspritea = NINJASUBOBJECT2a_POOL.obtainNinjaSprite(10000, 10000);
                                break;
                            case 3:
                                subspritea = NINJASUBOBJECT3a_POOL.obtainNinjaSprite(10000, 10000);
                                break;
                            case 4:
                                subspritea = NINJASUBOBJECT4a_POOL.obtainNinjaSprite(10000, 10000);
                                break;
                            case 5:
                                subspritea = NINJASUBOBJECT5a_POOL.obtainNinjaSprite(10000, 10000);
                                break;
                            case 6:
                                subspritea = NINJASUBOBJECT6a_POOL.obtainNinjaSprite(10000, 10000);
                                break;
                            case 7:
                                subspritea = NINJASUBOBJECT7a_POOL.obtainNinjaSprite(10000, 10000);
                                break;
                            case 8:
                                subspritea = NINJASUBOBJECT8a_POOL.obtainNinjaSprite(10000, 10000);
                                break;
                            default:
                                subspritea = NINJASUBOBJECT1a_POOL.obtainNinjaSprite(10000, 10000);
                                break;

                        }
                        // The two halves rotate about opposite edges, centred in x, and both start
                        // at the whole object's angle.
                        subspritea.setRotationCenter(0.5f, 1);
                        subspritea.setRotation(angle);
                        subspritea.setType(type);
                        subspritea.setZIndex(991);
                        sortChildren();
                        // Uses the denser sub-object fixture, so the halves resist the blast more
                        // than whole objects.
                        Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, subspritea, BodyDef.BodyType.DynamicBody,
                                OBJECT_NINJASub_FIXTURE_DEF);
                        body.setBullet(true);
                        body.setAngularVelocity(-1);
                        userData.put("type", "object");
                        body.setUserData(userData);
                        Vector2 vector = Vector2Pool.obtain(x / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, y / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
                        // Half a goes at the object's position and half b one half-a height
                        // further along y. They start with velocities of (-2, 1) and (2, 0) m/s,
                        // so they drift apart.
                        body.setTransform(vector, 0);
                        Vector2Pool.recycle(vector);
                        Vector2 vectorZuo = Vector2Pool.obtain(-2f, 1f);
                        body.setLinearVelocity(vectorZuo);
                        Vector2Pool.recycle(vectorZuo);
                        mSubSpritea.add(subspritea);
                        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(subspritea, body,
                                true, true));
                        // subspriteb
                        NinjaSprite subspriteb;
                        switch (type) {
                            case 1:
                                subspriteb = NINJASUBOBJECT1b_POOL.obtainNinjaSprite(10000, 20000);
                                break;
                            case 2:
                                subspriteb = NINJASUBOBJECT2b_POOL.obtainNinjaSprite(10000, 20000);
                                break;
                            case 3:
                                subspriteb = NINJASUBOBJECT3b_POOL.obtainNinjaSprite(10000, 20000);
                                break;
                            case 4:
                                subspriteb = NINJASUBOBJECT4b_POOL.obtainNinjaSprite(10000, 20000);
                                break;
                            case 5:
                                subspriteb = NINJASUBOBJECT5b_POOL.obtainNinjaSprite(10000, 20000);
                                break;
                            case 6:
                                subspriteb = NINJASUBOBJECT6b_POOL.obtainNinjaSprite(10000, 20000);
                                break;
                            case 7:
                                subspriteb = NINJASUBOBJECT7b_POOL.obtainNinjaSprite(10000, 20000);
                                break;
                            case 8:
                                subspriteb = NINJASUBOBJECT8b_POOL.obtainNinjaSprite(10000, 20000);
                                break;
                            default:
                                subspriteb = NINJASUBOBJECT1b_POOL.obtainNinjaSprite(10000, 20000);
                                break;
                        }
                        subspriteb.setRotationCenter(0.5f, 0);
                        subspriteb.setRotation(angle);
                        subspriteb.setType(type);
                        subspriteb.setZIndex(991);
                        sortChildren();
                        body = PhysicsFactory.createBoxBody(mPhysicsWorld, subspriteb, BodyDef.BodyType.DynamicBody,
                                OBJECT_NINJASub_FIXTURE_DEF);
                        body.setBullet(true);
                        body.setAngularVelocity(-1);
                        userData.put("type", "object");
                        body.setUserData(userData);
                        vector = Vector2Pool.obtain(x / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, (subspritea.getHeight() + y) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
                        body.setTransform(vector, 0);
                        Vector2Pool.recycle(vector);
                        Vector2 vectorYou = Vector2Pool.obtain(2f, 0f);
                        body.setLinearVelocity(vectorYou);
                        Vector2Pool.recycle(vectorYou);
                        mSubSpriteb.add(subspriteb);
                        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(subspriteb, body,
                                true, true));
                        // Blast force 10 within 15 m, which is 480 px. The point is offset by half
                        // a's size from the object's position, so the two new halves are pushed as
                        // well.
                        launchBomb(x + subspritea.getWidth(), y + subspritea.getHeight(), 10,
                                15);
                        // The sound depends on the object type. Types outside 1 to 8 play nothing.
                        switch (type) {
                            case 1:
                                SFXManager.playBottle1(1.0f, 0.5f);
                                break;
                            case 2:
                                SFXManager.playGlass1(1.0f, 0.5f);
                                break;
                            case 3:
                                SFXManager.playTong4(1.0f, 0.5f);
                                break;
                            case 4:
                                SFXManager.playTong4(1.0f, 0.5f);
                                break;
                            case 5:
                                SFXManager.playGlass5(1.0f, 0.5f);
                                break;
                            case 6:
                                SFXManager.playGlass6(1.0f, 0.5f);
                                break;
                            case 7:
                                SFXManager.playCan7(1.0f, 0.5f);
                                break;
                            case 8:
                                SFXManager.playGlass1(1.0f, 0.5f);
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Same once-only guard as fingercut. Bombs add no score here.
     */
    private void fingercut_bomb(float x, float y, int index) {
        if (!mBombSprite.get(index).getCut()) {
            splitOneBombSprite(x, y, index);
            mBombSprite.get(index).markCut();
        }
    }

    /**
     * Pushes every body in the world away from a point. The impulse falls off linearly with
     * distance: with maxForce 500 and maxDistance 200, a body 50 m away gets 0.75 × 500 = 375.
     * Distances are in metres, so 200 reaches anything within 6400 px.
     */
    public void launchBomb(float touchX, float touchY,
                           float maxForce, float maxDistance) {
        Iterator<Body> iterator = mPhysicsWorld.getBodies();
        while (iterator.hasNext()) {
            Body b = iterator.next();
            Log.d("removeAll()", "While body: " + b);
            // Pixel inputs are converted to metres to match the body positions.
            float touchMeterX = touchX / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
            float touchMeterY = touchY / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
            try {
                Vector2 b2TouchPosition = Vector2Pool.obtain(touchMeterX, touchMeterY);
                Vector2 b2BodyPosition = Vector2Pool.obtain(b.getPosition().x, b
                        .getPosition().y);
                Random mRandom = new Random();
                // A failure on one body is logged and skipped by the catch below, so the loop goes
                // on to the rest.
                float distance = gameTools.getDistance(b2BodyPosition, b2TouchPosition);
                if (distance < maxDistance) {
                    // Push bodies away from the blast point, weaker with distance
                    float strength = (maxDistance - distance) / maxDistance;
                    float force = strength * maxForce;
                    // The angle points from the body to the blast point. Dividing by -1 below
                    // reverses it, so the push is outward.
                    float angle = (float) Math.atan2(b2TouchPosition.y - b2BodyPosition.y,
                            b2TouchPosition.x - b2BodyPosition.x);
                    // A random spin between -10 and 9 is added to each body in range.
                    b.applyAngularImpulse(mRandom.nextInt(20) - 10, true);
                    b.applyLinearImpulse(new Vector2((float) Math.cos(angle) * force / -1,
                            (float) Math.sin(angle) * force / -1), b.getPosition(), true);
                }
                Vector2Pool.recycle(b2TouchPosition);
                Vector2Pool.recycle(b2BodyPosition);
            } catch (Exception e) {
                Log.d("removeAll()", "Exception: " + e.getMessage() + "\t" + b);
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies a bomb's effect by type. The bomb is only hidden here, and updateBombSprite recycles
     * it later.
     */
    public void splitOneBombSprite(final float cutx, final float cuty, final int index) {
        final NinjaSprite sprite = mBombSprite.get(index);
        engine.runOnUpdateThread(new Runnable() {

            @Override
            public void run() {
                // The bomb was taken when the touch happened, and the list may have shrunk before
                // this runs on the update thread, hence the check. The bomb is only hidden;
                // it stays in mBombSprite until updateBombSprite finds it below -700 px.
                if (mBombSprite.contains(sprite)) {
                    int type = sprite.getType();
                    float x = sprite.getX() + sprite.getWidth() / 2;
                    float y = sprite.getY() + sprite.getHeight() / 2;
                    // Types other than 1, 2 and 3 do nothing.
                    switch (type) {
                        case 1:
                            // Type 1 costs time. A popup appears by the touch, and timeAll drops
                            // by 5 here and by 10 more below, for example from 60 to 45.
                            addTimeToBomb(TimeGameScene.this, cutx + 15, cuty + 15);
                            timeAll = timeAll - 5;
                            sprite.setVisible(false);
                            // Shakes the camera for 0.8 s at intensity 20, then blasts force 500
                            // within 200 m from the touch point.
                            camera.shake(0.8f, 20);
                            launchBomb(cutx, cuty, 500, 200);
                            Animated_bombbomb(x - 20, y - 10);
                            SFXManager.playBomb(1f, 0.5f);
                            // Resetting the three counters makes each launcher wait its full
                            // interval again after the blast.
                            MoveAllNinjaSOut();
                            mLaunchFirstNinjaTimeElapsed = 0;
                            mLaunchSecondNinjaTimeElapsed = 0;
                            mLaunchThirdNinjaTimeElapsed = 0;
                            timeAll = timeAll - 10;
                            break;
                        case 2:
                            // Type 2 halves the scene's time and shortens the launch intervals.
                            // Because the loop runs on halved time, an interval of 1 s takes about
                            // 2 real seconds.
                            addIceToBomb(TimeGameScene.this, cutx + 15, cuty + 15);
                            sprite.setVisible(false);
                            isSlowMotionActive = true;
                            // Seen in real time, this first launcher fires about every 2 s and the
                            // second about every 1.5 s.
                            mFirstLauncherInterval = 1f;
                            mSecondLauncherInterval = 0.75f;
                            IceFront.clearEntityModifiers();
                            IceFront.setVisible(true);
                            // IceFront lives on the HUD, so this 0.5 s fade plus 8 s hold runs at
                            // full speed. Slow motion therefore lasts about 8.5 s of wall time.
                            IEntityModifier IceModifier = new SequenceEntityModifier(new AlphaModifier(0.5f, 0.1f, 0.96f,
                                    EaseStrongOut.getInstance()), new DelayModifier(8f));


                            // When the fade and hold end, slow motion stops and the intervals
                            // become 2 and 1.5. These are not the values of the current
                            // UpdateSpeed step, which reapplies its own values only when the step
                            // changes.
                            IEntityModifier.IEntityModifierListener IceListener = new IEntityModifier.IEntityModifierListener() {
                                @Override
                                public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {

                                }

                                @Override
                                public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                                    isSlowMotionActive = false;
                                    mFirstLauncherInterval = 2f;
                                    mSecondLauncherInterval = 1.5f;
                                    IceFront.setVisible(false);
                                }
                            };
                            IceModifier.addModifierListener(IceListener);
                            IceFront.registerEntityModifier(IceModifier);
                            break;
                        // Type 3 adds 100 points straight to scoreget and makes the first launcher
                        // fire every 0.3 s.
                        case 3:
                            sprite.setVisible(false);
                            scoreget = scoreget + 100;
                            mFirstLauncherInterval = 0.3f;
                            // A one-shot timer on the engine, not the scene. It counts real
                            // seconds even while paused or in slow motion, and after 10 s sets the
                            // interval to 2.
                            engine.registerUpdateHandler(new TimerHandler(10f, false,
                                    new ITimerCallback() {

                                        @Override
                                        public void onTimePassed(TimerHandler pTimerHandler) {
                                            mFirstLauncherInterval = 2f;

                                        }
                                    }));
                            break;
                    }
                }
            }
        });
    }

    /**
     * Queued on the update thread. It handles only objects already below -700 px, detaching each
     * one's connector and moving its body to 100, -700 px.
     */
    private void MoveAllNinjaSOut() {
        engine.runOnUpdateThread(new Runnable() {

            @Override
            public void run() {
                for (int i = 0; i < mNinjaSprite.size(); i++) {
                    if (mNinjaSprite.get(i).getY() < -700) {
                        NinjaSprite sprite = mNinjaSprite.get(i);
                        PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager()
                                .findPhysicsConnectorByShape(sprite);
                        if (facePhysicsConnector != null) {
                            // After this, the sprite no longer follows its body.
                            mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                            Vector2 offPosition = Vector2Pool.obtain(3.125f, -21.875f);
                            facePhysicsConnector.getBody().setTransform(offPosition, 0);
                            Vector2Pool.recycle(offPosition);
                        }
                    }
                }
            }
        });
    }

    /**
     * Plays the explosion once at 100 ms per frame. After 2 s it jumps far off screen and returns
     * to BOMBBANG_POOL.
     */
    public void Animated_bombbomb(float x, float y) {
        final NinjaSprite mCloud = BOMBBANG_POOL.obtainNinjaSprite(x, y);
        mCloud.animate(100, false);
        // The 0.01 s move parks the sprite off screen before recycling, so a finished explosion
        // does not stay visible.
        IEntityModifier CloudModifier = new SequenceEntityModifier(new DelayModifier(2f), new MoveModifier(0.01f, 10000, 10000, 10000, 1000));
        IEntityModifier.IEntityModifierListener CloudListener = new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                // The listener recycles the sprite when the whole sequence ends.
                BOMBBANG_POOL.recyclePoolItem(mCloud);
            }
        };
        CloudModifier.addModifierListener(CloudListener);
        mCloud.registerEntityModifier(CloudModifier);
    }

    /**
     * Queued sweep over whole objects and both half lists. Anything below -200 px has its
     * connector and body destroyed, leaves its list and goes back to the pool for its type.
     */
    private void updateNinjaSprite() {
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mNinjaSprite.size(); i++) {
                    // -200 px is below the bottom edge, since y grows upward here.
                    if (mNinjaSprite.get(i).getY() < -200) {
                        NinjaSprite sprite = mNinjaSprite.get(i);
                        // mBodies is index-aligned with mNinjaSprite, so the body at i belongs to
                        // the sprite at i. Both entries are removed together to keep that pairing.
                        Body ninjabody = mBodies.get(i);
                        PhysicsConnector facePhysicsConnector = mPhysicsWorld
                                .getPhysicsConnectorManager().findPhysicsConnectorByShape(sprite);
                        // The body is destroyed only when a connector is still registered for the
                        // sprite.
                        if (facePhysicsConnector != null) {
                            mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                            mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
                        }
                        // Whole objects are also touch areas, so each case unregisters the area
                        // and removes both the sprite and its paired body.
                        switch (sprite.getType()) {
                            case 1:
                                unregisterTouchArea(sprite);
                                mNinjaSprite.remove(sprite);
                                mBodies.remove(ninjabody);
                                ninjaObject1Pool.recyclePoolItem(sprite);
                                break;
                            case 2:
                                unregisterTouchArea(sprite);
                                mNinjaSprite.remove(sprite);
                                mBodies.remove(ninjabody);
                                ninjaObject2Pool.recyclePoolItem(sprite);
                                break;
                            case 3:
                                unregisterTouchArea(sprite);
                                mNinjaSprite.remove(sprite);
                                mBodies.remove(ninjabody);
                                ninjaObject3Pool.recyclePoolItem(sprite);
                                break;
                            case 4:
                                unregisterTouchArea(sprite);
                                mNinjaSprite.remove(sprite);
                                mBodies.remove(ninjabody);
                                ninjaObject4Pool.recyclePoolItem(sprite);
                                break;
                            case 5:
                                unregisterTouchArea(sprite);
                                mNinjaSprite.remove(sprite);
                                mBodies.remove(ninjabody);
                                ninjaObject5Pool.recyclePoolItem(sprite);
                                break;
                            case 6:
                                unregisterTouchArea(sprite);
                                mNinjaSprite.remove(sprite);
                                mBodies.remove(ninjabody);
                                ninjaObject6Pool.recyclePoolItem(sprite);
                                break;
                            case 7:
                                unregisterTouchArea(sprite);
                                mNinjaSprite.remove(sprite);
                                mBodies.remove(ninjabody);
                                ninjaObject7Pool.recyclePoolItem(sprite);
                                break;
                            case 8:
                                unregisterTouchArea(sprite);
                                mNinjaSprite.remove(sprite);
                                mBodies.remove(ninjabody);
                                ninjaObject8Pool.recyclePoolItem(sprite);
                                break;
                        }
                    }
                }
                // Halves were never touch areas, so only the list entry and the pool return are
                // needed.
                for (int i = 0; i < mSubSpritea.size(); i++) {
                    if (mSubSpritea.get(i).getY() < -200) {
                        NinjaSprite sprite = mSubSpritea.get(i);
                        PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager()
                                .findPhysicsConnectorByShape(sprite);
                        if (facePhysicsConnector != null) {
                            mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                            mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
                        }
                        switch (sprite.getType()) {
                            case 1:
                                mSubSpritea.remove(sprite);
                                NINJASUBOBJECT1a_POOL.recyclePoolItem(sprite);
                                break;
                            case 2:
                                mSubSpritea.remove(sprite);
                                NINJASUBOBJECT2a_POOL.recyclePoolItem(sprite);
                                break;
                            case 3:
                                mSubSpritea.remove(sprite);
                                NINJASUBOBJECT3a_POOL.recyclePoolItem(sprite);
                                break;
                            case 4:
                                mSubSpritea.remove(sprite);
                                NINJASUBOBJECT4a_POOL.recyclePoolItem(sprite);
                                break;
                            case 5:
                                mSubSpritea.remove(sprite);
                                NINJASUBOBJECT5a_POOL.recyclePoolItem(sprite);
                                break;
                            case 6:
                                mSubSpritea.remove(sprite);
                                NINJASUBOBJECT6a_POOL.recyclePoolItem(sprite);
                                break;
                            case 7:
                                mSubSpritea.remove(sprite);
                                NINJASUBOBJECT7a_POOL.recyclePoolItem(sprite);
                                break;
                            case 8:
                                mSubSpritea.remove(sprite);
                                NINJASUBOBJECT8a_POOL.recyclePoolItem(sprite);
                                break;

                        }
                    }
                }
                // Same sweep for the second halves, returning them to their type's b pool.
                for (int i = 0; i < mSubSpriteb.size(); i++) {
                    if (mSubSpriteb.get(i).getY() < -200) {
                        NinjaSprite sprite = mSubSpriteb.get(i);
                        PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager()
                                .findPhysicsConnectorByShape(sprite);
                        if (facePhysicsConnector != null) {
                            mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                            mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
                        }
                        switch (sprite.getType()) {
                            case 1:
                                mSubSpriteb.remove(sprite);
                                NINJASUBOBJECT1b_POOL.recyclePoolItem(sprite);
                                break;
                            case 2:
                                mSubSpriteb.remove(sprite);
                                NINJASUBOBJECT2b_POOL.recyclePoolItem(sprite);
                                break;
                            case 3:
                                mSubSpriteb.remove(sprite);
                                NINJASUBOBJECT3b_POOL.recyclePoolItem(sprite);
                                break;
                            case 4:
                                mSubSpriteb.remove(sprite);
                                NINJASUBOBJECT4b_POOL.recyclePoolItem(sprite);
                                break;
                            case 5:
                                mSubSpriteb.remove(sprite);
                                NINJASUBOBJECT5b_POOL.recyclePoolItem(sprite);
                                break;
                            case 6:
                                mSubSpriteb.remove(sprite);
                                NINJASUBOBJECT6b_POOL.recyclePoolItem(sprite);
                                break;
                            case 7:
                                mSubSpriteb.remove(sprite);
                                NINJASUBOBJECT7b_POOL.recyclePoolItem(sprite);
                                break;
                            case 8:
                                mSubSpriteb.remove(sprite);
                                NINJASUBOBJECT8b_POOL.recyclePoolItem(sprite);
                                break;

                        }
                    }
                }
            }
        });
    }

    /**
     * Shells below -200 px lose their connector and go back to the current gun's shell pool.
     */
    private void updateShellSprite() {
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                // Sweeps casings that have fallen below -200 px.
                for (int i = 0; i < mShell.size(); i++) {
                    if (mShell.get(i).getY() < -200) {
                        Sprite shell = mShell.get(i);
                        PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager()
                                .findPhysicsConnectorByShape(shell);
                        if (facePhysicsConnector != null) {
                            mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                            mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
                        }
                        // The pool follows currentGunType: 1 uses shellak_pool, 2 uses
                        // shellmachine_pool and anything else uses shell_pool.
                        mShell.remove(shell);
                        (currentGunType == 1 ? shellak_pool : currentGunType == 2 ? shellmachine_pool : shell_pool).recyclePoolItem(shell);
                    }
                }
            }
        });
    }

    /**
     * Builds the end-of-round card once, at -1000, -1000 on the HUD. showScoreCardboard later
     * fills it and drops it into view.
     */
    public void initScoreCard() {
        scoreCardBoard = new Sprite(-1000, -1000, resourceManager.ScoreCardBoardTextureRegion, vbom);
        mHud.attachChild(scoreCardBoard);
        scoreCardBoard.setZIndex(1);
        mHud.sortChildren();

        // Replay restarts the timed game, back returns to the menu and store opens the store. Each
        // button grows to 1.1 on finger down and acts on lift.
        resetbutton = new Sprite(140, 110, resourceManager.mResetButtonTextureRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    this.setScale(1.1f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    // Replay loads a new timed game scene.
                    SceneManager.getInstance().loadTimeGameScene(engine);
                    SFXManager.playClick(1, 0.5f);
                }
                return true;
            }
        };
        scoreCardBoard.attachChild(resetbutton);

        backbutton = new Sprite(233, 110, resourceManager.mExitButtonTextureRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    this.setScale(1.1f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    SceneManager.getInstance().createMenuFromGameScene(engine);
                    SFXManager.playClick(1, 0.5f);
                }
                return true;
            }
        };
        scoreCardBoard.attachChild(backbutton);

        storebutton = new Sprite(356, 110, resourceManager.mStoreRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    this.setScale(1.1f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    SceneManager.getInstance().loadStoreScene(engine);
                    SFXManager.playClick(1, 0.5f);
                }
                return true;
            }
        };
        scoreCardBoard.attachChild(storebutton);
        // An animated sign on the store button loops at 120 ms per frame, tilted -15°.
        SignSprite = new AnimatedSprite(20, 50, resourceManager.mSignTiledTextureRegion, vbom);
        SignSprite.setRotation(-15);
        SignSprite.animate(120, true);
        storebutton.attachChild(SignSprite);
        registerTouchArea(resetbutton);
        registerTouchArea(backbutton);
        registerTouchArea(storebutton);
        scoreCardTitle = new Sprite(290, 400, resourceManager.ScoreCardTitleTextureRegion, vbom);
        scoreCardBoard.attachChild(scoreCardTitle);
        scoreCardTitle.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(1.2f, 1, 1.06f), new ScaleModifier(1.2f, 1.06f, 1))));
        Sprite scorecardplayer = new Sprite(490, 103, resourceManager.ScoreCardPlayerTextureRegion, vbom);
        scoreCardBoard.attachChild(scorecardplayer);


        // Text capacities of 50, 30 and 40 characters limit what setText can show later. The
        // switch below replaces these texts.
        currentgunname = new Text(180, 238, resourceManager.font, "Your Gun: AK-47", 50, vbom);
        currentgunname.setScale(0.68f);
        scoreCardBoard.attachChild(currentgunname);

        currentgunlevel = new Text(160, 210, resourceManager.font, "Level: 7", 30, vbom);
        currentgunlevel.setHorizontalAlign(HorizontalAlign.LEFT);
        currentgunlevel.setScale(0.55f);
        scoreCardBoard.attachChild(currentgunlevel);

        currentgunreloadingtime = new Text(160, 187, resourceManager.font, "Reloading Time: 1.1s", 40, vbom);
        currentgunreloadingtime.setHorizontalAlign(HorizontalAlign.LEFT);
        currentgunreloadingtime.setScale(0.55f);
        scoreCardBoard.attachChild(currentgunreloadingtime);

        currentgunbullets = new Text(160, 164, resourceManager.font, "Bullets: 30", 30, vbom);
        currentgunbullets.setHorizontalAlign(HorizontalAlign.LEFT);
        currentgunbullets.setScale(0.55f);
        scoreCardBoard.attachChild(currentgunbullets);


        // Reads the weapon that createScene may have just changed, so the card matches the gun
        // used in this round.
        switch (UserData.getInstance().getmCurrentWeapon()) {
            case 0:
                Sprite gunIcon0 = new Sprite(180, 300, resourceManager.ZuoLunTextureRegion, vbom);
                scoreCardBoard.attachChild(gunIcon0);
                currentgunname.setText("Your Gun: Revolver");
                currentgunlevel.setText("Level: " + String.valueOf((UserData.getInstance().getRevolverLevel())));
                currentgunreloadingtime.setText("Reloading Time: " + String.valueOf(gameTools.KeepTwoDecimals(UserData.getInstance().getRevolverReloadingTime())));
                currentgunbullets.setText("Bullets: " + String.valueOf((UserData.getInstance().getRevolverBullet())));
                break;
            case 1:
                Sprite gunIcon1 = new Sprite(180, 300, resourceManager.AKTextureRegion, vbom);
                gunIcon1.setRotation(-10);
                scoreCardBoard.attachChild(gunIcon1);
                currentgunname.setText("Your Gun: AK-47");
                currentgunlevel.setText("Level: " + String.valueOf((UserData.getInstance().getAKLevel())));
                currentgunreloadingtime.setText("Reloading Time: " + String.valueOf(gameTools.KeepTwoDecimals(UserData.getInstance().getAKReloadingTime())));
                currentgunbullets.setText("Bullets: " + String.valueOf((UserData.getInstance().getAKBullets())));
                break;
            case 2:
                Sprite gunIcon2 = new Sprite(180, 300, resourceManager.MachineTextureRegion, vbom);
                gunIcon2.setRotation(-10);
                scoreCardBoard.attachChild(gunIcon2);
                currentgunname.setText("Your Gun: Gatling");
                currentgunlevel.setText("Level: " + String.valueOf((UserData.getInstance().getMachineLevel())));
                currentgunreloadingtime.setText("Reloading Time: " + String.valueOf(gameTools.KeepTwoDecimals(UserData.getInstance().getMachineReloadingTime())));
                currentgunbullets.setText("Bullets: " + String.valueOf((UserData.getInstance().getMachineBullets())));
                break;
        }


        // Filled by showScoreCardboard with the final values.
        highscoretext = new Text(395, 295, resourceManager.font, "High Score: 8766", 40, vbom);
        highscoretext.setScale(0.83f);
        highscoretext.setHorizontalAlign(HorizontalAlign.LEFT);
        scoreCardBoard.attachChild(highscoretext);

        scoretext = new Text(395, 245, resourceManager.font, "Score: 6875", 35, vbom);
        scoretext.setScale(0.83f);
        scoretext.setHorizontalAlign(HorizontalAlign.LEFT);
        scoreCardBoard.attachChild(scoretext);

        goldtext = new Text(395, 173, resourceManager.font, "Gold: 6000", 35, vbom);
        goldtext.setScale(0.9f);
        goldtext.setHorizontalAlign(HorizontalAlign.LEFT);
        scoreCardBoard.attachChild(goldtext);
        scoreCardBoard.sortChildren();
    }


    /**
     * Gold is saved here, before the count-down animation, by adding score / 10 in integer
     * division. For example, 235 points add 23 gold. The card then drops from y 720 to 255, and
     * when it lands ConvertScoreToMoney starts the animation in the game loop.
     */
    public void showScoreCardboard() {
        scoretext.setText("Score: " + String.valueOf(scoreget));
        highscoretext.setText("High Score: " + String.valueOf(highScore));
        goldtext.setText("Gold: " + String.valueOf(UserData.getInstance().getMoney()));
        goldget = (scoreget / 10) + UserData.getInstance().getMoney();
        UserData.getInstance().setMoney(goldget);
        // Drops the card from y 720 to 255 over 1.2 s with an elastic ease.
        IEntityModifier scorecardModifier = new MoveModifier(1.2f, 400, 720, 400, 255, EaseElasticOut.getInstance());
        IEntityModifier.IEntityModifierListener scorecardModifierListener = new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                // Starts the gold count-down in the game loop only after the card has landed.
                ConvertScoreToMoney = true;
            }
        };
        scorecardModifier.addModifierListener(scorecardModifierListener);
        scoreCardBoard.registerEntityModifier(scorecardModifier);
    }

    /**
     * Fires one revolver round if one is left. Otherwise it plays the empty click and shows the
     * reload hint.
     */
    private void RevolverGunShoot(float x, float y) {
        // For example, with 6 rounds the sixth shot passes because 5 + 1 ≤ 6, and the seventh is
        // refused.
        if (ShootBullet + 1 <= UserData.getInstance().getRevolverBullet()) {
            ShootBullet++;
            // The animated gun's tile index equals the shots fired, so the cylinder graphic shows
            // the rounds used.
            currentGun.getAnimatedGun().setCurrentTileIndex(ShootBullet);
            SFXManager.playRevolverFire(1, 0.5f);
            // Spins 374° in 0.34 s and settles back to 360°, one turn with a 14° overshoot.
            currentGun.getAnimatedGun().registerEntityModifier(new SequenceEntityModifier(
                    new RotationModifier(0.34f, 0, 374), new RotationModifier(0.1f, 374, 360)));
            // The casing spawns at the gun origin plus the gun's offset, shifted 30 px right and
            // 25 px up. It flies up and left at (-2, 9) m/s.
            Sprite shell = shell_pool.obtainNinjaSprite(currentGunX + currentGun.getAnimatedGun().getX() + 30, currentGunY + currentGun.getAnimatedGun().getY() + 25);
            userData = new HashMap<String, String>();
            Body shellbody = PhysicsFactory.createBoxBody(mPhysicsWorld, shell, BodyDef.BodyType.DynamicBody,
                    OBJECT_NINJA_FIXTURE_DEF);
            shellbody.setAngularVelocity(-1);
            Vector2 vector = Vector2Pool.obtain(-2, 9f);
            shellbody.setLinearVelocity(vector);
            Vector2Pool.recycle(vector);
            userData.put("type", "shell");
            shellbody.setUserData(userData);
            mShell.add(shell);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(shell, shellbody,
                    true, true));
            // The hole appears at the touch point with z 1, under every object.
            NinjaSprite hole = hole_pool.obtainNinjaSprite(x, y);
            hole.setZIndex(1);
            mHoles.add(hole);
            sortChildren();
        } else {
            // Tile 6 is the frame used for the empty cylinder.
            currentGun.getAnimatedGun().setCurrentTileIndex(6);
            SFXManager.playRevolverNull(1, 0.5f);
            currentGun.getAnimatedGun().registerEntityModifier(new RotationModifier(0.1f, 18, 0));
            // Empty-gun shots show the reload hint in the first rounds.
            if (Notification != null) {
                Notification.setVisible(true);
            }
        }
    }

    /**
     * Spins the revolver during the reload. ShootBullet is refilled only when the spin finishes,
     * not when the loop's bar fills.
     */
    private void RevolverAddBullet() {
        // The spin takes 0.1 s less than the reload, and the 0.1 s settle after it brings the
        // total back to the reload time.
        float timeadd = UserData.getInstance().getRevolverReloadingTime() - 0.1f;
        if (Notification != null) {
            if (Notification.isVisible()) {
                Notification.setVisible(false);
            }
            UserData.getInstance().setOpenThisGameNumber(UserData.getInstance().getOpenThisGameNumber() + 1);
        }
        IEntityModifier RevolverAddBulletModifier;
        IEntityModifier.IEntityModifierListener RevolverAddBulletListener;
        // In slow motion the spin is halved. For example, with a 1.4 s timeadd, (int)(0.7) is 0,
        // so the end angle is 720°.
        if (isSlowMotionActive) {
            RevolverAddBulletModifier = new SequenceEntityModifier(
                    new RotationModifier(timeadd * 0.5f, 0, (int) (timeadd * 0.5f) * 3 * 360 + 720), new RotationModifier(0.1f, 374, 360));
            RevolverAddBulletListener = new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                }

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    // Bullets and the handle flag reset here, so for the revolver shooting resumes
                    // only after both this spin and the loop's reload timer have finished.
                    ShootBullet = 0;
                    TouchAddBulletKa = false;
                    currentGun.getAnimatedGun().setRotation(0);
                    currentGun.getAnimatedGun().setCurrentTileIndex(0);
                }
            };
            RevolverAddBulletModifier.addModifierListener(RevolverAddBulletListener);
            currentGun.getAnimatedGun().registerEntityModifier(RevolverAddBulletModifier);
        } else {
            // The cast applies before multiplying. For example, with timeadd 1.4, (int)1.4 is 1,
            // giving 1 × 3 × 360 + 720 = 1800°, five full turns.
            RevolverAddBulletModifier = new SequenceEntityModifier(
                    new RotationModifier(timeadd, 0, (int) timeadd * 3 * 360 + 720), new RotationModifier(0.1f, 374, 360));
            RevolverAddBulletListener = new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                }

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    ShootBullet = 0;
                    TouchAddBulletKa = false;
                    currentGun.getAnimatedGun().setRotation(0);
                    currentGun.getAnimatedGun().setCurrentTileIndex(0);
                }
            };
            RevolverAddBulletModifier.addModifierListener(RevolverAddBulletListener);
            currentGun.getAnimatedGun().registerEntityModifier(RevolverAddBulletModifier);
        }
    }

    /**
     * Fires one AK round: recoil, belt advance, counter update, casing and hole. An empty magazine
     * gives the recoil and click only.
     */
    private void AKGunShoot(float x, float y) {
        if (ShootBullet + 1 <= UserData.getInstance().getAKBullets()) {
            ShootBullet++;
            currentGun.getSpriteGun().clearEntityModifiers();
            // The rotation is reset to -10 before each recoil, so interrupted recoils do not add
            // up.
            currentGun.getSpriteGun().setRotation(-10f);
            currentGun.getSpriteGun().registerEntityModifier(
                    new SequenceEntityModifier(new RotationModifier(0.3f, -10, -20, EaseElasticOut.getInstance()), new RotationModifier(0.2f, -20, -10, EaseStrongOut.getInstance()), new RotationModifier(0.01f, -10, -10)));
            // Advances the belt after ShootBullet has already gone up, so the visible window
            // starts at the next unused shell.
            AKBulletMove();
            // Shows the rounds left. For example, 30 bullets with 4 fired shows 26.
            shellText.setText(String.valueOf(UserData.getInstance().getAKBullets() - ShootBullet));
            SFXManager.playAKFire(1, 0.5f);
            // Uses shellak_pool. updateShellSprite returns AK casings to the same pool.
            Sprite shell = shellak_pool.obtainNinjaSprite(
                    currentGunX + currentGun.getSpriteGun().getX() + 30, currentGunY + currentGun.getSpriteGun().getY() + 25);
            userData = new HashMap<String, String>();
            Body shellbody = PhysicsFactory.createBoxBody(mPhysicsWorld, shell, BodyDef.BodyType.DynamicBody,
                    OBJECT_NINJA_FIXTURE_DEF);
            shellbody.setAngularVelocity(-1);
            Vector2 vector = Vector2Pool.obtain(-2, 10f);
            shellbody.setLinearVelocity(vector);
            Vector2Pool.recycle(vector);
            userData.put("type", "shell");
            shellbody.setUserData(userData);
            mShell.add(shell);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(shell, shellbody,
                    true, true));
            NinjaSprite hole = hole_pool.obtainNinjaSprite(x, y);
            hole.setZIndex(1);
            mHoles.add(hole);
        } else {
            currentGun.getSpriteGun().clearEntityModifiers();
            currentGun.getSpriteGun().setRotation(-10);
            currentGun.getSpriteGun().registerEntityModifier(
                    new SequenceEntityModifier(new RotationModifier(0.3f, -10, -20, EaseElasticOut.getInstance()), new RotationModifier(0.2f, -20, -10, EaseStrongOut.getInstance()), new RotationModifier(0.01f, -10, -10)));
            // The empty-gun sound is the same one the revolver uses.
            SFXManager.playRevolverNull(1, 0.5f);
            if (Notification != null) {
                Notification.setVisible(true);
            }
        }
    }

    /**
     * Slides every belt shell 16 px left and shows a window of ten shells.
     */
    private void AKBulletMove() {
        for (int i = 0; i < mMoveShells.size(); i++) {
            float xx = mMoveShells.get(i).getX();
            float yy = mMoveShells.get(i).getY();
            mMoveShells.get(i).clearEntityModifiers();
            // Each move starts from the shell's current position, so consecutive shots step the
            // belt along in 16 px increments.
            mMoveShells.get(i).registerEntityModifier(new MoveModifier(0.1f, xx, yy, xx - 16, yy));
            // Indices from ShootBullet to ShootBullet + 9 are visible. For example, after 3 shots
            // shells 3 to 12 show.
            if (i > ShootBullet - 1 && i < ShootBullet + 10) {
                mMoveShells.get(i).setVisible(true);
            } else {
                mMoveShells.get(i).setVisible(false);
            }
        }
    }

    /**
     * Refills at once: ShootBullet goes back to 0 immediately, then the belt is laid out again and
     * slides into place over the reload time.
     */
    public void AKBulletsReloading() {
        final float movetime = UserData.getInstance().getAKReloadingTime();
        SFXManager.playAKFire(1, 0.5f);
        IEntityModifier moveModifier;
        if (Notification != null) {
            if (Notification.isVisible()) {
                Notification.setVisible(false);
            }
            UserData.getInstance().setOpenThisGameNumber(UserData.getInstance().getOpenThisGameNumber() + 1);
        }
        // Unlike the revolver, the refill does not wait for an animation. The loop's isReloading
        // still blocks shooting until the bar fills.
        TouchAddBulletKa = false;
        ShootBullet = 0;
        // With base X, shell 0 starts at X + 179 and each further shell 16 px to the right. Each
        // slides 160 px left, so shell 2 ends at X + 51.
        float originX = AKGunFirstShellX + 19;
        float originY = AKGunFirstShellY + 23;
        for (int i = 0; i < mMoveShells.size(); i++) {
            mMoveShells.get(i).setPosition(originX + 160, originY);
            // Only the first ten shells are shown, matching the ten-shell window that AKBulletMove
            // keeps.
            if (i >= 10) {
                mMoveShells.get(i).setVisible(false);
            } else {
                mMoveShells.get(i).setVisible(true);
            }
            mMoveShells.get(i).clearEntityModifiers();
            // In slow motion the slide takes half the time.
            if (isSlowMotionActive) {
                moveModifier = new MoveModifier(movetime * 0.5f, mMoveShells.get(i).getX(), mMoveShells.get
                        (i).getY(), mMoveShells.get(i).getX() - 160, mMoveShells.get(i).getY());

            } else {
                moveModifier = new MoveModifier(movetime, mMoveShells.get(i).getX(), mMoveShells.get(i).getY(), mMoveShells.get(i).getX() - 160, mMoveShells.get(i).getY());

            }
            mMoveShells.get(i).registerEntityModifier(moveModifier);
            originX += 16f;
        }
    }

    /**
     * Fires one machine-gun round. The gun recoils by sliding back 15 px instead of rotating.
     */
    private void MachineGunShoot(float x, float y) {
        if (ShootBullet + 1 <= UserData.getInstance().getMachineBullets()) {
            ShootBullet++;
            currentGun.getSpriteGun().clearEntityModifiers();
            // Snapping to the saved rest position before each recoil keeps rapid taps from leaving
            // the gun offset.
            currentGun.getSpriteGun().setPosition(GunSpriteX, GunSpriteY);
            // Back 15 px in 0.3 s, forward in 0.2 s, and a 0.01 s step that pins it exactly at
            // rest.
            currentGun.getSpriteGun().registerEntityModifier(
                    new SequenceEntityModifier(new MoveModifier(0.3f, currentGun.getSpriteGun().getX(),
                            currentGun.getSpriteGun().getY(), currentGun.getSpriteGun().getX() - 15, currentGun.getSpriteGun().getY(), EaseElasticOut.getInstance()),
                            new MoveModifier(0.2f, currentGun.getSpriteGun().getX() - 15, currentGun.getSpriteGun().getY(), currentGun.getSpriteGun().getX(), currentGun
                                    .getSpriteGun().getY(), EaseStrongOut.getInstance()), new MoveModifier(0.01f, GunSpriteX, GunSpriteY, GunSpriteX, GunSpriteY)
                    ));
            // Belt advance and counter work as for the AK, with the machine gun's magazine size.
            MachineBulletMove();
            shellText.setText(String.valueOf(UserData.getInstance().getMachineBullets() - ShootBullet));

            SFXManager.playMachineFire(1, 0.5f);
            // The casing spawns at the gun origin plus the gun's offset, 15 px up and with no x
            // shift, and uses the machine-gun pool.
            Sprite shell = shellmachine_pool.obtainNinjaSprite(
                    currentGunX + currentGun.getSpriteGun().getX(), currentGunY + currentGun.getSpriteGun().getY() + 15);
            userData = new HashMap<String, String>();
            Body shellbody = PhysicsFactory.createBoxBody(mPhysicsWorld, shell, BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
            shellbody.setAngularVelocity(-1);
            Vector2 vector = Vector2Pool.obtain(-2, 10f);
            shellbody.setLinearVelocity(vector);
            Vector2Pool.recycle(vector);
            userData.put("type", "shell");
            shellbody.setUserData(userData);
            mShell.add(shell);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(shell, shellbody, true, true));
            NinjaSprite hole = hole_pool.obtainNinjaSprite(x, y);
            hole.setZIndex(1);
            mHoles.add(hole);
        } else {
            currentGun.getSpriteGun().clearEntityModifiers();
            currentGun.getSpriteGun().setPosition(GunSpriteX, GunSpriteY);
            currentGun.getSpriteGun().registerEntityModifier(
                    new SequenceEntityModifier(new MoveModifier(0.3f, currentGun.getSpriteGun().getX(),
                            currentGun.getSpriteGun().getY(), currentGun.getSpriteGun().getX() - 15, currentGun.getSpriteGun().getY(), EaseElasticOut.getInstance()),
                            new MoveModifier(0.2f, currentGun.getSpriteGun().getX() - 15, currentGun.getSpriteGun().getY(), currentGun.getSpriteGun().getX(), currentGun
                                    .getSpriteGun().getY(), EaseStrongOut.getInstance()), new MoveModifier(0.01f, GunSpriteX, GunSpriteY, GunSpriteX, GunSpriteY)
                    ));
            SFXManager.playRevolverNull(1, 0.5f);
            if (Notification != null) {
                Notification.setVisible(true);
            }
        }

    }

    /**
     * Same ten-shell window and 16 px step as AKBulletMove.
     */
    private void MachineBulletMove() {
        for (int i = 0; i < mMoveShells.size(); i++) {
            float xx = mMoveShells.get(i).getX();
            float yy = mMoveShells.get(i).getY();
            mMoveShells.get(i).clearEntityModifiers();
            mMoveShells.get(i).registerEntityModifier(new MoveModifier(0.1f, xx, yy, xx - 16, yy));
            if (i > ShootBullet - 1 && i < ShootBullet + 10) {
                mMoveShells.get(i).setVisible(true);
            } else {
                mMoveShells.get(i).setVisible(false);
            }
        }
    }

    /**
     * Same belt replay as AKBulletsReloading, with the machine gun's reload sound and time.
     */
    public void MachineBulletsReloading() {
        final float movetime = UserData.getInstance().getMachineReloadingTime();
        SFXManager.playMachineReload(1, 0.5f);
        IEntityModifier moveModifier;
        if (Notification != null) {
            if (Notification.isVisible()) {
                Notification.setVisible(false);
            }
            UserData.getInstance().setOpenThisGameNumber(UserData.getInstance().getOpenThisGameNumber() + 1);
        }
        TouchAddBulletKa = false;
        ShootBullet = 0;
        float originX = AKGunFirstShellX + 19;
        float originY = AKGunFirstShellY + 23;
        for (int i = 0; i < mMoveShells.size(); i++) {
            mMoveShells.get(i).setPosition(originX + 160, originY);
            if (i >= 10) {
                mMoveShells.get(i).setVisible(false);
            } else {
                mMoveShells.get(i).setVisible(true);
            }
            mMoveShells.get(i).clearEntityModifiers();
            if (isSlowMotionActive) {
                moveModifier = new MoveModifier(movetime * 0.5f, mMoveShells.get(i).getX(), mMoveShells.get
                        (i).getY(), mMoveShells.get(i).getX() - 160, mMoveShells.get(i).getY());

            } else {
                moveModifier = new MoveModifier(movetime, mMoveShells.get(i).getX(), mMoveShells.get(i).getY(), mMoveShells.get(i).getX() - 160, mMoveShells.get(i).getY());

            }
            mMoveShells.get(i).registerEntityModifier(moveModifier);
            originX += 16f;
        }
    }

    /**
     * Creates the empty per-round lists and builds every pool against this scene. createScene
     * calls it first because everything after it draws from these pools.
     */
    private void InitParts() {
        mNinjaSprite = new ArrayList<NinjaSprite>();
        mSubSpritea = new ArrayList<NinjaSprite>();
        mSubSpriteb = new ArrayList<NinjaSprite>();
        mShell = new ArrayList<Sprite>();
        mMoveShells = new ArrayList<Sprite>();
        mBombSprite = new ArrayList<NinjaSprite>();
        mHoles = new ArrayList<NinjaSprite>();

        mBodies = new ArrayList<Body>();

        // Eight whole-object pools, one per type 1 to 8, matching the switch cases in
        // addNinjaSprite and updateNinjaSprite.
        ninjaObject1Pool = new NinjaObject1Pool(resourceManager.Bottle1TextureRegion, this);
        ninjaObject2Pool = new NinjaObject1Pool(resourceManager.Bottle2TextureRegion, this);
        ninjaObject3Pool = new NinjaObject1Pool(resourceManager.Bottle3TextureRegion, this);
        ninjaObject4Pool = new NinjaObject1Pool(resourceManager.Bottle4TextureRegion, this);
        ninjaObject5Pool = new NinjaObject1Pool(resourceManager.Bottle5TextureRegion, this);
        ninjaObject6Pool = new NinjaObject1Pool(resourceManager.Bottle6TextureRegion, this);
        ninjaObject7Pool = new NinjaObject1Pool(resourceManager.Bottle7TextureRegion, this);
        ninjaObject8Pool = new NinjaObject1Pool(resourceManager.Bottle8TextureRegion, this);
        NINJASUBOBJECT1a_POOL = new NinjaObject1Pool(resourceManager.Bottle1subaTextureRegion, this);
        NINJASUBOBJECT2a_POOL = new NinjaObject1Pool(resourceManager.Bottle2subaTextureRegion, this);
        NINJASUBOBJECT3a_POOL = new NinjaObject1Pool(resourceManager.Bottle3subaTextureRegion, this);
        NINJASUBOBJECT4a_POOL = new NinjaObject1Pool(resourceManager.Bottle4subaTextureRegion, this);
        NINJASUBOBJECT5a_POOL = new NinjaObject1Pool(resourceManager.Bottle5subaTextureRegion, this);
        NINJASUBOBJECT6a_POOL = new NinjaObject1Pool(resourceManager.Bottle6subaTextureRegion, this);
        NINJASUBOBJECT7a_POOL = new NinjaObject1Pool(resourceManager.Bottle7subaTextureRegion, this);
        NINJASUBOBJECT8a_POOL = new NinjaObject1Pool(resourceManager.Bottle8subaTextureRegion, this);

        NINJASUBOBJECT1b_POOL = new NinjaObject1Pool(resourceManager.Bottle1subbTextureRegion, this);
        NINJASUBOBJECT2b_POOL = new NinjaObject1Pool(resourceManager.Bottle2subbTextureRegion, this);
        NINJASUBOBJECT3b_POOL = new NinjaObject1Pool(resourceManager.Bottle3subbTextureRegion, this);
        NINJASUBOBJECT4b_POOL = new NinjaObject1Pool(resourceManager.Bottle4subbTextureRegion, this);
        NINJASUBOBJECT5b_POOL = new NinjaObject1Pool(resourceManager.Bottle5subbTextureRegion, this);
        NINJASUBOBJECT6b_POOL = new NinjaObject1Pool(resourceManager.Bottle6subbTextureRegion, this);
        NINJASUBOBJECT7b_POOL = new NinjaObject1Pool(resourceManager.Bottle7subbTextureRegion, this);
        NINJASUBOBJECT8b_POOL = new NinjaObject1Pool(resourceManager.Bottle8subbTextureRegion, this);
        // One casing pool per gun type, selected by currentGunType when shooting and when
        // sweeping.
        shell_pool = new ShellPool(resourceManager.revolverShellTextureRegion, this);
        shellak_pool = new ShellPool(resourceManager.revolverShellTextureRegion, this);
        shellmachine_pool = new ShellPool(resourceManager.MachineShellTextureRegion, this);
        BOMB1_POOL = new BombObject1Pool(resourceManager.Bomb1TextureRegion, this);
        BOMBBANG_POOL = new NinjaObject1Pool(resourceManager.BombAnimatedTextureRegion, this);
        BOMB2_POOL = new BombObject1Pool(resourceManager.Bomb2TextureRegion, this);
        BOMB3_POOL = new BombObject1Pool(resourceManager.Bomb3TextureRegion, this);
        // hole_pool is the only instance pool, so each scene has its own.
        hole_pool = new NinjaObject1Pool(resourceManager.HoleTextureRegion, this);
    }

    /**
     * Adds to the round score and refreshes the HUD counter.
     */
    private void EditScore(int editvalue) {
        scoreget += editvalue;
        scoregetShow.setText(String.valueOf(scoreget));
    }

    /**
     * Ends the round: it records the best score, shows the score card, which also saves gold, and
     * picks an ad.
     */
    private void GameOver() {
        isOver = true;
        // Only a strictly higher score replaces the saved best, and a tie keeps the stored value.
        if (scoreget > UserData.getInstance().getTimeHighScore()) {
            UserData.getInstance().setTimeHighScore(scoreget);
            highScore = scoreget;
        } else {
            highScore = UserData.getInstance().getTimeHighScore();
        }
        showScoreCardboard();
        // nextInt(14) < 5 shows an interstitial 0.8 s later about 5 times in 14. Otherwise a
        // banner is shown at once.
        if (mRandom.nextInt(14) < 5) {
            resourceManager.engine.registerUpdateHandler(new TimerHandler(0.8f, new ITimerCallback() {
                @Override
                public void onTimePassed(TimerHandler pTimerHandler) {
                    ResourceManager.getInstance().activity.showInterstitialAds();
                    // The timer unregisters itself so that it fires only once.
                    resourceManager.engine.unregisterUpdateHandler(pTimerHandler);
                }
            }));
        } else {
            ResourceManager.getInstance().activity.showBannerAds();
        }
    }


    /**
     * Pool of floating "+N" popups. Each one fades and shrinks by itself and recycles itself when
     * almost invisible.
     */
    GenericPool<Text> MoneyTextPool = new GenericPool<Text>() {
        @Override
        protected Text onAllocatePoolItem() {
            // Each text holds up to 20 characters and starts off screen.
            return new Text(1000f, -1000f, resourceManager.font, "", 20, vbom) {
                Text thisText = this;

                // A reused text keeps its old look, so attaching it restores full alpha, scale 1.5
                // and a fresh random tilt between -15° and 15°.
                @Override
                public void onAttached() {
                    setVisible(true);
                    setAlpha(1.0f);
                    setScale(1.5f);
                    setRotation(MathUtils.random(-15f, 15f));
                }

                @Override
                protected void onManagedUpdate(float pSecondsElapsed) {
                    super.onManagedUpdate(pSecondsElapsed);
                    // Alpha and scale both drop by the elapsed seconds. Starting at alpha 1, the
                    // text hits 0.1 after about 0.9 s, with its scale near 0.6.
                    setAlpha(getAlpha() - pSecondsElapsed);
                    setScale(getScaleX() - pSecondsElapsed);
                    // Rotation shrinks by the fraction dt of itself each frame, easing back toward
                    // level.
                    setRotation(getRotation() - getRotation() * pSecondsElapsed);
                    // Once alpha is 0.1 or less it is hidden at once, and detaching and recycling
                    // are queued.
                    if (getAlpha() <= 0.1f) {
                        setVisible(false);

                        // Deferred so that the text is not detached while its parent is still
                        // updating its children.
                        engine.runOnUpdateThread(new Runnable() {

                            @Override
                            public void run() {
                                thisText.detachSelf();
                                MoneyTextPool.recyclePoolItem(thisText);
                            }
                        });
                    }
                }

            };
        }

    };

    /**
     * The popup is attached to the given entity and positioned in that entity's coordinates.
     */
    public void addMoneyToMoneyBag(IEntity pEntity, float x, float y, int pMoney) {
        Text MoneyPopup = MoneyTextPool.obtainPoolItem();
        MoneyPopup.setText("+" + String.valueOf(pMoney));
        MoneyPopup.setPosition(x, y);
        pEntity.attachChild(MoneyPopup);
    }

    /**
     * Pool of time-penalty popups. They shrink without fading and recycle themselves.
     */
    GenericPool<Sprite> TimeMinusPool = new GenericPool<Sprite>() {
        @Override
        protected Sprite onAllocatePoolItem() {
            return new Sprite(1000f, -1000f, resourceManager.TimeMinusTextureRegion, vbom) {
                Sprite thisSprite = this;

                @Override
                public void onAttached() {
                    setVisible(true);
                    setAlpha(1.0f);
                    setScale(1.5f);
                    setRotation(MathUtils.random(-15f, 15f));
                }

                @Override
                protected void onManagedUpdate(float pSecondsElapsed) {
                    super.onManagedUpdate(pSecondsElapsed);
                    // Starting at scale 1.5, it shrinks by one per second of update time and
                    // reaches 0.1 after about 1.4 s.
                    setScale(getScaleX() - pSecondsElapsed);
                    setRotation(getRotation() - getRotation() * pSecondsElapsed);
                    // Scale, not alpha, ends this popup, because its alpha never changes.
                    if (getScaleX() <= 0.1f) {
                        setVisible(false);
                        engine.runOnUpdateThread(new Runnable() {

                            @Override
                            public void run() {
                                thisSprite.detachSelf();
                                TimeMinusPool.recyclePoolItem(thisSprite);
                            }
                        });
                    }
                }

            };
        }


    };
    /**
     * Shows one time-penalty popup on the given entity.
     */
    public void addTimeToBomb(IEntity pEntity, float x, float y) {
        Sprite timeMinus = TimeMinusPool.obtainPoolItem();
        timeMinus.setPosition(x, y);
        pEntity.attachChild(timeMinus);
    }
    /**
     * Pool of ice popups with the same shrink-and-recycle cycle as the time popup.
     */
    GenericPool<Sprite> IcePool = new GenericPool<Sprite>() {
        @Override
        protected Sprite onAllocatePoolItem() {
            return new Sprite(1000f, -1000f, resourceManager.IceShowTextureRegion, vbom) {
                Sprite thisSprite = this;

                @Override
                public void onAttached() {
                    setVisible(true);
                    setAlpha(1.0f);
                    setScale(1.5f);
                    setRotation(MathUtils.random(-15f, 15f));
                }

                @Override
                protected void onManagedUpdate(float pSecondsElapsed) {
                    super.onManagedUpdate(pSecondsElapsed);
                    // splitOneBombSprite attaches it to the scene and turns slow motion on right
                    // after, so it shrinks at half speed and lasts about 2.8 s in real time.
                    setScale(getScaleX() - pSecondsElapsed);
                    setRotation(getRotation() - getRotation() * pSecondsElapsed);
                    if (getScaleX() <= 0.1f) {
                        setVisible(false);
                        engine.runOnUpdateThread(new Runnable() {

                            @Override
                            public void run() {
                                thisSprite.detachSelf();
                                IcePool.recyclePoolItem(thisSprite);
                            }
                        });
                    }
                }

            };
        }


    };
    /**
     * Shows one ice popup on the given entity.
     */
    public void addIceToBomb(IEntity pEntity, float x, float y){
        Sprite iceshow = IcePool.obtainPoolItem();
        iceshow.setPosition(x, y);
        pEntity.attachChild(iceshow);
    }

    /**
     * Reload hint on the HUD. It starts hidden and wobbles left and right forever. Empty-gun shots
     * show it, and reloads hide it.
     */
    private void AddNotification() {
        Notification = new Sprite(150, 200, resourceManager.NotificationTextureRegion, vbom);
        Notification.setRotationCenter(0, 0.5f);
        Notification.setRotation(-10);
        mHud.attachChild(Notification);
        Notification.setVisible(false);
        // Moves between x 150 and 140, 0.3 s each way.
        IEntityModifier NotificationModifier = new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(0.3f, 150, 200, 140, 200, EaseStrongOut.getInstance())
                , new MoveModifier(0.3f, 140, 200, 150, 200, EaseQuadOut.getInstance())));
        IEntityModifier.IEntityModifierListener NotificationListener = new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

            }
        };
        NotificationModifier.addModifierListener(NotificationListener);
        Notification.registerEntityModifier(NotificationModifier);

    }

    /**
     * Plays the intro. isStart, and with it the timers and shooting, switches on only when the Go
     * sprite finishes.
     */
    private void BeginGame() {
        Sprite ReadyIcon = new Sprite(-250, 240, resourceManager.ReadyTextureRegion, vbom);
        ReadyIcon.setZIndex(999);
        this.attachChild(ReadyIcon);
        // Ready waits 0.5 s, slides in from x -250 to 400 over 0.7 s, holds 0.4 s, then jumps off
        // screen, 1.61 s in total.
        IEntityModifier ReadyModifier = new SequenceEntityModifier(new DelayModifier(0.5f), new MoveModifier(0.7f, -250, 240, 400, 240, EaseStrongOut.getInstance()),
                new DelayModifier(0.4f), new MoveModifier(0.01f, 1000, -100, 1000, -100));
        ReadyIcon.registerEntityModifier(ReadyModifier);
        Sprite GoIcon = new Sprite(1000, -100, resourceManager.GoTextureRegion, vbom);
        GoIcon.setZIndex(999);
        this.attachChild(GoIcon);
        // Go appears at the 1.61 s mark, just as Ready leaves, then grows from 0.4 to 1.5 over 0.8
        // s while fading over 0.5 s. It finishes about 2.43 s into the scene.
        IEntityModifier GoModifier = new SequenceEntityModifier(new DelayModifier(1.61f), new MoveModifier(0.01f, 400, 240, 400, 240), new ParallelEntityModifier(new ScaleModifier(0.8f, 0.4f, 1.5f, EaseStrongOut.getInstance()),
                new AlphaModifier(0.5f, 1, 0)), new MoveModifier(0.01f, 1000, -100, 1000, -100));
        IEntityModifier.IEntityModifierListener GoListener = new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                // The round starts with one object from the right launcher, so the screen is not
                // empty for the first interval.
                isStart = true;
                launchObjectFromSecondLauncher();
            }
        };
        GoModifier.addModifierListener(GoListener);
        GoIcon.registerEntityModifier(GoModifier);
    }

    /**
     * Same spawn path as addNinjaSprite, but with a circle body. Bombs get no mBodies entry. Type 1
     * costs time, type 2 starts slow motion and type 3 speeds up the first launcher (see
     * splitOneBombSprite).
     */
    private void addBombSprite(final float x, final float y, final int type, final int speedx,
                               final int speedy) {
        // A fresh map is used per bomb body, as for objects.
        userData = new HashMap<String, String>();
        NinjaSprite ninjaobject;
        switch (type) {
            case 1:
                ninjaobject = BOMB1_POOL.obtainNinjaSprite(10000, 10000);
                break;
            case 2:
                ninjaobject = BOMB2_POOL.obtainNinjaSprite(10000, 10000);
                break;
            case 3:
                ninjaobject = BOMB3_POOL.obtainNinjaSprite(10000, 10000);
                break;
            default:
                ninjaobject = BOMB1_POOL.obtainNinjaSprite(10000, 10000);
                break;
        }
        ninjaobject.setType(type);
        // Z 911 draws bombs above whole objects (900) and below halves (991).
        ninjaobject.setZIndex(911);
        sortChildren();
        // A circle body, unlike the box bodies of objects. It is not put in bullet mode.
        Body ninjabody = PhysicsFactory.createCircleBody(mPhysicsWorld, ninjaobject,
                BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
        // Spins twice as fast as the objects.
        ninjabody.setAngularVelocity(-2);
        Vector2 bodyPosition = Vector2Pool.obtain(x / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, y / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
        ninjabody.setTransform(bodyPosition, 0);
        Vector2Pool.recycle(bodyPosition);
        Vector2 vector = Vector2Pool.obtain(speedx, speedy);
        ninjabody.setLinearVelocity(vector);
        Vector2Pool.recycle(vector);
        userData.put("type", "object");
        ninjabody.setUserData(userData);
        this.registerTouchArea(ninjaobject);
        mBombSprite.add(ninjaobject);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ninjaobject, ninjabody,
                true, true));

    }

    /**
     * Queued sweep for bombs. A bomb is removed only once it falls below -700 px, a deeper line
     * than the -200 px used for objects.
     */
    private void updateBombSprite() {
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mBombSprite.size(); i++) {
                    // A bomb above -700 px stays in the list and keeps its touch area, but
                    // onAreaTouched's getCut guard keeps a used bomb from firing twice.
                    if (mBombSprite.get(i).getY() < -700) {
                        NinjaSprite sprite = mBombSprite.get(i);
                        PhysicsConnector facePhysicsConnector = mPhysicsWorld
                                .getPhysicsConnectorManager().findPhysicsConnectorByShape(sprite);
                        switch (sprite.getType()) {
                            case 1:
                                userData = (HashMap<String, String>) sprite.getUserData();
                                // Removal and recycling happen only when a connector is still
                                // found. Otherwise the bomb stays in the list and is checked again
                                // at the next sweep.
                                if (facePhysicsConnector != null) {
                                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                                    mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
                                    unregisterTouchArea(sprite);
                                    mBombSprite.remove(sprite);
                                    BOMB1_POOL.recyclePoolItem(sprite);
                                }
                                break;
                            case 2:
                                if (facePhysicsConnector != null) {
                                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                                    mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
                                    unregisterTouchArea(sprite);
                                    mBombSprite.remove(sprite);
                                    BOMB2_POOL.recyclePoolItem(sprite);
                                }
                                break;
                            case 3:
                                if (facePhysicsConnector != null) {
                                    mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                                    mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
                                    unregisterTouchArea(sprite);
                                    mBombSprite.remove(sprite);
                                    BOMB3_POOL.recyclePoolItem(sprite);
                                }
                                break;
                        }
                    }
                }
            }
        });

    }

    /**
     * Maps play time to a difficulty step and sets the three launch intervals only when the step
     * changes. For example, at 30 s the step is 2, so the left launcher fires every 1.87 s.
     */
    private void UpdateSpeed(float timego) {
        // Time up to and including 8 s is step 0. Each later range is exclusive at its lower bound
        // and inclusive at its upper one.
        if (timego <= speed1) {
            if (speedType != 0) {
                speedType = 0;
                mFirstLauncherInterval = 6.00f;
                mSecondLauncherInterval = 3.76f;
                mThirdLauncherInterval = 100;
            }
        } else if (timego > speed1 && timego <= speed2) {
            if (speedType != 1) {
                speedType = 1;
                mFirstLauncherInterval = 2.37f;
                mSecondLauncherInterval = 5.83f;
                mThirdLauncherInterval = 100;
            }
        } else if (timego > speed2 && timego <= speed3) {
            if (speedType != 2) {
                speedType = 2;
                mFirstLauncherInterval = 1.87f;
                mSecondLauncherInterval = 4.96f;
                mThirdLauncherInterval = 100;
            }
        } else if (timego > speed3 && timego <= speed4) {
            if (speedType != 3) {
                speedType = 3;
                mFirstLauncherInterval = 1.667f;
                mSecondLauncherInterval = 3.86f;
                // From step 3 on the side launcher joins in, every 6.57 s.
                mThirdLauncherInterval = 6.57f;
            }
        } else {
            // Step 4 applies beyond 80 s.
            if (timego > speed4) {
                if (speedType != 4) {
                    speedType = 4;
                    mFirstLauncherInterval = 1.467f;
                    mSecondLauncherInterval = 5.76f;
                    mThirdLauncherInterval = 3.27f;
                }
            }
        }

    }

    /**
     * Builds the pause menu once, parked far off screen. showMenu and HideMenu move it instead of
     * changing its visibility.
     */
    private void createMenu() {
        // Alpha 0 keeps the carrier rectangle itself invisible, and the buttons sit 80 px apart
        // around its centre.
        menuR = new Rectangle(10000, -10000, 3, 3, vbom);
        menuR.setAlpha(0);
        mHud.attachChild(menuR);
        // Restart hides the banner and loads a new timed game scene.
        Sprite resetp = new Sprite(-80, 0, resourceManager.mResetButtonTextureRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    this.setScale(1.1f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    this.setScale(1.0f);
                    SFXManager.playClick(1, 0.5f);
                    ResourceManager.getInstance().activity.hideBannerAds();
                    SceneManager.getInstance().loadTimeGameScene(engine);
                }
                return true;
            }
        };
        menuR.attachChild(resetp);
        Sprite backR = new Sprite(0, 0, resourceManager.mExitButtonTextureRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    this.setScale(1.1f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    this.setScale(1.0f);
                    SFXManager.playClick(1, 0.5f);
                    ResourceManager.getInstance().activity.hideBannerAds();
                    SceneManager.getInstance().createMenuFromGameScene(engine);
                }
                return true;
            }
        };
        menuR.attachChild(backR);
        Sprite goOn = new Sprite(80, 0, resourceManager.mNextTextureRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    this.setScale(1.1f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    this.setScale(1.0f);
                    HideMenu();
                    ResourceManager.getInstance().activity.hideBannerAds();
                    SFXManager.playClick(1, 0.5f);
                    isStart = true;
                }
                return true;
            }
        };
        menuR.attachChild(goOn);


        // The buttons are registered on the HUD, so they respond while the scene is frozen.
        mHud.registerTouchArea(resetp);
        mHud.registerTouchArea(backR);
        mHud.registerTouchArea(goOn);
        resetp.setVisible(true);
        backR.setVisible(true);
        goOn.setVisible(true);
    }

    /**
     * Centres the menu and freezes the scene. Scene touches still arrive, but isStart is false, so
     * shooting and hits are refused.
     */
    private void showMenu() {
        menuR.setPosition(400, 240);
        // An ignored scene skips its own update, so physics, the game loop and scene modifiers
        // stop, while HUD entities keep running.
        setIgnoreUpdate(true);
    }

    /**
     * Parks the menu and lets the scene update again. The callers set isStart themselves.
     */
    private void HideMenu() {
        menuR.setPosition(10000, -10000);
        setIgnoreUpdate(false);
    }
}
