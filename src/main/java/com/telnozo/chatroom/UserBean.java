/*
 * Plain data holder for a chat room member's name and head image.
 */
package com.telnozo.chatroom;

/**
 * 聊天室成员
 */
public class UserBean {
	public String name;
	public String headimg;
}
