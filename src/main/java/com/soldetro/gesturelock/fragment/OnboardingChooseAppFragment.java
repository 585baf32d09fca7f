/*
 * Shows launchable apps in a list and reports the user's pick, or a back press, to the step
 * listener. The list comes from the hosting OnboardingActivity when it supplies one, and otherwise
 * from a PackageManager query sorted by label. onCreateView loads the list before
 * setupRecyclerView builds the adapter, and onDestroy drops it.
 */
package com.soldetro.gesturelock.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldetro.gesturelock.R;
import com.soldetro.gesturelock.activity.OnboardingActivity;
import com.soldetro.gesturelock.adapter.AppListAdapter;

import java.util.Collections;
import java.util.List;

public class OnboardingChooseAppFragment extends BaseOnboardingFragment {
    /**
     * Null until onCreateView fills it and null again after onDestroy, so each new view loads it
     * afresh.
     */
    private List<ResolveInfo> appList;

    private void setupRecyclerView(View v) {
        RecyclerView appListRecyclerView = v.findViewById(R.id.appRecyclerViewForOnboarding);
        appListRecyclerView.setHasFixedSize(true);
        appListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // A selection reports step 105 with result 1; the label is resolved through the
        // application context's PackageManager when the click happens.
        AppListAdapter mAdapter = new AppListAdapter(appList,true, new AppListAdapter.OnAppSelectedListener() {
            @Override
            public void onAppSelected(ResolveInfo resolveInfo) {
               // result carries "packageName,label" of the chosen app
               getListener().onStepResult(105,1,resolveInfo.activityInfo.packageName + ","+resolveInfo.loadLabel(getActivity().getApplicationContext().getPackageManager()).toString());
            }
        });
        appListRecyclerView.setAdapter(mAdapter);
    }

    public void loadLaunchableApps() {
        final PackageManager packageManager = getActivity().getPackageManager();
        //get a list of launchable apps.
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Matches each activity that handles MAIN with the LAUNCHER category, so an app with
        // several launcher activities appears once per activity.
        appList = packageManager.queryIntentActivities(mainIntent, 0);
        Collections.sort(appList, new ResolveInfo.DisplayNameComparator(packageManager));
    }

    @OnClick
    public void moveBack() {
        getListener().onStepResult(105,0,null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_onboarding_choose_app,container,false);
        ButterKnife.bind(this,v);
        if(getActivity() instanceof OnboardingActivity)
            appList = ((OnboardingActivity) getActivity()).getLauncherApps();
        // A list taken from the activity is used as given and is not re-sorted here.
        if (appList == null)
            loadLaunchableApps();
        setupRecyclerView(v);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        appList = null;
    }
}
