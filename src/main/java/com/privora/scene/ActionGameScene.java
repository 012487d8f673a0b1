/*
 * Runs one timed round in which launchers throw bottles and bombs through a Box2D world, taps on
 * them score points or set off bomb effects, and touch releases fire the equipped gun until its
 * clip is spent and must be reloaded by dragging the clip sprite. createScene builds everything in
 * a fixed order: lists and pools, the physics world, the gun, the reload bar, the HUD, the score
 * card and the Ready/Go intro. It then registers one update handler that, while isStart is true,
 * drives the round clock, the difficulty stages, the three launch timers, reload progress and
 * periodic cleanup. Bodies are created, split and destroyed inside runOnUpdateThread runnables,
 * and sprite lists are kept in step with their bodies. The static isSlowMotionActive flag, raised
 * by the ice bomb, halves the scene's elapsed time, which slows physics, timers and the clock
 * together. When the clock runs out, GameOver saves the high score and the score card counts the
 * score over into gold.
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
 * Acts as its own area and scene touch listener: onAreaTouched hits bottles and bombs on a press,
 * and onSceneTouchEvent fires or starts a reload on a release. Both listeners are attached near
 * the end of createScene, after every list they read has been built.
 */
public class ActionGameScene extends BaseScene implements IOnAreaTouchListener,IOnSceneTouchListener{
    public HUD mHud;
    public static final boolean DEBUG=false;
    /**
     * Bombs in play, tested against the touched area in onAreaTouched. Bombs have no entry in
     * mBodies; updateBombSprite finds their bodies through the physics connector and reclaims them
     * once they fall below y -700.
     */
    public ArrayList<NinjaSprite> mBombSprite;
    /**
     * Registered as an update handler on this scene, so it is slowed with the scene in slow motion
     * and frozen when showMenu sets the scene to ignore updates.
     */
    public FixedStepPhysicsWorld mPhysicsWorld;
    /**
     * Seconds of scene time between launches for each launcher. UpdateSpeed rewrites all three
     * when the difficulty stage changes, and the ice and rush bombs override the first two for a
     * while.
     */
    private float mFirstLauncherInterval;
    private float mSecondLauncherInterval;
    private float mThirdLauncherInterval;
    /**
     * Per-launcher accumulators that the update handler grows each frame and resets to zero when a
     * launch fires; any overshoot past the interval is dropped.
     */
    private float mLaunchFirstNinjaTimeElapsed;
    private float mLaunchSecondNinjaTimeElapsed;
    private float mLaunchThirdNinjaTimeElapsed;
    /**
     * Shared helpers, used here for distances in launchBomb and for rounding reload times on the
     * score card.
     */
    public static GameTools gameTools=new GameTools();
    public static GunInitial gunInitial=new GunInitial();
    public static final FixtureDef OBJECTBOMB_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0f, 0f, 0f);
    /**
     * Arguments are density, elasticity, friction, sensor flag, category bits, mask bits and group
     * index. Box2D lets two fixtures touch only when each one's mask shares a bit with the other's
     * category; here 32 AND 128 is 0, so bottles, halves, shells and bombs, which all use this
     * definition, pass through one another. They would collide only with fixtures whose category
     * includes bit 32 and whose mask includes bit 128.
     */
    public static final FixtureDef OBJECT_NINJA_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0.9f, 0.5f, false,
            (short) 128, (short) 32, (short) 0);
    /**
     * Same filter as the definition above; only the density differs, at 3.5 instead of 1.
     */
    public static final FixtureDef OBJECT_NINJASub_FIXTURE_DEF = PhysicsFactory.createFixtureDef(3.5f, 0.9f, 0.5f, false,
            (short) 128, (short) 32, (short) 0);
    /**
     * Scene-time accumulator that triggers the three cleanup passes every 2 seconds.
     */
    private float mCleanupTimeElapsed;
    /**
     * Gates the round logic in the update handler and every shot and hit. BeginGame sets it when
     * the Go intro ends; pausing, the back key and GameOver clear it.
     */
    private boolean isStart=false;
    private int mLevel=0;
    private int mChapter=0;
    /**
     * Shots fired since the last reload. Each shoot method checks it against the gun's capacity
     * before firing, and each reload method sets it back to 0.
     */
    private int ShootBullet=0;
    /**
     * Set when a reload starts and cleared by the update handler once reloadingElapsed passes the
     * gun's reload time. While it is set, no shot, hit or further reload is accepted.
     */
    private boolean isReloading=false;
    public Random mRandom = new Random();
    /**
     * Whole bottles still in play; each index matches the same index in mBodies.
     */
    private ArrayList<NinjaSprite> mNinjaSprite;
    /**
     * Upper and lower halves produced when a bottle breaks. They carry no touch area and leave
     * only through updateNinjaSprite.
     */
    private ArrayList<NinjaSprite> mSubSpritea;
    private ArrayList<NinjaSprite> mSubSpriteb;
    /**
     * Ejected casings with physics bodies; each is recycled into the shell pool of the current gun
     * type.
     */
    private ArrayList<Sprite> mShell;
    /**
     * The clip strip shown beside the AK and machine guns, taken from the gun object. For the
     * revolver it stays the empty list made in InitParts.
     */
    private ArrayList<Sprite> mMoveShells;
    /**
     * Bullet-hole sprites aged by the 0.4 second tick in the update handler.
     */
    private ArrayList<NinjaSprite> mHoles;
    private ArrayList<Body> mBodies;
    /**
     * Per-type bottle pools, static but rebuilt by InitParts on every createScene, so each round
     * uses pools made for its own scene.
     */
    private static NinjaObject1Pool ninjaObject1Pool;
	private static NinjaObject1Pool ninjaObject2Pool;
	private static NinjaObject1Pool ninjaObject3Pool;
	private static NinjaObject1Pool ninjaObject4Pool;
	private static NinjaObject1Pool ninjaObject5Pool;
	private static NinjaObject1Pool ninjaObject6Pool;
	private static NinjaObject1Pool ninjaObject7Pool;
	private static NinjaObject1Pool ninjaObject8Pool;
	private NinjaObject1Pool hole_pool;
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
	 * Pool for the explosion animation played by Animated_bombbomb.
	 */
	private static NinjaObject1Pool BOMBBANG_POOL;
	private static BombObject1Pool BOMB1_POOL;
	private static BombObject1Pool BOMB2_POOL;
	private static BombObject1Pool BOMB3_POOL;
	
	/**
	 * One casing pool per gun type; updateShellSprite picks the same pool by currentGunType that
	 * the shoot method used.
	 */
	private static ShellPool shell_pool;
    private static ShellPool shellak_pool;
    private static ShellPool shellmachine_pool;

	/**
	 * Scene-time accumulator for the 0.4 second bullet-hole tick.
	 */
	private float mDownTime;
	/**
	 * Set while the player drags the clip sprite, so the following release starts a reload in
	 * onSceneTouchEvent instead of firing. Every reload method clears it.
	 */
	private boolean TouchAddBulletKa=false;
	
    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
      if(isSlowMotionActive){
          super.onManagedUpdate(pSecondsElapsed*0.5f);
      }else{
          super.onManagedUpdate(pSecondsElapsed);
      }

    }
	
	/**
	 * The order matters: InitParts must run first because the pools and lists are used by the gun,
	 * HUD and launch code, and CreateHud must run before InitTime, initScoreCard and the shell
	 * text, which attach to mHud.
	 */
	@Override
	public void createScene() {
        ResourceManager.getInstance().activity.loadInterstitialAds();
        ResourceManager.getInstance().activity.hideBannerAds();
        // Builds the lists and pools before anything can launch or shoot.
        InitParts();
        // Resets the static slow-motion flag, which would otherwise carry over from an earlier
        // round.
        isSlowMotionActive=false;
        // UserData is initialised here before any of its weapon, bullet or score values are read
        // below.
        UserData.getInstance().init(resourceManager.context);
        Sprite Background = new Sprite(400, 240,
                this.resourceManager.BackgroundTextureRegion, this.vbom);
        SpriteBackground spBG=new SpriteBackground(Background);
        this.setBackgroundEnabled(true);
        this.setBackground(spBG);
        // Gravity of twice the standard 9.80665 m/s², pointing down in AndEngine's upward y axis.
        Vector2 gravity = new Vector2(0,-19.6133f);
        // Steps the world at a fixed 60 steps per second with sleeping disabled, using 8 velocity
        // and 3 position iterations per step.
        mPhysicsWorld = new FixedStepPhysicsWorld(60, gravity, false, 8, 3);
        mContactListener=new WorldContact(resourceManager.activity,this);
        mPhysicsWorld.setContactListener(mContactListener);
        // Once registered, the world steps on each scene update, which ties physics to slow motion
        // and to the pause menu.
        registerUpdateHandler(mPhysicsWorld);
        
        // Picks the first weapon with status 2, in the order weapon 1, 2, 3, as gun types 0, 1, 2.
        // If none has status 2, the stored current weapon is kept.
        if(UserData.getInstance().getmWeapon1Status()==2){
        	UserData.getInstance().setmCurrentWeapon(0);
        }else if(UserData.getInstance().getmWeapon2Status()==2){
        	UserData.getInstance().setmCurrentWeapon(1);
        }else if(UserData.getInstance().getmWeapon3Status()==2){
        	UserData.getInstance().setmCurrentWeapon(2);
        }
        
//        init the speed and launcher times
        speedtime=0;
        // These starting intervals equal stage 0 of UpdateSpeed, which therefore leaves them alone
        // for the first 8 seconds.
        speedType=0;
        mFirstLauncherInterval = 6f;
        mSecondLauncherInterval = 3.76f;
        mThirdLauncherInterval = 100f;
//      AddKa--------------------------------
        ShellAddKa=new Sprite(48,200,resourceManager.ShellAddKaTextureRegion,vbom){
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Touches are ignored during a reload, so a second reload cannot begin before the
                // first ends.
                if(!isReloading){
                    // Each down or move event marks the drag and, when the finger is below the
                    // clip and above y 142, moves the clip to the finger's y in 0.1 s and shrinks
                    // it by 0.05. From the resting scale 0.78, one accepted step gives 0.73.
                    if(pSceneTouchEvent.isActionMove()||pSceneTouchEvent.isActionDown()){
                        TouchAddBulletKa=true;
                        float NowAddY=pSceneTouchEvent.getY();
                        if(NowAddY<getY()&&NowAddY>142){
                            clearEntityModifiers();
                            registerEntityModifier(new ParallelEntityModifier(new MoveModifier(0.1f,getX(),getY(),getX(),NowAddY,EaseQuadOut.getInstance()),
                                                                              new ScaleModifier(0.1f,getScaleX(),getScaleX()-0.05f, EaseQuadOut.getInstance())));
                        }
                    }
                    // A release at or below y 240 snaps the clip back to y 200 at scale 0.75 and
                    // starts the reload for the current gun. A release higher up only returns it
                    // to y 200.
                    if(pSceneTouchEvent.isActionUp()||pSceneTouchEvent.isActionOutside()||pSceneTouchEvent.isActionCancel()){
                        if(pSceneTouchEvent.getY()<=240){
                            clearEntityModifiers();
                            registerEntityModifier(new ParallelEntityModifier(new MoveModifier(0.4f,getX(),getY(),getX(),200,EaseElasticOut.getInstance()),
                                                                              new ScaleModifier(0.4f,getScaleX(), 0.75f, EaseElasticOut.getInstance())
                            ));
                            isReloading=true;
                            switch(currentGunType){
                                case 0:RevolverAddBullet();break;
                                case 1:AKBulletsReloading();break;
                                case 2:MachineBulletsReloading();break;
                            }
                         

                        }else{
                            clearEntityModifiers();
                            registerEntityModifier(new ParallelEntityModifier(new MoveModifier(0.2f,getX(),getY(),getX(),200,EaseQuadOut.getInstance()))
                            );

                        }
                    }

                }
                // Returning false leaves the event unconsumed.
                return false;
            }
        };
        // The clip starts at 0.78. Reloads return it to 0.75, the scale that onSceneTouchEvent
        // treats as resting.
        ShellAddKa.setScale(0.78f);
        registerTouchArea(ShellAddKa);
        attachChild(ShellAddKa);
//      AddKa---------------------------------------

//		Gun Inital-----------------------------------------------------------------
        currentGunType=UserData.getInstance().getmCurrentWeapon();
        // The gun is built at (70, 75). currentGunX and currentGunY keep that origin, which the
        // shoot methods add to the gun sprite's local position when they place casings.
        currentGun=gunInitial.InitGun(currentGunType, this, 70, 75);
        currentGunX=70;currentGunY=75;


        /**
         * AK-47 and Machine use SpriteGun, while Revolver uses AnimatedSprite
         */

        if(currentGunType!=0){
            // The AK and machine gun sprites get a local offset and a tilt. The machine gun uses
            // its own values below and shifts the clip 18 px right.
            currentGun.getSpriteGun().setPosition(40,8);
            currentGun.getSpriteGun().setRotation(-10);
            // The clip strip belongs to the gun object; only the AK and machine gun have one.
            mMoveShells=currentGun.getShells();
             if(currentGunType==2){
                currentGun.getSpriteGun().setPosition(80,-5);
                currentGun.getSpriteGun().setRotation(-20);
                ShellAddKa.setPosition(ShellAddKa.getX()+18,ShellAddKa.getY());
             }
            // The machine gun's recoil starts and ends at this resting position.
            GunSpriteX=currentGun.getSpriteGun().getX();
            GunSpriteY=currentGun.getSpriteGun().getY();
        }else{currentGun.getAnimatedGun().setPosition(currentGun.getAnimatedGun().getX(),currentGun.getAnimatedGun().getY()-10);}
//		Gun Inital ---------------------------------------------------------------------

