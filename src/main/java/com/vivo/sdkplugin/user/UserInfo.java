/*
 * Holds one user's login data on top of Base and converts it to and from a string map. fromMap and
 * toMap use the same keys, so a round trip keeps the visitor flag and the login time.
 */
package com.vivo.sdkplugin.user;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Description: user info</p>
 */
public class UserInfo extends Base {
    /**
     * Public and held only as a boolean; in maps it is stored as "1" or "0".
     */
    public boolean mVisitor = false;
    private String mLoginTime;

    public static UserInfo fromMap(Map<String, String> map) {
        // A null or empty map yields null instead of a user, so callers must check the result.
        if (map == null || map.size() <= 0) {
            LOG.e("UserInfo", "newUserInfoFromJson error, map is null!");
            return null;
        }
        UserInfo userInfo = new UserInfo();
        String visitor = map.get("visitor");
        if (!TextUtils.isEmpty(visitor)) {
            // Only "1" marks a visitor; any other non-empty value sets false, and an absent key
            // keeps the default false.
            userInfo.setVisitor(String.valueOf(1).equals(visitor));
        }
        String loginTime = map.get("loginTime");
        if (!TextUtils.isEmpty(loginTime)) {
            userInfo.setLoginTime(loginTime);
        }
        // Base.readFromMap fills the inherited fields after the two fields of this class are read.
        Base.readFromMap(map, userInfo);
        return userInfo;
    }

    // the parent open id takes precedence over the own one
    public String getOpenId() {
        if (!TextUtils.isEmpty(parentOpenId)) {
            return parentOpenId;
        }
        return openId;
    }

    public boolean hasParentOpenId() {
        return !TextUtils.isEmpty(parentOpenId);
    }

    public void setLoginTime(String loginTime) {
        this.mLoginTime = loginTime;
    }

    public void setVisitor(boolean visitor) {
        this.mVisitor = visitor;
    }

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        // The visitor key is always written, while loginTime is left out when empty, matching how
        // fromMap skips empty values.
        map.put("visitor", String.valueOf(this.mVisitor ? 1 : 0));
        if (!TextUtils.isEmpty(this.mLoginTime)) {
            map.put("loginTime", this.mLoginTime);
        }
        writeToMap(map);
        return map;
    }

    @Override
    public String toString() {
        // The field-by-field dump is built only when LOG.DEBUG is set; otherwise the inherited
        // toString is used.
        if (LOG.DEBUG) {
            StringBuilder sb = new StringBuilder();
            sb.append("UserInfo{");
            sb.append("mVisitor=").append(this.mVisitor);
            sb.append(", mLoginTime='").append(this.mLoginTime).append('\'');
            sb.append(", mOpenId='").append(this.openId).append('\'');
            sb.append(", mParentOpenId='").append(this.parentOpenId).append('\'');
            sb.append(", mUuid='").append(this.uuid).append('\'');
            sb.append(", mUserID='").append(this.userId).append('\'');
            sb.append(", mAuthToken='").append(this.authToken).append('\'');
            sb.append(", mSK='").append(this.sk).append('\'');
            sb.append(", mUserName='").append(this.userName).append('\'');
            sb.append(", mPwd='").append(this.pwd).append('\'');
            sb.append(", mNickName='").append(this.nickName).append('\'');
            sb.append(", mPhoneNum='").append(this.phoneNum).append('\'');
            sb.append(", mEmail='").append(this.email).append('\'');
            sb.append(", mQuestions=").append(this.questions);
            sb.append(", mOpenToken='").append(this.openToken).append('\'');
            sb.append('}');
            return sb.toString();
        }
        return super.toString();
    }
}
