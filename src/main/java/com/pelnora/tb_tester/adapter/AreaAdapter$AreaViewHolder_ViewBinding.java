/*
 * Finds the area_name TextView in an area row and assigns it to the holder's areaName field;
 * unbind later sets that field back to null.
 */
package com.pelnora.tb_tester.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnora.tb_tester.R;

public class AreaAdapter$AreaViewHolder_ViewBinding implements Unbinder {
  private AreaAdapter.AreaViewHolder target;

  @UiThread
  public AreaAdapter$AreaViewHolder_ViewBinding(AreaAdapter.AreaViewHolder target, View source) {
    this.target = target;

    target.areaName = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'areaName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaAdapter.AreaViewHolder target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.areaName = null;
  }
}
