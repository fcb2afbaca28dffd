/*
 * Stand-in for the ad library's banner view: ad services are not rebuilt here. It shows a plain
 * solid strip where the banner would be and loads nothing.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View
{
	public AdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setBackgroundColor(0xFF808080);
	}

	public void loadAd(AdRequest request)
	{
	}
}
