// Stand-in for the Google Mobile Ads SDK's banner: a plain text view that shows where the banner goes.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		setText("Banner ad");
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
