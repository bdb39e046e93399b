package tests.dangidongi;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * The activities table: one expense a row, with its payer's id in rich and its sharers' ids
 * joined by '-' in members.
 */
public class DBAdapter_activities extends DBAdapter {

	public DBAdapter_activities(Context context) {
		super(context);
	}

	public Cursor getAllActivities() {
		return db.query("activities", null, null, null, null, null, "id");
	}

	public long insertActivity(int rich, int cost, String members, String desc, String date) {
		ContentValues values = new ContentValues();
		values.put("rich", rich);
		values.put("cost", cost);
		values.put("members", members);
		values.put("\"desc\"", desc);
		values.put("date", date);
		return db.insert("activities", null, values);
	}

	public int deleteActivity(int id) {
		return db.delete("activities", "id = ?", new String[] { String.valueOf(id) });
	}

	public int deleteAllActivities() {
		return db.delete("activities", null, null);
	}
}
