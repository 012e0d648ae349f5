/*
 * Keeps three independent channel lists, each starting empty rather than null. Setters replace the
 * stored reference with the one given, which may be null.
 */
package com.baidu.bdgame.sdk.core;

import java.util.ArrayList;
import java.util.List;

public class PayChannelGroups {
	private List channels=new ArrayList(1);
	private List beanChannels=new ArrayList(1);
	private List gameChannels=new ArrayList(1);
	public List getChannels() {
		return channels;
	}
	public void setChannels(List channels) {
		this.channels = channels;
	}
	public List getBeanChannels() {
		return beanChannels;
	}
	public void setBeanChannels(List beanChannels) {
		this.beanChannels = beanChannels;
	}
	public List getGameChannels() {
		return gameChannels;
	}
	public void setGameChannels(List gameChannels) {
		this.gameChannels = gameChannels;
	}
	

}
