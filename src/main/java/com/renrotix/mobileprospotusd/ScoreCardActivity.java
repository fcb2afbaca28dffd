/*
 * Lists every saved score from DBAdapter.fetchFullInfo in a ListView, or shows a toast when there
 * are none. onCreate opens the database and reads the cursor, populate turns each row into a map
 * of display strings for a SimpleAdapter, and onDestroy closes the database. The home button
 * returns to HomeActivity with the MusicNoStart extra.
 */
package com.renrotix.mobileprospotusd;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScoreCardActivity extends Activity implements View.OnClickListener 
{
	private Button _btnHome = null;	
	public ListView list=null;
	private DBAdapter db = new DBAdapter(this);
	private Cursor c=null;

	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score_card_screen);
		_btnHome = (Button) findViewById(R.id.homeBtn);
		_btnHome.setOnClickListener(this);
		
		// The database stays open until onDestroy, not only while the cursor is read.
		db.open();
		c = db.fetchFullInfo();
		int count = c.getCount();
		if(count == 0){
			Toast.makeText(ScoreCardActivity.this,"There are no scores ",Toast.LENGTH_LONG).show();
			c.close();

		}else{
			populate(c);
		}
		AdView adview=(AdView)this.findViewById(R.id.adView);
		AdRequest request=new AdRequest();
		request.setTesting(true);
		request.setGender(AdRequest.Gender.FEMALE);
		adview.loadAd(request);
	}	

	/**
	 * Reads the four columns by position: 0 the name, 1 and 2 the two counts, 3 a timestamp.
	 */
	private void populate(Cursor c) 
	{
		ListView lv=(ListView)findViewById(R.id.ListView_Menu2);
		// Keys in from pair by position with view ids in to: col_1 goes to left, col_2 to middle1,
		// col_3 to middle2 and col_4 to strdate in list_item_data1.
		String[] from={"col_1","col_2","col_3","col_4"};
		int[] to={R.id.left,R.id.middle1,R.id.middle2,R.id.strdate};
		List<HashMap<String,String>> fillMaps=new  ArrayList<HashMap<String,String>>();
		if(c.moveToFirst()){
			do{
				HashMap<String,String> map=new HashMap<String, String>();
				String name=c.getString(0);
				String success=c.getString(1);
				String unsuccess=c.getString(2);
				String stdate=c.getString(3);
				// Put the date and the time on separate lines
				String[] dateAndTime=stdate.split(" ");
				// The timestamp must contain at least one space, since index 1 is read: a value "D
				// T" becomes "D\nT", and any text after a second space is dropped.
				stdate=dateAndTime[0]+"\n"+dateAndTime[1];
				map.put("col_1",name);
				// A row with counts 4 and 2 shows "4 successful" and "2 unsuccessful".
				map.put("col_2",success+" successful");
				map.put("col_3", unsuccess+" unsuccessful");
				map.put("col_4", stdate);
				fillMaps.add(map);
			}while(c.moveToNext());
			// The cursor is closed once its rows are read; onCreate closes an empty one.
			c.close();
		}
		SimpleAdapter adapter=new SimpleAdapter(this, fillMaps, R.layout.list_item_data1, from, to);
		lv.setAdapter(adapter);
		registerForContextMenu(lv);
		lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		lv.setClickable(true);
	}

	protected void onDestroy() 
	{
		super.onDestroy();
		db.close();
	}

	public void onClick(View v) 
	{
		if (v == _btnHome)
		{
			finish();
			Intent homeIntent=new Intent(ScoreCardActivity.this, HomeActivity.class);
			homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			homeIntent.putExtra("MusicNoStart", 1);
			startActivity(homeIntent);
		}
	}
}
