/*
 * Shows a list of chapters fetched through a SOAP request and opens a quiz screen for the chapter
 * the user taps, sometimes after a full-screen interstitial ad. onCreate reads the saved language,
 * builds the RecyclerView over ChapterList, preloads an interstitial and a banner ad, and starts a
 * GetSOAPTask. parsingSoapResponse fills ChapterList and hides the shimmer placeholder, while
 * onError shows the error layout and a Snackbar whose RETRY action rebuilds the list and repeats
 * the request. str_LangID picks English or Gujarati text throughout. str_ChapCode and str_ChaName
 * carry the tapped chapter to the ad's dismiss callback, which starts the quiz.
 */
package com.zaldavo.tenth.social.science.mcq.gseb.AllCategory;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.zaldavo.tenth.social.science.mcq.gseb.Adapter.ChapterListAdapter;
import com.zaldavo.tenth.social.science.mcq.gseb.Adapter.OnItemClickListener;
import com.zaldavo.tenth.social.science.mcq.gseb.Model.GetChapter_Model;
import com.zaldavo.tenth.social.science.mcq.gseb.Model.GetHistory_Model;
import com.zaldavo.tenth.social.science.mcq.gseb.Question.Question_Details;
import com.zaldavo.tenth.social.science.mcq.gseb.R;
import com.zaldavo.tenth.social.science.mcq.gseb.SoapParse.GetSOAPTask;
import com.zaldavo.tenth.social.science.mcq.gseb.Utils.AllURL;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class Category extends AppCompatActivity {

    private RecyclerView recyclerView;
    private List<GetChapter_Model> ChapterList;
    private ChapterListAdapter mAdapter;
    private ShimmerFrameLayout mShimmerViewContainer;
    private CoordinatorLayout check_CordinateLayour;
    private LinearLayout lnr_ErrorCome;
    private Button btn_Retry;
    private Toolbar mToolbar;
    /**
     * str_LangID equal to "1", ignoring case, selects English text; any other value, including the
     * "No" default, selects Gujarati. str_ChapCode and str_ChaName are set on each chapter tap and
     * read later when the interstitial closes.
     */
    private String str_LangID, str_Language,str_ChapCode,str_ChaName;
    private TextView txt_AllQuestionText;
    /**
     * Holds a loaded interstitial, or null when none is loaded or the last one was dismissed or
     * failed to show. showInterstitial uses null to decide whether to show an ad or open the quiz
     * directly.
     */
    InterstitialAd mInterstitialAd;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_category);
        mToolbar = findViewById(R.id.technique_five_toolbar);
        setSupportActionBar(mToolbar);

        // Preferences are read once here. A missing key yields "No", which is not "1", so the
        // title and chapter names fall back to Gujarati.
        SharedPreferences LangPref = getApplicationContext().getSharedPreferences("LanguageDetails", Context.MODE_PRIVATE);
        str_LangID = LangPref.getString("LangID", "No");
        str_Language = LangPref.getString("LangName", "No");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        if (str_LangID.equalsIgnoreCase("1")){
            getSupportActionBar().setTitle(getResources().getString(R.string.Chapter_Eng));
        }else {
            getSupportActionBar().setTitle(getResources().getString(R.string.Chapter_Guj));
        }

        // The initialization callback does nothing, and loadAd runs right after without waiting
        // for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // Preloads an interstitial so the first chapter tap can show it if loading has finished by
        // then.
        loadAd();


        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorAccent)));
        setSupportActionBar(mToolbar);

        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        check_CordinateLayour = findViewById(R.id.coordinate);
        lnr_ErrorCome = findViewById(R.id.lnr_Error);
        btn_Retry = findViewById(R.id.btn_retry);

        recyclerView = findViewById(R.id.recycler_view);
        ChapterList = new ArrayList<>();

        // parsingSoapResponse clears and adds to the ChapterList field and then notifies mAdapter,
        // so the adapter must be built over that same list object. Both retry paths replace the
        // list and the adapter together for this reason.
        mAdapter = new ChapterListAdapter(Category.this, ChapterList,str_LangID);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // This is the only decoration added at setup. Both retry handlers call
        // removeItemDecorationAt(0) before adding a new one, which keeps a single divider instead
        // of stacking one per retry.
        recyclerView.addItemDecoration(new MyDividerItemDecoration(this, DividerItemDecoration.VERTICAL, 16));
        recyclerView.setAdapter(mAdapter);

        // Only chapter taps act; the history callback is left empty on this screen.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onHistoryClick(GetHistory_Model getHistory_model) {

            }

            @Override
            public void onChapterItemClick(GetChapter_Model getChapter_model) {

                // The code and name are kept in fields rather than passed along, because the ad
                // dismiss callback registered in loadAd reads them later to build the quiz Intent.
                str_ChapCode = getChapter_model.getChapter_Code();
                if (str_LangID.equalsIgnoreCase("1")){
                    str_ChaName = getChapter_model.getChapterName_Eng();
                }else {
                    str_ChaName = getChapter_model.getChapterName_Guj();
                }


                showInterstitial(getChapter_model);
            }

        });

        // The third constructor argument is null, and the request is sent with the three codes
        // from AllURL as its parameters.
        GetSOAPTask request = new GetSOAPTask(this, AllURL.SOAP_ACTION_CHAPTER, null);
        request.execute(AllURL.standard_code, AllURL.Sub_Code, AllURL.QType_Code);

        btn_Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retry restores the loading state: it shows the shimmer, hides the error layout
                // and starts from a fresh empty list before sending the request again.
                mShimmerViewContainer.setVisibility(View.VISIBLE);
                mShimmerViewContainer.startShimmerAnimation();
                lnr_ErrorCome.setVisibility(View.GONE);
                ChapterList = new ArrayList<>();

                // The click listener is carried over from the old adapter, since the new adapter
                // starts without one and its rows would ignore taps.
                OnItemClickListener onItemClickListener = mAdapter.getOnItemClickListener();
                mAdapter = new ChapterListAdapter(Category.this, ChapterList,str_LangID);
                mAdapter.setOnItemClickListener(onItemClickListener);

                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.removeItemDecorationAt(0);
                recyclerView.addItemDecoration(new MyDividerItemDecoration(Category.this, DividerItemDecoration.VERTICAL, 16));
                recyclerView.setAdapter(mAdapter);

                GetSOAPTask request = new GetSOAPTask(Category.this, AllURL.SOAP_ACTION_CHAPTER, null);
                request.execute(AllURL.standard_code, AllURL.Sub_Code, AllURL.QType_Code);
            }
        });

        // The banner ad loads independently of the interstitial and of the chapter request.
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    //Parses the chapter list from the SOAP response...
    public void parsingSoapResponse(SoapObject response) {

        // Clearing first keeps a repeated response from appending duplicate rows to the list.
        ChapterList.clear();

        // Only the property at index 1 of the response is read. Its children are then scanned for
        // one named "NewDataSet".
        SoapObject mainSoap = (SoapObject) response.getProperty(1);

        for (int i = 0; i < mainSoap.getPropertyCount(); ++i) {

            PropertyInfo pInfo = new PropertyInfo();
            mainSoap.getPropertyInfo(i, pInfo);
            Object propertyValue = mainSoap.getProperty(i);

            // Children with another name, or whose value is not a SoapObject, are skipped without
            // error.
            if (pInfo.name.equals("NewDataSet") && propertyValue instanceof SoapObject) {

                SoapObject NewDataSet = (SoapObject) propertyValue;
                for (int j = 0; j < NewDataSet.getPropertyCount(); ++j) {

                    // Each child of NewDataSet is one chapter row, and its four fields are read by
                    // name into a GetChapter_Model.
                    SoapObject soapData = (SoapObject) NewDataSet.getProperty(j);

                    String str_ChapterCode = soapData.getPrimitivePropertyAsString("ChapterCode");
                    String str_ChapterNameEng = soapData.getPrimitivePropertyAsString("ChapterNameEng");
                    String str_ChapterNameGuj = soapData.getPrimitivePropertyAsString("ChapterNameGuj");
                    String str_ChapterTotRec = soapData.getPrimitivePropertyAsString("ChapterTotRec");

                    GetChapter_Model mModel = new GetChapter_Model();
                    mModel.setChapter_Code(str_ChapterCode);
                    mModel.setChapterName_Eng(str_ChapterNameEng);
                    mModel.setChapterName_Guj(str_ChapterNameGuj);
                    mModel.setChapterTotal_Record(str_ChapterTotRec);

                    ChapterList.add(mModel);

                    // These run inside the row loop. With no "NewDataSet" child or an empty one,
                    // the error layout is shown after the loop instead.
                    mAdapter.notifyDataSetChanged();

                    mShimmerViewContainer.stopShimmerAnimation();
                    mShimmerViewContainer.setVisibility(View.GONE);

                }
            }
        }
        // For example, a NewDataSet with 3 rows leaves the list at size 3, and the shimmer is
        // hidden after the first row. With 0 rows the list stays empty and onError is called.
        if (ChapterList.isEmpty()) {
            onError("No Chapter Found");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the stop in onPause, so the placeholder animation does not run while the
        // screen is paused.
        mShimmerViewContainer.startShimmerAnimation();
    }

    @Override
    public void onPause() {
        mShimmerViewContainer.stopShimmerAnimation();
        super.onPause();
    }

    //Set Error Message...
    public void onError(String errorMessage) {

        // The placeholder is stopped and hidden first, so the error layout and the Snackbar are
        // shown in its place.
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);

        lnr_ErrorCome.setVisibility(View.VISIBLE);
        Snackbar.make(check_CordinateLayour, getResources().getString(R.string.Error), Snackbar.LENGTH_LONG)
                .setActionTextColor(Color.WHITE)
                .setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same steps as the btn_Retry handler in onCreate: a fresh list, a new
                        // adapter with the old click listener, the divider swapped and a new
                        // request. A change to one path needs the same change in the other.
                        mShimmerViewContainer.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.startShimmerAnimation();

                        lnr_ErrorCome.setVisibility(View.GONE);
                        ChapterList = new ArrayList<>();

                        OnItemClickListener onItemClickListener = mAdapter.getOnItemClickListener();
                        mAdapter = new ChapterListAdapter(Category.this, ChapterList,str_LangID);
                        mAdapter.setOnItemClickListener(onItemClickListener);

                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.removeItemDecorationAt(0);
                        recyclerView.addItemDecoration(new MyDividerItemDecoration(Category.this, DividerItemDecoration.VERTICAL, 16));
                        recyclerView.setAdapter(mAdapter);

                        GetSOAPTask request = new GetSOAPTask(Category.this, AllURL.SOAP_ACTION_CHAPTER, null);
                        request.execute(AllURL.standard_code, AllURL.Sub_Code, AllURL.QType_Code);
                    }
                }).show();
    }

    //Go Back Activity...
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes this screen, just like the back button does.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {

        // The screen simply finishes, without calling the superclass handler.
        finish();
    }
    /**
     * Requests an interstitial asynchronously. On success it stores the ad and registers callbacks
     * that open the quiz when the ad closes. On failure the reference stays null, so the next tap
     * opens the quiz directly.
     */
    public void loadAd(){
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getString(R.string.Interstial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("ControlsProviderService", "onAdLoaded");

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");

                                // The Intent uses the fields set at tap time, so it opens the
                                // chapter tapped most recently before the ad was shown.
                                Intent int_Quiz = new Intent(Category.this,Question_Details.class);
                                int_Quiz.putExtra("ChaCode",str_ChapCode);
                                int_Quiz.putExtra("ChaName",str_ChaName);
                                startActivity(int_Quiz);

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                                // Calls the dismiss handler directly, so a failed show still opens
                                // the quiz for the tapped chapter.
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
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("ControlsProviderService", loadAdError.getMessage());
                        // With the reference null, showInterstitial takes its no-ad branch, which
                        // requests a new ad and opens the quiz at once.
                        mInterstitialAd = null;
                    }
                });
    }
    /**
     * Opens the quiz for a chapter, showing the interstitial first if one is loaded. With an ad,
     * the quiz is started only from the dismiss or failed-to-show callback, so this method does
     * not start it itself.
     * Without one, it asks for a new ad for the next click and opens the quiz at once.
     */
    private void showInterstitial(GetChapter_Model getChapter_model) {

        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }else{
            // After a shown ad is dismissed, the reference is null and no new ad is requested at
            // that point. So tap 1 shows the ad, tap 2 opens the quiz directly and requests a new
            // ad, and tap 3 may show that one.
            AgainStartInterstitial();

            // The name sent as ChaName follows the same rule as in onChapterItemClick: the English
            // name when str_LangID is "1", otherwise the Gujarati name.
            if (str_LangID.equalsIgnoreCase("1")){
                Intent int_Quiz = new Intent(Category.this, Question_Details.class);
                int_Quiz.putExtra("ChaCode", getChapter_model.getChapter_Code());
                int_Quiz.putExtra("ChaName", getChapter_model.getChapterName_Eng());
                startActivity(int_Quiz);
            }else {
                Intent int_Quiz= new Intent(Category.this, Question_Details.class);
                int_Quiz.putExtra("ChaCode", getChapter_model.getChapter_Code());
                int_Quiz.putExtra("ChaName", getChapter_model.getChapterName_Guj());
                startActivity(int_Quiz);
            }
        }
    }

    /**
     * Loads only when no ad is held. From showInterstitial it is reached only when the reference
     * is null, so a load always starts there.
     */
    private void AgainStartInterstitial(){
        if (mInterstitialAd == null){
            loadAd();
        }
    }
}
