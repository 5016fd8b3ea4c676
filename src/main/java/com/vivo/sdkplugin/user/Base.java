package com.vivo.sdkplugin.user;

import android.text.TextUtils;

import java.util.Map;

/**
 * The account fields shared by the user records, and their map form.
 */
public class Base {
    public String openId;
    public String parentOpenId;
    public String uuid;
    public String userId;
    public String authToken;
    public String sk;
    public String userName;
    public String pwd;
    public String nickName;
    public String phoneNum;
    public String email;
    public String questions;
    public String openToken;

    /**
     * Fills base from the map; keys that are missing or empty leave their field as it is.
     */
    public static void readFromMap(Map<String, String> map, Base base) {
        base.openId = read(map, "openId", base.openId);
        base.parentOpenId = read(map, "parentOpenId", base.parentOpenId);
        base.uuid = read(map, "uuid", base.uuid);
        base.userId = read(map, "userId", base.userId);
        base.authToken = read(map, "authToken", base.authToken);
        base.sk = read(map, "sk", base.sk);
        base.userName = read(map, "userName", base.userName);
        base.pwd = read(map, "pwd", base.pwd);
        base.nickName = read(map, "nickName", base.nickName);
        base.phoneNum = read(map, "phoneNum", base.phoneNum);
        base.email = read(map, "email", base.email);
        base.questions = read(map, "questions", base.questions);
        base.openToken = read(map, "openToken", base.openToken);
    }

    private static String read(Map<String, String> map, String key, String current) {
        String value = map.get(key);
        return TextUtils.isEmpty(value) ? current : value;
    }

    /**
     * Writes the fields that are set; empty ones are left out.
     */
    public void writeToMap(Map<String, String> map) {
        write(map, "openId", openId);
        write(map, "parentOpenId", parentOpenId);
        write(map, "uuid", uuid);
        write(map, "userId", userId);
        write(map, "authToken", authToken);
        write(map, "sk", sk);
        write(map, "userName", userName);
        write(map, "pwd", pwd);
        write(map, "nickName", nickName);
        write(map, "phoneNum", phoneNum);
        write(map, "email", email);
        write(map, "questions", questions);
        write(map, "openToken", openToken);
    }

    private static void write(Map<String, String> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    /**
     * The account's own open id, also under a parent account.
     */
    public String getSubOpenId() {
        return openId;
    }

    /**
     * The token the account server checks.
     */
    public String getVivoToken() {
        return authToken;
    }
}
