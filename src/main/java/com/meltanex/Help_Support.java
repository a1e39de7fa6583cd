/*
 * Help screen with two exits: the complaint entry opens Raise_complaint, and the back row or the
 * back key opens HomeScreen. Each exit starts the next screen and then finishes this one. Because
 * of that, the help screen is not left on the back stack.
 */
package com.meltanex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Help_Support extends Activity {

    TextView raiseComplaintView;
    LinearLayout backLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help__support);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        raiseComplaintView = findViewById(R.id.raise_complaint);
        backLayout = findViewById(R.id.xLinLayBack);

        setListeners();

    }

    private void setListeners() {

        raiseComplaintView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Help_Support.this, Raise_complaint.class);

                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            }
        });


        backLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Help_Support.this, HomeScreen.class);

                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back starts HomeScreen as a new activity instead of only finishing, with the same slide
        // animation as the back row.
        Intent intent = new Intent(Help_Support.this, HomeScreen.class);

        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }


}
