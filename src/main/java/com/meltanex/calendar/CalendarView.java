package com.meltanex.calendar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.meltanex.R;
import com.meltanex.bus.BusSearchScreen;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker of the bus search. Extra "val" names the date it sets: "DepartDate" or
 * "RoundTripDate". Done writes the picked date straight into BusSearchScreen's date views, in the
 * form that screen writes and parses back (day "5", month " Jan'26"), and closes. Days before
 * today and more than 60 days ahead can't be picked, as the results screen refuses them.
 */
public class CalendarView extends Activity implements View.OnClickListener {

    private DatePicker mDatePicker;
    private boolean mIsReturn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_screen);
        mIsReturn = "RoundTripDate".equals(getIntent().getStringExtra("val"));
        ((TextView) findViewById(R.id.xTvCalTitle)).setText(mIsReturn ? "Return Date" : "Departure Date");
        mDatePicker = findViewById(R.id.xDatePicker);
        Calendar limit = Calendar.getInstance();
        mDatePicker.setMinDate(limit.getTimeInMillis() - 1000);
        limit.add(Calendar.DAY_OF_MONTH, 60);
        mDatePicker.setMaxDate(limit.getTimeInMillis());
        findViewById(R.id.xBtnDone).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Calendar picked = Calendar.getInstance();
        picked.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        TextView day = mIsReturn ? BusSearchScreen.mTvReturnDay : BusSearchScreen.mTvDay;
        TextView month = mIsReturn ? BusSearchScreen.mTvReturnMonth : BusSearchScreen.mTvMonth;
        day.setText(String.valueOf(picked.get(Calendar.DAY_OF_MONTH)));
        month.setText(new SimpleDateFormat(" MMM''yy", Locale.getDefault()).format(picked.getTime()));
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
