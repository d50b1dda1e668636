/*
 * Inherits all Weibo share-callback handling from the Umeng base activity unchanged.
 */
package com.telnozo.qinghai.zangyu;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity{

}
