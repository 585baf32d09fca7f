/*
 * Lists gesture slots, each row showing the slot code, an on/off switch, buttons to change the
 * gesture or pick an app, and the linked app's icon. Rows read and change lock state through the
 * injected LockPreferences and GestureStore. Turning a switch on for a slot with no lock, or
 * pressing change, goes to the QuickGestureListener; turning it off for a locked slot removes the
 * lock entry and the stored gesture directly. setItems swaps the list and redraws every row.
 */
package com.soldetro.gesturelock.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldetro.gesturelock.GestureLockApplication;
import com.soldetro.gesturelock.R;
import com.soldetro.gesturelock.manager.GestureStore;
import com.soldetro.gesturelock.manager.LockPreferences;
import com.soldetro.gesturelock.model.PatternRecord;

import java.util.List;

import javax.inject.Inject;

public class QuickGestureAdapter extends RecyclerView.Adapter {

    private List<PatternRecord> items;
    private QuickGestureListener listener;
    private Context context;

    @Inject LockPreferences lockRepository;
    @Inject GestureStore gestureStore;

    public QuickGestureAdapter(Activity activity,
                               List<PatternRecord> items,
                               QuickGestureListener listener) {
        GestureLockApplication app = (GestureLockApplication) activity.getApplication();
        // Injection has to finish before any bind, because bind reads lockRepository and
        // gestureStore.
        app.getApplicationComponent().inject(this);

        // The base context is kept only to reach the PackageManager for app icons.
        this.context = activity.getBaseContext();
        this.items = items;
        this.listener = listener;
    }

    public interface QuickGestureListener {
        void onChangeGestureClicked(PatternRecord record);

        void onChooseAppClicked(PatternRecord record);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createQuickGestureViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createQuickGestureViewHolder makes every holder this adapter
        // uses.
        bindQuickGestureView((QuickGestureViewHolder) holder, position);
    }

    public void bindQuickGestureView(QuickGestureViewHolder holder, int position) {
        holder.bind(items.get(position), listener);
    }

    public void setItems(List<PatternRecord> items) {
        this.items = items;
        // notifyDataSetChanged rebinds all rows, which rereads the lock state for each one.
        notifyDataSetChanged();
    }

    public QuickGestureViewHolder createQuickGestureViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View content = inflater.inflate(R.layout.listitem_quick_gesture, parent, false);

        return new QuickGestureViewHolder(content);
    }

    public class QuickGestureViewHolder extends RecyclerView.ViewHolder {

        TextView idText;
        Button changeButton;
        Button chooseAppButton;
        RelativeLayout controlLayout;
        TextView toggleText;
        SwitchCompat toggleSwitch;
        ImageView connectedAppIcon;

        public QuickGestureViewHolder(View itemView) {
            super(itemView);

            idText = itemView.findViewById(R.id.quickGestureId);
            toggleSwitch = itemView.findViewById(R.id.toggleQuickGestureSwitch);
            toggleText = itemView.findViewById(R.id.toggleQuickGestureText);
            controlLayout = itemView.findViewById(R.id.quickGestureControlLayout);
            changeButton = itemView.findViewById(R.id.changeQuickGesture);
            chooseAppButton = itemView.findViewById(R.id.chooseApp);
            connectedAppIcon = itemView.findViewById(R.id.connectedAppIcon);
        }

        public void bind(final PatternRecord record, final QuickGestureListener listener) {
            idText.setText(String.valueOf(record.getCode()));
            // The listener is attached before setChecked below, so when the recycled switch
            // changes state there, the listener refreshes the label, alignment and control row for
            // the new record. If the state already matches, no callback fires and the row keeps
            // its matching look.
            toggleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Lock state is read when the switch toggles rather than at bind time, so the
                    // branch reflects changes made after the row was bound.
                    PatternRecord lock = lockRepository.findLock(record.getCode());

                    // Checking a slot with no lock only asks the listener to draw a gesture and
                    // stores nothing here. Unchecking a locked slot deletes both the lock entry
                    // and its gesture. The other two combinations change nothing in storage and
                    // only update the row.
                    if (lock == null && isChecked) {
                        listener.onChangeGestureClicked(record);
                    } else if (lock != null && !isChecked) {
                        lockRepository.removeLockEntry(record.getCode());
                        gestureStore.clearEntry(record.getCode());
                        connectedAppIcon.setImageDrawable(null);
                    }

                    // On shows the controls with start-aligned text; off hides the controls with
                    // GONE so the row shrinks.
                    toggleText.setTextAlignment(isChecked ? View.TEXT_ALIGNMENT_VIEW_START : View.TEXT_ALIGNMENT_VIEW_END);
                    toggleText.setText(isChecked ? R.string.on : R.string.off);
                    controlLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                }
            });

            toggleSwitch.setChecked(lockRepository.hasLock(record.getCode()));
            changeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onChangeGestureClicked(record);
                }
            });

            chooseAppButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onChooseAppClicked(record);
                }
            });

            // The icon comes from the package name lockNameOf returns, not from record.getText().
            // A recycled row drops the icon it showed, so no app or an unknown package shows none.
            connectedAppIcon.setImageDrawable(null);
            if (record.getText() != null && !record.getText().isEmpty()) {
                try {
                    connectedAppIcon.setImageDrawable(context
                            .getPackageManager()
                            .getApplicationIcon(lockRepository.lockNameOf(record.getCode())));
                } catch (PackageManager.NameNotFoundException e) {
                    // The stack trace goes to standard error and binding carries on with the icon
                    // left empty.
                    e.printStackTrace();
                }
            }
        }
    }
}
