/*
 * Shows the end-of-round tallies of successful and unsuccessful decisions passed in as intent
 * extras, loads a banner ad and routes taps to other screens. Home and play both close this screen
 * and bring HomeActivity to the top with the MusicNoStart extra set to 1. Save opens
 * SaveScoreActivity with the counts held in User. Tell-a-friend and the contact link open an email
 * chooser, but only after NetworkAvailablity reports a connection, and show a toast otherwise.
 * Hardware keys are swallowed, so the clickable views are the way off this screen.
 */
package com.renrotix.mobileprospotusd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.renrotix.mobileprospotusd.network.NetworkAvailablity;

public class ResultActivity extends Activity implements View.OnClickListener
{
	private TextView _success = null;
	private TextView _unsuccess = null;
	private TextView _link=null;
	private Button _btnHome = null;
	private LinearLayout _save = null;
	private LinearLayout _play = null;
	private LinearLayout _tellFriend = null;

	public NetworkAvailablity network = new NetworkAvailablity();

	private String source="<font color=#00BFFF>" +
	"<a href='http://contact@studio.example'>" +
	"contact@studio.example " +
	"</a></font> " ;

	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result_screen);
		_link=(TextView)findViewById(R.id.link);

		_success = (TextView) findViewById(R.id.success);
		_unsuccess = (TextView) findViewById(R.id.unsuccess);
		_save = (LinearLayout) findViewById(R.id.save);
		_play = (LinearLayout) findViewById(R.id.play);
		_tellFriend = (LinearLayout) findViewById(R.id.tellfriend);
		_btnHome = (Button) findViewById(R.id.homeBtn);

		_link.setOnClickListener(this);
		_btnHome.setOnClickListener(this);
		_save.setOnClickListener(this);
		_play.setOnClickListener(this);
		_tellFriend.setOnClickListener(this);

		// A missing extra reads as 0, so a screen started without them shows "Successful
		// Decisions: 0" rather than failing.
		int totalSuccess = getIntent().getIntExtra("success", 0);
		int totalUnsuccess = getIntent().getIntExtra("unsuccess", 0);

		_success.setText("Successful Decisions: "+totalSuccess);
		_unsuccess.setText("Unsuccessful Decisions: "+totalUnsuccess);

		AdView adview=(AdView)this.findViewById(R.id.adView);
		AdRequest request=new AdRequest();
		request.setTesting(true);
		request.setGender(AdRequest.Gender.FEMALE);
		adview.loadAd(request);

	}

	// Swallow every hardware key; the screen is left only through its buttons
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return true;
	}

	public void onClick(View v) 
	{
		if(v==_btnHome)
		{
			// finish runs before the new activity starts, so this screen leaves the back stack;
			// CLEAR_TOP also drops any screens above an existing HomeActivity instance.
			finish();
			Intent homeIntent=new Intent(ResultActivity.this, HomeActivity.class);
			homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			homeIntent.putExtra("MusicNoStart", 1);
			startActivity(homeIntent);
		}
		else if(v==_save)
		{
			finish();			
			Intent scoreIntent=new Intent(ResultActivity.this,SaveScoreActivity.class);
			scoreIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The counts passed on come from the static User fields, not from the extras shown
			// above, so the two must agree for the saved score to match what was displayed.
			scoreIntent.putExtra("success", User._success);
			scoreIntent.putExtra("unsuccess", User._unsuccess);  
			startActivity(scoreIntent);
		}
		else if(v==_play)
		{
			// Same route as the home button.
			finish();
			Intent homeIntent=new Intent(ResultActivity.this, HomeActivity.class);
			homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			homeIntent.putExtra("MusicNoStart", 1);
			startActivity(homeIntent);
		}
		else if(v==_tellFriend)
		{
			// Both email actions check connectivity first; with no connection only a toast appears
			// and no intent is sent.
			if(network.checkNetworkStatus(ResultActivity.this))
			{
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);  
				String[] aEmailList = { "" };  

				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);  
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Check this out");  
				emailIntent.setType("plain/text");

				// User.strMsg is parsed as HTML, so its markup becomes styled text in the message
				// body.
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(User.strMsg)); 
				startActivity(Intent.createChooser(emailIntent, "Send your email in:"));  
			}else
			{
				Toast.makeText(ResultActivity.this, "Please Check Internet connection", Toast.LENGTH_SHORT).show();
			}

		}
		else if(v==_link)
		{	
			if(network.checkNetworkStatus(ResultActivity.this))
			{
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);  
				// Prefills the fixed contact address as the recipient, with an empty subject and
				// body.
				String[] aEmailList = {"contact@studio.example"};  

				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);  
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");  
				emailIntent.setType("plain/text");

				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, ""); 
				startActivity(Intent.createChooser(emailIntent, "Send your email in:"));  
			}else
			{
				Toast.makeText(ResultActivity.this, "Please Check Internet connection", Toast.LENGTH_SHORT).show();
			}
		}
	}	
}
