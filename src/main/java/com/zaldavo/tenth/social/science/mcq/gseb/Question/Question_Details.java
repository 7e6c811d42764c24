/*
 * Runs a quiz of multiple-choice questions for one chapter. It requests the chapter's questions
 * through GetSOAPTask, writes the returned rows into the local DataBaseHelper store, then reads
 * the stored questions back into six parallel lists and shows them one at a time. A tap on an
 * option card is scored by RightWrong, the correct card is marked by AllAnswerData, and after a
 * one-second CountDown either the next question appears or AllQCompleted runs. Completion saves
 * the score and opens QuestionResult, either at once or from the callbacks of an interstitial ad.
 * mainInc, newQuestionData, rightAns and wrongAns are the state these steps share.
 */
package com.zaldavo.tenth.social.science.mcq.gseb.Question;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;
import com.zaldavo.tenth.social.science.mcq.gseb.Database.DataBaseHelper;
import com.zaldavo.tenth.social.science.mcq.gseb.Model.GetQuestion_Model;
import com.zaldavo.tenth.social.science.mcq.gseb.R;
import com.zaldavo.tenth.social.science.mcq.gseb.Result.QuestionResult;
import com.zaldavo.tenth.social.science.mcq.gseb.SoapParse.GetSOAPTask;
import com.zaldavo.tenth.social.science.mcq.gseb.Utils.AllURL;

