/*
 * Turns a JSON object carrying an "AnnounceList" array into Announcement objects, then filters
 * them by time. parse checks every entry and turns its "yyyy-MM-dd HH:mm:ss" begin and end strings
 * into epoch milliseconds through parseTime. getActiveAnnouncements then returns copies of the
 * entries whose window contains a given instant. The constructor is private, so instances come
 * only from parse.
 */
package com.baidu.bdgame.sdk.core;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公告数据实体列表类
 * 
 */
public class AnnouncementList {

	/**
	 * Raw list of Announcement objects in array order, set once by parse.
	 */
	private List announcements;// 对象列表

	private AnnouncementList() {
	}

	@SuppressLint("SimpleDateFormat")
	private static long parseTime(String time) {
		// A new SimpleDateFormat is made on each call because the class is not thread-safe. It
		// uses the default time zone. Text that does not match the pattern prints the stack trace
		// and yields 0.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long result = 0;
		try {
			result = sdf.parse(time).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 解析JSON对象，生成AnnouncementList
	 * 
	 * @param o
	 * @return
	 */
	public static AnnouncementList parse(JSONObject o) {
		// The result stays null, and parse returns it, when the array is missing or any entry is
		// not an object or lacks AnnounceId, Content, BeginTime or EndTime, so a partial list is
		// never returned. An empty array gives an empty, non-null list.
		AnnouncementList result = null;
		JSONArray array = o.optJSONArray("AnnounceList");
		if (array != null) {
			List list = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				try {
					JSONObject x = array.getJSONObject(i);
					String id = x.optString("AnnounceId");
					if (TextUtils.isEmpty(id)) {
						return result;
					}
					String content = x.optString("Content");
					if (TextUtils.isEmpty(content)) {
						return result;
					}
					// LinkUrl is optional; optString gives "" when the key is absent.
					String url = x.optString("LinkUrl");
					String beginTime = x.optString("BeginTime");
					if (TextUtils.isEmpty(beginTime)) {
						return result;
					}
					String endTime = x.optString("EndTime");
					if (TextUtils.isEmpty(endTime)) {
						return result;
					}

					Announcement menu = new Announcement();
					menu.setId(id);
					menu.setContent(content);
					menu.setUrl(url);

					// A time that fails to parse becomes 0. A start of 0 opens the window from the
					// beginning, while an end of 0 keeps the entry from ever matching a positive
					// now.
					menu.setStartTime(parseTime(beginTime));
					menu.setEndTime(parseTime(endTime));
					list.add(menu);
				} catch (JSONException e) {
					return result;
				}
			}
			result = new AnnouncementList();
			result.setAnnouncements(list);
		}
		return result;
	}

	private void setAnnouncements(List announcements) {
		this.announcements = announcements;
	}

	/**
	 * Both bounds are inclusive: start <= now <= end. Each copy carries only content and url,
	 * leaving id null and both times 0. The returned list is empty rather than null when nothing
	 * matches.
	 */
	public List getActiveAnnouncements(long now) {
		List entries = new ArrayList(2);
		if (announcements != null) {
			for (int i = 0; i < announcements.size(); i++) {
				Announcement a = (Announcement) announcements.get(i);
				if (a.getStartTime() <= now && a.getEndTime() >= now) {
					Announcement entry = new Announcement();
					entry.setContent(a.getContent());
					entry.setUrl(a.getUrl());
					entries.add(entry);
				}
			}
		}
		return entries;
	}

}
