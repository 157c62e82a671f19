/*
 * Shows the developer log list stored in PersistenceManager in a RecyclerView, with a delete
 * button that empties it. The button overwrites the persisted list with an empty one, then clears
 * the adapter's list in place so the screen updates.
 */
package com.talmero.emerald.utils.logScreen;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.managers.PersistenceManager;

import java.util.ArrayList;

public class DevScreenActivity extends AppCompatActivity {
    private LogDevAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_screen);

        RecyclerView recyclerView = findViewById(R.id.ADS_rv_log);
        recyclerView.setHasFixedSize(true);
        // use a linear layout manager
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ArrayList<LogDevModel> log = PersistenceManager.getInstance().getLogDevModel();
        // With no stored entries, no adapter is attached and mAdapter stays null, so delete then
        // clears only the persisted list.
        if (log != null && log.size() > 0) {
            mAdapter = new LogDevAdapter(log);
            recyclerView.setAdapter(mAdapter);
        }
        findViewById(R.id.ADS_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty list is persisted first, so the log stays empty when the screen is
                // reopened, even if no adapter was shown.
                PersistenceManager.getInstance().setLogDevModel(new ArrayList<LogDevModel>());
                if (mAdapter != null){
                    mAdapter.setData(new ArrayList<LogDevModel>());
                }
            }
        });
    }
}
