/*
 * Home screen that saves a fixed default language (ID "2", "Gujarati Questions") to the
 * "LanguageDetails" preferences, shows it in a one-entry spinner, and sends Play and History taps
 * through an interstitial ad before opening Category or History. checkAds records which button was
 * tapped; the ad's dismissal or failed-to-show callback reads it to navigate. When no ad is held,
 * showInterstitial navigates at once and starts a new load. A banner ad is loaded at the end of
 * onCreate.
 */
package com.zaldavo.tenth.social.science.mcq.gseb.FirstPage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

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
import com.zaldavo.tenth.social.science.mcq.gseb.Adapter.Custom_Lang_Adapter;
import com.zaldavo.tenth.social.science.mcq.gseb.AllCategory.Category;
import com.zaldavo.tenth.social.science.mcq.gseb.History.History;
import com.zaldavo.tenth.social.science.mcq.gseb.PrivacyPolicy.PrivacyPolicy;
import com.zaldavo.tenth.social.science.mcq.gseb.R;

import java.util.ArrayList;

public class HomePage extends AppCompatActivity {

	/**
	 * Null until a load succeeds, and set back to null after the ad is dismissed, fails to show or
	 * fails to load, so each loaded ad is shown at most once.
	 */
	InterstitialAd mInterstitialAd;
	/**
	 * Pending destination: 1 opens Category, 2 opens History, and the initial 0 opens nothing.
	 * Button handlers set it before showInterstitial, and the ad callbacks read it later.
	 */
	int checkAds = 0;
	private Spinner spin_Language;
	private AppCompatButton btn_Play, btn_Exit, btn_History, btn_PrivacyPolicy;
	private String str_Language, str_LangID;
	private ArrayList<String> arl_Language, arl_LanguageID;
	/**
	 * True until the spinner's first selection event, which comes from the adapter and
	 * setSelection setup, not from a tap; that first event writes preferences only when the stored
	 * ID is "No".
	 */
	private boolean bln_Lang = true;

