/*
 * Reads every saved search the database returns for today's date once in onCreate, copying each
 * into a string row in COLUMNS order inside mSearches. An inline ArrayAdapter shows the rows with
 * the recent_search layout. onItemClick turns the tapped row into one or two legs through leg and
 * starts BusGetSearchScreen with them. The list is not reloaded while the screen stays open.
 */
package com.meltanex.bus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltanex.R;
import com.meltanex.appconstant.NetworkStatus;
import com.meltanex.bus.models.ParcelSelecetedService;
import com.meltanex.bus.models.SelecetedService;
import com.meltanex.database.MeltaNexDatabase;
import com.meltanex.utils.CustomDialog;
import com.meltanex.utils.CustomDialogHandlers;
import com.meltanex.utils.ErrorMessages;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The saved searches whose journey date has not passed, as a list. Tapping one searches it again
 * as BusSearchScreen's recent-search cards do: BusGetSearchScreen with the legs (a reversed second
 * leg for a round trip), keyIndex 0 and LastSearch "lastsearch", so it is not saved again.
 */
public class BusLastSearchActivity extends Activity implements AdapterView.OnItemClickListener,
        CustomDialogHandlers {

    /**
     * Rows keep this order: 0-2 are source id, code and name, 3-5 are destination id, code and
     * name, 6 is the journey date, 7 the return date, and 8 the flag that is "1" for a round trip;
     * leg, getView and onItemClick all read rows by these positions.
     */
    private static final String[] COLUMNS = {"_source_city_id", "_source_city_code", "_source_city_name",
            "_dest_city_id", "_dest_city_code", "_dest_city_name", "_journey_date", "_return_date", "_flag"};
    private final ArrayList<String[]> mSearches = new ArrayList<String[]>();

    @SuppressLint("Range")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_last_search_screen);
        findViewById(R.id.xLinLayBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Today's date is passed in yyyy/MM/dd form, while the rows' own dates are read below as
        // dd/MM/yyyy.
        Cursor cursor = MeltaNexDatabase.GET_DB_Instance(this)
                .mGetLastAllSearch(new SimpleDateFormat("yyyy/MM/dd").format(new Date()));
        while (cursor.moveToNext()) {
            String[] row = new String[COLUMNS.length];
            for (int i = 0; i < COLUMNS.length; i++) {
                row[i] = cursor.getString(cursor.getColumnIndex(COLUMNS[i]));
            }
            mSearches.add(row);
        }
        // The cursor is read fully into mSearches and then closed, so the adapter never touches
        // it.
        cursor.close();

        ListView list = findViewById(R.id.xLvLastSearch);
        // With no rows, the empty view is shown in place of the list.
        list.setEmptyView(findViewById(R.id.xTvNoLastSearch));
        list.setOnItemClickListener(this);
        list.setAdapter(new ArrayAdapter<String[]>(this, R.layout.recent_search, mSearches) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // A recycled row view is reused; only a new row is inflated.
                if (view == null) {
                    view = getLayoutInflater().inflate(R.layout.recent_search, parent, false);
                }
                String[] row = getItem(position);
                // Any flag other than "1" is treated as one-way, and only the journey date is
                // shown.
                boolean roundTrip = "1".equals(row[8]);
                ((TextView) view.findViewById(R.id.xTvSource)).setText(row[2]);
                ((TextView) view.findViewById(R.id.xTvDest)).setText(row[5]);
                ((ImageView) view.findViewById(R.id.xIvArrow))
                        .setImageResource(roundTrip ? R.mipmap.arrow_to_from : R.mipmap.arrow_to);
                ((TextView) view.findViewById(R.id.xTvDate)).setText(roundTrip
                        ? shown(row[6]) + " - " + shown(row[7]) : shown(row[6]));
                return view;
            }
        });
    }

    /** "05/01/2026" is shown as "05 Jan'26"; text that does not parse is shown as it is. */
    private static String shown(String date) {
        try {
            return new SimpleDateFormat("dd MMM''yy").format(new SimpleDateFormat("dd/MM/yyyy").parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * from and to are the first indexes of a city's id, code, name triple in the row, 0 for the
     * source and 3 for the destination; a date that can't be parsed throws, and onItemClick then
     * opens nothing.
     */
    private static ParcelSelecetedService leg(String date, String[] row, int from, int to) throws Exception {
        SelecetedService leg = new SelecetedService();
        // The leg carries its date as milliseconds for midnight of that day in the default time
        // zone.
        leg.setLongDepartDate(new SimpleDateFormat("dd/MM/yyyy").parse(date).getTime());
        leg.setSourceCityId(row[from]);
        leg.setSourceCityCode(row[from + 1]);
        leg.setSourceCityName(row[from + 2]);
        leg.setDestCityId(row[to]);
        leg.setDestCityCode(row[to + 1]);
        leg.setDestCityName(row[to + 2]);
        return new ParcelSelecetedService(leg);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The network is checked first, so an offline tap only shows the dialog and starts
        // nothing.
        if (!new NetworkStatus(this).isNetworkAvailable()) {
            CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.NO_NW, null, "OK", false, false);
            return;
        }
        String[] row = mSearches.get(position);
        ArrayList<ParcelSelecetedService> legs = new ArrayList<ParcelSelecetedService>();
        try {
            legs.add(leg(row[6], row, 0, 3));
            if ("1".equals(row[8])) {
                // The return leg swaps the triples (from 3, to 0), so it runs destination to
                // source on the return date.
                legs.add(leg(row[7], row, 3, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A row whose dates can't be parsed opens no screen.
            return;
        }
        Intent intent = new Intent(this, BusGetSearchScreen.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("keySelSrvs", legs);
        // keyIndex 0 starts the search from the outbound leg.
        bundle.putInt("keyIndex", 0);
        bundle.putString("LastSearch", "lastsearch");
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onCustomDiaLeft(boolean isPositive) {
    }

    /**
     * The only dialog here is the no-network notice, so neither button needs to act.
     */
    @Override
    public void onCustomDiaRight(boolean isPositive) {
    }
}
