package com.solvovia.dramaticsoundeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		activity.r = answering(1);
	}

	private static Random answering(int value) {
		return new Random() {
			@Override
			public int nextInt(int bound) {
				return value;
			}
		};
	}

	private int sound() {
		return shadowOf(activity.mp).getSourceResId();
	}

	private static State state(MediaPlayer mp) {
		return shadowOf(mp).getState();
	}

	@Test
	public void launchShowsTwelveButtonsAndBannerButNoInterstitial() {
		for (int i = 1; i <= 12; i++) {
			ImageButton button = activity.findViewById(
					activity.getResources().getIdentifier("ImageButton" + i, "id", activity.getPackageName()));
			assertTrue(button.isShown());
			assertNotNull(button.getDrawable());
		}
		assertTrue(activity.findViewById(R.id.adMain) instanceof AdView);
		assertTrue(activity.findViewById(R.id.adMain).isShown());
		assertNull(ShadowDialog.getLatestDialog());
	}
}
