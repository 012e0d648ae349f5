/*
 * Reads and writes JSON objects. Reads come either from raw resources, which may be decrypted with
 * FixedKeyAes, or from app-private files. Writes go to private files as plain UTF-8 text. Every
 * method swallows its exceptions: the reads then return null and the write returns false. runAsync
 * hands work to the shared executor from ThreadPools without waiting for it.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStorage {
	
	private static final String CHARSET = "utf-8";
	/**
	 * Obtained once when the class loads and shared by every runAsync call.
	 */
	private static ExecutorService executor=ThreadPools.getExecutor();

	/**
	 * Buffers the whole stream in 128-byte chunks before decoding. With en true, the bytes go
	 * through FixedKeyAes.decryptToString; otherwise they are read as UTF-8. Bad JSON, like any
	 * other failure, yields null.
	 */
	private static JSONObject readJsonStream(Context context,
			InputStream stream, boolean en) {
		JSONObject json = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[128];
			int count = 0;
			while ((count = stream.read(buffer)) != -1) {
				baos.write(buffer, 0, count);
			}
			stream.close();
			String jsonStr = null;
			if (en) {
				jsonStr = FixedKeyAes.decryptToString(baos.toByteArray());
			} else {
				jsonStr = new String(baos.toByteArray(), CHARSET);
			}
			json = new JSONObject(jsonStr);
		} catch (FileNotFoundException e) {
			// ignored
		} catch (IOException e) {
			// ignored
		} catch (JSONException e) {
			// ignored
		} catch (Exception e) {
			// ignored
		}
		return json;
	}

	protected static JSONObject readRawJson(Context context, String path,
			boolean en) {
		InputStream stream = context.getResources().openRawResource(
				ResourceUtil.getRawId(context, path));
		return readJsonStream(context, stream, en);
	}
	protected static void runAsync(Runnable rb)
	{
		executor.submit(rb);
	}
	/**
	 * Replaces any existing file of that name in private storage. The text is never encrypted, so
	 * it is read back with en=false. Returns true only after the bytes are written.
	 */
	public static boolean writeJsonFile(Context context, JSONObject json,
			String name) {
		boolean r=false;
		try (FileOutputStream fos = context.openFileOutput(name,
					Context.MODE_PRIVATE)) {
			fos.write(json.toString().getBytes(CHARSET));
			fos.close();
			r=true;
		} catch (UnsupportedEncodingException e) {
			// ignored
		} catch (IOException e) {
			// ignored
		} catch(Exception e){
			// ignored
		}
		return r;
	}

	/**
	 * A missing file, or content that is not valid JSON, gives null.
	 */
	protected static JSONObject readJsonFile(Context context, String name) {
		JSONObject json = null;
		try {
			FileInputStream fis = context.openFileInput(name);
			json = readJsonStream(context, fis, false);
		} catch (FileNotFoundException e) {
			// ignored
		}  catch(Exception e){
			// ignored
		}
		return json;
	}

}
