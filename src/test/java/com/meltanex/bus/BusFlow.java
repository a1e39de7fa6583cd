package com.meltanex.bus;

import static com.meltanex.UiWait.dialogText;
import static com.meltanex.UiWait.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meltanex.R;
import com.meltanex.bus.models.BoardingDropPoint;
import com.meltanex.bus.models.ParcelBoardingDropPoint;
import com.meltanex.bus.models.ParcelSelecetedService;
import com.meltanex.bus.models.Passenger;
import com.meltanex.bus.models.SelecetedService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/** Helpers of the bus-screen tests: trip legs, the stand-in server's answers, dialogs and lists. */
final class BusFlow {

    static final String[] BENGALURU = {"1", "BLR", "BENGALURU"}, CHENNAI = {"2", "MAS", "CHENNAI"},
            MYSURU = {"4", "MYS", "MYSURU"}, MUMBAI = {"6", "BOM", "MUMBAI"}, PUNE = {"7", "PNQ", "PUNE"};

    private BusFlow() {
    }

    /** The stand-in server, and the image loader that the summary screen expects a screen before it to start. */
    static void setUp() throws Exception {
        standin.StandInServer.ensureRunning();
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
    }

    /** Midnight, some days from today. */
    static long daysAhead(int days) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    /** A leg as the search screen makes it: the cities and the date. */
    static SelecetedService leg(String[] from, String[] to, int daysAhead) {
        SelecetedService leg = new SelecetedService();
        leg.setLongDepartDate(daysAhead(daysAhead));
        leg.setSourceCityId(from[0]);
        leg.setSourceCityCode(from[1]);
        leg.setSourceCityName(from[2]);
        leg.setDestCityId(to[0]);
        leg.setDestCityCode(to[1]);
        leg.setDestCityName(to[2]);
        return leg;
    }

    static ArrayList<ParcelSelecetedService> legs(SelecetedService... legs) {
        ArrayList<ParcelSelecetedService> list = new ArrayList<ParcelSelecetedService>();
        for (SelecetedService leg : legs) {
            list.add(new ParcelSelecetedService(leg));
        }
        return list;
    }

    static Intent intent(Class<? extends Activity> screen, ArrayList<ParcelSelecetedService> legs, int index) {
        Bundle b = new Bundle();
        b.putParcelableArrayList("keySelSrvs", legs);
        b.putInt("keyIndex", index);
        b.putString("LastSearch", "");
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(b);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen started last (Robolectric hands the latest start out first). */
    static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static ShadowActivity.IntentForResult startedForResult(Activity a) {
        return shadowOf(a).getNextStartedActivityForResult();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String rowText(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void clickRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Searches leg "index" on the results screen and taps the bus leaving at "departs" (as shown,
     * e.g. "06:30 AM"); returns the legs that the results screen hands on to seat selection.
     */
    static ArrayList<ParcelSelecetedService> pick(ArrayList<ParcelSelecetedService> legs, int index, String departs)
            throws Exception {
        final BusGetSearchScreen results = start(BusGetSearchScreen.class, intent(BusGetSearchScreen.class, legs, index));
        final ListView list = results.findViewById(R.id.xList);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (departs.equals(rowText(list, i, R.id.xTvDepartTime))) {
                clickRow(list, i);
                return started(results).getParcelableArrayListExtra("keySelSrvs");
            }
        }
        throw new AssertionError("no bus leaving at " + departs);
    }

    /** Seats and points on a picked leg, as seat selection and the boarding screen set them. */
    static void seatsAndPoints(SelecetedService leg, String... seats) {
        leg.setSelectedSeat(new ArrayList<String>(Arrays.asList(seats)));
        leg.setBoardingPoint(new ParcelBoardingDropPoint(new BoardingDropPoint("1", "P1", "Main Stand", "06:30 AM", "BOARDING POINT")));
        leg.setDropOffPoint(new ParcelBoardingDropPoint(new BoardingDropPoint("", "P2", "City Stop", "10:00 AM", "DROPOFF POINT")));
    }

    /** The extras the passenger screen gives the summary screen: one adult per seat, the first the main one. */
    static Intent summary(ArrayList<ParcelSelecetedService> legs) {
        ArrayList<Passenger> passengers = new ArrayList<Passenger>();
        for (int i = 0; i < legs.get(0).getSelectedService().getSelectedSeat().size(); i++) {
            Passenger p = new Passenger();
            p.setPassengerName("Traveller " + i);
            p.setPassengerAge(30 + i);
            p.setPassengerGender("M");
            p.setPassengerMain(i == 0 ? "Y" : "N");
            passengers.add(p);
        }
        Intent intent = intent(FinalBusScreen.class, legs, 0);
        intent.putParcelableArrayListExtra("keyPassengerInfo", passengers);
        for (String key : new String[]{"keyIdProofId", "keySelectedIdProof", "keyIdProofNum", "keyAddress", "keyCity", "keyPhone"}) {
            intent.putExtra(key, "");
        }
        intent.putExtra("keyEmail", "asha.rao@example.com");
        intent.putExtra("keyMobile", "9845012345");
        return intent;
    }

    /** Starts the summary screen and waits until its seats are blocked (Done shows) or a dialog does. */
    static FinalBusScreen blocked(Intent summary) throws Exception {
        final FinalBusScreen screen = start(FinalBusScreen.class, summary);
        until(() -> screen.findViewById(R.id.xTvDone).getVisibility() == View.VISIBLE || !dialogText().isEmpty());
        return screen;
    }
}
