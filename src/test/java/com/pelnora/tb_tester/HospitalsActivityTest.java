/*
 * Checks the hospital list screen against the asset data loaded at start. The list opens a city
 * picker whose answer, given through MainActivityTest.pickCity, fixes the city shown. The tests
 * cover city filtering, search, rotation, directions and the call dialog. The last two tests check
 * the loading and filter rules directly: saved data takes precedence over the assets, an unknown
 * results key gives -1, and the adapter narrows by area before matching text.
 */
package com.pelnora.tb_tester;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelnora.tb_tester.adapter.HospitalAdapter;
import com.pelnora.tb_tester.utils.JsonHelper;
import com.pelnora.tb_tester.utils.Prefutils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HospitalsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the hospital list and answers its city picker with the given city. */
    private static HospitalsActivity open(String city) {
        HospitalsActivity activity = Robolectric.buildActivity(HospitalsActivity.class).setup().get();
        MainActivityTest.pickCity(activity, city);
        return activity;
    }

    /**
     * The row at this adapter position; rows exist only once the list has been laid out.
     */
    private static View row(HospitalsActivity activity, int position) {
        return activity.hospitalsList.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(HospitalsActivity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.hospital_item_name)).getText().toString();
    }

    @Test
    public void theStartLoadsTheHindiDataFromTheAssets() {
        // Five hospitals across both cities: three in Delhi and two in Noida, as the later tests
        // show.
        assertEquals(5, JsonHelper.getInstance().getHospitalList().size());
        assertEquals("नमूना छाती अस्पताल", JsonHelper.getInstance().getHospitalList().get(0).getHospitalName());
        assertEquals("क्या आपको इनमें से कुछ है?", JsonHelper.getInstance().getQuestion4().getText());
        assertEquals("इनमें से कोई नहीं", JsonHelper.getInstance().getQuestion5().getAnswers().get(4).getText());
        // A key that the assets' results table holds, read through getTbStatus.
        assertEquals(2, JsonHelper.getInstance().getTbStatus("110"));
    }

    @Test
    public void thePickedCitysHospitalsAreListed() {
        HospitalsActivity activity = open("नोएडा");
        // Only the picked city's hospitals are listed, in data order.
        assertEquals(2, activity.hospitalsList.getAdapter().getItemCount());
        assertEquals("नमूना जिला अस्पताल नोएडा", name(activity, 0));
        assertEquals("सेक्टर 30, उदाहरण रोड, नोएडा",
                ((TextView) row(activity, 0).findViewById(R.id.hospital_item_address)).getText().toString());
        assertEquals("डेमो छाती क्लिनिक नोएडा", name(activity, 1));
    }

    @Test
    public void backingOutOfThePickerClosesTheList() {
        HospitalsActivity activity = Robolectric.buildActivity(HospitalsActivity.class).setup().get();
        // Answers the picker the list started with RESULT_CANCELED and no data; without a city the
        // list closes.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchNarrowsTheList() {
        HospitalsActivity activity = open("दिल्ली");
        assertEquals(3, activity.hospitalsList.getAdapter().getItemCount());
        // The padded query still finds the row, so spaces around the search text do not prevent a
        // match; idling lets the filter apply before the count is read.
        activity.searchView.setQuery(" साकेत ", false);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, activity.hospitalsList.getAdapter().getItemCount());
        assertEquals("डेमो टीबी क्लिनिक", name(activity, 0));
    }

    @Test
    public void rotationKeepsTheCityAndTheSearch() {
        ActivityController<HospitalsActivity> controller = Robolectric.buildActivity(HospitalsActivity.class).setup();
        MainActivityTest.pickCity(controller.get(), "दिल्ली");
        controller.get().searchView.setQuery("साकेत", false);
        HospitalsActivity activity = controller.recreate().get();
        shadowOf(getMainLooper()).idle();
        // No new picker after recreate, so the city survives the restart, and the search still
        // narrows the list to one row.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(1, activity.hospitalsList.getAdapter().getItemCount());
        assertEquals("डेमो टीबी क्लिनिक", name(activity, 0));
    }

    @Test
    public void directionsOpenTheMapAtTheHospital() {
        HospitalsActivity activity = open("दिल्ली");
        row(activity, 1).findViewById(R.id.directions).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The map intent's data ends with the second Delhi row's coordinates as the destination.
        assertTrue(map.getDataString(), map.getDataString().endsWith("daddr=28.5245,77.2066"));
    }

    @Test
    public void callOpensTheDialerWithTheCheckedNumber() {
        HospitalsActivity activity = open("दिल्ली");
        // The third Delhi hospital has no numbers, so it has no call button.
        assertEquals(View.GONE, row(activity, 2).findViewById(R.id.call_hospital).getVisibility());
        row(activity, 0).findViewById(R.id.call_hospital).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // One list entry per phone number of the first Delhi hospital; checking entry 1 and
        // pressing the positive button dials that number and closes the dialog.
        assertEquals(2, dialog.getListView().getCount());
        dialog.getListView().setItemChecked(1, true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:011-0000-0002", dial.getDataString());
        assertTrue(!dialog.isShowing());
    }

    // Rules the jobs rest on.

    @Test
    public void filterNarrowsToTheAreaThenMatchesNameOrAddress() {
        Prefutils.getInstance().setLanguage("en");
        JsonHelper.getInstance().loadHospitals(app);
        // The area is given as "delhi" in lower case and still matches the three Delhi hospitals;
        // the null argument is the adapter's third parameter, left unset here.
        HospitalAdapter adapter = new HospitalAdapter(app, JsonHelper.getInstance().getHospitalList(), null, "delhi");
        assertEquals(3, adapter.getItemCount());
        adapter.filter("Demo");
        assertEquals(1, adapter.getItemCount());
        adapter.filter("Rohini");
        assertEquals(1, adapter.getItemCount());
        // "Sector" appears only in a Noida address, so with the area already fixed to Delhi
        // nothing matches.
        adapter.filter("Sector");
        assertEquals(0, adapter.getItemCount());
        // An empty query restores the full list for the area.
        adapter.filter("");
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void savedDataWinsOverTheAssetsAndAnUnknownKeyGivesMinusOne() {
        // Values saved in Prefutils take precedence over the assets when loadTbData and
        // loadHospitals run again.
        Prefutils.getInstance().saveResults("{\"000\": 1}");
        Prefutils.getInstance().saveHospitalsDataHI("[{\"Name of Hospital\": \"H\", \"Address\": \"A\", \"Lat\": 1, "
                + "\"lng\": 2, \"Opening time\": \"T\", \"City\": \"दिल्ली\"}]");
        JsonHelper.getInstance().loadTbData(app);
        JsonHelper.getInstance().loadHospitals(app);
        assertEquals(1, JsonHelper.getInstance().getTbStatus("000"));
        // A key missing from the results table gives -1 rather than throwing.
        assertEquals(-1, JsonHelper.getInstance().getTbStatus("001"));
        assertEquals("H", JsonHelper.getInstance().getHospitalList().get(0).getHospitalName());
        assertTrue(JsonHelper.getInstance().getHospitalList().get(0).getPhoneNumbers().isEmpty());
    }
}
