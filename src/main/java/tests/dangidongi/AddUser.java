/*
 * Saves a typed name as a new user once SettingsScreen.setUp has built the screen and its toast.
 * The save button trims the name, lets isFreeName refuse it, then inserts it and shows the green
 * toast.
 */
package tests.dangidongi;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/** Stores a new user under a name that is not empty and not taken. */
public class AddUser extends SettingsScreen {

	private EditText edit_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUp(R.layout.act_adduser, R.layout.toast_settings, R.id.toast_settings_root,
				R.id.toast_settings_textView, R.id.textView_editUser_title, R.id.textView_editUser_user);
		edit_name = (EditText) findViewById(R.id.editText_addUser_name);

		findViewById(R.id.button_addNewUser_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = edit_name.getText().toString().trim();
				// isFreeName has already shown its own red toast for an empty or taken name, so
				// the click just ends here, and a name of only spaces trims to empty.
				if (!isFreeName(name))
					return;
				DBAdapter_users dbUsers = new DBAdapter_users(getApplicationContext());
				dbUsers.open();
				dbUsers.insertUser(name);
				dbUsers.close();
				edit_name.setText("");
				say("کاربر جدید با موفقیت اضافه شد !", true);
			}
		});
	}
}
