/*
 * Fills HospitalsActivity's hospitalsList and searchView fields from the views with ids
 * hospitals_list and search_view, and sets both back to null on unbind. The single-argument
 * constructor looks them up in the activity's decor view, so binding must follow setContentView,
 * as HospitalsActivity.onCreate does. A view missing from the layout makes the lookup throw, and a
 * second unbind throws IllegalStateException.
 */
package com.pelnora.tb_tester;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HospitalsActivity_ViewBinding implements Unbinder {
  private HospitalsActivity target;

  @UiThread
  public HospitalsActivity_ViewBinding(HospitalsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospitalsActivity_ViewBinding(HospitalsActivity target, View source) {
    this.target = target;

    target.hospitalsList = Utils.findRequiredViewAsType(source, R.id.hospitals_list, "field 'hospitalsList'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HospitalsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hospitalsList = null;
    target.searchView = null;
  }
}
