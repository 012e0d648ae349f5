/*
 * Static helpers that order, filter and pick payment channels. A channel is recognised by a
 * case-insensitive match of its name against a PayChannelIds constant, and an empty name never
 * matches. sortChannels returns a new list, while the filter, poll and sortBaiduLast methods
 * change the caller's list in place. saveLastChannel stores the last used channel name in
 * SdkPrefs, and pollLocalChannel takes that channel back out of a list. Account-type rules depend
 * on the current session: type 2 drops Kubi and type 1 drops Bean91, both types move BaiduPay to
 * the end, and with no session the list is left unchanged.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContextResultCallback;

public final class PayChannelHelper {
	private PayChannelHelper(){}

	/**
	 * 将优先级不为0的支付渠道放在最前
	 * @param pc
	 * @return
	 */
	public static List sortChannels(List pc) {
		return moveFlaggedFirst(pc);
	}
	/**
	 * 非免费百度豆渠道时，保存其渠道名
	 * @param pc
	 */
	public static void saveLastChannel(Context cxt,PayChannel pc){
		if(!isFreeBaiduBean(cxt,pc)){
			SdkPrefs.setLastPayChannel(cxt,pc.getChannelName());
		}
	}
	/**
	 * 将填充好数据的渠道列表派发到上层
	 * @param context
	 * @param cg
	 * @param pc
	 * @param cb
	 */

	private static void deliverChannels(Context context, ChannelGroup cg,
			List pc, ResultCallback cb) {
		// The group is delivered through MainThreadCallback.wrap with code 0, after its channel
		// list has been set.
		cg.setChannels(pc);
		MainThreadCallback.wrap(cb).onResult(0,null,cg);
	}

	/**
	 * 将pc从本地保存的优先级渠道取出来并返回
	 * @param cxt
	 * @param pp
	 * @return
	 */
	public static PayChannel pollLocalChannel(Context cxt,List pp){
		return extractLocalChannel(cxt,pp);
	}

	/**
	 * 判断金额是否落在渠道的某个金额区间内
	 */
	public static boolean isAmountInRange(Context cxt, PayChannel pc,
			long amount) {
		boolean rs = false;
		List options = pc.getAmountRanges();
		// Both bounds are inclusive and must be in the same unit as amount. Example: a range of
		// 100..5000 accepts 100 and 5000 but rejects 5001. An empty range list gives false.
		for (int i = 0; i < options.size(); i++) {
			PayOption2 po = (PayOption2) options.get(i);
			if (po.getMaxAmount() >= amount && po.getMinAmount() <= amount) {
				rs = true;
				break;
			}
		}
		return rs;
	}

	private static boolean matchesChannelName(Context cxt, String pn,
			PayChannel pc) {
		String channelName=pc.getChannelName();
		// pn is the receiver of equalsIgnoreCase, so it must not be null; the channel name may be
		// null.
		boolean r= TextUtils.isEmpty(channelName)?false:pn.equalsIgnoreCase(channelName);
		return r;
	}

	/**
	 * Stable partition: any non-zero priority, including a negative one, goes first, and both
	 * groups keep their input order. Example: priorities [0,3,0,1] give [3,1,0,0]. The input list
	 * is not modified.
	 */
	private static List moveFlaggedFirst(List originPC){
		List original=new ArrayList();
		List result=new ArrayList();
		for(int i=0;i<originPC.size();i++){
			PayChannel pc=(PayChannel) originPC.get(i);
			if(pc.getPriority()!=0)
				original.add(pc);
			else
				result.add(pc);
		}
		original.addAll(result);
		return original;
	}

	public static boolean isFreeBaiduBean(Context cxt,PayChannel pc){
		boolean r=matchesChannelName(cxt, PayConstants.PayChannelIds.FREE_BAIDU_BEAN, pc);
		return r;
	}

	public static void loadPaymentChannels(Context cxt,ResultCallback rcb){
		new PayStorage().loadChannels(cxt, new ContextResultCallback(cxt,rcb));
	}
	public static void dispatchChannels(Context cxt,ChannelGroup cg,List pc,ResultCallback cb){
		deliverChannels(cxt,cg, pc, cb);
	}
	public static void filterKubiChannels(Context cxt, List pc) {
		removeKubiInMode2(cxt,pc);
	}

	public static void filterBean91Channels(Context cxt, List pc) {
		removeBean91InMode1(cxt,pc);
	}
	/**
	 * Returns true at once for any channel other than Mo9Pay. For Mo9Pay only the upper bounds
	 * count, so an amount below every minimum still passes as long as some max is at or above it.
	 * Example: ranges 100..500 and 1000..2000 accept 50 and 1500 but reject 2500. An empty range
	 * list gives false.
	 */
	public static boolean isMo9AmountAllowed(Context cxt,PayChannel pc,long amount){
		boolean r=false;
		List options=pc.getAmountRanges();
		boolean isMo9Pay=matchesChannelName(cxt, PayConstants.PayChannelIds.MO9_PAY, pc);
		if(!isMo9Pay)
			return true;
		for(int i=0;i<options.size();i++){
			PayOption2 po= (PayOption2) options.get(i);
			if(po.getMaxAmount()>=amount){
				return true;
			}
		}
		return r;
	}
	public static PayChannel pollBaiduBeanChannel(Context cxt,List pc){
		return removeBaiduBeanChannel(cxt,pc);
	}
	public static void sortBaiduLast(Context cxt,List pc){
		moveBaiduPayToEnd(cxt,pc);
	}

	public static boolean isBaiduPay(Context cxt,PayChannel pc){
		boolean r= matchesChannelName(cxt, PayConstants.PayChannelIds.BAIDU_PAY, pc);
		return r;
	}

	public static boolean isBean91Pay(Context cxt,PayChannel pc){
		boolean r=matchesChannelName(cxt, PayConstants.PayChannelIds.BEAN91_PAY, pc);
		return r;
	}

	public static boolean isKubiPay(Context cxt,PayChannel pc){
		boolean r=matchesChannelName(cxt, PayConstants.PayChannelIds.KUBI_PAY, pc);
		return r;
	}
	private static PayChannel extractLocalChannel(Context context
			, List options){
		PayChannel channel = null;
		for (int i = 0; i < options.size(); i++) {
				if (isLocalChannel(context, (PayChannel)options.get(i))) {
					channel = (PayChannel) options.get(i);
					// Only the first match is removed from the caller's list and returned; null if
					// there is none.
					options.remove(i);
					break;
				}
		}
		return channel;
	}
	private static boolean isLocalChannel(Context cxt,PayChannel pc){
		// Reads SdkPrefs again for every element checked. When nothing is saved, no channel counts
		// as local.
		String pn=SdkPrefs.getLastPayChannel(cxt);
		boolean r= TextUtils.isEmpty(pn)?false:pn.equalsIgnoreCase(pc.getChannelName());
		return r;
	}
	private static PayChannel removeBaiduBeanChannel(Context cxt,List pc)
	{
		PayChannel r=null;
		for(int i=0;i<pc.size();i++){
			if(matchesChannelName(cxt, PayConstants.PayChannelIds.BAIDU_BEAN_PAY, (PayChannel) pc.get(i))){
				r=(PayChannel) pc.get(i);
				// Only the first BaiduBeanPay entry is removed and returned; null when there is
				// none.
				pc.remove(i);
				break;
			}

		}
		return r;
	}
	private static void removeKubiInMode2(Context cxt,List pc)
	{
		int i,type;
		UserSession us=null;
		if((us=AccountManager.getInstance().getSession())!=null)
			type=us.getAuthInfo().getType();
		else
			return;
		// Iterating backwards keeps removals from shifting indices not yet visited, so every Kubi
		// entry is removed.
		if(type==2){
			for(i=pc.size()-1;i>=0;i--){
				if(PayChannelHelper.isKubiPay(cxt, (PayChannel) pc.get(i))){
					pc.remove(i);
				}
			}
		}
	}
	private static void removeBean91InMode1(Context cxt,List pc)
	{
		int i,type;
		UserSession us=null;
		if((us=AccountManager.getInstance().getSession())!=null)
			type=us.getAuthInfo().getType();
		else
			return;
		if(type==1){
			// Backward walk for the same reason: every Bean91 entry goes, not just the first.
			for(i=pc.size()-1;i>=0;i--){
				if(PayChannelHelper.isBean91Pay(cxt, (PayChannel) pc.get(i))){
					pc.remove(i);
				}
			}
		}
	}
	private static void moveBaiduPayToEnd(Context cxt,List pc)
	{
		int type;
		PayChannel payChannel = null;
		UserSession us=null;
		if((us=AccountManager.getInstance().getSession())!=null)
			type=us.getAuthInfo().getType();
		else
			return;
		// Only the first BaiduPay entry is moved, and the others keep their order. Example:
		// [BaiduPay, AliPay, Mo9Pay] becomes [AliPay, Mo9Pay, BaiduPay].
		if(type==2||type==1){
			for(int i=0;i<pc.size();i++){
				if(matchesChannelName(cxt, PayConstants.PayChannelIds.BAIDU_PAY, (PayChannel) pc.get(i))){
					payChannel=(PayChannel) pc.remove(i);
					break;
				}
			}
			if (payChannel != null) {
				pc.add(payChannel);
			}
		}
	}
}
