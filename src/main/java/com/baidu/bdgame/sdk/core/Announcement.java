/*
 * Holds one announcement: an identifier, its text, an optional link and a validity window stored
 * as two long values. AnnouncementList fills these through the setters from parsed JSON, and
 * builds reduced copies for display.
 */
package com.baidu.bdgame.sdk.core;

/**
 * 公告数据实体类
 * 
 */
public class Announcement {
	private String id;// 标识
	private String content;// 公告内容
	private String url;// 链接地址
	private long startTime;// 生效时间
	private long endTime;// 失效时间

	public String getId() {
		return id;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	@Override
	public String toString() {
		// The url is printed as an empty string when null, and the two times are left out of the
		// text.
		return "Announcement [id:" + id + ", content:" + content + ", url:" + (url != null ? url : "") + "]";
	}
}
