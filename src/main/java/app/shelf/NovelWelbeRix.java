/*
 * Database entity for a shelf group row in the novelshelfgroup table, with converters to and from
 * the WelbeRix bean. fromBean and toBean copy the same seven fields. readFromCursor fills them
 * from whichever columns the cursor has, and toContentValues writes them back, leaving some out
 * when they are empty or negative.
 */
package app.shelf;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import app.book.DbEntity;
import welberix.WelbeRix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NovelWelbeRix implements DbEntity {
	public String uid;
	public String groupId;
	public String gidList;
	public String groupName;
	public String groupDesc;
	public long createTime;
	public long editTime;


	/**
	 * Returns null for a null bean, which callers check before using the result.
	 */
	public static NovelWelbeRix fromBean(WelbeRix welbeRix) {
		if (welbeRix == null) {
			return null;
		}
		NovelWelbeRix group = new NovelWelbeRix();
		group.groupId = welbeRix.groupId;
		group.uid = welbeRix.uid;
		group.gidList = welbeRix.gidList;
		group.groupName = welbeRix.groupName;
		group.groupDesc = welbeRix.groupDesc;
		group.createTime = welbeRix.createTime;
		group.editTime = welbeRix.editTime;
		return group;
	}

	public WelbeRix toBean() {
		WelbeRix welbeRix = new WelbeRix();
		welbeRix.groupId = groupId;
		welbeRix.uid = uid;
		welbeRix.gidList = gidList;
		welbeRix.groupName = groupName;
		welbeRix.groupDesc = groupDesc;
		welbeRix.createTime = createTime;
		welbeRix.editTime = editTime;
		return welbeRix;
	}

	@Override
	public void readFromCursor(Cursor cursor) {
		if (cursor == null) {
			return;
		}
		// Columns are found by name, so a cursor without a column leaves that field at its current
		// value instead of failing.
		List<String> columns = new ArrayList<String>(Arrays.asList(cursor.getColumnNames()));

		int columnId = columns.indexOf("group_id");
		if (columnId >= 0) {
			groupId = cursor.getString(columnId);
		}

		int uidIndex = columns.indexOf("uid");
		if (uidIndex >= 0) {
			uid = cursor.getString(uidIndex);
		}

		int gidListIndex = columns.indexOf("gid_list");
		if (gidListIndex >= 0) {
			gidList = cursor.getString(gidListIndex);
		}

		int nameIndex = columns.indexOf("group_name");
		if (nameIndex >= 0) {
			groupName = cursor.getString(nameIndex);
		}

		int descIndex = columns.indexOf("group_desc");
		if (descIndex >= 0) {
			groupDesc = cursor.getString(descIndex);
		}

		int createIndex = columns.indexOf("create_time");
		if (createIndex >= 0) {
			createTime = cursor.getLong(createIndex);
		}

		int editIndex = columns.indexOf("edit_time");
		if (editIndex >= 0) {
			editTime = cursor.getLong(editIndex);
		}
	}

	@Override
	public String getTableName() {
		return "novelshelfgroup";
	}

	@Override
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		// groupId, uid and groupName are left out when null or empty, while gidList and groupDesc
		// are written whenever non-null, so an empty string can clear those two columns on update.
		if (!TextUtils.isEmpty(groupId)) {
			values.put("group_id", groupId);
		}

		if (!TextUtils.isEmpty(uid)) {
			values.put("uid", uid);
		}

		if (gidList != null) {
			values.put("gid_list", gidList);
		}
		if (!TextUtils.isEmpty(groupName)) {
			values.put("group_name", groupName);
		}
		if (groupDesc != null) {
			values.put("group_desc", groupDesc);
		}
		// Times are written when zero or more, so a default 0 is stored; only negative values are
		// left out.
		if (createTime >= 0) {
			values.put("create_time", createTime);
		}
		if (editTime >= 0) {
			values.put("edit_time", editTime);
		}
		return values;
	}
}
