/*
 * Hosts the settings screen: onCreate inflates the layout without a title bar, gives the title a
 * bold Persian typeface and registers this activity as the click listener of five image buttons.
 * onClick and onOptionsItemSelected each map a view or menu item id to one target activity and
 * start it, mostly with FLAG_ACTIVITY_NO_HISTORY so the target leaves no back-stack entry. A back
 * press opens the main page before this screen finishes.
 */
package tests.dangidongi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class Settings extends Activity implements OnClickListener{

	private Typeface tfBold;
	public Toast alert;
	public TextView tv_title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_settings);
		
		ImageButton adminButton = (ImageButton)findViewById(R.id.button_settings_administration);
		ImageButton addUserButton = (ImageButton)findViewById(R.id.button_settings_adduser);
		ImageButton editUserButton = (ImageButton)findViewById(R.id.button_settings_edituser);
		ImageButton delUserButton= (ImageButton)findViewById(R.id.button_settings_deluser);
		ImageButton button_delAll = (ImageButton)findViewById(R.id.button_delAllData);
		
		tfBold = Typeface.createFromAsset(getAssets(), "fonts/ADOBEARABIC-BOLD.OTF");
		tv_title = (TextView)findViewById(R.id.textView_settings_title);
		Persianation.Persianize(tv_title, tfBold);
		
		button_delAll.setOnClickListener(this);
		adminButton.setOnClickListener(this);
		addUserButton.setOnClickListener(this);
		editUserButton.setOnClickListener(this);
		delUserButton.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.settings_act_menu, menu);
		return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item){
    	// No branch returns true, so every selection, whether it matched here or not, also reaches
    	// super.onOptionsItemSelected, whose result is returned.
    	if(item.getItemId()== R.id.mainpage_act_menu_shoplist){
    		Intent intent = new Intent(getApplicationContext(), ExpenseList.class)
    		.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
    		//call content activity :
    		startActivity(intent);
    	}
    	
    	else if(item.getItemId()==R.id.mainpage_act_menu_addexpenses){
    		Intent intent = new Intent(getApplicationContext(), MainPage.class)
    		.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
    		//call content activity :
    		startActivity(intent);
    	}
    	
    	else if(item.getItemId()==R.id.mainpage_act_menu_useraccount){
    		Intent intent = new Intent(getApplicationContext(), UsersAccount.class)
    		.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
    		//call content activity :
    		startActivity(intent);
    	}
    	
    	else if(item.getItemId()==R.id.mainpage_act_menu_aboutus){
    		Intent intent = new Intent(getApplicationContext(), AboutUs.class)
    		.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
    		//call content activity :
    		startActivity(intent);
    	}
		
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		// The checks are separate ifs, not else-ifs, but a view carries one id, so at most one
		// branch starts an activity per click.
		if(v.getId()==R.id.button_settings_administration){
			Intent intent = new Intent(this, Administration.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(intent);
		}
		if(v.getId()==R.id.button_delAllData){
			// Unlike the other buttons, delete-all goes through AuthDialog without
			// FLAG_ACTIVITY_NO_HISTORY, so that screen is kept in history.
			Intent intent = new Intent(this, AuthDialog.class);
			startActivity(intent);
		}
		if(v.getId()==R.id.button_settings_adduser){
			Intent intent = new Intent(this, AddUser.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(intent);
		}
		if(v.getId()==R.id.button_settings_edituser){
			Intent intent = new Intent(this, EditUser.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(intent);
		}
		if(v.getId()==R.id.button_settings_deluser){
			Intent intent = new Intent(this, DeleteUser.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(intent);
		}
	}
	
	@Override
	public void onBackPressed(){
		// MainPage is started before super.onBackPressed() finishes this activity, so back leads
		// to the main page rather than to the activity below.
		Intent intent = new Intent(this, MainPage.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(intent);
    	super.onBackPressed();
	}
}
