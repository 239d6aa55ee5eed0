package com.ralvonia.gooohi.wheeltool;

/**
 * Told when a wheel's current item changes.
 */
public interface OnWheelTimeChangedListener {
    void onChanged(WheelTimeView wheel, int oldValue, int newValue);
}
