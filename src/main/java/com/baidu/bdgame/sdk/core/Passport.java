/*
 * A saved login record that can be built from a live UserSession or from JSON, and written back to
 * JSON under short keys. fromJson and toJson accept only token types 0, 1 and 2, and return null
 * for anything else. The bduss is stored together with an expiry: Long.MIN_VALUE marks that there
 * is no bduss, Long.MAX_VALUE is used for a live session, and a value read from JSON takes the
 * sign time.
 */
package com.baidu.bdgame.sdk.core;

import android.text.TextUtils;

import org.json.JSONObject;

public class Passport {

    private static final String KEY_NAME = "name";
    private static final String KEY_BS = "bs";
    private static final String KEY_G = "g";
    private static final String KEY_SIGN_MILLIS = "sign_millis";
    private static final String KEY_UID = "uid";
    private static final String KEY_TYPE = "type";
    private static final String KEY_SIGN = "sign";
    private static final String KEY_LNAME = "lname";
    private static final String KEY_T_P = "t_p";

    private String account;
    private long signMillis;
    private AuthToken token;
    private String bduss;
    /**
     * This default matches the "no bduss" state that fromSession and fromJson set explicitly.
     */
    private long bsExpiry = Long.MIN_VALUE;
    private boolean guest;
    private String loginName;

    public Passport() {
    }

    /**
     * The session's auth info must be non-null, since its type is read below. The millis argument
     * is kept as the sign time.
     */
    public static Passport fromSession(UserSession session, long millis) {
        Passport passport = new Passport();
        passport.setAccount(session.getBaiduAccountName());
        passport.setSignMillis(millis);
        passport.setToken(session.getAuthInfo());
        passport.setGuest(session.isGuest());
        passport.setLoginName(session.getNickName());

        // The BDUSS is copied only for type 0 tokens. For other types bduss stays null and
        // bsExpiry stays Long.MIN_VALUE.
        if (session.getAuthInfo().getType() == 0) {
            String bduss = session.getBaiduBduss();
            if (!TextUtils.isEmpty(bduss)) {
                // A live session's bduss is given a MAX_VALUE expiry, while fromJson uses the sign
                // time as the expiry instead.
                passport.setBduss(bduss, Long.MAX_VALUE);
            } else {
                passport.setBduss(null, Long.MIN_VALUE);
            }
        }

        return passport;
    }

    public static Passport fromJson(JSONObject obj) {
        boolean written;
        Passport passport = new Passport();
        // Missing keys fall back to these defaults: name "", sign_millis 0, g false and lname
        // null.
        passport.setAccount(obj.optString(KEY_NAME, ""));
        passport.setSignMillis(obj.optLong(KEY_SIGN_MILLIS));
        passport.setGuest(obj.optBoolean(KEY_G, false));
        passport.setLoginName(obj.optString(KEY_LNAME, null));

        String bduss = obj.optString(KEY_BS, "");
        // An empty bs gets a MIN_VALUE expiry. A non-empty one expires at the sign time; for
        // example, sign_millis 1000 gives bsExpiry 1000.
        if (TextUtils.isEmpty(bduss)) {
            passport.setBduss(bduss, Long.MIN_VALUE);
        } else {
            passport.setBduss(bduss, passport.getSignMillis());
        }

        AuthToken token = new AuthToken();
        passport.setToken(token);
        // optString with no fallback gives "" for a missing key, so sign and uid are never null
        // here.
        token.setSign(obj.optString(KEY_SIGN));
        token.setUid(obj.optString(KEY_UID));
        written = false;
        // A missing type reads as -1, so written stays false.
        int type = obj.optInt(KEY_TYPE, -1);
        if (type != -1) {
            if (type == 0) {
                token.setType(0);
                written = true;
            } else if (type == 1) {
                token.setType(1);
                written = true;
            } else if (type == 2) {
                token.setType(2);
                written = true;
            }
        }

        if (written) {
            return passport;
        }

        // Returns null when type is missing or outside 0 to 2, for example 3, so callers must
        // check the result.
        return null;
    }

    public static JSONObject toJson(Passport passport) {
        JSONObject obj = new JSONObject();

        try {
            // Empty or null name, sign, lname and bs are written as "". The uid is written as it
            // is, and t_p is always false.
            obj.put(KEY_NAME, TextUtils.isEmpty(passport.account) ? "" : passport.account);
            obj.put(KEY_SIGN_MILLIS, passport.signMillis);
            // The token must be non-null here; if it is null, the NullPointerException is caught
            // below and the method returns null.
            obj.put(KEY_UID, passport.token.getUid());
            obj.put(KEY_SIGN, TextUtils.isEmpty(passport.token.getSign()) ? "" : passport.token.getSign());
            obj.put(KEY_T_P, false);
            obj.put(KEY_G, passport.guest);
            obj.put(KEY_LNAME, TextUtils.isEmpty(passport.loginName) ? "" : passport.loginName);
            obj.put(KEY_BS, TextUtils.isEmpty(passport.bduss) ? "" : passport.bduss);
            boolean written = false;
            switch (passport.getToken().getType()) {
                case 0:
                    obj.put(KEY_TYPE, 0);
                    written = true;
                    break;

                case 1:
                    obj.put(KEY_TYPE, 1);
                    written = true;
                    break;

                case 2:
                    obj.put(KEY_TYPE, 2);
                    written = true;
                    break;

                default:
                    break;

            }

            if (written) {
                return obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public AuthToken getToken() {
        return token;
    }

    public void setSignMillis(long signMillis) {
        this.signMillis = signMillis;
    }

    public void setToken(AuthToken token) {
        this.token = token;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setBduss(String bduss, long expiry) {
        this.bduss = bduss;
        this.bsExpiry = expiry;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    /**
     * Compares only uid and type, not sign. This token's uid must be non-null, or equals throws.
     */
    public boolean isSameToken(Passport passport) {
        return token.isSameAs(passport.getToken());
    }

    public String getBduss() {
        return this.bduss;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public long getBsExpiry() {
        return this.bsExpiry;
    }

    public boolean hasAccount() {
        return !TextUtils.isEmpty(account);
    }

    public boolean hasToken() {
        // A token counts as present only when its sign is non-empty.
        return this.token != null && !TextUtils.isEmpty(token.getSign());
    }

    public String getAccount() {
        return this.account;
    }

    public long getSignMillis() {
        return this.signMillis;
    }

    public boolean isGuest() {
        return this.guest;
    }

    /**
     * Prefers the login name, then the account, and gives "" when both are empty.
     */
    public String getDisplayName() {
        String name = "";
        if (!TextUtils.isEmpty(loginName)) {
            name = loginName;
        } else if (!TextUtils.isEmpty(account)) {
            name = account;
        }
        return name;
    }

    public String getMaskedDisplayName() {
        String displayName = getDisplayName();
        // The middle digits are masked only when PhoneUtils accepts the name as a mobile number;
        // other names are returned unchanged.
        if (PhoneUtils.isValidMobile(displayName)) {
            return PhoneUtils.maskMiddleDigits(displayName);
        }

        return displayName;
    }

    public String getLoginName() {
        return this.loginName;
    }

    @Override
    public String toString() {
        // The token must be non-null, since its toString is called.
        return "Passport {account:" + account + ", " + token.toString() + ", at:" + signMillis + "}";
    }
}
