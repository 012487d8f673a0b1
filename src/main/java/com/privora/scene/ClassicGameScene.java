/*
 * Runs one round of a shooting game on a Box2D world: three timed launchers throw pooled bottles
 * and bombs across the screen, a press on one cuts it (bottles split into two physics halves and
 * score), and a release elsewhere fires the current gun, ejecting a case and leaving a hole.
 * createScene builds everything in a fixed order and registers a per-frame loop that drives the
 * launch timers, reload progress, the 0.4 s and 2 s cleanup passes and the final score-to-gold
 * count. Splitting, bomb effects and removal run in runnables queued on the update thread, so the
 * lists and the world change between physics steps. Hearts are lost when an uncut bottle reaches
 * the hidden strip below the screen or a type-1 bomb is cut; losing the last one saves gold and
 * the best score and shows the score card. Flags such as isStart, isReloading and
 * isSlowMotionActive are shared by the touch handlers, the loop and modifier listeners.
 */
package com.privora.scene;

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
import com.privora.TiledTest.Entities;
import com.privora.manager.BaseScene;
import com.privora.manager.ResourceManager;
import com.privora.manager.SFXManager;
import com.privora.manager.SceneManager;
import com.privora.manager.UserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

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
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.pool.GenericPool;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseQuadOut;
import org.andengine.util.modifier.ease.EaseStrongOut;

/**
 * Scene for one round, and also its own scene-touch listener (fires or finishes a reload on
 * release) and area-touch listener (cuts bottles and bombs on press). The fields carry the round's
 * state between the touch callbacks, the update handler and the queued runnables.
 */
public class ClassicGameScene extends BaseScene implements IOnSceneTouchListener, IOnAreaTouchListener {
	/**
	 * Built in createScene and registered on this scene, so it steps with the scene's time, which
	 * may be halved or frozen; freed in disposeScene.
	 */
	public FixedStepPhysicsWorld mPhysicsWorld;
	public HUD mHud;
	public static final boolean DEBUG = false;
	/**
	 * Shared across rounds; here it only supplies getDistance for launchBomb.
	 */
	public static GameTools gameTools = new GameTools();

	/**
	 * One pool per bottle type 1 to 8; addNinjaSprite draws from the pool matching the type and
	 * updateNinjaSprite returns the sprite to the same pool. Static, but InitParts replaces every
	 * one at each createScene.
	 */
	private static NinjaObject1Pool ninjaObject1Pool;
	private static NinjaObject1Pool ninjaObject2Pool;
	private static NinjaObject1Pool ninjaObject3Pool;
	private static NinjaObject1Pool ninjaObject4Pool;
	private static NinjaObject1Pool ninjaObject5Pool;
	private static NinjaObject1Pool ninjaObject6Pool;
	private static NinjaObject1Pool ninjaObject7Pool;
	private static NinjaObject1Pool ninjaObject8Pool;
	/**
	 * Bullet-hole sprites; each is recycled after 20 ticks of the 0.4 s timer in the update
	 * handler, about 8 s.
	 */
	private NinjaObject1Pool hole_pool;
	/**
	 * Two half-bottle pools per type, a and b, filled by splitOneNinjaSprite and emptied by
	 * updateNinjaSprite once a half falls under y −200.
	 */
	private static NinjaObject1Pool NINJASUBOBJECT1a_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT1b_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT2a_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT2b_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT3a_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT3b_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT4a_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT4b_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT5a_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT5b_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT6a_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT6b_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT7a_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT7b_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT8a_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT8b_POOL;
	/**
	 * Ejected-case pools for gun types 0, 1 and 2; updateShellSprite picks the pool by
	 * currentGunType, which is fixed for the round.
	 */
	private static ShellPool shell_pool;
	private static ShellPool shellak_pool;
	private static ShellPool shellmachine_pool;
	/**
	 * Bomb pools for types 1 to 3, plus BOMBBANG_POOL for the explosion animation that
	 * Animated_bombbomb plays and recycles.
	 */
	private static BombObject1Pool BOMB1_POOL;
	private static NinjaObject1Pool BOMBBANG_POOL;
	private static BombObject1Pool BOMB2_POOL;
	private static BombObject1Pool BOMB3_POOL;

