/*
 * Reads and writes the pay JSON cache under the bdp_pay key through the JsonStorage file helpers,
 * and runs channel loading and pay-config updates as async tasks. The pay-config version is kept
 * in SdkPrefs as a string and parsed on read.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;

import org.json.JSONObject;

import unnamed.ChannelLoadTask;
import unnamed.PayConfigUpdateTask;

public class PayStorage extends JsonStorage
{
  private static final String CACHE_KEY = "bdp_pay";

  private static JSONObject loadFromCache(Context context)
  {
    return readJsonFile(context, "bdp_pay");
  }

  public static JSONObject load(Context context)
  {
    return loadFromCache(context);
  }

  private static boolean saveToCache(Context context, JSONObject json)
  {
    return writeJsonFile(context, json, "bdp_pay");
  }

  public static boolean save(Context context, JSONObject json)
  {
    return saveToCache(context, json);
  }

  public void loadChannels(Context context, ResultCallback resultCallback)
  {
    runAsync(new ChannelLoadTask(this, context, resultCallback));
  }

  public int getPayConfigVersion(Context context)
  {
    try
    {
      // Any parse failure, such as a null or non-numeric preference, falls back to 0. For example,
      // "12" gives 12 and "v2" gives 0.
      int version = Integer.parseInt(SdkPrefs.getPreviousVersion(context));
      return version;
    }
    catch (Exception e)
    {
    }
    return 0;
  }

  public void updatePayConfig(Context context, String value)
  {
    runAsync(new PayConfigUpdateTask(this, context, value));
  }

  public void savePayConfigVersion(Context context, String value)
  {
    // Writes the preference getPayConfigVersion parses, so only a decimal integer string reads
    // back as a version.
    SdkPrefs.setPreviousVersion(context, value);
  }
}
