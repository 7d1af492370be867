/*
 * Stores app-update download records in a "version" table and story drafts in a "t_draft" table,
 * both reached through one shared database helper obtained per Context. Every method locks on that
 * helper, so any store instances sharing it run their reads and writes one at a time. Writes run
 * inside a transaction that is marked successful only when the body finishes, and most errors are
 * caught and printed, so callers usually get a default value (an empty UpdateInfo, false, -1, an
 * empty list) instead of an exception. Local edits go through saveDraft, server copies go through
 * saveServerDraft(s), and the version check in needsDraftSave decides whether a server copy may
 * overwrite an existing row. The one-line methods at the end forward older names to these
 * operations.
 */
package com.torsavel.hs.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.torsavel.hs.download.update.UpdateInfo;
import com.torsavel.hs.network.parser.SearchTag;
import com.torsavel.hs.network.parser.StoryInfo;
import com.torsavel.hs.utils.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class DraftStore {
	/**
	 * Shared helper from getInstance; it is also the monitor for every synchronized block below,
	 * which is what serializes access across instances.
	 */
	private HuashengDbHelper dbHelper;

	public DraftStore(Context context) {
		dbHelper = HuashengDbHelper.getInstance(context);
	}
  

	/**
	 * Returns a fresh UpdateInfo with only its default field values when no row has this version
	 * code or the query fails. Only the first matching row is read.
	 */
	public UpdateInfo getUpdateInfo(String versionCode) {

		UpdateInfo info = new UpdateInfo();
		synchronized (dbHelper) {
			SQLiteDatabase db = dbHelper.getReadableDatabase();

			Cursor c = null;

			try {
				// The projection is a single string naming all six columns. The query joins it
				// into the select list, so each column can still be found by name below.
				c = db.query("version",
						new String[] { "url,start,end,finished,apkstatus,updateinfos" },
						"versioncode=?", new String[] { versionCode }, null,
						null, null);
				if (c != null && c.moveToNext()) {
					info.download_link = c.getString(c.getColumnIndex("url"));
					info.start = c.getLong(c.getColumnIndex("start"));
					info.end = c.getLong(c.getColumnIndex("end"));
					info.finished = c.getLong(c.getColumnIndex("finished"));
					// version_code is copied from the argument rather than read back, because the
					// row was matched on it.
					info.version_code = versionCode;
					info.status = c.getInt(c.getColumnIndex("apkstatus"));
					info.intro = c.getString(c.getColumnIndex("updateinfos"));
				}
			} catch (Exception e) {
				DebugLog.debug("selectUpdateBean e:" + e.getMessage());
			} finally {
				// The cursor is closed in finally so that it is released even when reading a
				// column throws.
				if (c != null && (!c.isClosed())) {
					c.close();
				}
			}
		}

		return info;
	}
	
	/**
	 * Has no where clause and no ordering, so it returns whichever row the table scan yields
	 * first. On an empty table it returns an UpdateInfo left at its default values.
	 */
	public UpdateInfo getLatestUpdateInfo()
	{
		UpdateInfo info = new UpdateInfo();
		synchronized (dbHelper) {
			SQLiteDatabase db = dbHelper.getReadableDatabase();

			Cursor c = null;

			try {
				c = db.query("version",
						new String[] { "url,start,end,finished,updateinfos,apkstatus,versioncode" },
						null, null, null,
						null, null);
				if (c != null && c.moveToNext()) {
					info.download_link = c.getString(c.getColumnIndex("url"));
					info.start = c.getLong(c.getColumnIndex("start"));
					info.end = c.getLong(c.getColumnIndex("end"));
					info.finished = c.getLong(c.getColumnIndex("finished"));
					// The version code is read as an int and turned back into text. For example, a
					// stored 105 comes back as "105".
					info.version_code = String.valueOf(c.getInt(c.getColumnIndex("versioncode")));
					info.status = c.getInt(c.getColumnIndex("apkstatus"));
					info.intro = c.getString(c.getColumnIndex("updateinfos"));
				}
			} catch (Exception e) {
				DebugLog.debug("selectUpdateBean e:" + e.getMessage());
			} finally {
				if (c != null && (!c.isClosed())) {
					c.close();
				}
			}
		}

		return info;
	}

	/**
	 * Returns false without touching the database when update is null. Otherwise returns true only
	 * when insert gave back a positive row id.
	 */
	public boolean insertUpdateInfo(UpdateInfo update) {
		long result = 0;
		if (update != null) {
			synchronized (dbHelper) {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				ContentValues values = new ContentValues();

				try {
					db.beginTransaction();
					values.put("url", update.download_link);
					values.put("start", update.start);
					values.put("end", update.end);
					values.put("finished", update.finished);
					values.put("versioncode", update.version_code);
					values.put("apkstatus", update.status);
					values.put("updateinfos", update.intro);
					// SQLiteDatabase.insert reports a failure by returning -1 rather than
					// throwing, and -1 fails the result > 0 test.
					result = db.insert("version", null,
							values);
					db.setTransactionSuccessful();
				} catch (Exception e) {
					DebugLog.debug("e.msg:" + e.getMessage());
				} finally {
					db.endTransaction();
				}
			}
		}

		return result > 0 ? true : false;
	}

	/**
	 * Changes only start, finished and apkstatus on the row matched by version_code. The URL, end
	 * and intro stay as they were. Returns true when at least one row changed.
	 */
	public boolean updateUpdateInfo(UpdateInfo update) {
		long result = 0;
		if (update != null) {
			synchronized (dbHelper) {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				ContentValues values = new ContentValues();

				values.put("start", update.start);
				values.put("finished", update.finished);
				values.put("apkstatus", update.status);
				// Exceptions are dropped silently here. result then stays 0, so the method reports
				// false.
				try {
					db.beginTransaction();
					result = db.update("version", values,
							"versioncode=?",
							new String[] { update.version_code });

					db.setTransactionSuccessful();
				} catch (Exception e) {
				} finally {
					db.endTransaction();
				}

			}
		}
		return result > 0 ? true : false;
	}

	/**
	 * 根据versionCode删除记录
	 */
	public boolean deleteUpdateInfo(String versionCode) {
		// result holds the number of rows deleted. It is false when nothing matched or when the
		// delete threw and was rolled back.
		long result = 0;
		synchronized (dbHelper) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			try {
				db.beginTransaction();
				result = db.delete("version",
						"versioncode=?", new String[] { versionCode });

				db.setTransactionSuccessful();
			} catch (Exception e) {
			} finally {
				db.endTransaction();
			}
		}
		return result == 0 ? false : true;
	}

	/**
	 * A null where clause deletes every row and returns the count. The method therefore returns
	 * false both for an already empty table and for a failed delete.
	 */
	public boolean deleteAllUpdateInfos() {
		long result = 0;
		synchronized (dbHelper) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			try {
				db.beginTransaction();
				result = db.delete("version", null,
						null);

				db.setTransactionSuccessful();
			} catch (Exception e) {
			} finally {
				db.endTransaction();
			}
		}
		return result == 0 ? false : true;
	}
		
	/**
	 * Saves a draft and returns its t_draft id, or -1. With sqliteid other than -1 it updates that
	 * row. Otherwise, with a non-empty serverid, it updates the row holding that serverId.
	 * Otherwise it inserts a new row. Nothing is written when both title and content are empty.
	 */
	public int saveDraft(int sqliteid, String serverid, StoryInfo info) {
		int strid = -1;
		SQLiteDatabase db = null;
		synchronized (dbHelper) {
			db = dbHelper.getWritableDatabase();
			// beginTransaction runs before the try, so the finally that ends the transaction
			// covers only the steps after it.
			db.beginTransaction();
			
			// Mutates the caller's object: an unset local of -1 becomes 1. This happens even when
			// nothing is saved afterwards.
			if(info.local == -1){
				info.local = 1;
			}

			try {
				// sync and isTextSurplus are used only by the insert branch. The update branch
				// writes syncWeibo itself and never writes isTextSurplus.
				int sync = 0;
				int isTextSurplus = 1;
				if (info.syncWeibo) {
					sync = 1;
				} else {
					sync = 0;
				}

				if (info.isTextSurplus) {
					isTextSurplus = 1;
				} else {
					isTextSurplus = 0;
				}
				// Also mutates the caller's object, so an empty review is stored and left on info
				// as "-1".
				if(TextUtils.isEmpty(info.review)){
					info.review = "-1";
				}

				if (!TextUtils.isEmpty(info.title)
						|| !TextUtils.isEmpty(info.content)) {
					// In both update paths only the non-empty fields are put into values. Columns
					// for fields the caller left empty keep their stored values. For example, a
					// draft with title "A" and empty content leaves the stored content unchanged.
					if (sqliteid != -1 || !TextUtils.isEmpty(serverid)) {
						ContentValues values = new ContentValues();
						if (!TextUtils.isEmpty(info.story_id)) {
							values.put("serverId", info.story_id);
						}
						if (!TextUtils.isEmpty(info.status)) {
							values.put("status", info.status);
						}
						if (!TextUtils.isEmpty(info.title)) {
							values.put("title", info.title);
						}
						if (!TextUtils.isEmpty(info.content)) {
							values.put("content", info.content);
						}
						if (!TextUtils.isEmpty(info.content_url)) {
							values.put("content_url", info.content_url);
						}
						// A ready-made strTags string takes priority. Otherwise the tag list is
						// converted to a JSON array of tag names. With neither present, strTags is
						// left as stored.
						if (!TextUtils.isEmpty(info.strTags)) {
							values.put("strTags", info.strTags);
						} else {
							if (info.tags != null && info.tags.size() > 0)
								values.put("strTags", tagsToJson(info.tags));
						}
						
						if(!TextUtils.isEmpty(info.review)){
							values.put("review", info.review);
						}else {
							values.put("review", "-1");
						}
										
						if (!TextUtils.isEmpty(info.userId)) {
							values.put("uid", info.userId);
						}
						// Unlike most fields, an empty defaultKVValues is written as "", which
						// clears any stored value.
						if (!TextUtils.isEmpty(info.defaultKVValues)) {
							values.put("defaultKVValues", info.defaultKVValues);
						} else {
							values.put("defaultKVValues", "");
						}
						values.put("delFlat", info.delFlat);
						values.put("local", info.local);
						values.put("toPublish", info.toPublish);
						// info.albumId is preferred, and info.album's id is used only as a
						// fallback. With neither present, albumId is left as stored.
						if (!TextUtils.isEmpty(info.albumId)) {
							values.put("albumId", info.albumId);
						} else if (info.album != null
								&& !TextUtils.isEmpty(info.album.album_id)) {
							values.put("albumId", info.album.album_id);
						}
						if (info.syncWeibo) {
							values.put("syncWeibo", 1);
						} else {
							values.put("syncWeibo", 0);
						}

						values.put("updatetime", System.currentTimeMillis());
						// strid is set to sqliteid even when no row has that id, so the caller
						// gets its own id back without any check that a row was updated.
						if (sqliteid != -1) {
							db.update("t_draft", values, "id=?",
									new String[] { String.valueOf(sqliteid) });
							strid = sqliteid;
						} else if (!TextUtils.isEmpty(serverid)) {
							db.update("t_draft", values,
									"serverId=?", new String[] { serverid });
							Cursor c = db.rawQuery(
									"select id from t_draft where serverId=?",
									new String[] { serverid });
							if (c != null) {
								try {
									if (c.moveToNext()) {
										strid = c.getInt(c.getColumnIndex("id"));
									}
									DebugLog.info("strid update:" + strid);
								} catch (Exception e) {
									e.printStackTrace();
								} finally {
									c.close();
								}
							}
						}
					} else {
						// The insert path binds every field as given, including nulls, and stores
						// syncWeibo and isTextSurplus as the 0/1 values computed above.
						db.execSQL(
								"insert into t_draft(serverId,status,title,content,content_url,strTags,uid,delFlat,local,toPublish,albumId,version,updatetime,editable,syncWeibo,isTextSurplus,collectionTags,defaultKVValues,review)"
										+ "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
								new Object[] { info.story_id,
										info.status,
										info.title,
										info.content,
										info.content_url,
										info.strTags,
										info.userId,
										info.delFlat,
										info.local,
										info.toPublish,
										info.albumId,
										info.version,
										System.currentTimeMillis(),
										info.editable,
										sync, isTextSurplus,
										info.collection_tags,
										info.defaultKVValues,
										info.review});
						// LAST_INSERT_ROWID reports the last insert on this connection. It must be
						// read here, inside the same transaction and right after the insert, to
						// yield the new row's id.
						Cursor c = db.rawQuery("select LAST_INSERT_ROWID()",
								null);
						try {
							if (c.moveToFirst()) {
								strid = c.getInt(0);
							}
						} finally {
							c.close();
						}
					}
				}

				DebugLog.info("strid:" + strid);
				// The transaction is committed even when the empty title and content check skipped
				// every write. On an exception it is rolled back instead, and strid may still be
				// -1.
				db.setTransactionSuccessful();
			} catch (SQLException se) {
				se.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}
		return strid;
	}

	/**
	 * Deletes by local id. An id with no row is a silent no-op.
	 */
	public void deleteDraft(int sqliteid) {
		synchronized (dbHelper) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			try {
				db.execSQL("delete from t_draft where id=?",
						new Object[] { sqliteid });
				db.setTransactionSuccessful();
			} catch (SQLException ex) {
				ex.printStackTrace();
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}
	}
	
	/**
	 * Removes every row whose serverId equals storyId, not just the first one.
	 */
	public void deleteDraftByServerId(String storyId){
		synchronized (dbHelper) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			try {
				db.execSQL("delete from t_draft where serverId=?",
						new Object[] { storyId });
				db.setTransactionSuccessful();
			} catch (SQLException ex) {
				ex.printStackTrace();
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}
	}

	/**
	 * Writes a server copy with local = 0 and syncWeibo = 1. insertOrThrow is tried first; on a
	 * constraint conflict the existing row with this serverId is overwritten only if
	 * needsDraftSave allows it. info.user and info.album are dereferenced, so a null in either
	 * ends in the generic catch and the transaction is rolled back.
	 */
	public void saveServerDraft(StoryInfo info) {
		synchronized (dbHelper) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			try {
				ContentValues values = new ContentValues();
				values.put("serverId", info.story_id);
				if (!TextUtils.isEmpty(info.status)) {
					values.put("status", info.status);
				}
				values.put("title", info.title);
				values.put("content", info.content);
				values.put("content_url", info.content_url);
				values.put("strTags", tagsToJson(info.tags));
				values.put("uid", info.user.uid);
				values.put("local", 0);
				values.put("version", info.version);
				values.put("albumId", info.album.album_id);
				values.put("updatetime", System.currentTimeMillis());
				if (info.editable) {
					values.put("editable", "1");
				} else {
					values.put("editable", "0");
				}
				
				if (!TextUtils.isEmpty(info.review)) {
					values.put("review", info.review);
				} else {
					values.put("review", "-1");
				}				
				
				values.put("syncWeibo", 1);
				values.put("collectionTags", info.collection_tags);
				values.put("defaultKVValues", info.defaultKVValues);
				try {
					// insertOrThrow is used instead of insert because it throws
					// SQLiteConstraintException on a conflict rather than returning -1. That
					// exception is what sends control to the update decision below.
					db.insertOrThrow("t_draft", null, values);
				} catch (SQLiteConstraintException se) {
					// needsDraftSave enters the same monitor again, which Java allows because
					// monitors are reentrant. For example, with a stored version of 3 and local =
					// 1, an incoming version 3 is skipped, while an incoming version 4 overwrites
					// the row and sets local back to 0.
					if (this.needsDraftSave(info)) {
						db.update("t_draft", values,
								"serverId=?", new String[] { info.story_id });
					}
				}
				db.setTransactionSuccessful();
			} catch (SQLException se) {
				se.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}
	}

	/**
	 * Handles the same per-item logic as saveServerDraft, but for the whole list in one
	 * transaction. An exception on any item ends the loop and rolls back every item, including
	 * those already inserted. An empty list commits nothing.
	 */
	public void saveServerDrafts(List<StoryInfo> data) {
		synchronized (dbHelper) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			try {
				for (StoryInfo info : data) {
					ContentValues values = new ContentValues();
					values.put("serverId", info.story_id);
					if (!TextUtils.isEmpty(info.status)) {
						values.put("status", info.status);
					}
					values.put("title", info.title);
					// Unlike the single-item save, empty content is not put into values. When the
					// conflict path runs the update, the stored content is therefore kept.
					if(!TextUtils.isEmpty(info.content)){
						values.put("content", info.content);
					}
					values.put("content_url", info.content_url);
					values.put("strTags", tagsToJson(info.tags));
					values.put("uid", info.user.uid);
					values.put("local", 0);
					values.put("version", info.version);
					values.put("albumId", info.album.album_id);
					values.put("collectionTags", info.collection_tags);
					values.put("defaultKVValues", info.defaultKVValues);
					values.put("updatetime", System.currentTimeMillis());
					if(TextUtils.isEmpty(info.review)){
						values.put("review", "-1");
					}else {
						values.put("review", info.review);
					}
					
					if (info.editable) {
						values.put("editable", "1");
					} else {
						values.put("editable", "0");
					}

					values.put("syncWeibo", 1);
					try {
						db.insertOrThrow("t_draft", null,
								values);
					} catch (SQLiteConstraintException se) {
						if (this.needsDraftSave(info)) {
							db.update("t_draft", values,
									"serverId=?",
									new String[] { info.story_id });
						}
					}
				}
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}
	}

	/**
	 * Gives every draft that has no uid to userId. Rows that already carry a uid are untouched.
	 */
	public void assignDraftsToUser(String userId) {
		synchronized (dbHelper) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			try {
				db.execSQL("update t_draft set uid=? where uid is Null",
						new Object[] { userId });
				db.setTransactionSuccessful();
			} catch (SQLException ex) {
				ex.printStackTrace();
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}
	}

	/**
	 * Returns drafts whose uid is null, newest updatetime first. The query runs before the try, so
	 * a failure there reaches the caller, while failures while reading rows are printed and end
	 * the list early.
	 */
	public List<StoryInfo> getUnassignedDrafts() {
		List<StoryInfo> data = new ArrayList<StoryInfo>();
		synchronized (dbHelper) {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c;
			String sql = "SELECT id,serverId,status,title,content,content_url,strTags,uid,delFlat,local,toPublish,albumId,version,editable,syncWeibo,review"
					+ " FROM t_draft WHERE uid is Null ORDER BY updatetime desc ";

			c = db.rawQuery(sql, null);
			try {
				if (c != null) {
					while (c.moveToNext()) {
						StoryInfo info = new StoryInfo();
						info.sqliteId = c.getInt(c.getColumnIndex("id"));
						info.story_id = c.getString(c
								.getColumnIndex("serverId"));
						info.status = c
								.getString(c.getColumnIndex("status"));
						info.title = c.getString(c.getColumnIndex("title"));
						info.content = c.getString(c.getColumnIndex("content"));
						info.content_url = c.getString(c
								.getColumnIndex("content_url"));
						info.strTags = c
								.getString(c.getColumnIndex("strTags"));
						info.userId = c.getString(c.getColumnIndex("uid"));
						info.delFlat = c.getInt(c.getColumnIndex("delFlat"));
						info.local = c.getInt(c.getColumnIndex("local"));
						info.toPublish = c.getInt(c.getColumnIndex("toPublish"));
						info.albumId = c.getString(c.getColumnIndex("albumId"));
						info.version = c.getInt(c.getColumnIndex("version"));
						// editable is compared as the text "1" because the server saves store it
						// as the strings "1" and "0". syncWeibo is compared as the integer 1.
						if (c.getString(c.getColumnIndex("editable")).equals(
								"1")) {
							info.editable = true;
						} else {
							info.editable = false;
						}
						if (c.getInt(c.getColumnIndex("syncWeibo")) == 1) {
							info.syncWeibo = true;
						} else {
							info.syncWeibo = false;
						}
						data.add(info);
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				c.close();
			}
		}
		return data;
	}
	
	/**
	 * Returns the user's drafts marked local = 1, newest first. Compared with the unassigned list,
	 * it also fills review, collection tags and defaultKVValues, and does not fill delFlat or
	 * toPublish.
	 */
	public List<StoryInfo> getLocalDrafts(String userId) {
		List<StoryInfo> data = new ArrayList<StoryInfo>();
		synchronized (dbHelper) {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c;
			String sql = "SELECT id,serverId,status,title,content,content_url,strTags,uid,local,albumId,version,editable,syncWeibo,review,collectionTags,defaultKVValues"
					+ " FROM t_draft WHERE uid = ? AND local = 1 ORDER BY updatetime desc ";

			c = db.rawQuery(sql, new String[] { userId });
			try {
				if (c != null) {
					while (c.moveToNext()) {
						StoryInfo info = new StoryInfo();
						info.sqliteId = c.getInt(c.getColumnIndex("id"));
						info.story_id = c.getString(c
								.getColumnIndex("serverId"));
						info.status = c
								.getString(c.getColumnIndex("status"));
						info.title = c.getString(c.getColumnIndex("title"));
						info.content = c.getString(c.getColumnIndex("content"));
						info.content_url = c.getString(c
								.getColumnIndex("content_url"));
						info.strTags = c
								.getString(c.getColumnIndex("strTags"));
						info.userId = c.getString(c.getColumnIndex("uid"));
						info.local = c.getInt(c.getColumnIndex("local"));
						info.review = c.getString(c.getColumnIndex("review"));
						info.albumId = c.getString(c.getColumnIndex("albumId"));
						info.version = c.getInt(c.getColumnIndex("version"));
						info.collection_tags = c.getString(c.getColumnIndex("collectionTags"));
						info.defaultKVValues = c.getString(c.getColumnIndex("defaultKVValues"));
						if (c.getString(c.getColumnIndex("editable")).equals(
								"1")) {
							info.editable = true;
						} else {
							info.editable = false;
						}
						if (c.getInt(c.getColumnIndex("syncWeibo")) == 1) {
							info.syncWeibo = true;
						} else {
							info.syncWeibo = false;
						}
						data.add(info);
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				c.close();
			}
		}
		return data;
	}

	/**
	 * Runs the same query as getLocalDrafts and fills the same fields; only the order of the
	 * assignments differs.
	 */
	public List<StoryInfo> getLocalDraftsFull(String userId) {
		List<StoryInfo> data = new ArrayList<StoryInfo>();
		synchronized (dbHelper) {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c;
			String sql = "SELECT id,serverId,status,title,content,content_url,strTags,uid,local,albumId,version,editable,syncWeibo,review,collectionTags,defaultKVValues"
					+ " FROM t_draft WHERE uid = ? AND local=1 ORDER BY updatetime desc ";

			c = db.rawQuery(sql, new String[] { userId });
			try {
				if (c != null) {
					while (c.moveToNext()) {
						StoryInfo info = new StoryInfo();
						info.sqliteId = c.getInt(c.getColumnIndex("id"));
						info.story_id = c.getString(c
								.getColumnIndex("serverId"));
						info.status = c
								.getString(c.getColumnIndex("status"));
						info.title = c.getString(c.getColumnIndex("title"));
						info.content = c.getString(c.getColumnIndex("content"));
						info.content_url = c.getString(c
								.getColumnIndex("content_url"));
						info.strTags = c
								.getString(c.getColumnIndex("strTags"));
						info.userId = c.getString(c.getColumnIndex("uid"));
						info.local = c.getInt(c.getColumnIndex("local"));
						info.albumId = c.getString(c.getColumnIndex("albumId"));
						info.version = c.getInt(c.getColumnIndex("version"));
						info.collection_tags = c.getString(c.getColumnIndex("collectionTags"));
						info.defaultKVValues = c.getString(c.getColumnIndex("defaultKVValues"));
						info.review = c.getString(c.getColumnIndex("review"));
						if (c.getString(c.getColumnIndex("editable")).equals(
								"1")) {
							info.editable = true;
						} else {
							info.editable = false;
						}
						if (c.getInt(c.getColumnIndex("syncWeibo")) == 1) {
							info.syncWeibo = true;
						} else {
							info.syncWeibo = false;
						}
						data.add(info);
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				c.close();
			}
		}
		return data;
	}

	/**
	 * Sets the album, marks the draft local and refreshes updatetime so that the draft sorts first
	 * in the user's lists. With sqliteid -1 nothing is updated, but the empty transaction still
	 * commits.
	 */
	public void setDraftAlbum(int sqliteid, String albumid) {
		synchronized (dbHelper) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.beginTransaction();

			try {
				ContentValues values = new ContentValues();
				values.put("local", 1);
				values.put("albumId", albumid);
				values.put("updatetime", System.currentTimeMillis());
				if (-1 != sqliteid) {
					db.update("t_draft", values, "id=?",
							new String[] { sqliteid + "" });
				}
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}
	}

	/**
	 * Defaults to true when no row has this serverId or the lookup fails. It is false when the
	 * stored version is newer, or equal and stored locally. For example, stored 5 against incoming
	 * 4 gives false, and stored 4 with local 0 against incoming 4 gives true.
	 */
	public boolean needsDraftSave(StoryInfo info) {
		boolean needsSave = true;
		synchronized (dbHelper) {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = db.rawQuery(
					"select version,local from t_draft where serverId=?",
					new String[] { info.story_id });
			try {
				if (c != null && c.moveToNext()) {
					int lastSave = c.getInt(c.getColumnIndex("version"));
					int local = c.getInt(c.getColumnIndex("local"));
					if (lastSave > info.version) {
						needsSave = false;
					}
					if (lastSave == info.version && local == 1) {
						needsSave = false;
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				c.close();
			}
		}
		return needsSave;
	}

	/**
	 * True when at least one row with this serverId is marked local = 1. Server-only copies (local
	 * 0) do not count.
	 */
	public boolean hasLocalDraft(String serverId) {
		boolean ret = false;
		synchronized (dbHelper) {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = db.rawQuery(
					"select id from t_draft where serverId=? AND local=1",
					new String[] { serverId });
			try {
				if (c != null && c.moveToNext()) {
					ret = true;
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				c.close();
			}
		}
		return ret;
	}
	
	/**
	 * Returns null for a null or empty list, which makes the server saves write a null strTags.
	 * Tags named a and b become ["a","b"].
	 */
	private String tagsToJson(List<SearchTag> tags) {
		String ret = null;
		if (tags != null && tags.size() > 0) {
			JSONArray array = new JSONArray();
			for(int i = 0; i < tags.size(); i++){
				array.put(tags.get(i).name);
			}
			ret = array.toString();			
		}
		return ret;
	}

	/**
	 * Fills only sqliteId, story_id and content. When no row has this id, the result carries only
	 * the requested sqliteId.
	 */
	public StoryInfo getDraftById(int sqliteId){
		StoryInfo info = new StoryInfo();
		info.sqliteId = sqliteId;
		synchronized (dbHelper) {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c;
			String sql = "SELECT id,serverId,content"
					+ " FROM t_draft WHERE id = ? ORDER BY id desc ";

			c = db.rawQuery(sql, new String[] { String.valueOf(sqliteId) });
			try {
				if (c != null) {
					if (c.moveToNext()) {
						info.sqliteId = c.getInt(c.getColumnIndex("id"));
						info.story_id = c.getString(c
								.getColumnIndex("serverId"));
						info.content = c.getString(c.getColumnIndex("content"));
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				c.close();
			}
		}
		return info;
	}
	
	/**
	 * ORDER BY id desc makes the highest id win when several rows share a serverId. When none
	 * match, only story_id is set.
	 */
	public StoryInfo getDraftByServerId(String storyId){
		StoryInfo info = new StoryInfo();
		info.story_id = storyId;
		synchronized (dbHelper) {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c;
			String sql = "SELECT id,serverId,content"
					+ " FROM t_draft WHERE serverId = ? ORDER BY id desc ";

			c = db.rawQuery(sql, new String[] { storyId });
			try {
				if (c != null) {
					if (c.moveToNext()) {
						info.sqliteId = c.getInt(c.getColumnIndex("id"));
						info.story_id = c.getString(c
								.getColumnIndex("serverId"));
						info.content = c.getString(c.getColumnIndex("content"));
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				c.close();
			}
		}
		return info;
	}

	// Names the older screens call these operations by.
	public UpdateInfo getUpdateInfo() { return getLatestUpdateInfo(); }

	/**
	 * Forwards to updateUpdateInfo, not the insert. It changes only start, finished and status of
	 * an existing row, and returns false when no row has that version code.
	 */
	public boolean saveUpdateInfo(UpdateInfo update) { return updateUpdateInfo(update); }

	public boolean deleteUpdate(String versionCode) { return deleteUpdateInfo(versionCode); }

	/**
	 * Same arguments and return value as saveDraft, including the -1 for an unsaved draft.
	 */
	public int saveStory(int sqliteid, String serverid, StoryInfo info) { return saveDraft(sqliteid, serverid, info); }

	public void deleteStory(int sqliteid) { deleteDraft(sqliteid); }

	public void deleteStoryByStoryId(String storyId) { deleteDraftByServerId(storyId); }

	/**
	 * This method and updateStory below both forward to saveServerDraft, so both insert first and
	 * fall back to the version-checked update.
	 */
	public void saveStoryInfo(StoryInfo info) { saveServerDraft(info); }

	public void updateStory(StoryInfo info) { saveServerDraft(info); }

	/**
	 * One transaction for the whole list, as in saveServerDrafts.
	 */
	public void saveStories(List<StoryInfo> data) { saveServerDrafts(data); }

	public void setUid(String userId) { assignDraftsToUser(userId); }

	/**
	 * Forwards to getUnassignedDrafts: drafts written before a user id was assigned.
	 */
	public List<StoryInfo> getUnloginStorys() { return getUnassignedDrafts(); }

	public List<StoryInfo> getStoriesByUid(String userId) { return getLocalDrafts(userId); }

	/**
	 * Forwards to getLocalDraftsFull, which returns the same rows and fields as getStoriesByUid.
	 */
	public List<StoryInfo> getSqliteStories(String userId) { return getLocalDraftsFull(userId); }

	public void updateAlbum(int sqliteid, String albumid) { setDraftAlbum(sqliteid, albumid); }

	/**
	 * Counts only rows with local = 1, as in hasLocalDraft.
	 */
	public boolean isStoryExist(String serverId) { return hasLocalDraft(serverId); }
	
}
