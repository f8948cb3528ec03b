/*
 * Static ad dispatcher shared by the game bridge. adsInit must run after
 * UnityPlayerActivity.onCreate has set its static activity. It stores that activity as context,
 * creates the JniAdsHandler and initializes the ad classes, with the full-screen video class
 * initialized two seconds later. sendAds turns an integer from the game into an ADS_TYPE and posts
 * to the handler, which opens the matching ad; the oppen methods can also be called directly.
 * getGameDataFromNetService starts a NetWorkHandler thread that writes the remote switch values
 * into IsShowVideo here and into the activity's interval.
 */
package sdk.maneger;

import RensaTec.NetWorkHandler;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.AW.FillBlock.UnityPlayerActivity;

import java.lang.ref.WeakReference;

public class AdsManager {
    /**
     * The game sends ordinals, so the order of these constants is part of the contract: 0 is
     * ADS_OPEN_BANNER, 3 is ADS_VIDEO and 7 is ADS_FULL_VIDEO.
     */
    public static enum ADS_TYPE {
        ADS_OPEN_BANNER,
        ADS_CLOSE_BANNER,
        ADS_PLAQUE,
        ADS_VIDEO,
        ADS_FIVESTAR,
        ADS_NATIVE,
        ADS_CLOSE_NATIVE,
        ADS_FULL_VIDEO
    }

    public static ADS_TYPE AdsType = ADS_TYPE.ADS_OPEN_BANNER;
    public static int AdsIndex = -1;

    public static final int MSG_TYPE_ADS = 0;
    public static int isShowChap=0;//本地默认db|bz开关
    public static int showFullVieo=0;//本地默认db|bz开关
    public static boolean isShowBanner=true;//本地默认banner开关
    public static boolean isShowVideo=false;//本地默认激励视频开关
    /**
     * Distinct from isShowVideo above; this capitalized field is the one NetWorkHandler sets from
     * the server reply.
     */
    public static boolean IsShowVideo=false;
    public static Context context;
    public static Handler handler;

    public static void adsInit(){

        context = UnityPlayerActivity.activity;
        // The cast requires UnityPlayerActivity.activity to be set already; the handler binds to
        // the calling thread's looper.
        handler = new JniAdsHandler((UnityPlayerActivity)context);
		BannerExpressActivity.init();
        RewardVideo_AD.init();
        InteractionExpressActivity.init();
        // 延迟2秒初始化全屏视频
        new Handler(Looper.getMainLooper()).postDelayed( new Runnable() {
		        public void run() {
		        	Video_AD.init();
		        }
		}, 2000);
    }
    
    public static void getGameDataFromNetService(){
		// Each call starts a new thread; the reply updates static fields, and there is no callback
		// to the caller.
		new NetWorkHandler().start();
	}

    public static void playAds(){
    }

    public static void oppenBanner(){
        Log.e("oppenBanner","1");
        BannerExpressActivity.onShowBanner();
    }

    public static void oppenCLOSE_BANNER(){
        Log.e("oppenCLOSE_BANNER","1");
    }

    public static void oppenADS_PLAQUE(){
        Log.e("oppenADS_PLAQUE","1");
		InteractionExpressActivity.showInterstitial();
    }

    public static void oppenADS_VIDEO(){
        Log.e("oppenADS_VIDEO","1");
        RewardVideo_AD.showVideo();
        

    }
    
    // 全屏视频
    public static void oppenADS_Full_VIDEO(){
        Log.e("oppenADS_VIDEO","1");
        Video_AD.showVideo();
    }


    public static void oppenADS_NATIVE(){

    }

    public static void oppenADS_NATIVEBig(){

    }
    public static void oppenADS_NATIVEsmall(){

    }

    public static void oppenADS_CLOSE_NATIVE(){
		  Intent intent = new Intent();  
          intent.setAction("android.intent.action.VIEW");  
          Uri content_url = Uri.parse("tbopen://m.taobao.com/tbopen/index.html?source=auto&action=ali.open.nav&module=h5&bootImage=0&spm=2014.ugdhh.2200606446343.219402-10614-32768&bc_fl_src=growth_dhh_2200606446343_219402-10614-32768&materialid=219402&h5Url=https%3A%2F%2Fh5.m.taobao.com%2Fbcec%2Fdahanghai-jump.html%3Fspm%3D2014.ugdhh.2200606446343.219402-10614-32768%26bc_fl_src%3Dgrowth_dhh_2200606446343_219402-10614-32768");  
          intent.setData(content_url);  
    }

    public static class JniAdsHandler extends Handler {
        WeakReference<UnityPlayerActivity> mActivity;

        JniAdsHandler(UnityPlayerActivity activity) {
            mActivity = new WeakReference<UnityPlayerActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Dispatches on the static AdsType rather than msg.what, so it acts on whatever
            // sendAds stored last before the message is handled.
            switch (AdsType) {
                case ADS_OPEN_BANNER:
                    oppenBanner();
                break;
                case ADS_CLOSE_BANNER:
                    oppenCLOSE_BANNER();
                break;
                case ADS_PLAQUE:
                    oppenADS_PLAQUE();
                break;
                case ADS_VIDEO:
                    oppenADS_VIDEO();
                break;
                case ADS_FULL_VIDEO:
                    oppenADS_Full_VIDEO();
                break;
                case ADS_NATIVE:
                    oppenADS_NATIVE();
                break;
                case ADS_CLOSE_NATIVE:
                    oppenADS_CLOSE_NATIVE();
                break;
                case ADS_FIVESTAR:
                    // Opens the parsed URI with a VIEW intent; if no installed app handles it, the
                    // ActivityNotFoundException is caught and only printed.
                    Intent intent = new Intent();  
                    intent.setAction("android.intent.action.VIEW");  
                    Uri content_url = Uri.parse("market://details?id=tbopen://m.taobao.com/tbopen/index.html?source=auto&action=ali.open.nav&module=h5&bootImage=0&spm=2014.ugdhh.2200606446343.219402-10614-32768&bc_fl_src=growth_dhh_2200606446343_219402-10614-32768&materialid=219402&h5Url=https%3A%2F%2Fh5.m.taobao.com%2Fbcec%2Fdahanghai-jump.html%3Fspm%3D2014.ugdhh.2200606446343.219402-10614-32768%26bc_fl_src%3Dgrowth_dhh_2200606446343_219402-10614-32768");  
                    intent.setData(content_url); 
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                break;
                default:
                break;
            }
        }
    }

    public static boolean isPkgInstalled(Context context , String packageName){
        PackageInfo packageInfo;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that becomes false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        return packageInfo != null;
    }

    public native static void setCPSwitchValue(String ifCpShow);
    public native static void setNativeAdsPos(int ifCpShow, int nPosition);
    public native static void setAdsSwitch(int adsType, int adsIndex , boolean swith);
    public native static void doAdsCallback(int adsType, int adsIndex , boolean success);
    public static void sendAds(int adsType, int adsIndex){
        Message msg = new Message();  
        msg.what = adsType;  
        // values()[adsType] maps the game's integer to the enum, so 2 becomes ADS_PLAQUE; any
        // value outside 0 to 7 throws ArrayIndexOutOfBoundsException before anything is posted.
        AdsType = ADS_TYPE.values()[adsType];
        AdsIndex = adsIndex;
        // handler is null until adsInit has run.
        handler.sendMessage(msg);
    }
}