	private TextView txt_Heading, txt_Medium;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_firstpage);

		spin_Language = findViewById(R.id.spinner_lang);
		btn_Play = findViewById(R.id.btn_Start);

		btn_PrivacyPolicy = findViewById(R.id.btn_PrivacyPolicy);

		btn_Exit = findViewById(R.id.btn_Exit);
		btn_History = findViewById(R.id.btn_History);
		txt_Heading = findViewById(R.id.AppName);
		txt_Medium = findViewById(R.id.medium);

		// Parallel lists: index n of arl_LanguageID is the ID of the name at index n of
		// arl_Language.
		arl_Language = new ArrayList<>();
		arl_LanguageID = new ArrayList<>();

		arl_LanguageID.add("2");
		arl_Language.add("Gujarati Questions");

		// Default language --
		str_LangID = "2";
		str_Language = "Gujarati Questions";

		// Runs on every onCreate and overwrites any earlier stored choice with the default.
		SharedPreferences pref2 = getSharedPreferences("LanguageDetails", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor2 = pref2.edit();
		editor2.putString("LangID", str_LangID);
		editor2.putString("LangName", str_Language);
		editor2.apply();

		// Initialize the Ads --
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {

			}
		});

		// on below line we are calling a method
		// as load Ad method to create new ad.
		loadAd();

		// apply() updates the in-memory preferences at once, so this read returns the values
		// written just above, not the "No" fallback.
		SharedPreferences sp_Lang = getApplicationContext().getSharedPreferences("LanguageDetails", Context.MODE_PRIVATE);
		str_LangID = sp_Lang.getString("LangID", "No");
		str_Language = sp_Lang.getString("LangName", "No");
		Log.v("log_tag", "ID   " + str_LangID + " :: " + str_Language);

		Custom_Lang_Adapter custom_adapter = new Custom_Lang_Adapter(getApplicationContext(), arl_LanguageID, arl_Language);
		spin_Language.setAdapter(custom_adapter);

		// Picks the row whose name matches the stored name; with no match the spinner stays on row
		// 0.
		for (int n = 0; n < spin_Language.getCount(); n++) {
			if (arl_Language.get(n).equals(str_Language)) {
				spin_Language.setSelection(n);
				break;
			}
		}

		spin_Language.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {

				// The first event is consumed here so the setup selection does not overwrite the
				// stored language unless nothing was stored.
				if (bln_Lang) {
					bln_Lang = false;
					if (str_LangID.equalsIgnoreCase("No")) {
						str_LangID = arl_LanguageID.get(position);
						str_Language = arl_Language.get(position);

						SharedPreferences pref = getSharedPreferences("LanguageDetails", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = pref.edit();
						editor.putString("LangID", str_LangID);
						editor.putString("LangName", str_Language);
						editor.apply();
					}
				} else {
					// Each later selection stores the chosen row's ID and name.
					str_LangID = arl_LanguageID.get(position);
					str_Language = arl_Language.get(position);

					SharedPreferences pref = getSharedPreferences("LanguageDetails", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("LangID", str_LangID);
					editor.putString("LangName", str_Language);
					editor.apply();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapter) {
			}

		});

		btn_Play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Must be set before showInterstitial, because both the direct path and the ad
				// callbacks decide the destination from it.
				checkAds = 1;
				showInterstitial();

			}
		});

		btn_PrivacyPolicy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent goAnotherPage = new Intent(HomePage.this, PrivacyPolicy.class);
				startActivity(goAnotherPage);

			}
		});

		btn_Exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btn_History.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Same flow as Play, but 2 routes to History once the ad closes or when no ad is
				// held.
				checkAds = 2;
				showInterstitial();

			}
		});

		txt_Heading.setText(getResources().getText(R.string.HomePage_AppName));
		txt_Medium.setText("(Eng Med)");

		Typeface EngTC = Typeface.createFromAsset(this.getAssets(), "font_fam.ttf");
		txt_Heading.setTypeface(EngTC);
		txt_Medium.setTypeface(EngTC);

		// Banner Ads --
		AdView mAdView = findViewById(R.id.adView);
		// Banner loading is independent of the interstitial state and checkAds.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

	}

	// Interstitial Ads --
	public void loadAd() {
		// on below line we are creating a new ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// on below line we are loading ad using ad request and ad id.
		InterstitialAd.load(HomePage.this, getString(R.string.Interstial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {

			// The content callback is attached here, before any show(), so dismissal always has
			// navigation logic to run.
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) {
				// when ad is loaded we are simply
				// storing our ad in our interstitial ad.

				mInterstitialAd = interstitialAd;

				String TAG = "ControlsProviderService";
				Log.i(TAG, "onAdLoaded");

				mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
					@Override
					public void onAdDismissedFullScreenContent() {
						// Called when fullscreen content is dismissed.
						// Make sure to set your reference to null so you don't
						// show it a second time.
						mInterstitialAd = null;
						Log.d("TAG", "The ad was dismissed.");

						// Example: Play tapped with an ad held sets checkAds to 1, the ad shows,
						// and only on its dismissal does Category open. No new load starts here;
						// the next tap finds mInterstitialAd null and takes the direct path.
						if (checkAds == 1) {
							Intent goAnotherPage = new Intent(HomePage.this, Category.class);
							startActivity(goAnotherPage);
						} else if (checkAds == 2) {
							Intent goAnotherPage = new Intent(HomePage.this, History.class);
							startActivity(goAnotherPage);
						}

					}

					// Opens the chosen screen as dismissal does, so the tap is not lost.
					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {
						// Called when fullscreen content failed to show.
						// Make sure to set your reference to null so you don't
						// show it a second time.
						mInterstitialAd = null;
						Log.d("TAG", "The ad failed to show.");
						// Reuses the dismissal handler so failure and dismissal share one
						// navigation path.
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
				// Handle the error

				String TAG = "ControlsProviderService";
				// Leaving the field null makes the next Play or History tap navigate directly and
				// request a new ad.
				Log.i(TAG, loadAdError.getMessage());

				mInterstitialAd = null;
			}
		});
	}

	/**
	 * When an ad is shown, navigation waits for its callbacks; otherwise it happens here in the
	 * same call.
	 */
	private void showInterstitial() {
		// If an ad is available, show it, otherwise bypass this step
		if (mInterstitialAd != null) {
			// Navigation is left to the ad's dismissal or failed-to-show callback.
			mInterstitialAd.show(this);
		} else {
			// Starts the reload before navigating so an ad may be ready for a later tap on return
			// to this screen.
			AgainStartInterstitial();

			if (checkAds == 1) {
				Intent goAnotherPage = new Intent(HomePage.this, Category.class);
				startActivity(goAnotherPage);
			} else if (checkAds == 2) {
				Intent goAnotherPage = new Intent(HomePage.this, History.class);
				startActivity(goAnotherPage);
			}
		}
	}

	/**
	 * Loads only when nothing is held, so an ad that loaded but was not yet shown is not replaced.
	 */
	private void AgainStartInterstitial() {
		if (mInterstitialAd == null) {
			loadAd();
		}
	}
}
