/*
 * Checks how the app's start refreshes its data from the server: what each of the seven paths
 * returns is saved in Prefutils, the next start loads it, and a failed or 404 call leaves the
 * stored value alone. A MockWebServer is bound to the host and port of the app's base_url, and a
 * dispatcher serves whatever a test puts in the answers map. Because the refresh runs in the
 * background, each test polls with await, either for the saved values or for the number of
 * "DataRefresh" log lines, which the tests count as one per failed call.
 */
package com.pelnora.tb_tester;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.widget.TextView;

import com.pelnora.tb_tester.utils.JsonHelper;
import com.pelnora.tb_tester.utils.Prefutils;

import java.net.InetAddress;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * A server at the base URL resource (this machine) answers 404 on every path until a test puts
 * answers for it.
 */
@RunWith(RobolectricTestRunner.class)
public class DataRefreshTest {

    /**
     * Concurrent because the dispatcher reads it on the server's thread while the test writes to
     * it.
     */
    private final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    private final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        Uri baseUrl = Uri.parse(app.getString(R.string.base_url));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse answer = answers.get(request.getPath());
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        // Binding to the base URL's own host and port means the app's unchanged requests reach
        // this server.
        server.start(InetAddress.getByName(baseUrl.getHost()), baseUrl.getPort());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private void answer(String path, String body) {
        answers.put(path, new MockResponse().setBody(body));
    }

    /**
     * Polls up to 500 times with 20 ms sleeps, about ten seconds, then fails with "timed out" if
     * the condition is still false.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++)
            Thread.sleep(20);
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Builds a questions body with one question per text, each with id "1" and a single answer of
     * code "1", so a full set of answers always gives the key "1".
     */
    private static String questions(String... texts) {
        StringJoiner json = new StringJoiner(", ", "{\"questions\": [", "]}");
        for (String text : texts)
            json.add("{\"id\": \"1\", \"text\": \"" + text + "\", \"answers\": [{\"code\": \"1\", \"text\": \"Y\"}]}");
        return json.toString();
    }

    /**
     * One hospital with no phone numbers field.
     */
    private static String hospitals(String name) {
        return "[{\"Name of Hospital\": \"" + name + "\", \"Address\": \"A\", \"Lat\": 1, \"lng\": 2, "
                + "\"Opening time\": \"T\", \"City\": \"C\"}]";
    }

    @Test
    public void whatTheServerSendsIsSavedAndUsedByTheNextLoad() throws Exception {
        // Seven paths in all: main questions, hospitals and extra questions in both languages,
        // plus the shared results table.
        answer("/questions/en/", questions("Server question?"));
        answer("/questions/hi/", questions("सर्वर प्रश्न?"));
        answer("/hospitals/en/", hospitals("Server Hospital"));
        answer("/hospitals/hi/", hospitals("सर्वर अस्पताल"));
        answer("/extra/questions/en/", questions("Q4", "Q5"));
        answer("/extra/questions/hi/", questions("प्र4", "प्र5"));
        // Maps the key "1", produced by the one-answer questions above, to status 2.
        answer("/results/", "{\"1\": 2}");
        app.onCreate();  // the next start, now that the server answers
        Prefutils prefs = Prefutils.getInstance();
        // The refresh has finished only when all seven values are stored, because each call saves
        // independently.
        await(() -> prefs.getPrimaryQuestionsEN() != null && prefs.getPrimaryQuestionsHI() != null
                && prefs.getHospitalsEN() != null && prefs.getHospitalsHI() != null
                && prefs.getExtraQuestionsEN() != null && prefs.getExtraQuestionsHI() != null
                && prefs.getResults() != null);
        assertEquals(hospitals("Server Hospital"), prefs.getHospitalsEN());

        app.onCreate();  // the start after that loads what was saved
        // Hindi values are expected because the start language is Hindi; extra question 5 is the
        // second entry of the extra questions body.
        assertEquals("सर्वर अस्पताल", JsonHelper.getInstance().getHospitalList().get(0).getHospitalName());
        assertEquals("प्र5", JsonHelper.getInstance().getQuestion5().getText());
        assertEquals(2, JsonHelper.getInstance().getTbStatus("1"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // The activity's first question comes from the saved server data, not from the assets.
        assertEquals("सर्वर प्रश्न?", ((TextView) activity.findViewById(R.id.question_tv)).getText().toString());
    }

    private static int refreshLogs() {
        return ShadowLog.getLogsForTag("DataRefresh").size();
    }

    @Test
    public void aFailedOr404AnswerKeepsWhatWasStored() throws Exception {
        // Each of the seven calls of the app's own start failed, refused or with a 404.
        await(() -> refreshLogs() >= 7);
        // With every call failed, nothing was stored, so the results stay null.
        assertNull(Prefutils.getInstance().getResults());

        Prefutils prefs = Prefutils.getInstance();
        prefs.saveResults("{\"1\": 0}");
        prefs.saveHospitalsDataHI(hospitals("Stored"));
        // Only the Hindi questions path answers; the other six calls still get 404s.
        answer("/questions/hi/", questions("सर्वर प्रश्न?"));
        int logs = refreshLogs();
        app.onCreate();
        // Six new failure logs, seven calls minus the one answered, plus the saved Hindi
        // questions, mark the end of this refresh.
        await(() -> refreshLogs() == logs + 6 && prefs.getPrimaryQuestionsHI() != null);
        // The 404 on results and hospitals kept the values stored before the start.
        assertEquals("{\"1\": 0}", prefs.getResults());
        assertEquals(hospitals("Stored"), prefs.getHospitalsHI());
        assertEquals(questions("सर्वर प्रश्न?"), prefs.getPrimaryQuestionsHI());

        // With the server gone, all seven calls are refused: 6 earlier failures plus 7 more gives
        // logs + 13.
        server.shutdown();
        app.onCreate();
        await(() -> refreshLogs() == logs + 13);
        // A refused call does not overwrite the stored questions either.
        assertEquals(questions("सर्वर प्रश्न?"), prefs.getPrimaryQuestionsHI());
        assertEquals(hospitals("Stored"), prefs.getHospitalsHI());
    }
}
