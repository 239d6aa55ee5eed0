/*
 * Adds a small text label to a target layout from its constructor, pinned to the top right and
 * starting GONE. Callers set its text and colour, then show, hide or toggle it.
 */
package com.ralvonia.gooohi.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Small count label added into the top right corner of a target layout; it starts hidden.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context, View target) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(8, 0, 8, 0);
        setVisibility(View.GONE);
        ViewGroup.LayoutParams params;
        // Only a RelativeLayout target gets alignment rules. Any other target gets FrameLayout
        // params with top-right gravity, and the cast below requires that target to be a
        // ViewGroup.
        if (target instanceof RelativeLayout) {
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params = rl;
        } else {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        }
        ((ViewGroup) target).addView(this, params);
    }

    public void setBadgeBackgroundColor(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // A radius this large rounds the ends of a short, wrap-content label instead of leaving
        // square corners.
        background.setCornerRadius(100);
        setBackground(background);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void toggle() {
        setVisibility(getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
