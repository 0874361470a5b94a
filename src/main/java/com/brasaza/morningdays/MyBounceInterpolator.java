package com.brasaza.morningdays;

import android.view.animation.Interpolator;

/**
 * Bounce of the start button: a damped swing that starts at 0 and settles at 1.
 */
public class MyBounceInterpolator implements Interpolator {

    private double amplitude;
    private double frequency;

    public MyBounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // f(t) = 1 − e^(−t/amplitude)·cos(frequency·t), so f(0) = 0. With amplitude 0.2 and
        // frequency 20, f(1) ≈ 1 − 0.0067·0.41 ≈ 0.997. Amplitude must not be zero.
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
