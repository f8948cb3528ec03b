/*
 * Runs as a background thread that fetches a JSON switch config over HTTP and copies two values
 * into static fields: the ad interval of UnityPlayerActivity and the video flag of AdsManager. A
 * separate static helper reports whether the device has an available active network.
 */
package RensaTec;

import android.content.Context;
import android.net.ConnectivityManager;

import com.AW.FillBlock.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.maneger.AdsManager;

public class NetWorkHandler extends Thread{
	
	public void run(){		
		try {	

			// The host comes from the switch.server system property, with the built-in address
			// used when the property is not set.
			String url = System.getProperty("switch.server", "http://203.0.113.10:8080") + "/GameSwitch_SSM/switch.action?switchInfo.packagename=com.td.mgxxl.dymnq.zss&switchInfo.platform=233&switchInfo.version=1.0.0";
			String infoStr=HttpUtil.getRequest(url);
			if(infoStr!=null && infoStr.length()>0)
			{
				JSONObject object=new JSONObject(infoStr);
				// Both keys are read before any field is written, so a missing key throws
				// JSONException and leaves both static fields unchanged.
				int isShowVideo=object.getInt("IsShowVideo");
				int time=object.getInt("sendtime");
				UnityPlayerActivity.intervalSec=time;
				// The flag is inverted: IsShowVideo 0 in the reply sets AdsManager.IsShowVideo to
				// true, and any other value sets it to false.
				if(isShowVideo==0){
					AdsManager.IsShowVideo=true;
				}
				else{
					AdsManager.IsShowVideo=false;
				}
			}
		}
		catch(JSONException e){
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	} 
	
	
	public static boolean isConnectNetwork(){
		ConnectivityManager conManager = (ConnectivityManager)UnityPlayerActivity.activity.getSystemService(Context.CONNECTIVITY_SERVICE); 
		if(conManager != null)
		{
			boolean conState = false;
			try
			{
				// getActiveNetworkInfo returns null when there is no active network; the resulting
				// NullPointerException is caught and reported as false.
				conState = conManager.getActiveNetworkInfo().isAvailable();
			}
			catch(NullPointerException n)
			{
				n.printStackTrace();
				conState = false;
			}
			catch(Exception e)
			{
				e.printStackTrace();
				conState = false;
			}
			
			return conState;
		}
		return false;		
	}

}
