/*
 * Shows a searchable list of place names passed in by the caller and returns the chosen place's
 * index in that full list as a string extra "keyPlaceId" with result code 2, or "-1" when the
 * screen is closed. Each change to the search text runs AdapPlaceList's filter, which collects
 * matches from mArrLstPlc_Copy into mArrLstFilter. publishResults then points mArrLstPlc at the
 * new list, which the adapter reads for its count and rows. onCreate must call mInItUI before
 * mGetterSetterData, because the latter uses the views it finds.
 */
package com.meltanex.bus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltanex.R;
import com.meltanex.utils.ChangeTheame;

import java.util.ArrayList;
import java.util.Locale;

public class PlaceListScreen extends Activity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Adapter and filter share the activity's lists rather than holding their own copies.
     */
    public AdapPlaceList mAdap;
    private TextView mTvCityType;
    private ImageView mBtnClose;
    private EditText mEtCityName;
    private ListView mLvPlaces;
    /**
     * mArrLstPlc is the list currently shown, mArrLstPlc_Copy is the full list as passed in, and
     * mArrLstFilter is a reused buffer of matches.
     */
    private ArrayList<String> mArrLstPlc, mArrLstPlc_Copy, mArrLstFilter;
    private TextWatcher mSearchTw;
    private RelativeLayout mLinLayHome, mRellayTop;

    private void mGetterSetterData() {

        Intent intent = getIntent();
        // A request code of 1 gives "Departure City"; any other value, including the default 0
        // when the extra is missing, gives "Arrival City".
        int code = intent.getIntExtra("keyRequestCode", 0);
        mTvCityType.setText(code == 1 ? "Departure City" : "Arrival City");
        mArrLstPlc = intent.getStringArrayListExtra("keyPlaceList");
        // Both fields point at the same list object until the first filter result replaces
        // mArrLstPlc.
        mArrLstPlc_Copy = mArrLstPlc;
        mAdap = new AdapPlaceList(getLayoutInflater());
        mSearchTw = new TextWatcher() {

            @Override
            public void onTextChanged(final CharSequence s, int start,
                                      int before, int count) {
                // onTextChanged already runs on the UI thread, so the runnable runs straight away.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Each change filters on the whole current text, not just the typed
                        // character.
                        mAdap.getFilter().filter(s);
                    }
                });
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        mLvPlaces.setAdapter(mAdap);
        mEtCityName.addTextChangedListener(mSearchTw);
    }

    /**
     * The caller reads "keyPlaceId" with result code 2; "-1" means no place was picked.
     */
    private void mGoBackToSearchScreen(String keyID) {
        Intent intent = new Intent();
        intent.putExtra("keyPlaceId", keyID);
        setResult(2, intent);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void mInItUI() {
        mTvCityType = findViewById(R.id.xTvCityType);
        mEtCityName = findViewById(R.id.xEtCityName);
        mLvPlaces = findViewById(R.id.xLvPlaces);
        mLvPlaces.setOnItemClickListener(this);
        mBtnClose = findViewById(R.id.xBtnClose);
        mBtnClose.setOnClickListener(this);
        mLinLayHome = findViewById(R.id.xLinLayHome);
        mRellayTop=findViewById(R.id.xRellayTop);

    }

    @Override
    public void onBackPressed() {
        // Back does the same as the close button and reports "-1".
        mGoBackToSearchScreen("-1");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xBtnClose:
                mGoBackToSearchScreen("-1");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.placelist_screen);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Empty lists exist before the intent data arrives; mGetterSetterData then replaces
        // mArrLstPlc and mArrLstPlc_Copy with the passed list.
        mArrLstPlc = new ArrayList<String>();
        mArrLstPlc_Copy = new ArrayList<String>();
        mArrLstFilter = new ArrayList<String>();
        mInItUI();
        mGetterSetterData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The clicked row belongs to the list currently shown; report its index in the full list
        try {
            // Example: full list [A, B, C] filtered to show [C]; tapping position 0 gives
            // indexOf("C") = 2, so "2" is returned. With duplicate names, indexOf returns the
            // first one.
            mGoBackToSearchScreen(Integer.toString(mArrLstPlc_Copy
                    .indexOf(mArrLstPlc.get(position))));
        } catch (Exception e) {
            // If reading the shown list throws, the position is used directly on the full list,
            // which gives that position back unless a name appears twice.
            mGoBackToSearchScreen((Integer.toString(mArrLstPlc_Copy
                    .indexOf(mArrLstPlc_Copy.get(position)))));

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same background resource themes the layout and the list's edge effect.
        int bg = ChangeTheame.GET_BG_DRAWABLE(getWindow());
        mLinLayHome.setBackgroundResource(bg);
        mRellayTop.setBackgroundColor(Color.parseColor(ChangeTheame.GET_TOP_BAR_BG(this)));
        ChangeTheame.EDGE_EFFECT(PlaceListScreen.this, mLvPlaces, bg);
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onStart() {
        super.onStart();
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onStop() {
        super.onStop();
    }

    public class AdapPlaceList extends BaseAdapter implements Filterable {
        private LayoutInflater mInflater;
        private ValueFilter valueFilter;

        public AdapPlaceList(LayoutInflater inflater) {
            mInflater = inflater;
        }

        @Override
        public int getCount() {
            // The count follows mArrLstPlc, so the row count changes after each published filter
            // result.
            return mArrLstPlc.size();
        }

        @Override
        public Filter getFilter() {
            // Created once on first use and reused for every later keystroke.
            if (valueFilter == null) {
                valueFilter = new ValueFilter();
            }

            return valueFilter;
        }

        @Override
        public Object getItem(int position) {
            return mArrLstPlc.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated only when there is no view to reuse; recycled rows get their
            // holder back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.row_placelist, null);
                holder.mTvPlaceName = convertView
                        .findViewById(R.id.xTvPlaceName);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mTvPlaceName.setText(mArrLstPlc.get(position).toString());
            return convertView;
        }

        private class ValueFilter extends Filter {
            @Override
            protected FilterResults performFiltering(final CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Results are filled on the UI thread, before publishResults runs there
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (constraint != null && constraint.length() > 0) {
                            // The shared buffer is emptied before the new matches are collected,
                            // so earlier results are not kept.
                            mArrLstFilter.removeAll(mArrLstFilter);

                            for (int i = 0; i < mArrLstPlc_Copy.size(); i++) {
                                // Matching ignores case: typing "che" matches "CHENNAI",
                                // "chennai" and "Chennai".
                                if (mArrLstPlc_Copy.get(i).toUpperCase(Locale.US).contains(
                                        constraint.toString().toUpperCase(Locale.US))) {
                                    mArrLstFilter.add(mArrLstPlc_Copy.get(i));
                                }
                            }

                            results.count = mArrLstFilter.size();
                            results.values = mArrLstFilter;
                        } else {
                            results.count = mArrLstPlc_Copy.size();
                            results.values = mArrLstPlc_Copy;
                        }
                    }
                });
                return results;
            }

            @Override
            protected void publishResults(CharSequence arg0, final FilterResults results) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After this, mArrLstPlc is either the shared mArrLstFilter buffer or the
                        // full list, and getCount, getItem and getView all read it.
                        mArrLstPlc = (ArrayList<String>) results.values;
                        // Redraws the list with the new rows.
                        mAdap.notifyDataSetChanged();
                    }
                });
            }

        }

        /**
         * Caches the row's text view so recycled rows skip findViewById.
         */
        private class ViewHolder {
            TextView mTvPlaceName;
        }
    }
}
