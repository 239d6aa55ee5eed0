/*
 * Lays out a horizontal row of equal-width toggle buttons, each paired by child index with a
 * dropdown view. setValue must run before any click, because onClick looks up the view by the
 * button's index. A click closes any open dropdown and then, if the button is now checked, shows
 * its view in a white popup below the row. The popup and the last clicked button are static, so
 * every instance shares them, and dismissing the popup unchecks that button.
 */
package com.ralvonia.gooohi.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import java.util.ArrayList;

/**
 * Row of filter tabs; checking a tab drops its choice view down below the row.
 */
public class ExpandTabView extends LinearLayout implements View.OnClickListener {

    /**
     * A static field, so each new instance replaces the popup that every other instance uses.
     */
    public static PopupWindow popupWindow;
    public static ToggleButton selectedButton;

    private ArrayList<View> views;

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // focusable, so BACK and a touch outside close the dropdown
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Back, a touch outside and onPressBack all end here. onClick sets selectedButton
                // before any popup can show.
                selectedButton.setChecked(false);
            }
        });
    }

    public void setValue(ArrayList<String> texts, ArrayList<View> views) {
        this.views = views;
        for (int i = 0; i < views.size(); i++) {
            ToggleButton button = new ToggleButton(getContext());
            button.setOnClickListener(this);
            // A width of 0 with weight 1 splits the row evenly between the buttons.
            addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            setTitle(texts.get(i), i);
        }
    }

    public void setTitle(String title, int position) {
        ToggleButton button = (ToggleButton) getChildAt(position);
        button.setTextOn(title);
        button.setTextOff(title);
        button.setText(title);
    }

    public String getTitle(int position) {
        return ((ToggleButton) getChildAt(position)).getText().toString();
    }

    /**
     * Closes the open dropdown; true when there was one to close.
     */
    public boolean onPressBack() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        ToggleButton button = (ToggleButton) v;
        // Dismissing first unchecks the previously selected button through the listener, and only
        // then is the new one recorded. Clicking the open tab therefore just closes it: the toggle
        // has already unchecked itself, so nothing is shown again.
        onPressBack();
        selectedButton = button;
        if (button.isChecked()) {
            popupWindow.setContentView(views.get(indexOfChild(button)));
            popupWindow.showAsDropDown(this);
        }
    }
}
