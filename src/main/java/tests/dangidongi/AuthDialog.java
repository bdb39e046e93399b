/*
 * Empties the users and activities tables after the admin's password is typed. A wrong password
 * gives a red toast and keeps the dialog open, and cancel closes it with no change.
 */
package tests.dangidongi;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/** Deletes every user and every expense once the admin's password is given. */
public class AuthDialog extends SettingsScreen {

	private EditText edit_password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUp(R.layout.act_dialog_auth, R.layout.toast_settings, R.id.toast_settings_root,
				R.id.toast_settings_textView, R.id.textView_auth_title);
		edit_password = (EditText) findViewById(R.id.dialog_auth_editText_password);
		Button ok = (Button) findViewById(R.id.dialog_auth_button_ok);
		// tf is set by setUp, so setUp has to run before the buttons are styled.
		Persianation.Persianize(ok, tf);
		Button cancel = (Button) findViewById(R.id.dialog_auth_button_cancel);
		Persianation.Persianize(cancel, tf);

		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!adminPassword().equals(edit_password.getText().toString())) {
					say("کلمه عبور نامعتبر !", false);
					return;
				}
				// Users and then activities are cleared through separate adapters, each opened and
				// closed in turn; the admin row stays.
				DBAdapter_users dbUsers = new DBAdapter_users(getApplicationContext());
				dbUsers.open();
				dbUsers.deleteAllUsers();
				dbUsers.close();
				DBAdapter_activities dbActivities = new DBAdapter_activities(getApplicationContext());
				dbActivities.open();
				dbActivities.deleteAllActivities();
				dbActivities.close();
				// setUp builds the toast on the application context, so it still shows after
				// finish() closes this screen.
				say("همه اطلاعات با موفقیت حذف شد !", true);
				finish();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
