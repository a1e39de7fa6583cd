/*
 * Builds one text row per point, time first and then name, and shows an empty label when there are
 * none. The tapped point is handed back to the caller as the activity result. A missing request
 * code is read as 1, giving the "Boarding Points" title. Theme colours are repainted on each
 * resume.
 */
package com.meltanex.bus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltanex.R;
import com.meltanex.bus.models.ParcelBoardingDropPoint;
import com.meltanex.utils.ChangeTheame;

import java.util.ArrayList;

/**
 * Lists the points in "keyBoards" (boarding points for "keyRequestCode" 1, drop-off points for 2;
 * the list may be absent). A tap returns that point as "keySelectedPoint". Back returns an intent
 * without it, which the caller reads as no change.
 */
public class BoardingDropPointsScreen extends Activity implements AdapterView.OnItemClickListener {

    private ArrayList<ParcelBoardingDropPoint> mPoints;
    private RelativeLayout mLinLayHome, mRellayTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boarding_drop_points_screen);
        mPoints = getIntent().getParcelableArrayListExtra("keyBoards");
        if (mPoints == null) {
            // An empty list keeps the row loop and onItemClick working when the extra is absent;
            // the empty view then shows.
            mPoints = new ArrayList<ParcelBoardingDropPoint>();
        }
        mLinLayHome = findViewById(R.id.xLinLayHome);
        mRellayTop = findViewById(R.id.xRellayTop);
        ((TextView) findViewById(R.id.xTvPointsTitle)).setText(
                getIntent().getIntExtra("keyRequestCode", 1) == 1 ? "Boarding Points" : "Drop-Off Points");
        findViewById(R.id.xLinLayBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Rows keep the order of mPoints, so a tap's list position is also the index of its point,
        // which onItemClick relies on. For example, time "21:15" and name "Gate 2" show as "21:15
        // Gate 2".
        ArrayList<String> rows = new ArrayList<String>();
        for (ParcelBoardingDropPoint point : mPoints) {
            rows.add(point.sGet_BoardingDropPoint().sGetTime() + "   " + point.sGet_BoardingDropPoint().sGetPointName());
        }
        ListView list = findViewById(R.id.xLvPoints);
        // Shows xTvNoPoints in place of the list when there are no points.
        list.setEmptyView(findViewById(R.id.xTvNoPoints));
        list.setAdapter(new ArrayAdapter<String>(this, R.layout.row_boarding_point, rows));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns the tapped point object itself, looked up by position in mPoints, with
        // RESULT_OK.
        setResult(RESULT_OK, new Intent().putExtra("keySelectedPoint", mPoints.get(position)));
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        // RESULT_CANCELED comes with an intent that has no "keySelectedPoint" extra, so the caller
        // finds no selected point.
        setResult(RESULT_CANCELED, new Intent());
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onResume() {
        super.onResume();
        mLinLayHome.setBackgroundResource(ChangeTheame.GET_BG_DRAWABLE(getWindow()));
        mRellayTop.setBackgroundColor(Color.parseColor(ChangeTheame.GET_TOP_BAR_BG(this)));
    }
}