//      Elements Initial------------------------------------------------------------------------
        /**
         * Different guns have different reloading frame positions
         */
        switch (currentGunType){
            // The revolver's reload bar sits at a fixed (70, 125). The bar fill and the pulsing
            // label are children of the frame, so they move and hide with it.
            case 0:
                ReloadingFrame=new Sprite(70,125, resourceManager.ReloadingFrameTextureRegion, vbom);
                attachChild(ReloadingFrame);
                ReloadingReal=new Sprite(60,7, resourceManager.ReloadingRealTextureRegion, vbom);
                ReloadingFrame.attachChild(ReloadingReal);
                ReloadingText =new Sprite(60,16, resourceManager.ReloadingTextTextureRegion, vbom);
                ReloadingFrame.attachChild(ReloadingText);//reloading logo
                // The reload time and clip size are read once per round from UserData for the
                // chosen gun.
                currentGunReloadingUpdate=UserData.getInstance().getRevolverReloadingTime();
                GunAllBullet=UserData.getInstance().getRevolverBullet();
                break;

            case 1:
                // The AK frame follows the gun sprite: with the sprite at (40, 8) the frame lands
                // at (40+60, 75+8+38) = (100, 121).
                ReloadingFrame=new Sprite(currentGun.getSpriteGun().getX()+70-10,75+currentGun.getSpriteGun().getY()+38, resourceManager.ReloadingFrameTextureRegion, vbom);
                attachChild(ReloadingFrame);
                ReloadingReal=new Sprite(60,7, resourceManager.ReloadingRealTextureRegion, vbom);
                ReloadingFrame.attachChild(ReloadingReal);
                ReloadingText =new Sprite(60,16, resourceManager.ReloadingTextTextureRegion, vbom);
                ReloadingFrame.attachChild(ReloadingText);
                currentGunReloadingUpdate=UserData.getInstance().getAKReloadingTime();
                GunAllBullet=UserData.getInstance().getAKBullets();
                break;

            case 2:
                // The machine-gun frame, with the sprite at (80, -5), lands at (80+55, 75-5+48) =
                // (135, 118).
                ReloadingFrame=new Sprite(currentGun.getSpriteGun().getX()+70-15,75+currentGun.getSpriteGun().getY()+48, resourceManager.ReloadingFrameTextureRegion, vbom);
                attachChild(ReloadingFrame);
                ReloadingReal=new Sprite(60,7, resourceManager.ReloadingRealTextureRegion, vbom);
                ReloadingFrame.attachChild(ReloadingReal);
                ReloadingText =new Sprite(60,17, resourceManager.ReloadingTextTextureRegion, vbom);
                ReloadingFrame.attachChild(ReloadingText);
                currentGunReloadingUpdate=UserData.getInstance().getMachineReloadingTime();
                GunAllBullet=UserData.getInstance().getMachineBullets();
                break;


        }

        // Scaling from the left edge makes the fill grow rightward as the update handler sets
        // scaleX from 0 to 1.
        ReloadingReal.setScaleCenter(0, 0.5f);
        // The label pulses between scale 1 and 1.04 every 2.4 s for as long as the scene lives.
        ReloadingText.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(1.2f,1f,1.04f),
                        new ScaleModifier(1.2f,1.04f,1f))));

        // The update handler shows the frame only while a reload runs.
        ReloadingFrame.setVisible(false);
//      Elements Initial------------------------------------------------------------------------
        
//      Score Board Init----------------------------------------------------------------------------
        if(camera.getHUD()!=null){
            // Any HUD left from an earlier scene is cleared before this round's HUD is installed.
            camera.setHUD(null);
        }
        // CreateHud assigns mHud, which InitTime, initScoreCard and the shell counter attach to,
        // so it must run first.
        camera.setHUD(CreateHud());
        InitTime();
        initScoreCard();
//      Score Board Init----------------------------------------------------------------------------

//      BeginGame----------------------------------------------------------------------------------
        BeginGame();
//      BeginGame----------------------------------------------------------------------------------

//      Shells Idlogo-------------------------------------------------------------------------------
        shellText=new Text(10,10,resourceManager.font,"000",vbom);
        // The counter text was created from a three-character string, which sets how many
        // characters it can show.
        mHud.attachChild(shellText);
        // The revolver has no counter. The AK and machine gun start it at their full clip size and
        // move it beside their clips.
        if(currentGunType==0){
            shellText.setVisible(false);
        }else if(currentGunType==1){
        	 shellText.setText(String.valueOf(UserData.getInstance().getAKBullets()));
             shellText.setPosition(shellText.getX()+25,shellText.getY()+10);
        }else{
        	shellText.setText(String.valueOf(UserData.getInstance().getMachineBullets()));
            shellText.setPosition(shellText.getX()+18,shellText.getY()+155);
        }
//      Shells Icon-------------------------------------------------------------------------

//      Add Notification---------------------------------------------------------------------
        if(UserData.getInstance().getOpenThisGameNumber()<=5){
           // The tutorial sign is built only while the stored count is 5 or less. Every reload
           // taken while the sign exists adds 1, so six reloads recorded across rounds stop it
           // from being built in later rounds.
           AddNotification();
        }
//      Add Notification---------------------------------------------------------------------

        setOnSceneTouchListener(this);
        // Bottles, bombs, the clip and the score-card buttons are registered as area touches on
        // this scene; HUD buttons are registered on mHud.
        setOnAreaTouchListener(this);

        // The single per-frame driver of the round. It runs on scene time, so slow motion halves
        // every accumulator it keeps.
        registerUpdateHandler(new IUpdateHandler()
        {           	
        	// Scene-time seconds since the current reload began, reset when the reload finishes.
        	float reloadingElapsed=0;
        	// Captured when the handler is built, so the gold count-up starts from the money held
        	// at the start of the round.
        	int goldShown=UserData.getInstance().getMoney();
        	// Scene-time seconds played in this round, compared with timeAll.
        	float timenow=0;
        	
        	
            @Override
            public void onUpdate(final float pSecondsElapsed) { 
            	if(isStart){
            	    timenow+=pSecondsElapsed;	
                    // The time bar shrinks toward its left edge: with timeAll 60 and timenow 15,
                    // scaleX is 1-15/60 = 0.75. If a blast bomb lowers timeAll to 45, the same
                    // moment gives 1-15/45 ≈ 0.67.
                    timeReal.setScaleX(1-(timenow/timeAll));
                    // Clearing isStart right after GameOver stops the round logic on the next
                    // frame, so GameOver runs once.
                    if(timeAll-timenow<=0){
                        GameOver();
                        isStart=false;
                    }
            		// The difficulty clock grows with the round clock but is never shortened by
            		// bombs.
            		speedtime+=pSecondsElapsed;
            		UpdateSpeed(speedtime);
            		if(isReloading){
            			ReloadingFrame.setVisible(true);
            			// The handler already receives halved time in slow motion; doubling it
            			// makes the reload take its full time in real seconds, just as outside
            			// slow motion.
            			if(isSlowMotionActive){
            				reloadingElapsed+=pSecondsElapsed*2;
            			}else{
            				reloadingElapsed+=pSecondsElapsed;
            			}
            			
            			// With a reload time of 1.2 s and 0.6 s elapsed, the fill is at half
            			// width. The first frame past 1.2 s hides the frame and allows shooting
            			// again.
            			if(reloadingElapsed<=currentGunReloadingUpdate){
            				ReloadingReal.setScaleX(reloadingElapsed/currentGunReloadingUpdate);
            			}else{
            				reloadingElapsed=0;
            				isReloading=false;
            				ReloadingFrame.setVisible(false);
            			}
            		} 

                    // Each launcher fires when its accumulator reaches its interval. With an
                    // interval of 1.87 s at 60 frames per second, it fires on about the 113th
                    // frame and then starts from zero.
                    mLaunchFirstNinjaTimeElapsed+=pSecondsElapsed;
                    if (mLaunchFirstNinjaTimeElapsed>= mFirstLauncherInterval)
                    {

                            launchObjectFromFirstLauncher();
                        
                        mLaunchFirstNinjaTimeElapsed=0;

                    }

                    mLaunchSecondNinjaTimeElapsed+=pSecondsElapsed;

                    if (mLaunchSecondNinjaTimeElapsed>= mSecondLauncherInterval)
                    {
                            launchObjectFromSecondLauncher();

                        mLaunchSecondNinjaTimeElapsed=0;

                    }

                    mLaunchThirdNinjaTimeElapsed+=pSecondsElapsed;

                    if(mLaunchThirdNinjaTimeElapsed>= mThirdLauncherInterval)
                    {

                        launchObjectFromThirdLauncher();
                        

                        mLaunchThirdNinjaTimeElapsed=0;

                    }
                    // Holes age on a 0.4 second tick of scene time; each tick calls addHoleClean
                    // on every hole and recycles those that report 20 or more. In slow motion the
                    // tick slows too, so holes stay twice as long in real time.
                    mDownTime+=pSecondsElapsed;
                    
                    if(mDownTime>=0.4f){
                    	if(mHoles.size()!=0){
                        	for(int i=0;i<mHoles.size();i++){
                        		mHoles.get(i).addHoleClean();
                        		if(mHoles.get(i).getHoleClean()>=20){//after about 8 secs remove it from the scene
                        			NinjaSprite sp = mHoles.get(i);
                        			mHoles.remove(sp);
                        			sp.cleanHoleClean();
                        			hole_pool.recyclePoolItem(sp);	
                        		}
                        	}
                        }
                    	mDownTime=0;
                    }
                	
                    // Every 2 seconds of scene time, queues cleanup of bottles and halves, casings
                    // and bombs that have fallen off screen.
                    mCleanupTimeElapsed+=pSecondsElapsed;

                    if (mCleanupTimeElapsed>=2)
                    {
                        updateNinjaSprite();
                        updateShellSprite();
                        updateBombSprite();
                        mCleanupTimeElapsed=0;
                    }
            	}
                

                // Runs on every frame even after the round ends. Once showScoreCardboard has
                // finished sliding in, each frame takes 10 from the displayed score and adds 1 to
                // the displayed gold. With a score of 1230 and 500 money, 123 frames take the
                // score to 0 and the gold to 623, which equals goldget (1230/10 + 500).
                if(ConvertScoreToMoney){
                	if(scoreget>0){
            		scoreget=scoreget-10;
            		goldShown++;
                    goldtext.setText("Gold: " + String.valueOf(goldShown));             	
                	}else{
                		scoreget=0;
                		goldtext.setText("Gold: " + String.valueOf(goldget));   
                	}                	
                	scoretext.setText("Score: " + String.valueOf(scoreget));
                }	
            }
			

            @Override
            public void reset() {

            }

        });
        // Asks the runtime for a garbage collection once setup has finished.
        System.gc();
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
		// The scene manager tells scenes apart by this type.
		return SceneManager.SceneType.SCENE_TIMEGAME;
	}

	@Override
	public void onBackKeyPressed() {
        // After GameOver the back key does nothing, so the score card cannot be replaced by the
        // pause menu.
        if(!isOver){
            isStart=false;
            showMenu();
        }
	}

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, ITouchArea iTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if(touchEvent.isActionDown()){
            if(isStart){
                // With the clip spent, taps on targets do nothing.
                if(ShootBullet>=GunAllBullet){
                }else{
                    if(!isReloading){
                        for(int i=0;i<mNinjaSprite.size();i++){
                            // A touched area matches at most one list entry; the index passed on
                            // is that entry's position in the list at this moment.
                            if (iTouchArea.equals(mNinjaSprite.get(i))) {

                                fingercut(touchEvent.getX(),touchEvent.getY(),i);
                            }
                           
                        }
//                        ------------bomb-------------------------
                        if(mBombSprite.size()!=0){
                            for(int i=0;i<mBombSprite.size();i++){
                                if(iTouchArea.equals(mBombSprite.get(i))){
                                    fingercut_bomb(touchEvent.getX(),touchEvent.getY(),i);
                                }
                            }
                        }
//                        ------------bomb-------------------------
                    }
                }
            }
        }
        // Returning false does not consume the press.
        return false;
    }

    @Override
    public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
        if(touchEvent.isActionUp()){
            if(isStart){
                if(!isReloading){
                    if(!TouchAddBulletKa){
                        switch (currentGunType){
                            case 0:RevolverGunShoot(touchEvent.getX(),touchEvent.getY());break;
                            case 1:AKGunShoot(touchEvent.getX(),touchEvent.getY());
                                break;
                            case 2:MachineGunShoot(touchEvent.getX(),touchEvent.getY());
                                break;
                        }
                    }else{
                        // Same snap-back and reload as releasing the clip itself, for a drag whose
                        // release was reported here.
                        ShellAddKa.clearEntityModifiers();
                        ShellAddKa.registerEntityModifier(new ParallelEntityModifier(new MoveModifier(0.4f,ShellAddKa.getX(),ShellAddKa.getY(),ShellAddKa.getX(),200, EaseElasticOut.getInstance()),
                                new ScaleModifier(0.4f,ShellAddKa.getScaleX(), 0.75f, EaseElasticOut.getInstance())

                        ));
                        isReloading=true;
                        switch (currentGunType){
                            case 0:RevolverAddBullet();break;
                            case 1:AKBulletsReloading();break;
                            case 2:MachineBulletsReloading();break;
                        }
                    }

                    // The clip rests at scale 0.75 and each drag step shrinks it by 0.05. A scale
                    // under 0.75 therefore means it was pulled, and a reload starts unless the
                    // release above already started one. A scale from
                    // 0.75 up to 0.77 only moves it back to y 200.
                    if(!isReloading&&ShellAddKa.getScaleX()<0.75){
                        ShellAddKa.clearEntityModifiers();
                        ShellAddKa.registerEntityModifier(new ParallelEntityModifier(new MoveModifier(0.4f,ShellAddKa.getX(),ShellAddKa.getY(),ShellAddKa.getX(),200, EaseElasticOut.getInstance()),
                                                                                     new ScaleModifier(0.4f,ShellAddKa.getScaleX(), 0.75f, EaseElasticOut.getInstance())

                        ));
                        isReloading=true;
                        switch (currentGunType){
                            case 0:RevolverAddBullet();break;
                            case 1:AKBulletsReloading();break;
                            case 2:MachineBulletsReloading();break;
                        }
                    }

                    if(ShellAddKa.getScaleX()<0.77&&ShellAddKa.getScaleX()>=0.75){
                        ShellAddKa.clearEntityModifiers();
                        ShellAddKa.registerEntityModifier(new ParallelEntityModifier(new MoveModifier(0.2f, ShellAddKa.getX(), ShellAddKa.getY(), ShellAddKa.getX(), 200, EaseQuadOut.getInstance())));
                    }
                }
            }

        }

        return false;
    }

    //  Time  Part-----------

    private Sprite timeFrame;
    /**
     * The filled part of the time bar, scaled down from 1 to 0 by the update handler.
     */
    private Sprite timeReal;
    private int starttime;
