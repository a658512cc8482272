/*
 * Looks up the answer_option TextView in an answer row and stores it on the holder, then clears
 * that field on unbind so the holder no longer points at the row's view.
 */
package com.pelnora.tb_tester.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnora.tb_tester.R;

public class AnswersAdapter$AnswersViewHolder_ViewBinding implements Unbinder {
  private AnswersAdapter.AnswersViewHolder target;

  @UiThread
  public AnswersAdapter$AnswersViewHolder_ViewBinding(AnswersAdapter.AnswersViewHolder target, View source) {
    this.target = target;

    target.answerOptionTV = Utils.findRequiredViewAsType(source, R.id.answer_option, "field 'answerOptionTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswersAdapter.AnswersViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answerOptionTV = null;
  }
}
