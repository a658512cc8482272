/*
 * Lists area names as plain text rows and reports the name of a tapped row to a
 * CitySelectListener. The adapter keeps the given list by reference and does no filtering, so a
 * row position maps straight to a list entry.
 */
package com.pelnora.tb_tester.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnora.tb_tester.R;

import java.util.List;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.AreaViewHolder> {

    private CitySelectListener citySelectListener;
    private List<String> areaList;

    public AreaAdapter(List<String> areaList, CitySelectListener citySelectListener) {
        this.areaList = areaList;
        this.citySelectListener = citySelectListener;
    }

    @NonNull
    @Override
    public AreaViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.area_list_item, viewGroup, false);
        return new AreaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AreaViewHolder areaViewHolder, int i) {
        areaViewHolder.areaName.setText(areaList.get(i));
    }

    @Override
    public int getItemCount() {
        return areaList.size();
    }

    class AreaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.area_name)
        TextView areaName;
        AreaViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // The whole row is clickable, and the holder itself handles the click.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's current position, so the name is read from
            // areaList when the row is clicked rather than when it is bound.
            citySelectListener.onCitySelected(areaList.get(getAdapterPosition()));
        }
    }
    public interface CitySelectListener{
        void onCitySelected(String city);
    }
}
