package tests.dangidongi;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows the selected user's total debt, total credit and balance, plus the net amount between that
 * user and every other user.
 */
public class UsersAccount extends Activity implements OnItemSelectedListener {

	private Spinner spinner_users;
	private EditText editText_allDebt,editText_allCredit, editText_balance;
	private ListView lv;
	private DBAdapter_users dbUsers;
	private DBAdapter_activities dbActivities;
	private Toast alert;
	private TextView tv_allDebt,tv_allCredit,tv_balance,tv_title,toastTextView;
	private Typeface tf, tfBold;
	private LayoutInflater inflater ;
	/**
	 * Raw names kept in the same order as the reshaped spinner items, so a spinner position
	 * indexes this list. Database lookups need the raw name.
	 */
	private List<String> usersList_notReshaped;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_usersaccount);
		
		dbUsers = new DBAdapter_users(getApplicationContext());
		dbActivities = new DBAdapter_activities(getApplicationContext());
		
		editText_allDebt = (EditText)findViewById(R.id.editText_userAccounts_allDebt);
		editText_allCredit = (EditText)findViewById(R.id.editText_userAccounts_allCredit);
		editText_balance = (EditText)findViewById(R.id.editText_userAccounts_balance);
		
		initiateSpinner(); // initiating the spinner of the activity
		
		initiateToastAlert();
		
		spinner_users.setOnItemSelectedListener(this);

		lv = (ListView)findViewById(R.id.listView_userAccounts_list); //lisview for the list of users and their debts statuses

		tf =  Typeface.createFromAsset(getAssets(), "fonts/ADOBEARABIC.OTF");
		tfBold =  Typeface.createFromAsset(getAssets(), "fonts/ADOBEARABIC-BOLD.OTF");

		tv_allCredit = (TextView)findViewById(R.id.TextView_userAccounts_allCredit);
		Persianation.Persianize(tv_allCredit, tfBold);
		tv_allDebt = (TextView)findViewById(R.id.textView_userAccounts_allDebts);
		Persianation.Persianize(tv_allDebt, tfBold);
		tv_title = (TextView)findViewById(R.id.textView_userAccounts_title);
		Persianation.Persianize(tv_title, tfBold);
		tv_balance = (TextView)findViewById(R.id.TextView_userAccounts_balance);
		Persianation.Persianize(tv_balance, tfBold);
		
	}

	/**
	 * Rebuilt on every call. With no users, the spinner and the three fields are disabled and the
	 * adapter gets an empty list.
	 */
	private void initiateSpinner(){ //method named "initiateSpinner", it gives dbUsers value and at the end puts the stuff in the spinner.
		usersList_notReshaped = new ArrayList<String>();
		dbUsers = new DBAdapter_users(getApplicationContext());
		spinner_users = (Spinner) findViewById(R.id.spinner_userAccounts_username);
		List<String> list = new ArrayList<String>(); 
		try{
			dbUsers.open();
			Cursor c = dbUsers.getAllUsers();
			if (c.moveToFirst()){
				spinner_users.setEnabled(true);
				editText_allDebt.setEnabled(true);
				editText_allCredit.setEnabled(true);
				editText_balance.setEnabled(true);
				do{
					usersList_notReshaped.add(c.getString(c.getColumnIndex("name")));
					list.add(PersianReshape.reshape(c.getString(c.getColumnIndex("name"))));
				}while(c.moveToNext());
			}else{
				spinner_users.setEnabled(false);
				editText_allDebt.setEnabled(false);
				editText_allCredit.setEnabled(false);
				editText_balance.setEnabled(false);
			}
			c.close();
			dbUsers.close();
		}catch(SQLException e){
			toastTextView.setText("عملیات ناموفق !");
			Persianation.Persianize(toastTextView, tf);
			toastTextView.setTextColor(Color.RED);
			alert.show();
			Log.d("MJN", e.getMessage());
		}
		// Closes again after the try, so the adapter is also closed when an SQLException was
		// caught.
		dbUsers.close();
		ArrayAdapter<String> spinnerDataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, list);
		spinnerDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_users.setAdapter(spinnerDataAdapter);
	}
	
	private void initiateToastAlert(){
		inflater = getLayoutInflater(); //the inflater of this layout
		alert = new Toast(getApplicationContext());  // the toast to display error messages
		View alertView = inflater.inflate(R.layout.toast_editadmin, (ViewGroup)findViewById(R.id.toast_editAdmin_root));  //the toast XML layout
		toastTextView = (TextView)alertView.findViewById(R.id.toast_editAdmin_textView); //the TextView in the layout
		alert.setDuration(Toast.LENGTH_SHORT);
		alert.setView(alertView); 
		alert.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.useraccounts_act_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		if(item.getItemId()== R.id.mainpage_act_menu_shoplist){
			Intent intent = new Intent(getApplicationContext(), ExpenseList.class)
			.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			//call content activity :
			startActivity(intent);
		}
		else if(item.getItemId()==R.id.mainpage_act_menu_systemsettings){
			// Settings is the only menu target started without FLAG_ACTIVITY_NO_HISTORY.
			Intent intent = new Intent(getApplicationContext(), Settings.class);
			//call content activity :
			startActivity(intent);
		}
		else if(item.getItemId()==R.id.mainpage_act_menu_addexpenses){
			Intent intent = new Intent(getApplicationContext(), MainPage.class)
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
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		// pos maps directly here because this list was filled in the same order as the spinner
		// items.
		String selectedUser = usersList_notReshaped.get(pos);
		if(selectedUser.length() > 0){
			Cursor c;
			dbUsers.open();
			c = dbUsers.getUser(selectedUser);
			int userId = c.getInt(c.getColumnIndex("id"));
			c.close();
			dbUsers.close();
			if(!editText_allDebt.isEnabled()) editText_allDebt.setEnabled(true);
			if(!editText_allCredit.isEnabled()) editText_allCredit.setEnabled(true);
			if(!editText_balance.isEnabled()) editText_balance.setEnabled(true);
			int allDebt = calcAllDebt(selectedUser);
			int allCredit = calcAllCredit(selectedUser);
			editText_allDebt.setText(String.valueOf(allDebt)+" $");
			editText_allCredit.setText(String.valueOf(allCredit)+" $");
			// Balance is credit minus debt with an explicit sign. Debt 30 and credit 50 gives "+
			// 20 $"; debt 50 and credit 30 gives "- 20 $".
			if((allDebt - allCredit) == 0)
				editText_balance.setText("0 $");
			else if(allDebt > allCredit)
				editText_balance.setText("- "+String.valueOf(allDebt - allCredit)+" $");
			else
				editText_balance.setText("+ "+String.valueOf(allCredit - allDebt)+" $");
			// The adapter wraps usersList itself, so each add followed by notifyDataSetChanged
			// shows up in the list.
			ArrayList<String> usersList = new ArrayList<String>();
			ArrayAdapter<String> usersListAdapter = new ArrayAdapter<String>(this,R.layout.listview_useraccounts, R.id.listView_userAccounts_content,usersList);
			lv.setAdapter(usersListAdapter);
			
			//get the list of all users and put them(their dept status) into the listview :
			int amount;
			dbUsers.open();
			c = dbUsers.getAllUsers();
			if(c.moveToFirst()){
				do{
					if(c.getInt(c.getColumnIndex("id")) != userId){
						// amount is what the other user owes the selected one minus what the
						// selected one owes them. If the other owes 40 and the selected user owes
						// 15, amount is 25 and the row reads "name >>[25 $]>> selected". A
						// negative amount uses << arrows, and pairs that net to zero are left out.
						amount = calcOweTo(c.getInt(c.getColumnIndex("id")), userId) - calcOweTo(userId, c.getInt(c.getColumnIndex("id")));
						String output = c.getString(c.getColumnIndex("name"));
						if(amount!=0){
							if(amount < 0)
								output += " <<["+String.valueOf(Math.abs(amount))+" $]<< "+selectedUser;
							else if(amount > 0)
								output += " >>["+String.valueOf(Math.abs(amount))+" $]>> "+selectedUser;
							usersList.add(PersianReshape.reshape(output));
							usersListAdapter.notifyDataSetChanged();
						}
					}
				}while(c.moveToNext());
				c.close();
				dbUsers.close();
			}else{
				// No users in the table shows the failure toast instead of a list.
				toastTextView.setText("عملیات ناموفق !");
				Persianation.Persianize(toastTextView, tf);
				toastTextView.setTextColor(Color.RED);
				alert.show();
				c.close();
				dbUsers.close();
			}
		}else{
			toastTextView.setText("کاربر مورد نظر را انتخاب کنید");
			Persianation.Persianize(toastTextView, tf);
			toastTextView.setTextColor(Color.RED);
			alert.show();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// do nothing
	}

	/**
	 * Each activity row has hyphen-separated member ids in "members" and the payer id in "rich".
	 * If the payer is not a member, the payer gets the full cost. If the payer is one of n > 1
	 * members, the payer gets cost / n * (n - 1), truncated before the multiply. Cost 100 with
	 * members "1-2-3" paid by 1 gives 33 * 2 = 66. A payer who is the only member gets nothing.
	 */
	private int calcAllCredit(String user){  //a method that accepts the user name, calculate the amount of money that other owe him and then will return it.
		dbUsers.open();
		Cursor c = dbUsers.getUser(user);
		Integer userId = c.getInt(c.getColumnIndex("id"));
		c.close();
		dbUsers.close();
		int creditAll = 0;
		dbActivities.open();
		c = dbActivities.getAllActivities();
		if(c.moveToFirst()){
			do{
				// Membership compares whole string tokens, so id 1 does not match member 11. An
				// empty members string splits into one empty token, so its length is 1.
				String membersArray[] = c.getString(c.getColumnIndex("members")).split("-");
				if(Arrays.asList(membersArray).indexOf(userId.toString()) >= 0 || c.getInt(c.getColumnIndex("rich"))==userId){
					int currentCost = c.getInt(c.getColumnIndex("cost"));
					if(c.getInt(c.getColumnIndex("rich")) == userId)
						if(membersArray.length > 1){
							if(!(Arrays.asList(membersArray).indexOf(userId.toString()) >= 0))
								creditAll += currentCost;
							else
								creditAll += currentCost/membersArray.length * (membersArray.length - 1) ;
						}else if(membersArray.length == 1 && !(Arrays.asList(membersArray).indexOf(userId.toString()) >= 0))
							creditAll += currentCost;
				}
			}while(c.moveToNext());
			c.close();
			dbActivities.close();
			return creditAll;
		}else{
			c.close();
			dbActivities.close();
			return 0;
		}
	}

	private int calcAllDebt(String user){  //a method that accepts the user name, calculate the amount of money that he owe other and then will return it.
		dbUsers.open();
		Cursor c = dbUsers.getUser(user);
		Integer userId = c.getInt(c.getColumnIndex("id"));
		c.close();
		dbUsers.close();
		int debtAll = 0;
		dbActivities.open();
		c = dbActivities.getAllActivities();
		if(c.moveToFirst()){
			do{
				String membersArray[] = c.getString(c.getColumnIndex("members")).split("-");
				// Adds cost / member count, truncated, for each matching activity whose payer is
				// not this user. Cost 100 shared by 3 members adds 33.
				if(Arrays.asList(membersArray).indexOf(userId.toString()) >= 0 ||  c.getString(c.getColumnIndex("rich")).equals(user)){
					int currentCost = c.getInt(c.getColumnIndex("cost"));
					if(c.getInt(c.getColumnIndex("rich")) != userId)
						debtAll += currentCost / membersArray.length;
				}
			}while(c.moveToNext());
			c.close();
			dbActivities.close();
			return debtAll;
		}else{
			c.close();
			dbActivities.close();
			return 0;
		}
	}

	/**
	 * Sums user1's share of every activity paid by user2 that lists user1 as a member. A single
	 * member owes the whole cost. Cost 90 with members "2-5-7" paid by 5 means user 2 owes user 5
	 * 30.
	 */
	private int calcOweTo(int user1,int user2){ //this method accepts two users and will calculate the amount of money that user1 owe to user2 and return it.

		int allDebt = 0;
		if(user1 == user2)  // if user1 and user2 are the same person then it's debts 0 .
			allDebt = 0;
		else{
			dbActivities.open();
			Cursor c = dbActivities.getAllActivities();
			if(c.moveToFirst()){
				do{
					String membersArray[] = c.getString(c.getColumnIndex("members")).split("-");
					if(c.getInt(c.getColumnIndex("rich")) == user2)
						if( Arrays.asList(membersArray).indexOf(String.valueOf(user1))>= 0){
							if(membersArray.length == 1)
								allDebt += c.getInt(c.getColumnIndex("cost"));
							else
								allDebt += c.getInt(c.getColumnIndex("cost"))/membersArray.length;
						}
				}while(c.moveToNext());
				c.close();
				dbActivities.close();
				return allDebt;
			}else{
				c.close();
				dbActivities.close();
				return 0;
			}
		}
		return allDebt;
	}
	@Override
	public void onBackPressed(){
		// Back explicitly opens MainPage without history before the default handling finishes this
		// screen.
		Intent intent = new Intent(this, MainPage.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(intent);
    	super.onBackPressed();
	}

	/*  Reloads the users into the spinner each time the activity comes back to the foreground,
	  	because onCreate is not called again in that case.  */
	@Override
	protected void onResume(){
		// This also runs right after onCreate on first start, so the spinner is filled twice then.
		initiateSpinner();
		super.onResume();
	}
}
