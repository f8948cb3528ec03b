/*
 * Hosts the Unity player and serves as the bridge the game calls for ads, exit, version data and
 * callbacks. Most game-facing methods only set static fields and post a message code to the static
 * mHandler. Its handleMessage then calls into AdsManager, so the ad work runs on the handler's
 * looper thread rather than the caller's. Results go back to the game through
 * UnityPlayer.UnitySendMessage with a target object, a method name and a string. onCreate must run
 * first, because it sets the static activity that AdsManager.adsInit, exits and otherAD read.
 */
package com.AW.FillBlock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.td.wzjy.qmfj.sqjetscs.zs2345.R;
import com.unity3d.player.UnityPlayer;

import sdk.maneger.AdsManager;

@SuppressWarnings({ "unused" ,"deprecation"})
public class UnityPlayerActivity extends Activity {
	// Set in onCreate and null until then; it is static so static helpers and other classes can
	// reach the running instance.
	public static UnityPlayerActivity activity=null;
	protected UnityPlayer mUnityPlayer;
	public static View splashView;

	//广告间隔
	public static int intervalSec=30;
	// Epoch second at which otherAD last showed a full-screen video; 0 means none has been shown
	// yet.
	public static int lastSec=0;
	// Hold the arguments of the latest showAds call until message 101 is handled.
	public static int AdsType = -1;
	public static int AdsIndex = -1;
	public static String otherADString="";
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		
		//no title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);

		getWindow().setFormat(PixelFormat.RGBX_8888);
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		// activity must be set before AdsManager.adsInit below, which reads it and casts it to
		// this class.
		activity=this;
		// Inflated without a parent; SplaSh adds it to the window later.
		splashView=getLayoutInflater().inflate(R.layout.splash, null);
		
