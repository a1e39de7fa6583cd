/*
 * Keeps the app's local data in one SQLite file through a single SQLiteOpenHelper shared by every
 * caller. GET_DB_Instance hands out the instance, and onCreate builds five tables on first open.
 * The per-table methods write rows and read them back either as Cursors, which the caller must
 * close, or as lists that are built and closed here. sInsert_Account and sInsertCities replace
 * their whole table inside a transaction, while the other inserts append. Journey dates are also
 * stored year first in _datefordb, so the date filters and orderings can compare them as plain
 * text.
 */
package com.meltanex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meltanex.bus.models.City;
import com.meltanex.bus.srvapi.Vectorplace;
import com.meltanex.bus.srvapi.place;
import com.meltanex.common.models.Itinerary;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The app's SQLite store: the loyalty account, the user's bus tickets, the offers, the bus places
 * and the last searches. One instance serves the whole app from any thread.
 */
public class MeltaNexDatabase extends SQLiteOpenHelper {

	private static final String DB_NAME = "meltanex.db";
	/**
	 * SQLiteOpenHelper compares this with the version stored in the file: onCreate runs only when
	 * the database is new, and a higher number here would call onUpgrade instead.
	 */
	private static final int DB_VERSION = 1;

	public static final String TABLE_MY_ACCOUNT = "MY_ACCOUNT";
	public static final String TABLE_BUS_TRANSACTION = "BUS_TRANSACTION";
	public static final String TABLE_COUPON = "BUS_INDIA_COUPON";
	public static final String TABLE_CITIES = "CITIES";
	public static final String TABLE_LAST_SEARCH = "LAST_SEARCH";

	/**
	 * The shared helper; it is read and replaced only inside the synchronized GET_DB_Instance.
	 */
	private static MeltaNexDatabase mInstance;

	public static synchronized MeltaNexDatabase GET_DB_Instance(Context context) {
		// The instance is keyed on the application context, so an Activity passed in is never
		// held. A new helper replaces the cached one only when a different application context
		// arrives; otherwise every call returns the same object.
		Context app = context.getApplicationContext();
		if (mInstance == null || mInstance.mContext != app) {
			mInstance = new MeltaNexDatabase(app);
		}
		return mInstance;
	}

	/**
	 * The application context the instance was built with, compared in GET_DB_Instance.
	 */
	private final Context mContext;

