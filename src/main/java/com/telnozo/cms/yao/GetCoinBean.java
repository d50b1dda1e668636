/*
 * Gson target for a reward claim: whether it succeeded and how much was granted.
 */
package com.telnozo.cms.yao;

/**
 * 领取福币的结果
 */
public class GetCoinBean {
	public boolean success;
	/** 本次得到的福币 */
	public int fubi;
}
