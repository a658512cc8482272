/*
 * Checks that the city picker lists its cities in the stored language and returns the tapped one.
 * A fresh picker is built for each language, and the click result is read from the finishing
 * activity's result code and intent.
 */
package com.pelnora.tb_tester;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelnora.tb_tester.utils.Constants;
import com.pelnora.tb_tester.utils.Prefutils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CitySelectorActivityTest {

    /**
     * Builds and starts a new picker, then runs the main looper's pending work so that the list
     * rows exist before the test reads them.
     */
    private static RecyclerView cities() {
        Activity activity = Robolectric.buildActivity(CitySelectorActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity.findViewById(R.id.areas_list);
    }

    /**
     * Reads the area name of the row at a given position; the row must already be laid out.
     */
    private static String city(RecyclerView cities, int position) {
        return ((TextView) cities.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.area_name)).getText().toString();
    }

    @Test
    public void listsTheCitiesInTheCurrentLanguageAndReturnsTheTappedOne() {
        // The start language is Hindi, so the first picker shows the Hindi names.
        RecyclerView hindi = cities();
        assertEquals(2, hindi.getAdapter().getItemCount());
        assertEquals("दिल्ली", city(hindi, 0));
        assertEquals("नोएडा", city(hindi, 1));

        // The language only takes effect in a picker created afterwards, so a new one is built for
        // the English check.
        Prefutils.getInstance().setLanguage(Constants.ENGLISH);
        RecyclerView english = cities();
        assertEquals("Delhi", city(english, 0));
        // Tapping row 1 must finish the picker with RESULT_OK and that row's name in CITY_KEY,
        // here "Noida" because English is now on.
        english.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The list's context is the picker activity itself, so its finishing state and result can
        // be read from it.
        Activity picker = (Activity) english.getContext();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("Noida", shadowOf(picker).getResultIntent().getStringExtra(CitySelectorActivity.CITY_KEY));
    }
}
