/*
 * Drives MainActivity under Robolectric as a user would and checks what it shows and logs. Each
 * test builds a fresh activity with start(), taps list rows and buttons through choose() and
 * answer(), then reads TextViews, the activity it started, or the newest line under the
 * FirebaseAnalytics log tag. Every tap is followed by idling the main looper, so that work the tap
 * posted has run before anything is read. Location and permissions are set on the shadows before
 * start().
 */
package com.pelnora.tb_tester;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelnora.tb_tester.utils.LocationHelper;
import com.pelnora.tb_tester.utils.Prefutils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity start() {
        // setup() takes the activity through create, start, resume and visible; idling then runs
        // whatever those steps posted, so the first question is on screen when start() returns.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static void choose(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so position
        // must be a row the list has bound, or this line throws NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Chooses the given answer position for each question in turn and taps Next. */
    private static void answer(MainActivity activity, int... positions) {
        for (int position : positions) {
            choose(activity, R.id.answers_rv, position);
            // Each position is chosen before Next is tapped, so answer(activity, 0, 1, 0) answers
            // three questions in a row; idling after Next lets the following question's answers be
            // bound before the next choose().
            activity.nextButton.performClick();
            shadowOf(getMainLooper()).idle();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Location location(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // ShadowLog keeps every line of the test, so the newest one is the event just logged; with
        // nothing logged under the tag, get(-1) throws IndexOutOfBoundsException.
        return logs.get(logs.size() - 1).msg;
    }

    /** Picks a city in the picker that the activity opened. */
    static void pickCity(Activity activity, String city) {
        // Taking the next started intent also removes it from the shadow's queue; the result then
        // goes back to the activity as RESULT_OK with the city under CITY_KEY.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CitySelectorActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(CitySelectorActivity.CITY_KEY, city));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void answeringEveryQuestionShowsTheResultTheTableGives() {
        MainActivity activity = start();
        // Yes, No, Yes: codes "1", "0", "1"; tb_table.json gives "101" result 2.
        answer(activity, 0, 1, 0);
        assertEquals(app.getResources().getStringArray(R.array.results_hindi)[2], text(activity, R.id.result_tv));
    }

    @Test
    public void aKnownLocationSuggestsTheNearestHospital() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The fix is simulated before start() so it is already there when the activity is created.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location(28.625, 77.36));
        MainActivity activity = start();
        answer(activity, 1, 1, 1);
        assertEquals("डेमो छाती क्लिनिक नोएडा", text(activity, R.id.hospital_name_tv));
        // A hospital was found from the location, so no city picker was started for a result.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // Positions 1, 1, 1 are three No answers, logged as codes 000 with result 0 and the
        // suggested hospital.
        assertEquals("primary_answers answers=000 hospital_name=डेमो छाती क्लिनिक नोएडा result=0",
                lastLog("FirebaseAnalytics"));
    }

    @Test
    public void withoutALocationThePickedCitysDefaultHospitalIsSuggested() {
        MainActivity activity = start();
        answer(activity, 0, 0, 0);
        // No permissions are granted here, so after the last answer the city picker is started and
        // pickCity answers it; positions 0, 0, 0 log as 111 with result 2.
        pickCity(activity, "नोएडा");
        assertEquals("नमूना जिला अस्पताल नोएडा", text(activity, R.id.hospital_name_tv));
        assertEquals("सेक्टर 30, उदाहरण रोड, नोएडा", text(activity, R.id.hospital_address_tv));
        assertEquals("primary_answers answers=111 hospital_name=नमूना जिला अस्पताल नोएडा result=2",
                lastLog("FirebaseAnalytics"));
    }

    @Test
    public void submitLogsBothExtraAnswers() {
        MainActivity activity = start();
        answer(activity, 1, 0, 1);
        pickCity(activity, "दिल्ली");
        assertEquals("क्या आपको इनमें से कुछ है?", text(activity, R.id.question4_tv));
        // Taps on two rows of question4 keep both, logged as [0, 2], so that list takes more than
        // one choice.
        choose(activity, R.id.question4_rv, 0);
        choose(activity, R.id.question4_rv, 2);
        choose(activity, R.id.question5_rv, 4);
        activity.submitButton.performClick();
        assertEquals("extra_answers answers4=[0, 2] answers5=[4]", lastLog("FirebaseAnalytics"));
    }

    @Test
    public void switchingToEnglishRestartsTheQuestionsInEnglish() {
        MainActivity activity = start();
        answer(activity, 0);
        // The language button stores en in Prefutils and shows the first question again in
        // English, so three more answers are needed before a result.
        activity.languageButton.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("en", Prefutils.getInstance().getLanguage());
        assertEquals("Have you had a cough for more than two weeks?", text(activity, R.id.question_tv));
        answer(activity, 1, 1, 0);
        assertEquals("Some of your answers may be signs of TB. See a doctor if they last.", text(activity, R.id.result_tv));
        pickCity(activity, "Delhi");
        assertEquals("Sample Chest Hospital", text(activity, R.id.hospital_name_tv));
        assertEquals("Do you have any of these?", text(activity, R.id.question4_tv));
    }

    @Test
    public void theHospitalsButtonOpensTheHospitalList() {
        MainActivity activity = start();
        activity.hospitalsButton.performClick();
        assertEquals(HospitalsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // Rules the jobs rest on.

    @Test
    public void nextWithNothingChosenShowsAMessageAndStays() {
        MainActivity activity = start();
        String first = text(activity, R.id.question_tv);
        activity.nextButton.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(app.getString(R.string.choose_answer), ShadowToast.getTextOfLatestToast());
        assertEquals(first, text(activity, R.id.question_tv));
    }

    @Test
    public void theOptionAtPosition4ExcludesTheOthers() {
        MainActivity activity = start();
        answer(activity, 0, 0, 0);
        // Trace: in question4, rows 1 and 3 are chosen, then row 4 clears them, leaving [4]; in
        // question5, row 4 is chosen, row 2 clears it, row 0 is added, and a second tap on row 2
        // removes it, leaving [0].
        choose(activity, R.id.question4_rv, 1);
        choose(activity, R.id.question4_rv, 3);
        choose(activity, R.id.question4_rv, 4);
        choose(activity, R.id.question5_rv, 4);
        choose(activity, R.id.question5_rv, 2);
        choose(activity, R.id.question5_rv, 0);
        choose(activity, R.id.question5_rv, 2);
        activity.submitButton.performClick();
        assertEquals("extra_answers answers4=[4] answers5=[0]", lastLog("FirebaseAnalytics"));
    }

    @Test
    public void locationHelperFindsTheNearestInRangeAndTheDefaultOfACity() {
        // getNearestHospital gives the closest hospital in range and getDefaultHospital the city's
        // hospital whose getDefault() is true; both are static and are called here without any
        // activity.
        assertEquals("नमूना छाती अस्पताल", LocationHelper.getNearestHospital(location(28.63, 77.22)).getHospitalName());
        // London is farther than 2,000 km from every hospital.
        assertNull(LocationHelper.getNearestHospital(location(51.5, -0.12)));
        assertEquals("नमूना छाती अस्पताल", LocationHelper.getDefaultHospital("दिल्ली").getHospitalName());
        assertTrue(LocationHelper.getDefaultHospital("नोएडा").getDefault());
    }
}
