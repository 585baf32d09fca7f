/*
 * Drives the main settings screen by wiring injected preference, gesture-store, billing,
 * remote-config and lock-service helpers to three switches, a list of quick gesture slots and
 * several shortcut buttons. onCreate injects dependencies and binds views before anything reads
 * settings or fields. It then sends users who have not finished onboarding to that flow, builds
 * the slot list, and starts billing setup, which chains into an inventory query that records owned
 * lock products in preferences. onResume re-reads preferences and service state into the switches
 * and rebuilds the slot list, so changes made in child screens show on return. Child-screen
 * results come back through onActivityResult, keyed by the request-code constants, and the
 * billingHelper field doubles as a disposed flag for the billing callbacks.
 */
package com.soldetro.gesturelock.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.soldetro.gesturelock.GestureLockApplication;
import com.soldetro.gesturelock.R;
import com.soldetro.gesturelock.adapter.QuickGestureAdapter;
import com.soldetro.gesturelock.controller.LockServiceController;
import com.soldetro.gesturelock.registry.BillingHelper;
import com.soldetro.gesturelock.registry.ErrorDetail;
import com.soldetro.gesturelock.registry.GestureEntry;
import com.soldetro.gesturelock.registry.GestureRegistry;
import com.soldetro.gesturelock.registry.LockException;
import com.soldetro.gesturelock.manager.GestureStore;
import com.soldetro.gesturelock.manager.LockPreferences;
import com.soldetro.gesturelock.manager.RemoteConfigManager;
import com.soldetro.gesturelock.model.PatternRecord;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeActivity extends AppCompatActivity implements QuickGestureAdapter.QuickGestureListener, BillingHelper.ConsumeFinishedListener, BillingHelper.BillingSetupListener, BillingHelper.InventoryListener {

    private final static String TAG = "HomeActivity";

    /**
     * These request codes must stay distinct, because onActivityResult picks its branch by
     * comparing the incoming code against each in turn and takes the first match.
     */
    private final static int ON_BOARDING_REQUEST_CODE = 999;
    private final static int OVERLAY_PERMISSION_REQUEST_CODE = 101;
    private final static int IN_APP_PURCHASE_REQUEST_CODE = 998;
    private final static int CHOOSE_APP_REQUEST_CODE = 997;
    private final static int CHOOSE_WALLPAPER_REQUEST_CODE = 996;

    @Inject
    LockPreferences settings;

    @Inject
    GestureStore gestureRepository;

    @Inject
    BillingHelper billingHelper;

    @Inject
    RemoteConfigManager updateChecker;

    @Inject
    LockServiceController lockService;

    @BindView(R.id.toggleDefaultGestureSwitch)
    SwitchCompat toggleDefaultGestureSwitch;

    @BindView(R.id.toggleServiceSwitch)
    SwitchCompat toggleServiceSwitch;

    @BindView(R.id.toggleDisplayGestureSwitch)
    SwitchCompat toggleDisplayGestureSwitch;

    @BindView(R.id.toggleDefaultGestureText)
    TextView toggleDefaultGestureText;

    @BindView(R.id.toggleServiceText)
    TextView toggleServiceText;

    @BindView(R.id.toggleDisplayGestureText)
    TextView toggleDisplayGestureText;

    @BindView(R.id.defaultGestureControlLayout)
    View defaultGestureControlLayout;

    @BindView(R.id.quickGestureRecyclerView)
    RecyclerView quickGestureRecyclerView;

    @BindView(R.id.chosenWallpaperShortcut)
    ImageView chosenWallpaperShortcut;

    /**
     * Created lazily by showProgress and reused after that; hideProgress only hides it, and
     * onDestroy dismisses it and drops the reference.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);
        ((GestureLockApplication) getApplication()).getApplicationComponent().inject(this);
        ButterKnife.bind(this);
        if (!settings.isOnboardingCompleted()) {
            //if user don't pass the onboarding,
            //then it only will show gesture in first time
            settings.setGestureDisplayed(true);
            startActivityForResult(new Intent(this, OnboardingActivity.class), ON_BOARDING_REQUEST_CODE);
        }

        quickGestureRecyclerView.setHasFixedSize(true);
        quickGestureRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this activity as its listener, so row taps come back through
        // onChangeGestureClicked and onChooseAppClicked.
        quickGestureRecyclerView.setAdapter(new QuickGestureAdapter(this, buildQuickGestureList(), this));

        // Setup reports through onBillingSetupFinished, which starts the inventory query only when
        // setup succeeded.
        billingHelper.startSetup(this);
        updateWallpaperShortcut();
        // The check runs again from onActivityResult once onboarding returns RESULT_OK.
        checkForUpdate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the helper after dispose is what the setup, inventory and purchase callbacks
        // test, so a callback that still arrives after this point returns without touching
        // anything.
        if (billingHelper != null) {
            billingHelper.dispose();
            billingHelper = null;
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Slot 0 is the default gesture. setChecked runs the bound toggle handlers only when the
        // state actually changes, so these lines also update the labels and the default-gesture
        // layout whenever the stored state differs from what the switch shows. The adapter is then
        // given a freshly built slot list, which picks up purchases and gestures saved while away.
        toggleDefaultGestureSwitch.setChecked(settings.hasLock(0));
        toggleServiceSwitch.setChecked(lockService.isServiceRunning());
        toggleDisplayGestureSwitch.setChecked(settings.isGestureDisplayed());
        ((QuickGestureAdapter) quickGestureRecyclerView.getAdapter()).setItems(buildQuickGestureList());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == ON_BOARDING_REQUEST_CODE) {
            // Leaving onboarding without RESULT_OK closes the home screen, so the rest of this
            // screen is reached only after onboarding succeeds.
            if(resultCode != Activity.RESULT_OK) {
                finish();
            }
            else {
                checkForUpdate();
            }
        }
        else if (requestCode == OVERLAY_PERMISSION_REQUEST_CODE) {
            // The overlay permission request is only launched on API 23 and above, so on older
            // versions this result has nothing to act on.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                // Check if the permission is granted or not.
                if (lockService.hasOverlayPermission(this)) {
                    enableLockService();
                } else {
                    // Turning the switch back off runs toggleLockScreenService with off. The
                    // service is not running at that point, so only the label changes.
                    toggleServiceSwitch.setChecked(false);
                    Toast.makeText(this, R.string.overlayPermission, Toast.LENGTH_SHORT).show();
                }
            }
        }
        else if (requestCode == IN_APP_PURCHASE_REQUEST_CODE) {
            // handleActivityResult returns false when the billing helper did not consume the
            // result, and only then does the result go to the superclass.
            if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
                // not handled, so handle it ourselves (here's where you'd
                // perform any handling of activity results not related to in-app
                // billing...
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
        else if(requestCode == CHOOSE_APP_REQUEST_CODE) {
            // showProgress ran before ChooseAppActivity was launched. Any result code, including a
            // cancel, hides the spinner here.
            hideProgress();
        }
        else if(requestCode == CHOOSE_WALLPAPER_REQUEST_CODE) {
            if(resultCode == Activity.RESULT_OK) {
                Toast.makeText(this, R.string.chooseWallpaperCompleted, Toast.LENGTH_SHORT).show();
                updateWallpaperShortcut();
            }
        }
    }

    @Override
    public void onChangeGestureClicked(@NonNull PatternRecord gesture) {
        // Codes 0 and 1 never need a purchase. For a higher code, the product id that lockIdOf
        // derives from it must already be recorded as purchased; otherwise the purchase flow
        // starts instead of the drawing screen. Example: code 3 with its product not yet owned
        // launches billing.
        if(gesture.getCode() > 1 && !settings.hasPurchased(settings.lockIdOf(gesture.getCode()))) {

            // A fresh payload is stored before launch, and isPurchaseAuthentic later compares the
            // returned purchase's payload with this stored one.
            settings.resetPurchasePayload();

            try {
                billingHelper.launchPurchaseFlow(this, settings.lockIdOf(gesture.getCode()), IN_APP_PURCHASE_REQUEST_CODE, purchaseListener, settings.getPurchasePayload());
            }
            catch (LockException e) {
                // A LockException is only logged, with no message to the user, so the tap simply
                // has no visible effect.
                Log.d(TAG, "Error launching purchase flow. Another async operation in progress.");
            }
        }
        else {
            startDrawGesture(gesture.getCode());
        }
    }

    @Override
    public void onBillingSetupFinished(@NonNull ErrorDetail result) {
        // if setup was successful, query existing purchases from Google Play
        if (billingHelper == null)return;
        // The inventory query reports back through onInventoryQueried.
        if (result.isSuccess()) {
            // query existing purchases
            try {
                billingHelper.queryInventory(this);
            }
            catch (LockException e) {
                Log.d(TAG, "Error querying inventory. Another async operation in progress.");
            }
        }
        else {
            // handle error
            Log.d(TAG, "Problem setting up In-app Billing: " + result);
        }
    }

    @Override
    public void onInventoryQueried(@NonNull ErrorDetail result, @NonNull GestureRegistry inventory) {
        // Have we been disposed of in the meantime? If so, quit.
        if (billingHelper == null) return;

        // Is it a failure?
        if (result.isFailure()) {
            Log.d(TAG, "Failed to query inventory: " + result);
            return;
        }

        // Each owned product is recorded in preferences, where getQuickGestureCount reads it. The
        // visible slot list is rebuilt from these only in onCreate and onResume, not here.
        if (inventory.hasGesture("lock_002"))settings.addPurchase("lock_002");
        if (inventory.hasGesture("lock_003"))settings.addPurchase("lock_003");
        if (inventory.hasGesture("lock_004"))settings.addPurchase("lock_004");
        if (inventory.hasGesture("lock_005"))settings.addPurchase("lock_005");
    }

    @Override
    public void onConsumeFinished(@NonNull GestureEntry gestureEntry, @NonNull ErrorDetail result) {

    }

    @OnClick(R.id.changeDefaultGesture)
    public void changeGesture(View view) {
        // Id 0 tells DrawGestureActivity to edit the default gesture.
        startDrawGesture(0);
    }

    @OnClick(R.id.changeRecoveryPassword)
    public void startChangePasswordActivity() {
        startActivity(new Intent(this, ChangePincodeActivity.class));
    }

    @OnClick(R.id.privacyPolicy)
    public void showPrivacyPolicy() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/Privacy_info/GestureLocker.html")));
    }

    @OnClick(R.id.chooseWallpaper)
    public void startChooseWallpaperActivity() {
        startActivityForResult(new Intent(this, ChooseWallpaperActivity.class), CHOOSE_WALLPAPER_REQUEST_CODE);
    }

    @OnCheckedChanged(R.id.toggleDefaultGestureSwitch)
    public void toggleDefaultGesture(CompoundButton button, boolean on) {
        // The switch is compared with whether a lock exists at slot 0. Turning on with no lock
        // opens the drawing screen; turning off with a lock deletes it from both preferences and
        // the gesture store. When the switch already matches the stored state, only the label and
        // layout change. If the user leaves the drawing screen without saving, onResume later sets
        // the switch back to off.
        PatternRecord gestureEntry = settings.findLock(0);
        if(gestureEntry == null && on){
            //assume that the default gesture bypassed
            startDrawGesture(0);
        }
        else if(gestureEntry != null && !on) {
            //if user off the default gesture, then remove immediately
            settings.removeLockEntry(0);
            gestureRepository.clearEntry(0);
        }
        
        // The label, its alignment and the control layout's visibility follow the switch value
        // itself, whether or not anything was stored.
        toggleDefaultGestureText.setTextAlignment(on ? View.TEXT_ALIGNMENT_VIEW_START : View.TEXT_ALIGNMENT_VIEW_END);
        toggleDefaultGestureText.setText(on ? getString(R.string.on) : getString(R.string.off));
        defaultGestureControlLayout.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    @OnCheckedChanged(R.id.toggleDisplayGestureSwitch)
    public void toggleDisplayGesture(CompoundButton button, boolean on) {
        // Preferences are written only on a real change, so an onResume setChecked that matches
        // the stored value causes no write.
        boolean gestureDisplayed = settings.isGestureDisplayed();
        if(on && !gestureDisplayed) {
            settings.setGestureDisplayed(true);
        }
        else if(!on && gestureDisplayed) {
            settings.setGestureDisplayed(false);
        }
        toggleDisplayGestureText.setTextAlignment(on ? View.TEXT_ALIGNMENT_VIEW_START : View.TEXT_ALIGNMENT_VIEW_END);
        toggleDisplayGestureText.setText(on ? getString(R.string.on) : getString(R.string.off));
    }

    @OnCheckedChanged(R.id.toggleServiceSwitch)
    public void toggleLockScreenService(CompoundButton button, boolean on) {
        // The running state comes from the service controller, not the switch, so a switch that
        // already agrees with the service triggers no start or stop.
        boolean serviceRunning = lockService.isServiceRunning();
        if(!on && serviceRunning) {
            lockService.stopLockService();
        }
        else if(on && !serviceRunning) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                //if running api 23 or higher, then request for overlay permission
                if (!lockService.hasOverlayPermission(this)) {
                    // The switch stays on while the system settings screen is open. The outcome
                    // arrives under OVERLAY_PERMISSION_REQUEST_CODE, where the service is either
                    // started or the switch is turned back off.
                    startActivityForResult(new Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())),
                            OVERLAY_PERMISSION_REQUEST_CODE);
                }
                else {
                    enableLockService();
                }
            }
            else {
                enableLockService();
            }
        }
        toggleServiceText.setTextAlignment(on ? View.TEXT_ALIGNMENT_VIEW_START : View.TEXT_ALIGNMENT_VIEW_END);
        toggleServiceText.setText(on ? getString(R.string.on) : getString(R.string.off));
    }

    /**
     * Returns one entry per quick slot from 1 up to the count, using a blank PatternRecord for any
     * slot with no stored lock, so positions line up with slot numbers. Example: with only
     * lock_002 purchased the count is 3, giving slots 1, 2 and 3.
     */
    @NonNull
    private List<PatternRecord> buildQuickGestureList() {
        List<PatternRecord> gestures = new ArrayList<>();
        int quickGestureCount = getQuickGestureCount();
        for (int index = 1; index <= quickGestureCount; index++) {
            PatternRecord pattern = settings.findLock(index);
            if(pattern != null)gestures.add(pattern);
            else gestures.add(new PatternRecord(index));
        }
        return gestures;
    }

    /**
     * DrawGestureActivity is started without a result; this screen picks up the saved gesture in
     * onResume instead.
     */
    private void startDrawGesture(int gestureId) {
        Intent drawGestureIntent = new Intent(this, DrawGestureActivity.class);
        drawGestureIntent.putExtra("GESTURE_ID", gestureId);
        startActivity(drawGestureIntent);
    }

    /**
     * Products are checked from the highest down, and the first one found decides the count: none
     * owned gives 2, lock_002 gives 3, lock_003 gives 4, and lock_004 or lock_005 gives 5.
     */
    private int getQuickGestureCount() {
        return settings.hasPurchased("lock_005")
                ? 5 : (settings.hasPurchased("lock_004")
                ? 5 : (settings.hasPurchased("lock_003")
                ? 4 : (settings.hasPurchased("lock_002")
                ? 3 : 2)));
    }

    /**
     * The purchase counts as authentic only if its payload equals the one stored by
     * resetPurchasePayload before the flow was launched.
     */
    @SuppressWarnings("Contract")
    boolean isPurchaseAuthentic(@NonNull GestureEntry purchase) {
        return settings.getPurchasePayload().equals(purchase.getPayload());
    }

    /**
     * Passed to launchPurchaseFlow. On success it records the product and opens the drawing screen
     * for the slot that levelOf maps the product to. On a payload mismatch it shows a toast and
     * consumes the purchase instead, so the product is never recorded.
     */
    BillingHelper.PurchaseListener purchaseListener = new BillingHelper.PurchaseListener() {
        @Override
        public void onPurchaseFinished(@NonNull ErrorDetail result, GestureEntry purchase) {
            if (billingHelper == null) return;
            if (result.isFailure()) {
                Log.d(TAG, "Error purchasing: " + result);
                return;
            }
            if (!isPurchaseAuthentic(purchase)) {
                Toast.makeText(HomeActivity.this, R.string.invalidPurchaseMessage, Toast.LENGTH_SHORT).show();
                // bad purchase
                try {
                    Log.d(TAG, "Error purchasing. Authenticity verification failed.");
                    billingHelper.consumePurchase(purchase, HomeActivity.this);
                }
                catch (LockException e) {
                    Log.d(TAG, "Error consuming");
                }
                return;
            }
            settings.addPurchase(purchase.getProductId());

            //assume that purchased completed, then let draw new gesture
            startDrawGesture(settings.levelOf(purchase.getProductId()));
        }
    };


    private void checkForUpdate() {
        // The first callback argument is unboxed as a boolean, and only true opens the update
        // dialog; any other outcome leaves the screen as it is.
        updateChecker.fetchConfig(this, new RemoteConfigManager.Callback() {
            @Override
            public void onResult(Object... args) {
                if((boolean) args[0]) {
                    showUpdateDialog();
                }
            }
        });
    }

    private void showUpdateDialog() {
        // Every dismissal finishes this activity, including one that follows the OK button's view
        // intent, so the home screen cannot be used past this dialog.
        new AlertDialog.Builder(this).setTitle(R.string.updateNewVersionApp)
                .setMessage(R.string.updateNewVersionAppMessage)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=com.soldetro.gesturelock"));
                        startActivity(intent);
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        }).create().show();
    }

    /**
     * Used by both the switch handler and the overlay-permission result, so both paths show the
     * same confirmation toast.
     */
    private void enableLockService() {
        lockService.startLockService();
        Toast.makeText(HomeActivity.this, R.string.serviceOnCompleted, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onChooseAppClicked(@NonNull PatternRecord gesture) {
        // The spinner stays up until the CHOOSE_APP_REQUEST_CODE result reaches onActivityResult.
        showProgress();
        Intent intent = new Intent(this, ChooseAppActivity.class);
        intent.putExtra("GESTURE_ID", gesture.getCode());
        startActivityForResult(intent, CHOOSE_APP_REQUEST_CODE);
    }

    private void updateWallpaperShortcut() {
        // Stored ids 1 to 36 each map to the thumbnail with the same number, and any other value
        // falls through to the gradient drawable.
        switch (settings.getWallpaperResId()) {
            case 1:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_1);
                break;
            case 2:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_2);
                break;
            case 3:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_3);
                break;
            case 4:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_4);
                break;
            case 5:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_5);
                break;
            case 6:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_6);
                break;
            case 7:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_7);
                break;
            case 8:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_8);
                break;
            case 9:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_9);
                break;
            case 10:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_10);
                break;
            case 11:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_11);
                break;
            case 12:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_12);
                break;
            case 13:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_13);
                break;
            case 14:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_14);
                break;
            case 15:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_15);
                break;
            case 16:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_16);
                break;
            case 17:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_17);
                break;
            case 18:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_18);
                break;
            case 19:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_19);
                break;
            case 20:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_20);
                break;
            case 21:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_21);
                break;
            case 22:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_22);
                break;
            case 23:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_23);
                break;
            case 24:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_24);
                break;
            case 25:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_25);
                break;
            case 26:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_26);
                break;
            case 27:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_27);
                break;
            case 28:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_28);
                break;
            case 29:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_29);
                break;
            case 30:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_30);
                break;
            case 31:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_31);
                break;
            case 32:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_32);
                break;
            case 33:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_33);
                break;
            case 34:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_34);
                break;
            case 35:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_35);
                break;
            case 36:
                chosenWallpaperShortcut.setImageResource(R.drawable.thumbnail_36);
                break;
            default:
                chosenWallpaperShortcut.setImageResource(R.drawable.lock_gradient_backbround);
                break;
        }
    }

    private void showProgress() {
        // The dialog is built once and kept, so later calls only show it again.
        if(progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(getString(R.string.progressMessage));
        }
        progressDialog.show();
    }

    private void hideProgress() {
        // Null when showProgress has never run, so a chooser result that arrives without a dialog
        // does nothing.
        if(progressDialog != null)
            progressDialog.hide();
    }
}
