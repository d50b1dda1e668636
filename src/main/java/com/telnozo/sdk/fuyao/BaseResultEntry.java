/*
 * Generic Gson target for replies that carry a result string and a message.
 */
package com.telnozo.sdk.fuyao;

/**
 * 服务器的一般应答，成功时 result 为 "true"
 */
public class BaseResultEntry {
	public String result;
	public String message;
}
