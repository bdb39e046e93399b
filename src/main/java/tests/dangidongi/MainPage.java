/*
 * Records one shared expense: a name, a cost, the payer chosen in a spinner and the sharers
 * checked in a list. The users table fills two lists: one of reshaped names for display, and one
 * of raw names that map a spinner or list position back to a database name. On add, the inputs are
 * checked in turn. The checked users' ids are joined into a dash string, and the payer id, cost,
 * name and an Iranian-calendar timestamp are then inserted through DBAdapter_activities. The toast
 * must be built before the spinner, and the spinner before the list, because each later step uses
 * what the earlier one creates. onResume rebuilds both lists.
 */
package tests.dangidongi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class MainPage extends Activity implements View.OnClickListener 
{
	private EditText edit_stuff, edit_cost;
	private Spinner spinner_paid;
	private ListView listview_members;
	private ImageButton button_add;
	private Button button_clear;
	/**
	 * Becomes true once the name field's initial text has been cleared by a click, touch or key.
	 * Until then, add treats the name as missing even though the field shows text.
	 */
	private boolean firstClicked;
	private DBAdapter_activities dbActivities;
	private DBAdapter_users dbUsers;
	/**
	 * Reshaped names used for display. The spinner and the member list both wrap this same list,
	 * so their positions match.
	 */
	private ArrayList<String> list_members;
	private ArrayAdapter<String> listAdapter;
	private Toast alert;
	private TextView toastTextView,tv_title,tv_rich,tv_members,tv_cost;
	/**
	 * Raw names in the same order as list_members. Database lookups need the unreshaped name, so
	 * positions are mapped through this list.
	 */
	private List<String> usersList_nonReshaped;
	private Typeface tf,tfBold;
	private LayoutInflater inflater;

	@Override
	protected void onCreate (Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_mainpage);
		dbUsers = new DBAdapter_users(getApplicationContext());
		dbActivities = new DBAdapter_activities(getApplicationContext());
		firstClicked = false;
		// tf is the regular face for inputs, the button and toast messages; tfBold is used for the
		// four labels.
		tf = Typeface.createFromAsset(getAssets(), "fonts/ADOBEARABIC.OTF");
		tfBold = Typeface.createFromAsset(getAssets(), "fonts/ADOBEARABIC-BOLD.OTF");

		edit_stuff = (EditText)findViewById(R.id.editText_mainPage_stuff);
		// The layout's initial text is reshaped only for display. The first interaction wipes it.
		edit_stuff.setText(PersianReshape.reshape(edit_stuff.getText().toString()));
		edit_stuff.setTypeface(tf);
		edit_stuff.setOnClickListener(this);
		edit_stuff.setOnTouchListener(touchListener);
		edit_stuff.setOnKeyListener(keyListener);
		edit_cost = (EditText)findViewById(R.id.editText_mainPage_cost);

		tv_title = (TextView)findViewById(R.id.textView_mainPage_title);
		Persianation.Persianize(tv_title, tfBold);
		tv_rich = (TextView)findViewById(R.id.textView_mainPage_rich);
		Persianation.Persianize(tv_rich, tfBold);
		tv_members = (TextView)findViewById(R.id.textView_mainPage_members);
		Persianation.Persianize(tv_members, tfBold);
		tv_cost = (TextView)findViewById(R.id.textView_mainPage_cost);
		Persianation.Persianize(tv_cost, tfBold);

		button_add = (ImageButton)findViewById(R.id.button_mainPage_add);
		button_add.setOnClickListener(this);
		button_clear = (Button)findViewById(R.id.button_mainPage_clear);
		button_clear.setText(PersianReshape.reshape(button_clear.getText().toString()));
		button_clear.setTypeface(tf);
		button_clear.setOnClickListener(this);
		listview_members = (ListView)findViewById(R.id.listView_mainPage_members);

		// Order matters. initiateSpinner's error path writes to toastTextView, and
		// initiateListView wraps the list_members that initiateSpinner creates.
		initiateToastAlert();
		initiateSpinner();
		initiateListView();
	}//------------------------------------------------------------------		


	//------------------------------------------------------------------			
	//we build spinner here
	private void initiateSpinner (){
		// Fresh lists on every call, so the adapters set below replace the old ones rather than
		// growing them.
		usersList_nonReshaped = new ArrayList<String>();
		spinner_paid = (Spinner)findViewById(R.id.spinner_mainPage_paid);
		list_members = new ArrayList<String>();
		Cursor c = null;
		try {
			spinner_paid.setEnabled(true);
			dbUsers.open();
			c = dbUsers.getAllUsers();
			// An empty users table leaves the spinner disabled. onClick reads that disabled state
			// as "no payer available".
			if(c.moveToFirst()){
				spinner_paid.setEnabled(true);
				do{
					usersList_nonReshaped.add(c.getString(c.getColumnIndex("name")));
					list_members.add(PersianReshape.reshape(c.getString(c.getColumnIndex("name"))));
				}while(c.moveToNext());
			}else{
				spinner_paid.setEnabled(false);
			}
			c.close();
			dbUsers.close();
		}catch (SQLException e){
			// Failure message shown through the shared toast. The spinner still gets an adapter
			// below, holding whatever names were read before the error.
			toastTextView.setText("عملیات ناموفق !");
			Persianation.Persianize(toastTextView, tf);
			toastTextView.setTextColor(Color.RED);
			alert.show();
			Log.d("dangidongi", e.getMessage());
		}
		// Closing here also covers the SQLException path, where the close inside the try is
		// skipped.
		dbUsers.close();
		// The same list_members instance is later handed to the list view, keeping spinner, list
		// and usersList_nonReshaped indices aligned.
		ArrayAdapter<String> spinnerDataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list_members);
		spinnerDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_paid.setAdapter(spinnerDataAdapter);		
	}//------------------------------------------------------------------			


	//------------------------------------------------------------------			
	//we build our toast alert here
	private void initiateToastAlert(){		
		inflater = getLayoutInflater();
		alert = new Toast(getApplicationContext());
		// The inflated view holds the one TextView reused for every message. Each caller sets the
		// text, reshapes it, colours it and then shows it.
		View alertView =  inflater.inflate(R.layout.toast_mainpage, (ViewGroup)findViewById(R.id.toast_mainpage_root));
		toastTextView =  (TextView)alertView.findViewById(R.id.toast_mainpage_textView);
		alert.setDuration(Toast.LENGTH_SHORT); 
		alert.setView(alertView);
		alert.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 0);			
	}//------------------------------------------------------------------			


	//------------------------------------------------------------------			
	//we build our listview here
	private void initiateListView(){
		// Uses a multi-choice row layout. onClick reads the checked rows by position through
		// getCheckedItemPositions.
		listAdapter = new ArrayAdapter<String>(this, R.layout.listview_users_multi, list_members);
		listview_members.setAdapter(listAdapter);
	}//------------------------------------------------------------------			


	//------------------------------------------------------------------			
	//setting Activity Menu 
	@Override
	public boolean onCreateOptionsMenu (Menu menu){
		getMenuInflater().inflate(R.menu.mainpage_act_menu, menu);
		return true;
	}//------------------------------------------------------------------			


	//------------------------------------------------------------------			
	@Override
	public boolean onOptionsItemSelected (final MenuItem item){
		Intent intent;
		if (item.getItemId() == R.id.mainpage_act_menu_shoplist) 
		{
			// FLAG_ACTIVITY_NO_HISTORY keeps this screen off the back stack once the user leaves
			// it. The Settings intent below does not set the flag.
			intent = new Intent(getApplicationContext(), ExpenseList.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(intent);
		}		
		else if (item.getItemId() == R.id.mainpage_act_menu_systemsettings) 
		{
			intent = new Intent(getApplicationContext(), Settings.class);
			startActivity(intent);
		}
		else if (item.getItemId() == R.id.mainpage_act_menu_useraccount) 
		{
			intent = new Intent(getApplicationContext(), UsersAccount.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(intent);
		}
		else if (item.getItemId() == R.id.mainpage_act_menu_aboutus) 
		{
			intent = new Intent(this, AboutUs.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(intent);
		}
		else if(item.getItemId()== R.id.mainpage_act_menu_exit) 
		{
			//We build dialogbox here
			AlertDialog.Builder builder = new AlertDialog.Builder(this);			
			builder.setCancelable(true);
			builder.setPositiveButton(PersianReshape.reshape("بله"),
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					//Closing applications
					Intent i = new Intent();
					// Sends the user to the home screen and finishes this activity. The process
					// itself is not ended.
					i.setAction(Intent.ACTION_MAIN);
					i.addCategory(Intent.CATEGORY_HOME);
					startActivity(i);
					finish();

				}				
			});
			builder.setNegativeButton(PersianReshape.reshape("خیر"),
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
			AlertDialog exitAlert = builder.create();
			exitAlert.setTitle(PersianReshape.reshape("خارج شدن از دَنگی دُنگی ؟"));
			exitAlert.setIcon(android.R.drawable.ic_dialog_alert);
			exitAlert.show();
		}
		// The super result is returned whichever branch ran, including when no id matched.
		return super.onOptionsItemSelected(item);
	}//------------------------------------------------------------------			


	//------------------------------------------------------------------			
	@Override
	public void onBackPressed() 
	{
		//We build dialogbox here
		AlertDialog.Builder builder = new AlertDialog.Builder(this);			
		// Back shows the same exit confirmation as the menu's exit item. super is never called, so
		// back alone does not leave the screen.
		builder.setCancelable(true);
		builder.setPositiveButton(PersianReshape.reshape("بله"),
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				//Closing applications
				Intent i = new Intent();
				i.setAction(Intent.ACTION_MAIN);
				i.addCategory(Intent.CATEGORY_HOME);
				startActivity(i);
				finish();

			}				
		});
		builder.setNegativeButton(PersianReshape.reshape("خیر"),
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		AlertDialog exitAlert = builder.create();
		exitAlert.setTitle(PersianReshape.reshape("خارج شدن از دَنگی دُنگی ؟"));
		exitAlert.setIcon(android.R.drawable.ic_dialog_alert);
		exitAlert.show();				
	}//------------------------------------------------------------------			

	//------------------------------------------------------------------			
	//we handle every Button clicked in our layout here
	@Override
	public void onClick (View v) 
	{
		// The first click clears the initial text, matching the touch and key listeners below.
		if(v.getId()==R.id.editText_mainPage_stuff){
			if(!firstClicked){
				firstClicked = true;
				edit_stuff.setText("");				
			}
		}
		//we set up click listener here for add button  
		if(v.getId()==R.id.button_mainPage_add)
		{
			//putting all data together and submit it to database in a row
			SparseBooleanArray checkedItems = listview_members.getCheckedItemPositions();
			// Checks run in order: name, payer, cost, then sharers. The first failure shows a red
			// toast and nothing is saved. An untouched name field fails here even though it holds
			// text.
			if ( (!firstClicked) ||(edit_stuff.getText().toString().trim().length() == 0)){
				toastTextView.setText("اسم خرج را وارد کنید");
				Persianation.Persianize(toastTextView, tf);
				toastTextView.setTextColor(Color.RED);
				alert.show();
			}else if( !spinner_paid.isEnabled()){
				toastTextView.setText("پرداخت کننده مشخص نشده است");
				Persianation.Persianize(toastTextView, tf);
				toastTextView.setTextColor(Color.RED);
				alert.show();
			}else if(edit_cost.getText().toString().trim().length() == 0){
				toastTextView.setText("هزینه را وارد کنید");
				Persianation.Persianize(toastTextView, tf);
				toastTextView.setTextColor(Color.RED);
				alert.show();
			}else if(checkedItems.indexOfValue(true) < 0){
				toastTextView.setText("دُنگ دار (داران) را مشخص کنید");
				Persianation.Persianize(toastTextView, tf);
				toastTextView.setTextColor(Color.RED);
				alert.show();
			}else
			{
				dbActivities.open();
				dbUsers.open();
				Cursor c=null;
				String memberslist="";
				// Each checked position is mapped to a raw name, then to its id, followed by a
				// dash. For example, checked rows with ids 3 and 7 give "3-7-".
				for (int i=0;i<checkedItems.size();i++){
					if(checkedItems.valueAt(i)){
						String name = usersList_nonReshaped.get(checkedItems.keyAt(i));
						c = dbUsers.getUser(name);
						memberslist += c.getInt(c.getColumnIndex("id")) + "-";
						c.close();
					}
				}
				// Drops the trailing dash, turning "3-7-" into "3-7". The earlier check guarantees
				// at least one id, so the string is never empty here.
				memberslist = memberslist.substring(0, memberslist.length()-1);
				// The spinner position indexes usersList_nonReshaped because both come from the
				// same loop over the users cursor.
				c = dbUsers.getUser(usersList_nonReshaped.get(spinner_paid.getSelectedItemPosition()));
				int richId = c.getInt(c.getColumnIndex("id"));
				c.close();
				dbUsers.close();
				Time t=new Time(Time.getCurrentTimezone());
				t.setToNow();
				//a cool string for date format
				JavaSource_Calendar cal = new JavaSource_Calendar();
				// Time months count from zero, hence the +1 before converting the Gregorian date.
				cal.setGregorianDate(t.year, t.month+1, t.monthDay);
				// Builds year/month/day followed by the hour and a two-digit minute. The hour is
				// not padded, so hour 9 and minute 5 end in "- 9:05".
				String date = cal.getIranianYear()+"/"+cal.getIranianMonth()+"/"+cal.getIranianDay()+" - "+t.hour+":";
				if (t.minute<10)
					date+="0"+t.minute;
				else
					date+=t.minute;
				
				// The cost is parsed as an int; text that is not one (a fraction, or beyond the int
				// range) is refused with the failure toast and nothing is stored.
				try{
					dbActivities.insertActivity(richId, Integer.valueOf(edit_cost.getText().toString().trim()), memberslist, edit_stuff.getText().toString().trim(),date);
				}catch(NumberFormatException e){
					dbActivities.close();
					toastTextView.setText("عملیات ناموفق !");
					Persianation.Persianize(toastTextView, tf);
					toastTextView.setTextColor(Color.RED);
					alert.show();
					return;
				}
				// On success, the name, cost and checks are reset. notifyDataSetChanged redraws
				// the rows so the cleared checks show. firstClicked stays true, so the next name
				// is taken as typed.
				dbActivities.close();
				edit_cost.setText("");
				edit_stuff.setText("");
				listview_members.clearChoices();
				listAdapter.notifyDataSetChanged();
				toastTextView.setText("خرج جدید با موفقیت اضافه شد !");
				Persianation.Persianize(toastTextView, tf);
				toastTextView.setTextColor(Color.rgb(12, 176, 0));
				alert.show();
			}
		} //end of if for button add
		// Resets the same inputs as a successful add, without touching the database or the payer
		// spinner.
		if(v.getId()==R.id.button_mainPage_clear){
			edit_stuff.setText("");
			listview_members.clearChoices();
			edit_cost.setText("");
			listAdapter.notifyDataSetChanged();
		}
	}//------------------------------------------------------------------			

	//------------------------------------------------------------------			
	@Override
	protected void onResume (){
		// Rebuilding here picks up users changed in other screens. Because onResume follows
		// onCreate, both lists are built twice on first start.
		initiateSpinner();
		initiateListView();
		super.onResume();
	}//------------------------------------------------------------------			
	
	//===============================================================
	private View.OnTouchListener touchListener = new View.OnTouchListener()
	{		
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			// The same clear-once step as onClick, so the initial text goes whether the field is
			// reached by tap or keyboard. Returning false lets the EditText still handle the
			// event.
			if(!firstClicked){
				firstClicked = true;
				edit_stuff.setText("");				
			}
			return false;
		}
	};
	//===============================================================
	
	//===============================================================
	private View.OnKeyListener keyListener = new View.OnKeyListener() 
	{
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) 
		{
			if(!firstClicked){
				firstClicked = true;
				edit_stuff.setText("");				
			}
			return false;
		}
	};
	//===============================================================

}//end of class--------------------------------------------------------------//
