/*
 * An Android activity that plays sound clips when one of twelve image buttons is tapped, and shows
 * a banner ad and occasional full-screen interstitial ads. addListener ties each button to
 * ImgPressed with its index from 1 to 12. ImgPressed releases the current MediaPlayer, stops if
 * the same button was tapped again, and otherwise creates and starts a player for the chosen clip.
 * The fields mp and playing carry the current player and its button index between taps and
 * lifecycle callbacks. onPause, onStop and onDestroy release the player.
 */
package com.solvovia.dramaticsoundeffects;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class MainActivity extends Activity {
	/**
	 * Null until the first tap. Each release call sits in a try/catch, so a null or already
	 * released player only prints a stack trace.
	 */
	public MediaPlayer mp;
	/**
	 * Index (1 to 12) of the button whose clip was last started, or 0 when none is playing.
	 */
	public int playing = 0;
	public Random r;
	/**
	 * Index from 0 to 3 picking which clip button 11 plays.
	 */
	public int fart;
	public ImageButton img1;
	public ImageButton img2;
	public ImageButton img3;
	public ImageButton img4;
	public ImageButton img5;
	public ImageButton img6;
	public ImageButton img7;
	public ImageButton img8;
	public ImageButton img9;
	public ImageButton img10;
	public ImageButton img11;
	public ImageButton img12;
	/**
	 * Number of interstitials triggered by taps. ImgPressed stops triggering them at 5.
	 */
	private int nInter = 0;
	private AdView adView;
	private AdRequest adRequest;
	
	private InterstitialAd interstitial;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		
		// A single request is used for both ad views and for every interstitial reload.
		adRequest = new AdRequest.Builder().build(); 
		
		interstitial.loadAd(adRequest);
		
		adView = this.findViewById(R.id.adMain);
		adView.loadAd(adRequest);
		
		r = new Random();
		addListener();
		// Shows the interstitial only if it reports as loaded at this moment, since the load
		// started above has no wait.
		displayInterstitial();
	}
	
	public void addListener() {	
		img1 = findViewById(R.id.ImageButton1);
		
		img1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImgPressed(1);
			}
		});
		
		img2 = findViewById(R.id.ImageButton2);
		
		img2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImgPressed(2);
			}
		});
		
img3 = findViewById(R.id.ImageButton3);
		
		img3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImgPressed(3);
			}
		});

img4 = findViewById(R.id.ImageButton4);
		
		img4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImgPressed(4);
			}
		});
		
img5 = findViewById(R.id.ImageButton5);
		
		img5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImgPressed(5);
			}
		});
		
img6 = findViewById(R.id.ImageButton6);
		
		img6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImgPressed(6);
			}
		});
		
img7 = findViewById(R.id.ImageButton7);
		
		img7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImgPressed(7);
			}
		});
		
img8 = findViewById(R.id.ImageButton8);
		
		img8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImgPressed(8);
			}
		});
		
img9 = findViewById(R.id.ImageButton9);
		
		img9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImgPressed(9);
			}
		});

img10 = findViewById(R.id.ImageButton10);
		
		img10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImgPressed(10);
			}
		});
		
img11 = findViewById(R.id.ImageButton11);
		
		img11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImgPressed(11);
			}
		});
		
img12 = findViewById(R.id.ImageButton12);
		
		img12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImgPressed(12);
			}
		});
	}
	
	/**
	 * Example: tap 2 and playing becomes 2. Tap 2 again while it sounds, and the clip is released
	 * and playing returns to 0. Tap 5 instead, and the clip is released and the sound for 5
	 * starts.
	 */
	public void ImgPressed(int imagen) {
		try {
			// If the last clip has finished, this clears playing. Tapping that same button then
			// replays the clip instead of treating the tap as a stop.
			if (!mp.isPlaying()) playing = 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			// Released before the toggle check so that a stopping tap also silences the clip.
			mp.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Pressing the button of the sound that is playing just stops it
		if (playing != imagen) {
			playing = imagen;
		} else {
			playing = 0;
			return;
		}
		
		switch(imagen) {
		case 1:
			mp = MediaPlayer.create(MainActivity.this, R.raw.whip);
			break;
		case 2:
			mp = MediaPlayer.create(MainActivity.this, R.raw.dramatic);
			break;
		case 3:
			mp = MediaPlayer.create(MainActivity.this, R.raw.crickets);
			break;
		case 4:
			mp = MediaPlayer.create(MainActivity.this, R.raw.drum);
			break;
		case 5:
			mp = MediaPlayer.create(MainActivity.this, R.raw.laugh);
			break;
		case 6:
			mp = MediaPlayer.create(MainActivity.this, R.raw.applause);
			break;
		case 7:
			mp = MediaPlayer.create(MainActivity.this, R.raw.hallelujah);
			break;
		case 8:
			mp = MediaPlayer.create(MainActivity.this, R.raw.whistle);
			break;
		case 9:
			mp = MediaPlayer.create(MainActivity.this, R.raw.horn);
			break;
		case 10:
			mp = MediaPlayer.create(MainActivity.this, R.raw.slap);
			break;
		case 11:
			// nextInt(4) returns 0 to 3, and each value has its own case.
			fart = r.nextInt(4);
			switch(fart) {
			case 0:
				mp = MediaPlayer.create(MainActivity.this, R.raw.fart1);	
				break;
			case 1:
				mp = MediaPlayer.create(MainActivity.this, R.raw.fart2);	
				break;
			case 2:
				mp = MediaPlayer.create(MainActivity.this, R.raw.fart3);	
				break;
			case 3:
				mp = MediaPlayer.create(MainActivity.this, R.raw.fart4);	
				break;
			}
			break;
		case 12:
			mp = MediaPlayer.create(MainActivity.this, R.raw.fail);
			break;
		}
		mp.start();
		
		// Occasionally show an interstitial, at most five times per activity
		if(r.nextInt(91)%15 == 0 && nInter < 5) {
			displayInterstitial();
			// Starts loading the next interstitial so a later trigger has one ready.
			interstitial.loadAd(adRequest);
			nInter++;
		}
	}
	
	public void displayInterstitial() {
	    if (interstitial.isLoaded()) {
	      interstitial.show();
	    }
	  }
	
	@Override
	public void onResume() {
		super.onResume();
		adView.resume();
	}
	
	@Override
	public void onPause() {
		try {
			mp.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// After a pause the player is released, so clearing playing makes the next tap start a
		// clip rather than count as a stop.
		playing = 0;
		adView.pause();
		super.onPause();	
	}

	@Override
	public void onStop() {
		try {
			mp.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
		try {
			mp.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
		adView.destroy();
		super.onDestroy();
	}
}
