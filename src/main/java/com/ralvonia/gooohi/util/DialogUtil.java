package com.ralvonia.gooohi.util;

import android.app.Dialog;
import android.view.Window;

public class DialogUtil {
	public static final int PADDING = 20;
	
	/**
	 * A null dialog is ignored.
	 */
	public static void dialogAutoWidth(Dialog dialog) {
		if(dialog != null) 
			dialogAutoWidth(dialog.getWindow());
	}
	
	public static void dialogAutoWidth(Window window) {
		if(window != null) {
			int win_width = ScreenUtil.getScreenWidth(window.getContext());
			// The window spans the screen minus PADDING dp on each side; for example, on a 1080 px
			// screen at density 3, 1080 - 120 = 960 px.
			int width = win_width - ScreenUtil.dip2px(window.getContext(), PADDING * 2);
			window.getAttributes().width = width;
		}
	}

}
