/*
 * Lets the user pick a launchable app to attach to a gesture. onCreate injects LockPreferences,
 * reads the gesture id from the intent, then fills a list with launcher activities sorted by
 * label. Selecting an item stores the pair of gesture id and package name and closes the screen;
 * the back button closes without storing anything.
 */
package com.soldetro.gesturelock.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldetro.gesturelock.GestureLockApplication;
import com.soldetro.gesturelock.R;
import com.soldetro.gesturelock.adapter.AppListAdapter;
import com.soldetro.gesturelock.manager.LockPreferences;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ChooseAppActivity extends AppCompatActivity {

    @Inject LockPreferences lockRepository;

    private int gestureId;

    private void setupRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.appRecyclerView);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // false selects the plain, non-transparent row layout.
        recyclerView.setAdapter(new AppListAdapter(getInstalledApps(), false, new AppListAdapter.OnAppSelectedListener() {
            @Override
            public void onAppSelected(ResolveInfo app) {
                lockRepository.addLockEntry(gestureId, app.activityInfo.packageName);
                finish();
            }
        }));
    }

    @OnClick
    public void closeActivity() {
        finish();
    }

    public List<ResolveInfo> getInstalledApps() {
        PackageManager pm = getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN, null);
        main.addCategory(Intent.CATEGORY_LAUNCHER);

        // Only activities that answer MAIN with the LAUNCHER category come back, so each item is
        // an app that can be started from the home screen.
        List<ResolveInfo> result = pm.queryIntentActivities(main, 0);

        // Sorted in place by the label the PackageManager resolves for each entry, which sets the
        // on-screen order.
        Collections.sort(result, new ResolveInfo.DisplayNameComparator(pm));
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_app);

        ((GestureLockApplication) this.getApplication()).getApplicationComponent().inject(this);
        ButterKnife.bind(this);

        // A missing GESTURE_ID extra yields 0, so the chosen app is then stored under id 0.
        gestureId = getIntent().getIntExtra("GESTURE_ID", 0);
        setupRecyclerView();


    }

}
