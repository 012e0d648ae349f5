/*
 * Holds a primary and a secondary PayChannel plus a raw channel list. It has no checks, so any
 * field stays null until it is set.
 */
package com.baidu.bdgame.sdk.core;

import java.util.List;

/**
 * Bundle of channels handed to the payment callback. deliverChannels fills channels just before
 * delivery.
 */
public class ChannelGroup {
	private PayChannel primaryChannel;
	private PayChannel secondaryChannel;
	private List channels;

	public PayChannel getPrimaryChannel() {
		return primaryChannel;
	}

	public void setPrimaryChannel(PayChannel primaryChannel) {
		this.primaryChannel = primaryChannel;
	}

	/**
	 * Stores the caller's list reference; PayChannelHelper passes its working list straight in.
	 */
	public void setChannels(List channels) {
		this.channels = channels;
	}

	public PayChannel getSecondaryChannel() {
		return secondaryChannel;
	}

	public void setSecondaryChannel(PayChannel secondaryChannel) {
		this.secondaryChannel = secondaryChannel;
	}

	public List getChannels() {
		return channels;
	}

}
