/*
 * Shows one question and its answers. The question arrives as a Parcelable in the fragment
 * arguments; its text fills a TextView and its answers fill a vertical RecyclerView with line
 * dividers. The hosting activity must implement OnAnswerSelectedListener, which onAttach checks.
 * The adapter reports answer clicks through onAnswerClick, and while the fragment is attached they
 * are passed on to the activity as the clicked position.
 */
package com.pelnora.tb_tester.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnora.tb_tester.R;
import com.pelnora.tb_tester.adapter.AnswersAdapter;
import com.pelnora.tb_tester.model.Question;
import com.pelnora.tb_tester.utils.DividerItemDecorator;

/**
 * Fragment class to show each single question details.
 */
public class QuestionFragment extends Fragment implements AnswersAdapter.AnswerClickListener {

    /**
     * Argument key under which callers must put the Question parcelable before the fragment's view
     * is created.
     */
    public static final String QUESTION_KEY = "question";

    @BindView(R.id.question_tv) TextView questionTV;
    @BindView(R.id.answers_rv) RecyclerView answersRV;

    /**
     * The hosting activity, set in onAttach and cleared in onDetach so no click is forwarded to a
     * detached host.
     */
    private OnAnswerSelectedListener mListener;

    /**
     * Receives the position of the chosen answer within the question's answer list.
     */
    public interface OnAnswerSelectedListener{
        void onAnswerSelected(int value);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_question, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments must be set and must hold a Question under QUESTION_KEY; otherwise
        // getArguments() or question is null and the calls below throw NullPointerException.
        Question question = getArguments().getParcelable(QUESTION_KEY);

        AnswersAdapter adapter = new AnswersAdapter(getContext(),
                question.getAnswers(),
                this,
                false);
        questionTV.setText(question.getText());
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false);
        // The drawable's intrinsic height sets how thick each divider is drawn.
        DividerItemDecorator itemDecorator = new DividerItemDecorator(ContextCompat.getDrawable(
                answersRV.getContext(), R.drawable.divider));
        answersRV.hasFixedSize();
        answersRV.setLayoutManager(layoutManager);
        answersRV.addItemDecoration(itemDecorator);
        answersRV.setAdapter(adapter);
    }

    /**
     * Silently drops the selection when no host is attached, for example after onDetach.
     */
    public void onAnswerSelected(int value){
        if(mListener != null){
            mListener.onAnswerSelected(value);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host cannot receive answers, rather than losing every
        // click later.
        if(context instanceof OnAnswerSelectedListener){
            mListener = (OnAnswerSelectedListener) context;
        } else{
            throw new RuntimeException(context.toString()
                    + " must implement OnAnswerSelectedListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * The adapter passes the clicked row position, e.g. 2 for the third answer, and it is
     * forwarded unchanged as the selected value.
     */
    @Override
    public void onAnswerClick(int position) {
        onAnswerSelected(position);
    }
}
