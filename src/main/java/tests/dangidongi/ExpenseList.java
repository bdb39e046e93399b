/*
 * Shows each recorded expense as a checkable list row, lets the user settle (delete) the checked
 * ones, and shows how much a chosen user has paid. onCreate wires the views and then runs
 * initiateToastAlert, initiateSpinner and initiateListView in that order, because the other two
 * use the shared toast when a query fails. onResume and a successful settle rebuild both lists. A
 * row's position in expense_list_items is also the index of that expense's database id in
 * activityNumbers. The spinner keeps raw names next to the reshaped display strings so
 * onItemSelected can look a user up by the stored name.
 */
package tests.dangidongi;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class ExpenseList extends Activity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {

	private Spinner spinner_user;
	private Typeface tf;
	private Typeface tfBold;
	private ListView listview_expenses;
	private TextView tv_title;
	private TextView tv_howMuch;
	private TextView textView_userTotal;

	/**
	 * Raw user names from the database, at the same index as their reshaped form in
	 * users_spinner_items. These, not the display strings, are passed to the name lookup in
	 * onItemSelected.
	 */
	private List<String> usersList_notReshaped;
	/**
	 * Database id of each expense, at the same index as its row in expense_list_items, so a
	 * checked list position maps to the id to delete.
	 */
	private List<Integer> activityNumbers;

	private ArrayList<Spanned> expense_list_items;
	private ArrayList<String> users_spinner_items;

	private ArrayAdapter<Spanned> expense_list_items_adapter;
	private ArrayAdapter<String> users_spinner_items_adapter;

	/* Toast Vars */
	private LayoutInflater inflater;
	/**
	 * One toast is reused for every message, and callers set toastTextView's text and color before
	 * each show().
	 */
	private Toast alert;
	private TextView toastTextView;

	/* DataBases Vars */
	private DBAdapter_users dbUsers;
	private DBAdapter_activities dbActivities;

	/* Buttons */
	private ImageButton button_settle;
	private Button button_all;
	private Button button_none;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android only accepts window features before
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.act_expenselist);

		tf = Typeface.createFromAsset(getAssets(), "fonts/ADOBEARABIC.OTF");
		tfBold = Typeface.createFromAsset(getAssets(),
				"fonts/ADOBEARABIC-BOLD.OTF");
		
		// Both adapters are opened just before each query and closed after it, rather than held
		// open for the life of the screen.
		dbUsers = new DBAdapter_users(getApplicationContext());
		dbActivities = new DBAdapter_activities(getApplicationContext());
		
		textView_userTotal = (TextView) findViewById(R.id.textView_expenseList_userTotal);
		
		tv_title = (TextView) findViewById(R.id.textView_expenseList_title);
		Persianation.Persianize(tv_title,tfBold);
		tv_howMuch = (TextView) findViewById(R.id.textView_expenseList_howMuch);
		Persianation.Persianize(tv_howMuch,tfBold);

		spinner_user = (Spinner) findViewById(R.id.spinner_expenseList_spentUser);
		spinner_user.setOnItemSelectedListener(this);
		listview_expenses = (ListView) findViewById(R.id.listView_expenseList_expenses);

		button_settle = (ImageButton) findViewById(R.id.button_expenseList_settle);
		button_settle.setOnClickListener(this);
		
		button_all = (Button) findViewById(R.id.button_expenseList_all);
		button_all.setOnClickListener(this);
		button_all.setText(PersianReshape.reshape(button_all.getText().toString()));
		button_all.setTypeface(tf);
		
		button_none = (Button) findViewById(R.id.button_expenseList_none);
		button_none.setOnClickListener(this);
		button_none.setText(PersianReshape.reshape(button_none.getText().toString()));
		button_none.setTypeface(tf);

		/* ToastAlert */
		initiateToastAlert();
		/* UserSpinner configuration */
		initiateSpinner();
		/* expense list processing and push them into list view */
		initiateListView();
		
	}
	
	
	/**********************************************************************************
	 ************************************ Methods *************************************
	 **********************************************************************************/
	
	private void initiateSpinner()
	{
		// Both lists are recreated on each call, so calls from onResume and after a settle replace
		// the entries instead of appending to them.
		usersList_notReshaped = new ArrayList<String>();
		users_spinner_items = new ArrayList<String>();
		
		try {
			spinner_user.setEnabled(true);
			dbUsers.open();
			Cursor c = dbUsers.getAllUsers();
			// Each user row adds its stored name and its reshaped form at the same index. With no
			// users the spinner is disabled and gets an empty adapter.
			if (c.moveToFirst()) {
				spinner_user.setEnabled(true);
				do {
					usersList_notReshaped.add(c.getString(c.getColumnIndex("name")));
					users_spinner_items.add(PersianReshape.reshape(c.getString(c
							.getColumnIndex("name"))));
				} while (c.moveToNext());

			} else
				spinner_user.setEnabled(false);

			c.close();
			dbUsers.close();

		} catch (SQLException e) {
			toastTextView.setText("عملیات ناموفق !");
			Persianation.Persianize(toastTextView, tf);
			toastTextView.setTextColor(Color.RED);
			alert.show();
			Log.d("expenses", e.getMessage());
		}
		// Closed again after the catch so the connection is also released when the query threw
		// before the close inside the try.
		dbUsers.close();
		// Built even after a failure, over whatever names were read before the exception.
		users_spinner_items_adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, users_spinner_items);
		users_spinner_items_adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// =========== Push data into spinner ==========
		spinner_user.setAdapter(users_spinner_items_adapter);
		
	}
	
	
	private void initiateToastAlert() {
		inflater = getLayoutInflater();
		// Uses a custom view instead of Toast.makeText, so the same text view can be restyled for
		// each message.
		alert = new Toast(getApplicationContext());
		View alertView = inflater.inflate(R.layout.toast_expenseslist,
				(ViewGroup) findViewById(R.id.toast_expensesList_root));
		toastTextView = (TextView) alertView
				.findViewById(R.id.toast_expensesList_textView);
		alert.setDuration(Toast.LENGTH_SHORT);
		alert.setView(alertView);
		alert.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
	}


	
	private void initiateListView()
	{
		// Both lists are replaced together, keeping activityNumbers and expense_list_items the
		// same length and order.
		activityNumbers = new ArrayList<Integer>();
		expense_list_items = new ArrayList<Spanned>();

		// The users adapter is opened too, because each row turns payer and member ids into names.
		dbActivities.open();
		dbUsers.open();

		try {
			Cursor c = dbActivities.getAllActivities();
			if (c.moveToFirst()) {
				// Each row is HTML: a bold line with description and date, then payer, cost and
				// members. For example, payer A, cost 120 and members "3-5" resolving to B and C
				// give "A >>[120 $]>> B , C" once the trailing separator is cut.
				String activityItem = "";
				do {
					activityItem += "<b>"
							+ c.getString(c.getColumnIndex("desc")) + " - "
							+ c.getString(c.getColumnIndex("date")) + "</b><br/>";
					Cursor c_tmp = dbUsers.getUser(c.getInt(c
							.getColumnIndex("rich")));
					activityItem += c_tmp.getString(c_tmp.getColumnIndex("name"))
							+ " >>[" + c.getInt(c.getColumnIndex("cost"))
							+ " $]>> ";
					c_tmp.close();
					// members holds user ids joined by '-'; each id is parsed with
					// Integer.parseInt and looked up on its own.
					String membersArr[] = c.getString(c.getColumnIndex("members"))
							.split("-");
					for (String member : membersArr) {
						c_tmp = dbUsers.getUser(Integer.parseInt(member));
						activityItem += c_tmp.getString(c_tmp.getColumnIndex("name"))
								+ " , ";
						c_tmp.close();
					}
					// Drops the final " , " (three characters) left by the member loop.
					activityItem = activityItem.substring(0, activityItem.length()-3);
					activityItem = PersianReshape.reshape(activityItem);
					// ============ Activity Number Array ===============
					activityNumbers.add(c.getInt(c.getColumnIndex("id")));
					expense_list_items.add(Html.fromHtml(activityItem));
					// Reset so the next expense starts a fresh row.
					activityItem = "";
					c_tmp.close();
				} while (c.moveToNext());

				// Only created when at least one expense exists. With none, the field keeps
				// whatever adapter it already held when it is set on the list below.
				expense_list_items_adapter = new ArrayAdapter<Spanned>(
						getApplicationContext(),
						R.layout.listview_users_multi, expense_list_items);
			}
			c.close();
			dbActivities.close();
			dbUsers.close();
			listview_expenses.setAdapter(expense_list_items_adapter);
		} catch (SQLException e) {
			toastTextView.setText("عملیات ناموفق !");
			Persianation.Persianize(toastTextView, tf);
			toastTextView.setTextColor(Color.RED);
			alert.show();
			Log.d("expenses", e.getMessage());
		}		
	}
	
	

	/**********************************************************************************
	 ********************************* Override Area **********************************
	 **********************************************************************************/

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.expenselist_act_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each entry opens another screen. All but settings add FLAG_ACTIVITY_NO_HISTORY, so those
		// screens are not kept on the back stack.
		if (item.getItemId() == R.id.mainpage_act_menu_addexpenses) {
			Intent intent = new Intent(getApplicationContext(), MainPage.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(intent);
		} else if (item.getItemId() == R.id.mainpage_act_menu_systemsettings) {
			Intent intent = new Intent(getApplicationContext(), Settings.class);
			startActivity(intent);
		} else if (item.getItemId() == R.id.mainpage_act_menu_useraccount) {
			Intent intent = new Intent(getApplicationContext(), UsersAccount.class)
					.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(intent);
		} else if (item.getItemId() == R.id.mainpage_act_menu_aboutus) {
			Intent intent = new Intent(getApplicationContext(), AboutUs.class)
					.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		// 'Unchecked' Button
		if (v.getId() == R.id.button_expenseList_none && expense_list_items.size() > 0)
			{
				// The all and none buttons act only when at least one row exists. They set each
				// position's checked state and then refresh the adapter.
				for(int i=0;i<listview_expenses.getCount();i++)
					listview_expenses.setItemChecked(i, false);
	
				expense_list_items_adapter.notifyDataSetChanged();
			}

			// 'Checked' Button
			if (v.getId() == R.id.button_expenseList_all && expense_list_items.size() > 0)
			{
				for(int i=0;i<listview_expenses.getCount();i++)
					listview_expenses.setItemChecked(i, true);
	
				expense_list_items_adapter.notifyDataSetChanged();
			}
			
			if (v.getId() == R.id.button_expenseList_settle)
			{
				// Positions missing from this array count as unchecked, so the scan below looks
				// only at stored entries for a true value.
				SparseBooleanArray checkedItems = listview_expenses
						.getCheckedItemPositions();

				if (listview_expenses.getCount() != 0)// it means the list is
														// NOT empty
				{
					boolean anyChecked = false;
					for (int i = 0; i < checkedItems.size(); i++) {
						if (checkedItems.valueAt(i)) {
							anyChecked = true;
							break;
						}
					}
					// Nothing is checked, so the code warns and returns before touching the
					// database.
					if (!anyChecked) {
						toastTextView
								.setText("ابتدا خرج (مخارج) را انتخاب کنید !");
						Persianation.Persianize(toastTextView, tf);toastTextView.setTextColor(Color.RED);
						alert.show();
						return;
					}
					dbActivities.open();
					// walk backwards so removals keep the remaining positions valid
					for (int i = checkedItems.size() - 1; i >= 0; i--) {
						if (checkedItems.valueAt(i)) {
							// Keys are kept in ascending position order, so the reverse loop
							// removes higher positions first. activityNumbers at that position
							// holds the expense id, so the deleted database row and the removed
							// list row are the same expense.
							dbActivities.deleteActivity(activityNumbers.get(checkedItems.keyAt(i)));
	
							expense_list_items.remove(checkedItems.keyAt(i));
						}
					}
	
					dbActivities.close();
	
					toastTextView.setText("با موفقیت تسویه شد !");
					Persianation.Persianize(toastTextView, tf);
					// Green marks success, in contrast to the red used for failures.
					toastTextView.setTextColor(Color.rgb(12, 176, 0));
					alert.show();
	
					expense_list_items_adapter.notifyDataSetChanged();
					// Reloading from the database brings activityNumbers back in line with the
					// shortened row list and refreshes the spinner.
					initiateListView();
					initiateSpinner();
	
				} else {
					toastTextView.setText("ابتدا خرج (مخارج) را انتخاب کنید !");
					Persianation.Persianize(toastTextView, tf);
					toastTextView.setTextColor(Color.RED);
					alert.show();
				}
			}
		
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		dbUsers.open();
		// Looks the user up by the raw name at the selected position, since the spinner shows
		// reshaped strings.
		Cursor c = dbUsers.getUser(usersList_notReshaped.get(spinner_user.getSelectedItemPosition()));
		Integer userId = c.getInt(c.getColumnIndex("id"));
		c.close();
		dbUsers.close();
		
		dbActivities.open();
		c = dbActivities.getAllActivities();
		// Sums cost over each expense whose rich column equals this user's id. For example,
		// expenses of 50 and 30 paid by the user plus 40 paid by someone else show "80 $".
		Integer total = 0;
		// With no expenses at all, it shows zero and releases the cursor and connection before
		// returning.
		if(!c.moveToFirst()){
			textView_userTotal.setText("0 $");
			c.close();
			dbActivities.close();
			return;
		}
		do {
			if (c.getInt(c.getColumnIndex("rich")) ==  userId)
				total += c.getInt(c.getColumnIndex("cost"));
			
		} while (c.moveToNext());
		textView_userTotal.setText(String.valueOf(total) + " $");
			
		c.close();
		dbActivities.close();
		
		
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
	
	
	@Override
	public void onBackPressed() {
		// Brings the main page forward before the default back handling finishes this screen.
		Intent intent = new Intent(this, MainPage.class)
				.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		startActivity(intent);
		super.onBackPressed();
	}


	@Override
	protected void onResume() {
		// Reloads both lists each time the screen returns to the foreground, so changes made on
		// other screens appear. Because onCreate also builds them, a fresh start loads them twice.
		initiateListView();
		initiateSpinner();
		super.onResume();
	}
	
	

}
