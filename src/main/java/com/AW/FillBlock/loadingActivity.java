/*
 * Shows a blank launch screen for three seconds, then starts UnityPlayerActivity and finishes
 * itself so the back button does not return here. The delayed task reaches the instance through
 * the static activity field set in onCreate.
 */
package com.AW.FillBlock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class loadingActivity extends Activity {
	
	public static loadingActivity activity=null;
	public static void showActivity(){
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity=this;
		new Handler().postDelayed(new Runnable() {
            public void run() {
            	Intent it=new Intent(loadingActivity.activity,UnityPlayerActivity.class);
        		loadingActivity.activity.startActivity(it);
        		loadingActivity.activity.finish();
            }
        }, 3000);
	}

}
