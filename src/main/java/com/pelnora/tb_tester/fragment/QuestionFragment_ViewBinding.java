/*
 * Binds QuestionFragment's text view and answers list by id from the fragment's view, and on
 * unbind clears both fields and the kept target, so a second unbind throws.
 */
package com.pelnora.tb_tester.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnora.tb_tester.R;

public class QuestionFragment_ViewBinding implements Unbinder {
  private QuestionFragment target;

  @UiThread
  public QuestionFragment_ViewBinding(QuestionFragment target, View source) {
    this.target = target;

    // Both views are required in fragment_question; a missing one throws with the field name.
    target.questionTV = Utils.findRequiredViewAsType(source, R.id.question_tv, "field 'questionTV'", TextView.class);
    target.answersRV = Utils.findRequiredViewAsType(source, R.id.answers_rv, "field 'answersRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionFragment target = this.target;
    // Unbinding twice fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the duplicate-call check above trips on any later unbind.
    this.target = null;

    target.questionTV = null;
    target.answersRV = null;
  }
}
