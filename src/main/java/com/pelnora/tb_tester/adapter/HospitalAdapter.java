/*
 * Shows the hospitals of one area, each with a name, an address, a directions button and a call
 * button, and narrows the list by search text. The constructor runs filter with an empty query,
 * which cuts the base list down to hospitals whose city contains the area. Later searches work
 * within that reduced base. The row buttons pass the bound hospital, or its coordinates, to the
 * ClickListener.
 */
package com.pelnora.tb_tester.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnora.tb_tester.R;
import com.pelnora.tb_tester.model.Hospital;

import java.util.ArrayList;
import java.util.List;

public class HospitalAdapter extends RecyclerView.Adapter<HospitalAdapter.HospitalViewHolder> {

    /**
     * The base list that filter searches; after the constructor it holds only hospitals in the
     * area.
     */
    private List<Hospital> hospitals;
    /**
     * The list the rows show; getItemCount and onBindViewHolder both read it, so it is replaced
     * before notifyDataSetChanged runs.
     */
    private List<Hospital> filteredHospitals;
    private Context context;
    private ClickListener clickListener;
    private String area;

    public HospitalAdapter(Context context, List<Hospital> hospitals, ClickListener clickListener, String area) {
        this.context = context;
        this.hospitals = hospitals;
        this.filteredHospitals = hospitals;
        this.clickListener = clickListener;
        this.area = area;
        filter("");
    }

    @NonNull
    @Override
    public HospitalViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.hospitals_list_item, viewGroup, false);
        return new HospitalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HospitalViewHolder hospitalViewHolder, int i) {
        Hospital currentHospital = filteredHospitals.get(i);
        hospitalViewHolder.hospitalName.setText(currentHospital.getHospitalName());
        hospitalViewHolder.hospitalAddress.setText(currentHospital.getHospitalAddress());
        // The call button is hidden when there are no numbers, and it is set visible otherwise
        // because a recycled row may still be GONE.
        if (currentHospital.getPhoneNumbers()==null || currentHospital.getPhoneNumbers().size() == 0)
            hospitalViewHolder.callHospital.setVisibility(View.GONE);
        else
            hospitalViewHolder.callHospital.setVisibility(View.VISIBLE);
        // Listeners are set again on each bind, so a recycled row's buttons act on the hospital
        // now shown.
        hospitalViewHolder.directions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onDirectionsClicked(currentHospital.getLat(), currentHospital.getLng());
            }
        });
        hospitalViewHolder.callHospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onCallClicked(currentHospital);
            }
        });
    }

    @Override
    public int getItemCount() {
        return filteredHospitals.size();
    }

    class HospitalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.hospital_item_name)
        TextView hospitalName;
        @BindView(R.id.hospital_item_address)
        TextView hospitalAddress;
        @BindView(R.id.directions)
        FloatingActionButton directions;
        @BindView(R.id.call_hospital)
        FloatingActionButton callHospital;

        HospitalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void filter(String text) {
        if (text==null || text.equals(""))
        {
            // Empty query narrows the base list to hospitals in the selected area
            filteredHospitals = new ArrayList<>();
            for (Hospital hospital: hospitals){
                // The area test ignores case, e.g. area "north" keeps a city named "Northside".
                if (hospital.getCity().toLowerCase().contains(area.toLowerCase()))
                    filteredHospitals.add(hospital);
            }
            // Assigning the result back to hospitals makes the area limit last, so later searches
            // start from this narrowed list.
            hospitals = filteredHospitals;
        }
        else
        {
            filteredHospitals = new ArrayList<>();
            for (Hospital hospital: hospitals){
                // The text match is case-sensitive. A hospital matches on its name alone, or on
                // its address only when its city also contains the area.
                if (hospital.getHospitalName().contains(text) || (hospital.getHospitalAddress().contains(text)  && hospital.getCity().toLowerCase().contains(area.toLowerCase())) )
                    filteredHospitals.add(hospital);
            }
        }
        notifyDataSetChanged();
    }

    public interface ClickListener {
        void onCallClicked(Hospital hospital);

        void onDirectionsClicked(double lat, double lng);
    }
}
