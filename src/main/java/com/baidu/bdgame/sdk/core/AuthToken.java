package com.baidu.bdgame.sdk.core;

/**
 * Identity token made of a type, a uid and a sign. Types 0, 1 and 2 are the only ones Passport
 * serializes.
 */
public class AuthToken {

    private int type;
    private String uid;
    private String sign;

    public AuthToken() {
    }

    /**
     * 获取身份令牌类型。
     *
     * @return 令牌类型。
     * @see #getUid()
     * @see #getSign()
     * @see #setType(int)
     */
    public int getType() {
        return type;
    }

    /**
     * 设置身份令牌类型。
     *
     * @param type 令牌类型。
     * @see #getType()
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Ignores the sign. Throws NullPointerException if this uid or the argument is null.
     */
    public boolean isSameAs(AuthToken token) {
        return getUid().equals(token.getUid()) && getType() == token.getType();
    }

    /**
     * 获取身份令牌的Uid。
     *
     * @return uid。
     * @see #getType()
     * @see #getSign()
     * @see #setUid(String)
     */
    public String getUid() {
        return uid;
    }

    /**
     * 设置Token认证秘钥。
     *
     * @param sign 认证秘钥。
     * @see #getSign()
     */
    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * 获取身份令牌秘钥。
     *
     * @return 认证令牌秘钥。
     * @see #getType()
     * @see #getUid()
     * @see #setSign(String)
     */
    public String getSign() {
        return sign;
    }

    @Override
    public String toString() {
        // A null sign prints as empty, while a null uid prints as "null".
        return "Token {uid:" + uid + ", type:" + type + ", sign:" + ((null == sign) ? "" : sign) + "}";
    }
}
