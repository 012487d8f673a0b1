/*
 * Reads and writes the player's saved numbers, one int or float per key, in a private preferences
 * file named userdata. init must run before any getter or setter, since mPrefs is null until then.
 * Each getter returns a default when its key was never written, so a new player starts with weapon
 * 1 equipped, no money and zero high scores.
 */
package com.privora.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's saved state in SharedPreferences. Weapon status: 0 not owned, 1 owned, 2 equipped;
 * weapons 1, 2 and 3 are the revolver, the AK-47 and the Gatling.
 */
public class UserData {
    private static final UserData INSTANCE = new UserData();
    private SharedPreferences mPrefs;

    public static UserData getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mPrefs = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
    }

    private int get(String key, int def) {
        return mPrefs.getInt(key, def);
    }

    private void put(String key, int value) {
        // apply() writes to disk in the background and returns at once; a getter called right
        // after still sees the new value through the same SharedPreferences object.
        mPrefs.edit().putInt(key, value).apply();
    }

    /**
     * Until a status is stored, weapon 1 reads 2 (equipped) and weapons 2 and 3 read 0 (not
     * owned).
     */
    public int getmWeapon1Status() { return get("weapon1Status", 2); }
    public void setmWeapon1Status(int status) { put("weapon1Status", status); }
    public int getmWeapon2Status() { return get("weapon2Status", 0); }
    public void setmWeapon2Status(int status) { put("weapon2Status", status); }
    public int getmWeapon3Status() { return get("weapon3Status", 0); }
    public void setmWeapon3Status(int status) { put("weapon3Status", status); }
    public int getmCurrentWeapon() { return get("currentWeapon", 0); }
    public void setmCurrentWeapon(int weapon) { put("currentWeapon", weapon); }

    /**
     * Ammo, reload seconds and levels have getters only; nothing here writes them, so each reads
     * its default unless the file already holds that key.
     */
    public int getRevolverBullet() { return get("revolverBullets", 6); }
    public int getAKBullets() { return get("akBullets", 30); }
    public int getMachineBullets() { return get("machineBullets", 100); }
    public float getRevolverReloadingTime() { return mPrefs.getFloat("revolverReloadingTime", 2f); }
    public float getAKReloadingTime() { return mPrefs.getFloat("akReloadingTime", 1.1f); }
    public float getMachineReloadingTime() { return mPrefs.getFloat("machineReloadingTime", 3f); }
    public int getRevolverLevel() { return get("revolverLevel", 1); }
    public int getAKLevel() { return get("akLevel", 1); }
    public int getMachineLevel() { return get("machineLevel", 1); }

    public int getMoney() { return get("money", 0); }
    public void setMoney(int money) { put("money", money); }
    public int getActionHighScore() { return get("actionHighScore", 0); }
    public void setActionHighScore(int score) { put("actionHighScore", score); }
    public int getTimeHighScore() { return get("timeHighScore", 0); }
    public void setTimeHighScore(int score) { put("timeHighScore", score); }
    public int getClassicHighScore() { return get("classicHighScore", 0); }
    public void setClassicHighScore(int score) { put("classicHighScore", score); }
    public int getOpenThisGameNumber() { return get("openThisGameNumber", 0); }
    public void setOpenThisGameNumber(int number) { put("openThisGameNumber", number); }
}
