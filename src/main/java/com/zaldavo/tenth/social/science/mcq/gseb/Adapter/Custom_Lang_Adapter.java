/*
 * Feeds a spinner with language names from two parallel lists: the ID list sets the row count, and
 * the name list gives each row's text at the same index.
 */
package com.zaldavo.tenth.social.science.mcq.gseb.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldavo.tenth.social.science.mcq.gseb.R;

import java.util.ArrayList;

public class Custom_Lang_Adapter extends BaseAdapter {

    Context context;
    private ArrayList<String> arl_PriID, arl_PriName;

    LayoutInflater inflter;

    public Custom_Lang_Adapter(Context applicationContext, ArrayList<String> arl_PriID, ArrayList<String> arl_PriName) {
        this.context = applicationContext;
        this.arl_PriID = arl_PriID;
        this.arl_PriName = arl_PriName;
        inflter = LayoutInflater.from(applicationContext);
    }

    @Override
    public int getCount() {
        return arl_PriID.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new row and puts the name at index i into its textView; arl_PriName
        // needs at least getCount() entries, or get(i) throws IndexOutOfBoundsException.
        view = inflter.inflate(R.layout.custom_spinner_lang, null);

        TextView textView = view.findViewById(R.id.textView);
        textView.setText(arl_PriName.get(i));

        return view;
    }
}