//  Time  Part-----------

    private void InitTime(){
        // The time bar lives on the HUD, so it neither moves with the scene nor slows with it.
        timeFrame=new Sprite(540,430,resourceManager.TimeCalFrameTextureRegion,vbom);
        mHud.attachChild(timeFrame);
        timeReal=new Sprite(timeFrame.getWidth()/2,timeFrame.getHeight()/2,resourceManager.TimeCalRealTextureRegion,vbom);
        // The fill is centred in the frame and scales from its left edge, so it shrinks toward the
        // left.
        timeReal.setScaleCenter(0,0.5f);
        timeFrame.attachChild(timeReal);
        Text TimeTitle=new Text(15,timeFrame.getHeight(),resourceManager.font,"Time",vbom);
        timeFrame.attachChild(TimeTitle);
    }


    /**
     * Builds the HUD with the pause button, sound toggle, current and best score readouts, the ice
     * overlay and the pause menu, and stores it in mHud before returning it.
     */
    private HUD CreateHud() {
        mHud=new HUD();
        final Sprite mHome = new Sprite(camera.getWidth()-38, 35,
                resourceManager.HomeTextureRegion, vbom)
        {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // The pause button toggles: during play it stops the round and shows the menu,
                // otherwise it hides the menu and resumes. It does nothing after GameOver, and
                // returning true consumes the touch.
                if(pSceneTouchEvent.isActionUp()&&!isOver){
                    SFXManager.playClick(1f,0.5f);
                    if(isStart){
                        isStart=false;
                        showMenu();
                    }else{
                        HideMenu();
                        isStart=true;
                    }
                }
                return true;
            }
        };
        mHud.attachChild(mHome);
        mHud.registerTouchArea(mHome);
        // Tile 0 means sound on. Tapping switches to tile 1 and pauses music and mutes effects,
        // and tapping again reverses both.
        final AnimatedSprite mMenuSound=new AnimatedSprite(camera.getWidth()-38, 442,
                this.resourceManager.GameSoundTiledTextureRegion, this.vbom){
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionUp()){
                    if(getCurrentTileIndex()==0){
                        setCurrentTileIndex(1);
                        SFXManager.pauseMusic();
                        SFXManager.setSoundMuted(true);
                    }else{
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

        final Sprite BestScore = new Sprite(100,435,resourceManager.BestScoreTextureRegion,vbom);
        mHud.attachChild(BestScore);
        final Sprite CurrentScore = new Sprite(280,435,resourceManager.CurrentScoreTextureRegion,vbom);
        mHud.attachChild(CurrentScore);

        // Room for 20 characters; EditScore rewrites it after every hit.
        scoregetShow = new Text(120, 38, resourceManager.font, "0", 20, vbom);
        scoregetShow.setHorizontalAlign(HorizontalAlign.LEFT);
        scoregetShow.setScale(0.78f);
        CurrentScore.attachChild(scoregetShow);

        // The placeholder is replaced at once by the stored high score.
        highScoreShow = new Text(120, 38, resourceManager.font, "9181", 20, vbom);
        highScoreShow.setHorizontalAlign(HorizontalAlign.LEFT);
        highScoreShow.setScale(0.78f);
        BestScore.attachChild(highScoreShow);
        highScore=UserData.getInstance().getActionHighScore();
        highScoreShow.setText(String.valueOf(highScore));

        // Full-screen tint for the ice bomb, kept hidden until splitOneBombSprite fades it in;
        // alpha blending lets its alpha modifier show through.
        IceFront=new Sprite(400,240,resourceManager.IceFrontTextureRegion,vbom);
        mHud.attachChild(IceFront);
        IceFront.setVisible(false);
        IceFront.setBlendFunction(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // The pause menu is built here because its buttons register on mHud.
        createMenu();
        return mHud;
    }

    //  Bottel Pop------------------

    private void launchObjectFromFirstLauncher(){
        // The left launcher throws rightward with vx 7 to 14 and vy 5 to 9 m/s and picks a bottle
        // type from 1 to 8.
        int speedx = mRandom.nextInt(8) + 7;
        int speedy = mRandom.nextInt(5) + 5;
        int type= mRandom.nextInt(8)+1;        //Random pick of the kind of bottles
        int bomb= mRandom.nextInt(6);
        // One roll in six throws a blast bomb from (-5, 150) with vy 11 to 15. The others throw a
        // bottle from (-5, 200) with vy 10 to 14.
        if(bomb==5){
            type=1;
            addBombSprite(-5,150,type,speedx,speedy+6);

        }else{
            addNinjaSprite(-5, 200, type, speedx,speedy + 5);
        }


    }

    /**
     * The right launcher throws leftward with vx -7 to -11. Rolls 14 and 13 of 16 give the ice and
     * rush bombs, but only while mFirstLauncherInterval is above 0.5, so no new special bomb comes
     * from here during the 0.3 s rush. Every other roll throws a bottle from (805, 200).
     */
    private void launchObjectFromSecondLauncher(){
        int speedx = -mRandom.nextInt(5)-7;
        int speedy = mRandom.nextInt(5) + 5;
        int type= mRandom.nextInt(8)+1;
        int bomb= mRandom.nextInt(16);
if (bomb == 14&&mFirstLauncherInterval>0.5f) {
            type = 2;
            addBombSprite(808, 120, type, speedx, speedy + 8);
        }else if(bomb==13&&mFirstLauncherInterval>0.5f){
            type=3;
            // The rush bomb starts at a height of 205 to 209 px, taken from the same roll as its
            // speed.
            addBombSprite(805,speedy+200,type,speedx,speedy+4);

        }else {
            addNinjaSprite(805, 200, type, speedx, speedy + 5);
        }


    }

    private void launchObjectFromThirdLauncher(){
        // Picks a random height on screen. The lower third gives vy 5, the upper third vy 3 and
        // the middle vy 2. With a 480 px camera, y 100 gives 5, y 400 gives 3 and y 250 gives 2.
        int y = mRandom.nextInt((int) camera.getHeight());
        int speedy;
        if(y<camera.getHeight()/3)        speedy=5;
        else if(y>camera.getHeight()*2/3)  speedy=3;
        else speedy=2;
        // vx ranges from -10 to -7, so these bottles always travel leftward from x 816.
        int speedx = mRandom.nextInt(4)-10;
        int type= mRandom.nextInt(8)+1;
        addNinjaSprite(816,y,type,speedx,speedy);



    }
    

    /**
     * Body user-data map, replaced with a fresh map before each use; WorldContact is given this
     * scene, and the "type" key marks bodies as object or shell.
     */
    private static HashMap<String, String> userData;
    private ContactListener mContactListener;
    
    

    /**
     * Takes a bottle of the given type from its pool, gives it a body at (x, y) in pixels and a
     * velocity in m/s, and adds it to mNinjaSprite and mBodies at the same index. Types outside 1
     * to 8 fall back to type 1.
     */
    private void addNinjaSprite(float x, float y, int type, int speedx, int speedy){
    	userData=new HashMap<String, String>();
    	NinjaSprite objectsprite;
    	switch (type)
    	{
    		// Taken far off screen; the body transform below sets the real start point.
    		case 1: objectsprite=ninjaObject1Pool.obtainNinjaSprite(10000, 10000);//obtain the object you want to popup
    			break;
    		case 2: objectsprite=ninjaObject2Pool.obtainNinjaSprite(10000, 10000);
    			break;
    		case 3: objectsprite=ninjaObject3Pool.obtainNinjaSprite(10000, 10000);
    			break;
    		case 4: objectsprite=ninjaObject4Pool.obtainNinjaSprite(10000, 10000);
    			break;
    		case 5: objectsprite=ninjaObject5Pool.obtainNinjaSprite(10000, 10000);
    			break;
    		case 6: objectsprite=ninjaObject6Pool.obtainNinjaSprite(10000, 10000);
    			break;
    		case 7: objectsprite=ninjaObject7Pool.obtainNinjaSprite(10000, 10000);
    			break;
    		case 8: objectsprite=ninjaObject8Pool.obtainNinjaSprite(10000, 10000);
    			break;
    		default:objectsprite=ninjaObject1Pool.obtainNinjaSprite(10000, 10000);
    			break;
    	  }
        objectsprite.setCurrentTileIndex(2);//the first state for all the object player needs to touch(cut)
        objectsprite.setZIndex(900);
        // Pooled sprites come back with their old state, so the cut flag and the collision flag
        // are cleared before reuse.
        objectsprite.clearCut();
        objectsprite.clearIsCollidesOne();
        Body ninjabody = PhysicsFactory.createBoxBody(mPhysicsWorld, objectsprite, BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);  
        // Box2D treats bullet bodies with continuous collision detection, so fast bottles are not
        // missed between steps.
        ninjabody.setBullet(true);
        
        objectsprite.setType(type);//set the type what this object is
        
        ninjabody.setAngularVelocity(-1);
        
        // Pixel positions are divided by the default pixel-to-metre ratio, because Box2D works in
        // metres.
        final Vector2 bodyPosition = Vector2Pool.obtain(x / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,y / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
        ninjabody.setTransform(bodyPosition, 0);
        Vector2Pool.recycle(bodyPosition);
        
        // The speeds go in unchanged, as metres per second.
        Vector2 velocity=Vector2Pool.obtain(speedx, speedy);
        ninjabody.setLinearVelocity(velocity);
        Vector2Pool.recycle(velocity);
            
        userData.put("type", "object");
        ninjabody.setUserData(userData);
        
        // Registering the touch area makes the bottle tappable, and sortChildren applies its
        // z-index of 900.
        registerTouchArea(objectsprite);
        this.sortChildren();
        // mNinjaSprite and mBodies are parallel lists: index i in each belongs to the same bottle.
        // Every add and remove must touch both, or splitaActionSprite kicks a different bottle's
        // body.
        mNinjaSprite.add(objectsprite);
        mBodies.add(ninjabody);

        // The connector copies the body's position and rotation onto the sprite each step.
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(objectsprite, ninjabody, true, true));    
 
    }
    
    
    
    /**
     * A bottle already marked cut ignores further hits.
     */
    private void fingercut(float x,float y,int index){
    	if(!mNinjaSprite.get(index).getCut()){
    		int currentindex=mNinjaSprite.get(index).getCurrentTileIndex();
    		splitaActionSprite(x,y,index,currentindex);	
    	}
    }
    
    /**
     * Each hit moves a bottle one tile index down and adds its points: 10 at tile 2, 25 at tile 1,
     * then 50 at tile 0, which marks it cut, hides it and queues the split. A full break is worth
     * 10+25+50 = 85 points, and every hit also shows a matching money popup.
     */
    private void splitaActionSprite(float x,float y,int index,int currentindex){

    	if(currentindex==2) {          //不同状态，切被碎成的数量和分数等不同
    		EditScore(10);
            addMoneyToMoneyBag(ActionGameScene.this, x + 15, y + 15, 10);			        
            mNinjaSprite.get(index).setCurrentTileIndex(1);
        }else if(currentindex==1) {
        	EditScore(25);
            addMoneyToMoneyBag(ActionGameScene.this, x + 15, y + 15, 25);
            mNinjaSprite.get(index).setCurrentTileIndex(0);
        }else if(currentindex==0){
        	EditScore(50);
            addMoneyToMoneyBag(ActionGameScene.this, x + 15, y + 15, 50);
            mNinjaSprite.get(index).markCut();
            mNinjaSprite.get(index).setVisible(false);
            splitOneNinjaSprite(x,y,index);
        }
         // Every hit also sets the bottle's body moving at (-1, 10) m/s, knocking it up and
         // slightly left. On the third hit the body is still in the list, because the split only
         // runs later on the update thread.
         Vector2 velocity = Vector2Pool.obtain(-1, 10);
         Body body=mBodies.get(index);
         
         body.setLinearVelocity(velocity);
         Vector2Pool.recycle(velocity);
   }

    /**
     * Replaces a broken bottle with its two halves on the update thread, the thread that steps the
     * physics world. It destroys the whole bottle's body, returns the sprite to its pool, builds
     * bodies for both halves, pushes nearby bodies with a small blast and plays the sound for the
     * bottle's type.
     */
    public void splitOneNinjaSprite(final float cutx,final float cuty,final int index) {
        final NinjaSprite sprite = mNinjaSprite.get(index);

        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
            	// Both halves get this same map instance, holding the type "object".
            	userData=new HashMap<String, String>();
                
                // The list can shrink between the touch and this run, so the bottle touched is
                // looked up again. When it is gone, nothing happens.
                if(mNinjaSprite.contains(sprite)) {
                	
                    // The body is found through the sprite's current index, which keeps the lookup
                    // right even if earlier entries were removed after the touch.
                    Body ninjabody=mBodies.get(mNinjaSprite.indexOf(sprite));
                    int type=sprite.getType();
                    float x = sprite.getX();
                    float y = sprite.getY();
                    // Without a connector there is no body to destroy, and the bottle is left as
                    // it is.
                    PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(sprite);
                    if (facePhysicsConnector != null)
                    {
                    	float angle= sprite.getRotation();
                    	
                    	 // The connector is unregistered before its body is destroyed, so the
                    	 // world never steps a connector whose body is gone.
                    	 mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);                        
                         mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
                        
                        // The bottle leaves both parallel lists together, which keeps later
                        // indices aligned.
                        unregisterTouchArea(sprite);
                        mNinjaSprite.remove(sprite);
                        mBodies.remove(ninjabody);
                        
                        NinjaSprite subspritea;
                        // The whole bottle returns to its type's pool, and the upper half is taken
                        // from the matching pool at the bottle's position.
                        switch (type)
                    	{
                    		case 1:ninjaObject1Pool.recyclePoolItem(sprite);
                    			subspritea= NINJASUBOBJECT1a_POOL.obtainNinjaSprite(x, y);
                    			break;
                    		case 2:ninjaObject2Pool.recyclePoolItem(sprite);
                    			subspritea= NINJASUBOBJECT2a_POOL.obtainNinjaSprite(x, y);
                    			break;
                    		case 3:ninjaObject3Pool.recyclePoolItem(sprite);
                    			subspritea= NINJASUBOBJECT3a_POOL.obtainNinjaSprite(x, y);
                    			break;
                    		case 4:ninjaObject4Pool.recyclePoolItem(sprite);
                    			subspritea= NINJASUBOBJECT4a_POOL.obtainNinjaSprite(x, y);
                    			break;
                    		case 5:ninjaObject5Pool.recyclePoolItem(sprite);
                    			subspritea= NINJASUBOBJECT5a_POOL.obtainNinjaSprite(x, y);
        	    				break;
                    		case 6:ninjaObject6Pool.recyclePoolItem(sprite);
                    			subspritea= NINJASUBOBJECT6a_POOL.obtainNinjaSprite(x, y);
        	    				break;
                    		case 7:ninjaObject7Pool.recyclePoolItem(sprite);
                    			subspritea= NINJASUBOBJECT7a_POOL.obtainNinjaSprite(x, y);
        	    				break;
                    		case 8:ninjaObject8Pool.recyclePoolItem(sprite);
                    			subspritea= NINJASUBOBJECT8a_POOL.obtainNinjaSprite(x, y);
        	    				break;
                    		default:ninjaObject1Pool.recyclePoolItem(sprite);
                    			subspritea= NINJASUBOBJECT1a_POOL.obtainNinjaSprite(x, y);
        	    				break;
        	    				
                    	}
                        
                        // Pivoting the upper half on its bottom edge and the lower half on its top
                        // edge lets both share the whole bottle's angle around the cut.
                        subspritea.setRotationCenter(0.5f, 1);
                        subspritea.setRotation(angle);
                        
                        subspritea.setType(type);
                        Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, subspritea, BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
                        body.setAngularVelocity(-1);
                        userData.put("type", "object");
                        body.setUserData(userData);
                      
                        mSubSpritea.add(subspritea);
                  
                        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(subspritea, body, true, true));
                        
                        NinjaSprite subspriteb;
                        switch (type)
                        {
                        	// The lower half is placed one upper-half height along y from the
                        	// upper half.
                        	case 1:subspriteb= NINJASUBOBJECT1b_POOL.obtainNinjaSprite(x, y+subspritea.getHeight());
                        		break;
                        	case 2:subspriteb= NINJASUBOBJECT2b_POOL.obtainNinjaSprite(x, y+subspritea.getHeight());
                        		break;
                        	case 3:subspriteb= NINJASUBOBJECT3b_POOL.obtainNinjaSprite(x, y+subspritea.getHeight());
                        		break;
                        	case 4:subspriteb= NINJASUBOBJECT4b_POOL.obtainNinjaSprite(x, y+subspritea.getHeight());
                        		break;
                        	case 5:subspriteb= NINJASUBOBJECT5b_POOL.obtainNinjaSprite(x, y+subspritea.getHeight());
                        		break;
                        	case 6:subspriteb= NINJASUBOBJECT6b_POOL.obtainNinjaSprite(x, y+subspritea.getHeight());
                        		break;
                        	case 7:subspriteb= NINJASUBOBJECT7b_POOL.obtainNinjaSprite(x, y+subspritea.getHeight());
                        		break;
                        	case 8:subspriteb= NINJASUBOBJECT8b_POOL.obtainNinjaSprite(x, y+subspritea.getHeight());
                        		break;
                        	default:subspriteb= NINJASUBOBJECT1b_POOL.obtainNinjaSprite(x, y+subspritea.getHeight());
                        		break;
    				
                        }
                        
                        
                        subspriteb.setRotationCenter(0.5f, 0);
                        subspriteb.setRotation(angle);
                        
                        subspriteb.setType(type);
                        body = PhysicsFactory.createBoxBody(mPhysicsWorld, subspriteb, BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
                        body.setAngularVelocity(-1);
                        userData.put("type", "object");
                        body.setUserData(userData);
                        
                        mSubSpriteb.add(subspriteb);
                       
                        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(subspriteb, body, true, true));
                        
                        // A mild blast, 23 units of force within 8 m, 75 px right and 30 px up
                        // from the bottle, spreads the halves and any other bodies nearby.
                        launchBomb(x+75, y+30, 23f, 8);
                        // Types 3 and 4 share a sound, as do types 2 and 8; a type outside 1 to 8
                        // plays nothing.
                        switch (type)
                        {
                        	case 1: SFXManager.playBottle1(1f, 0.7f);
                        		break;
                        	case 2: SFXManager.playGlass1(1f, 0.7f);
                        		break;
                        	case 3: SFXManager.playTong4(1f, 0.7f);
                        		break;
                        	case 4: SFXManager.playTong4(1f, 0.7f);
                        		break;
                        	case 5: SFXManager.playGlass5(1f, 0.7f);
                        		break;
                        	case 6: SFXManager.playGlass6(1f, 0.7f);
                        		break;
                        	case 7: SFXManager.playCan7(1f, 0.7f);
                        		break;
                        	case 8: SFXManager.playGlass1(1f, 0.7f);
                        		break;
				
                        }
                        
                    }

                }
            }
        });
    }

    /**
     * The bomb is marked cut right after its effect is queued, so further taps before the runnable
     * runs do not trigger it again.
     */
    private void fingercut_bomb(float x , float y,int index){
        if(!mBombSprite.get(index).getCut()){
            splitOneBombSprite(x,y,index);        	
            mBombSprite.get(index).markCut();
        }
    }

    //    Ice caused by bombs
    public static boolean isSlowMotionActive=false;

    /**
     * Pushes every body in the world away from a point given in pixels. Within maxDistance metres,
     * the impulse falls off linearly from maxForce at the point to 0 at the edge, and each
     * affected body also gets a random spin.
     */
    public void launchBomb (float x,float y,float maxForce,float maxDistance) { 
        Iterator<Body> iterator = mPhysicsWorld.getBodies();
        while (iterator.hasNext()) {
            Body b = iterator.next();           

            Log.d ("removeAll()", "While body: "+b);

            // The blast point is converted to metres so it can be compared with body positions.
            float touchMeterX=x / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
            float touchMeterY=y / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
            try {            	
            	final Vector2 b2TouchPosition = Vector2Pool.obtain(touchMeterX,touchMeterY);
                final Vector2 b2BodyPosition = Vector2Pool.obtain(b.getPosition().x, b.getPosition().y);
                Random mRandom = new Random();

                // The distance is measured in metres between body and blast point.
                float distance = gameTools.getDistance(b2BodyPosition,b2TouchPosition); //physics distance
                if (distance < maxDistance) {
                    // With maxForce 23, maxDistance 8 and a body 2 m away, strength is (8-2)/8 =
                    // 0.75 and the force is 0.75 × 23 = 17.25.
                    float strength = (maxDistance - distance) / maxDistance;
                    float force = strength * maxForce;
                    // The angle points from the body to the blast point; dividing both components
                    // by -1 turns the impulse around, so bodies are pushed away.
                    float angle =(float) Math.atan2(b2TouchPosition.y - b2BodyPosition.y, b2TouchPosition.x - b2BodyPosition.x);
                    // The angular impulse is a random whole number from -10 to 9.
                    b.applyAngularImpulse(mRandom.nextInt(20)-10, true);
                    b.applyLinearImpulse(new Vector2(((float)Math.cos(angle) * force)/-1, ((float)Math.sin(angle) * force)/-1), b.getPosition(), true);
                }
                
                Vector2Pool.recycle(b2TouchPosition);
                Vector2Pool.recycle(b2BodyPosition);

            } catch (Exception e) {
                // An exception on one body is logged and the loop moves on to the next body.
                Log.d ("removeAll()", "Exception: "+e.getMessage()+"\t"+b);
                e.printStackTrace();
            }

        }
    }


    /**
     * Applies a tapped bomb's effect on the update thread, if the bomb is still in mBombSprite.
     * Type 1 costs time and blasts the screen, type 2 starts slow motion with faster launches, and
     * type 3 adds 100 points and a short rush of launches. The bomb is only hidden; its body keeps
     * falling until updateBombSprite reclaims it.
     */
    public void splitOneBombSprite(final float cutx,final float cuty,final int index) {
        final NinjaSprite sprite = mBombSprite.get(index);
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {             
                if(mBombSprite.contains(sprite)){
                    int type=sprite.getType();

                    // The sprite's centre, used to place the explosion animation.
                    float x =sprite.getX()+sprite.getWidth()/2;

                    float y =sprite.getY()+sprite.getHeight()/2;
                    switch (type)
                    {
                    	// The blast bomb shows the time-penalty popup at the tap point and lowers
                    	// timeAll by 5 here and by 10 below, 15 seconds in all, so a 60 second
                    	// round becomes 45.
                    	case 1:addTimeToBomb(ActionGameScene.this,cutx+15,cuty+15);           
                    		timeAll=timeAll-5;
                    		sprite.setVisible(false);
                            camera.shake(0.8f,20);
                            // Force 500 within 200 m is a far stronger and wider push than the
                            // bottle-break blast.
                            launchBomb(cutx, cuty, 500, 200);
                            Animated_bombbomb(x-20,y-10);
                            SFXManager.playBomb(1,0.5f);
                            MoveAllNinjaSOut();
                            // All three launch timers restart from zero, so the next launches come
                            // a full interval after the blast.
                            mLaunchFirstNinjaTimeElapsed=0;
                            mLaunchSecondNinjaTimeElapsed=0;
                            mLaunchThirdNinjaTimeElapsed=0;
                            timeAll=timeAll-10;
                    		break;
                    	// The ice bomb raises the static slow-motion flag and shortens the left
                    	// and right intervals to 1 and 0.75 s of scene time, which is 2 and 1.5 s
                    	// in real time while the scene runs at half speed.
                    	case 2: addIceToBomb(ActionGameScene.this, cutx+15, cuty+15);
                    		sprite.setVisible(false);
                    		isSlowMotionActive=true;
                    		mFirstLauncherInterval = 1f;
        	                mSecondLauncherInterval=0.75f;
                            IceFront.clearEntityModifiers();                         
                            IceFront.setVisible(true);
                            // IceFront lives on the HUD, which is not slowed. The slow motion
                            // therefore lasts the 0.5 s fade-in plus 8 s in real time before the
                            // listener ends it.
                            IEntityModifier IceModifier = new SequenceEntityModifier(new AlphaModifier(0.5f, 0.1f, 0.96f, EaseStrongOut.getInstance()),
                            		new DelayModifier(8f));
                            IEntityModifier.IEntityModifierListener IceListener= new IEntityModifier.IEntityModifierListener() {
                            @Override
                            public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
        
                            }

                            @Override
                            public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                                isSlowMotionActive=false;
                                // Afterwards the intervals are set to 2 and 1.5 s. UpdateSpeed
                                // rewrites them only at the next stage change, so these values
                                // hold until then.
                                mFirstLauncherInterval = 2f;
                                mSecondLauncherInterval=1.5f;                                                  
                                IceFront.setVisible(false);
                            }                          
                            };
                            IceModifier.addModifierListener(IceListener);                            
                            IceFront.registerEntityModifier(IceModifier);
                    		break;
                    	// The rush bomb adds 100 straight to scoreget, so the on-screen score
                    	// catches up at the next EditScore call. It also sets the left interval to
                    	// 0.3 s.
                    	case 3: sprite.setVisible(false);                    		
                    		scoreget=scoreget+100;
                    		mFirstLauncherInterval = 0.3f;
                    		// This timer runs on the engine, not the scene, so it counts 10 real
                    		// seconds, unaffected by slow motion or the pause menu, and then sets
                    		// the left interval to 2 s.
                    		engine.registerUpdateHandler(new TimerHandler(10, false, new ITimerCallback() 
        	                {
        	                         public void onTimePassed(final TimerHandler pTimerHandler) 
        	                         {               	                        	 
        	                        	 mFirstLauncherInterval =2f;
        	                         }
        	                }));
                    		break;
				
                    }


                }
            }
        });
    }


    /**
     * On the update thread, for bottles already below y -700, unregisters the connector so the
     * sprite stops following its body and parks the body at (100, -700) px.
     */
    private void MoveAllNinjaSOut(){
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                for(int i=0;i<mNinjaSprite.size();i++) {
                    if(mNinjaSprite.get(i).getY()<-700) {
                        NinjaSprite sprite = mNinjaSprite.get(i);
                        
                        PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(sprite);
                        if (facePhysicsConnector != null)
                        {
                            mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                            Vector2 offPosition=Vector2Pool.obtain(100f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, -700f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
                            facePhysicsConnector.getBody().setTransform(offPosition, 0);
                            Vector2Pool.recycle(offPosition);
                        }
                    }

                }
            }
        });


    }

    /**
     * Plays the explosion animation at 100 ms per frame without looping, and after 2 seconds moves
     * the sprite far off screen and returns it to its pool.
     */
    public void Animated_bombbomb(float x,float y)
    {

    	final NinjaSprite mCloud = BOMBBANG_POOL.obtainNinjaSprite(x, y);
    	mCloud.animate(100,false);
        // The 2 second delay covers the animation. The near-instant move then hides the sprite
        // before the listener recycles it.
        final IEntityModifier CloudModifier=new SequenceEntityModifier(new DelayModifier(2f),new MoveModifier(0.01f,10000,10000,10000,1000));
    	IEntityModifier.IEntityModifierListener CloudListener= new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                BOMBBANG_POOL.recyclePoolItem(mCloud);
            }
        };
        CloudModifier.addModifierListener(CloudListener);        
        mCloud.registerEntityModifier(CloudModifier);
    }

    /**
     * Returns bottles and their halves below y -200 to the pool for their type. Each bottle leaves
     * mNinjaSprite and mBodies together, keeping the two lists aligned.
     */
    private void updateNinjaSprite(){
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                for(int i=0;i<mNinjaSprite.size();i++) {
                	// A bottle's body is destroyed only if its connector is still found. The
                	// bottle then leaves mNinjaSprite and mBodies together and returns to its
                	// type's pool; a type outside 1 to 8 is left in place.
                	if(mNinjaSprite.get(i).getY()<-200) {
                		NinjaSprite sprite=mNinjaSprite.get(i);
                		Body ninjabody=mBodies.get(i);
                		PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(sprite);
                		if(facePhysicsConnector !=null)
                		{
                			mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                			mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
                		}
                		
                		int type=sprite.getType();
                		switch (type)
                        {
                        	case 1:unregisterTouchArea(sprite);
                        			mNinjaSprite.remove(sprite);
                        			mBodies.remove(ninjabody);
                        			ninjaObject1Pool.recyclePoolItem(sprite);
                        		break;
                        	case 2: unregisterTouchArea(sprite);
		                    		mNinjaSprite.remove(sprite);
		                    		mBodies.remove(ninjabody);
		                			ninjaObject2Pool.recyclePoolItem(sprite);
                        		break;
                        	case 3: unregisterTouchArea(sprite);
	            	    			mNinjaSprite.remove(sprite);
	            	    			mBodies.remove(ninjabody);
	            					ninjaObject3Pool.recyclePoolItem(sprite);
                        		break;
                        	case 4: unregisterTouchArea(sprite);
        	    					mNinjaSprite.remove(sprite);
        	    					mBodies.remove(ninjabody);
        	    					ninjaObject4Pool.recyclePoolItem(sprite);
                        		break;
                        	case 5: unregisterTouchArea(sprite);
        	    					mNinjaSprite.remove(sprite);
        	    					mBodies.remove(ninjabody);
        	    					ninjaObject5Pool.recyclePoolItem(sprite);
                        		break;
                        	case 6: unregisterTouchArea(sprite);
        	    					mNinjaSprite.remove(sprite);
        	    					mBodies.remove(ninjabody);
        	    					ninjaObject6Pool.recyclePoolItem(sprite);
                        		break;
                        	case 7:unregisterTouchArea(sprite);
        	    					mNinjaSprite.remove(sprite);
        	    					mBodies.remove(ninjabody);
        	    					ninjaObject7Pool.recyclePoolItem(sprite);
                        		break;
                        	case 8: unregisterTouchArea(sprite);
        	    					mNinjaSprite.remove(sprite);
        	    					mBodies.remove(ninjabody);
        	    					ninjaObject8Pool.recyclePoolItem(sprite);
				
                        }
                        
                	}
                }
                
                // Upper halves below y -200 lose their body and go back to the matching upper-half
                // pool.
                for(int i=0;i<mSubSpritea.size();i++)
                {
                	if(mSubSpritea.get(i).getY()<-200) {
                		NinjaSprite sprite=mSubSpritea.get(i);
                		PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(sprite);
                		if(facePhysicsConnector!=null){
                			mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                			mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
                		}                	
                	
                		int type=sprite.getType();
                		switch (type)
                        {
                        	case 1:  mSubSpritea.remove(sprite);
            		        			NINJASUBOBJECT1a_POOL.recyclePoolItem(sprite);                    			
                        		break;
                        	case 2: mSubSpritea.remove(sprite);
                        			NINJASUBOBJECT2a_POOL.recyclePoolItem(sprite);        					
                        		break;
                        	case 3: mSubSpritea.remove(sprite);
        							NINJASUBOBJECT3a_POOL.recyclePoolItem(sprite);        					
                        		break;
                        	case 4: mSubSpritea.remove(sprite);
        							NINJASUBOBJECT4a_POOL.recyclePoolItem(sprite);        					
                        		break;
                        	case 5: mSubSpritea.remove(sprite);
        							NINJASUBOBJECT5a_POOL.recyclePoolItem(sprite);        					
                        		break;
                        	case 6: mSubSpritea.remove(sprite);
        							NINJASUBOBJECT6a_POOL.recyclePoolItem(sprite);        					
                        		break;
                        	case 7: mSubSpritea.remove(sprite);
        							NINJASUBOBJECT7a_POOL.recyclePoolItem(sprite);        					
                        		break;
                        	case 8: mSubSpritea.remove(sprite);
        							NINJASUBOBJECT8a_POOL.recyclePoolItem(sprite);				
				
                        }
                        
                	}
                }
                
                // Lower halves are handled the same way with the lower-half pools.
                for(int i=0;i<mSubSpriteb.size();i++)
                {
                	if(mSubSpriteb.get(i).getY()<-200)
                	{
                		NinjaSprite sprite=mSubSpriteb.get(i);
                		PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(sprite);
                		if(facePhysicsConnector !=null)
                		{
                		   mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector); 
                		   mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
                		}
                	 
                		int type=sprite.getType();
                		switch (type)
                        {
                        	case 1: mSubSpriteb.remove(sprite);
			        				NINJASUBOBJECT1b_POOL.recyclePoolItem(sprite);               					
                        		break;
                        	case 2: mSubSpriteb.remove(sprite);
				        			NINJASUBOBJECT2b_POOL.recyclePoolItem(sprite);        					
                        		break;
                        	case 3: mSubSpriteb.remove(sprite);
				        			NINJASUBOBJECT3b_POOL.recyclePoolItem(sprite);        					
                        		break;
                        	case 4: mSubSpriteb.remove(sprite);
				        			NINJASUBOBJECT4b_POOL.recyclePoolItem(sprite);        					
                        		break;
                        	case 5: mSubSpriteb.remove(sprite);
				        			NINJASUBOBJECT5b_POOL.recyclePoolItem(sprite);        					
                        		break;
                        	case 6: mSubSpriteb.remove(sprite);
				        			NINJASUBOBJECT6b_POOL.recyclePoolItem(sprite);
                        		break;
                        	case 7: mSubSpriteb.remove(sprite);
		        					NINJASUBOBJECT7b_POOL.recyclePoolItem(sprite);        					
                        		break;
                        	case 8: mSubSpriteb.remove(sprite);
		        					NINJASUBOBJECT8b_POOL.recyclePoolItem(sprite);

                        }
                        
                	}
                }
            }
        });

    }
    
    /**
     * On the update thread, destroys the body of every casing below y -200 and returns the casing
     * to the pool of the current gun type. That is the pool it came from, since the gun type does
     * not change during a round.
     */
    private void updateShellSprite(){
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                for(int i=0;i<mShell.size();i++) {
                	if(mShell.get(i).getY()<-200){
                		Sprite shell=mShell.get(i);
                		PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(shell);
                		if(facePhysicsConnector !=null)
                		{
                			mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
                			mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
                		} 
                		mShell.remove(shell);
                		(currentGunType==1?shellak_pool:currentGunType==2?shellmachine_pool:shell_pool).recyclePoolItem(shell);
                		
                	}
                }
            }
        });

    }
    

    // Score Using*************************************************************************************
    //------------------------------score card---------------------------------------------
    private boolean isOver;
    /**
     * Builds the end-of-round card off screen at (-1000, -1000), with retry, exit and store
     * buttons, the gun summary and the score, high-score and gold texts. showScoreCardboard later
     * moves it into view.
     */
    public void initScoreCard(){
        scoreCardBoard=new Sprite(-1000,-1000,resourceManager.ScoreCardBoardTextureRegion,vbom);
        mHud.attachChild(scoreCardBoard);
        // A z-index of 1 with sortChildren keeps the card drawn above the HUD children that have
        // the default z-index 0.
        scoreCardBoard.setZIndex(1);
        mHud.sortChildren();

        // Pressing grows the button; releasing loads a new action round through the scene manager.
        resetbutton = new Sprite(140, 110, resourceManager.mResetButtonTextureRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown())
                {
                    setScale(1.1f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    SceneManager.getInstance().loadActionGameScene(engine);
                    SFXManager.playClick(1f,0.5f);

                }
                return true;
            }
        };
        scoreCardBoard.attachChild(resetbutton);
        backbutton = new Sprite(233, 110, resourceManager.mExitButtonTextureRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown())
                {
                    setScale(1.1f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    SceneManager.getInstance().createMenuFromGameScene(engine);
                    SFXManager.playClick(1f,0.5f);
                }
                return true;
            }
        };
        scoreCardBoard.attachChild(backbutton);
        storebutton = new Sprite(356, 110, resourceManager.mStoreRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown())
                {
                    setScale(1.1f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    SceneManager.getInstance().loadStoreScene(engine);
                    SFXManager.playClick(1f,0.5f);

                }
                return true;
            }
        };
        scoreCardBoard.attachChild(storebutton);
        SignSprite=new AnimatedSprite(20,50,resourceManager.mSignTiledTextureRegion,vbom);
        SignSprite.setRotation(-15);
        SignSprite.animate(120,true);
        storebutton.attachChild(SignSprite);
        // These buttons are registered as touch areas on this scene, not on mHud.
        registerTouchArea(resetbutton);
        registerTouchArea(backbutton);
        registerTouchArea(storebutton);

        scoreCardTitle=new Sprite(290,400,resourceManager.ScoreCardTitleTextureRegion,vbom);
        scoreCardBoard.attachChild(scoreCardTitle);
        scoreCardTitle.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(1.2f,1,1.06f),
                                           new ScaleModifier(1.2f,1.06f,1))));

        //Score card section
        Sprite scorecardplayer=new Sprite(490,103,resourceManager.ScoreCardPlayerTextureRegion,vbom);
        scoreCardBoard.attachChild(scorecardplayer);

        // The placeholder texts set how many characters each text can hold (50, 30, 40 and 30).
        // The switch below overwrites them for the chosen gun.
        currentgunname=new Text(180,238,resourceManager.font,"Your Gun: AK-47",50,vbom);
        currentgunname.setScale(0.68f);
        scoreCardBoard.attachChild(currentgunname);
        currentgunlevel=new Text(160,210,resourceManager.font,"Level: 7",30,vbom);
        currentgunlevel.setHorizontalAlign(HorizontalAlign.LEFT);
        currentgunlevel.setScale(0.55f);
        scoreCardBoard.attachChild(currentgunlevel);
        currentgunreloadingtime=new Text(160,187,resourceManager.font,"Reloading Time: 1.1s",40,vbom);
        currentgunreloadingtime.setHorizontalAlign(HorizontalAlign.LEFT);
        currentgunreloadingtime.setScale(0.55f);
        scoreCardBoard.attachChild(currentgunreloadingtime);
        currentgunbullets=new Text(160,164,resourceManager.font,"Bullets: 30",30,vbom);
        currentgunbullets.setHorizontalAlign(HorizontalAlign.LEFT);
        currentgunbullets.setScale(0.55f);
        scoreCardBoard.attachChild(currentgunbullets);

        // The gun summary uses the stored current weapon, the value createScene used to build the
        // gun.
        switch (UserData.getInstance().getmCurrentWeapon()){
            case 0:
                Sprite gunIcon0=new Sprite(180,300,resourceManager.ZuoLunTextureRegion,vbom);
                scoreCardBoard.attachChild(gunIcon0);
                currentgunname.setText("Your Gun: Revolver");
                currentgunlevel.setText("Level: "+ UserData.getInstance().getRevolverLevel());
                // The reload time is shown rounded to two decimals by GameTools.
                currentgunreloadingtime.setText("Reloading Time: "+ String.valueOf(gameTools.KeepTwoDecimals(UserData.getInstance().getRevolverReloadingTime())));
                currentgunbullets.setText("Bullets: "+String.valueOf( UserData.getInstance().getRevolverBullet()));
                break;
            case 1:
                Sprite gunIcon1=new Sprite(180,300,resourceManager.AKTextureRegion,vbom);
                gunIcon1.setRotation(-10);
                scoreCardBoard.attachChild(gunIcon1);
                currentgunname.setText("Your Gun: AK-47");
                currentgunlevel.setText("Level: "+ UserData.getInstance().getAKLevel());
                currentgunreloadingtime.setText("Reloading Time: "+ String.valueOf(gameTools.KeepTwoDecimals(UserData.getInstance().getAKReloadingTime())));
                currentgunbullets.setText("Bullets: "+String.valueOf( UserData.getInstance().getAKBullets()));
                break;
            case 2:
                Sprite gunIcon2=new Sprite(180,300,resourceManager.MachineTextureRegion,vbom);
                gunIcon2.setRotation(-10);
                scoreCardBoard.attachChild(gunIcon2);
                currentgunname.setText("Your Gun: Gatling");
                currentgunlevel.setText("Level: "+ UserData.getInstance().getMachineLevel());
                currentgunreloadingtime.setText("Reloading Time: "+ String.valueOf(gameTools.KeepTwoDecimals(UserData.getInstance().getMachineReloadingTime())));
                currentgunbullets.setText("Bullets: "+String.valueOf( UserData.getInstance().getMachineBullets()));
                break;
        }

        // These placeholders are overwritten in showScoreCardboard before the card becomes
        // visible.
        highscoretext=new Text(395,295,resourceManager.font,"High Score: 8766",40,vbom);
        highscoretext.setScale(0.83f);highscoretext.setHorizontalAlign(HorizontalAlign.LEFT);
        scoreCardBoard.attachChild(highscoretext);
        scoretext=new Text(395,245,resourceManager.font,"Score: 6875",35,vbom);
        scoretext.setScale(0.83f);scoretext.setHorizontalAlign(HorizontalAlign.LEFT);
        scoreCardBoard.attachChild(scoretext);
        goldtext=new Text(395,173,resourceManager.font,"Gold: 6000",35,vbom);
        goldtext.setScale(0.9f);goldtext.setHorizontalAlign(HorizontalAlign.LEFT);
        scoreCardBoard.attachChild(goldtext);
        scoreCardBoard.sortChildren();
    }

    /**
     * Fills in the card, stores the new gold total at once, and slides the card in. Only after the
     * slide does the update handler begin counting score over into gold.
     */
    public void showScoreCardboard(){
        scoretext.setText("Score: "+String.valueOf(scoreget));
        highscoretext.setText("High Score: "+String.valueOf(highScore));
        // The gold text shows the money held before this round; the count-up in the update handler
        // raises it.
        goldtext.setText("Gold: "+String.valueOf(UserData.getInstance().getMoney()));
        // The score is turned into gold at one per 10 points, using integer division: a score of
        // 1234 with 500 money gives 123 + 500 = 623.
        goldget=scoreget/10+UserData.getInstance().getMoney();
        UserData.getInstance().setMoney(goldget);
        // Drops the card from y 720 to y 255 over 1.2 s with an elastic ease.
        IEntityModifier scorecardModifier=new MoveModifier(1.2f,400,720,400,255, EaseElasticOut.getInstance());
        IEntityModifier.IEntityModifierListener scorecardModifierListener= new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
            }
    
            @Override
            public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) { 
            	ConvertScoreToMoney=true;
            }                          
        };
        scorecardModifier.addModifierListener(scorecardModifierListener);  
        scoreCardBoard.registerEntityModifier(scorecardModifier);
    }

    private int scoreget=0;
    private int goldget;
    private Text scoregetShow;
    private int highScore=0;
    private Text highScoreShow;
    private Text scoretext;
    private Text highscoretext;
    private Text goldtext;
    private Text currentgunname;
    private Text currentgunlevel;
    private Text currentgunreloadingtime;
    private Text currentgunbullets;
    private Sprite scoreCardBoard;
    private Sprite scoreCardTitle;
    private AnimatedSprite SignSprite;
    private Sprite backbutton;
    private Sprite resetbutton;
    private Sprite storebutton;
    /**
     * Set only once the score card has finished sliding in; it starts the per-frame count-up in
     * the update handler.
     */
    private boolean ConvertScoreToMoney;

    //   Bullets Part
    private GunFactory currentGun;
    /**
     * The point where the gun was built; the shoot methods add it to the gun sprite's local
     * position to place casings in scene pixels.
     */
    private float currentGunX;
    private float currentGunY;
    /**
     * Reload duration in seconds for the chosen gun, compared with reloadingElapsed.
     */
    private float currentGunReloadingUpdate;
    private int currentGunType;
    private Sprite ReloadingFrame;
    private Sprite ReloadingReal;
    private Sprite ReloadingText;
    private Text shellText;
    private Sprite Notification;//Tutorial to introduce the punishment with not enough bullets...
    private Sprite IceFront;
    //   Revolver
    private Sprite ShellAddKa;
    /**
     * Clip size for the chosen gun; onAreaTouched ignores hits once ShootBullet reaches it.
     */
    private int GunAllBullet;

    /**
     * Fires one revolver shot when a bullet is left. The animated gun shows one tile per bullet
     * used, spins once, ejects a casing with a body and leaves a hole at the touch point. With the
     * clip spent, it shows tile 6, plays the empty sound and shows the tutorial sign when one
     * exists.
     */
    private void RevolverGunShoot(float x,float y){
        if(ShootBullet+1<=UserData.getInstance().getRevolverBullet()){
            ShootBullet+=1;
            // After the third shot, for example, tile index 3 is shown.
            currentGun.getAnimatedGun().setCurrentTileIndex(ShootBullet);
            SFXManager.playRevolverFire(1f,0.5f);
            // Spins to 374° in 0.34 s and settles back to 360° in 0.1 s.
            currentGun.getAnimatedGun().registerEntityModifier(new SequenceEntityModifier
                    (new RotationModifier(0.34f, 0, 374), new RotationModifier(0.1f, 374, 360)));
            // Casings appear 30 px right and 25 px up from the gun's scene position and are thrown
            // at (-2, 9) m/s.
            Sprite shell = shell_pool.obtainNinjaSprite(currentGun.getAnimatedGun().getX()+currentGunX+30,currentGun.getAnimatedGun().getY()+currentGunY+25);
            userData=new HashMap<String, String>();
            Body shellbody = PhysicsFactory.createBoxBody(mPhysicsWorld, shell, BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
            shellbody.setAngularVelocity(-1);
            final Vector2 velocity=Vector2Pool.obtain(-2, 9);
            shellbody.setLinearVelocity(velocity);
            Vector2Pool.recycle(velocity);
            userData.put("type", "shell");
            shellbody.setUserData(userData);
            mShell.add(shell);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(shell, shellbody, true, true));
            // The hole gets z-index 1, and sortChildren draws it below the bottles, which have
            // z-index 900.
            NinjaSprite hole = hole_pool.obtainNinjaSprite(x,y);
            hole.setZIndex(1);
            mHoles.add(hole);
            this.sortChildren();
        }else{
            currentGun.getAnimatedGun().setCurrentTileIndex(6);
            SFXManager.playRevolverNull(1f,0.5f);
            currentGun.getAnimatedGun().registerEntityModifier(new RotationModifier(0.1f,18,0));
            if(Notification!=null){
                Notification.setVisible(true);
            }
        }
    }

    /**
     * Spins the revolver for the reload time and, when the spin ends, refills the cylinder
     * (ShootBullet 0), clears the drag flag and resets tile and rotation. The isReloading flag is
     * cleared separately by the update handler.
     */
    private void RevolverAddBullet(){
        // The spin takes 0.1 s less than the reload so that, with the 0.1 s settle step, it lasts
        // the full reload time.
        final float timeadd=UserData.getInstance().getRevolverReloadingTime()-0.1f;
        if(Notification!=null){
            if(Notification.isVisible()){
                Notification.setVisible(false);
            }
            // Each reload while the tutorial sign exists adds one to the stored count that
            // createScene checks.
            UserData.getInstance().setOpenThisGameNumber(UserData.getInstance().getOpenThisGameNumber()+1);
        }

        if(isSlowMotionActive){

            // In slow motion the spin's scene time is halved. The cast applies only to
            // timeadd×0.5: with timeadd 1.0 that is (int)0.5 = 0, so the gun turns 720° over 0.5 s
            // of scene time.
            final IEntityModifier RevolverAddBulletModifier=new SequenceEntityModifier(new RotationModifier(timeadd*0.5f,0,(int)(timeadd*0.5f)*3*360+720),
                                                                                       new RotationModifier(0.1f,374,360));
            IEntityModifier.IEntityModifierListener RevolverAddBulletListener=new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {

                }

                @Override
                public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                    // Only when the spin has finished does the revolver get its bullets back, so
                    // shots during the spin are impossible anyway because isReloading is still
                    // set.
                    ShootBullet=0;
                    TouchAddBulletKa=false;
                    currentGun.getAnimatedGun().setRotation(0);
                    currentGun.getAnimatedGun().setCurrentTileIndex(0);
                }
            };
            RevolverAddBulletModifier.addModifierListener(RevolverAddBulletListener);
            currentGun.getAnimatedGun().registerEntityModifier(RevolverAddBulletModifier);
        }else{
            // The cast applies to timeadd alone: a reload time of 1.1 s gives timeadd 1.0, so
            // (int)1.0×3×360+720 = 1800°, five turns in 1.0 s.
            final IEntityModifier RevolverAddBulletModifier=new SequenceEntityModifier(new RotationModifier(timeadd,0,(int)timeadd*3*360+720),
                                                                                       new RotationModifier(0.1f,374,360));
            IEntityModifier.IEntityModifierListener RevolverAddBulletListener=new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                }
                @Override
                public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                    ShootBullet=0;
                    TouchAddBulletKa=false;
                    currentGun.getAnimatedGun().setRotation(0);
                    currentGun.getAnimatedGun().setCurrentTileIndex(0);
                }
            };
            RevolverAddBulletModifier.addModifierListener(RevolverAddBulletListener);
            currentGun.getAnimatedGun().registerEntityModifier(RevolverAddBulletModifier);
        }
    }


    //   AKBullets
    private float AKGunFirstShellX;
    private float AKGunFirstShellY;

    /**
     * Fires one AK round when the clip allows. It replays the recoil tilt, shifts the clip strip,
     * updates the remaining count, ejects a casing and leaves a hole. The empty branch replays the
     * tilt with the empty sound and the tutorial sign.
     */
    private void AKGunShoot(float x,float y){
        if(ShootBullet+1<=UserData.getInstance().getAKBullets()){
            ShootBullet+=1;
        	currentGun.getSpriteGun().clearEntityModifiers();
        	currentGun.getSpriteGun().setRotation(-10);
        	// Pinning the rotation to -10° before the new recoil keeps rapid shots from stacking
        	// tilt: -10° to -20° in 0.3 s, back in 0.2 s, then held at -10°.
        	currentGun.getSpriteGun().registerEntityModifier(new SequenceEntityModifier(new RotationModifier(0.3f, -10, -20, EaseElasticOut.getInstance()),
                    new RotationModifier(0.2f, -20, -10, EaseStrongOut.getInstance()),new RotationModifier(0.01f,-10,-10)));
            AKBulletMove();
            // With a 30 round clip after 4 shots, the counter shows 26.
            shellText.setText(String.valueOf(UserData.getInstance().getAKBullets()-ShootBullet));
        	SFXManager.playAKFire(1f,0.5f);
           
            Sprite shell = shellak_pool.obtainNinjaSprite(currentGun.getSpriteGun().getX()+currentGunX+30, currentGun.getSpriteGun().getY()+currentGunY+25);
            userData=new HashMap<String, String>();
            Body shellbody = PhysicsFactory.createBoxBody(mPhysicsWorld, shell, BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
            shellbody.setAngularVelocity(-1);
            final Vector2 velocity=Vector2Pool.obtain(-2, 10);
            shellbody.setLinearVelocity(velocity);
            Vector2Pool.recycle(velocity);
            userData.put("type", "shell");
            shellbody.setUserData(userData);
            mShell.add(shell);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(shell, shellbody, true, true));
            NinjaSprite hole = hole_pool.obtainNinjaSprite(x,y);
            hole.setZIndex(1);
            mHoles.add(hole);

        }else{
            currentGun.getSpriteGun().clearEntityModifiers();
            currentGun.getSpriteGun().setRotation(-10);
            currentGun.getSpriteGun().registerEntityModifier(new SequenceEntityModifier(new RotationModifier(0.3f, -10, -20, EaseElasticOut.getInstance()),
                    new RotationModifier(0.2f, -20, -10, EaseStrongOut.getInstance()),new RotationModifier(0.01f,-10,-10)));
            SFXManager.playRevolverNull(1f,0.5f);
            if(Notification!=null){
                Notification.setVisible(true);
            }
        }
    }

    /**
     * Slides every clip shell 16 px left over 0.1 s from wherever it is now, and shows only the
     * ten shells from index ShootBullet up to ShootBullet+9. After 3 shots, indices 3 to 12 are
     * visible.
     */
    private void AKBulletMove(){
        for(int i=0;i<mMoveShells.size();i++){
            float xx =mMoveShells.get(i).getX();
            float yy= mMoveShells.get(i).getY();
            mMoveShells.get(i).clearEntityModifiers();
            mMoveShells.get(i).registerEntityModifier(new MoveModifier(0.1f, xx, yy, xx-16, yy));
            if(i>ShootBullet-1&&i<ShootBullet+10){
                mMoveShells.get(i).setVisible(true);
            }else{
                mMoveShells.get(i).setVisible(false);
            }
        }
    }

    /**
     * Refills the AK at once (ShootBullet 0) and animates the clip strip back in. Shell i is
     * placed at Ox+160+16i and slides 160 px left over the reload time, ending at Ox+16i. Only the
     * first ten shells are shown.
     */
    public void AKBulletsReloading(){
        float movetime=UserData.getInstance().getAKReloadingTime();
        SFXManager.playAKFire(1f,0.5f);
        if(Notification!=null){
            if(Notification.isVisible()){
                Notification.setVisible(false);
            }
            UserData.getInstance().setOpenThisGameNumber(UserData.getInstance().getOpenThisGameNumber()+1);
        }
        TouchAddBulletKa=false;
        ShootBullet=0;
        float Ox=AKGunFirstShellX+19;
        float Oy=AKGunFirstShellY+23;
        for(int i=0;i<mMoveShells.size();i++){
            // lay the shells out in a row 160px to the right and slide them back into place
            mMoveShells.get(i).setPosition(Ox+160, Oy);
            if(i>=10){
                mMoveShells.get(i).setVisible(false);
            }else{
                mMoveShells.get(i).setVisible(true);
            }
            mMoveShells.get(i).clearEntityModifiers();
            // In slow motion the slide is given half the scene time, so in real time it still
            // matches the reload bar.
            if(isSlowMotionActive){
                mMoveShells.get(i).registerEntityModifier(new MoveModifier(movetime*0.5f,mMoveShells.get(i).getX(),mMoveShells.get(i).getY(),mMoveShells.get(i).getX()-160,mMoveShells.get(i).getY()));
            }else{
                mMoveShells.get(i).registerEntityModifier(new MoveModifier(movetime,mMoveShells.get(i).getX(),mMoveShells.get(i).getY(),mMoveShells.get(i).getX()-160,mMoveShells.get(i).getY()));
            }
            Ox+=16;
        }
    }
    //   AKBullets

    //   Machine
    private float GunSpriteX;
    private float GunSpriteY;

    /**
     * Fires one machine-gun round when the clip allows, with a sideways recoil, a clip shift, a
     * counter update, a casing and a hole. The empty branch replays the recoil with the empty
     * sound and the tutorial sign.
     */
    private void MachineGunShoot(float x,float y){
        if(ShootBullet+1<=UserData.getInstance().getMachineBullets()){
            ShootBullet+=1;
            currentGun.getSpriteGun().clearEntityModifiers();
            // Snapping back to the resting position first makes every recoil start from the same
            // spot: 15 px left in 0.3 s, back in 0.2 s, then pinned at rest.
            currentGun.getSpriteGun().setPosition(GunSpriteX, GunSpriteY);
            currentGun.getSpriteGun().registerEntityModifier(new SequenceEntityModifier(new MoveModifier(0.3f, currentGun.getSpriteGun().getX(), currentGun.getSpriteGun().getY(), currentGun.getSpriteGun().getX()-15, currentGun.getSpriteGun().getY(),EaseElasticOut.getInstance()),
                    new MoveModifier(0.2f, currentGun.getSpriteGun().getX()-15,currentGun.getSpriteGun().getY(),currentGun.getSpriteGun().getX(),currentGun.getSpriteGun().getY(),EaseStrongOut.getInstance()),new MoveModifier(0.01f,GunSpriteX,GunSpriteY,GunSpriteX,GunSpriteY)));
            MachineBulletMove();
            shellText.setText(String.valueOf(UserData.getInstance().getMachineBullets()-ShootBullet));
            SFXManager.playMachineFire(1f,0.5f);
            // Machine-gun casings appear at the gun's x and 15 px up, unlike the 30 px and 25 px
            // offsets of the other guns.
            Sprite shell=shellmachine_pool.obtainNinjaSprite(currentGun.getSpriteGun().getX()+currentGunX,currentGun.getSpriteGun().getY()+currentGunY+15);
            userData=new HashMap<String, String>();
            Body shellbody = PhysicsFactory.createBoxBody(mPhysicsWorld, shell, BodyDef.BodyType.DynamicBody, OBJECT_NINJA_FIXTURE_DEF);
            shellbody.setAngularVelocity(-1);
            final Vector2 velocity=Vector2Pool.obtain(-2, 10);
            shellbody.setLinearVelocity(velocity);
            Vector2Pool.recycle(velocity);
            userData.put("type", "shell");
            shellbody.setUserData(userData);
            mShell.add(shell);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(shell, shellbody, true, true));
            NinjaSprite hole = hole_pool.obtainNinjaSprite(x,y);
            hole.setZIndex(1);
            mHoles.add(hole);
        }else{
            currentGun.getSpriteGun().clearEntityModifiers();
            currentGun.getSpriteGun().setPosition(GunSpriteX, GunSpriteY);
            currentGun.getSpriteGun().registerEntityModifier(new SequenceEntityModifier(new MoveModifier(0.3f, currentGun.getSpriteGun().getX(), currentGun.getSpriteGun().getY(), currentGun.getSpriteGun().getX()-15, currentGun.getSpriteGun().getY(),EaseElasticOut.getInstance()),
                 new MoveModifier(0.2f, currentGun.getSpriteGun().getX()-15,currentGun.getSpriteGun().getY(),currentGun.getSpriteGun().getX(),currentGun.getSpriteGun().getY(),EaseStrongOut.getInstance()),new MoveModifier(0.01f,GunSpriteX,GunSpriteY,GunSpriteX,GunSpriteY)));
            SFXManager.playRevolverNull(1f,0.5f);
            if(Notification!=null){
                Notification.setVisible(true);
            }
        }
    }

    /**
     * Same ten-shell window and 16 px step as AKBulletMove, for the machine gun's strip.
     */
    private void MachineBulletMove(){
        for(int i=0;i<mMoveShells.size();i++){
            float xx =mMoveShells.get(i).getX();
            float yy= mMoveShells.get(i).getY();
            mMoveShells.get(i).clearEntityModifiers();
            mMoveShells.get(i).registerEntityModifier(new MoveModifier(0.1f, xx, yy, xx-16, yy));
            if(i>ShootBullet-1&&i<ShootBullet+10){
                mMoveShells.get(i).setVisible(true);
            }else{
                mMoveShells.get(i).setVisible(false);
            }
        }
    }

    /**
     * Same refill and strip slide as AKBulletsReloading, but with the machine gun's reload time
     * and reload sound.
     */
    public void MachineBulletsReloading(){
        float movetime=UserData.getInstance().getMachineReloadingTime();
        SFXManager.playMachineReload(1f,0.5f);

        if(Notification!=null){
            if(Notification.isVisible()){
                Notification.setVisible(false);
            }
            UserData.getInstance().setOpenThisGameNumber(UserData.getInstance().getOpenThisGameNumber()+1);
        }
        TouchAddBulletKa=false;
        ShootBullet=0;
        float Ox=AKGunFirstShellX+19;
        float Oy=AKGunFirstShellY+23;
        for(int i=0;i<mMoveShells.size();i++){
            mMoveShells.get(i).setPosition(Ox+160, Oy);
            if(i>=10){
                mMoveShells.get(i).setVisible(false);
            }else{
                mMoveShells.get(i).setVisible(true);
            }
            mMoveShells.get(i).clearEntityModifiers();
            if(isSlowMotionActive){
                mMoveShells.get(i).registerEntityModifier(new MoveModifier(movetime*0.5f,mMoveShells.get(i).getX(),mMoveShells.get(i).getY(),mMoveShells.get(i).getX()-160,mMoveShells.get(i).getY()));
            }else{
                mMoveShells.get(i).registerEntityModifier(new MoveModifier(movetime,mMoveShells.get(i).getX(),mMoveShells.get(i).getY(),mMoveShells.get(i).getX()-160,mMoveShells.get(i).getY()));
            }
            Ox+=16;
        }
    }

    private void InitParts(){

        // Every list and pool is created anew for each scene, so nothing from an earlier round is
        // reused.
        mNinjaSprite = new ArrayList<NinjaSprite>();
        mSubSpritea = new ArrayList<NinjaSprite>();
        mSubSpriteb = new ArrayList<NinjaSprite>();
        mShell = new ArrayList<Sprite>();
        mMoveShells=new ArrayList<Sprite>();
        mBombSprite = new ArrayList<NinjaSprite>();
        mHoles = new ArrayList<NinjaSprite>();
        mBodies = new ArrayList<Body>();
        ninjaObject1Pool = new NinjaObject1Pool(resourceManager.Bottle1TextureRegion,ActionGameScene.this);
		ninjaObject2Pool = new NinjaObject1Pool(resourceManager.Bottle2TextureRegion,ActionGameScene.this);
		ninjaObject3Pool = new NinjaObject1Pool(resourceManager.Bottle3TextureRegion,ActionGameScene.this);
		ninjaObject4Pool = new NinjaObject1Pool(resourceManager.Bottle4TextureRegion,ActionGameScene.this);
		ninjaObject5Pool = new NinjaObject1Pool(resourceManager.Bottle5TextureRegion,ActionGameScene.this);
		ninjaObject6Pool = new NinjaObject1Pool(resourceManager.Bottle6TextureRegion,ActionGameScene.this);
		ninjaObject7Pool = new NinjaObject1Pool(resourceManager.Bottle7TextureRegion,ActionGameScene.this);
		ninjaObject8Pool = new NinjaObject1Pool(resourceManager.Bottle8TextureRegion,ActionGameScene.this);
		NINJASUBOBJECT1a_POOL =new NinjaObject1Pool(resourceManager.Bottle1subaTextureRegion,ActionGameScene.this);
		NINJASUBOBJECT2a_POOL =new NinjaObject1Pool(resourceManager.Bottle2subaTextureRegion,ActionGameScene.this);
		NINJASUBOBJECT3a_POOL =new NinjaObject1Pool(resourceManager.Bottle3subaTextureRegion,ActionGameScene.this);
		NINJASUBOBJECT4a_POOL =new NinjaObject1Pool(resourceManager.Bottle4subaTextureRegion,ActionGameScene.this);
		NINJASUBOBJECT5a_POOL =new NinjaObject1Pool(resourceManager.Bottle5subaTextureRegion,ActionGameScene.this);
		NINJASUBOBJECT6a_POOL =new NinjaObject1Pool(resourceManager.Bottle6subaTextureRegion,ActionGameScene.this);
		NINJASUBOBJECT7a_POOL =new NinjaObject1Pool(resourceManager.Bottle7subaTextureRegion,ActionGameScene.this);
		NINJASUBOBJECT8a_POOL =new NinjaObject1Pool(resourceManager.Bottle8subaTextureRegion,ActionGameScene.this);
		NINJASUBOBJECT1b_POOL = new NinjaObject1Pool(resourceManager.Bottle1subbTextureRegion,ActionGameScene.this);
		NINJASUBOBJECT2b_POOL = new NinjaObject1Pool(resourceManager.Bottle2subbTextureRegion,ActionGameScene.this);
		NINJASUBOBJECT3b_POOL = new NinjaObject1Pool(resourceManager.Bottle3subbTextureRegion,ActionGameScene.this);
		NINJASUBOBJECT4b_POOL = new NinjaObject1Pool(resourceManager.Bottle4subbTextureRegion,ActionGameScene.this);
		NINJASUBOBJECT5b_POOL = new NinjaObject1Pool(resourceManager.Bottle5subbTextureRegion,ActionGameScene.this);
		NINJASUBOBJECT6b_POOL = new NinjaObject1Pool(resourceManager.Bottle6subbTextureRegion,ActionGameScene.this);
		NINJASUBOBJECT7b_POOL = new NinjaObject1Pool(resourceManager.Bottle7subbTextureRegion,ActionGameScene.this);
		NINJASUBOBJECT8b_POOL = new NinjaObject1Pool(resourceManager.Bottle8subbTextureRegion,ActionGameScene.this);
        shell_pool = new ShellPool(resourceManager.revolverShellTextureRegion,	ActionGameScene.this);
        shellak_pool = new ShellPool(resourceManager.revolverShellTextureRegion,ActionGameScene.this);
        shellmachine_pool = new ShellPool(resourceManager.MachineShellTextureRegion,ActionGameScene.this);
		BOMB1_POOL = new BombObject1Pool(resourceManager.Bomb1TextureRegion,ActionGameScene.this);
		BOMBBANG_POOL=new NinjaObject1Pool(resourceManager.BombAnimatedTextureRegion,ActionGameScene.this);
		BOMB2_POOL = new BombObject1Pool(resourceManager.Bomb2TextureRegion,ActionGameScene.this);
		BOMB3_POOL = new BombObject1Pool(resourceManager.Bomb3TextureRegion,ActionGameScene.this);
		// Holes have their own pool, which is not static, unlike the other pools.
		hole_pool = new NinjaObject1Pool(resourceManager.HoleTextureRegion, ActionGameScene.this);
    }

    /**
     * Adds to the round score and refreshes the HUD readout.
     */
    private void EditScore(int editvalue){
        scoreget+=editvalue;
        scoregetShow.setText(String.valueOf(scoreget));
    }

    /**
     * Saves the score as the new high score when it beats the stored one, otherwise shows the
     * stored one, then brings in the score card.
     */
    private void GameOver(){
        isOver=true;
        if(scoreget>UserData.getInstance().getActionHighScore()){
            UserData.getInstance().setActionHighScore(scoreget);
            highScore=scoreget;
        }else{
            highScore=UserData.getInstance().getActionHighScore();
        }
        showScoreCardboard();
        // A roll below 3 of 14 shows an interstitial ad after 0.8 s through a one-off engine timer
        // that unregisters itself; otherwise the banner is shown.
        if(mRandom.nextInt(14)<3){
            resourceManager.engine.registerUpdateHandler(new TimerHandler(0.8f, new ITimerCallback() {
                @Override
                public void onTimePassed(TimerHandler pTimerHandler) {
                    ResourceManager.getInstance().activity.showInterstitialAds();
                    resourceManager.engine.unregisterUpdateHandler(pTimerHandler);
                }
            }));
        }else{
            ResourceManager.getInstance().activity.showBannerAds();
        }

    }
    //Add Money to the player ----------------------------------------------------------------------------------------------------------------
    GenericPool<Text> MoneyTextPool = new GenericPool<Text>() {
        @Override
        protected Text onAllocatePoolItem() {
            // Popup texts start off screen with room for 20 characters and are reset each time
            // they are attached.
            return new Text(1000,-1000,resourceManager.font,"",20,vbom){
                // Kept so the runnable below can refer to this text.
                Text thisText=this;
                @Override
                public void onAttached() {
                    setVisible(true);
                    setAlpha(1f);
                    setScale(1.5f);
                    setRotation(MathUtils.random(-15f,15f));
                }

                @Override
                protected void onManagedUpdate(float pSecondsElapsed) {
                    super.onManagedUpdate(pSecondsElapsed);
                    // Each second of scene time takes 1 from the alpha and 1 from the scale, and
                    // the tilt decays toward 0. From alpha 1 and scale 1.5, the popup hides after
                    // 0.9 s at about scale 0.6.
                    setAlpha(getAlpha()-pSecondsElapsed/1f);
                    setScale(getScaleX()-pSecondsElapsed);
                    setRotation(getRotation()-getRotation()*(pSecondsElapsed*1f));
                    if(getAlpha()<=0.1f){
                        setVisible(false);
                        // Detaching and recycling are queued to the update thread, not done in the
                        // middle of this entity's own update.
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
	 * Shows a rising "+N" popup on the given entity; the pool reuses finished popups.
	 */
	public void addMoneyToMoneyBag(IEntity pEntity,float x,float y,int pMoney){
        final Text MoneyPopup=MoneyTextPool.obtainPoolItem();
        MoneyPopup.setText("+"+String.valueOf(pMoney));
        MoneyPopup.setPosition(x,y);
        pEntity.attachChild(MoneyPopup);
    }
   //Time penalty caused by bombs----------------------------------------------
    GenericPool<Sprite> TimeMinusPool = new GenericPool<Sprite>()
    {
        @Override
        protected Sprite onAllocatePoolItem() {
            // The time-penalty icon shrinks by 1 per second of scene time from scale 1.5 and is
            // recycled at scale 0.1, about 1.4 s later.
            return new Sprite(1000,-1000,resourceManager.TimeMinusTextureRegion,vbom)
            {
                Sprite thisSprite=this;
                @Override
                public void onAttached() {
                    setVisible(true);
                    setAlpha(1f);
                    setScale(1.5f);
                    setRotation(MathUtils.random(-15f, 15f));
                }

                @Override
                protected void onManagedUpdate(float pSecondsElapsed) 
                {
                    super.onManagedUpdate(pSecondsElapsed);
                    setScale(getScaleX()-pSecondsElapsed);
                    setRotation(getRotation() - getRotation()*(pSecondsElapsed*1f));
                    if (getScaleX() <= 0.1f)
                    {
                    	setVisible(false);
                    	engine.runOnUpdateThread(new Runnable()
                    	{
                    		@Override
                            public void run() 
                    		{               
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
     * Shows the time-penalty icon at the tap point on the given entity.
     */
    public void addTimeToBomb(IEntity pEntity,float x,float y){
        final Sprite timeMinus=TimeMinusPool.obtainPoolItem();
        timeMinus.setPosition(x,y);
        pEntity.attachChild(timeMinus);
    }
    
    //Ice caused by bombs----------------------------------------------
    GenericPool<Sprite> IcePool = new GenericPool<Sprite>()
    {
        @Override
        protected Sprite onAllocatePoolItem() {
             // The ice icon follows the same shrink and recycle cycle as the time-penalty icon.
             return new Sprite(1000,-1000,resourceManager.IceShowTextureRegion,vbom)
            {
            	Sprite thisSprite=this;
                @Override
                public void onAttached() {
                    setVisible(true);
                    setAlpha(1f);
                    setScale(1.5f);
                    setRotation(MathUtils.random(-15f, 15f));
                }

                @Override
                protected void onManagedUpdate(float pSecondsElapsed) 
                {
                    super.onManagedUpdate(pSecondsElapsed);
                    setScale(getScaleX()-pSecondsElapsed);
                    setRotation(getRotation() - getRotation()*(pSecondsElapsed*1f));
                    if (getScaleX() <= 0.1f)
                    {
                    	setVisible(false);
                    	engine.runOnUpdateThread(new Runnable()
                    	{
                    		@Override
                            public void run() 
                    		{               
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
     * Shows the ice icon at the tap point on the given entity.
     */
    public void addIceToBomb(IEntity pEntity,float x,float y){
        final Sprite iceshow=IcePool.obtainPoolItem();
        iceshow.setPosition(x,y);
        pEntity.attachChild(iceshow);
    }
    //Notification  Tutorial------------------------------------------------------------------------------------------------------------------
    private void AddNotification(){
        // The sign starts hidden on the HUD. Shooting an empty clip shows it, and reloading hides
        // it.
        Notification=new Sprite(150,200,resourceManager.NotificationTextureRegion,vbom);
        Notification.setRotationCenter(0,0.5f);
        Notification.setRotation(-10);
        mHud.attachChild(Notification);
        Notification.setVisible(false);
        // Nudges the sign 10 px left and back every 0.6 s for as long as it exists; the loop never
        // finishes, so the listener's finish callback never runs.
        IEntityModifier NotificationModifier = new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(0.3f, 150, 200,140, 200, EaseStrongOut.getInstance()),
                new MoveModifier(0.3f, 140, 200,150, 200,EaseQuadOut.getInstance())));
        IEntityModifier.IEntityModifierListener NotificationListener= new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
            }
        };
        NotificationModifier.addModifierListener(NotificationListener);
        Notification.registerEntityModifier(NotificationModifier);
    }

    //GameStart Logo----------------------------------------------------------------------------------------------------------------------------
    private void BeginGame(){
        // The "Ready" sprite waits 0.5 s, slides from x -250 to the centre in 0.7 s, holds for 0.4
        // s and then jumps off screen. That ends at 1.61 s, the same moment "Go" appears.
        final Sprite ReadyIcon=new Sprite(-250,240,resourceManager.ReadyTextureRegion,vbom);
        ReadyIcon.setZIndex(999);
        this.attachChild(ReadyIcon);

        IEntityModifier ReadyModifier = new SequenceEntityModifier(new DelayModifier(0.5f),
                new MoveModifier(0.7f, -250, 240, 400, 240, EaseStrongOut.getInstance()),new DelayModifier(0.4f),
                new MoveModifier(0.01f,1000,-100,1000,-100));


        ReadyIcon.registerEntityModifier(ReadyModifier);

        final Sprite GoIcon=new Sprite(1000,-100,resourceManager.GoTextureRegion,vbom);
        GoIcon.setZIndex(999);
        this.attachChild(GoIcon);
        // "Go" appears at the centre at 1.61 s, grows from 0.4 to 1.5 over 0.8 s while fading out
        // in 0.5 s, and then jumps off screen. The whole sequence lasts about 2.43 s.
        IEntityModifier GoModifier=new SequenceEntityModifier(new DelayModifier(1.61f),new MoveModifier(0.01f,400,240,400,240),
                new ParallelEntityModifier(new ScaleModifier(0.8f,0.4f,1.5f, EaseStrongOut.getInstance()),
                                           new AlphaModifier(0.5f,1f,0f)),
                new MoveModifier(0.01f,1000,-100,1000,-100));
        IEntityModifier.IEntityModifierListener GoListener= new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                // The round starts only when "Go" ends, and one right-launcher throw goes out at
                // once so the screen is not empty while the timers build up.
                isStart=true;
                launchObjectFromSecondLauncher();
            }
        };
        GoModifier.addModifierListener(GoListener);
        GoIcon.registerEntityModifier(GoModifier);
    }

//    BOMBS
    private TMXTiledMap mTMXTiledMap;

    /**
     * Like addNinjaSprite but for bombs: a circle body, a z-index of 911 so bombs draw above
     * bottles, a spin of -2, and no entry in mBodies. Types other than 1 to 3 fall back to type 1.
     */
    private void addBombSprite(float x, float y, int type, int speedx, int speedy){
        userData=new HashMap<String, String>();
        NinjaSprite objectsprite;
        switch (type)
    	{
    		case 1: objectsprite=BOMB1_POOL.obtainNinjaSprite(10000, 10000);
    			break;
    		case 2: objectsprite=BOMB2_POOL.obtainNinjaSprite(10000, 10000);
    			break;
    		case 3: objectsprite=BOMB3_POOL.obtainNinjaSprite(10000, 10000);
    			break;

    		default:objectsprite=BOMB1_POOL.obtainNinjaSprite(10000, 10000);
    			break;
    	  }
        objectsprite.setType(type);
        objectsprite.setZIndex(911);
        this.sortChildren();
        Body ninjabody = PhysicsFactory.createCircleBody(mPhysicsWorld, objectsprite, BodyDef.BodyType.DynamicBody,OBJECT_NINJA_FIXTURE_DEF);
        ninjabody.setAngularVelocity(-2);

        final Vector2 bodyPosition = Vector2Pool.obtain(x / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,y / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
        ninjabody.setTransform(bodyPosition, 0);
        Vector2Pool.recycle(bodyPosition);

        Vector2 velocity=Vector2Pool.obtain(speedx, speedy);
        ninjabody.setLinearVelocity(velocity);
        Vector2Pool.recycle(velocity);

        userData.put("type", "object");
        ninjabody.setUserData(userData);

        registerTouchArea(objectsprite);
        mBombSprite.add(objectsprite);

        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(objectsprite, ninjabody, true, true));

    }


    /**
     * On the update thread, reclaims bombs that have fallen below y -700, a lower limit than the
     * -200 used for bottles. A bomb is removed only when its connector is still found; it then
     * loses its body and touch area and goes back to its type's pool.
     */
    private void updateBombSprite(){
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                for(int i=0;i<mBombSprite.size();i++) {
                	if(mBombSprite.get(i).getY()<-700){
                		NinjaSprite sprite=mBombSprite.get(i);
                		PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(sprite);
                		int type=sprite.getType();
                		switch (type)
                    	{
                    		case 1: userData=(HashMap<String, String>)sprite.getUserData();  
		                    		if(facePhysicsConnector !=null)
		                    		{
		            	    			mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
		            	    			mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
		            	    			unregisterTouchArea(sprite);
		                    			mBombSprite.remove(sprite);
		            					BOMB1_POOL.recyclePoolItem(sprite);
		            					
		            	    		}
                    			break;
                    		case 2: if(facePhysicsConnector !=null)
	    	            			{
	    	            				mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
	    	            				mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
	    	            				unregisterTouchArea(sprite);
	    	                			mBombSprite.remove(sprite);
	    	        					BOMB2_POOL.recyclePoolItem(sprite);
	    	            	    		}
                    			break;
                    		case 3: if(facePhysicsConnector !=null)
			    	    			{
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

    //Move Speed-------------------------------------------------------------------------------------------------------------------------------
    private float speedtime;

    /**
     * Stage boundaries in seconds of speedtime, and timeAll, the round length in seconds, which
     * blast bombs lower.
     */
    private float speed1=8;private float speed2=20;private float speed3=45;private float speed4=80;private float timeAll=60;
    private int speedType;
    /**
     * Maps speedtime to a stage and sets the three intervals only when the stage changes, so
     * overrides from bombs last until the next boundary. At 30 s, for example, speedtime falls
     * between 20 and 45, giving stage 2 with intervals 1.87, 4.96 and 100 s.
     */
    private void UpdateSpeed(float timego){

        if(timego<=speed1){
            if(speedType!=0){
                speedType=0;
                mFirstLauncherInterval = 6f;
                mSecondLauncherInterval = 3.76f;
                mThirdLauncherInterval = 100f;
            }
        }else if(timego>speed1&&timego<=speed2){
            if(speedType!=1){
                speedType=1;
                mFirstLauncherInterval = 2.37f;
                mSecondLauncherInterval = 5.83f;
                mThirdLauncherInterval = 100f;
            }
        }else if(timego>speed2&&timego<=speed3){
            if(speedType!=2){
                speedType=2;
                mFirstLauncherInterval = 1.87f;
                mSecondLauncherInterval = 4.96f;
                mThirdLauncherInterval = 100f;
            }
        }else if(timego>speed3&&timego<=speed4){
            if(speedType!=3){
                speedType=3;
                // The third accumulator has been growing since the round began, so at about 45 s
                // it already exceeds 6.57 and the third launcher fires on the next frame, unless a
                // blast bomb reset it shortly before.
                mFirstLauncherInterval = 1.667f;
                mSecondLauncherInterval = 3.86f;
                mThirdLauncherInterval = 6.57f;
            }
        }else if(timego>speed4){
            if(speedType!=4){
                speedType=4;
                mFirstLauncherInterval = 1.467f;
                mSecondLauncherInterval = 5.76f;
                mThirdLauncherInterval = 3.27f;
            }
        }


    }

    //Setting Control Part-----------------------------------------------------------------------------------------------------
    private Rectangle menuR ;
    
    /**
     * Builds the pause menu as an invisible 3×3 rectangle parked far off screen, with retry, exit
     * and resume buttons as children at x offsets -80, 0 and 80. Moving the rectangle shows or
     * hides all three together.
     */
    private void createMenu(){
    	menuR = new Rectangle(10000, -10000, 3, 3, vbom);
	    menuR.setAlpha(0);
	    mHud.attachChild(menuR);
        // Retry hides the banner and loads a fresh action round.
        Sprite resetp=new Sprite(-80,0,resourceManager.mResetButtonTextureRegion,vbom){
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown())
                {
                    setScale(1.1f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                	setScale(1.0f);
                	SFXManager.playClick(1f,0.5f);
                    ResourceManager.getInstance().activity.hideBannerAds();
                    SceneManager.getInstance().loadActionGameScene(engine);
                   
                }
                return true;
            }
        };
        menuR.attachChild(resetp);

        Sprite backR=new Sprite(0,0,resourceManager.mExitButtonTextureRegion,vbom){
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown())
                {
                	setScale(1.1f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                	setScale(1.0f);
                	SFXManager.playClick(1f,0.5f);
                    ResourceManager.getInstance().activity.hideBannerAds();
                    SceneManager.getInstance().createMenuFromGameScene(engine);
                   
                }
                return true;
            }
        };
        menuR.attachChild(backR);

        // Resume hides the banner, parks the menu again and restarts the round logic.
        Sprite goOn=new Sprite(80,0,resourceManager.mNextTextureRegion,vbom){
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown())
                {
                    setScale(1.1f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    setScale(1.0f);
                    ResourceManager.getInstance().activity.hideBannerAds();
                    HideMenu();
                    SFXManager.playClick(1f,0.5f);
                    isStart=true;
                }
                return true;
            }
        };
        menuR.attachChild(goOn);
        // The menu buttons are registered on the HUD, so they still answer touches while the scene
        // ignores updates.
        mHud.registerTouchArea(resetp);
        mHud.registerTouchArea(backR);
        mHud.registerTouchArea(goOn);
        resetp.setVisible(true);
        backR.setVisible(true);
        goOn.setVisible(true);
        
    }  
    /**
     * Moves the menu to the screen centre and makes the scene skip its updates, which freezes
     * physics, modifiers and the round handler until HideMenu runs.
     */
    private void showMenu() {
        menuR.setPosition(400, 240);
        this.setIgnoreUpdate(true);
    }

    /**
     * Parks the menu off screen again and lets the scene update once more.
     */
    private void HideMenu() {
    	menuR.setPosition(10000, -10000);
    	this.setIgnoreUpdate(false);
    }
    
    
}