	private MeltaNexDatabase(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		mContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column except _id is TEXT, points and fare included, so comparisons and ORDER BY
		// on them are textual.
		db.execSQL("CREATE TABLE " + TABLE_MY_ACCOUNT + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _tier_status TEXT,"
				+ " _total_points_earned TEXT, _redeemed_points TEXT, _available_points TEXT, _value_of_points TEXT,"
				+ " _points_to_next_tier TEXT, _membership_no TEXT, _balance TEXT)");
		// _datefordb holds the year-first copy of _dateOfjourney that the ticket queries filter
		// and sort on.
		db.execSQL("CREATE TABLE " + TABLE_BUS_TRANSACTION + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _booking_type TEXT,"
				+ " _dateOfjourney TEXT, _datefordb TEXT, _fromPlace TEXT, _depart_time TEXT, _toPlace TEXT, _arrival_time TEXT,"
				+ " _hiddenServiceLogoPath TEXT, _fare TEXT, _passenger_name TEXT, _seat_no TEXT, _via_place TEXT,"
				+ " _travel_name TEXT, _pnrNo TEXT, _obNo TEXT, _stuid TEXT, _ticketStatus TEXT)");
		db.execSQL("CREATE TABLE " + TABLE_COUPON + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _validity TEXT, _title TEXT,"
				+ " _couponCode TEXT, _description TEXT)");
		db.execSQL("CREATE TABLE " + TABLE_CITIES + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _place_code TEXT,"
				+ " _place_id TEXT, _place_name TEXT)");
		// Here _datefordb is supplied by the caller of sInsert_LastSearch rather than derived.
		db.execSQL("CREATE TABLE " + TABLE_LAST_SEARCH + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _source_city_id TEXT,"
				+ " _source_city_code TEXT, _source_city_name TEXT, _dest_city_id TEXT, _dest_city_code TEXT,"
				+ " _dest_city_name TEXT, _journey_date TEXT, _return_date TEXT, _flag TEXT, _datefordb TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * The one connection stays open for the app's life: a screen's close() must not pull it from
	 * under another thread that is using the same instance.
	 */
	@Override
	public synchronized void close() {
	}

	/** Deletes every row of the named table. */
	public void mDeleteTable(String table) {
		// Pass one of the TABLE_ names. With a null where clause every row goes, but the
		// AUTOINCREMENT counter is not reset, so later _id values keep growing.
		getWritableDatabase().delete(table, null, null);
	}

	/* ---------------- Account (one row: the logged-in user's) ---------------- */

	public void sInsert_Account(String tierStatus, String totalPointsEarned, String redeemedPoints, String availablePoints,
			String valueOfPoints, String pointsToNextTier, String biMemberShipNo, String balance) {
		ContentValues cv = new ContentValues();
		cv.put("_tier_status", tierStatus);
		cv.put("_total_points_earned", totalPointsEarned);
		cv.put("_redeemed_points", redeemedPoints);
		cv.put("_available_points", availablePoints);
		cv.put("_value_of_points", valueOfPoints);
		cv.put("_points_to_next_tier", pointsToNextTier);
		cv.put("_membership_no", biMemberShipNo);
		cv.put("_balance", balance);
		SQLiteDatabase db = getWritableDatabase();
		// The delete and the insert share one transaction, so the old row is replaced by this one.
		// If an exception escapes before setTransactionSuccessful, endTransaction rolls the delete
		// back and the old row stays.
		db.beginTransaction();
		try {
			db.delete(TABLE_MY_ACCOUNT, null, null);
			db.insert(TABLE_MY_ACCOUNT, null, cv);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public Cursor mGetMyAccount() {
		// Returns an open Cursor in insertion order, which the caller must close. Only
		// sInsert_Account writes this table and it clears it first, so there is at most one row.
		return getWritableDatabase().query(TABLE_MY_ACCOUNT, null, null, null, null, null, "_id");
	}

	/* ---------------- Bus tickets ---------------- */

	/**
	 * Stores one ticket. dateOfjourney is the server's "dd/MM/yyyy"; it is also kept as
	 * "yyyy/MM/dd" so that dates compare as text.
	 */
	public void sInsert_BusTransaction(String bookingType, String dateOfjourney, String fromPlace, String departTime,
			String toPlace, String arrivalTime, String hiddenServiceLogoPath, String fare, String passengerName,
			String seatNo, String viaPlace, String travelName, String pnrNo, String obNo, String stuId,
			String ticketStatus) {
		ContentValues cv = new ContentValues();
		cv.put("_booking_type", bookingType);
		cv.put("_dateOfjourney", dateOfjourney);
		// Derived here from dateOfjourney. A value that doesn't parse as dd/MM/yyyy is stored
		// unchanged and then compares as whatever text it is.
		cv.put("_datefordb", sortableDate(dateOfjourney));
		cv.put("_fromPlace", fromPlace);
		cv.put("_depart_time", departTime);
		cv.put("_toPlace", toPlace);
		cv.put("_arrival_time", arrivalTime);
		cv.put("_hiddenServiceLogoPath", hiddenServiceLogoPath);
		cv.put("_fare", fare);
		cv.put("_passenger_name", passengerName);
		cv.put("_seat_no", seatNo);
		cv.put("_via_place", viaPlace);
		cv.put("_travel_name", travelName);
		cv.put("_pnrNo", pnrNo);
		cv.put("_obNo", obNo);
		cv.put("_stuid", stuId);
		cv.put("_ticketStatus", ticketStatus);
		// Appends; since no column is unique, the same ticket stored twice gives two rows.
		getWritableDatabase().insert(TABLE_BUS_TRANSACTION, null, cv);
	}

	/** "dd/MM/yyyy" to "yyyy/MM/dd"; other text is kept as it is. */
	private static String sortableDate(String date) {
		try {
			SimpleDateFormat in = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
			// Non-lenient parsing rejects an out-of-range day or month instead of rolling it over,
			// so such text reaches the catch and is kept as it is. A null date also lands there,
			// and null is returned.
			in.setLenient(false);
			return new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(in.parse(date));
		} catch (Exception e) {
			return date;
		}
	}

	/** Active tickets whose journey date ("yyyy/MM/dd") is today or later, soonest first. */
	public Cursor mGetBusTrns_Active_UpCmng(String curDate) {
		// curDate must be yyyy/MM/dd like _datefordb, because >= compares text; with the year
		// first and zero-padded, text order equals date order. COLLATE NOCASE lets any case of
		// ACTIVE match. The caller closes the cursor.
		return getWritableDatabase().query(TABLE_BUS_TRANSACTION, null,
				"_ticketStatus = ? COLLATE NOCASE AND _datefordb >= ?", new String[] { "ACTIVE", curDate },
				null, null, "_datefordb, _depart_time");
	}

	/**
	 * The tickets with the given status, or, for "NOT " + status, every ticket without it (so
	 * "NOT ACTIVE" gives the completed and cancelled ones, latest first).
	 */
	public ArrayList<Itinerary> sGetAllTransactions(String status) {
		// Default branch: only tickets whose status equals the argument in any case, oldest
		// journey first.
		String where = "_ticketStatus = ? COLLATE NOCASE";
		String order = "_datefordb, _depart_time";
		// Trace: "NOT ACTIVE" becomes status "ACTIVE". The where clause then keeps rows with a
		// NULL status or any other status, and the order flips to latest first. A null status
		// throws NullPointerException here.
		if (status.startsWith("NOT ")) {
			status = status.substring(4);
			where = "_ticketStatus IS NULL OR _ticketStatus <> ? COLLATE NOCASE";
			order = "_datefordb DESC, _depart_time DESC";
		}
		ArrayList<Itinerary> list = new ArrayList<Itinerary>();
		// The one argument binds to the single ? in either where clause.
		Cursor c = getWritableDatabase().query(TABLE_BUS_TRANSACTION, null, where, new String[] { status }, null, null, order);
		try {
			while (c.moveToNext()) {
				Itinerary it = new Itinerary();
				// A NULL booking type reads as "Bus"; every other NULL column reads as an empty
				// string.
				it.bookingType = text(c, "_booking_type", "Bus");
				it.dateOfjourney = text(c, "_dateOfjourney", "");
				it.fromPlace = text(c, "_fromPlace", "");
				it.toPlace = text(c, "_toPlace", "");
				it.departTime = text(c, "_depart_time", "");
				it.arrivalTime = text(c, "_arrival_time", "");
				it.fare = text(c, "_fare", "");
				it.passengerName = text(c, "_passenger_name", "");
				it.seatNo = text(c, "_seat_no", "");
				it.viaPlace = text(c, "_via_place", "");
				it.travelName = text(c, "_travel_name", "");
				it.hiddenServiceLogoPath = text(c, "_hiddenServiceLogoPath", "");
				it.pnrNo = text(c, "_pnrNo", "");
				it.obNo = text(c, "_obNo", "");
				it.stuId = text(c, "_stuid", "");
				it.ticketStatus = text(c, "_ticketStatus", "");
				list.add(it);
			}
		} finally {
			// Closed in finally, so an exception from text() doesn't leave the cursor open.
			c.close();
		}
		return list;
	}

	private static String text(Cursor c, String column, String ifNull) {
		// The column is looked up by name, so a misspelt name throws IllegalArgumentException; a
		// NULL value becomes ifNull.
		String value = c.getString(c.getColumnIndexOrThrow(column));
		return value == null ? ifNull : value;
	}

	/* ---------------- Offers ---------------- */

	public void sInsert_MeltaNexCoupon(String validity, String title, String couponCode, String description) {
		ContentValues cv = new ContentValues();
		cv.put("_validity", validity);
		cv.put("_title", title);
		cv.put("_couponCode", couponCode);
		cv.put("_description", description);
		// Appends. To reload the offers, clear the table with mDeleteTable(TABLE_COUPON) first, or
		// the rows accumulate.
		getWritableDatabase().insert(TABLE_COUPON, null, cv);
	}

	public Cursor mGetMeltaNexCoupon() {
		// Offers in insertion order; the caller closes the cursor.
		return getWritableDatabase().query(TABLE_COUPON, null, null, null, null, null, "_id");
	}

	/* ---------------- Bus places ---------------- */

	/** Replaces the stored places with these, kept in this order. */
	public void sInsertCities(Vectorplace places) {
		SQLiteDatabase db = getWritableDatabase();
		// One transaction covers the delete and all the inserts. A failure part way rolls back to
		// the old list, and all rows are written in one commit instead of one per insert. An empty
		// Vectorplace just empties the table.
		db.beginTransaction();
		try {
			db.delete(TABLE_CITIES, null, null);
			// The AUTOINCREMENT _id grows in loop order, which is what lets sGetAllCities return
			// the places in this order.
			for (place p : places) {
				ContentValues cv = new ContentValues();
				cv.put("_place_code", p.placeCode);
				cv.put("_place_id", p.placeID);
				cv.put("_place_name", p.placeName);
				db.insert(TABLE_CITIES, null, cv);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public ArrayList<City> sGetAllCities() {
		ArrayList<City> list = new ArrayList<City>();
		// Ordered by _id, so the places come back in the order sInsertCities received them; NULL
		// fields become empty strings.
		Cursor c = getWritableDatabase().query(TABLE_CITIES, null, null, null, null, null, "_id");
		try {
			while (c.moveToNext()) {
				list.add(new City(text(c, "_place_code", ""), text(c, "_place_id", ""), text(c, "_place_name", "")));
			}
		} finally {
			c.close();
		}
		return list;
	}

	/* ---------------- Last searches ---------------- */

	/** journeyDate and returnDate are "dd/MM/yyyy" (returnDate "" one way), dateForDb "yyyy/MM/dd". */
	public void sInsert_LastSearch(String srcId, String srcCode, String srcName, String dstId, String dstCode,
			String dstName, String journeyDate, String returnDate, String flag, String dateForDb) {
		ContentValues cv = new ContentValues();
		cv.put("_source_city_id", srcId);
		cv.put("_source_city_code", srcCode);
		cv.put("_source_city_name", srcName);
		cv.put("_dest_city_id", dstId);
		cv.put("_dest_city_code", dstCode);
		cv.put("_dest_city_name", dstName);
		cv.put("_journey_date", journeyDate);
		cv.put("_return_date", returnDate);
		cv.put("_flag", flag);
		cv.put("_datefordb", dateForDb);
		// Appends; the table grows with each search until rows are removed through
		// deleteLastSearchMoreThenFive or mDeleteTable.
		getWritableDatabase().insert(TABLE_LAST_SEARCH, null, cv);
	}

	/** Every saved search, oldest first. */
	public Cursor mGetLastSearch() {
		// _id grows with each insert, so this is save order. The caller closes the cursor.
		return getWritableDatabase().query(TABLE_LAST_SEARCH, null, null, null, null, null, "_id");
	}

	public void deleteLastSearchMoreThenFive(String id) {
		// Removes only the row with this _id, and nothing if none matches. The text id is compared
		// as a number because the _id column has integer affinity.
		getWritableDatabase().delete(TABLE_LAST_SEARCH, "_id = ?", new String[] { id });
	}

	/** The saved searches whose journey date ("yyyy/MM/dd") is curDate or later, newest first. */
	public Cursor mGetLastAllSearch(String curDate) {
		// Uses the same text comparison as the ticket query, so curDate must be yyyy/MM/dd. _id
		// DESC puts the most recently saved search first, whatever its journey date.
		return getWritableDatabase().query(TABLE_LAST_SEARCH, null, "_datefordb >= ?", new String[] { curDate },
				null, null, "_id DESC");
	}
}
