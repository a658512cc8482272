/*
 * Lists hospitals for a city the user picks first. A search box filters the list, and each
 * hospital offers map directions or a phone call. A fresh start opens CitySelectorActivity for a
 * result, and onActivityResult then builds and attaches the HospitalAdapter. The city is saved
 * with the instance state, so a recreated screen takes the same path again without asking the
 * user.
 */
package com.pelnora.tb_tester;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnora.tb_tester.adapter.HospitalAdapter;
import com.pelnora.tb_tester.model.Hospital;
import com.pelnora.tb_tester.utils.CallHelper;
import com.pelnora.tb_tester.utils.JsonHelper;

public class HospitalsActivity extends AppCompatActivity {

    @BindView(R.id.hospitals_list)
    RecyclerView hospitalsList;

    @BindView(R.id.search_view)
    SearchView searchView;

    private HospitalAdapter hospitalAdapter;
    /**
     * Index into the open dialog's phone list. It is reset to 0 for each dialog, so the first
     * number starts checked.
     */
    private int currentSelectionForCall = 0;
    /**
     * Stays null until a picker result arrives. onSaveInstanceState stores it even when null, and
     * a null saved value skips the rebuild in onCreate.
     */
    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // On a first start the city picker starts before this layout is even set. The adapter and
        // list are built only after a city comes back in onActivityResult.
        if (savedInstanceState == null) {
            Intent intent = new Intent(HospitalsActivity.this, CitySelectorActivity.class);

            startActivityForResult(intent, CitySelectorActivity.CITY_PICKER);
        }

        setContentView(R.layout.activity_hospitals);
        ButterKnife.bind(this);


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only hides the keyboard, because onQueryTextChange has already
                // filtered on each keystroke.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService
                        (INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(searchView
                        .getWindowToken(), 0);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Trimming makes "  a " filter the same as "a". While no city has come back the
                // adapter is null, so typing is ignored.
                newText = newText.trim();
                if (hospitalAdapter != null)
                    hospitalAdapter.filter(newText);
                return true;
            }
        });

        // After a recreation the saved city rebuilds its list, as a picker result would.
        String savedCity = savedInstanceState == null ? null : savedInstanceState.getString(CitySelectorActivity.CITY_KEY);
        // The request code and RESULT_OK are passed so that the same branch runs as for a real
        // picker result.
        if (savedCity != null)
            onActivityResult(CitySelectorActivity.CITY_PICKER, RESULT_OK, new Intent()
                    .putExtra(CitySelectorActivity.CITY_KEY, savedCity));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the picker's request code is handled here. Any other result, such as backing out of
        // the picker, finishes this screen because it has no city to show.
        if (requestCode == CitySelectorActivity.CITY_PICKER)
            if (resultCode == RESULT_OK) {

                // data is read only on RESULT_OK, and CitySelectorActivity always sets an intent
                // along with that result.
                city = data.getStringExtra(CitySelectorActivity.CITY_KEY);
                // Each accepted result builds a new adapter from JsonHelper's whole hospital list
                // and hands it the chosen city.
                hospitalAdapter = new HospitalAdapter(this,
                        JsonHelper.getInstance().getHospitalList(),
                        new HospitalAdapter.ClickListener() {
                            @Override
                            public void onDirectionsClicked(double lat, double lng) {
                                // The hospital's coordinates become the destination, latitude
                                // first, so 28.6 and 77.2 give daddr=28.6,77.2.
                                Intent intent = new Intent(
                                        android.content.Intent.ACTION_VIEW,
                                        Uri.parse("http://maps.google.com/maps?daddr=" + lat + "," + lng));
                                startActivity(intent);
                            }

                            @Override
                            public void onCallClicked(final Hospital hospital) {

                                currentSelectionForCall = 0;
                                // The single-choice dialog takes a String array, so the phone list
                                // is copied into one of the same size.
                                String[] items = new String[hospital.getPhoneNumbers().size()];
                                items = hospital.getPhoneNumbers().toArray(items);

                                if (items.length == 0) {
                                    new AlertDialog.Builder(HospitalsActivity.this)
                                            .setMessage("When no contact is available; IVR number will be called")
                                            .show();
                                } else {
                                    new AlertDialog.Builder(HospitalsActivity.this)
                                            .setSingleChoiceItems(items, currentSelectionForCall, null)
                                            .setTitle(getString(R.string.call_hospital))
                                            .setPositiveButton(R.string.ok_button_label, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    // The checked position is read when OK is pressed.
                                                    // Item 0 starts checked, so a user who taps nothing
                                                    // calls the first number.
                                                    currentSelectionForCall = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                                                    CallHelper.getInstance().call(
                                                            HospitalsActivity.this,
                                                            hospital.getPhoneNumbers().get(currentSelectionForCall));
                                                    dialog.dismiss();
                                                }
                                            })
                                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                }
                            }
                        }, city);

                hospitalsList.hasFixedSize();
                hospitalsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                hospitalsList.setAdapter(hospitalAdapter);

            } else finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The city is stored under the picker's own key, so onCreate reads it back exactly as it
        // would read a picker result.
        outState.putString(CitySelectorActivity.CITY_KEY, city);
    }
}
