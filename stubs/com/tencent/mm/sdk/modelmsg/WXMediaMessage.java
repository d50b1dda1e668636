/* Stand-in for the WeChat SDK (a sign-in and share service that can't be had here): a shared message. */
package com.tencent.mm.sdk.modelmsg;

/**
 * Empty here; the SDK's WXMediaMessage carries a title, a description and a media object.
 */
public class WXMediaMessage {
}
