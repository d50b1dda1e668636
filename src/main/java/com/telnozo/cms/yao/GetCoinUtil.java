/*
 * Holds a process-wide sign-in flag in a mutable static field, which resets when the process
 * restarts.
 */
package com.telnozo.cms.yao;

public class GetCoinUtil {
	/** 本地记录的签到状态，换用户时清零 */
	public static int QIANDAO_ED = 0;
}
