/*
 * Connects a hospital row's views to its holder: the name and address TextViews and the directions
 * and call FloatingActionButtons, each found by id and typed. unbind clears all four fields so the
 * holder stops referring to the row's views.
 */
package com.pelnora.tb_tester.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnora.tb_tester.R;

public class HospitalAdapter$HospitalViewHolder_ViewBinding implements Unbinder {
  private HospitalAdapter.HospitalViewHolder target;

  @UiThread
  public HospitalAdapter$HospitalViewHolder_ViewBinding(HospitalAdapter.HospitalViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // field name goes into the message.
    target.hospitalName = Utils.findRequiredViewAsType(source, R.id.hospital_item_name, "field 'hospitalName'", TextView.class);
    target.hospitalAddress = Utils.findRequiredViewAsType(source, R.id.hospital_item_address, "field 'hospitalAddress'", TextView.class);
    target.directions = Utils.findRequiredViewAsType(source, R.id.directions, "field 'directions'", FloatingActionButton.class);
    target.callHospital = Utils.findRequiredViewAsType(source, R.id.call_hospital, "field 'callHospital'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HospitalAdapter.HospitalViewHolder target = this.target;
    // A repeat unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hospitalName = null;
    target.hospitalAddress = null;
    target.directions = null;
    target.callHospital = null;
  }
}
