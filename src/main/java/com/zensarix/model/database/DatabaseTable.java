/*
 * Defines the table and column names for a contact list table and a message centre table, along
 * with CREATE TABLE statements for each. Each statement is assembled from the column constants, so
 * renaming a constant changes both the schema and every query that uses it.
 */
package com.zensarix.model.database;

public class DatabaseTable {

	public static final String TAG = "DatabaseTable";

	// ---------------------------------------------------------------------------
	// Constants.
	// ---------------------------------------------------------------------------
	public static final String TABLE_NAME_CONTACTS = "CONTACTLIST";

	/**
	 * Column names below are the exact SQL identifiers; queries must use these constants so they
	 * match the created schema.
	 */
	public static final String TABLE_CONTACTLIST_FNAME = "Fname";

	public static final String TABLE_CONTACTLIST_LNAME = "Lname";

	public static final String TABLE_CONTACTLIST_INFO = "Contact_info";

	public static final String TABLE_CONTACTLIST_CONTACT_ID = "ContactID";

	public static final String TABLE_CONTACTLIST_TYPE = "contact_type";

	public static final String TABLE_CONTACTLIST_PHONEBOOK_CONTACT_ID = "PhonebookContactID";

	/**
	 * Every column is nullable and there is no primary key, so duplicate ContactID rows can be
	 * inserted. SQLite gives the declared type "string" numeric affinity, so a ContactID that
	 * looks like a number is stored as a number.
	 */
	public static final String DATABASE_CREATE = "create table "
			+ TABLE_NAME_CONTACTS + "" + "(" + TABLE_CONTACTLIST_CONTACT_ID
			+ " string, " + TABLE_CONTACTLIST_PHONEBOOK_CONTACT_ID + " text, "
			+ TABLE_CONTACTLIST_FNAME + " text  ," + TABLE_CONTACTLIST_LNAME
			+ " text  ," + TABLE_CONTACTLIST_INFO + " text  ,"
			+ TABLE_CONTACTLIST_TYPE + " integer " + " );";

	// ---------------------------------------------------------------------------
	// messagecentre table.
	// ---------------------------------------------------------------------------
	public static final String TABLE_NAME_MESSAGECENTRE = "MESSAGECENTRE";

	/**
	 * messageId becomes the table's autoincrement key in DATABASE_MESSAGE_CREATE, so inserts
	 * normally leave it unset.
	 */
	public static final String TABLE_MESSGECENTR_ID = "messageId";

	public static final String TABLE_MESSGECENTR_EVENT_ID = "eventId";

	public static final String TABLE_MESSGECENTR_MESSAGE = "message";

	public static final String TABLE_MESSGECENTR_REPORTID = "reportId";

	public static final String TABLE_MESSGECENTR_DATECREATED = "dateCreated";

	public static final String TABLE_MESSGECENTR_EVENTCHATID = "eventChatId";

	public static final String TABLE_MESSGECENTR_SENDERUSERNAME = "senderUserName";

	public static final String TABLE_MESSGECENTR_USERID = "userId";

	/**
	 * The stored column name is spelled noticationTypeId, so queries must go through this constant
	 * rather than retyping the name.
	 */
	public static final String TABLE_MESSGECENTR_NOTIFICATIONTYPEID = "noticationTypeId";

	/**
	 * isRead is declared integer, so a read flag is stored as 0 or 1 rather than as text.
	 */
	public static final String TABLE_MESSGECENTR_ISREAD = "isRead";

	public static final String TABLE_MESSGECENTR_NEWSID = "newsId";

	public static final String TABLE_MESSGECENTR_NEWSTYPEID = "newsTypeId";

	public static final String TABLE_MESSGECENTR_BADGENUM = "badgeNum";

	public static final String TABLE_MESSGECENTR_SUBJECT = "subject";

	public static final String TABLE_MESSGECENTR_DATEUPDATED = "dateUpdated";

	public static final String TABLE_MESSGECENTR_GROUPID = "groupId";

	public static final String TABLE_MESSGECENTR_ORGANIZATIONID = "organizationId";

	public static final String TABLE_MESSGECENTR_REPORTTYPEID = "reportTypeId";

	/**
	 * messageId is an integer primary key autoincrement, so SQLite assigns increasing ids and
	 * never reuses the id of a deleted row. isRead and badgeNum are integers, eventId has numeric
	 * affinity from "string", and every other column is text.
	 */
	public static final String DATABASE_MESSAGE_CREATE = "create table "
			+ TABLE_NAME_MESSAGECENTRE + "" + "(" + TABLE_MESSGECENTR_ID
			+ " integer primary key autoincrement, " + TABLE_MESSGECENTR_EVENT_ID + " string, "
			+ TABLE_MESSGECENTR_MESSAGE + " text, "
			+ TABLE_MESSGECENTR_REPORTID + " text  ," + TABLE_MESSGECENTR_DATECREATED + " text  ,"
			+ TABLE_MESSGECENTR_EVENTCHATID + " text  ," + TABLE_MESSGECENTR_SENDERUSERNAME + " text , "
			+ TABLE_MESSGECENTR_USERID + " text , " + TABLE_MESSGECENTR_NOTIFICATIONTYPEID
			+ " text , " + TABLE_MESSGECENTR_ISREAD + " integer , " + TABLE_MESSGECENTR_NEWSID + " text , "
			+ TABLE_MESSGECENTR_NEWSTYPEID + " text , " + TABLE_MESSGECENTR_BADGENUM
			+ " integer , " + TABLE_MESSGECENTR_SUBJECT + " text , " + TABLE_MESSGECENTR_DATEUPDATED + " text , "
			+ TABLE_MESSGECENTR_GROUPID + " text , " + TABLE_MESSGECENTR_ORGANIZATIONID + " text , "
			+ TABLE_MESSGECENTR_REPORTTYPEID + " text " + " );";

}
