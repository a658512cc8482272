/*
 * Shows the city names as a two-column grid, in English or Hindi according to the stored language,
 * and hands the tapped name back to the screen that started it. The name comes back as a result
 * extra under CITY_KEY, so callers must start this screen with startActivityForResult and read
 * that key.
 */
package com.pelnora.tb_tester;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnora.tb_tester.adapter.AreaAdapter;
import com.pelnora.tb_tester.utils.Constants;
import com.pelnora.tb_tester.utils.Prefutils;

import java.util.Arrays;
import java.util.List;

public class CitySelectorActivity extends AppCompatActivity {

    private List<String> areaListEn = Arrays.asList("Delhi", "Noida");
    private List<String> areaListHi = Arrays.asList("दिल्ली", "नोएडा");
    public static final int CITY_PICKER = 101;

    @BindView(R.id.areas_list)
    RecyclerView areaRV;

    public static final String CITY_KEY = "area";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_selector);
        ButterKnife.bind(this);

        List<String> listOfCities;

        // Any stored language other than the English constant picks the Hindi names, and the
        // string returned later is the one displayed, so callers get the city in that language.
        listOfCities = Prefutils.getInstance().getLanguage().equals(Constants.ENGLISH) ? areaListEn : areaListHi;

        areaRV.setAdapter(new AreaAdapter(listOfCities, new AreaAdapter.CitySelectListener() {

            @Override
            public void onCitySelected(String city) {

                Intent intent = new Intent();
                intent.putExtra(CITY_KEY, city);
                // finish() right after setResult delivers the city to the caller's
                // onActivityResult and closes the grid.
                setResult(RESULT_OK, intent);
                finish();
            }
        }));
        areaRV.setLayoutManager(new GridLayoutManager(this, 2));
        areaRV.setHasFixedSize(true);

    }
}
