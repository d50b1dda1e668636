package com.telnozo.tmain;

/**
 * 我的反馈：按 url、title 打开反馈页面
 */
public class ActivityMyFeedBack extends ActivityWebDetail {
}
