/*
 * Holds the passport app id, key and template, with value equality that treats null and empty
 * strings as the same.
 */
package com.baidu.bdgame.sdk.core;

import android.text.TextUtils;

public class PassportConfig
{
  private String appId;
  private String appKey;
  private String template;

  /**
   * True when both are null or empty, or both are non-empty and equal. So null and "" match, while
   * "a" and null do not.
   */
  private static boolean equalsOrBothEmpty(String first, String second)
  {
    if ((TextUtils.isEmpty(first)) && (TextUtils.isEmpty(second))) {
      return true;
    }
    if ((!TextUtils.isEmpty(first)) && (!TextUtils.isEmpty(second))) {
      return first.equals(second);
    }
    return false;
  }

  @Override
  public boolean equals(Object other)
  {
    if ((other != null) && ((other instanceof PassportConfig)))
    {
      PassportConfig config = (PassportConfig)other;
      if ((equalsOrBothEmpty(this.appId, config.appId)) && (equalsOrBothEmpty(this.appKey, config.appKey)) && (equalsOrBothEmpty(this.template, config.template)))
        return true;
      return false;
    }
    return false;
  }

  public String getAppId()
  {
    return this.appId;
  }

  public String getAppKey()
  {
    return this.appKey;
  }

  public String getTemplate()
  {
    return this.template;
  }

  @Override
  public int hashCode()
  {
    int hash = 0;
    // Null and empty fields add 0, keeping the hash consistent with equals, which treats them
    // alike. The 31 multiplier folds the three fields in, in order.
    for (String value : new String[] { this.appId, this.appKey, this.template })
      hash = hash * 31 + (TextUtils.isEmpty(value) ? 0 : value.hashCode());
    return hash;
  }

  public void setAppId(String appId)
  {
    this.appId = appId;
  }

  public void setAppKey(String appKey)
  {
    this.appKey = appKey;
  }

  public void setTemplate(String tpl)
  {
    this.template = tpl;
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder().append("baidu passport {appID:").append(this.appId).append(", appKey:").append(this.appKey).append(", tpl:").append(this.template).append("}");
    return builder.toString();
  }
}
