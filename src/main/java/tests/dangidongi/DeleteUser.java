/*
 * Deletes the user picked in the spinner. chosenUserId maps the spinner position to an id through
 * the raw names, and isInAnExpense scans every expense for that id. Only a user found in none is
 * removed, and then the spinner is refilled.
 */
package tests.dangidongi;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import java.util.Arrays;

/**
 * Deletes the user chosen in the spinner. A user who still pays or shares an expense is kept,
 * since ExpenseList and UsersAccount look up every payer and sharer.
 */
public class DeleteUser extends SettingsScreen {

	private Spinner spinner_users;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUp(R.layout.act_deleteuser, R.layout.toast_settings, R.id.toast_settings_root,
				R.id.toast_settings_textView, R.id.textView_editUser_title);
		spinner_users = (Spinner) findViewById(R.id.spinner_DeleteUser_username);
		fillUsers(spinner_users);

		findViewById(R.id.button_deleteUser_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int id = chosenUserId(spinner_users);
				// chosenUserId has already shown its toast when nothing is selected.
				if (id < 0)
					return;
				if (isInAnExpense(id)) {
					say("این کاربر در خرج ها حضور دارد !", false);
					return;
				}
				DBAdapter_users dbUsers = new DBAdapter_users(getApplicationContext());
				dbUsers.open();
				dbUsers.deleteUser(id);
				dbUsers.close();
				// Refilling keeps usersList_notReshaped in step with the spinner's positions now
				// that the row is gone.
				fillUsers(spinner_users);
				say("کاربر با موفقیت حذف شد !", true);
			}
		});
	}

	private boolean isInAnExpense(int id) {
		DBAdapter_activities dbActivities = new DBAdapter_activities(getApplicationContext());
		dbActivities.open();
		Cursor c = dbActivities.getAllActivities();
		boolean found = false;
		// The loop stops at the first match. Members are split on '-' and compared as strings, so
		// id 1 matches "1-3" but not "12-3", whose parts are "12" and "3".
		while (!found && c.moveToNext())
			found = c.getInt(c.getColumnIndex("rich")) == id
					|| Arrays.asList(c.getString(c.getColumnIndex("members")).split("-")).contains(String.valueOf(id));
		c.close();
		dbActivities.close();
		return found;
	}
}
