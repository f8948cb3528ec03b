/*
 * Starts Umeng analytics with the app key and channel read from the string resources of the shared
 * UnityPlayerActivity.activity, and passes pause and resume on to MobclickAgent. init needs that
 * activity to be set first.
 */
package com.AW.FillBlock;

import com.td.wzjy.qmfj.sqjetscs.zs2345.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UMengSDK {

	public static void init() {
		UnityPlayerActivity activity = UnityPlayerActivity.activity;
		String appKey = activity.getString(R.string.umeng_appkey);
		String channel = activity.getString(R.string.umeng_channel);
		// preInit runs before the policy result and the full init, and the grant is always
		// submitted as true.
		UMConfigure.preInit(activity, appKey, channel);
		UMConfigure.submitPolicyGrantResult(activity, true);
		UMConfigure.init(activity, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
	}

	public static void onPause() {
		MobclickAgent.onPause(UnityPlayerActivity.activity);
	}

	public static void onResume() {
		MobclickAgent.onResume(UnityPlayerActivity.activity);
	}
}
