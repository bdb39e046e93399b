/*
 * Shows a waiting splash, then after one second reads the admin table on a Timer thread and picks
 * the next screen. It goes to the main page when no admin row exists or the first row has a blank
 * name and password, and to login otherwise. Each path closes the cursor and database and finishes
 * the splash.
 */
package tests.dangidongi;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class Splash extends Activity {
	
	DBAdapter_admin db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_splash);
		 
		Typeface tf =  Typeface.createFromAsset(getAssets(), "fonts/ADOBEARABIC.OTF");

		TextView tv_wait = (TextView) findViewById(R.id.textView_editUser_user);
		Persianation.Persianize(tv_wait, tf);
		
		db = new DBAdapter_admin(getApplicationContext());
		
		TimerTask task = new TimerTask(){
			@Override
			public void run(){ 
				db.open();
				Cursor c = db.getAllAdmins();
				// Only the first admin row is checked; a blank name with a non-blank password
				// still leads to login.
				if(c.moveToFirst()){
					if(c.getString(c.getColumnIndex("name")).trim().equals("")){
						if(c.getString(c.getColumnIndex("password")).trim().equals("")){
							Intent intent = new Intent(Splash.this,MainPage.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
							startActivity(intent);
							c.close();
							db.close();
							finish();
						}else{
							Intent intent = new Intent(Splash.this,Login.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
							startActivity(intent);
							c.close();
							db.close();
							finish();
						}
					}else{
						Intent intent = new Intent(Splash.this,Login.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						startActivity(intent);
						c.close();
						db.close();
						finish();
					}
				}else{
					// An empty table gets one admin with a blank name and password, so later
					// launches skip login through the blank-credentials branch.
					db.insertAdmin("", "");
					Intent intent = new Intent(Splash.this,MainPage.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
					startActivity(intent);
					c.close();
					db.close();
					finish();
				}
			} 
		};
		//run after 1 second
		new Timer().schedule(task, 1000);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Finishing on pause keeps the splash out of the back stack once another activity covers it.
	 */
	@Override
	protected void onPause() {
		finish();
		super.onPause();
	}
}
