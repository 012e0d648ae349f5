/*
 * Builds the user-action request that uploads a tag list. The entries are sorted oldest first, and
 * each is written using one shared date format.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagListRequest extends ApiRequest
{
  private List tags;

  private TagListRequest(Context context)
  {
    super(context, SdkSettings.userActionUrl, SdkCore2.getInstance());
  }

  public static TagListRequest create(Context context, int period, List tags)
  {
    TagListRequest request = new TagListRequest(context);
    // Action code 40 and encrypt type 2 are passed to ApiRequest unchanged.
    request.setActionCode((short) 40);
    request.setEncryptType(2);
    request.tags = tags;
    return request;
  }

  @Override
  protected JSONObject buildRequestBody(SdkCore2 core)
    throws JSONException
  {
    // Sorts the caller's list in place by creation time. Every element must be a TagEntry, or the
    // cast in compareTo throws.
    Collections.sort(this.tags);
    JSONObject json = new JSONObject();
    json.put("VER", "1.0.0");
    JSONArray tagArray = new JSONArray();
    // Locale.US keeps the digits ASCII whatever the device locale.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    for (TagEntry entry : (List<TagEntry>) this.tags)
      tagArray.put(entry.toJson(format));
    json.put("TAGLIST", tagArray);
    return json;
  }

  @Override
  protected boolean handleResult(SdkCore2 core, int code, ObjectPair result, JSONObject response)
  {
    // Returns true for any code after the base handling; only code 0 sets result.first to ok.
    super.handleResult(core, code, result, response);
    if (code == 0)
      result.first = "ok";
    return true;
  }
}
