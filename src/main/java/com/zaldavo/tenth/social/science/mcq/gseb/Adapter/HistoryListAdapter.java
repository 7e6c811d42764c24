/*
 * Lists past quiz results as one card per record and hands the tapped record to a listener.
 * Binding copies the record's chapter, standard, subject, right count and wrong count into the
 * row, then shows their sum as the total. onHistoryClick is called on the listener given to
 * setOnItemClickListener, so that listener must be set before rows are tapped.
 */
package com.zaldavo.tenth.social.science.mcq.gseb.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavo.tenth.social.science.mcq.gseb.Model.GetHistory_Model;
import com.zaldavo.tenth.social.science.mcq.gseb.R;

import java.util.List;

public class HistoryListAdapter extends RecyclerView.Adapter<HistoryListAdapter.MyViewHolder> {

    private Context context;
    private List<GetHistory_Model> cartList;
    private OnItemClickListener onItemClickListener;
    /**
     * Every bind overwrites this value, so it holds only the total of the row bound most recently
     * and is never kept per row.
     */
    private int TotalQuestion = 0;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_standard, txt_Subject, txt_ChapterName, txt_RightAnswer, txt_WrongAnswer, txt_TotalAns;
        public CardView cardData;

        public MyViewHolder(View view) {
            super(view);
            txt_ChapterName = view.findViewById(R.id.chapter_name);
            txt_standard = view.findViewById(R.id.txt_STD);
            txt_Subject = view.findViewById(R.id.txt_SUB);
            cardData = view.findViewById(R.id.card_view);
            txt_RightAnswer = view.findViewById(R.id.txt_RightAnswer);
            txt_WrongAnswer = view.findViewById(R.id.txt_WrongAnswer);
            txt_TotalAns = view.findViewById(R.id.txt_TotalAnswer);
        }
    }

    public HistoryListAdapter(Context context, List<GetHistory_Model> cartList) {
        this.context = context;
        this.cartList = cartList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.history_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The right and wrong count strings are shown as they are and also parsed below, so a null
        // or non-numeric count makes Integer.valueOf throw NumberFormatException while the row
        // binds.
        final GetHistory_Model chapterDetails = cartList.get(position);
        holder.txt_ChapterName.setText(chapterDetails.getStr_ChapterName());
        holder.txt_RightAnswer.setText(chapterDetails.getStr_RightAns());
        holder.txt_WrongAnswer.setText(chapterDetails.getStr_WrongAns());
        holder.txt_standard.setText(chapterDetails.getStr_STD());
        holder.txt_Subject.setText(chapterDetails.getStr_SUB());

        // The total is the sum of the two parsed counts; "7" right and "3" wrong give 10. It is
        // turned back into a String because setText with an int would be treated as a string
        // resource ID.
        TotalQuestion = Integer.valueOf(chapterDetails.getStr_RightAns()) + Integer.valueOf(chapterDetails.getStr_WrongAns());
        holder.txt_TotalAns.setText(String.valueOf(TotalQuestion));

        // The listener reads onItemClickListener only when tapped, and every view it is attached
        // to reports this position's record.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onHistoryClick(chapterDetails);
            }
        };

        holder.cardData.setOnClickListener(onClickListener);
        holder.txt_ChapterName.setOnClickListener(onClickListener);
        holder.txt_RightAnswer.setOnClickListener(onClickListener);
        holder.txt_WrongAnswer.setOnClickListener(onClickListener);
        holder.txt_standard.setOnClickListener(onClickListener);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return cartList.size();
    }
}
