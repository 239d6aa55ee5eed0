/*
 * Every method opens the same private preferences file by name, and every write uses commit, which
 * blocks until the value is stored. The saved login is kept both as Gson JSON and as separate uid
 * and gender strings, written together. Each unread counter is a get and save pair on its own key,
 * reading 0 until first saved; saving replaces the value rather than adding to it.
 */
package com.ralvonia.gooohi.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ralvonia.gooohi.bean.UserBean;

/**
 * The saved login and the unread counters, all in one private preferences file.
 */
public class SPUtil {
    /**
     * Changing this name would leave all values saved earlier unread.
     */
    private static final String SPF_NAME = "gooohi";

    private static SharedPreferences spf(Context context) {
        return context.getSharedPreferences(SPF_NAME, Context.MODE_PRIVATE);
    }

    private static int getInt(Context context, String key) {
        // 0 when the key was never saved.
        return spf(context).getInt(key, 0);
    }

    private static void saveInt(Context context, String key, int value) {
        // commit writes synchronously on the calling thread.
        spf(context).edit().putInt(key, value).commit();
    }

    /**
     * Also keeps the user's uid and gender, which getUserid and getGender read.
     */
    public static void saveUserInfo(Context context, UserBean user) {
        // user.getUser() must not be null here; the three values go into one commit, so they are
        // stored together.
        spf(context).edit().putString("userinfo", new Gson().toJson(user))
                .putString("uid", user.getUser().getUid())
                .putString("gender", user.getUser().getGender()).commit();
    }

    /**
     * Returns null when no user was saved.
     */
    public static UserBean getUserInfo(Context context) {
        // Gson reads the JSON back by field name, the same way toJson wrote it.
        return JsonUtil.Json2T(spf(context).getString("userinfo", null), UserBean.class);
    }

    public static String getUserid(Context context) {
        // An empty string when no user was saved.
        return spf(context).getString("uid", "");
    }

    public static String getGender(Context context) {
        return spf(context).getString("gender", "");
    }

    public static boolean getAppisrun(Context context) {
        // false until saveAppisrun stores a value.
        return spf(context).getBoolean("appisrun", false);
    }

    public static void saveAppisrun(Context context, boolean isrun) {
        spf(context).edit().putBoolean("appisrun", isrun).commit();
    }

    /**
     * For example, saving 3 and then 5 leaves 5, not 8.
     */
    public static int getMinecount(Context context) {
        return getInt(context, "minecount");
    }

    public static void saveMinecount(Context context, int count) {
        saveInt(context, "minecount", count);
    }

    public static int getAlbumcount(Context context) {
        return getInt(context, "albumcount");
    }

    public static void saveAlbumcount(Context context, int count) {
        saveInt(context, "albumcount", count);
    }

    public static int getInvittingcount(Context context) {
        return getInt(context, "invittingcount");
    }

    public static void saveInvittingcount(Context context, int count) {
        saveInt(context, "invittingcount", count);
    }

    public static int getInvitedcount(Context context) {
        return getInt(context, "invitedcount");
    }

    public static void saveInvitedcount(Context context, int count) {
        saveInt(context, "invitedcount", count);
    }

    public static int getSystemcount(Context context) {
        return getInt(context, "systemcount");
    }

    public static void saveSystemcount(Context context, int count) {
        saveInt(context, "systemcount", count);
    }

    public static int getCommentcount(Context context) {
        return getInt(context, "commentcount");
    }

    public static void saveCommentcount(Context context, int count) {
        saveInt(context, "commentcount", count);
    }

    public static int getLikecount(Context context) {
        return getInt(context, "likecount");
    }

    public static void saveLikecount(Context context, int count) {
        saveInt(context, "likecount", count);
    }

    /**
     * Written by savePrivatecount, not by a method of the same name.
     */
    public static int getPrivatemsgcount(Context context) {
        return getInt(context, "privatemsgcount");
    }

    /**
     * Same counter as getPrivatemsgcount.
     */
    public static void savePrivatecount(Context context, int count) {
        saveInt(context, "privatemsgcount", count);
    }

    public static int getSharetabcount(Context context) {
        return getInt(context, "sharetabcount");
    }

    public static void saveSharetabcount(Context context, int count) {
        saveInt(context, "sharetabcount", count);
    }

    public static int getApplicatecount(Context context) {
        return getInt(context, "applicatecount");
    }

    public static void saveApplicatecount(Context context, int count) {
        saveInt(context, "applicatecount", count);
    }

    public static int getMyapplicatecount(Context context) {
        return getInt(context, "myapplicatecount");
    }

    public static void saveMyapplicatecount(Context context, int count) {
        saveInt(context, "myapplicatecount", count);
    }

    /**
     * invitecount is its own key, apart from invittingcount, invitedcount and myinvitecount.
     */
    public static int getInvitecount(Context context) {
        return getInt(context, "invitecount");
    }

    public static void saveInvitecount(Context context, int count) {
        saveInt(context, "invitecount", count);
    }

    public static int getMyinvitecount(Context context) {
        return getInt(context, "myinvitecount");
    }

    public static void saveMyinvitecount(Context context, int count) {
        saveInt(context, "myinvitecount", count);
    }
}
