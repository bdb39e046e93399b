package tests.dangidongi;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/** The admin table: one row with the admin's name and password. */
public class DBAdapter_admin extends DBAdapter {

	public DBAdapter_admin(Context context) {
		super(context);
	}

	public Cursor getAllAdmins() {
		return db.query("admin", null, null, null, null, null, null);
	}

	public long insertAdmin(String name, String password) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("password", password);
		return db.insert("admin", null, values);
	}

	/** Replaces the admin row with the new name and password. */
	public long updateAdmin(String name, String password) {
		db.delete("admin", null, null);
		return insertAdmin(name, password);
	}
}
