/*
 * Robolectric tests for MainActivity's sound board: each test clicks image buttons and checks
 * which raw resource the activity's current MediaPlayer holds and what state the shadow player is
 * in. setUp builds a fully started activity and swaps its random source for a fixed one, so random
 * choices and interstitial triggers are predictable. Tests read the public fields mp, r and
 * playing directly, so those fields must stay visible to the test.
 */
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
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() {
		// Every media source reports a 1000 ms duration with no preparation delay, so sounds start
		// at once and end after one simulated second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// The fixed answer of 1 stays in place until a test swaps it.
		activity.r = answering(1);
	}

	/**
	 * The bound is ignored, so the result can lie outside it; answering(15) relies on this.
	 */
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

	@Test
	public void buttonPlaysItsSoundAndAnotherSwitchesToItsOwn() {
		activity.img1.performClick();
		MediaPlayer whip = activity.mp;
		assertEquals(R.raw.whip, sound());
		assertTrue(whip.isPlaying());
		activity.img12.performClick();
		// Switching buttons must release the old player, not just stop it.
		assertEquals(State.END, state(whip));
		assertEquals(R.raw.fail, sound());
		assertTrue(activity.mp.isPlaying());
	}

	@Test
	public void randomButtonPlaysTheVariantThatRandomPicks() {
		activity.r = answering(2);
		activity.img11.performClick();
		assertEquals(R.raw.fart3, sound());
		assertTrue(activity.mp.isPlaying());
	}

	@Test
	public void pressingPlayingButtonStopsItAndAnEndedSoundReplays() {
		activity.img5.performClick();
		MediaPlayer laugh = activity.mp;
		activity.img5.performClick();
		assertEquals(State.END, state(laugh));
		assertEquals(0, activity.playing);
		activity.img5.performClick();
		assertEquals(R.raw.laugh, sound());
		assertTrue(activity.mp.isPlaying());
		// Two seconds outlasts the one-second duration set in setUp, so the sound completes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(State.PLAYBACK_COMPLETED, state(activity.mp));
		activity.img5.performClick();
		assertEquals(R.raw.laugh, sound());
		assertTrue(activity.mp.isPlaying());
	}

	@Test
	public void interstitialShowsOnlyOnMultipleOf15AndAtMostFiveTimes() {
		// Under answering(1), a click shows no interstitial.
		activity.img1.performClick();
		assertNull(ShadowDialog.getLatestDialog());
		activity.r = answering(15);
		// Buttons alternate because pressing the playing button again stops it instead of playing
		// it. Idling after each click lets the interstitial load posted to the main looper finish.
		// Seven qualifying clicks yield only five dialogs, which is the cap.
		for (int i = 0; i < 7; i++) {
			(i % 2 == 0 ? activity.img2 : activity.img3).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(5, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void pauseReleasesSoundAndResumedActivityPlaysItAgain() {
		activity.img1.performClick();
		MediaPlayer whip = activity.mp;
		// Calls on this player in an invalid state now act as a real player would rather than
		// being ignored.
		shadowOf(whip).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
		controller.pause();
		assertEquals(State.END, state(whip));
		controller.resume();
		activity.img1.performClick();
		assertEquals(R.raw.whip, sound());
		assertTrue(activity.mp.isPlaying());
		activity.img2.performClick();
		assertEquals(R.raw.dramatic, sound());
		assertTrue(activity.mp.isPlaying());
		// Runs the rest of the lifecycle so teardown also runs with a player active.
		controller.pause().stop().destroy();
	}
}
