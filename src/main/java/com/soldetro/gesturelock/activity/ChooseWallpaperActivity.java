/*
 * Shows a grid of wallpaper thumbnails and saves the one tapped. onCreate binds the grid, injects
 * LockPreferences and hands a fixed list of drawable ids to WallpaperGridAdapter. A tap turns the
 * thumbnail's resource name into a wallpaper name, stores it with the screen density, reports
 * RESULT_OK to the caller and closes; the back button closes without setting a result.
 */
package com.soldetro.gesturelock.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldetro.gesturelock.GestureLockApplication;
import com.soldetro.gesturelock.R;
import com.soldetro.gesturelock.adapter.WallpaperGridAdapter;
import com.soldetro.gesturelock.manager.LockPreferences;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class ChooseWallpaperActivity extends AppCompatActivity {
    @Inject LockPreferences lockRepository;

    @BindView(R.id.wallpaperGrid)
    GridView wallpaperGrid;

    @OnClick
    public void finishActivity() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_wallpaper);
        // Binding assigns wallpaperGrid, so it must happen before the adapter is set below;
        // injection only has to come before the click handler runs.
        ButterKnife.bind(this);
        ((GestureLockApplication) this.getApplication()).getApplicationComponent().inject(this);

        // Drawable ids. Their order fixes the grid positions, and the click handler indexes into
        // the same list.
        final List<Integer> wallpapers = Arrays.asList(
                R.drawable.thumbnail_1,
                R.drawable.thumbnail_2,
                R.drawable.thumbnail_3,
                R.drawable.thumbnail_4,
                R.drawable.thumbnail_5,
                R.drawable.thumbnail_6,
                R.drawable.thumbnail_7,
                R.drawable.thumbnail_8,
                R.drawable.thumbnail_9,
                R.drawable.thumbnail_10,
                R.drawable.thumbnail_11,
                R.drawable.thumbnail_12,
                R.drawable.thumbnail_13,
                R.drawable.thumbnail_14,
                R.drawable.thumbnail_15,
                R.drawable.thumbnail_16,
                R.drawable.thumbnail_17,
                R.drawable.thumbnail_18,
                R.drawable.thumbnail_19,
                R.drawable.thumbnail_20,
                R.drawable.thumbnail_21,
                R.drawable.thumbnail_22,
                R.drawable.thumbnail_23,
                R.drawable.thumbnail_24,
                R.drawable.thumbnail_25,
                R.drawable.thumbnail_26,
                R.drawable.thumbnail_27,
                R.drawable.thumbnail_28,
                R.drawable.thumbnail_29,
                R.drawable.thumbnail_30,
                R.drawable.thumbnail_31,
                R.drawable.thumbnail_32,
                R.drawable.thumbnail_33,
                R.drawable.thumbnail_34,
                R.drawable.thumbnail_35,
                R.drawable.thumbnail_36);

        wallpaperGrid.setAdapter(new WallpaperGridAdapter(this, wallpapers));
        wallpaperGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter shows, so it maps straight to the
                // tapped drawable. getResourceName returns package:type/entry, for example
                // com.soldetro.gesturelock:drawable/thumbnail_7; the part after the slash is
                // thumbnail_7, and the replace turns it into wallpaper_7.
                String wallpaperName = getResources()
                        .getResourceName(wallpapers.get(position))
                        .split("/")[1]
                        .replace("thumbnail", "wallpaper");

                lockRepository.saveWallpaper(wallpaperName, getResources().getDisplayMetrics().density);
                // RESULT_OK lets the caller tell a saved choice from a back press, which leaves
                // the default canceled result.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
