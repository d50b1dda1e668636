/* Stand-in for the WeChat SDK (a sign-in and share service that can't be had here): a request from WeChat. */
package com.tencent.mm.sdk.modelbase;

/**
 * Empty here, unlike the SDK's BaseReq, which carries fields and bundle methods.
 */
public abstract class BaseReq {
}
