/*
 * Builds and parses the binary packets of one request and response. buildRequestBytes writes a
 * 64-byte header holding the session key, version, encryption type, action code and app id, then
 * appends a body that is plain, gzipped, DES-encrypted or both, with a Base64 checksum sample in
 * the header. onReceive checks the reply's status sequence, checksum and encoding, parses the
 * JSON, and passes it to the subclass hook handleResult. The result is stored in fields, and
 * dispatch later delivers it to the callback. Subclasses supply buildRequestBody, handleResult and
 * setActionCode or setEncryptType.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.baidu.platformsdk.BDPlatformSetting;
import com.baidu.platformsdk.jni.RootUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest {
	/**
	 * Encoding values written to header byte 34 and read from response byte 0; they select the
	 * branches in encodeBody and decodePayload.
	 */
	public static final int TYPE_PLAIN = 0;
	public static final int TYPE_GZIP = 1;
	public static final int TYPE_DES = 2;
	public static final int TYPE_DES_GZIP = 3;
	private static final String CHARSET_UTF8 = "utf-8";
	/**
	 * Length of the outgoing header; body bytes are appended after it.
	 */
	private static final int BUFFER_SIZE = 64;
	/**
	 * Offset where protocol fields start in the request, and where the payload starts in a
	 * response.
	 */
	private static final int HEADER_SIZE = 32;
	/**
	 * -1 means unset, and buildHeader then leaves the action code bytes zero.
	 */
	private short actionCode = -1;
	private int appId = -1;
	private String url;
	private Context context;
	private int resultCode;
	private String resultDesc;
	private Object resultData;
	private SdkCore2 sdk;
	/**
	 * Stays -1 until a subclass calls setEncryptType; encodeBody returns null while it is unset.
	 */
	private int encryptType = -1;

	/**
	 * Keeps the application context so the request does not hold an Activity, and copies the app
	 * id from the SDK once.
	 */
	public ApiRequest(Context context, String url, SdkCore2 sdk) {
		this.url = url;
		this.context = context.getApplicationContext();
		this.sdk = sdk;
		this.appId = sdk.getAppId();
	}

	private String getChannelId(Context context) {
		return this.sdk.getChannelId(context);
	}

	protected static void addHeader(String paramString1, String paramString2,
			HttpEntityEnclosingRequestBase paramDPOHttpRequestBase) {
		paramDPOHttpRequestBase.addHeader(paramString1, paramString2);
	}

	/**
	 * Returns the payload slice decoded by type: 0 copies it, 1 gunzips it, 2 DES-decrypts it with
	 * the secondary key, and 3 decrypts and then gunzips. Any other type, or a failed step, yields
	 * null, which onReceive reports as a decrypt error.
	 */
	private byte[] decodePayload(int paramInt1, byte[] paramArrayOfByte,
			int paramInt2, int paramInt3) {
		byte[] arrayOfByte2 = null;
		switch (paramInt1) {
		case 0:
			byte[] arrayOfByte1 = new byte[paramInt3];
			System.arraycopy(paramArrayOfByte, paramInt2, arrayOfByte1, 0,
					paramInt3);
			arrayOfByte2 = arrayOfByte1;
			break;
		case 1:
			arrayOfByte2 = gunzip(paramArrayOfByte, paramInt2, paramInt3);
			break;
		case 2:
			byte[] arrayOfByte3 = getSecondaryKey();
			arrayOfByte2 = desDecrypt(arrayOfByte3, paramArrayOfByte,
					paramInt2, paramInt3);
			break;
		// Order matters: the sender gzips first and then encrypts, so decoding must undo the
		// encryption before gunzipping.
		case 3:
			byte[] arrayOfByte4 = decodePayload(2, paramArrayOfByte, paramInt2,
					paramInt3);
			if (arrayOfByte4 != null)
				arrayOfByte2 = decodePayload(1, arrayOfByte4, 0, arrayOfByte4.length);
			break;
		default:
			break;
		}
		return arrayOfByte2;
	}

	/**
	 * Mirrors decodePayload on the sending side. Type 3 gzips first and then encrypts. Type 2 or 3
	 * with no session throws IllegalArgumentException from desEncrypt.
	 */
	private byte[] encodeBody(String paramString)
			throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		byte[] arrayOfByte2 = paramString.getBytes(CHARSET_UTF8);
		int i = this.encryptType;
		byte[] arrayOfByte1 = null;
		if (i != 0) {
			if (i == 1)
				arrayOfByte1 = gzip(paramString);
			else if (i == 2)
				arrayOfByte1 = desEncrypt(getSecondaryKey(),
						paramString.getBytes(CHARSET_UTF8));
			else if (i == 3)
				arrayOfByte1 = desEncrypt(getSecondaryKey(), gzip(paramString));
		} else
			arrayOfByte1 = arrayOfByte2;
		return arrayOfByte1;
	}

	/**
	 * Inflates the slice in 1 KB reads. Any exception, such as a corrupt gzip stream, returns null
	 * instead of throwing.
	 */
	private static byte[] gunzip(byte[] paramArrayOfByte, int paramInt1,
			int paramInt2) {
		GZIPInputStream localGZIPInputStream = null;
		try {
			ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream(
					paramInt2);
			localGZIPInputStream = new GZIPInputStream(
					new ByteArrayInputStream(paramArrayOfByte, paramInt1,
							paramInt2));
			byte[] arrayOfByte2 = new byte[1024];
			while (true) {
				int j = localGZIPInputStream.read(arrayOfByte2);
				if (j == -1) {
					byte[] arrayOfByte1 = localByteArrayOutputStream
							.toByteArray();
					localByteArrayOutputStream.close();
					return arrayOfByte1;
				}
				localByteArrayOutputStream.write(arrayOfByte2, 0, j);
			}
		} catch (Exception localException) {
			if (localGZIPInputStream != null)
				try {
					localGZIPInputStream.close();
					return null;
				} catch (IOException localIOException) {
					return null;
				}
		} finally {
			if (localGZIPInputStream != null)
				try {
					localGZIPInputStream.close();
				} catch (IOException localIOException2) {
				}
		}
		return null;
	}

	/**
	 * Appends the encoded body to the header. An empty or null JSON string sends only the 64-byte
	 * header. A Base64 form under four characters makes this return null.
	 */
	private byte[] buildPacket(byte[] paramArrayOfByte, String paramString)
			throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		if (!TextUtils.isEmpty(paramString)) {
			byte[] arrayOfByte1 = encodeBody(paramString);
			String str = Base64Util.encode(arrayOfByte1);
			if (str == null || str.length() < 4)
				return null;
			// The bound is min(29, len-3), so i is at most min(28, len-4) and i+4 never passes the
			// end. Example: a length of 10 gives nextInt(7), so i is 0–6 and substring(6,10) still
			// fits.
			int i = new Random().nextInt(Math.min(29, str.length() - 3));
			// The offset goes in byte 37 and the four sampled characters go in bytes 38–41; the
			// receiver checks the same layout at bytes 7 and 8–11 of its reply.
			paramArrayOfByte[37] = (byte) i;
			byte[] arrayOfByte2 = str.substring(i, i + 4).getBytes(
					CHARSET_UTF8);
			System.arraycopy(arrayOfByte2, 0, paramArrayOfByte, 38, 4);
			byte[] arrayOfByte3 = new byte[paramArrayOfByte.length
					+ arrayOfByte1.length];
			System.arraycopy(paramArrayOfByte, 0, arrayOfByte3, 0,
					paramArrayOfByte.length);
			System.arraycopy(arrayOfByte1, 0, arrayOfByte3,
					paramArrayOfByte.length, arrayOfByte1.length);
			paramArrayOfByte = arrayOfByte3;
		}
		return paramArrayOfByte;
	}

	/**
	 * A null key means no session is set; it fails fast with IllegalArgumentException.
	 */
	private static byte[] desEncrypt(byte[] paramArrayOfByte1,
			byte[] paramArrayOfByte2) throws InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		if (paramArrayOfByte1 == null)
			throw new IllegalArgumentException("Invalid Session");
		return new DesCipher(paramArrayOfByte1).encrypt(paramArrayOfByte2);
	}

	/**
	 * Copies the slice before decrypting. A decryption failure, such as bad padding, is swallowed
	 * and returns null.
	 */
	private static byte[] desDecrypt(byte[] paramArrayOfByte1,
			byte[] paramArrayOfByte2, int paramInt1, int paramInt2) {
		if (paramArrayOfByte1 == null)
			throw new IllegalArgumentException("Invalid Session");
		byte[] arrayOfByte1 = new byte[paramInt2];
		System.arraycopy(paramArrayOfByte2, paramInt1, arrayOfByte1, 0,
				paramInt2);
		DesCipher localDesCipher = new DesCipher(paramArrayOfByte1);
		byte[] arrayOfByte2 = null;
		try {
			arrayOfByte2 = localDesCipher.decrypt(arrayOfByte1);
		} catch (Exception localException) {
		}
		return arrayOfByte2;
	}

	/**
	 * Describes the device and build to the server. Debug is added only on the debug domain, and
	 * SDKType only when SdkType.get does not return -1.
	 */
	private void addCommonHeaders(
			HttpEntityEnclosingRequestBase paramDPOHttpRequestBase) {
		addHeader("Platform", "2", paramDPOHttpRequestBase);
		addHeader("SDKVersion", "3.1.2", paramDPOHttpRequestBase);
		addHeader("FWVersion", Build.VERSION.RELEASE, paramDPOHttpRequestBase);
		addHeader("PhoneType", Build.MODEL, paramDPOHttpRequestBase);
		DisplayMetrics localDisplayMetrics = this.context.getResources()
				.getDisplayMetrics();
		String str1 = localDisplayMetrics.widthPixels + "x"
				+ localDisplayMetrics.heightPixels;
		addHeader("Resolution", str1, paramDPOHttpRequestBase);
		int i = isWifiConnected(this.context) ? 1 : 0;
		addHeader("Network", String.valueOf(i), paramDPOHttpRequestBase);
		int j = isRooted() ? 1 : 0;
		addHeader("Jailbreak", String.valueOf(j), paramDPOHttpRequestBase);
		String str2 = getChannelId(this.context);
		addHeader("ChannelID", str2, paramDPOHttpRequestBase);
		// Compared by reference against the debug domain constant of the platform settings.
		if (SdkSettings.domain == BDPlatformSetting.Domain.DOMAIN_DEBUG)
			addHeader("Debug", String.valueOf(1), paramDPOHttpRequestBase);
		int k = SdkType.get(this.context);
		if (k != -1)
			addHeader("SDKType", String.valueOf(k), paramDPOHttpRequestBase);
	}

	/**
	 * Counts only a Wi-Fi interface that is both available and connected, and sends 1 in that case
	 * and 0 otherwise.
	 */
	private static boolean isWifiConnected(Context context) {
		NetworkInfo localNetworkInfo = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return (localNetworkInfo != null) && (localNetworkInfo.isAvailable())
				&& (localNetworkInfo.isConnected());
	}

	/**
	 * Returns null when no session is set, so the key bytes of the header stay zero.
	 */
	private final byte[] getPrimaryKey() {
		SessionKeys localSessionKey = this.sdk.getSession();
		if (localSessionKey == null)
			return null;
		return localSessionKey.getSessionKey();
	}

	/**
	 * The whole stream is closed before toByteArray so the gzip trailer gets written. On an
	 * IOException the trace is printed and null is returned.
	 */
	private static byte[] gzip(String paramString) {
		byte[] arrayOfByte = null;
		try {
			byte[] arrayOfByte1 = paramString.getBytes(CHARSET_UTF8);

			ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
			GZIPOutputStream localGZIPOutputStream = new GZIPOutputStream(
					localByteArrayOutputStream);
			localGZIPOutputStream.write(arrayOfByte1);
			localGZIPOutputStream.flush();
			localGZIPOutputStream.close();
			arrayOfByte = localByteArrayOutputStream.toByteArray();

		} catch (IOException localIOException) {
			localIOException.printStackTrace();
		}
		return arrayOfByte;
	}

	/**
	 * Reads the encoding from response byte 0 and decodes everything after the 32-byte prefix.
	 * Exceptions become null.
	 */
	private byte[] decryptResponse(byte[] response) {
		byte[] arrayOfByte = null;
		int i = readEncryptType(response);
		try {
			arrayOfByte = decodePayload(i, response, 32, response.length - 32);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return arrayOfByte;
	}

	/**
	 * Recomputes the sender's sample: it Base64-encodes the payload after byte 32, takes four
	 * characters at the offset in byte 7, and compares them case-insensitively with bytes 8–11.
	 * Example: offset 5 compares characters 5–8. A negative or too-large offset gives false.
	 */
	private boolean verifyChecksum(byte[] paramArrayOfByte) {
		boolean b = false;
		try {
			byte[] arrayOfByte = new byte[paramArrayOfByte.length - 32];
			System.arraycopy(paramArrayOfByte, 32, arrayOfByte, 0,
					arrayOfByte.length);
			String str1 = Base64Util.encode(arrayOfByte);
			if (str1 != null) {
				int j = paramArrayOfByte[7];
				if (j + 4 <= str1.length()) {
					String str2 = str1.substring(j, j + 4);
					String str3 = new String(paramArrayOfByte, 8, 4,
							CHARSET_UTF8);
					if (str3.equalsIgnoreCase(str2))
						b = true;
				}
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return b;
	}

	private JSONObject parseJson(byte[] paramArrayOfByte) {
		JSONObject localJSONObject = null;
		try {
			localJSONObject = (JSONObject) JsonUtil.parse(paramArrayOfByte,
					CHARSET_UTF8);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return localJSONObject;
	}

	/**
	 * Byte 0 is read signed, so values above 127 come out negative and fall to the null default in
	 * decodePayload.
	 */
	private static int readEncryptType(byte[] paramArrayOfByte) {
		return paramArrayOfByte[0];
	}

	/**
	 * Bytes 3–6 hold the status sequence that checkSession tests; zero means success.
	 */
	private static int readSequence(byte[] paramArrayOfByte) {
		byte[] arrayOfByte = new byte[4];
		System.arraycopy(paramArrayOfByte, 3, arrayOfByte, 0, 4);
		return ByteUtil.bytesToInt(arrayOfByte);
	}

	private static boolean isRooted() {
		boolean res = false;
		try {
			res = RootUtil.nativeIsRoot();
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return res;
	}

	/**
	 * The session key must be at least 32 bytes, or arraycopy throws and buildRequestBytes returns
	 * null. Offsets from 32: version at 0–1, encryption type at 2, action code at 3–4, app id at
	 * 10–13. The checksum bytes at 5–9 are filled later by buildPacket.
	 */
	private byte[] buildHeader() {
		byte[] header = new byte[BUFFER_SIZE];
		Arrays.fill(header, (byte) 0);
		byte[] key = getPrimaryKey();
		if (key != null) {
			System.arraycopy(key, 0, header, 0, 32);
		}
		// 协议版本
		System.arraycopy(ByteUtil.shortToBytes(SdkCore2.VERSION), 0, header, HEADER_SIZE,
				2);
		// 加密模式
		if (encryptType != -1) {
			header[HEADER_SIZE + 2] = (byte) encryptType;
		}
		// 操作码
		if (actionCode != -1)
			System.arraycopy(ByteUtil.shortToBytes(actionCode), 0, header, HEADER_SIZE + 3,
					2);
		// appid
		if (appId != -1) {
			System.arraycopy(ByteUtil.intToBytes(appId), 0, header, HEADER_SIZE + 10, 4);
		}
		return header;
	}

	/**
	 * Looks up the localized "bdp_request_net_error" string by name through ResourceUtil and the
	 * request's context.
	 */
	protected final String getNetError(String paramString,
			Object... paramArrayOfObject) {
		Context localContext = getContext();
		return localContext.getString(ResourceUtil.getStringId(localContext,
				"bdp_request_net_error"));
	}

	protected JSONObject buildRequestBody(SdkCore2 paramSdkCore2)
			throws JSONException {
		return null;
	}

	final void setResult(int paramInt, String paramString) {
		this.resultCode = paramInt;
		this.resultDesc = paramString;
	}

	protected void onResult(int paramInt, String paramString, Object paramObject) {
	}

	/**
	 * Logs first, then calls the external callback, then the subclass onResult hook. An exception
	 * from any of them is printed and not passed on.
	 */
	final void dispatch(ResultCallback paramResultCallback) {
		try {
			logResult(resultCode, resultDesc, resultData);// 打印日志
			if (paramResultCallback != null) {
				paramResultCallback.onResult(resultCode, resultDesc, resultData);
			}
			onResult(resultCode, resultDesc, resultData);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	    
	}

	final void addHeaders(HttpEntityEnclosingRequestBase paramDPOHttpRequestBase) {
		addCommonHeaders(paramDPOHttpRequestBase);
	}

	protected final void setActionCode(short paramShort) {
		this.actionCode = paramShort;
	}

	/**
	 * Must run before dispatch, because it fills the result fields that dispatch reads. Every
	 * failure path stores -2 with a localized message.
	 */
	final void onReceive(byte[] paramArrayOfByte) {
		// 接收的码流小于32，直接报错
		if (paramArrayOfByte.length < HEADER_SIZE) {
			setResult(-2, formatMessage("receive size error"));
			return;
		}
		// A nonzero sequence is a server-side error whose code and text come from the stored error
		// descriptions. Codes 2 and 18 also clear the local session or account.
		int seq = readSequence(paramArrayOfByte);
		/**
		 * 检查是否握手失败
		 */
		if (checkSession(seq)) {
			ObjectPair objectPair = this.sdk.getErrorDesc(getContext(), seq);
			setResult(((Integer) objectPair.first).intValue(), (String) objectPair.second);
			return;
		}
		// A reply of exactly 32 bytes is a bare success with no body, so no result is set here.
		if (paramArrayOfByte.length == HEADER_SIZE) {
			return;
		}
		// 检查校验和是否正确
		if (!verifyChecksum(paramArrayOfByte)) {
			setResult(-2, formatMessage("checksum error"));
			return;
		}
		// 解密码流
		byte[] decryptData = decryptResponse(paramArrayOfByte);
		if (decryptData == null) {
			setResult(-2, formatMessage("decrypt error"));
			return;
		}
		// 解析json
		JSONObject json = parseJson(decryptData);
		if (json == null) {
			setResult(-2, formatMessage("json error"));
			return;
		}
		// 获得错误码
		String s = json.optString("ResultCode", null);
		if (TextUtils.isEmpty(s)) {
			setResult(-2, absentError("ResultCode"));
			return;
		}
		int code;
		try {
			code = Integer.parseInt(s);
		} catch (NumberFormatException localNumberFormatException) {
			setResult(-2, formatError("ResultCode"));
			return;
		}
		String str2 = json.optString("Result", null);
		if (code != 0)
			setResult(code, str2);// 保存返回码和附加信息
		ObjectPair localObjectPair = new ObjectPair(null, null);
		// handleResult fills the pair with a message in first and data in second. If it returns
		// false, first becomes the error text. If it returns true, the server's Result string
		// takes priority over first.
		if (!handleResult(this.sdk, code, localObjectPair, json)) {
			setResult(-2, (String) localObjectPair.first);
		} else {
			String str3;
			if (TextUtils.isEmpty(str2))
				str3 = (String) localObjectPair.first;
			else
				str3 = str2;
			setResultAndData(code, str3, localObjectPair.second);
		}
	}

	/**
	 * Key for the DES body encoding; null when no session is set, which makes desEncrypt or
	 * desDecrypt throw.
	 */
	protected byte[] getSecondaryKey() {
		SessionKeys localSessionKey = this.sdk.getSession();
		if (localSessionKey == null)
			return null;
		return localSessionKey.getSecretKey();
	}

	/**
	 * Only 0–3 are accepted; any other value throws RuntimeException.
	 */
	protected final void setEncryptType(int paramInt) {
		this.encryptType = paramInt;
		switch (paramInt) {
		default:
			throw new RuntimeException("unknown et.");
		case 0:
		case 1:
		case 2:
		case 3:
		}
	}

	protected void logResult(int paramInt, String paramString,
			Object paramObject) {
		Log.d("BaiduPlatformSDK", "ACT:" + this.actionCode + ",resultCode:"
				+ paramInt + ",resultDesc:" + paramString);
	}

	final void onDispatched(ResultCallback paramResultCallback) {
	}

	/**
	 * The default returns false, so a request class that does not override it turns every parsed
	 * reply into a -2 result.
	 */
	protected boolean handleResult(SdkCore2 paramSdkCore2, int paramInt,
			ObjectPair paramObjectPair,
			JSONObject paramJSONObject) {
		return false;
	}

	final String getUrl() {
		return this.url;
	}

	final void setResultAndData(int paramInt, String paramString,
			Object paramObject) {
		this.resultCode = paramInt;
		this.resultDesc = paramString;
		this.resultData = paramObject;
	}

	/**
	 * 会话或令牌失效时清理状态
	 *
	 */
	protected final boolean checkSession(int paramInt) {
		// Any nonzero code, including ones other than 2 and 18, makes this return true, and
		// onReceive then stops.
		switch (paramInt) {
		default:
			break;
		case 2:
			this.sdk.notifySessionListener(context, "session invalid 2");
			this.sdk.clearSession(getContext(), paramInt);
			break;
		case 18:
			this.sdk.notifySessionListener(context, "accesstoken invalid 18");
			this.sdk.clearAccount(getContext(), paramInt);
			break;
		}
		if (paramInt != 0)
			return true;
		return false;
	}

	protected final Context getContext() {
		return this.context;
	}

	protected final SdkCore2 getSdk() {
		return this.sdk;
	}

	final String formatMessage(String paramString) {
		return getNetError("%s", new Object[] { paramString });
	}

	public final int getResultCode() {
		return this.resultCode;
	}

	protected final String absentError(String paramString) {
		return getNetError("%s %s", new Object[] { "absent", paramString });
	}

	public final String getResultDesc() {
		return this.resultDesc;
	}

	protected final String formatError(String paramString) {
		return getNetError("%s %s", new Object[] { "format", paramString });
	}

	public final Object getResultData() {
		return this.resultData;
	}

	protected final String illegalError(String paramString) {
		return getNetError("%s %s", new Object[] { "illegal", paramString });
	}

	/**
	 * Exceptions from building the header, body or packet are printed and turn into a null return,
	 * which the caller must treat as a request that cannot be sent.
	 */
	final byte[] buildRequestBytes() {
		byte[] arrayOfByte = null;

		byte[] head;
		try {
			head = buildHeader();// 生成头
			JSONObject localJSONObject = buildRequestBody(getSdk());
			String str = null;
			if (localJSONObject != null)
				str = localJSONObject.toString();
			arrayOfByte = buildPacket(head, str);// 构建码流
		} catch (Exception localException) {
			localException.printStackTrace();
		}

		return arrayOfByte;
	}
}
