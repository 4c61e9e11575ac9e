/*
 * Hosts a mobile shop site in a full-screen portrait WebView with a bottom button bar. onCreate
 * turns on storage, caching and JavaScript, attaches a progress client and a page client, loads
 * the home page and wires five buttons to one listener. The page client shares the isFirst flag
 * with SharedPreferencesUtil: it reads the stored value as each page starts and, when the home
 * page finishes, either clears the flag or strips a shortcut popup with injected script. Back
 * walks web history first and, once none is left, needs two presses within two seconds to exit.
 */
package com.example.web2;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

public class MainActivity extends Activity {
	private WebView webView;
	/**
	 * Back presses counted at the start of history in the current two-second window; the timer
	 * thread in exitByCount resets it to 0.
	 */
	private int backCount=0;
	private ProgressBar progressBar;
	private String homeUrl="http://m.shop.example";
	private String searchUrl="http://m.shop.example/so";
	private String categoryUrl="http://m.shop.example/index/cate/cid/35";
	private String brandUrl="http://m.shop.example/guang";   
	/**
	 * Copy of the stored "isFirst" preference, refreshed in onPageStarted and read in
	 * onPageFinished.
	 */
	private boolean isFirst=true;
	
	private static final String  APP_CACHE_DIRNAME = "/webcache";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题
	    this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//禁止键盘弹出
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  
		setContentView(R.layout.activity_main);
		
		//设置进度条
		webView=this.findViewById(R.id.webView);
		progressBar=this.findViewById(R.id.progressBar);
		
		// Must run before the page client below calls getBoolean or putBoolean.
		SharedPreferencesUtil.init(getApplicationContext(), "setting");
		//打开本地缓存提供JS调用
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		
		// For example, a files dir ending in /files gives /files/webcache, and the database and
		// app cache share this one path.
		String cacheDirPath =getFilesDir().getAbsolutePath()+APP_CACHE_DIRNAME;
		webView.getSettings().setDatabasePath(cacheDirPath);
		webView.getSettings().setAppCachePath(cacheDirPath);
		
		//启用缓存
		webView.getSettings().setAppCacheEnabled(true);
		
		//设置WebView属性，能够执行Javascript脚本
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The bar shows while the page loads and hides once the page reports 100.
				if (newProgress<100) {  
					progressBar.setVisibility(View.VISIBLE);
				}else{  
				    progressBar.setVisibility(View.GONE);  
				}  
				progressBar.setProgress(newProgress);
			}
		});
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return super.shouldOverrideUrlLoading(view, url);
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// This is an exact string match, so the reported URL must carry the trailing slash
				// that homeUrl lacks.
				if ("http://m.shop.example/".equals(url)) {
					if (isFirst) {
						// On the first home-page finish the popup stays in place and false is
						// stored, so later loads of this page take the else branch.
						SharedPreferencesUtil.putBoolean("isFirst", false);
					}else{
						// The injected script uses the page's own $ function to find and remove
						// the shortcut popup div.
						view.loadUrl("javascript: var d = $('div[class=\"pop-shortcut stick\"]'); d.remove();");
					}
				}
			}
			@Override
			public void onPageStarted(WebView view, String url,
					Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Read again at every page start, so onPageFinished always sees the latest stored
				// value.
				isFirst=SharedPreferencesUtil.getBoolean("isFirst");
			}
		});

		//加载url
		webView.loadUrl(homeUrl);
		
		// All five buttons share one listener, and onClick branches on the view id.
		ButtonListener buttonListener=new ButtonListener();
		//底部btn追加监听
		this.findViewById(R.id.btnBack).setOnClickListener(buttonListener);
		this.findViewById(R.id.btnRefresh).setOnClickListener(buttonListener);
		this.findViewById(R.id.btnSearch).setOnClickListener(buttonListener);
		this.findViewById(R.id.btn9).setOnClickListener(buttonListener);
		this.findViewById(R.id.btnBrand).setOnClickListener(buttonListener);
		
	}
	
	//底部btn响应监听
	class ButtonListener implements OnClickListener{
		@Override
		public void onClick(View v) {
			int id=v.getId();
			if(id==R.id.btnBack){		//后退
				// Unlike the hardware Back key, this button only shows a toast when there is no
				// history and never counts toward exit.
				if(webView.canGoBack()){
					webView.goBack();
				}else{
					Toast.makeText(getApplicationContext(), "没有前一页", Toast.LENGTH_SHORT).show();
				}
			}else if(id==R.id.btnRefresh){	//刷新
				webView.reload();
			}else if(id==R.id.btnSearch){	//搜索
				webView.loadUrl(searchUrl);
			}else if(id==R.id.btn9){
				webView.loadUrl(categoryUrl);
			}else if(id==R.id.btnBrand){		//品牌
				webView.loadUrl(brandUrl);
			}
		}
	}
	
	
	/*
	 * 处理回退
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean flag=true;
		// Only the key-down of Back is handled here; every other event, including the Back key-up,
		// goes to the default dispatch.
		if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			if(webView.canGoBack()){
				webView.goBack();
			}else{
				exitByCount() ;
			}
			flag=false;
		}else{
			flag= super.dispatchKeyEvent(event);
		}
		return flag;
	}
	
	
	/**
	 * 点击两次退出程序
	 */
	public void exitByCount() {
		backCount++;
		// Example: a press at 0s sets the count to 1 and starts a 2s timer, a press at 1s makes it
		// 2 and exits, and a press at 3s, after the reset, makes it 1 again.
		if (backCount>=2) {
			MainActivity.this.finish();
			// Calling finish() and then System.exit(0) ends the whole process, not just this
			// screen.
			System.exit(0);
		}else{
			Toast.makeText(getApplicationContext(), "再按一次，退出示例商城", Toast.LENGTH_SHORT).show();
			// Each first press starts its own thread, which resets the count after 2000 ms even if
			// the sleep is interrupted.
			new Thread(){
				public void run() {
					try {
						Thread.sleep(2000);
					}catch (InterruptedException e) {
						e.printStackTrace();
					}
					backCount=0;
				}
			}.start();
		}
	}
}