import java.io.IOException;
import java.util.ArrayList;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class Question_Details extends AppCompatActivity {

    private Toolbar mToolbar;
    private ShimmerFrameLayout mShimmerViewContainer;
    private TextView txt_QName, txt_Option1, txt_Option2, txt_Option3, txt_Option4;
    private CardView card_Option1, card_Option2, card_Option3, card_Option4;
    private NestedScrollView lnr_Questions;
    private String str_LangID, str_Language, str_FirstAns;
    private LinearLayout lnr_ErrorCome;
    private CoordinatorLayout check_CordinateLayour;
    private Button btn_Retry;
    private DataBaseHelper db;
    /**
     * The six lists are parallel: index i in each holds the text, the four options and the answer
     * of the same stored question. QuestionListData fills them in database order, and the display
     * reads them at newQuestionData.
     */
    private ArrayList<String> arl_QName;
    private ArrayList<String> arl_Option1;
    private ArrayList<String> arl_Option2;
    private ArrayList<String> arl_Option3;
    private ArrayList<String> arl_Option4;
    private ArrayList<String> arl_Answer;
    /**
     * mainInc counts answered questions and newQuestionData is the index of the question on
     * screen. CountDown advances both together, so they stay equal after every step, and the ad
     * dismissal callback reads newQuestionData to repeat the end-of-quiz test.
     */
    private int mainInc = 0, newQuestionData;
    private String str_ChapterCode, str_ChapName, str_SubName, str_StdName;
    /**
     * rightAns and wrongAns start at zero and RightWrong adds one to either on each answered
     * question. AllQCompleted saves both and they are passed to QuestionResult; totalQue only
     * records how many questions were read back.
     */
    private int rightAns = 0, wrongAns = 0, totalQue;
    /**
     * All_QuestionDetails replaces this with the database's question list; the screen shows the
     * copies in the parallel lists, not this list.
     */
    ArrayList<GetQuestion_Model> Question_Data = new ArrayList<GetQuestion_Model>();

    /**
     * Stays null until loadAd's callback stores a loaded ad, and is set back to null when the ad
     * is dismissed, fails to show or fails to load. showInterstitial branches on this value.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_details);

        // Chapter code and name come from the launching intent; with no extras both stay null and
        // the request below is sent with a null chapter code.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            str_ChapterCode = extras.getString("ChaCode");
            str_ChapName = extras.getString("ChaName");
        }

        SharedPreferences share_LangDetails;
        // Both language values fall back to "No" when nothing was saved under LanguageDetails.
        share_LangDetails = getApplicationContext().getSharedPreferences("LanguageDetails",
                Context.MODE_PRIVATE);
        str_LangID = share_LangDetails.getString("LangID", "No");
        str_Language = share_LangDetails.getString("LangName", "No");

        Log.v("log_tag", "Chap "  + str_ChapterCode + " Name " + str_ChapName);

        db = new DataBaseHelper(this);
        try {
            db.createDataBase();
            db.openDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // DeleteAll is called once, before any request is sent; the retry paths below do not call
        // it again.
        db.DeleteAll();

        arl_QName = new ArrayList<String>();
        arl_Option1 = new ArrayList<String>();
        arl_Option2 = new ArrayList<String>();
        arl_Option3 = new ArrayList<String>();
        arl_Option4 = new ArrayList<String>();
        arl_Answer = new ArrayList<String>();

        txt_QName = findViewById(R.id.question_name);
        txt_Option1 = findViewById(R.id.Option_One);
        txt_Option2 = findViewById(R.id.Option_Two);
        txt_Option3 = findViewById(R.id.Option_Three);
        txt_Option4 = findViewById(R.id.Option_Four);
        card_Option1 = findViewById(R.id.option_1_Card);
        card_Option2 = findViewById(R.id.option_2_Card);
        card_Option3 = findViewById(R.id.option_3_Card);
        card_Option4 = findViewById(R.id.option_4_Card);
        lnr_ErrorCome = findViewById(R.id.lnr_Error);
        btn_Retry = findViewById(R.id.btn_retry);
        check_CordinateLayour = findViewById(R.id.coordinate_details);

        lnr_Questions = findViewById(R.id.lnr_Questions);
        // The question area stays hidden until parsingSoapResponse has handled at least one row.
        lnr_Questions.setVisibility(View.GONE);

        mToolbar = findViewById(R.id.technique_five_toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("MCQ");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorAccent)));
        setSupportActionBar(mToolbar);

        // The empty completion listener means nothing waits for initialization; the ad requests
        // below go out straight away.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Starts loading the interstitial early so it may be ready when AllQCompleted calls
        // showInterstitial.
        loadAd();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Snackbar.make(check_CordinateLayour, "Your exam is start now. BEST OF LUCK FOR YOUR EXAM. ", Snackbar.LENGTH_LONG).show();
            }
        });

        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);

        new GetSOAPTask(null, AllURL.SOAP_ACTION_SUBDETAILS, this).
                execute(AllURL.standard_code, AllURL.Sub_Code, str_ChapterCode, AllURL.QType_Code);


        // Retry restores the shimmer, hides the error layout and resends the same standard,
        // subject, chapter and question-type request as the one sent above.
        btn_Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mShimmerViewContainer.setVisibility(View.VISIBLE);
                mShimmerViewContainer.startShimmerAnimation();
                lnr_ErrorCome.setVisibility(View.GONE);

                new GetSOAPTask(null, AllURL.SOAP_ACTION_SUBDETAILS, Question_Details.this).
                        execute(AllURL.standard_code, AllURL.Sub_Code, str_ChapterCode, AllURL.QType_Code);

            }
        });


        // Each option card repeats the same order: paint the tapped card red, score it, then let
        // AllAnswerData paint the correct card green, which covers the red when the tap was right.
        // For example, with answer "2", tapping card 2 leaves it green and adds one to rightAns;
        // tapping card 3 leaves card 3 red with white text, card 2 green, and adds one to
        // wrongAns.
        card_Option1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                card_Option1.setCardBackgroundColor(Color.RED);
                RightWrong("1");
                AllAnswerData();
            }
        });

        card_Option2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                card_Option2.setCardBackgroundColor(Color.RED);
                RightWrong("2");
                AllAnswerData();
            }
        });

        card_Option3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                card_Option3.setCardBackgroundColor(Color.RED);
                RightWrong("3");
                AllAnswerData();
            }
        });

        card_Option4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                card_Option4.setCardBackgroundColor(Color.RED);
                RightWrong("4");
                AllAnswerData();
            }
        });

        // ADD AD MOB PART
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        // The banner loads on its own request, apart from the interstitial held in
        // mInterstitialAd.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // ENDs AD Mob
    }

    /**
     * Scores one tap by comparing the option number s, "1" to "4", with the stored answer of the
     * question on screen, ignoring case. An answer that is none of "1" to "4" matches no card, so
     * any tap on that question counts as wrong. On a wrong tap the chosen option's text turns
     * white against the red card; CountDown turns it back to black.
     */
    private void RightWrong(String s) {

        if (arl_Answer.get(newQuestionData).equalsIgnoreCase(s)) {
            rightAns++;
        } else {
            wrongAns++;
            if (s.equalsIgnoreCase("1")) {
                txt_Option1.setTextColor(Color.WHITE);
            } else if (s.equalsIgnoreCase("2")) {
                txt_Option2.setTextColor(Color.WHITE);
            } else if (s.equalsIgnoreCase("3")) {
                txt_Option3.setTextColor(Color.WHITE);
            } else if (s.equalsIgnoreCase("4")) {
                txt_Option4.setTextColor(Color.WHITE);
            }
        }
        Log.v("log_tag", "Total " + rightAns + " :: " + wrongAns);
    }

    /**
     * Marks the correct card green, then disables all four cards so a second tap cannot score the
     * same question twice before CountDown enables them for the next question. If the stored
     * answer is none of "1" to "4", no card turns green.
     */
    private void AllAnswerData() {

        if (arl_Answer.get(newQuestionData).equalsIgnoreCase("1")) {
            card_Option1.setCardBackgroundColor(Color.GREEN);
        } else if (arl_Answer.get(newQuestionData).equalsIgnoreCase("2")) {
            card_Option2.setCardBackgroundColor(Color.GREEN);
        } else if (arl_Answer.get(newQuestionData).equalsIgnoreCase("3")) {
            card_Option3.setCardBackgroundColor(Color.GREEN);
        } else if (arl_Answer.get(newQuestionData).equalsIgnoreCase("4")) {
            card_Option4.setCardBackgroundColor(Color.GREEN);
        }

        card_Option1.setEnabled(false);
        card_Option2.setEnabled(false);
        card_Option3.setEnabled(false);
        card_Option4.setEnabled(false);

        CountDown();

    }

    private void CountDown() {

        // A single one-second timer whose onTick only logs; onFinish is the step that moves the
        // quiz on, leaving the red and green marks visible for that second.
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long l) {
                Log.v("log_tag", "CountDown " + l / 1000);
            }

            @Override
            public void onFinish() {

                Log.v("log_tag", "All Q. " + arl_QName.size());
                Log.v("log_tag", "Q. No  " + newQuestionData);
                Log.v("log_tag", "Main iNC  " + mainInc);
                Log.v("log_tag", "Total All Question Quiz  " + AllURL.DISPLAY_TOTAL_MCQ_QUESTION);

                txt_Option1.setTextColor(Color.BLACK);
                txt_Option2.setTextColor(Color.BLACK);
                txt_Option3.setTextColor(Color.BLACK);
                txt_Option4.setTextColor(Color.BLACK);
                // The pre-increment moves both counters to the next index in one step.
                newQuestionData = ++mainInc;
                // Two limits end the quiz: the display cap AllURL.DISPLAY_TOTAL_MCQ_QUESTION and
                // the number of stored questions. If the cap were 10 with 25 stored questions,
                // answering index 9 makes the index 10, the cap test fails and AllQCompleted
                // receives 10; with only 6 stored, the index reaches 6, the cap test passes, the
                // size test fails and AllQCompleted receives 6.
                if (AllURL.DISPLAY_TOTAL_MCQ_QUESTION > newQuestionData) {
                    if (arl_QName.size() > newQuestionData) {
                        Log.v("log_tag", "In If Condition");

                        txt_QName.setText(arl_QName.get(newQuestionData));
                        txt_Option1.setText(arl_Option1.get(newQuestionData));
                        txt_Option2.setText(arl_Option2.get(newQuestionData));
                        txt_Option3.setText(arl_Option3.get(newQuestionData));
                        txt_Option4.setText(arl_Option4.get(newQuestionData));
                        arl_Answer.get(newQuestionData);

                        // Clears the previous answer's red and green marks before the cards are
                        // enabled again.
                        card_Option1.setCardBackgroundColor(Color.WHITE);
                        card_Option2.setCardBackgroundColor(Color.WHITE);
                        card_Option3.setCardBackgroundColor(Color.WHITE);
                        card_Option4.setCardBackgroundColor(Color.WHITE);

                        card_Option1.setEnabled(true);
                        card_Option2.setEnabled(true);
                        card_Option3.setEnabled(true);
                        card_Option4.setEnabled(true);
                    } else {
                        Log.v("log_tag", "In else Condition Q Done " + arl_QName.size());
                        AllQCompleted(arl_QName.size());
                    }
                } else {
                    Log.v("log_tag", "Question All Completed");
                    AllQCompleted(AllURL.DISPLAY_TOTAL_MCQ_QUESTION);
                }
            }
        }.start();

    }

    /**
     * Ends the quiz; TotalQuestion is the count passed to the result screen when no ad is shown.
     * The cards are disabled so no tap can be scored after the last question.
     */
    private void AllQCompleted(int TotalQuestion) {
        Log.v("log_tag", "Question All Completed");
        card_Option1.setEnabled(false);
        card_Option2.setEnabled(false);
        card_Option3.setEnabled(false);
        card_Option4.setEnabled(false);

        try {
            // Standard and subject names come from the last row parsed in parsingSoapResponse and
            // the chapter name from the launching extras. A failed insert is only logged, and the
            // move to the result screen still goes ahead.
            db.InsertResult(str_StdName, str_SubName, str_ChapName, rightAns, wrongAns);
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("log_tag", "  Error Data =  " + e.toString());
        }

        showInterstitial(TotalQuestion);
    }

    /**
     * Takes the result's second property and looks among its children for one named NewDataSet
     * that holds a SoapObject; its children are the question rows. Each row is cast to SoapObject,
     * read in the chosen language and inserted, and then All_QuestionDetails loads the stored
     * questions for display.
     */
    public void parsingSoapResponse(SoapObject result) {

        SoapObject mainSoap = (SoapObject) result.getProperty(1);

        for (int i = 0; i < mainSoap.getPropertyCount(); i++) {

            PropertyInfo pi = new PropertyInfo();
            mainSoap.getPropertyInfo(i, pi);
            Object o = mainSoap.getProperty(i);
            String str_QName, str_Option1, str_Option2, str_Option3, str_Option4;

            if (pi.name.equals("NewDataSet")) {
                if (o instanceof SoapObject) {

                    SoapObject diffgram = (SoapObject) o;

                    Log.v("log_tag", "QDetail_Pro " + diffgram.getPropertyCount());

                    for (int reg = 0; reg < diffgram.getPropertyCount(); reg++) {
                        SoapObject dbData = (SoapObject) diffgram.getProperty(reg);

                        // Only LangID "1" selects the English columns. Any other value, including
                        // the "No" default when no language was saved, reads the Gujarati ones.
                        if (str_LangID.equalsIgnoreCase("1")) {
                            str_QName = dbData.getPrimitivePropertyAsString(AllURL.Q_NAME_ENG);
                            str_Option1 = dbData.getPrimitivePropertyAsString(AllURL.OPTION_1_ENG);
                            str_Option2 = dbData.getPrimitivePropertyAsString(AllURL.OPTION_2_ENG);
                            str_Option3 = dbData.getPrimitivePropertyAsString(AllURL.OPTION_3_ENG);
                            str_Option4 = dbData.getPrimitivePropertyAsString(AllURL.OPTION_4_ENG);
                            str_StdName = dbData.getPrimitivePropertyAsString(AllURL.STD_NAME_ENG);
                            str_SubName = dbData.getPrimitivePropertyAsString(AllURL.SUB_NAME_ENG);
                        } else {
                            str_QName = dbData.getPrimitivePropertyAsString(AllURL.Q_NAME_GUJ);
                            str_Option1 = dbData.getPrimitivePropertyAsString(AllURL.OPTION_1_GUJ);
                            str_Option2 = dbData.getPrimitivePropertyAsString(AllURL.OPTION_2_GUJ);
                            str_Option3 = dbData.getPrimitivePropertyAsString(AllURL.OPTION_3_GUJ);
                            str_Option4 = dbData.getPrimitivePropertyAsString(AllURL.OPTION_4_GUJ);
                            str_StdName = dbData.getPrimitivePropertyAsString(AllURL.STD_NAME_GUJ);
                            str_SubName = dbData.getPrimitivePropertyAsString(AllURL.SUB_NAME_GUJ);
                        }

                        // The answer column is the same for both languages.
                        String strAns_EngGuj = dbData.getPrimitivePropertyAsString(AllURL.ANSWER);

                        try {
                            // A row that fails to insert is logged and skipped, and the loop
                            // carries on with the next row.
                            db.InsertQuestion(str_StdName, str_SubName, str_QName, str_Option1, str_Option2, str_Option3, str_Option4, strAns_EngGuj);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.v("log_tag", "  Error Data =  " + e.toString());
                        }

                        // Runs once per row. With no rows under NewDataSet, All_QuestionDetails
                        // shows the error layout instead.
                        mShimmerViewContainer.stopShimmerAnimation();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        lnr_Questions.setVisibility(View.VISIBLE);

                    }
                    // The database is closed once the rows are inserted; All_QuestionDetails opens
                    // it again before reading.
                    db.close();

                }
            }
        }
        // Runs even when nothing was parsed; with no stored question it shows the error layout.
        All_QuestionDetails();

    }

    /**
     * Loads every stored question into the parallel lists and puts the first one on screen. With
     * an empty store it calls onError and returns before any list is read, so the index reads
     * below never run on empty lists.
     */
    private void All_QuestionDetails() {

        try {
            db.createDataBase();
            db.openDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Question_Data = db.getAllQuestions();
        totalQue = Question_Data.size();
        if (Question_Data.size() > 0) {
            for (int i = 0; i < Question_Data.size(); i++) {
                QuestionListData(Question_Data.get(i));
            }
        } else {
            onError("No Question Found");
            return;
        }

        // mainInc is still 0 here, so this shows the first question.
        txt_QName.setText(arl_QName.get(mainInc));
        txt_Option1.setText(arl_Option1.get(mainInc));
        txt_Option2.setText(arl_Option2.get(mainInc));
        txt_Option3.setText(arl_Option3.get(mainInc));
        txt_Option4.setText(arl_Option4.get(mainInc));
        str_FirstAns = arl_Answer.get(mainInc);

        newQuestionData = mainInc;
    }

    /**
     * Appends one question's fields to the six lists so they stay at the same index. The answer
     * comes from getAnsGuj whatever language was chosen.
     */
    private void QuestionListData(GetQuestion_Model getQuestion_model) {

        Log.v("log_tag", "QName " + getQuestion_model.getQuestionName());
        Log.v("log_tag", "Option1 " + getQuestion_model.getOption1());
        Log.v("log_tag", "Option2 " + getQuestion_model.getOption2());
        Log.v("log_tag", "Option3 " + getQuestion_model.getOption3());
        Log.v("log_tag", "Option4 " + getQuestion_model.getOption4());
        Log.v("log_tag", "Answer " + getQuestion_model.getAnsGuj());

        arl_QName.add(getQuestion_model.getQuestionName());
        arl_Option1.add(getQuestion_model.getOption1());
        arl_Option2.add(getQuestion_model.getOption2());
        arl_Option3.add(getQuestion_model.getOption3());
        arl_Option4.add(getQuestion_model.getOption4());
        arl_Answer.add(getQuestion_model.getAnsGuj());

    }

    /**
     * The shimmer animation follows the activity's visibility: started on resume and stopped on
     * pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        mShimmerViewContainer.startShimmerAnimation();
    }

    @Override
    public void onPause() {
        mShimmerViewContainer.stopShimmerAnimation();
        super.onPause();
    }

    /**
     * Hides the shimmer and shows the error layout with a snackbar whose text comes from
     * R.string.Error rather than from errorMsg. Its RETRY action sends the same request as
     * btn_Retry.
     */
    public void onError(String errorMsg) {

        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);
        lnr_ErrorCome.setVisibility(View.VISIBLE);

        Snackbar.make(check_CordinateLayour, getResources().getString(R.string.Error), Snackbar.LENGTH_LONG)
                .setActionTextColor(Color.WHITE)
                .setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mShimmerViewContainer.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.startShimmerAnimation();
                        lnr_ErrorCome.setVisibility(View.GONE);

                        new GetSOAPTask(null, AllURL.SOAP_ACTION_SUBDETAILS, Question_Details.this).
                                execute(AllURL.standard_code, AllURL.Sub_Code, str_ChapterCode, AllURL.QType_Code);

                    }
                })
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow, like the back button below, only finishes this activity, so a
        // quiz in progress ends without a saved result.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Requests one interstitial with the unit id from R.string.Interstial_ad_unit_id. Only a
     * successful load sets mInterstitialAd; until then showInterstitial opens the result screen
     * directly.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.Interstial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i("ControlsProviderService", "onAdLoaded");


                // Dismissal, or a failure to show, leads from the ad to the result screen.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");

                        // These branches repeat CountDown's end test on the same newQuestionData.
                        // TotalQue is therefore the stored question count when the questions ran
                        // out first, and the display cap otherwise.
                        if (AllURL.DISPLAY_TOTAL_MCQ_QUESTION > newQuestionData) {
                            if (arl_QName.size() <= newQuestionData) {
                                Intent intent = new Intent(Question_Details.this, QuestionResult.class);
                                intent.putExtra("ChaCode", str_ChapterCode);
                                intent.putExtra("ChaName", str_ChapName);
                                intent.putExtra("RightAns", rightAns);
                                intent.putExtra("WrongAns", wrongAns);
                                intent.putExtra("TotalQue", arl_QName.size());
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            Intent intent = new Intent(Question_Details.this, QuestionResult.class);
                            intent.putExtra("ChaCode", str_ChapterCode);
                            intent.putExtra("ChaName", str_ChapName);
                            intent.putExtra("RightAns", rightAns);
                            intent.putExtra("WrongAns", wrongAns);
                            intent.putExtra("TotalQue", AllURL.DISPLAY_TOTAL_MCQ_QUESTION);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                        // Reuses the dismissal handler so that a failed show still reaches the
                        // result screen.
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.d("TAG", "The ad was shown.");
                    }
                });


            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load leaves mInterstitialAd null, so completion skips the ad and opens
                // the result screen directly.
                Log.i("ControlsProviderService", loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });
    }

    /**
     * When an ad is ready it is shown, and its callback opens the result screen later. Otherwise
     * another load is started and the result screen opens at once with TotalQuestion, and this
     * activity finishes.
     */
    private void showInterstitial(int TotalQuestion) {
        // Show the ad if it's ready; otherwise open the result screen directly.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            AgainStartInterstitial();
            Intent intent = new Intent(Question_Details.this, QuestionResult.class);
            intent.putExtra("ChaCode", str_ChapterCode);
            intent.putExtra("ChaName", str_ChapName);
            intent.putExtra("RightAns", rightAns);
            intent.putExtra("WrongAns", wrongAns);
            intent.putExtra("TotalQue", TotalQuestion);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Starts a new load only when no ad is held.
     */
    private void AgainStartInterstitial() {
        if (mInterstitialAd == null) {
            loadAd();
        }
    }

}
