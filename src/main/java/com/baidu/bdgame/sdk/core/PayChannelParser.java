/*
 * Builds PayChannel objects from the "PaymentChannel" JSON array. Each entry's "ID" is routed to a
 * ChannelParser taken from a static registry. The class also parses comma-separated strings of
 * amounts and numbers. These helpers return an ObjectPair of a Boolean success flag and a result:
 * either a list sorted ascending or a min/max pair. Any parse error gives FALSE with null.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.baidu.bdgame.sdk.core.PayConstants.PayChannelIds;

import unnamed.AliPayParser;
import unnamed.BaiduPayParser;
import unnamed.BaiduBeanPayParser;
import unnamed.BankCardPayParser;
import unnamed.Bean91PayParser;
import unnamed.GameCardPayParser;
import unnamed.ChannelParser;
import unnamed.KubiPayParser;
import unnamed.Mo9PayParser;
import unnamed.QuickPayParser;
import unnamed.TencentPayParser;
import unnamed.RechargeCardPayParser;

public class PayChannelParser {
	
	/**
	 * Keys are PayChannelIds values. An ID with no entry here, such as FreeBaiduBean, is skipped
	 * with a warning.
	 */
	private static  Map  parsers = new HashMap();
	
	static{
		parsers.put(PayChannelIds.ALI_PAY, new AliPayParser());
		parsers.put(PayChannelIds.TENCENT_PAY, new TencentPayParser());
		parsers.put(PayChannelIds.MO9_PAY, new Mo9PayParser());
		parsers.put(PayChannelIds.RECHARGE_CARD_PAY, new RechargeCardPayParser());
		parsers.put(PayChannelIds.BAIDU_PAY, new BaiduPayParser());
		parsers.put(PayChannelIds.BEAN91_PAY, new Bean91PayParser());
		parsers.put(PayChannelIds.KUBI_PAY, new KubiPayParser());
		parsers.put(PayChannelIds.BAIDU_BEAN_PAY, new BaiduBeanPayParser());
		parsers.put(PayChannelIds.GAME_CARD_PAY, new GameCardPayParser());
		parsers.put(PayChannelIds.BANK_CARD_PAY, new BankCardPayParser());
		parsers.put(PayChannelIds.QUICK_PAY, new QuickPayParser());
	}

	public static ObjectPair parseRange(String range) {
		return parseBounds(range);
	}

	public static ObjectPair parseLongList(String number) {
		return splitLongs(number);
	}

	public static ObjectPair parseIntList(String number) {
		return splitInts(number);
	}

	/**
	 * Only the whole string is trimmed, so "3,1,2" gives [1,2,3] but "1, 2" fails in
	 * Integer.parseInt and yields FALSE. The input must not be null.
	 */
	private static ObjectPair splitInts(String number) {
		number=number.trim();
		List result = new ArrayList(1);
		String[] parts = number.split(",");
		for (int i = 0; i < parts.length; i++) {
			try {
				result.add(Integer.parseInt(parts[i]));
			} catch (Exception e) {
				e.printStackTrace();
				return new ObjectPair(Boolean.FALSE, null);
			}
		}
		Collections.sort(result);
		return new ObjectPair(Boolean.TRUE, result);
	}

	/**
	 * Expects "min,max" in yuan, and each side goes through AmountUtils.yuanToCents. An empty side
	 * keeps 0 or Long.MAX_VALUE, so ",50" sets only max. Null or blank input gives (0,
	 * Long.MAX_VALUE). Input with no comma, such as "50", gives FALSE. Splitting happens at the
	 * first comma, so in "1,2,3" the max part "2,3" fails to parse.
	 */
	private static ObjectPair parseBounds(String range) {
		long min = 0;
		long max = Long.MAX_VALUE;
		if (range != null) {
			range = range.trim();
		}
		if (TextUtils.isEmpty(range)) {
			return new ObjectPair(Boolean.TRUE, new ObjectPair(0L,
					Long.MAX_VALUE));
		}
		int comma = range.indexOf(",");
		if (comma == -1) {
			return new ObjectPair(Boolean.FALSE, null);
		}
		String minStr = range.substring(0, comma);
		if (!TextUtils.isEmpty(minStr)) {
			minStr = minStr.trim();
			try {
				min = AmountUtils.yuanToCents(Double.parseDouble(minStr));
			} catch (Exception e) {
				e.printStackTrace();
				return new ObjectPair(Boolean.FALSE, null);
			}
		}
		String maxStr = range.substring(comma + 1);
		if (!TextUtils.isEmpty(maxStr)) {
			maxStr = maxStr.trim();
			try {
				max = AmountUtils.yuanToCents(Double.parseDouble(maxStr));
			} catch (Exception e) {
				e.printStackTrace();
				return new ObjectPair(Boolean.FALSE, null);
			}
		}
		return new ObjectPair(Boolean.TRUE, new ObjectPair(min, max));
	}

	/**
	 * Like splitInts, but each part is a yuan amount converted by yuanToCents. Double.parseDouble
	 * ignores surrounding whitespace, so "1, 2.5" parses. The input must not be null.
	 */
	private static ObjectPair splitLongs(String csv) {
		csv=csv.trim();
		List result = new ArrayList(1);
		String[] parts = csv.split(",");
		for (int i = 0; i < parts.length; i++) {
			try {
				result.add(AmountUtils.yuanToCents(Double.parseDouble(parts[i])));
			} catch (Exception e) {
				e.printStackTrace();
				return new ObjectPair(Boolean.FALSE, null);
			}
		}
		Collections.sort(result);
		return new ObjectPair(Boolean.TRUE, result);
	}

	/**
	 * Channels keep the array's order. A missing array gives an empty list, never null. A
	 * JSONException ends the loop, but the channels already parsed are still returned.
	 */
	public List parseChannels(Context context, JSONObject json) {
		List channels = new ArrayList();
		try {
			JSONArray array = json.optJSONArray("PaymentChannel");
			if (array == null) {
				Logger.warn(PayChannelParser.class.getSimpleName(),
						"PaymentChannel absent");
			} else {
				for (int i = 0; i < array.length(); i++) {
					JSONObject channelJson = (JSONObject) array.get(i);
					String id = JsonUtil.getString(channelJson, "ID");
					if (TextUtils.isEmpty(id)) {
						Logger.warn(PayChannelParser.class.getSimpleName(),
								"ID absent:" + channelJson.toString());
					} else {
						// Registry lookup is exact and case-sensitive, unlike the equalsIgnoreCase
						// name checks in PayChannelHelper.
						ChannelParser parser = (ChannelParser) parsers.get(id);
						if (parser == null) {
							Logger.warn(PayChannelParser.class.getSimpleName(),
									"Parser absent:" + id);
						} else {
							PayChannel channel = parser.parse(context, id,
									channelJson);
							if (channel != null) {
								channels.add(channel);
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return channels;
	}

}
