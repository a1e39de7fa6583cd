/*
 * Tests PaymentModeScreen's reward-points block and its error paths with an OB number of 0 and a
 * fare of 720 instead of a held seat. The logged-in user decides how the server answers: one user
 * with at least fifty points, one with fewer, one whose redeem is refused, and an empty login
 * whose payment start fails.
 */
package com.meltanex.payment;

import static com.meltanex.UiWait.dialogText;
import static com.meltanex.UiWait.until;
import static com.meltanex.payment.PaymentFlow.assertWentHome;
import static com.meltanex.payment.PaymentFlow.clickDialog;
import static com.meltanex.payment.PaymentFlow.context;
import static com.meltanex.payment.PaymentFlow.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltanex.R;
import com.meltanex.bus.models.ParcelSelecetedService;
import com.meltanex.bus.models.Passenger;
import com.meltanex.bus.models.TentativeBooking;
import com.meltanex.utils.ErrorMessages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PaymentModeScreenTest extends PaymentFlow {

    /** The payment options for a 720 rupee booking that the server has no seat block for. */
    private static PaymentModeScreen open() {
        // OB number 0 with empty service and passenger lists, so nothing is booked on the server
        // first.
        TentativeBooking booking = new TentativeBooking();
        booking.setBiWSOBNo("0");
        Intent intent = new Intent(context(), PaymentModeScreen.class).putExtras(PaymentFlow.extras(
                new ArrayList<ParcelSelecetedService>(), new ArrayList<Passenger>(), booking, "720"));
        return Robolectric.buildActivity(PaymentModeScreen.class, intent).setup().get();
    }

    @Test
    public void rewardPointsAreShownAndRedeemingLowersTheFare() {
        logIn("101", "Asha Rao");
        PaymentModeScreen screen = open();
        View rewards = screen.findViewById(R.id.xLinLayBIRewardsMain);
        // The block is waited for because it becomes visible only after the screen opens.
        until(() -> rewards.getVisibility() == View.VISIBLE);
        // Fifty is the floor at which the block shows; the next test checks the same floor from
        // below.
        assertTrue(Integer.parseInt(((TextView) screen.findViewById(R.id.xTvBIRewardsPoint)).getText().toString()) >= 50);

        Button redeem = (Button) screen.findViewById(R.id.xBtnRedeem);
        // The redeem button shows only after the rewards row is tapped.
        screen.findViewById(R.id.xLinLayBIRewards).performClick();
        assertEquals(View.VISIBLE, redeem.getVisibility());
        redeem.performClick();
        TextView fare = (TextView) screen.findViewById(R.id.xTvFareVal);
        // Waits for any change from 720, then requires a lower whole number; the cleared click
        // listener means points cannot be redeemed twice.
        until(() -> !fare.getText().toString().equals("720"));
        assertTrue(Integer.parseInt(fare.getText().toString()) < 720);
        assertFalse(redeem.hasOnClickListeners());
    }

    @Test
    public void rewardsStayHiddenBelowFiftyPoints() {
        logIn("103", "Meena Iyer");
        PaymentModeScreen screen = open();
        // Waiting for the latest dialog to close keeps the check from running while the screen
        // still waits on the server.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, screen.findViewById(R.id.xLinLayBIRewardsMain).getVisibility());
    }

    @Test
    public void aRefusedRedeemShowsTheServersReason() {
        logIn("102", "Vikram Shah");
        PaymentModeScreen screen = open();
        // Redeem is clicked without tapping the rewards row first; the refusal text must reach a
        // dialog, and the fare must stay at 720.
        screen.findViewById(R.id.xBtnRedeem).performClick();
        until(() -> dialogText().contains("sufficient points"));
        assertEquals("720", ((TextView) screen.findViewById(R.id.xTvFareVal)).getText().toString());
    }

    @Test
    public void aRefusedPaymentStartOffersARetryOrHome() {
        // the server has no booking "0": it refuses the coupon confirmation, then the payment start
        logIn("", "");
        PaymentModeScreen screen = open();
        screen.findViewById(R.id.xLinLayPUM).performClick();
        until(() -> dialogText().equals(ErrorMessages.ERR_OCCURED));
        // The error dialog offers a choice, and its right button leads home.
        clickDialog(R.id.xBtnRght);
        assertWentHome(screen);
    }
}
