/*
 * Works on the users table through the db handle that open() sets, so each caller opens, makes its
 * calls and closes. Names are matched through bound arguments, and lists come back ordered by id,
 * which is the order the settings spinners show.
 */
package tests.dangidongi;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/** The users table: id and name. */
public class DBAdapter_users extends DBAdapter {

	public DBAdapter_users(Context context) {
		super(context);
	}

	public Cursor getAllUsers() {
		return db.query("users", null, null, null, null, null, "id");
	}

	/**
	 * first() moves the cursor onto its row. With no match, getCount() is 0 and there is no row to
	 * read, which is what isFreeName checks.
	 */
	public Cursor getUser(String name) {
		return first(db.query("users", null, "name = ?", new String[] { name }, null, null, null));
	}

	public Cursor getUser(int id) {
		return first(db.query("users", null, "id = ?", new String[] { String.valueOf(id) }, null, null, null));
	}

	public long insertUser(String name) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		return db.insert("users", null, values);
	}

	public int updateUser(int id, String name) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		return db.update("users", values, "id = ?", new String[] { String.valueOf(id) });
	}

	public int deleteUser(int id) {
		return db.delete("users", "id = ?", new String[] { String.valueOf(id) });
	}

	public int deleteAllUsers() {
		return db.delete("users", null, null);
	}
}
