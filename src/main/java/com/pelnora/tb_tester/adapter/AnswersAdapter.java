/*
 * Shows a list of answer options and tracks which ones the user has picked, in single-choice or
 * multi-choice mode. A row click updates the selection, passes the clicked position to the
 * listener and redraws every row. onBindViewHolder then colours each row from that selection
 * state, and getAnswer turns the state into a string.
 */
package com.pelnora.tb_tester.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnora.tb_tester.R;
import com.pelnora.tb_tester.model.Answer;

import java.util.ArrayList;
import java.util.List;

public class AnswersAdapter extends RecyclerView.Adapter<AnswersAdapter.AnswersViewHolder> {
    private Context context;
    private List<Answer> answerList;
    /**
     * Used only in multi-choice mode; holds the picked adapter positions as boxed Integers.
     */
    private ArrayList<Integer> selectedPositions;
    private AnswerClickListener answerClickListener;
    private Boolean multiCheck;
    /**
     * The single-choice pick; -1 means nothing is chosen yet, and it stays -1 in multi-choice
     * mode.
     */
    private int selectedPosition = -1;
    public AnswersAdapter(Context context, List<Answer> answers, AnswerClickListener answerClickListener, Boolean multiCheck) {
        this.context = context;
        this.answerList = answers;
        this.answerClickListener = answerClickListener;
        selectedPositions = new ArrayList<>();
        this.multiCheck = multiCheck;
    }

    @NonNull
    @Override
    public AnswersViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.answer_list_item, viewGroup, false);
        return new AnswersViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AnswersViewHolder answersViewHolder, int i) {
        answersViewHolder.answerOptionTV.setText(answerList.get(i).getText());
        Log.d("position", selectedPositions.toString());
        // contains boxes i to an Integer, so it matches stored positions by value; a selected row
        // gets the primary colour with white text.
        if (selectedPositions.contains(i)||selectedPosition==i) {
            answersViewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            answersViewHolder.answerOptionTV.setTextColor(Color.WHITE);
        } else {
            // Rows are recycled, so this branch must reset both the background and the text
            // colour, or a reused row would keep an old highlight.
            answersViewHolder.itemView.setBackground(null);
            answersViewHolder.answerOptionTV.setTextColor(Color.GRAY);
        }
    }

    @Override
    public int getItemCount() {
        return answerList.size();
    }

    public String getAnswer() {
        // Multi-choice returns the list text, e.g. picks 0 and 2 give "[0, 2]"; single-choice
        // returns the position, or "-1" if none.
        return multiCheck ? selectedPositions.toString() : String.valueOf(selectedPosition);
    }

    class AnswersViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.answer_option)
        TextView answerOptionTV;

        AnswersViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Integer clickedPosition = getAdapterPosition();
            if (multiCheck) {
                // Option at position 4 is exclusive: it clears every other selection and vice versa
                if(clickedPosition==4){
                    selectedPositions = new ArrayList<>();
                    selectedPositions.add(clickedPosition);
                }else {
                    // An earlier exclusive pick of 4 is replaced by the new position instead of
                    // being joined with it.
                    if(selectedPositions.contains(4)){
                        selectedPositions = new ArrayList<>();
                        selectedPositions.add(clickedPosition);
                    }else {
                        // clickedPosition is an Integer, so remove takes the Object overload and
                        // drops that value, not the element at that index.
                        if (selectedPositions.contains(clickedPosition))
                            selectedPositions.remove(clickedPosition);
                        else
                            selectedPositions.add(clickedPosition);
                    }
                }
            }
            else
                selectedPosition = clickedPosition;
            answerClickListener.onAnswerClick(getAdapterPosition());
            // A full refresh is needed because one click can change several rows, such as clearing
            // all the others when 4 is picked.
            notifyDataSetChanged();
        }
    }

    public interface AnswerClickListener {
        void onAnswerClick(int position);
    }
}
