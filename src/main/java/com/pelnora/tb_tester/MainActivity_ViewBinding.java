/*
 * Fills MainActivity's bound fields with views found by id under a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root, so the
 * activity's content must already be set. Every lookup is required: a missing id or a view of the
 * wrong type throws and names the field involved.
 */
package com.pelnora.tb_tester;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // The target is kept so that unbind knows which activity's fields to clear.
    this.target = target;

    // Every view is required, so binding must follow setContentView(R.layout.activity_main).
    target.languageButton = Utils.findRequiredViewAsType(source, R.id.language_button, "field 'languageButton'", Button.class);
    target.hospitalsButton = Utils.findRequiredViewAsType(source, R.id.hospitals_button, "field 'hospitalsButton'", Button.class);
    // Both layout containers are bound as plain View with no cast, because the activity only
    // toggles their visibility.
    target.questionnaireLayout = Utils.findRequiredView(source, R.id.questionnaire_layout, "field 'questionnaireLayout'");
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", Button.class);
    target.resultLayout = Utils.findRequiredView(source, R.id.result_layout, "field 'resultLayout'");
    target.resultTV = Utils.findRequiredViewAsType(source, R.id.result_tv, "field 'resultTV'", TextView.class);
    target.hospitalNameTV = Utils.findRequiredViewAsType(source, R.id.hospital_name_tv, "field 'hospitalNameTV'", TextView.class);
    target.hospitalAddressTV = Utils.findRequiredViewAsType(source, R.id.hospital_address_tv, "field 'hospitalAddressTV'", TextView.class);
    target.question4TV = Utils.findRequiredViewAsType(source, R.id.question4_tv, "field 'question4TV'", TextView.class);
    target.question4RV = Utils.findRequiredViewAsType(source, R.id.question4_rv, "field 'question4RV'", RecyclerView.class);
    target.question5TV = Utils.findRequiredViewAsType(source, R.id.question5_tv, "field 'question5TV'", TextView.class);
    target.question5RV = Utils.findRequiredViewAsType(source, R.id.question5_rv, "field 'question5RV'", RecyclerView.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'submitButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed because the field is cleared before the view fields are nulled.
    MainActivity target = this.target;
    // Unbinding twice fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity holds no view references, so any later use of these fields fails
    // with a null rather than touching old views.
    target.languageButton = null;
    target.hospitalsButton = null;
    target.questionnaireLayout = null;
    target.nextButton = null;
    target.resultLayout = null;
    target.resultTV = null;
    target.hospitalNameTV = null;
    target.hospitalAddressTV = null;
    target.question4TV = null;
    target.question4RV = null;
    target.question5TV = null;
    target.question5RV = null;
    target.submitButton = null;
  }
}
