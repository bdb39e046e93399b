/*
 * Replaces the stored admin name and password. setUp builds the screen and toast, then the save
 * button checks the typed current password against adminPassword() before updateAdmin swaps the
 * single admin row.
 */
package tests.dangidongi;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/** Changes the admin's name and password, given the current password. */
public class Administration extends SettingsScreen {

	private EditText edit_currentPassword, edit_newName, edit_newPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUp(R.layout.act_administration, R.layout.toast_editadmin, R.id.toast_editAdmin_root,
				R.id.toast_editAdmin_textView, R.id.textView_editUser_title, R.id.TextView_editAdmin_curPass,
				R.id.textView_editUser_user, R.id.textView_editUser_newName);
		edit_currentPassword = (EditText) findViewById(R.id.editText_editAdmin_currentPassword);
		edit_newName = (EditText) findViewById(R.id.editText_editAdmin_newUserName);
		edit_newPassword = (EditText) findViewById(R.id.editText_editAdmin_newPassword);

		findViewById(R.id.button_editAdmin_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The field is compared untrimmed with the trimmed stored value. With no admin
				// row, adminPassword() gives an empty string, so an empty field passes, and
				// LoginTest relies on this.
				if (!adminPassword().equals(edit_currentPassword.getText().toString())) {
					say("کلمه عبور فعلی نامعتبر !", false);
					return;
				}
				DBAdapter_admin db = new DBAdapter_admin(getApplicationContext());
				db.open();
				db.updateAdmin(edit_newName.getText().toString().trim(), edit_newPassword.getText().toString().trim());
				db.close();
				// The three fields are emptied only after a save; a refusal leaves them as typed.
				edit_currentPassword.setText("");
				edit_newName.setText("");
				edit_newPassword.setText("");
				say("مشخصات مدیر با موفقیت تغییر کرد !", true);
			}
		});
	}
}
