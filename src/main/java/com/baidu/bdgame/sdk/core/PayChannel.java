package com.baidu.bdgame.sdk.core;

import java.util.List;

/**
 * Describes one payment channel. The name is matched case-insensitively against PayChannelIds by
 * PayChannelHelper. A priority other than 0 (the default) moves the channel ahead in sortChannels.
 * The raw list of PayOption2 amount ranges is used by the range checks.
 */
public class PayChannel{
	private String channelName;
	private String channelId;
	private int priority=0;
	private List amountRanges;
	
	public String getChannelId() {
		return channelId;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setAmountRanges(List amountRanges) {
		this.amountRanges = amountRanges;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public int getPriority() {
		return priority;
	}


	public List getAmountRanges() {
		return amountRanges;
	}

	

}
