/*
 * Shows the result of a finished chapter quiz. The right, wrong and total counts arrive as intent
 * extras. The chapter label gets an English or Gujarati prefix, chosen by the saved language
 * setting. The wrong and right counts are drawn as a pie chart. All the work happens once in
 * onCreate: it reads the extras and preferences, fills the text views, hands two parallel lists to
 * SetValue_Graph, makes Done close the screen and loads a banner ad.
 */
package com.zaldavo.tenth.social.science.mcq.gseb.Result;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.zaldavo.tenth.social.science.mcq.gseb.Graph.SetValue_Graph;
import com.zaldavo.tenth.social.science.mcq.gseb.R;

import java.util.ArrayList;

public class QuestionResult extends AppCompatActivity implements
        OnChartValueSelectedListener,  OnChartGestureListener {

    private String str_ChapterCode, str_ChapName, str_LangID, str_Language;
    /**
     * These stay 0 when the activity starts without extras, so every count on screen then reads 0.
     */
    private int rightAns, wrongAns, totalQue;
    /**
     * The two lists run in parallel: the name at index i labels the count at index i, and the
     * counts are kept as text.
     */
    private ArrayList<String> arl_Count, arl_Name;

    private Toolbar mToolbar;
    private TextView txt_ChapName, txt_RightAnswer, txt_WrongAnswer, txt_Total;
    private Button btn_Done;
    private PieChart pieChart_Result;
    SetValue_Graph setValue = new SetValue_Graph();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_result);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getString returns null for a missing key, and Java string concatenation turns a null
            // str_ChapName into the text "null" after the chapter prefix.
            str_ChapterCode = extras.getString("ChaCode");
            str_ChapName = extras.getString("ChaName");
            rightAns = extras.getInt("RightAns");
            wrongAns = extras.getInt("WrongAns");
            totalQue = extras.getInt("TotalQue");
        }

        SharedPreferences languagePrefs = getApplicationContext().getSharedPreferences("LanguageDetails", Context.MODE_PRIVATE);
        str_LangID = languagePrefs.getString("LangID", "No");
        str_Language = languagePrefs.getString("LangName", "No");

        arl_Name = new ArrayList<>();
        arl_Count = new ArrayList<>();

        // Wrong is added first and Right second in both lists, so the lists keep that order. For
        // example, 3 wrong and 7 right give names [Wrong, Right] and counts ["3", "7"].
        arl_Name.add("Wrong");
        arl_Count.add(String.valueOf(wrongAns));

        arl_Name.add("Right");
        arl_Count.add(String.valueOf(rightAns));

        txt_ChapName = findViewById(R.id.chapName);
        txt_RightAnswer = findViewById(R.id.txt_RightAns);
        txt_WrongAnswer = findViewById(R.id.txt_WrongAns);
        pieChart_Result = findViewById(R.id.PieChart_Result);
        btn_Done = findViewById(R.id.btn_done);
        txt_Total = findViewById(R.id.txt_TotalAns);
        Log.v("log_tag", "Total " + totalQue);

        // Only "1", in any letter case, picks the English prefix. Every other value, including the
        // default "No" when nothing was saved, picks the Gujarati prefix, then a space, then the
        // chapter name.
        if(str_LangID.equalsIgnoreCase("1")){
            txt_ChapName.setText(getResources().getString(R.string.Chapter_Eng) + " " + str_ChapName);
        } else {
            txt_ChapName.setText(getResources().getString(R.string.Chapter_Guj) + " " + str_ChapName);
        }

        txt_RightAnswer.setText(String.valueOf(rightAns));
        txt_WrongAnswer.setText(String.valueOf(wrongAns));
        // totalQue is taken from the extras, not computed as rightAns + wrongAns, so the total
        // shown can differ from the sum drawn on the chart.
        txt_Total.setText(String.valueOf(totalQue));

        mToolbar = findViewById(R.id.technique_five_toolbar);

        //PIE-CHART
        pieChart_Result.setOnChartGestureListener(this);
        pieChart_Result.setOnChartValueSelectedListener(this);
        pieChart_Result.setExtraBottomOffset(100);
        // Both helper calls get the same chart, which already has its listeners and bottom offset
        // set. The second call passes white as its color argument.
        setValue.setPieChart(getApplicationContext(), pieChart_Result, arl_Name, arl_Count);
        setValue.setPieGraphData(pieChart_Result, getResources().getColor(R.color.White));

        btn_Done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });

        //AD
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // The ad request is sent right after initialization starts, without waiting for the
        // completion callback, whose body is empty.
        final AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    //PIE-CHART
    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    /**
     * These callbacks are required by the two chart listener interfaces registered in onCreate.
     * Each body is empty, so taps, gestures and value selections leave the screen as it is.
     */
    @Override
    public void onNothingSelected() {
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
    }
}
