/*
 * Exposes the app's custom JPUSH_MESSAGE permission name as a string constant.
 */
package com.ralvonia.gooohi;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE = "com.ralvonia.gooohi.permission.JPUSH_MESSAGE";
    }
}
