/*
 * One stat tag record: its id, its creation time in epoch milliseconds and the current account
 * user name. Records are ordered by creation time and written to JSON for upload.
 */
package com.baidu.bdgame.sdk.core;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class TagEntry
  implements Comparable
{
  private String userName;
  private long createTime;
  private int tagId;

  private TagEntry()
  {
  }

  public static TagEntry create(int tagId)
  {
    TagEntry entry = new TagEntry();
    entry.tagId = tagId;
    entry.createTime = System.currentTimeMillis();
    entry.userName = AccountManager.getInstance().getUserName();
    return entry;
  }

  /**
   * Compares explicitly instead of subtracting, which avoids overflow when a long difference is
   * cast to int.
   */
  public int compareByTime(TagEntry other)
  {
    if (this.createTime < other.createTime)
      return -1;
    if (this.createTime == other.createTime)
      return 0;
    return 1;
  }

  public JSONObject toJson(SimpleDateFormat format)
  {
    JSONObject json = new JSONObject();
    try
    {
      json.put("ID", String.valueOf(this.tagId));
      json.put("TIME", format.format(new Date(this.createTime)));
      // Omitted when the user name is null or empty.
      if (!TextUtils.isEmpty(this.userName))
        json.put("AccessToken", this.userName);
      return json;
    }
    catch (JSONException e)
    {
    }
    // On a JSONException, returns the object with the fields that were put before the failure.
    return json;
  }

  @Override
  public int compareTo(Object other)
  {
    return compareByTime((TagEntry)other);
  }
}
