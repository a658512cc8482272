/*
 * Fills CitySelectorActivity's areaRV field with the RecyclerView whose id is areas_list, and
 * clears it again on unbind. The one-argument constructor searches the activity's decor view, so
 * it has to run after setContentView. If the view is absent, findRequiredViewAsType throws.
 */
package com.pelnora.tb_tester;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CitySelectorActivity_ViewBinding implements Unbinder {
  private CitySelectorActivity target;

  @UiThread
  public CitySelectorActivity_ViewBinding(CitySelectorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelectorActivity_ViewBinding(CitySelectorActivity target, View source) {
    this.target = target;

    target.areaRV = Utils.findRequiredViewAsType(source, R.id.areas_list, "field 'areaRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectorActivity target = this.target;
    // A second unbind fails with an exception instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.areaRV = null;
  }
}
