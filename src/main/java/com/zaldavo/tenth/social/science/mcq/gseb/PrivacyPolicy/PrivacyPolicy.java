/*
 * Displays the privacy policy screen from its layout, with a toolbar titled from a string
 * resource. Both the up arrow and back close it with finish.
 */
package com.zaldavo.tenth.social.science.mcq.gseb.PrivacyPolicy;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zaldavo.tenth.social.science.mcq.gseb.R;

/**
 * Shows the app's privacy policy, a string resource, in a scrolling view.
 */
public class PrivacyPolicy extends AppCompatActivity {

    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        mToolbar = findViewById(R.id.technique_five_toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.PrivacyPolicy));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here. Any other menu item falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The screen keeps no state, so finishing is all that back needs to do, just as for the up
        // arrow.
        finish();
    }
}
