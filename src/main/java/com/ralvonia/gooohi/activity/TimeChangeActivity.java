package com.ralvonia.gooohi.activity;

import com.ralvonia.gooohi.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeChangeActivity extends BaseActivity {

    /**
     * Seconds since 1970, as the server sends them, to "yyyy-MM-dd HH:mm:ss".
     */
    public static String convert(String mill) {
        Date date = new Date(TimeUtil.phpTime2javaTime(Long.parseLong(mill)));
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }
}
