/*
 * Reads drafts from the older t_draft table into StoryInfo objects, newest updatetime first,
 * through one eagerly built shared instance. getDrafts works under the shared HuashengDbHelper's
 * lock and fills string fields through text. It closes the cursor in finally, even if mapping a
 * row throws, and an empty table gives an empty list.
 */
package com.torsavel.hs.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torsavel.hs.HSApplication;
import com.torsavel.hs.network.vo.StoryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads every t_draft row of the older draft database, for copying into the Chapter and Novel
 * tables.
 */
public class SqliteDraftDao {
	private static final SqliteDraftDao instance = new SqliteDraftDao();

	public static SqliteDraftDao getInstance() {
		return instance;
	}

	public List<StoryInfo> getDrafts() {
		List<StoryInfo> data = new ArrayList<StoryInfo>();
		HuashengDbHelper dbHelper = HuashengDbHelper.getInstance(HSApplication.getAppContext());
		// Holding the helper's monitor keeps this read apart from any other block synchronized on
		// the same helper object.
		synchronized (dbHelper) {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = db.rawQuery("SELECT id,serverId,status,title,content,uid,albumId,version,updatetime"
					+ " FROM t_draft ORDER BY updatetime desc", null);
			try {
				while (c.moveToNext()) {
					StoryInfo info = new StoryInfo();
					info.setSqliteId(c.getInt(c.getColumnIndex("id")));
					info.setStory_id(text(c, "serverId"));
					info.setStatus(text(c, "status"));
					info.setTitle(text(c, "title"));
					info.setContent(text(c, "content"));
					info.setUserId(text(c, "uid"));
					info.setAlbumId(text(c, "albumId"));
					info.setVersion(c.getInt(c.getColumnIndex("version")));
					info.setUpdatetime(text(c, "updatetime"));
					data.add(info);
				}
			} finally {
				c.close();
			}
		}
		return data;
	}

	/**
	 * Turns a null column into an empty string, so every text field set on a StoryInfo here is
	 * non-null.
	 */
	private static String text(Cursor c, String column) {
		String value = c.getString(c.getColumnIndex(column));
		return value == null ? "" : value;
	}
}
