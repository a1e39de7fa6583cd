/*
 * Posts the given body to the transactions URL on a background thread. On success it rewrites the
 * local BUS_TRANSACTION table in one database transaction, then hands the parsed ticket array to
 * the handler. The handler hears Started before the request and then either Finished or Error, all
 * under "overview". mMessage carries the server's message or a local error text to whichever of
 * the two is called.
 */
package com.meltanex.common_json_post.srvapi;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.meltanex.database.MeltaNexDatabase;
import com.meltanex.utils.MeltaNexHttp;
import com.meltanex.utils.StaticUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON posts to the app's own service that run in the background and report to the calling
 * screen's CommonHttpPostHandler on the main thread. Each call binds the handler it was made with.
 */
public class CommonHttpPostSrvApi {

	private static final String SRV_OVERVIEW = "overview";

	private final Context mContext;
	private final CommonHttpPostHandler mHandler;

	private CommonHttpPostSrvApi(Context context, CommonHttpPostHandler handler) {
		// The application context outlives the calling screen, and the database work below may
		// still run after that screen is gone.
		mContext = context.getApplicationContext();
		mHandler = handler;
	}

	public static CommonHttpPostSrvApi GET_OBJ_CMN_HTTP_POST(Context context, CommonHttpPostHandler handler) {
		return new CommonHttpPostSrvApi(context, handler);
	}

	/**
	 * Fetches the user's tickets ({"oumId", "ticketStatus"}) and, when the server accepts, replaces
	 * the BUS_TRANSACTION rows with them. Reports as "overview".
	 */
	public void sGetTransactions(final JSONObject body) throws Exception {
		new AsyncTask<Void, Void, String>() {

			private String mMessage;
			private JSONArray mTickets;

			@Override
			protected void onPreExecute() {
				mHandler.CommonHttpPostApiStarted(SRV_OVERVIEW);
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					String response = new MeltaNexHttp().establishHttpConnection(StaticUtils.TRANSACTIONS_URL, body);
					if (response == null) {
						mMessage = "Connection error.";
						return "error";
					}
					JSONObject json = new JSONObject(response);
					mMessage = json.optString("message");
					// Only status "0" counts as success. A missing status reads as "" and fails
					// too, and the server's message is kept for the Error callback.
					if (!json.optString("status").equals("0")) {
						return "error";
					}
					mTickets = json.getJSONArray("transactions");
					MeltaNexDatabase db = MeltaNexDatabase.GET_DB_Instance(mContext);
					SQLiteDatabase sql = db.getWritableDatabase();
					// The delete and the inserts share one transaction: if any ticket lacks a
					// field, getString throws, endTransaction rolls back without the success mark,
					// and the previous rows stay in place.
					sql.beginTransaction();
					try {
						db.mDeleteTable(MeltaNexDatabase.TABLE_BUS_TRANSACTION);
						for (int i = 0; i < mTickets.length(); i++) {
							JSONObject t = mTickets.getJSONObject(i);
							db.sInsert_BusTransaction(t.getString("bookingType"), t.getString("dateOfJourney"),
									t.getString("fromPlace"), t.getString("departTime"), t.getString("toPlace"),
									t.getString("arrivalTime"), t.getString("serviceLogoPath"), t.getString("fare"),
									t.getString("passengerName"), t.getString("seatNo"), t.getString("viaPlace"),
									t.getString("travelName"), t.getString("pnrNo"), t.getString("obNo"),
									t.getString("stuId"), t.getString("ticketStatus"));
						}
						sql.setTransactionSuccessful();
					} finally {
						sql.endTransaction();
					}
					return "success";
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception replaces the message with "error", even a server message read
					// earlier.
					mMessage = "error";
					return "error";
				}
			}

			@Override
			protected void onPostExecute(String result) {
				if (result.equals("success")) {
					// Finished gets the raw JSON array, which holds the same tickets just written
					// to the table.
					mHandler.CommonHttpPostApiFinished(SRV_OVERVIEW, mMessage, mTickets);
				} else {
					mHandler.CommonHttpPostApiError(SRV_OVERVIEW, mMessage);
				}
			}
		}.execute();
	}
}
