/*
 * Shows chapters as tappable cards and hands the tapped chapter to a listener. The list and a
 * language ID are fixed at construction. onCreateViewHolder inflates each row, and
 * onBindViewHolder fills its label in English or Gujarati according to that ID. Taps go to the
 * OnItemClickListener given to setOnItemClickListener, which must be set before the first tap
 * because the click code calls it without a null check.
 */
package com.zaldavo.tenth.social.science.mcq.gseb.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavo.tenth.social.science.mcq.gseb.Model.GetChapter_Model;
import com.zaldavo.tenth.social.science.mcq.gseb.R;

import java.util.List;

public class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.MyViewHolder> {

    private Context context;
    private List<GetChapter_Model> cartList;
    private OnItemClickListener onItemClickListener;
    /**
     * Must be non-null, because binding calls equalsIgnoreCase on it; "1" in any case selects
     * English, and any other value selects Gujarati.
     */
    private String str_LangID;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, description;
        public CardView cardData;

        public MyViewHolder(View view) {
            super(view);
            description = view.findViewById(R.id.chapter_name);
            cardData=view.findViewById(R.id.card_view);
        }
    }

    public ChapterListAdapter(Context context, List<GetChapter_Model> cartList, String str_LangID) {
        this.context = context;
        this.cartList = cartList;
        this.str_LangID = str_LangID;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chapter_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final GetChapter_Model chapterDetails = cartList.get(position);

        // The label is the localized chapter prefix, a space, then the name in the same language;
        // ID "1" gives the English prefix followed by getChapterName_Eng().
        if (str_LangID.equalsIgnoreCase("1")) {
            holder.description.setText(context.getResources().getText(R.string.Chapter_Eng) + " " + chapterDetails.getChapterName_Eng());
        } else {
            holder.description.setText(context.getResources().getText(R.string.Chapter_Guj) + " " + chapterDetails.getChapterName_Guj());
        }


        // The card and the label share one listener, so both report the same chapter, and
        // onItemClickListener is read only at tap time.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onChapterItemClick(chapterDetails);
            }
        };

        holder.cardData.setOnClickListener(onClickListener);
        holder.description.setOnClickListener(onClickListener);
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
