/*
 * Shows a list of resolved app entries in a RecyclerView, each row with the app's label and icon.
 * The adapter builds AppViewHolder rows from one of two layouts chosen by the constructor flag and
 * binds each position to its ResolveInfo. A tap on a row hands that ResolveInfo to the
 * OnAppSelectedListener.
 */
package com.soldetro.gesturelock.adapter;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldetro.gesturelock.R;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter {

    private List<ResolveInfo> apps;
    private OnAppSelectedListener listener;
    private boolean showTransparentBackground;

    public AppListAdapter(List<ResolveInfo> apps,
                          boolean showTransparentBackground,
                          OnAppSelectedListener onAppSelectedListener) {
        this.apps = apps;
        this.showTransparentBackground = showTransparentBackground;
        this.listener = onAppSelectedListener;
    }

    public interface OnAppSelectedListener {
        void onAppSelected(ResolveInfo app);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAppViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createAppViewHolder is the only source of holders in this
        // adapter.
        bindAppView((AppViewHolder) holder, position);

    }

    public void bindAppView(AppViewHolder holder, int position) {
        holder.bind(apps.get(position), listener);
    }

    public AppViewHolder createAppViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // true inflates the transparent-background row and false the plain one; attachToRoot is
        // false because the RecyclerView adds the row itself.
        View content = inflater.inflate(showTransparentBackground
                        ? R.layout.listitem_choose_app_with_transparent_background : R.layout.listitem_choose_app,
                parent,
                false);

        return new AppViewHolder(content);
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ImageView iconView;
        private PackageManager packageManager;

        {
            // This initializer runs right after super(itemView) returns, so itemView is already
            // set when the PackageManager is read from its context.
            packageManager = itemView.getContext().getPackageManager();
        }

        public AppViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.appTitle);
            iconView = itemView.findViewById(R.id.appIcon);

        }

        public void bind(final ResolveInfo app, final OnAppSelectedListener listener) {
            // Label and icon are loaded from the PackageManager on every bind, and the click
            // listener is replaced each time, so a recycled row reports the app it now shows.
            titleView.setText(app.loadLabel(packageManager));
            iconView.setImageDrawable(app.loadIcon(packageManager));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAppSelected(app);
                }
            });
        }
    }
}
