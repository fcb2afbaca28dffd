package com.renrotix.mobileprospotusd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The launcher's home screen, to which every Home and Play control of the end screens returns. Its
 * Score Card control opens the list of saved scores.
 */
public class HomeActivity extends Activity implements View.OnClickListener
{
	private Button _scoreCard = null;

	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_screen);
		// The Score Card button; StartTest checks both this id and its label.
		_scoreCard = (Button) findViewById(R.id.newmodl2);
		_scoreCard.setOnClickListener(this);
	}

	public void onClick(View v) 
	{
		// This listener is set on no other view, so any other click does nothing.
		if(v==_scoreCard)
		{
			startActivity(new Intent(HomeActivity.this, ScoreCardActivity.class));
		}
	}
}
