package com.renrotix.mobileprospotusd;

/**
 * Holds the last game's counts, which the game leaves here when it ends, and the HTML message that
 * "Tell a friend" mails.
 */
public class User 
{
	/**
	 * Static, so these last for the whole process and any screen can read them without an intent.
	 */
	public static int _success = 0;
	public static int _unsuccess = 0;

	public static String strMsg = "<p>Hi,</p>" +
	"<p>I have been making quick decisions in a game on my phone. " +
	"<b>Give it a try</b> and see whether you can beat my score!</p>";
}
