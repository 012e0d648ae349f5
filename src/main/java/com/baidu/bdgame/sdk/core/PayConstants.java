/*
 * Groups payment-related constants in nested interfaces, where fields are implicitly public static
 * final. The private constructor prevents instances.
 */
package com.baidu.bdgame.sdk.core;

public class PayConstants {
	private PayConstants(){};
	
	/**
	 * PayChannelHelper tests account types against the literals 1 and 2, not against these names.
	 */
	public static interface PayModes{
		static final int MODE_NONE=0;
		static final int MODE_ONE=1;
		static final int MODE_TWO=2;
		static final int MODE_THREE=3;
	}
	
	/**
	 * Serves both as exact-match keys in PayChannelParser's registry and as names compared
	 * case-insensitively in PayChannelHelper. FREE_BAIDU_BEAN has no registered parser.
	 */
	public static interface PayChannelIds {
		
		static final String ALI_PAY = "AliPay";
		static final String TENCENT_PAY = "TencentPay"; 
		static final String MO9_PAY = "Mo9Pay";
		static final String RECHARGE_CARD_PAY = "RechargeCardPay";
		static final String BEAN91_PAY = "Bean91Pay";
		static final String KUBI_PAY = "KubiPay";
		static final String BAIDU_PAY = "BaiduPay";
		static final String BAIDU_BEAN_PAY = "BaiduBeanPay";
		static final String GAME_CARD_PAY = "GameCardPay";
		static final String BANK_CARD_PAY = "BankCardPay";
		static final String QUICK_PAY = "QuickPay";
		static final String FREE_BAIDU_BEAN="FreeBaiduBean";

	}

	public static interface ChannelNames {
		static final String ALI_KUAI="AliKuai";
		static final String TENCENT_WAP="TencentWap";
		static final String MO9_CREDIT="Mo9Credit";
		static final String RECHARGE_CARD="RechargeCard";
		static final String BEAN91="Bean91";
		static final String BAIDU_PAY="BaiduPay";
		static final String BAIDU_BEAN="BaiduBean";
		static final String KUBI="Kubi";
		static final String GAME_CARD="GameCard";
		static final String BANK_CARD="BankCard";
		static final String CREDIT_CARD="CreditCard";
	}

}
