/*
 * Lets the player save the decision tallies received as "success" and "unsuccess" extras under a
 * typed name, and offers the same home, tell-a-friend and contact-email actions as the result
 * screen. Saving takes two steps: the save tap validates the trimmed name and shows a dialog, and
 * only the Ok button of the success dialog opens DBAdapter, inserts the row and returns to
 * HomeActivity. The name field's key listener hides the keyboard on Enter, and a tap on the layout
 * container does the same. Hardware keys reaching the activity are swallowed by onKeyDown.
 */
package com.renrotix.mobileprospotusd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.renrotix.mobileprospotusd.network.NetworkAvailablity;

public class SaveScoreActivity extends Activity implements View.OnClickListener,View.OnKeyListener 
{	
	private Button _btnHome = null;
	private LinearLayout _save = null;
	private LinearLayout _tellFriend = null;
	private LinearLayout _clickable = null;
	private EditText _userInfo = null;
	private TextView _success = null;
	private TextView _unsuccess = null;
	private TextView _link=null;
	/**
	 * Kept in fields rather than locals because the dialog's Ok handler reads them later, when the
	 * row is inserted.
	 */
	private int totalSuccess = 0;
	private int totalUnsuccess = 0;

	public NetworkAvailablity network = new NetworkAvailablity();

	private String source="<font color=#00BFFF>" +
	"<a href='http://contact@studio.example'>" +
	"contact@studio.example " +
	"</a></font> " ;
	/**
	 * Set on each save tap and read by the Ok handler; that dialog shows only after validation, so
	 * the stored value is then at least three characters long.
	 */
	private String _strUserName = null;
	/**
	 * Built during field initialisation with this activity as its context; it is opened and closed
	 * inside the save dialog handler rather than in lifecycle methods.
	 */
	public DBAdapter db = new DBAdapter(this);

	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.save_score_screen);

		_success = (TextView) findViewById(R.id.success);
		_unsuccess = (TextView) findViewById(R.id.unsuccess);
		_link=(TextView)findViewById(R.id.link);
		_btnHome = (Button) findViewById(R.id.homeBtn);
		_save = (LinearLayout) findViewById(R.id.save);
		_tellFriend = (LinearLayout) findViewById(R.id.tellfriend);
		_userInfo = (EditText) findViewById(R.id.userinput);

		_btnHome.setOnClickListener(this);
		_save.setOnClickListener(this);
		_tellFriend.setOnClickListener(this);
		_link.setOnClickListener(this);

		totalSuccess = getIntent().getIntExtra("success", 0);
		totalUnsuccess = getIntent().getIntExtra("unsuccess", 0);

		_userInfo.setOnKeyListener(this);		

		// Tapping the layout container outside the field hides the soft keyboard, handled in
		// onClick.
		_clickable = (LinearLayout) findViewById(R.id.layp);
		_clickable.setOnClickListener(this);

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
			// finish comes first so this screen leaves the back stack; CLEAR_TOP removes screens
			// above an existing HomeActivity.
			finish();
			Intent homeIntent=new Intent(SaveScoreActivity.this, HomeActivity.class);
			homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			homeIntent.putExtra("MusicNoStart", 1);
			startActivity(homeIntent);

		}
		else if(v==_save)
		{
			// Trimming makes a name of only spaces count as empty; for example "  ab " trims to
			// "ab", length 2, and gets the three-character alert.
			_strUserName=_userInfo.getText().toString().trim();
			if(_strUserName.length()==0)
			{
				AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
				String message = "Please enter your name";
				alertbox.setMessage(message);
				alertbox.setTitle("");
				alertbox.setNeutralButton("Ok",new DialogInterface.OnClickListener()
				{
					// Empty handler: the neutral button only dismisses the dialog so the player
					// can edit the name.
					public void onClick(DialogInterface dialog, int which) 
					{
					}
				});
				alertbox.show();
			}else if(_strUserName.length()<=2)
			{			
				AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
				String message = "Please enter atleast 3 characters in name";
				alertbox.setMessage(message);
				alertbox.setTitle("");
				alertbox.setNeutralButton("Ok",new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which) 
					{
					}
				});
				alertbox.show();
			}else
			{
				// The success message appears before anything is written; the save happens only
				// when Ok is tapped.
				AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
				String message = "Your Score has been saved successfully.";
				alertbox.setMessage(message);
				alertbox.setTitle("Message");
				alertbox.setNeutralButton("Ok",new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which) 
					{
						try
						{
							// Both counts are stored as decimal strings. Any exception from
							// opening or inserting is caught and dropped, and close, finish and
							// the jump home still run.
							db.open();
							db.insertUser(_strUserName,Integer.toString(totalSuccess), Integer.toString(totalUnsuccess));
						}catch(Exception e)
						{

						}
						db.close();	
						finish();
						Intent scoreIntent=new Intent(SaveScoreActivity.this,HomeActivity.class);
						scoreIntent.putExtra("MusicNoStart", 1);
						scoreIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(scoreIntent);
					}
				});
				alertbox.show();
			}
		}
		else if(v==_tellFriend)
		{
			// Matches the result screen: a connectivity check, then an email chooser with
			// User.strMsg rendered from HTML as the body, or a toast when there is no connection.
			if(network.checkNetworkStatus(SaveScoreActivity.this))			
			{
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);  
				String[] aEmailList = { "" };  

				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);  
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Check this out");  
				emailIntent.setType("plain/text");

				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(User.strMsg)); 
				startActivity(Intent.createChooser(emailIntent, "Send your email in:"));  
			}else
			{
				Toast.makeText(SaveScoreActivity.this, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
			}

		}
		else if(v==_link)
		{
			// Prefills only the fixed contact address as the recipient; subject and body are
			// empty.
			if(network.checkNetworkStatus(SaveScoreActivity.this))
			{
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);  
				String[] aEmailList = {"contact@studio.example"};  

				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);  
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");  
				emailIntent.setType("plain/text");

				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, ""); 
				startActivity(Intent.createChooser(emailIntent, "Send your email in:"));  
			}else
			{
				Toast.makeText(SaveScoreActivity.this, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
			}
		}
		else if(v==_clickable)
		{
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(_userInfo.getWindowToken(), 0);
		}
	}

	/**
	 * Handles keys typed into the name field. Enter on key-down hides the keyboard and is
	 * consumed; other keys are passed to the activity's onKeyDown, and every key-up to its onKeyUp.
	 */
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handled = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode)
			{
			case KeyEvent.KEYCODE_ENTER:			      
				// Sets the window's soft input state to hidden, then hides the keyboard at once;
				// returning true for Enter also stops the field from acting on the key.
				SaveScoreActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(_userInfo.getWindowToken(), 0);
				handled=true;
				break;
			default:
				// super skips this class's onKeyDown, so these keys get the default Activity
				// behaviour.
				handled = super.onKeyDown(keyCode, event);
				break;
			}
		}
		else
		{
			// Key-up events, including Enter's, go to Activity's default onKeyUp; when the
			// listener returns false, the field handles the key itself, as with any OnKeyListener.
			handled = super.onKeyUp(keyCode, event);
		}
		return handled;
	}
}
