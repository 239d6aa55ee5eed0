package com.ralvonia.gooohi.util;

public class TimeUtil {

    /**
     * The server counts seconds since 1970, Java counts milliseconds.
     */
    public static long phpTime2javaTime(long time) {
        return time * 1000;
    }
}
