package com.privora.Customize;

import com.badlogic.gdx.math.Vector2;

/** Small sums the rounds use. */
public class GameTools {
    /** The distance between two points. */
    public float getDistance(Vector2 a, Vector2 b) {
        return a.dst(b);
    }

    /** The value rounded to two decimals, e.g. 1.456 gives 1.46. */
    public float KeepTwoDecimals(float value) {
        return Math.round(value * 100) / 100f;
    }
}
