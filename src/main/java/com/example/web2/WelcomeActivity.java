/*
 * Splash screen that shows the welcome layout in full-screen portrait and, after four seconds,
 * opens MainActivity and closes itself. The flag ties the delayed task to the activity lifecycle:
 * onDestroy clears it, so the task does nothing if the splash is already gone.
 */
package com.example.web2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

public class WelcomeActivity extends Activity {
	Intent intent;
	
	/**
	 * Cleared only in onDestroy and checked when the delayed runnable fires.
	 */
	private boolean flag=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    // The window feature has to be requested before setContentView.
	    requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题
	    this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//禁止键盘弹出
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_welcome);
		Runnable run=new Runnable() {
			
			@Override
			public void run() {
				if (flag) {
					intent=new Intent(WelcomeActivity.this,MainActivity.class);
					startActivity(intent);
					WelcomeActivity.this.finish();
				}
			}
		};
		// The Handler is bound to the main thread's looper, so run() executes on the UI thread
		// 4000 ms later.
		new Handler().postDelayed(run, 4000);
		
	}
	
	@Override
	protected void onDestroy() {
		flag=false;
		super.onDestroy();
	}
}