	public static GunInitial gunInitial = new GunInitial();
	private GunFactory currentGun;
	/**
	 * Reload bar: ReloadingFrame holds ReloadingReal, whose X scale runs from 0 to 1 during a
	 * reload, and a pulsing ReloadingText.
	 */
	private Sprite ReloadingFrame;
	private Sprite ReloadingReal;
	private Sprite ReloadingText;
	private Sprite backbutton,resetbutton;
	/**
	 * Drag handle: pulled down and released, it starts a reload for the current gun.
	 */
	private Sprite ShellAddKa;
	/**
	 * Created by AddNotification only while the open-game counter is 5 or less, so it can be null;
	 * each use checks for that.
	 */
	private Sprite Notification;
	/**
	 * Overlay on the HUD shown for the slow-motion effect of a type-2 bomb.
	 */
	private Sprite IceFront;
	/**
	 * Gate for play: the update loop, shooting and cutting all need it. It turns true when the Go
	 * animation ends or the menu is closed, and false on pause or game over.
	 */
	private boolean isStart = false;
	/**
	 * Only LoadTMX sets and uses these.
	 */
	private int mLevel = 0;
	private int mChapter = 0;
	/**
	 * Shared map for body user data. Each body-making method assigns a new map before putting
	 * "type" into it, so bodies made by different calls do not share one.
	 */
	private static HashMap<String, String> userData;
	/**
	 * Seconds since each launcher last fired; compared with the matching interval in the update
	 * handler.
	 */
	private float mLaunchFirstNinjaTimeElapsed;
	private float mLaunchSecondNinjaTimeElapsed;
	private float mLaunchThirdNinjaTimeElapsed;
	public static final FixtureDef OBJECTBOMB_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 0);
	/**
	 * While true, onManagedUpdate passes half the elapsed time to the scene, and the reload bar
	 * doubles its step to make up for it.
	 */
	public static boolean isSlowMotionActive = false;
	/**
	 * Density 1, elasticity 0.9, friction 0.5, category BASKET, mask HOLE. Box2D lets two fixtures
	 * collide only when each mask holds the other's category, and BASKET & HOLE is 0, so bottles,
	 * bombs and cases made with this never collide with each other. BASKET and HOLE are
	 * compile-time constants, so using them above their declaration is allowed.
	 */
	public final static FixtureDef OBJECT_NINJA_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.9f, 0.5f, false, ClassicGameScene.BASKET, ClassicGameScene.MASK_BASKET, (short) 0);
	/**
	 * Same filter as OBJECT_NINJA_FIXTURE_DEF, so halves also pass through the other bodies made
	 * here; density 3.5 makes them heavier for the same size.
	 */
	public final static FixtureDef OBJECT_NINJASub_FIXTURE_DEF = PhysicsFactory.createFixtureDef(3.5f, 0.9f, 0.5f, false, ClassicGameScene.BASKET, ClassicGameScene.MASK_HOLE, (short) 0);
	private AnimatedSprite SignSprite;
	/**
	 * Rounds fired since the last reload; the reload methods reset it to 0 and the shoot methods
	 * compare it with capacity.
	 */
	private int ShootBullet = 0;
	/**
	 * Capacity read from UserData for the current gun; onAreaTouched allows cutting only while
	 * ShootBullet is below it.
	 */
	private int GunAllBullet;
	/**
	 * True from the release of the handle until reloadingElapsed passes currentGunReloadingUpdate
	 * in the update handler; it blocks shooting, cutting and handle drags.
	 */
	private boolean isReloading = false;
	/**
	 * Set by any press or drag on the handle so the scene's release handler reloads instead of
	 * firing; the reload methods clear it.
	 */
	private boolean TouchAddBulletKa = false;

	/**
	 * Gun sprite position after createScene's placement, for types 1 and 2; MachineGunShoot snaps
	 * back to it before each recoil so repeated shots do not drift.
	 */
	private float GunSpriteX;
	private float GunSpriteY;
	/**
	 * Hearts left, starting at the number InitHearts adds (3); each loss decrements it before
	 * heartdown is called.
	 */
	private int currentheart;
	/**
	 * Weapon index 0, 1 or 2, fixed for the round; it selects the shoot and reload methods, the
	 * case pool and the reload bar placement.
	 */
	private int currentGunType;
	/**
	 * Difficulty stage 0 to 4 last applied by UpdateSpeed.
	 */
	private int speedType;
	private int starttime;

	private Text scoretext, scoregetShow, highScoreShow, goldtext;
	/**
	 * Round score: +50 per cut bottle and +100 per type-3 bomb, then counted down by 10 a frame
	 * while it turns into gold.
	 */
	private int scoreget = 0;
	public Random mRandom = new Random();
	/**
	 * Set once the score card has slid in; from then the update handler moves scoreget into gold
	 * every frame, even with isStart false.
	 */
	private boolean ConvertScoreToMoney;
	/**
	 * Total gold saved by showScoreCardboard: old money plus scoreget / 10.
	 */
	private int goldget;
	/** PARTS **/
	private float mFirstLauncherInterval;
	private float mSecondLauncherInterval;
	private float mThirdLauncherInterval;
	/**
	 * Live bottles, halves, cases and bombs; the cleanup runnables remove entries and return them
	 * to their pools.
	 */
	private ArrayList<NinjaSprite> mNinjaSprite;
	private ArrayList<NinjaSprite> mHoles;
	/**
	 * Holds the three empty-heart sprites; only its size is read, to set currentheart.
	 */
	private ArrayList<Sprite> mHearts;
	private ArrayList<NinjaSprite> mSubSpritea;
	private ArrayList<NinjaSprite> mSubSpriteb;
	private ArrayList<Sprite> mShell;
	/**
	 * Belt of display rounds from currentGun.getShells for types 1 and 2; stays empty for type 0.
	 */
	private ArrayList<Sprite> mMoveShells;
	public ArrayList<NinjaSprite> mBombSprite;
	private int highScore = 0;
	private Text highscoretext;
	private Text currentgunname, currentgunlevel, currentgunreloadingtime, currentgunbullets;
	private Text shellText;

	private Sprite scoreCardTitle,storebutton;
	private Sprite scoreCardBoard,heart1,heart2,heart3,heartlost1,heartlost2,heartlost3;
	/**
	 * Seconds since the last bottom-strip check and hole-aging pass, which run every 0.4 s.
	 */
	private float mDownTime;
	private TMXTiledMap mTMXTiledMap;
	/**
	 * menuR parks the pause buttons off screen; gametype1life is the hidden strip below the screen
	 * that NinjaSpriteDown tests bottles against.
	 */
	private Rectangle menuR,gametype1life;
	/**
	 * Gun origin (70, 75) passed to InitGun; added to the gun sprite's offset to place ejected
	 * cases.
	 */
	private float currentGunX,currentGunY;
	private float AKGunFirstShellX,AKGunFirstShellY;
	/**
	 * Seconds of play, counted only while isStart is true; UpdateSpeed maps it to a stage.
	 */
	private float speedtime;
	/**
	 * Stage limits in seconds of speedtime: stage 0 up to 8, 1 up to 20, 2 up to 45, 3 up to 80, 4
	 * beyond.
	 */
	private float speed1 = 8, speed2 = 20, speed3 = 45, speed4 = 80;
	/**
	 * Reload duration in seconds for the current gun, from UserData.
	 */
	private float currentGunReloadingUpdate;
	/**
	 * Seconds since the last cleanup pass, which runs every 2 s.
	 */
	private float mCleanupTimeElapsed;
	private ContactListener mContactListener;
	/**
	 * Box2D collision category bits; a fixture's category and mask together decide which other
	 * fixtures it collides with.
	 */
	private static final short WALL = 0x0001; // 0000 0000 0000 0001 category
												// bits
	private static final short OBJECT = 0x0002; // 0000 0000 0000 0010
	private static final short LAUNCH = 0x0004; // 0000 0000 0000 0100
	private static final short BALL = 0x0008; // 0000 0000 0000 1000
	private static final short ROPE = 0x0010; // 0000 0000 0001 0000
	private static final short HOLE = 0x0020; // 0000 0000 0010 0000
	private static final short BASKET = 0x0080;

	/**
	 * Masks built from the categories; the fixture defs above use MASK_BASKET and MASK_HOLE, both
	 * equal to HOLE.
	 */
	private static final short MASK = WALL | OBJECT | BALL;
	private static final short MASK_HOLE = HOLE;
	private static final short MASK_BALL = WALL | OBJECT | ROPE;
	private static final short MASK_BASKET = HOLE;
	private static final short MASK_ROPE = ROPE | BALL;

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (isSlowMotionActive) {
			super.onManagedUpdate(0.5f * pSecondsElapsed);
		} else {
			super.onManagedUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void createScene() {
		/**
		 * Load Ads
		 **/
		ResourceManager.getInstance().activity.loadInterstitialAds();
		ResourceManager.getInstance().activity.hideBannerAds();

		/** Init the pool of the parts. **/
		InitParts();
		/** Make ice disable. **/
		isSlowMotionActive = false;
		/** Init userdata **/
		UserData.getInstance().init(resourceManager.context);
		/** Add Background. **/
		Sprite BackgroundSprite = new Sprite(400, 240, resourceManager.BackgroundTextureRegion, vbom);
		SpriteBackground spBG = new SpriteBackground(BackgroundSprite);
		setBackgroundEnabled(true);
		setBackground(spBG);
		/** Add physics world **/
		final Vector2 gravity = new Vector2(0, -19.6133f);
		// 60 fixed steps per second; the third argument is allowSleep, so with DEBUG false bodies
		// never sleep; 8 velocity and 3 position iterations.
		mPhysicsWorld = new FixedStepPhysicsWorld(60, gravity, DEBUG, 8, 3);
		// WorldContact receives the activity and this scene.
		mContactListener = new WorldContact(resourceManager.activity, this);
		mPhysicsWorld.setContactListener(mContactListener);

		registerUpdateHandler(mPhysicsWorld);
		/** Init user Gun. **/
		if (UserData.getInstance().getmWeapon1Status() == 2) {
			UserData.getInstance().setmCurrentWeapon(0);

		} else if (UserData.getInstance().getmWeapon2Status() == 2) {
			UserData.getInstance().setmCurrentWeapon(1);
		} else if (UserData.getInstance().getmWeapon3Status() == 2) {
			UserData.getInstance().setmCurrentWeapon(2);
		}
		// INIT the interval time for speed and speedtype
		speedtime = 0;
		speedType = 0;
		mFirstLauncherInterval = 6;
		mSecondLauncherInterval = 3.76f;
		// With 100 s the third launcher stays idle in early stages; its accumulator keeps
		// counting, so when stage 3 cuts the interval to 5.57 s it fires on the next frame if the
		// accumulator already exceeds that.
		mThirdLauncherInterval = 100;
		/*** Shell addKa **/

		ShellAddKa = new Sprite(48, 200, resourceManager.ShellAddKaTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Ignored entirely while a reload runs.
				if (isReloading == false) {
					if (pSceneTouchEvent.isActionMove() || pSceneTouchEvent.isActionDown()) {
						// Marked on any press or drag, even one that does not move it, so the
						// scene's release handler treats this touch as a reload, not a shot.
						TouchAddBulletKa = true;
						float yy = pSceneTouchEvent.getY();
						// Follows the finger only downward and only above y 142. Each qualifying
						// event moves it to the finger in 0.1 s and shrinks it by another 0.05
						// from its current scale: from 0.78 one drag step gives 0.73, two give
						// 0.68.
						if (yy < getY() && yy > 142) {
							clearEntityModifiers();
							registerEntityModifier(new ParallelEntityModifier(new MoveModifier(0.1f, getX(), getY(), getX(), yy, EaseQuadOut.getInstance()), new ScaleModifier(0.1f,
									getScaleX(), getScaleX() - 0.05f, EaseQuadOut.getInstance())));
						}

					}
					// A release in the lower half (y 240 or less) springs it back to y 200 and
					// scale 0.75 and starts the gun's reload; a release higher up only slides it
					// back.
					if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionOutside() || pSceneTouchEvent.isActionCancel()) {
						if (pSceneTouchEvent.getY() <= 240) {
							clearEntityModifiers();
							registerEntityModifier(new ParallelEntityModifier(new MoveModifier(0.4f, getX(), getY(), getX(), 200f, EaseElasticOut.getInstance()), new ScaleModifier(0.4f,
									getScaleX(), 0.75f, EaseElasticOut.getInstance())));
							// Set before the reload call so the update handler shows and fills the
							// bar from its next frame.
							isReloading = true;
							switch (currentGunType) {
							case 1:
								AKBulletsReloading();
								break;
							case 2:
								MachineBulletsReloading();
								break;
							case 0:
								RevolverAddBullet();
								break;
							default:
								break;
							}
						} else {
							clearEntityModifiers();
							registerEntityModifier(new ParallelEntityModifier(new MoveModifier(0.2f, getX(), getY(), getX(), 200f, EaseQuadOut.getInstance())));
						}

					}
				}
				// Returning false leaves the event unconsumed, so the scene's own listeners can
				// also see it.
				return false;
			}

		};
		// 0.78 is above both the 0.75 rest value and the 0.77 limit checked in onSceneTouchEvent,
		// so an untouched handle matches neither check there.
		ShellAddKa.setScale(0.78f);
		registerTouchArea(ShellAddKa);
		attachChild(ShellAddKa);
		/** Init current User's data and current gun. **/
		currentGunType = UserData.getInstance().getmCurrentWeapon();
		currentGun = gunInitial.InitGun(currentGunType, ClassicGameScene.this, 70, 75);
		currentGunX = 70;
		currentGunY = 75;
		// Types 1 and 2 use a still sprite, tilted and offset, plus a belt of display rounds; type
		// 0 uses an animated gun moved 10 px down.
		if (currentGunType != 0) {// Revolver don't need config
			currentGun.getSpriteGun().setPosition(40, 8);
			currentGun.getSpriteGun().setRotation(-10);
			mMoveShells = currentGun.getShells();
			// Type 2 sits further right and steeper, so the handle moves 18 px right with it.
			if (currentGunType == 2) {
				currentGun.getSpriteGun().setPosition(80, -5);
				currentGun.getSpriteGun().setRotation(-20);
				ShellAddKa.setPosition(ShellAddKa.getX() + 18, ShellAddKa.getY());
			}

			// Read after the placement above, so these are the final offsets.
			GunSpriteX = currentGun.getSpriteGun().getX();
			GunSpriteY = currentGun.getSpriteGun().getY();
		} else {
			currentGun.getAnimatedGun().setPosition(currentGun.getAnimatedGun().getX(), currentGun.getAnimatedGun().getY() - 10);
		}

		// The frame sits above the gun: type 1 at (40 + 70 − 10, 75 + 8 + 38) = (100, 121), type 2
		// at (80 + 70 − 15, 75 − 5 + 48) = (135, 118). Reload time and capacity come from UserData
		// for the same gun.
		switch (currentGunType) {
		case 0:
			ReloadingFrame = new Sprite(70, 125, resourceManager.ReloadingFrameTextureRegion, vbom);
			attachChild(ReloadingFrame);
			ReloadingReal = new Sprite(60, 7, resourceManager.ReloadingRealTextureRegion, vbom);
			ReloadingFrame.attachChild(ReloadingReal);
			ReloadingText = new Sprite(60, 16, resourceManager.ReloadingTextTextureRegion, vbom);
			ReloadingFrame.attachChild(ReloadingText);
			currentGunReloadingUpdate = UserData.getInstance().getRevolverReloadingTime();
			GunAllBullet = UserData.getInstance().getRevolverBullet();
			break;
		case 1:
			ReloadingFrame = new Sprite(currentGun.getSpriteGun().getX() + 70 - 10, 75 + currentGun.getSpriteGun().getY() + 38, resourceManager.ReloadingFrameTextureRegion, vbom);
			attachChild(ReloadingFrame);
			ReloadingReal = new Sprite(60, 7, resourceManager.ReloadingRealTextureRegion, vbom);
			ReloadingFrame.attachChild(ReloadingReal);
			ReloadingText = new Sprite(60, 16, resourceManager.ReloadingTextTextureRegion, vbom);
			ReloadingFrame.attachChild(ReloadingText);
			currentGunReloadingUpdate = UserData.getInstance().getAKReloadingTime();
			GunAllBullet = UserData.getInstance().getAKBullets();
			break;
		case 2:
			ReloadingFrame = new Sprite(currentGun.getSpriteGun().getX() + 70 - 15, 75 + currentGun.getSpriteGun().getY() + 48, resourceManager.ReloadingFrameTextureRegion, vbom);
			attachChild(ReloadingFrame);
			ReloadingReal = new Sprite(60, 7, resourceManager.ReloadingRealTextureRegion, vbom);
			ReloadingFrame.attachChild(ReloadingReal);
			ReloadingText = new Sprite(60, 17, resourceManager.ReloadingTextTextureRegion, vbom);
			ReloadingFrame.attachChild(ReloadingText);
			currentGunReloadingUpdate = UserData.getInstance().getMachineReloadingTime();
			GunAllBullet = UserData.getInstance().getMachineBullets();
			break;
		default:
			break;
		}

		// Scaling about the left-middle point makes the fill grow from its left edge.
		ReloadingReal.setScaleCenter(0, 0.5f);
		// Pulses between 1.0 and 1.04, 1.2 s each way, forever.
		ReloadingText.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(1.2f, 1.0f, 1.04f),
				new ScaleModifier(1.2f, 1.04f, 1.0f))));
		// Shown by the update handler only while isReloading is true.
		ReloadingFrame.setVisible(false);
		/** Create hud. **/
		if (camera.getHUD() != null) {
			camera.setHUD(null);
		}
		// CreateHud assigns mHud, which InitHearts, initScoreCard, shellText and AddNotification
		// attach to, so it has to run before them.
		camera.setHUD(CreateHud());
		/** Ini hearts. **/
		InitHearts();
		/** Create score card. **/
		initScoreCard();
		/** Begin Game! **/
		BeginGame();
		// Rounds left for types 1 and 2, rewritten after each shot; hidden for type 0. Type 1
		// moves it to (35, 20) and type 2 to (28, 165).
		shellText = new Text(10, 10, resourceManager.font, "000", vbom);
		mHud.attachChild(shellText);
		if (currentGunType == 0) {
			shellText.setVisible(false);
		} else if (currentGunType == 1) {
			
			shellText.setText(UserData.getInstance().getAKBullets() + "");
			shellText.setPosition(shellText.getX() + 25, shellText.getY() + 10);
		} else {
			shellText.setText(UserData.getInstance().getMachineBullets() + "");
			shellText.setPosition(shellText.getX() + 18, shellText.getY() + 155);
		}

		// Hint only for the first few games: every reload made while it exists adds 1 to the
		// counter.
		if (UserData.getInstance().getOpenThisGameNumber() <= 5) {
			AddNotification();
		}
		// AndEngine places entities by their centre, so this spans x −300 to 1100 and y −400 to 0;
		// it is hidden and only used for collidesWith.
		gametype1life = new Rectangle(400, -200, 1400, 400, vbom);
		gametype1life.setVisible(false);
		attachChild(gametype1life);
		setOnSceneTouchListener(this);
		setOnAreaTouchListener(this);
		// Per-frame game loop, run with the scene's time, which is halved in slow motion and
		// frozen while the menu is shown.
		registerUpdateHandler(new IUpdateHandler() {
			// Both persist across frames as fields of this handler; goldShown starts at the money
			// stored when the scene was built.
			float reloadingElapsed = 0;
			int goldShown = UserData.getInstance().getMoney();

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (isStart) {
					// UpdateSpeed only rewrites the intervals when the stage changes, so calling
					// it every frame leaves them alone otherwise.
					speedtime += pSecondsElapsed;
					UpdateSpeed(speedtime);
					if (isReloading) {
						ReloadingFrame.setVisible(true);

						// This handler already receives halved time in slow motion; doubling it
						// keeps the reload at its real duration. At 60 fps each frame adds 1/60 s
						// either way.
						if (isSlowMotionActive) {
							reloadingElapsed += pSecondsElapsed * 2;
						} else {
							reloadingElapsed += pSecondsElapsed;
						}
						// Fill ratio: with a 2 s reload, 0.5 s elapsed gives scale 0.25. Once past
						// the duration the bar hides and play resumes, and the next reload starts
						// from 0.
						if (reloadingElapsed <= currentGunReloadingUpdate) {
							ReloadingReal.setScaleX(reloadingElapsed / currentGunReloadingUpdate);
						} else {
							reloadingElapsed = 0;
							isReloading = false;
							ReloadingFrame.setVisible(false);
						}

					}

					// Each launcher fires when its accumulator reaches the interval and restarts
					// from 0, dropping the excess: at 60 fps an interval of 2.37 s fires every 143
					// frames, about 2.383 s.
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
					// Every 0.4 s: queue the bottom-strip check and age every hole by one; a hole
					// reaching 20 leaves the list and goes back to its pool.
					mDownTime += pSecondsElapsed;
					if (mDownTime >= 0.4f) {
						NinjaSpriteDown();
						mDownTime = 0;
						if (mHoles.size() != 0) {
							for (int i = 0; i < mHoles.size(); i++) {
								mHoles.get(i).addHoleClean();
								if (mHoles.get(i).getHoleClean() >= 20) {
									NinjaSprite sp = mHoles.get(i);
									mHoles.remove(sp);
									sp.cleanHoleClean();
									hole_pool.recyclePoolItem(sp);
								}
							}
						}
					}
					// Every 2 s the three cleanup passes are queued; they run on the update thread
					// between physics steps.
					mCleanupTimeElapsed += pSecondsElapsed;
					if (mCleanupTimeElapsed >= 2) {
						updateNinjaSprite();
						updateShellSprite();
						updateBombSprite();
						mCleanupTimeElapsed = 0;
					}
				}
				// Runs whether or not isStart is set, so it continues after game over. Each frame
				// turns 10 points into 1 gold, the same rate as showScoreCardboard. Scores change
				// only by 50 or 100, so the count reaches exactly 0: a score of 250 takes 25
				// frames and adds 25 to the shown gold.
				if (ConvertScoreToMoney) {
					if (scoreget != 0) {
						scoreget -= 10;
						goldShown++;
						goldtext.setText("Gold: " + goldShown + "");
					} else {
						scoreget = 0;
						goldtext.setText("Gold: " + goldget);
					}
					scoretext.setText("Score: " + scoreget);
				}
			}
		});
		// Asks the VM for a collection after the setup allocations.
		System.gc();
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionUp()) {
			if (isStart && isReloading == false) {
				// A release without the handle fires the current gun at the touch point.
				if (TouchAddBulletKa == false) {
					switch (currentGunType) {
					case 1:
						AKGunShoot(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
						break;
					case 2:
						MachineGunShoot(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());

						break;
					case 0:
						RevolverGunShoot(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
						break;
					default:
						break;
					}
				} else {
					// The handle was touched in this gesture but its own handler did not start a
					// reload, so the handle is snapped back and the reload starts here.
					ShellAddKa.clearEntityModifiers();
					ShellAddKa.registerEntityModifier(new ParallelEntityModifier(new MoveModifier(0.4f, ShellAddKa.getX(), ShellAddKa.getY(), ShellAddKa.getX(), 200f,
							EaseElasticOut.getInstance()), new ScaleModifier(0.4f, ShellAddKa.getScaleX(), 0.75f, EaseElasticOut.getInstance())));
					isReloading = true;
					switch (currentGunType) {
					case 1:
						AKBulletsReloading();
						break;
					case 2:
						MachineBulletsReloading();
						break;
					case 0:
						RevolverAddBullet();
						break;
					default:
						break;
					}
				}
				// A scale below 0.75 means the shell was dragged at least once since its last
				// reset to 0.75, and that also counts as a reload unless one has just started.
				if (!isReloading && ShellAddKa.getScaleX() < 0.75) {
					ShellAddKa.clearEntityModifiers();
					ShellAddKa.registerEntityModifier(new ParallelEntityModifier(new MoveModifier(0.4f, ShellAddKa.getX(), ShellAddKa.getY(), ShellAddKa.getX(), 200f,
							EaseElasticOut.getInstance()), new ScaleModifier(0.4f, ShellAddKa.getScaleX(), 0.75f, EaseElasticOut.getInstance())));
					isReloading = true;
					switch (currentGunType) {
					case 1:
						AKBulletsReloading();
						break;
					case 2:
						MachineBulletsReloading();
						break;
					case 0:
						RevolverAddBullet();
						break;
					default:
						break;
					}
				}
				// A handle already at scale 0.75 up to 0.77 is just slid back to y 200 in 0.2 s;
				// clearing first drops any modifier still on it.
				if (ShellAddKa.getScaleX() < 0.77 && ShellAddKa.getScaleX() >= 0.75) {
					ShellAddKa.clearEntityModifiers();
					ShellAddKa.registerEntityModifier(new ParallelEntityModifier(new MoveModifier(0.2f, ShellAddKa.getX(), ShellAddKa.getY(), ShellAddKa.getX(), 200f,
							EaseQuadOut.getInstance())));
				}
			}
		}
		// The scene touch is not consumed.
		return false;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			if (isStart) {
				if (ShootBullet < GunAllBullet && isReloading == false) {
					// Compares the touched area with each live bottle, then each bomb; the cut
					// methods take the list index.
					for (int i = 0; i < mNinjaSprite.size(); i++) {
						if (pTouchArea.equals(mNinjaSprite.get(i))) {
							fingercut(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), i);
						}
					}
					if (mBombSprite.size() != 0) {
						for (int i = 0; i < mBombSprite.size(); i++) {
							if (pTouchArea.equals(mBombSprite.get(i))) {
								fingercut_bomb(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), i);
							}
						}
					}
				}
			}
		}

		return false;
	}

	@Override
	public void disposeScene() {
		// The round's Box2D world is freed after the runnables this round queued have run.
		engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				mPhysicsWorld.dispose();
			}
		});
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_CLASSICGAME;
	}

	@Override
	public void onBackKeyPressed() {
		// The back key does nothing after game over.
		if (!isOver) {
			isStart = false;
			showMenu();
		}
	}

	// ---------------------------------------
	// PRIVATE METHODS ***
	// ---------------------------------------
	private HUD CreateHud() {

		mHud = new HUD();
		// Pause toggle placed 38 px from the right edge; ignored after game over.
		Sprite mHome = new Sprite(camera.getWidth() - 38, 35, resourceManager.HomeTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent sceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (sceneTouchEvent.isActionUp()) {
					if (!isOver) {
						SFXManager.playClick(1.0f, 0.5f);
						// Pausing shows the menu and freezes the scene; a second tap hides it and
						// resumes.
						if (isStart) {
							isStart = false;
							showMenu();
						} else {
							HideMenu();
							isStart = true;
						}
					}

				}

				// The tap is consumed here.
				return true;
			}
		};
		mHud.attachChild(mHome);
		mHud.registerTouchArea(mHome);
		// Tile 0 means sound on; each release flips the tile, the music and the effects together.
		AnimatedSprite mMenuSound = new AnimatedSprite(camera.getWidth() - 38, 442, resourceManager.GameSoundTiledTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent sceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (sceneTouchEvent.isActionUp()) {
					if (getCurrentTileIndex() == 0) {
						setCurrentTileIndex(1);
						SFXManager.pauseMusic();
						SFXManager.setSoundMuted(true);
					} else {
						setCurrentTileIndex(0);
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

		// Both Text objects hold at most 20 characters; the initial strings only size them.
		scoregetShow = new Text(120, 38, resourceManager.font, "0", 20, vbom);
		scoregetShow.setHorizontalAlign(HorizontalAlign.LEFT);
		scoregetShow.setScale(0.78f);
		CurrentScore.attachChild(scoregetShow);

		highScoreShow = new Text(120, 38, resourceManager.font, "9181", 20, vbom);
		highScoreShow.setHorizontalAlign(HorizontalAlign.LEFT);
		highScoreShow.setScale(0.78f);
		BestScore.attachChild(highScoreShow);

		// The stored best score replaces the initial text at once.
		highScore = UserData.getInstance().getClassicHighScore();
		highScoreShow.setText(highScore + "");

		IceFront = new Sprite(400, 240, resourceManager.IceFrontTextureRegion, vbom);
		mHud.attachChild(IceFront);
		IceFront.setVisible(false);
		// Alpha blending lets the AlphaModifier in splitOneBombSprite fade it in.
		IceFront.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// Attaches to mHud, so mHud must already exist.
		createMenu();
		return mHud;
	}

	/**
	 * Left launcher at x −5. speedx is 7 to 14 and speedy 5 to 9, in metres per second since they
	 * go straight to the body. One roll in six (bomb == 5) sends a type-1 bomb from y 150 rising
	 * at 11 to 15; otherwise a bottle of type 1 to 8 leaves from y 200 rising at 10 to 14.
	 */
	private void launchObjectFromFirstLauncher() {
		int speedx = mRandom.nextInt(8) + 7;
		int speedy = mRandom.nextInt(5) + 5;
		int type = mRandom.nextInt(8) + 1;
		float x = -5;
		int bomb = mRandom.nextInt(6);
		if (bomb == 5) {
			type = 1;
			this.addBombSprite(x, 150, type, speedx, speedy + 6);

		} else {
			this.addNinjaSprite(x, 200, type, speedx, speedy + 5);
		}
	}

	/**
	 * Right launcher at x 805 moving left at 7 to 11 m/s. Of 16 rolls, 14 gives a type-1 bomb from
	 * (808, 120) rising at 13 to 17 and 13 gives a type-2 bomb whose start height reuses speedy
	 * (205 to 209), rising at 9 to 13; both need mFirstLauncherInterval above 0.5, which the 0.3 s
	 * of a type-3 bomb rules out. Every other roll launches a bottle.
	 */
	private void launchObjectFromSecondLauncher() {
		int speedx = -mRandom.nextInt(5) - 7;
		int speedy = mRandom.nextInt(5) + 5;
		int type = mRandom.nextInt(8) + 1;
		float x = 805;
		int bomb = mRandom.nextInt(16);
		if (bomb == 14 && mFirstLauncherInterval > 0.5) {
			type = 1;
			this.addBombSprite(808, 120, type, speedx, speedy + 8);
		}
		else if (bomb == 13 && mFirstLauncherInterval > 0.5) {
			type = 2;
			this.addBombSprite(x, speedy + 200, type, speedx, speedy + 4);
		} else {
			this.addNinjaSprite(x, 200, type, speedx, speedy + 5);
		}
	}

	/**
	 * Bottles only, from x 816 at a random height, moving left at 9 to 12 m/s. The lower third of
	 * the screen gets vertical speed 10, the upper third 8, the middle 7: with a height of 480, y
	 * 100 gets 10, y 250 gets 7 and y 400 gets 8.
	 */
	private void launchObjectFromThirdLauncher() {
		int y = mRandom.nextInt((int) camera.getHeight());

		int speedy;
		if (y < camera.getHeight() / 3) {
			speedy = 10;
		} else if (y > camera.getHeight() * 2 / 3) {
			speedy = 8;
		} else {
			speedy = 7;
		}
		int speedx = mRandom.nextInt(4) - 12;
		int type = mRandom.nextInt(8) + 1;
		addNinjaSprite(816, y, type, speedx, speedy);
	}

	/**
	 * Takes a pooled bottle for the type, gives it a fast-moving dynamic box body and starts it at
	 * (x, y) in pixels with velocity (speedx, speedy) in m/s. Types outside 1 to 8 fall back to
	 * pool 1; the launchers only pass 1 to 8.
	 */
	private void addNinjaSprite(final float x, final float y, int type, int speedx, int speedy) {
		userData = new HashMap<String, String>();
		NinjaSprite ninjaobject;
		switch (type) {
		case 1:
			// Obtained far off screen; the body transform below sets the real position.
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

		// Pooled sprites keep their state, so frame, cut flag and collide flag are reset; z 900
		// keeps bottles above holes (z 1) and under bombs (911) and halves (991).
		ninjaobject.setCurrentTileIndex(2);
		ninjaobject.setZIndex(900);
		ninjaobject.clearCut();
		ninjaobject.clearIsCollidesOne();
		final Body ninjabody = PhysicsFactory.createBoxBody(mPhysicsWorld, ninjaobject, BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);

		// Bullet mode gives continuous collision for fast bodies.
		ninjabody.setBullet(true);
		ninjaobject.setType(type);
		ninjabody.setAngularVelocity(-1);
		// Pixels to metres with AndEngine's default ratio of 32: x −5 becomes −0.15625 m and y 200
		// becomes 6.25 m.
		final Vector2 bodyPosition = Vector2Pool.obtain(x / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, y / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
		ninjabody.setTransform(bodyPosition, 0);
		Vector2Pool.recycle(bodyPosition);

		// Not converted: 7 m/s shows as 224 px/s on screen.
		Vector2 vector = Vector2Pool.obtain(speedx, speedy);
		ninjabody.setLinearVelocity(vector);
		Vector2Pool.recycle(vector);

		userData.put("type", "object");
		ninjabody.setUserData(userData);

		// Registered so a press reaches onAreaTouched; sortChildren applies the z index.
		registerTouchArea(ninjaobject);
		sortChildren();
		mNinjaSprite.add(ninjaobject);
		// The connector copies the body's position and rotation to the sprite each step.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ninjaobject, ninjabody, true, true));
	}

	/**
	 * Cuts a bottle at most once: splits it, adds 50 to the score and shows +50 just right of and
	 * above the touch point.
	 */
	private void fingercut(float x, float y, int index) {
		if (!mNinjaSprite.get(index).getCut()) {
			splitOneNinjaSprite(x, y, index);
			EditScore(50);
			addMoneyToMoneyBag(this, x + 15, y + 15, 50);
			mNinjaSprite.get(index).markCut();
			mNinjaSprite.get(index).clearIsCollidesOne();
		}

	}

	/**
	 * Cuts a bomb at most once; the effect depends on its type.
	 */
	private void fingercut_bomb(float x, float y, final int index) {
		if (!mBombSprite.get(index).getCut()) {
			splitOneBombSprite(x, y, index);
			mBombSprite.get(index).markCut();
		}
	}

	/**
	 * Replaces a cut bottle with two halves. The work is queued on the update thread so bodies are
	 * not created or moved during a physics step; the sprite is captured now because the index may
	 * no longer match when the runnable runs.
	 */
	public void splitOneNinjaSprite(final float cutx, final float cuty, final int index) {
		final NinjaSprite sprite = mNinjaSprite.get(index);
		engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// Both halves' bodies get this one map.
				userData = new HashMap<String, String>();

				// By the time this runs the list may have shrunk, so the bottle touched is looked
				// up in it again.
				if (mNinjaSprite.contains(sprite)) {
					int type = sprite.getType();
					float x = sprite.getX();
					float y = sprite.getY();
					final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(sprite);
					// Without a connector nothing happens.
					if (facePhysicsConnector != null) {
						// Angle and position are read before the body is moved away.
						float angle = sprite.getRotation();
						// (3.125, −21.875) m is (100, −700) px: the whole bottle is parked under
						// the screen and falls past the −700 line where updateNinjaSprite recycles
						// it. Its touch area is removed so it cannot be cut again.
						final Vector2 offPosition = Vector2Pool.obtain(3.125f, -21.875f);
						facePhysicsConnector.getBody().setTransform(offPosition, 0);
						Vector2Pool.recycle(offPosition);
						unregisterTouchArea(sprite);
						NinjaSprite subspritea;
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

						// Half a turns about (0.5, 1) and half b about (0.5, 0), opposite edges,
						// both starting at the bottle's angle.
						subspritea.setRotationCenter(0.5f, 1f);
						subspritea.setRotation(angle);
						subspritea.setType(type);
						// z 991 draws the halves over bottles and bombs.
						subspritea.setZIndex(991);
						ClassicGameScene.this.sortChildren();
						// Heavier fixture with the same filter, so the halves pass through other
						// bodies.
						Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, subspritea, BodyDef.BodyType.DynamicBody, OBJECT_NINJASub_FIXTURE_DEF);
						body.setBullet(true);
						body.setAngularVelocity(-1);
						userData.put("type", "object");
						body.setUserData(userData);
						// Half a starts at the bottle's position and drifts left and up at (−2, 1)
						// m/s.
						Vector2 vector = Vector2Pool.obtain(x / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, y / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
						body.setTransform(vector, 0);
						Vector2Pool.recycle(vector);
						Vector2 vectorZuo = Vector2Pool.obtain(-2, 1);
						body.setLinearVelocity(vectorZuo);
						Vector2Pool.recycle(vectorZuo);
						mSubSpritea.add(subspritea);
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(subspritea, body, true, true));

						NinjaSprite subspriteb;
						switch (type) {
						case 1:
							// Another off-screen spot; the transform below overrides it.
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
						ClassicGameScene.this.sortChildren();
						body = PhysicsFactory.createBoxBody(mPhysicsWorld, subspriteb, BodyDef.BodyType.DynamicBody, OBJECT_NINJASub_FIXTURE_DEF);
						body.setBullet(true);
						body.setAngularVelocity(-1);
						userData.put("type", "object");
						body.setUserData(userData);
						// Half b starts a's height higher and drifts right at 2 m/s: for a bottle
						// at (300, 200) and a 40 px tall half a, b starts at (300, 240) px, that
						// is (9.375, 7.5) m.
						vector = Vector2Pool.obtain(x / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, (subspritea.getHeight() + y) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
						body.setTransform(vector, 0);
						Vector2Pool.recycle(vector);
						Vector2 vectorYou = Vector2Pool.obtain(2, 0);
						body.setLinearVelocity(vectorYou);
						Vector2Pool.recycle(vectorYou);
						mSubSpriteb.add(subspriteb);
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(subspriteb, body, true, true));

						// A small push, force 10 within 15 m (480 px), from the bottle position
						// plus a's size, spreading nearby bodies, the new halves included.
						launchBomb(x + subspritea.getWidth(), y + subspritea.getHeight(), 10, 15);
						// Break sound by bottle type; types 3 and 4 share one.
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
						default:
							break;
						}
					}
				}
			}
		});

	}

	/**
	 * Pushes every body in the world away from (x, y) in pixels. A body closer than maxDistance
	 * metres gets an impulse of maxForce × (maxDistance − distance) / maxDistance: with 10 and 15,
	 * one 6 m away gets 6 and one 15 m away or more gets none. Each pushed body also gets a random
	 * spin impulse from −10 to 9. Distance comes from gameTools.getDistance.
	 */
	public void launchBomb(float x, float y, float maxForce, float maxDistance) {

		Iterator<Body> iterator = mPhysicsWorld.getBodies();

		while (iterator.hasNext()) {
			Body b = iterator.next();
			Log.d("removeAll()", "While body: " + b);
			float touchX = x / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
			float touchY = y / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
			try {
				Vector2 b2TouchPosition = Vector2Pool.obtain(touchX, touchY);
				Vector2 b2BodyPosition = Vector2Pool.obtain(b.getPosition().x, b.getPosition().y);
				Random mRandom = new Random();
				float distance = gameTools.getDistance(b2BodyPosition, b2TouchPosition);
				if (distance < maxDistance) {
					float strength = (maxDistance - distance) / maxDistance;
					float force = strength * maxForce;
					// Angle from the body towards the point; dividing by −1 flips it, so the
					// impulse points away from the point. A body exactly on the point gets
					// atan2(0, 0) = 0 and is pushed in −x.
					float angle = (float) Math.atan2(b2TouchPosition.y - b2BodyPosition.y, b2TouchPosition.x - b2BodyPosition.x);
					b.applyAngularImpulse(mRandom.nextInt(20) - 10, true);
					b.applyLinearImpulse(new Vector2((float) Math.cos(angle) * force / -1, (float) Math.sin(angle) * force / -1), b.getPosition(), true);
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
	 * Applies a cut bomb's effect on the update thread, after checking the bomb is still in
	 * mBombSprite. The bomb is only hidden; it stays in the list and the world until
	 * updateBombSprite recycles it below −700.
	 */
	public void splitOneBombSprite(final float cutx, final float cuty, final int index) {
		final NinjaSprite sprite = mBombSprite.get(index);
		engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if (mBombSprite.contains(sprite)) {
					int type = sprite.getType();
					// Position plus half the size.
					float x = sprite.getX() + sprite.getWidth() / 2;
					float y = sprite.getY() + sprite.getHeight() / 2;
					switch (type) {
					case 1:
						// Type 1: a −time popup, camera shake, a strong push (500 within 200 m,
						// which is 6400 px), the explosion, a sound and one heart lost. Resetting
						// the three accumulators makes every launcher wait a full interval before
						// its next launch.
						addTimeToBomb(ClassicGameScene.this, cutx + 15, cuty + 15);
						sprite.setVisible(false);
						camera.shake(0.8f, 20f);
						launchBomb(cutx, cuty, 500, 200);
						Animated_bombbomb(x - 20, y - 10);
						SFXManager.playBomb(1.0f, 0.5f);
						MoveAllNinjaSOut();
						mLaunchFirstNinjaTimeElapsed = 0;
						mLaunchSecondNinjaTimeElapsed = 0;
						mLaunchThirdNinjaTimeElapsed = 0;
						if (currentheart != 0) {
							currentheart -= 1;
							heartdown(currentheart);
						}

						break;
					case 2:
						addIceToBomb(ClassicGameScene.this, cutx + 15, cuty + 15);
						sprite.setVisible(false);
						// Slow motion lasts for IceFront's 0.5 s fade plus its 8 s hold. IceFront is
						// on the HUD, which slow motion does not slow, so this is 8.5 real
						// seconds.
						isSlowMotionActive = true;
						// Launch intervals during slow motion. The loop counts halved time, so 1 s
						// and 0.75 s here last 2 s and 1.5 s of real time.
						mFirstLauncherInterval = 1f;
						mSecondLauncherInterval = 0.75f;
						// Clearing first restarts the effect on a second ice bomb, and the earlier
						// listener then never runs.
						IceFront.clearEntityModifiers();
						IceFront.setVisible(true);
						IEntityModifier IceModifier = new SequenceEntityModifier(new AlphaModifier(0.5f, 0.1f, 0.96f, EaseStrongOut.getInstance()), new DelayModifier(8.00f));
						IEntityModifier.IEntityModifierListener IceListener = new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {

							}

							@Override
							public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
								// The intervals stay at 2 s and 1.5 s until UpdateSpeed next
								// changes stage.
								isSlowMotionActive = false;
								mFirstLauncherInterval = 2;
								mSecondLauncherInterval = 1.5f;
								IceFront.setVisible(false);
							}

						};
						IceModifier.addModifierListener(IceListener);
						IceFront.registerEntityModifier(IceModifier);
						break;
					case 3:
						// Type 3: +100 goes straight into scoreget and shows on the HUD at the
						// next EditScore. The first launcher then fires every 0.3 s; the 10 s
						// timer is on the engine, so it counts real time, even in slow motion or
						// while paused.
						sprite.setVisible(false);
						scoreget += 100;
						mFirstLauncherInterval = 0.3f;
						engine.registerUpdateHandler(new TimerHandler(10f, false, new ITimerCallback() {
							@Override
							public void onTimePassed(final TimerHandler pTimerHandler) {
								mFirstLauncherInterval = 2;
							}
						}));
						break;
					default:
						break;
					}

				}
			}
		});

	}

	/**
	 * Queued on the update thread. Only bottles already below −700 px are touched: their connector
	 * is unregistered, so the sprite stops following the body, and the body is moved to (3.125,
	 * −21.875) m, that is (100, −700) px.
	 */
	private void MoveAllNinjaSOut() {
		engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < mNinjaSprite.size(); i++) {
					if (mNinjaSprite.get(i).getY() < (-700)) {
						NinjaSprite sprite = mNinjaSprite.get(i);
						PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(sprite);
						if (facePhysicsConnector != null) {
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
	 * Plays the explosion once at 100 ms per frame, keeps it for 2 s, moves it to (10000, 1000)
	 * and returns it to its pool.
	 */
	public void Animated_bombbomb(float x, float y) {
		final NinjaSprite mCloud = BOMBBANG_POOL.obtainNinjaSprite(x, y);
		mCloud.animate(100, false);
		IEntityModifier CloudModifier = new SequenceEntityModifier(new DelayModifier(2.0f), new MoveModifier(0.01f, 10000, 10000, 10000, 1000));
		IEntityModifier.IEntityModifierListener CloudListener = new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				BOMBBANG_POOL.recyclePoolItem(mCloud);
			}
		};
		CloudModifier.addModifierListener(CloudListener);
		mCloud.registerEntityModifier(CloudModifier);
	}

	/**
	 * Queued cleanup: bottles below −700 px and halves below −200 px lose their connector and
	 * body, leave their list and go back to the pool for their type. Bottles also leave the touch
	 * areas.
	 */
	private void updateNinjaSprite() {
		engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < mNinjaSprite.size(); i++) {
					if (mNinjaSprite.get(i).getY() < (-700)) {
						NinjaSprite sprite = mNinjaSprite.get(i);
						PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(sprite);
						if (facePhysicsConnector != null) {
							mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
						}

						// The recycling pool follows the stored type, matching the pool
						// addNinjaSprite drew from.
						switch (sprite.getType()) {
						case 1:
							unregisterTouchArea(sprite);
							mNinjaSprite.remove(sprite);
							ninjaObject1Pool.recyclePoolItem(sprite);
							break;
						case 2:
							unregisterTouchArea(sprite);
							mNinjaSprite.remove(sprite);
							ninjaObject2Pool.recyclePoolItem(sprite);
							break;
						case 3:
							unregisterTouchArea(sprite);
							mNinjaSprite.remove(sprite);
							ninjaObject3Pool.recyclePoolItem(sprite);
							break;
						case 4:
							unregisterTouchArea(sprite);
							mNinjaSprite.remove(sprite);
							ninjaObject4Pool.recyclePoolItem(sprite);
							break;
						case 5:
							unregisterTouchArea(sprite);
							mNinjaSprite.remove(sprite);
							ninjaObject5Pool.recyclePoolItem(sprite);
							break;
						case 6:
							unregisterTouchArea(sprite);
							mNinjaSprite.remove(sprite);
							ninjaObject6Pool.recyclePoolItem(sprite);
							break;
						case 7:
							unregisterTouchArea(sprite);
							mNinjaSprite.remove(sprite);
							ninjaObject7Pool.recyclePoolItem(sprite);
							break;
						case 8:
							unregisterTouchArea(sprite);
							mNinjaSprite.remove(sprite);
							ninjaObject8Pool.recyclePoolItem(sprite);
							break;
						default:
							break;
						}
					}
				}
				for (int i = 0; i < mSubSpritea.size(); i++) {
					if (mSubSpritea.get(i).getY() < (-200)) {
						NinjaSprite sprite = mSubSpritea.get(i);
						PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(sprite);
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
						default:
							break;
						}
					}
				}
				for (int i = 0; i < mSubSpriteb.size(); i++) {
					if (mSubSpriteb.get(i).getY() < (-200)) {
						NinjaSprite sprite = mSubSpriteb.get(i);
						PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(sprite);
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
						default:
							break;
						}
					}
				}
			}
		});
	}

	/**
	 * Queued: cases below −200 px lose connector and body and return to the pool for the current
	 * gun, the same pool that made them since the gun is fixed for the round.
	 */
	private void updateShellSprite() {
		engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < mShell.size(); i++) {
					if (mShell.get(i).getY() < (-200)) {
						Sprite shell = mShell.get(i);
						PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(shell);
						if (facePhysicsConnector != null) {
							mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
						}
						mShell.remove(shell);
						(currentGunType == 1 ? shellak_pool : currentGunType == 2 ? shellmachine_pool : shell_pool).recyclePoolItem(shell);
					}
				}
			}
		});
	}

	/**
	 * Builds the end-of-round card on the HUD, parked at (−1000, −1000) until showScoreCardboard
	 * slides it in. Its buttons restart the round, go to the main menu or open the store; they are
	 * registered with the scene, not with mHud.
	 */
	public void initScoreCard() {
		scoreCardBoard = new Sprite(-1000, -1000, resourceManager.ScoreCardBoardTextureRegion, vbom);
		mHud.attachChild(scoreCardBoard);
		scoreCardBoard.setZIndex(1);
		mHud.sortChildren();
		resetbutton = new Sprite(140, 110, resourceManager.mResetButtonTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent sceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (sceneTouchEvent.isActionDown()) {
					// Enlarged on press; the release leaves this scene, so there is no shrink
					// back.
					setScale(1.1f);
				}
				if (sceneTouchEvent.isActionUp()) {
					SceneManager.getInstance().loadClassicGameScene(engine);
					SFXManager.playClick(1.0f, 0.5f);
				}
				return true;
			}

		};
		scoreCardBoard.attachChild(resetbutton);
		backbutton = new Sprite(233, 110, resourceManager.mExitButtonTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent sceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (sceneTouchEvent.isActionDown()) {
					setScale(1.1f);
				}
				if (sceneTouchEvent.isActionUp()) {
					SceneManager.getInstance().createMenuFromGameScene(engine);
					SFXManager.playClick(1.0f, 0.5f);
				}
				return true;

			}

		};
		scoreCardBoard.attachChild(backbutton);

		storebutton = new Sprite(356, 110, resourceManager.mStoreRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent sceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (sceneTouchEvent.isActionDown()) {
					setScale(1.1f);
				}
				if (sceneTouchEvent.isActionUp()) {
					SceneManager.getInstance().loadStoreScene(engine);
					SFXManager.playClick(1.0f, 0.5f);
				}
				return true;
			}
		};
		scoreCardBoard.attachChild(storebutton);

		// Animated at 120 ms per frame, looping, on the store button.
		SignSprite = new AnimatedSprite(20, 50, resourceManager.mSignTiledTextureRegion, vbom);
		SignSprite.setRotation(-15f);
		SignSprite.animate(120, true);
		storebutton.attachChild(SignSprite);
		registerTouchArea(resetbutton);
		registerTouchArea(backbutton);
		registerTouchArea(storebutton);

		scoreCardTitle = new Sprite(290, 400, resourceManager.ScoreCardTitleTextureRegion, vbom);
		scoreCardBoard.attachChild(scoreCardTitle);
		// The title pulses between 1.0 and 1.06, 1.2 s each way.
		scoreCardTitle.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(1.2f, 1.0f, 1.06f),
						new ScaleModifier(1.2f, 1.06f, 1.0f))));

		Sprite scorecardplayer = new Sprite(490, 103, resourceManager.ScoreCardPlayerTextureRegion, vbom);
		scoreCardBoard.attachChild(scorecardplayer);

		// The first strings only size the Text objects (50, 30, 40 and 30 characters); the switch
		// below overwrites them for weapons 0, 1 and 2.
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
		// Same value as currentGunType, set in createScene.
		switch (UserData.getInstance().getmCurrentWeapon()) {
		case 0:
			Sprite gunIcon0 = new Sprite(180, 300, resourceManager.ZuoLunTextureRegion, vbom);
			scoreCardBoard.attachChild(gunIcon0);
			currentgunname.setText("Your Gun: Revolver");
			currentgunlevel.setText("Level: " + UserData.getInstance().getRevolverLevel());
			currentgunreloadingtime.setText("Reloading Time: " + UserData.getInstance().getRevolverReloadingTime());
			currentgunbullets.setText("Bullets: " + UserData.getInstance().getRevolverBullet());
			break;
		case 1:
			Sprite gunIcon1 = new Sprite(180, 300, resourceManager.AKTextureRegion, vbom);
			gunIcon1.setRotation(-10f);
			scoreCardBoard.attachChild(gunIcon1);
			currentgunname.setText("Your Gun: AK-47");
			currentgunlevel.setText("Level: " + UserData.getInstance().getAKLevel());
			currentgunreloadingtime.setText("Reloading Time: " + UserData.getInstance().getAKReloadingTime());
			currentgunbullets.setText("Bullets: " + UserData.getInstance().getAKBullets());
			break;
		case 2:
			Sprite gunIcon2 = new Sprite(180, 300, resourceManager.MachineTextureRegion, vbom);
			gunIcon2.setRotation(-10f);
			scoreCardBoard.attachChild(gunIcon2);
			currentgunname.setText("Your Gun: Gatling");
			currentgunlevel.setText("Level: " + UserData.getInstance().getMachineLevel());
			currentgunreloadingtime.setText("Reloading Time: " + UserData.getInstance().getMachineReloadingTime());
			currentgunbullets.setText("Bullets: " + UserData.getInstance().getMachineBullets());
			break;
		default:
			break;
		}
		// Sized here; showScoreCardboard writes the real values.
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
	 * Fills the card, saves the new gold at once and slides the card from y 720 to 255 at x 400 in
	 * 1.2 s. Gold first shows the old money; when the slide ends, ConvertScoreToMoney starts the
	 * count-up. Example: score 1250 and money 300 save 425.
	 */
	public void showScoreCardboard() {
		scoretext.setText("Score: " + scoreget);
		highscoretext.setText("High Score: " + highScore);
		goldtext.setText("Gold: " + (UserData.getInstance().getMoney()));
		goldget = (scoreget / 10) + (UserData.getInstance().getMoney());
		UserData.getInstance().setMoney(goldget);
		IEntityModifier scorecardModifier = new MoveModifier(1.2f, 400, 720, 400, 255, EaseElasticOut.getInstance());
		IEntityModifier.IEntityModifierListener scorecardModifierListener = new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {

			}

			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {

				ConvertScoreToMoney = true;
			}
		};
		scorecardModifier.addModifierListener(scorecardModifierListener);
		scoreCardBoard.registerEntityModifier(scorecardModifier);
	}

	/**
	 * Fires type 0 if a round remains: spins the cylinder, ejects a case and leaves a hole at (x,
	 * y). With none left it plays the empty click and shows the hint if present.
	 */
	private void RevolverGunShoot(float x, float y) {
		if ((ShootBullet + 1) <= UserData.getInstance().getRevolverBullet()) {// check whether the gun still has bullets
			ShootBullet++;
			// The frame index is the count fired, so each shot shows the next frame.
			currentGun.getAnimatedGun().setCurrentTileIndex(ShootBullet);
			SFXManager.playRevolverFire(1.0f, 0.5f);
			// A 374° spin and then back to 360°, about 0.44 s.
			currentGun.getAnimatedGun().registerEntityModifier(
					new SequenceEntityModifier(new RotationModifier(0.34f, 0, 374),
							new RotationModifier(0.1f, 374, 360)));
			// The case starts 30 px right of and 25 px above the gun origin plus its offset, then
			// flies at (−2, 9) m/s with spin −1.
			Sprite shell = shell_pool.obtainNinjaSprite(currentGun.getAnimatedGun().getX() + currentGunX + 30,
					currentGun.getAnimatedGun().getY() + currentGunY + 25);
			userData = new HashMap<String, String>();
			Body shellbody = PhysicsFactory.createBoxBody(mPhysicsWorld, shell, BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
			shellbody.setAngularVelocity(-1);
			Vector2 vector = Vector2Pool.obtain(-2, 9);
			shellbody.setLinearVelocity(vector);
			Vector2Pool.recycle(vector);
			userData.put("type", "shell");
			shellbody.setUserData(userData);
			mShell.add(shell);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(shell, shellbody, true, true));
			// Hole under the touch; z 1 keeps it behind bottles and bombs, and it is recycled
			// after 20 ticks of 0.4 s.
			NinjaSprite hole = hole_pool.obtainNinjaSprite(x, y);
			hole.setZIndex(1);
			mHoles.add(hole);
			sortChildren();
		} else {
			// Frame 6 and a short 18° kick for an empty gun.
			currentGun.getAnimatedGun().setCurrentTileIndex(6);
			SFXManager.playRevolverNull(1.0f, 0.5f);
			currentGun.getAnimatedGun().registerEntityModifier(new RotationModifier(0.1f, 18, 0));
			if (Notification != null)
				Notification.setVisible(true);
		}
	}

	/**
	 * Spins the type-0 cylinder during the reload and refills it when the spin ends. timeadd
	 * leaves 0.1 s for the final settle, so the total matches the reload time. Both end angles are
	 * multiples of 360, so the last step is a 14° kick back upright. isReloading itself is cleared
	 * by the update handler's timer, not here.
	 */
	private void RevolverAddBullet() {
		float timeadd = UserData.getInstance().getRevolverReloadingTime() - 0.1f;
		if (Notification != null) {
			if (Notification.isVisible()) {
				Notification.setVisible(false);
			}
			// Every reload while the hint exists moves the counter toward the limit of 5 checked
			// in createScene.
			UserData.getInstance().setOpenThisGameNumber(UserData.getInstance().getOpenThisGameNumber() + 1);
		}
		if (isSlowMotionActive) {
			// Half as long in slow motion. With timeadd 2.0 the turn is (int) 1.0 × 1080 + 720 =
			// 1800° in 1.0 s; the cast truncates, so timeadd 1.9 also gives 1800°.
			IEntityModifier RevolverAddBulletModifier = new SequenceEntityModifier(
					new RotationModifier(timeadd * 0.5f, 0, (int) (0.5f * timeadd) * 3 * 360 + 720),
					new RotationModifier(0.1f, 374, 360));
			IEntityModifier.IEntityModifierListener RevolverAddBulletListener = new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {

				}

				@Override
				public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
					// The refill happens only here, at the end of the spin.
					ShootBullet = 0;
					TouchAddBulletKa = false;
					currentGun.getAnimatedGun().setRotation(0);
					currentGun.getAnimatedGun().setCurrentTileIndex(ShootBullet);
				}
			};
			RevolverAddBulletModifier.addModifierListener(RevolverAddBulletListener);
			currentGun.getAnimatedGun().registerEntityModifier(RevolverAddBulletModifier);
		} else {
			// Normal speed: timeadd 2.0 gives (int) 2.0 × 1080 + 720 = 2880°, eight turns, in 2.0
			// s.
			IEntityModifier RevolverAddBulletModifier = new SequenceEntityModifier(new RotationModifier(timeadd, 0, (int) timeadd * 3 * 360 + 720),
					new RotationModifier(0.1f, 374, 360));
			IEntityModifier.IEntityModifierListener RevolverAddBulletListener = new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {

				}

				@Override
				public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
					ShootBullet = 0;
					TouchAddBulletKa = false;
					currentGun.getAnimatedGun().setRotation(0);
					currentGun.getAnimatedGun().setCurrentTileIndex(ShootBullet);
				}
			};
			RevolverAddBulletModifier.addModifierListener(RevolverAddBulletListener);
			currentGun.getAnimatedGun().registerEntityModifier(RevolverAddBulletModifier);

		}

	}

	/**
	 * Fires type 1 if a round remains: recoil tilt from −10° to −20° and back, the belt advances,
	 * the count updates, a case flies at (−2, 10) m/s and a hole is left at (x, y). Clearing
	 * modifiers and resetting to −10° first keeps rapid shots from stacking tilt.
	 */
	private void AKGunShoot(float x, float y) {
		if ((ShootBullet + 1) <= UserData.getInstance().getAKBullets()) {
			ShootBullet++;
			currentGun.getSpriteGun().clearEntityModifiers();
			currentGun.getSpriteGun().setRotation(-10f);
			currentGun.getSpriteGun().registerEntityModifier(
					new SequenceEntityModifier(new RotationModifier(0.3f, -10f, -20f, EaseElasticOut.getInstance()),
							new RotationModifier(0.2f, -20f, -10f, EaseStrongOut.getInstance()), new RotationModifier(0.01f, -10f, -10f)));

			AKBulletMove();
			// Rounds left are capacity minus rounds fired.
			shellText.setText((UserData.getInstance().getAKBullets() - ShootBullet) + "");
			SFXManager.playAKFire(1.0f, 0.5f);
			Sprite shell = shellak_pool.obtainNinjaSprite(currentGun.getSpriteGun().getX() + currentGunX + 30,
					currentGun.getSpriteGun().getY() + currentGunY + 25);
			userData = new HashMap<String, String>();
			Body shellbody = PhysicsFactory.createBoxBody(mPhysicsWorld, shell, BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
			shellbody.setAngularVelocity(-1);
			Vector2 vector = Vector2Pool.obtain(-2, 10);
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
			// Empty gun: the same recoil, the empty click and the hint.
			currentGun.getSpriteGun().clearEntityModifiers();
			currentGun.getSpriteGun().setRotation(-10f);
			currentGun.getSpriteGun().registerEntityModifier(
					new SequenceEntityModifier(new RotationModifier(0.3f, -10f, -20f, EaseElasticOut.getInstance()),
							new RotationModifier(0.2f, -20f, -10f, EaseStrongOut.getInstance()), new RotationModifier(0.01f, -10f, -10f)));

			SFXManager.playRevolverNull(1.0f, 0.5f);
			if (Notification != null)
				Notification.setVisible(true);
		}
	}

	/**
	 * Slides every belt round 16 px left in 0.1 s from where it is now and shows only indices
	 * ShootBullet to ShootBullet + 9. After the 3rd shot indices 3 to 12 show, so the visible ten
	 * move up by one per shot.
	 */
	private void AKBulletMove() {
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
	 * Starts a type-1 reload: resets the count and lays the belt out again. Round i is placed at
	 * x0 + 160 + 16i, where x0 = AKGunFirstShellX + 19, and slides 160 px left over the reload
	 * time, ending at x0 + 16i; 160 is ten rounds of 16 px. Only the first ten are shown, and slow
	 * motion halves the slide time.
	 */
	public void AKBulletsReloading() {
		float movetime = UserData.getInstance().getAKReloadingTime();
		SFXManager.playAKReload(1.0f, 0.5f);
		if (Notification != null) {
			if (Notification.isVisible()) {
				Notification.setVisible(false);
			}
			UserData.getInstance().setOpenThisGameNumber(UserData.getInstance().getOpenThisGameNumber() + 1);
		}
		// The count is reset now, at the start; shooting stays blocked by isReloading until the
		// timer ends.
		TouchAddBulletKa = false;
		ShootBullet = 0;
		float Ox = AKGunFirstShellX + 19;
		float Oy = AKGunFirstShellY + 23;
		for (int i = 0; i < mMoveShells.size(); i++) {

			mMoveShells.get(i).setPosition(Ox + 160, Oy);
			if (i >= 10) {
				mMoveShells.get(i).setVisible(false);
			} else {
				mMoveShells.get(i).setVisible(true);
			}
			mMoveShells.get(i).clearEntityModifiers();
			if (isSlowMotionActive) {
				mMoveShells.get(i).registerEntityModifier(new MoveModifier(movetime * 0.5f, mMoveShells.get(i).getX(), mMoveShells.get(i).getY(), mMoveShells.get(i).getX() - 160, mMoveShells
						.get(i).getY()));
			} else {

				mMoveShells.get(i).registerEntityModifier(
						new MoveModifier(movetime, mMoveShells.get(i).getX(), mMoveShells.get(i).getY(), mMoveShells.get(i).getX() - 160, mMoveShells.get(i).getY()));
			}
			Ox += 16;
		}
	}

	/**
	 * Fires type 2 if a round remains: kicks the sprite 15 px left and back, advances the belt,
	 * updates the count, ejects a case at (−2, 10) m/s and leaves a hole at (x, y). Snapping to
	 * GunSpriteX/Y first means a shot during a kick starts from rest.
	 */
	private void MachineGunShoot(float x, float y) {
		if ((ShootBullet + 1) <= UserData.getInstance().getMachineBullets()) {
			ShootBullet++;
			currentGun.getSpriteGun().clearEntityModifiers();
			currentGun.getSpriteGun().setPosition(GunSpriteX, GunSpriteY);
			currentGun.getSpriteGun().registerEntityModifier(
					new SequenceEntityModifier(

					new MoveModifier(0.3f, currentGun.getSpriteGun().getX(), currentGun.getSpriteGun().getY(), currentGun.getSpriteGun().getX() - 15,
							currentGun.getSpriteGun().getY(), EaseElasticOut.getInstance()),
							new MoveModifier(0.2f, currentGun.getSpriteGun().getX() - 15, currentGun.getSpriteGun().getY(), currentGun.getSpriteGun().getX(), currentGun
									.getSpriteGun().getY(), EaseStrongOut.getInstance()), new MoveModifier(0.01f, GunSpriteX, GunSpriteY, GunSpriteX, GunSpriteY)));
			MachineBulletMove();
			shellText.setText((UserData.getInstance().getMachineBullets() - ShootBullet) + "");
			SFXManager.playMachineFire(1.0f, 0.5f);
			// The case starts at the gun origin plus offset, 15 px higher.
			Sprite shell = shellmachine_pool.obtainNinjaSprite(currentGun.getSpriteGun().getX() + currentGunX, currentGun.getSpriteGun().getY() + currentGunY + 15);
			userData = new HashMap<String, String>();
			Body shellbody = PhysicsFactory.createBoxBody(mPhysicsWorld, shell, BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
			shellbody.setAngularVelocity(-1);
			Vector2 vector = Vector2Pool.obtain(-2, 10);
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
			// Empty gun: the same kick, the empty click and the hint.
			currentGun.getSpriteGun().clearEntityModifiers();
			currentGun.getSpriteGun().setPosition(GunSpriteX, GunSpriteY);
			currentGun.getSpriteGun().registerEntityModifier(
					new SequenceEntityModifier(

					new MoveModifier(0.3f, currentGun.getSpriteGun().getX(), currentGun.getSpriteGun().getY(), currentGun.getSpriteGun().getX() - 15,
							currentGun.getSpriteGun().getY(), EaseElasticOut.getInstance()),
							new MoveModifier(0.2f, currentGun.getSpriteGun().getX() - 15, currentGun.getSpriteGun().getY(), currentGun.getSpriteGun().getX(), currentGun
									.getSpriteGun().getY(), EaseStrongOut.getInstance()), new MoveModifier(0.01f, GunSpriteX, GunSpriteY, GunSpriteX, GunSpriteY)));

			SFXManager.playRevolverNull(1.0f, 0.5f);
			if (Notification != null)
				Notification.setVisible(true);
		}
	}

	/**
	 * Same belt step as AKBulletMove: 16 px left per shot, with indices ShootBullet to ShootBullet
	 * + 9 shown.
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
	 * Type-2 reload, laid out exactly as AKBulletsReloading but with this gun's reload time: round
	 * i slides from x0 + 160 + 16i to x0 + 16i.
	 */
	public void MachineBulletsReloading() {
		float movetime = UserData.getInstance().getMachineReloadingTime();
		SFXManager.playMachineReload(1.0f, 0.5f);
		if (Notification != null) {
			if (Notification.isVisible()) {
				Notification.setVisible(false);
			}
			UserData.getInstance().setOpenThisGameNumber(UserData.getInstance().getOpenThisGameNumber() + 1);
		}
		TouchAddBulletKa = false;
		ShootBullet = 0;
		float Ox = AKGunFirstShellX + 19;
		float Oy = AKGunFirstShellY + 23;
		for (int i = 0; i < mMoveShells.size(); i++) {

			mMoveShells.get(i).setPosition(Ox + 160, Oy);
			if (i >= 10) {
				mMoveShells.get(i).setVisible(false);
			} else {
				mMoveShells.get(i).setVisible(true);
			}
			mMoveShells.get(i).clearEntityModifiers();
			if (isSlowMotionActive) {
				mMoveShells.get(i).registerEntityModifier(new MoveModifier(movetime * 0.5f, mMoveShells.get(i).getX(), mMoveShells.get(i).getY(), mMoveShells.get(i).getX() - 160, mMoveShells
						.get(i).getY()));
			} else {

				mMoveShells.get(i).registerEntityModifier(
						new MoveModifier(movetime, mMoveShells.get(i).getX(), mMoveShells.get(i).getY(), mMoveShells.get(i).getX() - 160, mMoveShells.get(i).getY()));
			}
			Ox += 16;
		}
	}

	/**
	 * Creates fresh lists and pools for the round, each pool tied to this scene. The pools are
	 * static, so a new round replaces those of the last one.
	 */
	private void InitParts() {
		mNinjaSprite = new ArrayList<NinjaSprite>();
		mSubSpritea = new ArrayList<NinjaSprite>();
		mSubSpriteb = new ArrayList<NinjaSprite>();
		mShell = new ArrayList<Sprite>();
		mHearts = new ArrayList<Sprite>();
		mMoveShells = new ArrayList<Sprite>();
		mBombSprite = new ArrayList<NinjaSprite>();
		mHoles = new ArrayList<NinjaSprite>();
		ninjaObject1Pool = new NinjaObject1Pool(resourceManager.Bottle1TextureRegion, ClassicGameScene.this);
		ninjaObject2Pool = new NinjaObject1Pool(resourceManager.Bottle2TextureRegion, ClassicGameScene.this);
		ninjaObject3Pool = new NinjaObject1Pool(resourceManager.Bottle3TextureRegion, ClassicGameScene.this);
		ninjaObject4Pool = new NinjaObject1Pool(resourceManager.Bottle4TextureRegion, ClassicGameScene.this);
		ninjaObject5Pool = new NinjaObject1Pool(resourceManager.Bottle5TextureRegion, ClassicGameScene.this);
		ninjaObject6Pool = new NinjaObject1Pool(resourceManager.Bottle6TextureRegion, ClassicGameScene.this);
		ninjaObject7Pool = new NinjaObject1Pool(resourceManager.Bottle7TextureRegion, ClassicGameScene.this);
		ninjaObject8Pool = new NinjaObject1Pool(resourceManager.Bottle8TextureRegion, ClassicGameScene.this);
		// Subobject
		NINJASUBOBJECT1a_POOL = new NinjaObject1Pool(resourceManager.Bottle1subaTextureRegion, ClassicGameScene.this);
		NINJASUBOBJECT2a_POOL = new NinjaObject1Pool(resourceManager.Bottle2subaTextureRegion, ClassicGameScene.this);
		NINJASUBOBJECT3a_POOL = new NinjaObject1Pool(resourceManager.Bottle3subaTextureRegion, ClassicGameScene.this);
		NINJASUBOBJECT4a_POOL = new NinjaObject1Pool(resourceManager.Bottle4subaTextureRegion, ClassicGameScene.this);
		NINJASUBOBJECT5a_POOL = new NinjaObject1Pool(resourceManager.Bottle5subaTextureRegion, ClassicGameScene.this);
		NINJASUBOBJECT6a_POOL = new NinjaObject1Pool(resourceManager.Bottle6subaTextureRegion, ClassicGameScene.this);
		NINJASUBOBJECT7a_POOL = new NinjaObject1Pool(resourceManager.Bottle7subaTextureRegion, ClassicGameScene.this);
		NINJASUBOBJECT8a_POOL = new NinjaObject1Pool(resourceManager.Bottle8subaTextureRegion, ClassicGameScene.this);
		NINJASUBOBJECT1b_POOL = new NinjaObject1Pool(resourceManager.Bottle1subbTextureRegion, ClassicGameScene.this);
		NINJASUBOBJECT2b_POOL = new NinjaObject1Pool(resourceManager.Bottle2subbTextureRegion, ClassicGameScene.this);
		NINJASUBOBJECT3b_POOL = new NinjaObject1Pool(resourceManager.Bottle3subbTextureRegion, ClassicGameScene.this);
		NINJASUBOBJECT4b_POOL = new NinjaObject1Pool(resourceManager.Bottle4subbTextureRegion, ClassicGameScene.this);
		NINJASUBOBJECT5b_POOL = new NinjaObject1Pool(resourceManager.Bottle5subbTextureRegion, ClassicGameScene.this);
		NINJASUBOBJECT6b_POOL = new NinjaObject1Pool(resourceManager.Bottle6subbTextureRegion, ClassicGameScene.this);
		NINJASUBOBJECT7b_POOL = new NinjaObject1Pool(resourceManager.Bottle7subbTextureRegion, ClassicGameScene.this);
		NINJASUBOBJECT8b_POOL = new NinjaObject1Pool(resourceManager.Bottle8subbTextureRegion, ClassicGameScene.this);
		// shell
		shell_pool = new ShellPool(resourceManager.revolverShellTextureRegion, ClassicGameScene.this);
		// Cases for types 0 and 1 share one texture but have separate pools, matching the choice
		// in updateShellSprite.
		shellak_pool = new ShellPool(resourceManager.revolverShellTextureRegion, ClassicGameScene.this);
		shellmachine_pool = new ShellPool(resourceManager.MachineShellTextureRegion, ClassicGameScene.this);
		// bomb
		BOMB1_POOL = new BombObject1Pool(resourceManager.Bomb1TextureRegion, ClassicGameScene.this);
		BOMBBANG_POOL = new NinjaObject1Pool(resourceManager.BombAnimatedTextureRegion, ClassicGameScene.this);
		BOMB2_POOL = new BombObject1Pool(resourceManager.Bomb2TextureRegion, ClassicGameScene.this);
		BOMB3_POOL = new BombObject1Pool(resourceManager.Bomb3TextureRegion, ClassicGameScene.this);

		hole_pool = new NinjaObject1Pool(resourceManager.HoleTextureRegion, ClassicGameScene.this);
	}

	/**
	 * Countdown: Ready waits 0.5 s, slides in from x −250 to 400 in 0.7 s, stays 0.4 s and leaves
	 * in 0.01 s, 1.61 s in all. Go waits those 1.61 s, appears at (400, 240), grows from 0.4 to
	 * 1.5 over 0.8 s while fading out in 0.5 s, then leaves. At about 2.43 s play starts and the
	 * right launcher fires at once.
	 */
	private void BeginGame() {
		Sprite ReadyIcon = new Sprite(-250, 240, resourceManager.ReadyTextureRegion, vbom);
		ReadyIcon.setZIndex(999);
		attachChild(ReadyIcon);
		IEntityModifier ReadyModifier = new SequenceEntityModifier(new DelayModifier(0.5f), new MoveModifier(0.7f, -250, 240, 400, 240, EaseStrongOut.getInstance()), new DelayModifier(0.4f),
				new MoveModifier(0.01f, 1000, -100, 1000, -100));

		ReadyIcon.registerEntityModifier(ReadyModifier);
		Sprite GoIcon = new Sprite(1000, -100, resourceManager.GoTextureRegion, vbom);
		GoIcon.setZIndex(999);
		attachChild(GoIcon);
		IEntityModifier GoModifier = new SequenceEntityModifier(new DelayModifier(1.61f), new MoveModifier(0.01f, 400, 240, 400, 240), new ParallelEntityModifier(new ScaleModifier(0.8f, 0.4f,
				1.5f, EaseStrongOut.getInstance()), new AlphaModifier(0.5f, 1.0f, 0f)), new MoveModifier(0.01f, 1000, -100, 1000, -100));
		IEntityModifier.IEntityModifierListener GoListener = new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {

			}

			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
				isStart = true;
				launchObjectFromSecondLauncher();
			}
		};
		GoModifier.addModifierListener(GoListener);
		GoIcon.registerEntityModifier(GoModifier);
	}

	/**
	 * Each slot has two sprites at one spot: heartN with the empty texture, hidden, and heartlostN
	 * with the full one, shown. Losing a heart reveals the empty one and animates the full one
	 * away.
	 */
	private void InitHearts() {
		heart1 = new Sprite(445, 430, resourceManager.HeartEmptyTextureRegion, vbom);
		heart1.setVisible(false);
		mHearts.add(heart1);
		mHud.attachChild(heart1);
		heartlost1 = new Sprite(445, 430, resourceManager.HeartTextureRegion, vbom);
		mHud.attachChild(heartlost1);
		heart2 = new Sprite(520, 430, resourceManager.HeartEmptyTextureRegion, vbom);
		heart2.setVisible(false);
		mHearts.add(heart2);
		mHud.attachChild(heart2);
		heartlost2 = new Sprite(520, 430, resourceManager.HeartTextureRegion, vbom);
		mHud.attachChild(heartlost2);
		heart3 = new Sprite(595, 430, resourceManager.HeartEmptyTextureRegion, vbom);
		heart3.setVisible(false);
		mHearts.add(heart3);
		mHud.attachChild(heart3);
		heartlost3 = new Sprite(595, 430, resourceManager.HeartTextureRegion, vbom);
		mHud.attachChild(heartlost3);
		// Three sprites were added, so play starts with 3.
		currentheart = mHearts.size();
	}

	/**
	 * Takes the count left after a loss: 2 clears the third slot, 1 the second, 0 the first. The
	 * full heart rises 130 px, spins 1080° and fades over 1.2 s, then is parked far away. Callers
	 * decrement only from a non-zero count, so the value is 0 to 2.
	 */
	public void heartdown(int currentheart) {
		// Stages 0 to 3 get stage-0 intervals (6 is at most 8); stage 4 gets stage 2 (30 lies
		// between 20 and 45).
		if (speedType <= 3) {
			UpdateSpeed(6f);
		} else {
			UpdateSpeed(30);
		}
		if (currentheart == 2) {
			heart3.setVisible(true);
			float xx = heartlost3.getX();
			float yy = heartlost3.getY();
			heartlost3.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(1.2f, xx, yy, xx, yy - 130), new RotationModifier(1.2f, 0, 1080),
					new AlphaModifier(1.2f, 1f, 0f)), new MoveModifier(0.01f, 10000, 10000, 10000, 10000)));
		}
		if (currentheart == 1) {
			heart2.setVisible(true);
			float xx = heartlost2.getX();
			float yy = heartlost2.getY();
			heartlost2.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(1.2f, xx, yy, xx, yy - 130), new RotationModifier(1.2f, 0, 1080),
					new AlphaModifier(1.2f, 1f, 0f)), new MoveModifier(0.01f, 10000, 10000, 10000, 10000)));
		}
		if (currentheart == 0) {
			heart1.setVisible(true);
			float xx = heartlost1.getX();
			float yy = heartlost1.getY();
			// The last heart ends the round 1.2 s later, when its animation finishes.
			IEntityModifier NoHeartModifier = new SequenceEntityModifier(new ParallelEntityModifier(new MoveModifier(1.2f, xx, yy, xx, yy - 130), new RotationModifier(1.2f, 0, 1080),
					new AlphaModifier(1.2f, 1f, 0f)), new MoveModifier(0.01f, 10000, 10000, 10000, 10000));
			IEntityModifier.IEntityModifierListener NoHeartListener = new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {

				}

				@Override
				public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
					GameOver();
					isStart = false;
				}
			};
			NoHeartModifier.addModifierListener(NoHeartListener);
			heartlost1.registerEntityModifier(NoHeartModifier);

		}
	}

	/**
	 * Queued every 0.4 s. A bottle overlapping gametype1life that was never cut is marked cut, so
	 * it costs one heart only, and is moved to (3.125, −6.25) m, that is (100, −200) px, from
	 * where it falls past the recycling line.
	 */
	private void NinjaSpriteDown() {
		engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < mNinjaSprite.size(); i++) {
					if (mNinjaSprite.get(i).collidesWith(gametype1life)) {
						if (!mNinjaSprite.get(i).getCut()) {
							mNinjaSprite.get(i).markCut();
							NinjaSprite sprite = mNinjaSprite.get(i);
							PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(sprite);
							Vector2 offPosition = Vector2Pool.obtain(3.125f, -6.25f);
							facePhysicsConnector.getBody().setTransform(offPosition, 0);
							Vector2Pool.recycle(offPosition);
							if (currentheart != 0) {
								currentheart -= 1;
								heartdown(currentheart);
							}
						}
					}
				}
			}
		});

	}

	/**
	 * Like addNinjaSprite but for bombs 1 to 3: circle body, z 911, faster spin of −2, no bullet
	 * mode, and added to mBombSprite. Types outside 1 to 3 take a type-1 bomb.
	 */
	private void addBombSprite(float x, float y, int type, int speedx, int speedy) {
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
		ninjaobject.setZIndex(911);
		this.sortChildren();
		Body ninjabody = PhysicsFactory.createCircleBody(mPhysicsWorld, ninjaobject, BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
		ninjabody.setAngularVelocity(-2);
		// Pixels to metres as in addNinjaSprite; the speed is given in m/s.
		Vector2 bodyPosition = Vector2Pool.obtain(x / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, y / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
		ninjabody.setTransform(bodyPosition, 0);
		Vector2Pool.recycle(bodyPosition);
		Vector2 vector = Vector2Pool.obtain(speedx, speedy);
		ninjabody.setLinearVelocity(vector);
		Vector2Pool.recycle(vector);
		userData.put("type", "object");
		ninjabody.setUserData(userData);
		registerTouchArea(ninjaobject);
		mBombSprite.add(ninjaobject);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ninjaobject, ninjabody, true, true));
	}

	/**
	 * Queued: bombs below −700 px that still have a connector lose it and their body, leave the
	 * touch areas and the list, and go back to their pool.
	 */
	private void updateBombSprite() {
		engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < mBombSprite.size(); i++) {
					if (mBombSprite.get(i).getY() < (-700)) {
						NinjaSprite sprite = mBombSprite.get(i);
						PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(sprite);
						switch (sprite.getType()) {
						case 1:
							userData = (HashMap<String, String>) sprite.getUserData();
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
						default:
							break;
						}
					}
				}
			}
		});
	}

	/**
	 * Maps seconds of play to a stage and its three launch intervals: stage 0 up to 8 s (6, 3.76,
	 * 100), 1 up to 20 s (2.37, 3.83, 100), 2 up to 45 s (1.87, 2.96, 100), 3 up to 80 s (1.667,
	 * 2.86, 5.57), 4 beyond (1.467, 2.76, 4.27). Exactly 8 s is still stage 0. Intervals are
	 * written only on a change of stage, so values set by bombs last until then.
	 */
	private void UpdateSpeed(float timego) {
		if (timego <= speed1) {
			if (speedType != 0) {
				speedType = 0;
				mFirstLauncherInterval = 6;
				mSecondLauncherInterval = 3.76f;
				mThirdLauncherInterval = 100;
			}
		} else if (timego > speed1 && timego <= speed2) {
			if (speedType != 1) {
				speedType = 1;
				mFirstLauncherInterval = 2.37f;
				mSecondLauncherInterval = 3.83f;
				mThirdLauncherInterval = 100;
			}
		} else if (timego > speed2 && timego <= speed3) {
			if (speedType != 2) {
				speedType = 2;
				mFirstLauncherInterval = 1.87f;
				mSecondLauncherInterval = 2.96f;
				mThirdLauncherInterval = 100;
			}
		} else if (timego > speed3 && timego <= speed4) {
			if (speedType != 3) {
				speedType = 3;
				mFirstLauncherInterval = 1.667f;
				mSecondLauncherInterval = 2.86f;
				mThirdLauncherInterval = 5.57f;
			}
		} else if (timego > speed4) {
			if (speedType != 4) {
				speedType = 4;
				mFirstLauncherInterval = 1.467f;
				mSecondLauncherInterval = 2.76f;
				mThirdLauncherInterval = 4.27f;
			}
		}
	}

	/**
	 * Builds the pause menu: a tiny transparent rectangle parked far off screen holding restart,
	 * main-menu and resume buttons at x −80, 0 and 80. The buttons are HUD touch areas, so they
	 * answer while the scene is frozen.
	 */
	private void createMenu() {
		menuR = new Rectangle(10000, -10000, 3, 3, vbom);
		menuR.setAlpha(0);
		mHud.attachChild(menuR);

		Sprite resetp = new Sprite(-80, 0, resourceManager.mResetButtonTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent sceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (sceneTouchEvent.isActionDown()) {
					setScale(1.1f);
				}
				if (sceneTouchEvent.isActionUp()) {
					setScale(1.0f);
					ResourceManager.getInstance().activity.hideBannerAds();
					SFXManager.playClick(1.0f, 0.5f);
					// Restart loads a new round of this scene.
					SceneManager.getInstance().loadClassicGameScene(engine);
				}
				return true;
			}
		};
		menuR.attachChild(resetp);
		Sprite backR = new Sprite(0, 0, resourceManager.mExitButtonTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent sceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (sceneTouchEvent.isActionDown()) {
					setScale(1.1f);
				}
				if (sceneTouchEvent.isActionUp()) {
					setScale(1.0f);
					ResourceManager.getInstance().activity.hideBannerAds();
					SFXManager.playClick(1.0f, 0.5f);
					SceneManager.getInstance().createMenuFromGameScene(engine);
				}
				return true;

			}

		};
		menuR.attachChild(backR);

		Sprite goOn = new Sprite(80, 0, resourceManager.mNextTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent sceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (sceneTouchEvent.isActionDown()) {
					setScale(1.1f);
				}
				if (sceneTouchEvent.isActionUp()) {
					setScale(1.0f);
					// Hides the menu and unfreezes the scene; isStart then lets the loop run
					// again.
					HideMenu();
					ResourceManager.getInstance().activity.hideBannerAds();
					SFXManager.playClick(1.0f, 0.5f);
					isStart = true;
				}
				return true;
			}
		};
		menuR.attachChild(goOn);
		mHud.registerTouchArea(resetp);
		mHud.registerTouchArea(backR);
		mHud.registerTouchArea(goOn);

		resetp.setVisible(true);
		backR.setVisible(true);
		goOn.setVisible(true);
	}

	/**
	 * Moves the menu to the centre and freezes the scene's updates: physics, the game loop and the
	 * scene's modifiers stop until HideMenu.
	 */
	private void showMenu() {
		menuR.setPosition(400, 240);
		setIgnoreUpdate(true);
	}

	private void HideMenu() {
		menuR.setPosition(10000, -10000);
		setIgnoreUpdate(false);
	}

	/**
	 * Adds to the score and shows it on the HUD.
	 */
	private void EditScore(int editvalue) {
		scoreget = scoreget + editvalue;
		scoregetShow.setText(scoreget + "");
	}

	/**
	 * Set by GameOver; blocks the pause button and the back key afterwards.
	 */
	private boolean isOver;

	/**
	 * Saves a new best score if beaten, shows the card and, 3 times in 14 on average, shows an
	 * interstitial after 0.8 s; otherwise it shows the banner. The timer removes itself once it
	 * fires.
	 */
	private void GameOver() {
		isOver = true;
		if (scoreget > UserData.getInstance().getClassicHighScore()) {
			UserData.getInstance().setClassicHighScore(scoreget);
			highScore = scoreget;
		} else {
			highScore = UserData.getInstance().getClassicHighScore();
		}
		showScoreCardboard();
		if (mRandom.nextInt(14) < 3) {
			resourceManager.engine.registerUpdateHandler(new TimerHandler(0.8f, new ITimerCallback() {
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
					ResourceManager.getInstance().activity.showInterstitialAds();
					resourceManager.engine.unregisterUpdateHandler(pTimerHandler);

				}
			}));
		} else {
			ResourceManager.getInstance().activity.showBannerAds();
		}

	}

	/**
	 * Pooled "+N" popups. Each attach resets the look and gives a random tilt of ±15°. Every frame
	 * lowers alpha and scale by the elapsed seconds and shrinks the tilt by the same fraction; at
	 * alpha 0.1, 0.9 s after 1.0 when scale has reached 0.6, it hides and queues detach and
	 * recycle.
	 */
	GenericPool<Text> MoneyTextPool = new GenericPool<Text>() {
		@Override
		protected Text onAllocatePoolItem() {
			// Parked off screen with room for 20 characters.
			return new Text(1000, -1000, resourceManager.font, "", 20, vbom) {
				Text thisText = this;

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
					setAlpha(getAlpha() - pSecondsElapsed / 1f);
					setScale(getScaleX() - pSecondsElapsed);
					setRotation(getRotation() - getRotation() * pSecondsElapsed * 1f);
					if (getAlpha() <= 0.1f) {
						setVisible(false);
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
	 * Attaching the popup to pEntity runs its onAttached reset; as a child of the scene it slows
	 * down in slow motion.
	 */
	public void addMoneyToMoneyBag(IEntity pEntity, final float x, final float y, final int pMoney) {
		final Text MoneyPopup = (Text) MoneyTextPool.obtainPoolItem();
		MoneyPopup.setText("+" + pMoney);
		MoneyPopup.setPosition(x, y);
		pEntity.attachChild(MoneyPopup);
	}

	/**
	 * Same life as the money popups but ends by scale: from 1.5 down to 0.1 takes 1.4 s.
	 */
	GenericPool<Sprite> TimeMinusPool = new GenericPool<Sprite>() {
		@Override
		protected Sprite onAllocatePoolItem() {
			return new Sprite(1000, -1000, resourceManager.TimeMinusTextureRegion, vbom) {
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
					setScale(getScaleX() - pSecondsElapsed);
					setRotation(getRotation() - getRotation() * pSecondsElapsed * 1f);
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
	 * Shown where a type-1 bomb was cut.
	 */
	public void addTimeToBomb(IEntity pEntity, final float x, final float y) {
		Sprite timeMinus = TimeMinusPool.obtainPoolItem();
		timeMinus.setPosition(x, y);
		pEntity.attachChild(timeMinus);
	}

	/**
	 * Same as TimeMinusPool with the ice image, for type-2 bombs.
	 */
	GenericPool<Sprite> IcePool = new GenericPool<Sprite>() {
		@Override
		protected Sprite onAllocatePoolItem() {
			return new Sprite(1000, -1000, resourceManager.IceShowTextureRegion, vbom) {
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
					setScale(getScaleX() - pSecondsElapsed);
					setRotation(getRotation() - getRotation() * pSecondsElapsed * 1f);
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

	public void addIceToBomb(IEntity pEntity, final float x, final float y) {
		Sprite iceshow = IcePool.obtainPoolItem();
		iceshow.setPosition(x, y);
		pEntity.attachChild(iceshow);
	}

	/**
	 * Hint shown when a shot is tried with no rounds and hidden by a reload. It turns about its
	 * left-middle point, is tilted −10°, and bobs 10 px left and back every 0.6 s forever.
	 */
	private void AddNotification() {
		Notification = new Sprite(150, 200, resourceManager.NotificationTextureRegion, vbom);
		Notification.setRotationCenter(0, 0.5f);
		Notification.setRotation(-10);
		mHud.attachChild(Notification);
		Notification.setVisible(false);
		IEntityModifier NotificationModifier = new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(0.3f, 150, 200, 140, 200, EaseStrongOut.getInstance()),
				new MoveModifier(0.3f, 140, 200, 150, 200, EaseQuadOut.getInstance())));
		IEntityModifier.IEntityModifierListener NotificationListener = new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {

			}

			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {

			}
		};
		NotificationModifier.addModifierListener(NotificationListener);
		Notification.registerEntityModifier(NotificationModifier);
	}

	/**
	 * Loads chapter 1, level 1 from the assets, moves every tile layer onto this scene at z 8, and
	 * hands each object to Entities.addEntity with its bounds and properties. An object's type is
	 * the first property of its group unless its own "type" property overrides it.
	 */
	private void LoadTMX() {
		// code to load a tmx from assets
		mChapter = 1;
		mLevel = 1;
		try {
			final TMXLoader tmxLoader = new TMXLoader(resourceManager.context, resourceManager.engine.getTextureManager(), TextureOptions.BILINEAR_PREMULTIPLYALPHA,
					resourceManager.engine.getVertexBufferObjectManager());
			mTMXTiledMap = tmxLoader.loadFromAsset("tmx/Chapter" + mChapter + "/Level" + mLevel + ".tmx");
		} catch (final TMXLoadException tmxle) {
		}
		// loading layers
		float width = 0;
		float height = 0;

		for (final TMXLayer tmxLayer : mTMXTiledMap.getTMXLayers()) {
			// Size of the first layer.
			if (width == 0 && height == 0) {
				width = tmxLayer.getWidth();
				height = tmxLayer.getHeight();
			}
			// Detached from the map first, since an entity has only one parent.
			tmxLayer.detachSelf();
			attachChild(tmxLayer);
			tmxLayer.setZIndex(8);
		}

		for (TMXObjectGroup group : mTMXTiledMap.getTMXObjectGroups()) {
			for (TMXObject object : group.getTMXObjects()) {
				String type = "";
				if (group.getTMXObjectGroupProperties().size() > 0)
					type = group.getTMXObjectGroupProperties().get(0).getValue();

				HashMap<String, String> properties = new HashMap<String, String>();
				int size = object.getTMXObjectProperties().size();
				for (int i = 0; i < size; i++) {
					properties.put(object.getTMXObjectProperties().get(i).getName(), object.getTMXObjectProperties().get(i).getValue());
				}

				if (properties.containsKey("type"))
					type = properties.get("type");

				Entities.addEntity(resourceManager.activity, this, object.getX(), object.getY(), object.getWidth(), object.getHeight(), type, properties);
			}
		}

	}

}
