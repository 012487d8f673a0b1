/*
 * Puts the shared sounds and music from ResourceManager behind static calls, so any scene can play
 * an effect without holding the manager. Each effect call goes through play, which sets the rate
 * and volume on the shared Sound and plays it unless the mute flag is set. Music is started and
 * paused separately and ignores that flag.
 */
package com.privora.manager;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;

/** Plays the game's effects at a given rate and volume, unless muted, and the music. */
public class SFXManager {
    /**
     * Static, so the mute choice holds for every effect in every scene; it is false until
     * setSoundMuted changes it.
     */
    private static boolean mSoundMuted;

    public static void setSoundMuted(boolean muted) {
        mSoundMuted = muted;
    }

    /**
     * Checking isPlaying first means a call while the track plays leaves it playing instead of
     * starting it again.
     */
    public static void playMusic() {
        Music music = ResourceManager.getInstance().music;
        if (!music.isPlaying()) {
            music.play();
        }
    }

    public static void pauseMusic() {
        Music music = ResourceManager.getInstance().music;
        if (music.isPlaying()) {
            music.pause();
        }
    }

    public static void playClick(float rate, float volume) {
        play(ResourceManager.getInstance().clickSound, rate, volume);
    }

    public static void playBottle1(float rate, float volume) {
        play(ResourceManager.getInstance().bottle1Sound, rate, volume);
    }

    public static void playGlass1(float rate, float volume) {
        play(ResourceManager.getInstance().glass1Sound, rate, volume);
    }

    public static void playGlass5(float rate, float volume) {
        play(ResourceManager.getInstance().glass5Sound, rate, volume);
    }

    public static void playGlass6(float rate, float volume) {
        play(ResourceManager.getInstance().glass6Sound, rate, volume);
    }

    public static void playTong4(float rate, float volume) {
        play(ResourceManager.getInstance().tong4Sound, rate, volume);
    }

    public static void playCan7(float rate, float volume) {
        play(ResourceManager.getInstance().can7Sound, rate, volume);
    }

    public static void playBomb(float rate, float volume) {
        play(ResourceManager.getInstance().bombSound, rate, volume);
    }

    public static void playRevolverFire(float rate, float volume) {
        play(ResourceManager.getInstance().revolverFireSound, rate, volume);
    }

    public static void playRevolverNull(float rate, float volume) {
        play(ResourceManager.getInstance().revolverNullSound, rate, volume);
    }

    public static void playAKFire(float rate, float volume) {
        play(ResourceManager.getInstance().akFireSound, rate, volume);
    }

    public static void playAKReload(float rate, float volume) {
        play(ResourceManager.getInstance().akReloadSound, rate, volume);
    }

    public static void playMachineFire(float rate, float volume) {
        play(ResourceManager.getInstance().machineFireSound, rate, volume);
    }

    public static void playMachineReload(float rate, float volume) {
        play(ResourceManager.getInstance().machineReloadSound, rate, volume);
    }

    private static void play(Sound sound, float rate, float volume) {
        if (!mSoundMuted) {
            // Rate and volume are set on the one shared Sound before each play, so they stay until
            // the next call for that sound. For example, playClick(1f, 0.5f) plays the click at
            // normal speed and half volume.
            sound.setRate(rate);
            sound.setVolume(volume);
            sound.play();
        }
    }
}
