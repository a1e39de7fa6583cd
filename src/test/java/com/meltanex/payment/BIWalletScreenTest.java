/*
 * Drives BIWalletScreen from its payment-mode row to a result. open() reaches the screen through
 * PaymentFlow.openGateway. submitForm() posts the form the screen loaded to BI_WALLET_ACTION_URL,
 * and pageFinished() hands a page to the screen's HTMLOUT JavaScript interface. The tests feed the
 * screen the server's own answer, a two-field answer, or a paid answer built by answerPage(), then
 * check the error panel or the booking confirmation.
 */
package com.meltanex.payment;

import static com.meltanex.payment.PaymentFlow.assertTicketBooked;
import static com.meltanex.payment.PaymentFlow.assertWentHome;
import static com.meltanex.payment.PaymentFlow.awaitStarted;
import static com.meltanex.payment.PaymentFlow.openGateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.meltanex.R;
import com.meltanex.utils.BICryptoUtil;
import com.meltanex.utils.ErrorMessages;
import com.meltanex.utils.StaticUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Robolectric's WebView loads nothing, so the test does the browser's part: it posts the screen's
 * form to the wallet (the stand-in server, which never takes the money) and hands the page that
 * comes back to the screen's HTMLOUT interface, as the screen's page-finished script does.
 */
@RunWith(RobolectricTestRunner.class)
public class BIWalletScreenTest extends PaymentFlow {

    private static BIWalletScreen open() throws Exception {
        // openGateway has already held a seat and tapped the wallet row, so this intent carries
        // the booking extras, including keyAmtToBePaid.
        Intent gateway = openGateway(R.id.xLinLayWallet, BIWalletScreen.class);
        return Robolectric.buildActivity(BIWalletScreen.class, gateway).setup().get();
    }

    private static void pageFinished(BIWalletScreen screen, String page) {
        // Robolectric's WebView shadow records the added JavaScript interfaces, so the one named
        // HTMLOUT can be fetched and called directly, with the page wrapped in Meltanex tags.
        WebView wallet = (WebView) screen.findViewById(R.id.xWvWallet);
        ((BIWalletScreen.InterceptPostBackValue) shadowOf(wallet).getJavascriptInterface("HTMLOUT"))
                .mInterCept("<Meltanex>" + page + "</Meltanex>");
    }

    /** Submits the form the screen loaded into its WebView; the wallet's answer page. */
    private static String submitForm(BIWalletScreen screen) throws Exception {
        WebView wallet = (WebView) screen.findViewById(R.id.xWvWallet);
        // The shadow keeps the data from the last loadDataWithBaseURL call, which holds the form
        // the screen built.
        String form = shadowOf(wallet).getLastLoadDataWithBaseURL().data;
        // Takes the first single-quoted value attribute, which is the payload; if none is found,
        // the whole form text becomes the failure message.
        Matcher value = Pattern.compile("value='([^']*)'").matcher(form);
        assertTrue(form, value.find());
        HttpURLConnection post = (HttpURLConnection) new URL(StaticUtils.BI_WALLET_ACTION_URL).openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            // Sends the payload URL-encoded as the encryption field, matching the content type set
            // above.
            out.write(("encryption=" + URLEncoder.encode(value.group(1), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = post.getInputStream()) {
            // The whole response body, decoded as UTF-8, is the page a browser would have finished
            // loading.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void anUnpaidWalletShowsTheFailureAndGoesHome() throws Exception {
        BIWalletScreen screen = open();
        // The server's real answer to this request must read as a failure on the screen.
        pageFinished(screen, submitForm(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.xLinLayError).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.xLinPymt).getVisibility());
        assertEquals(ErrorMessages.TRNS_NOT_COMPLETED, ((TextView) screen.findViewById(R.id.xTvError)).getText().toString());
        // assertWentHome does not wait, so the home screen must start within the click itself.
        screen.findViewById(R.id.xBtnOk).performClick();
        assertWentHome(screen);
    }

    /** The wallet's answer page, carrying the given fields encrypted as the wallet sends them. */
    private static String answerPage(String fields) throws Exception {
        // Builds a double-quoted hidden encryption input inside a form named myform; the
        // pipe-separated fields are encrypted with BICryptoUtil before being placed in it.
        return "<html><body><form name=\"myform\" method=\"post\"><input type=\"hidden\" name=\"encryption\" value=\""
                + BICryptoUtil.encrypt("YOUR_WALLET_KEY", fields) + "\"></form></body></html>";
    }

    @Test
    public void aShortWalletAnswerShowsTheFailure() throws Exception {
        BIWalletScreen screen = open();
        // Status 1 with only two fields must still end on the failure text.
        pageFinished(screen, answerPage("1|Failed"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.xLinLayError).getVisibility());
        assertEquals(ErrorMessages.TRNS_NOT_COMPLETED, ((TextView) screen.findViewById(R.id.xTvError)).getText().toString());
    }

    @Test
    public void aPaidWalletConfirmsTheBookingAndShowsTheTicket() throws Exception {
        BIWalletScreen screen = open();
        // The paid answer comes from the test alone: status 0 and the wallet's transaction id.
        pageFinished(screen, answerPage("0|Success|Paid from the wallet|WT1001|BIR1001|"
                + screen.getIntent().getStringExtra("keyAmtToBePaid") + "|0"));
        // The wallet screen's next activity must be the confirmation, which assertTicketBooked
        // checks through to the stored trip.
        assertTicketBooked(awaitStarted(screen));
    }
}
