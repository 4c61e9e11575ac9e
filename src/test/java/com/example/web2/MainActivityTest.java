/*
 * Robolectric tests build a fresh MainActivity before each case and check it through its WebView's
 * shadow: the page first loaded, the settings, the progress bar, the bottom-bar buttons, back-key
 * handling and the script run after home page loads. Page loads are simulated by calling the
 * installed clients directly, and the back key by dispatching key events.
 */
package com.example.web2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import java.security.Permission;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Has no trailing slash; button tests append paths to it, and the shortcut test treats HOME
	 * and HOME + "/" as different pages.
	 */
	private static final String HOME = "http://m.shop.example";
	private MainActivity activity;
	private WebView webView;
	private ShadowWebView web;

	@Before
	public void start() {
		// setup() drives the activity to the resumed state, so onCreate has already loaded the
		// page and installed both clients.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		webView = activity.findViewById(R.id.webView);
		web = shadowOf(webView);
	}

	@Test
	public void opensHomePageWithScriptAndStorage() {
		assertEquals(HOME, web.getLastLoadedUrl());
		WebSettings settings = webView.getSettings();
		assertTrue(settings.getJavaScriptEnabled());
		assertTrue(settings.getDomStorageEnabled());
		assertTrue(settings.getDatabaseEnabled());
		assertEquals(activity.getFilesDir().getAbsolutePath() + "/webcache", settings.getDatabasePath());
	}

	@Test
	public void progressBarShowsBelowHundredAndHidesAtHundred() {
		ProgressBar bar = activity.findViewById(R.id.progressBar);
		web.getWebChromeClient().onProgressChanged(webView, 40);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(40, bar.getProgress());
		web.getWebChromeClient().onProgressChanged(webView, 100);
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	public void bottomBarLoadsPagesReloadsAndGoesBack() {
		click(R.id.btnSearch);
		assertEquals(HOME + "/so", web.getLastLoadedUrl());
		click(R.id.btn9);
		assertEquals(HOME + "/index/cate/cid/35", web.getLastLoadedUrl());
		click(R.id.btnBrand);
		assertEquals(HOME + "/guang", web.getLastLoadedUrl());
		click(R.id.btnRefresh);
		// Refresh must reload the current page rather than load a URL, so it is counted as a
		// reload invocation.
		assertEquals(1, web.getReloadInvocations());

		click(R.id.btnBack);	//没有历史：只提示
		assertEquals("没有前一页", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// Two entries give the view a previous page, so the next back press goes back instead of
		// showing the toast.
		web.pushEntryToHistory(HOME);
		web.pushEntryToHistory(HOME + "/so");
		click(R.id.btnBack);
		assertEquals(1, web.getGoBackInvocations());
	}

	@Test
	public void backKeyGoesBackThroughHistoryOnDownOnly() {
		web.pushEntryToHistory(HOME);
		web.pushEntryToHistory(HOME + "/so");
		// An ACTION_UP alone must do nothing; only ACTION_DOWN triggers going back.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(0, web.getGoBackInvocations());
		pressBack();
		assertEquals(1, web.getGoBackInvocations());
		// With history present, back only navigates, so no exit toast appears.
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void backKeyTwiceWithinTwoSecondsExits() throws Exception {
		// 不让System.exit结束测试JVM
		System.setSecurityManager(new SecurityManager() {
			// Left empty so every other permission check passes and only exit is blocked.
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			pressBack();
			assertEquals("再按一次，退出示例商城", ShadowToast.getTextOfLatestToast());
			Thread.sleep(2200);	//计数已归零，再提示一次
			pressBack();
			assertEquals(2, ShadowToast.shownToastCount());
			assertFalse(activity.isFinishing());
			// The third press falls inside the window and calls System.exit(0); checkExit turns
			// that into a SecurityException with message "exit 0", which escapes pressBack before
			// its own assertion runs.
			SecurityException exit = assertThrows(SecurityException.class, this::pressBack);
			assertEquals("exit 0", exit.getMessage());
			assertTrue(activity.isFinishing());
		} finally {
			// Removes the manager so later tests are not affected.
			System.setSecurityManager(null);
		}
	}

	@Test
	public void shortcutPopupScriptRunsOnHomeLoadsAfterTheFirst() {
		finishLoad(HOME + "/");		//第一次：只记下false
		assertEquals(HOME, web.getLastLoadedUrl());
		// Reads the same "setting" file with mode 0; the default true means this passes only if
		// the first home load stored false under isFirst.
		assertFalse(activity.getSharedPreferences("setting", 0).getBoolean("isFirst", true));
		finishLoad(HOME);		//不带斜杠的地址不算
		assertEquals(HOME, web.getLastLoadedUrl());
		finishLoad(HOME + "/");
		String script = "javascript: var d = $('div[class=\"pop-shortcut stick\"]'); d.remove();";
		assertEquals(script, web.getLastLoadedUrl());
		// Builds a new activity; the stored false survives, so the first home load after restart
		// already runs the script.
		start();		//重启后仍执行
		finishLoad(HOME + "/");
		assertEquals(script, web.getLastLoadedUrl());
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	private void pressBack() {
		// A handled back press must still return false from dispatchKeyEvent.
		assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
	}

	private void finishLoad(String url) {
		// Fires both callbacks, in the order a real load would, on the client the activity
		// installed.
		web.getWebViewClient().onPageStarted(webView, url, null);
		web.getWebViewClient().onPageFinished(webView, url);
	}
}
