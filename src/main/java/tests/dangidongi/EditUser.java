/*
 * Renames the user picked in the spinner. The save button finds the id with chosenUserId, checks
 * the trimmed new name with isFreeName, updates that row by id and refills the spinner so it shows
 * the new name.
 */
package tests.dangidongi;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

/** Renames the user chosen in the spinner, with the same refusals as AddUser. */
public class EditUser extends SettingsScreen {

	private Spinner spinner_users;
	private EditText edit_newName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUp(R.layout.act_edituser, R.layout.toast_settings, R.id.toast_settings_root,
				R.id.toast_settings_textView, R.id.textView_editUser_title, R.id.textView_editUser_user,
				R.id.textView_editUser_newName);
		spinner_users = (Spinner) findViewById(R.id.spinner_editUser_username);
		edit_newName = (EditText) findViewById(R.id.editText_editUser_newName);
		fillUsers(spinner_users);

		findViewById(R.id.button_editUser_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int id = chosenUserId(spinner_users);
				String name = edit_newName.getText().toString().trim();
				// The || stops at a missing selection, so only one toast appears. A new name equal
				// to the user's current name counts as taken and is refused.
				if (id < 0 || !isFreeName(name))
					return;
				DBAdapter_users dbUsers = new DBAdapter_users(getApplicationContext());
				dbUsers.open();
				dbUsers.updateUser(id, name);
				dbUsers.close();
				edit_newName.setText("");
				fillUsers(spinner_users);
				say("نام کاربر با موفقیت تغییر کرد !", true);
			}
		});
	}
}
