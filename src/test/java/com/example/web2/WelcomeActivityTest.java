/*
 * Robolectric tests for the launch screen: launch resolves the package's launcher intent, checks
 * that it targets WelcomeActivity and brings that activity up; the tests then move the main
 * looper's clock to see MainActivity start exactly at the delay, or never once the welcome screen
 * is destroyed first.
 */
package com.example.web2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.ImageView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

// 启动：从桌面图标的intent打开欢迎页，4秒后进入MainActivity
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
	private ActivityController<WelcomeActivity> launch() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(WelcomeActivity.class, intent).setup();
	}

	@Test
	public void opensMainActivityAfterFourSeconds() {
		long start = SystemClock.uptimeMillis();
		WelcomeActivity welcome = launch().get();
		ViewGroup content = welcome.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof ImageView);
		// 界面显示时时钟已走了几毫秒，按onCreate时刻算4000毫秒
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Aims at start + 3999: if 3 ms have passed since start, it idles 3996 ms, leaving the
		// clock one millisecond short of the delay.
		looper.idleFor(Duration.ofMillis(start + 3999 - SystemClock.uptimeMillis()));
		assertNull(shadowOf(welcome).getNextStartedActivity());
		// This last millisecond reaches start + 4000, so the delayed start must fire now.
		looper.idleFor(Duration.ofMillis(1));
		Intent started = shadowOf(welcome).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(welcome.isFinishing());
		// Builds MainActivity from the captured intent to show that it opens with its web view.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
		assertNotNull(main.findViewById(R.id.webView));
	}

	@Test
	public void destroyedBeforeDelayStartsNothing() {
		ActivityController<WelcomeActivity> controller = launch();
		controller.pause().stop().destroy();
		// Idles for a full delay after destroy, then checks that no start was recorded.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}
}
