/*
 * Supplies a GridView with one image cell per drawable id in the given list, loading each image
 * through Glide. The list's order fixes the positions, getItem returns the id at a position, and
 * getItemId is the position itself.
 */
package com.soldetro.gesturelock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.soldetro.gesturelock.R;

import java.util.List;

public class WallpaperGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<Integer> wallpapers;

    public WallpaperGridAdapter(Context context, List<Integer> wallpapers) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.wallpapers = wallpapers;
    }

    public Integer getWallpaper(int position) {
        return wallpapers.get(position);
    }

    @Override
    public int getCount() {
        return wallpapers.size();
    }

    @Override
    public Object getItem(int position) {
        return getWallpaper(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled cell is reused as is and only new cells are inflated; the cast below
            // needs the layout's root view to be an ImageView.
            convertView = inflater.inflate(R.layout.griditem_wallpaper, parent, false);
        }
        // Loads the thumbnail resource into the grid cell
        Glide.with(context).load(getWallpaper(position)).into((ImageView) convertView);
        return convertView;
    }
}
