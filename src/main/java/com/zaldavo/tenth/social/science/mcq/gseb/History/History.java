/*
 * Shows saved quiz results from the local database in a vertical list and lets a tapped row reopen
 * its result screen. onCreate prepares the database (create, then open) before reading getHistory
 * into the adapter. It sets the click listener before attaching the adapter. A tap turns the
 * stored right and wrong counts back into ints and passes them, with their sum as the total, to
 * QuestionResult. The toolbar's up arrow and the back button both just finish the activity.
 */
package com.zaldavo.tenth.social.science.mcq.gseb.History;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavo.tenth.social.science.mcq.gseb.Adapter.HistoryListAdapter;
import com.zaldavo.tenth.social.science.mcq.gseb.Adapter.OnItemClickListener;
import com.zaldavo.tenth.social.science.mcq.gseb.Database.DataBaseHelper;
import com.zaldavo.tenth.social.science.mcq.gseb.Model.GetChapter_Model;
import com.zaldavo.tenth.social.science.mcq.gseb.Model.GetHistory_Model;
import com.zaldavo.tenth.social.science.mcq.gseb.R;
import com.zaldavo.tenth.social.science.mcq.gseb.Result.QuestionResult;

import java.io.IOException;

/**
 * Lists the saved quiz results, newest first. A tap on a row opens its result screen again.
 */
public class History extends AppCompatActivity {

    private Toolbar mToolbar;
    private RecyclerView recyclerView;
    private HistoryListAdapter mAdapter;
    private DataBaseHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        mToolbar = findViewById(R.id.technique_five_toolbar);
        setSupportActionBar(mToolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar has just installed
        // the layout's toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.History));

        db = new DataBaseHelper(this);
        // An IOException from either step is only logged. The activity then goes on to query db
        // regardless.
        try {
            db.createDataBase();
            db.openDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAdapter = new HistoryListAdapter(History.this, db.getHistory());
        // The adapter calls this listener on any tap without a null check, so it is set before
        // the list is shown.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            // The listener interface requires this method, and this screen does nothing on a
            // chapter click.
            @Override
            public void onChapterItemClick(GetChapter_Model chapter_model) {
            }

            @Override
            public void onHistoryClick(GetHistory_Model history_model) {
                // The counts are stored as strings, and parseInt throws NumberFormatException on a
                // non-numeric one. For example, "8" and "2" become 8 and 2, so TotalQue is 10.
                int rightAns = Integer.parseInt(history_model.getStr_RightAns());
                int wrongAns = Integer.parseInt(history_model.getStr_WrongAns());

                Intent intent = new Intent(History.this, QuestionResult.class);
                intent.putExtra("ChaName", history_model.getStr_ChapterName());
                intent.putExtra("RightAns", rightAns);
                intent.putExtra("WrongAns", wrongAns);
                intent.putExtra("TotalQue", rightAns + wrongAns);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled above arrives as android.R.id.home. finish returns to whichever
        // screen started this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super, which has the same effect as the up arrow.
        finish();
    }
}
