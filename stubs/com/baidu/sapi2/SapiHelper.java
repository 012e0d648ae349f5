// Stand-in for the passport sign-in library (not the real service). A passport service is not
// rebuilt: login accepts any non-empty name and password, except a name registered here, whose
// password is checked; after a wrong password that name must pass a captcha. Register always asks
// for a captcha first. The BDUSS of a user is the URL-safe Base64 of the name (the stand-in
// platform server reads the name back from it). Answers arrive on the main thread, as the
// library's do.
package com.baidu.sapi2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.sapi2.callback.LoginCallBack;
import com.baidu.sapi2.loginshare.Token;
import com.baidu.sapi2.model.LoginResponse;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class SapiHelper {
    private static final SapiHelper instance = new SapiHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> passwords = new HashMap<String, String>();
    private final Map<String, String> captchas = new HashMap<String, String>();
    private final Set<String> needCaptcha = new HashSet<String>();
    private final Random random = new Random();
    private Token token = new Token();
    private String lastCaptcha;

    public static SapiHelper getInstance() {
        return instance;
    }

    public synchronized boolean login(LoginCallBack cb, int type, String user, String pwd, String vcode, String fp, boolean b) {
        if (BDAccountManager.getInstance().config == null) {
            return false;
        }
        if (TextUtils.isEmpty(user)) {
            answer(cb, 1, "empty user name", null, null);
        } else if (TextUtils.isEmpty(pwd)) {
            answer(cb, 120013, "empty password", null, null);
        } else if (needCaptcha.contains(user) && TextUtils.isEmpty(vcode)) {
            answer(cb, 257, "captcha needed", null, newCaptcha());
        } else if (needCaptcha.contains(user) && !vcode.equalsIgnoreCase(captchas.remove(fp))) {
            answer(cb, 6, "wrong captcha", null, newCaptcha());
        } else if (passwords.containsKey(user) && !passwords.get(user).equals(pwd)) {
            boolean asked = !needCaptcha.add(user);
            answer(cb, 4, "wrong password", null, asked ? newCaptcha() : null);
        } else {
            needCaptcha.remove(user);
            signIn(cb, user);
        }
        return true;
    }

    /** Registers a passport account; the first attempt (and each wrong captcha) gets a captcha. */
    public synchronized boolean register(LoginCallBack cb, String user, String pwd, String vcode, String fp) {
        if (BDAccountManager.getInstance().config == null) {
            return false;
        }
        if (TextUtils.isEmpty(user)) {
            answer(cb, 130005, "empty user name", null, null);
        } else if (TextUtils.isEmpty(pwd)) {
            answer(cb, 130010, "empty password", null, null);
        } else if (pwd.length() < 6) {
            answer(cb, 110013, "password too short", null, null);
        } else if (passwords.containsKey(user)) {
            answer(cb, 110003, "user name taken", null, null);
        } else if (TextUtils.isEmpty(vcode)) {
            answer(cb, 257, "captcha needed", null, newCaptcha());
        } else if (!vcode.equalsIgnoreCase(captchas.remove(fp))) {
            answer(cb, 110031, "wrong captcha", null, newCaptcha());
        } else {
            passwords.put(user, pwd);
            signIn(cb, user);
        }
        return true;
    }

    /** Answers the image of the captcha of token fp, as PNG bytes. */
    public synchronized boolean getVerifyImg(final SapiCallBack cb, String fp) {
        final String text = captchas.get(fp);
        if (BDAccountManager.getInstance().config == null || text == null) {
            return false;
        }
        lastCaptcha = text;
        Bitmap bitmap = Bitmap.createBitmap(120, 48, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setTextSize(32);
        canvas.drawText(text, 12, 36, paint);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] bytes = png.toByteArray();
        handler.post(new Runnable() {
            public void run() {
                cb.onEvent(0, bytes);
            }
        });
        return true;
    }

    /** For tests: the text of the captcha image drawn last. */
    public synchronized String getLastCaptcha() {
        return lastCaptcha;
    }

    /** SMS fast registration is not offered by this stand-in. */
    public boolean getFastReg(LoginCallBack cb, String fp) {
        return false;
    }

    /** SMS fast registration is not offered by this stand-in. */
    public boolean kuaiTuiReg(SapiCallBack cb, String phoneNum, String message, String cookie, String fp) {
        return false;
    }

    public void destroy() {
        cancelRequest();
    }

    public boolean cancelRequest() {
        handler.removeCallbacksAndMessages(null);
        return true;
    }

    public synchronized Token getToken() {
        return token;
    }

    public synchronized void setToken(Token token) {
        this.token = token;
    }

    public String getBDUSSCookieString(String bduss) {
        return "BDUSS=" + bduss + "; path=/";
    }

    private void signIn(LoginCallBack cb, String user) {
        token = new Token();
        token.mUsername = user;
        token.mBduss = Base64.encodeToString(user.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        answer(cb, 0, null, token.mBduss, null);
    }

    private String newCaptcha() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append(chars.charAt(random.nextInt(chars.length())));
        }
        String id = UUID.randomUUID().toString();
        captchas.put(id, text.toString());
        return id;
    }

    private void answer(final LoginCallBack cb, final int code, String error, String bduss, String captcha) {
        final LoginResponse response = new LoginResponse();
        response.errorMsg = error;
        response.mBduss = bduss;
        response.mVcodeStr = captcha;
        handler.post(new Runnable() {
            public void run() {
                cb.onEvent(code, response);
            }
        });
    }
}
