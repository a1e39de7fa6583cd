/*
 * Tests the bus search screen: loading places into the app database, picking source and
 * destination on the place list, picking dates on the calendar screen, the checks Search makes,
 * the intent it sends to the results screen, and rerunning a saved search. Robolectric does not
 * run screens opened for a result, so each one is started here from the captured intent and its
 * result is handed back with receiveResult. openSearch must run first in each test, because the
 * helpers act on the search field.
 */
package com.meltanex.bus;

import static com.meltanex.UiWait.dialogText;
import static com.meltanex.UiWait.until;
import static com.meltanex.bus.BusFlow.BENGALURU;
import static com.meltanex.bus.BusFlow.CHENNAI;
import static com.meltanex.bus.BusFlow.clickRow;
import static com.meltanex.bus.BusFlow.daysAhead;
import static com.meltanex.bus.BusFlow.start;
import static com.meltanex.bus.BusFlow.started;
import static com.meltanex.bus.BusFlow.startedForResult;
import static com.meltanex.bus.BusFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltanex.R;
import com.meltanex.bus.models.ParcelSelecetedService;
import com.meltanex.bus.models.SelecetedService;
import com.meltanex.calendar.CalendarView;
import com.meltanex.database.MeltaNexDatabase;
import com.meltanex.utils.ErrorMessages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class BusSearchScreenTest {

    /**
     * Set by openSearch; null before it.
     */
    private BusSearchScreen search;

    @Before
    public void setUp() throws Exception {
        BusFlow.setUp();
    }

    /** Starts the search screen and waits until the server's places are stored and listed. */
    private void openSearch() throws Exception {
        search = start(BusSearchScreen.class, new Intent());
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Picks a place on the place list opened from the source (1) or destination (2) block. */
    private void pickPlace(int block, String typed, String name) throws Exception {
        search.findViewById(block == 1 ? R.id.xLinLaySource : R.id.xLinLayDest).performClick();
        // The tap only records a start for result. The place list is started from that intent, and
        // its result is returned against the same intent so the search screen can match it to its
        // request.
        ShadowActivity.IntentForResult asked = startedForResult(search);
        final PlaceListScreen places = start(PlaceListScreen.class, asked.intent);
        final ListView list = places.findViewById(R.id.xLvPlaces);
        // Counted before typing; the filtering can finish after setText returns, so the wait below
        // idles the looper until the shorter list shows.
        final int all = list.getAdapter().getCount();
        ((EditText) places.findViewById(R.id.xEtCityName)).setText(typed);
        until(() -> list.getAdapter().getCount() < all);
        // Exactly one match must remain: "che" finds CHENNAI and "ENGAL" finds BENGALURU, so
        // matching ignores case and looks inside the name, not only at its start.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(name, list.getAdapter().getItem(0));
        clickRow(list, 0);
        shadowOf(search).receiveResult(asked.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
    }

    /** Sets a date on the date picker opened from the depart ("DepartDate") or return block. */
    private void pickDate(String which, int daysAhead) {
        // The calendar screen is started directly, with "val" naming the block. Nothing is handed
        // back through receiveResult, so the chosen dates are checked in the intents Search sends
        // later.
        Activity picker = start(CalendarView.class, new Intent().putExtra("val", which));
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(daysAhead(daysAhead));
        ((DatePicker) picker.findViewById(R.id.xDatePicker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH),
                day.get(Calendar.DAY_OF_MONTH));
        picker.findViewById(R.id.xBtnDone).performClick();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void placesFromTheServerArePickedFromTheListFilteredAsTyped() throws Exception {
        openSearch();
        assertEquals(8, MeltaNexDatabase.GET_DB_Instance(search).sGetAllCities().size());

        pickPlace(1, "che", "CHENNAI");
        pickPlace(2, "ENGAL", "BENGALURU");

        assertEquals("CHENNAI", text(search, R.id.xTvSourceCity));
        assertEquals("BENGALURU", text(search, R.id.xTvDestCity));
    }

    @Test
    public void searchChecksItsFieldsThenOpensTheResultsWithEachLeg() throws Exception {
        openSearch();
        View searchButton = search.findViewById(R.id.xBtnSearch);
        searchButton.performClick();
        // With no place picked, Search stops at a dialog, read through UiWait.dialogText.
        assertEquals(ErrorMessages.NO_SRC_DST, dialogText());

        pickPlace(1, "engal", "BENGALURU");
        pickPlace(2, "engal", "BENGALURU");
        searchButton.performClick();
        assertEquals(ErrorMessages.SAME_SRC_DST, dialogText());

        pickPlace(2, "henna", "CHENNAI");
        search.findViewById(R.id.xTvRoundTrip).performClick();
        assertEquals(View.VISIBLE, search.findViewById(R.id.xLinLayRoundTripDate).getVisibility());
        // Day 5 is set as the depart date before any return date is picked; Search then shows
        // RETURN_DATE_LESS.
        pickDate("DepartDate", 5);
        searchButton.performClick();
        assertEquals(ErrorMessages.RETURN_DATE_LESS, dialogText());

        // With the return on day 7, two days after departure, Search goes on to the results
        // screen.
        pickDate("RoundTripDate", 7);
        searchButton.performClick();
        Intent results = started(search);
        assertEquals(BusGetSearchScreen.class.getName(), results.getComponent().getClassName());
        assertEquals(0, results.getIntExtra("keyIndex", -1));
        // A new search sends an empty LastSearch; a saved one sends "lastsearch".
        assertEquals("", results.getStringExtra("LastSearch"));
        ArrayList<ParcelSelecetedService> legs = results.getParcelableArrayListExtra("keySelSrvs");
        assertEquals(2, legs.size());
        SelecetedService onward = legs.get(0).getSelectedService(), back = legs.get(1).getSelectedService();
        assertEquals("BLR", onward.getSourceCityCode());
        assertEquals("MAS", onward.getDestCode());
        assertEquals(daysAhead(5), onward.getLongDepartDate());
        assertEquals("MAS", back.getSourceCityCode());
        assertEquals("BENGALURU", back.getDestName());
        assertEquals(daysAhead(7), back.getLongDepartDate());

        // back to one way: a single leg
        search.findViewById(R.id.xTvOneWay).performClick();
        searchButton.performClick();
        assertEquals(1, started(search).getParcelableArrayListExtra("keySelSrvs").size());
    }

    @Test
    public void aSavedSearchIsRunAgainFromItsCardAndFromTheRecentSearchList() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy");
        // Saves a search before the screen opens: Bengaluru to Chennai, with dates in dd/MM/yyyy
        // for days 3 and 4, then "1", then day 3 again in yyyy/MM/dd.
        MeltaNexDatabase.GET_DB_Instance(RuntimeEnvironment.getApplication()).sInsert_LastSearch(BENGALURU[0], BENGALURU[1],
                BENGALURU[2], CHENNAI[0], CHENNAI[1], CHENNAI[2], day.format(daysAhead(3)), day.format(daysAhead(4)), "1",
                new SimpleDateFormat("yyyy/MM/dd").format(daysAhead(3)));
        openSearch();

        RecyclerView cards = search.findViewById(R.id.last_Search);
        assertEquals(View.VISIBLE, cards.getVisibility());
        assertEquals(1, cards.getAdapter().getItemCount());
        // Creating and binding card 0 by hand gives a view with its click listener set, without
        // depending on the list's own layout.
        RecyclerView.ViewHolder card = cards.getAdapter().createViewHolder(cards, 0);
        cards.getAdapter().bindViewHolder(card, 0);
        card.itemView.performClick();
        assertSavedSearch(started(search));

        search.findViewById(R.id.xIvSerach).performClick();
        Intent recent = started(search);
        assertEquals(BusLastSearchActivity.class.getName(), recent.getComponent().getClassName());
        BusLastSearchActivity list = start(BusLastSearchActivity.class, recent);
        ListView rows = list.findViewById(R.id.xLvLastSearch);
        assertEquals(1, rows.getAdapter().getCount());
        clickRow(rows, 0);
        assertSavedSearch(started(list));
        // Neither path shows a dialog.
        assertEquals("", dialogText());
    }

    /**
     * Both paths must rebuild the same two legs from the saved row: the onward leg ends in Chennai
     * at midnight of day 3, and the return leg starts there at midnight of day 4. The saved
     * dd/MM/yyyy days must come back as the times daysAhead gives.
     */
    private static void assertSavedSearch(Intent results) {
        assertEquals("lastsearch", results.getStringExtra("LastSearch"));
        ArrayList<ParcelSelecetedService> legs = results.getParcelableArrayListExtra("keySelSrvs");
        assertEquals(2, legs.size());
        assertEquals("CHENNAI", legs.get(0).getSelectedService().getDestName());
        assertEquals(daysAhead(3), legs.get(0).getSelectedService().getLongDepartDate());
        assertEquals("CHENNAI", legs.get(1).getSelectedService().getSourceCityName());
        assertEquals(daysAhead(4), legs.get(1).getSelectedService().getLongDepartDate());
    }
}
