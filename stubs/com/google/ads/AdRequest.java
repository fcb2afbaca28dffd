/*
 * Stand-in for the ad library's request: ad services are not rebuilt here, so it only takes the
 * settings that the screens give it.
 */
package com.google.ads;

public class AdRequest
{
	public enum Gender { FEMALE }

	/**
	 * Empty here; the library's request keeps this setting.
	 */
	public void setTesting(boolean testing)
	{
	}

	public void setGender(Gender gender)
	{
	}
}