		//adsmanager init
		AdsManager.adsInit();
        //init umeng
		UMengSDK.init();
	}
	
	//开屏广告实现
	public void SplaSh()
	{
        // Seven seconds after the call, the view with id splasha_container is hidden; this Handler
        // binds to the calling thread's looper, so SplaSh must be called on a thread that has one.
        new Handler().postDelayed(new Runnable() {
            public void run() {
            	activity.findViewById(R.id.splasha_container).setVisibility(View.GONE);             
            }
        }, 7*1000);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        activity.addContentView(splashView, params);      
	}
	
	
	//chBanner实现
	public static void onshowbanner() {
		AdsManager.oppenBanner();
	}
	
	//插屏 实现onshowChap()
	public static void onshowChap() {
		AdsManager.oppenADS_PLAQUE();
	}
	
	//视频 实现onshowResward()
	public static void onshowReward() {
		AdsManager.oppenADS_VIDEO();
	}
	
	//全屏实现showfullVideo()
	public static void onshowFullVideo() {
		AdsManager.oppenADS_Full_VIDEO();
	}
	
	//全屏实现showFulvideowin()
	public static void onshowfullVideowin() {
		AdsManager.oppenADS_Full_VIDEO();
	}
	
	//log打印
	public String debugetest(int content)
	{
		Log.e("debugetest", "" + content);
		return "";
	}
	
	// Static handler created when the class loads and bound to that thread's looper; each case
	// maps one message code to one ad or exit action, and unknown codes are ignored.
	@SuppressLint("HandlerLeak")
	private static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what)
			{
				case 100:
					exits();
				break;
				case 101:
					// Reads AdsType and AdsIndex when the message is handled, not when it was
					// sent.
					AdsManager.sendAds(AdsType, AdsIndex);
				break;
				case 102:
					 AdsManager.oppenADS_Full_VIDEO();
				break;
				case 105:
					onshowbanner();
					 break;
				case 106:
					 onshowChap();
					 break;
				case 107:
					 onshowReward();
					 break;
				case 108:
					onshowFullVideo();
					break;
				case 109:
					onshowfullVideowin();
					break;
				case 110:
					otherAD();
					break;
				default:
					break;			
			}
		}
	};
	
	// Stores the type and index in static fields before posting 101. If two calls arrive before
	// the message is handled, both messages use the second call's values. Always returns 0.
	public int showAds(int adsType, int adsIndex)
	{
		Message msg = new Message();
		msg.what = 101;
		AdsType = adsType;
		AdsIndex = adsIndex;
		mHandler.sendMessage(msg);
		return 0;
	}
	
	//退出游戏
	public String onQuit(int value)
	{
		Message msg = new Message();
		msg.what = 100;
		mHandler.sendMessage(msg);
		return "";
	}
	
	//调用banner
	public String showBanner(int content)
	{
		Message msg = new Message();
		msg.what = 105;
		mHandler.sendMessage(msg);
		return "";
	}
	
	//调用插屏
	public String showChap(int content)
	{
		Message msg = new Message();
		msg.what = 106;
		mHandler.sendMessage(msg);	
		return "";
	}
	
	//调用视频
	public String showReward(int content)
	{
		Message msg = new Message();
		msg.what = 107;
		mHandler.sendMessage(msg);	
		return "";
	}
	
	//调用全屏视频
	public String fullVideofall(int content)
	{
		Message msg = new Message();
		msg.what = 108;
		mHandler.sendMessage(msg);	
		return "";
	}
	
	//调用全屏视频
	public String fullVideowin(int content)
	{
		Message msg = new Message();
		msg.what = 109;
		mHandler.sendMessage(msg);	
		return "";
	}
		
	public static void buySuccess()
	{
		// Builds "type#index#result" for the game; for example, AdsIndex 3 with ADS_PLAQUE
		// (ordinal 2) gives "2#3#true".
		UnityPlayer.UnitySendMessage("AdsManager", "doAdsCallback", AdsManager.ADS_TYPE.ADS_PLAQUE.ordinal()+"#"+AdsIndex+"#"+"true");
	}
	
	public static void buyFall()
	{
		UnityPlayer.UnitySendMessage("AdsManager", "doAdsCallback", AdsManager.ADS_TYPE.ADS_PLAQUE.ordinal()+"#"+AdsIndex+"#"+"false");
	}
	
	public void showToast(String content)
	{
	    Toast.makeText(activity.getApplicationContext(),content,Toast.LENGTH_SHORT).show();		
	}	

	//显示视频广告按钮
	public void get_Show_Video_Button()
	{
		UnityPlayer.UnitySendMessage("Main Camera", "GetValueOfVideoCallback",  "1");
	}
	//显示插屏广告按钮
	public void get_Show_Cm_Button()
	{
		UnityPlayer.UnitySendMessage("Main Camera", "GetValueOfCommentCallback",  "1");
	}	
	//UI显示参数
	public void get_UI_Type()
	{
		UnityPlayer.UnitySendMessage("Main Camera", "GetUIType",  "0");
	}
	//百分比
	public void get_NoTest_BL()
	{
		UnityPlayer.UnitySendMessage("Main Camera", "GetPercentCallback",  "1");
	}
	//补单
	public void check_Budan_Now()
	{
		UnityPlayer.UnitySendMessage("Main Camera", "GetBudanCallback",  "1");
	}
	//显示广告
	public void get_Show_Ad_Level() {
		// Queues a rewarded video and immediately sends the game's Main Camera the level value 1,
		// without waiting for the video's outcome.
		Message msg = new Message();
		msg.what = 107;
		mHandler.sendMessage(msg);
		UnityPlayer.UnitySendMessage("Main Camera", "GetShowAdsLevel",  "1");
	}
	public void show_Inter_Video_Ad(int content) {
		Message msg = new Message();
		msg.what = 107;
		mHandler.sendMessage(msg);
		UnityPlayer.UnitySendMessage("Main Camera", "GetVideoCallback",  "true");
	}
	public void show_Inter_Ad() {
		Message msg = new Message();
		msg.what = 106;
		mHandler.sendMessage(msg);
	}
	public void show_Full_Video_ad() {
		Message msg = new Message();
		msg.what = 108;
		mHandler.sendMessage(msg);
	}
	
	public void Pay(String itemId)
	{
		Message msg = new Message();
		msg.what = 107;
		mHandler.sendMessage(msg);
		// The pay-done message for itemId goes out right after message 107 is queued, before the
		// rewarded video has run.
		UnityPlayer.UnitySendMessage("[LFrameWork]","onSdkPayDone", itemId);
	}
	
	//显示其他广告 
		public void ShowAds(String ADName) {
			Message msg = new Message();
			msg.what = 110;
			// Kept in a static field for otherAD; it must be non-null, because otherAD calls
			// equals on it.
			otherADString=ADName;
			mHandler.sendMessage(msg);
		}
		public static void otherAD(){
			// Only "fullVideoAd" does anything; any other name returns without showing an ad.
			if(otherADString.equals("fullVideoAd"))
			{
				int curSec=activity.getTimeSecond(System.currentTimeMillis());
				// Throttle example: with intervalSec 30 and lastSec 1000, a request at second 1020
				// is dropped (20 < 30), while one at 1030 shows the video and moves lastSec to
				// 1030.
				if(curSec-lastSec>=intervalSec)
				{
					lastSec=curSec;
					AdsManager.oppenADS_Full_VIDEO();
				}
			}
			else
			{
				return;
			}
		}
		
	/**
	 * Unity接口
	 */
	
	public void OnGameStart()
	{
	}
	
	public String GetCustomData()
	{
		return "";
	}

	public boolean CheckLoginState()
	{
		return true;	
	}
	
	public String GetVersionName()
	{
		// Kept equal to GetVersionValue, as text.
		return "115"; 
	}

	public int GetVersionValue()
	{
		return 115; 
	}
	
	public void Init()
	{
	}
	
	
	public void Login()
	{
	}

	public void JD_MoreGame()
	{
	}

	public void show_Ex_Dialog()
	{
	}
	
	public void gameExit()
	{
	}
	
	public int getTimeSecond(long timeStamp){
		// Converts milliseconds to whole seconds, for example 1500 to 1.
		return (int)Math.abs(timeStamp/1000);
	}
	
	public static void exits()
	{
		activity.finish();
	}

	@Override protected void onNewIntent(Intent intent) { 
		// Replaces the stored intent so later getIntent calls see the newest one.
		setIntent(intent); 
	} 

	@Override protected void onDestroy ()
	{  
		// The Unity player is shut down before the activity's own teardown.
		mUnityPlayer.quit();
		super.onDestroy();  
	}		
	 
	@Override protected void onPause() 
	{ 
        super.onPause(); 
        mUnityPlayer.pause(); 
        
        //umeng
        UMengSDK.onPause();
	}
	 
	@Override protected void onResume() { 
	    super.onResume(); 
		mUnityPlayer.resume();
		
		//umeng
		UMengSDK.onResume();
	} 
	 
	//内存不足
	@Override
	public void onLowMemory() { 
		super.onLowMemory();
	}
	 
	@Override public void onTrimMemory(int level) { 
        super.onTrimMemory(level); 
	} 

	@Override public void onConfigurationChanged(Configuration newConfig) { 
        super.onConfigurationChanged(newConfig); 
        mUnityPlayer.configurationChanged(newConfig); 
	} 

    @Override public void onWindowFocusChanged(boolean hasFocus) { 
        super.onWindowFocusChanged(hasFocus); 
        mUnityPlayer.windowFocusChanged(hasFocus); 
    } 

	@Override 
	public boolean dispatchKeyEvent(KeyEvent event){
		// Default dispatch sends ACTION_MULTIPLE events to onKeyMultiple, which is not overridden
		// here, so they are forwarded to Unity directly; other actions reach onKeyDown and
		// onKeyUp.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
		{	
			return mUnityPlayer.injectEvent(event); 
		}
		return super.dispatchKeyEvent(event);
	} 
	
	@Override 
	public boolean onKeyUp(int keyCode, KeyEvent event) { 
		return mUnityPlayer.injectEvent(event); 
	} 
	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
	    return mUnityPlayer.injectEvent(event); 
	} 
	
	@Override 
	public boolean onTouchEvent(MotionEvent event) { 
	    return mUnityPlayer.injectEvent(event); 
	} 
	 
	//导航键、轨迹球
	@Override 
	public boolean onGenericMotionEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event); 
	} 
	
	//震动接口（空实现）
	public void SetVibrator(long[] param)
	{
	}
		
	public void SetVibrator(long[] param, int times)
	{
	}
	
	public void SetVibrator(long millism)
	{
	}
	
	 public void initAdmob( Object activityObj, String arg0, String arg1) {  }
	 public void setForChildren(boolean arg0) {  }
	 public void setTesting(boolean arg0){ }
	 public void showBannerRelative(int arg0, int arg1, int arg2, int arg3){ }
	 public void showBannerAbsolute(int arg0, int arg1, int arg2, int arg3){ }
	 public void removeBanner(){ }
	 public void showInterstitial(){ }
	 // Always reports ready.
	 public boolean isRewardedVideoReady( ) {return true; }
	 public void loadRewardedVideo( String arg0 ) {  }
	 public void OnPause(){}
	 public void OnResume(){}
}
