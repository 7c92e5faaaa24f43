/*
 * Shows how many district, upazila, union, village, center, camp and block records are stored
 * locally, and lets the user download them in two groups: geo data (six repositories under the
 * "UserGeo" key) and block data (one repository under "BlockInfo"). A download is started through
 * dt.api.genericFetch, and its outcome arrives as a "FetchData" broadcast. That broadcast shows a
 * success or warning alert and refreshes the counts. On a first run, dismissing a success alert
 * moves on to MainActivity once alreadyDownload reports both keys. Per-table handlers open list
 * dialogs of the stored rows.
 */
package britevo.response.savethechildren.bangladesh.activities.settings;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import base.library.droidTool.activities.BaseActivity;
import base.library.droidTool.database.Repository;
import base.library.droidTool.dtlib.SweetAlert;
import base.library.droidTool.geo.models.BlockInfo;
import base.library.droidTool.geo.models.District;
import base.library.droidTool.geo.models.Unions;
import base.library.droidTool.geo.models.Upazila;
import base.library.droidTool.geo.models.Village;

import java.util.ArrayList;
import java.util.Arrays;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.activities.onboarding.MainActivity;
import britevo.response.savethechildren.bangladesh.models.settings.CampInfo;
import britevo.response.savethechildren.bangladesh.models.settings.CenterInfo;
import britevo.response.savethechildren.bangladesh.models.settings.GeoSettings;

public class SettingsGeoActivity extends BaseActivity<GeoSettings> {


    /**
     * Held so the global layout listener can read its height after layout and then detach itself
     * from it.
     */
    public LinearLayout mScreenParent;

    /**
     * One repository per table; they feed the counts in setAllInfo, the download groups and the
     * list dialogs.
     */
    Repository<District> repoDistrict = new Repository<>(this, new District());
    Repository<Upazila> repoUpazila = new Repository<>(this, new Upazila());
    Repository<Unions> repoUnions = new Repository<>(this, new Unions());
    Repository<Village> repoVillage = new Repository<>(this, new Village());
    Repository<CenterInfo> repoCenterInfo = new Repository<>(this, new CenterInfo());
    Repository<CampInfo> repoCampInfo = new Repository<>(this, new CampInfo());
    Repository<BlockInfo> repoBlockInfo = new Repository<>(this, new BlockInfo());
    /**
     * True when either key was missing at creation. It is never reset here, so it stays true for
     * the life of this activity.
     */
    public boolean isFirstTime = false;

    /**
     * The counts are shown before the download state is checked. The broadcast listener is
     * installed last, so the screen is filled in before any fetch result can refresh it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_settings);
        super.register(this, R.string.location_settings);
        getParentViewSize();
        setAllInfo();

        // Either group missing is enough. For example, with "UserGeo" present but "BlockInfo"
        // absent, this is still a first run.
        if ( !alreadyDownload("UserGeo") || !alreadyDownload("BlockInfo") )
            isFirstTime = true;

        initOnlyBroadCast(true, false, new BaseActivity.OnBroadcastReceivedListener() {
            @Override
            public void notifyAfterReceived(String intentAction, String tableName, String itemName, boolean isSuccess, String message) {

                // Only "FetchData" broadcasts are handled. intentAction and message are dereferenced
                // with equals, so the sender must always supply both.
                if (intentAction.equals("FetchData")) {

                    // Assigned in every branch below, always as the item name, a space, and a
                    // localized status text.
                    String alertMessage;
                    // message picks the alert text within each outcome. "Success", "Saved" and
                    // "Empty" apply on success; "Failure", "NotSaved" and "Partial" apply on
                    // failure. Any other value falls back to the finished text.
                    if (isSuccess) {
                        if (message.equals("Success"))
                            alertMessage = itemName + " " + getString(R.string.fetch_sucess_text);
                        else if (message.equals("Saved"))
                            alertMessage = itemName + " " + getString(R.string.fetch_saved_text  );
                        else if ( message.equals("Empty"))
                            alertMessage = itemName + " " + getString(R.string.fetch_empty_text);
                        else
                            alertMessage = itemName + " " + getString(R.string.fetch_finished_text);
                    } else {
                        if (message.equals("Failure"))
                            alertMessage = itemName + " " + getString(R.string.fetch_failed_text);
                        else if (message.equals("NotSaved"))
                            alertMessage = itemName + " " + getString(R.string.fetch_not_saved_text);
                        else if ( message.equals("Partial"))
                            alertMessage = itemName + " " + getString(R.string.fetch_partial_text);
                        else
                            alertMessage = itemName + " " + getString(R.string.fetch_finished_text);
                    }


                    // Only a success alert gets a click listener, so a failed fetch never
                    // navigates away; it just shows a one-button warning.
                    if ( isSuccess ) {
                        dt.alert.showSuccess(dt.gStr(R.string.great), alertMessage, dt.gStr(R.string.thanks));
                        // The check runs when the alert is dismissed, not when the broadcast
                        // arrives. For example, after the geo fetch alone "BlockInfo" is still
                        // missing and the user stays here; after the block fetch both pass and
                        // MainActivity opens.
                        dt.alert.setAlertListener(new SweetAlert.AlertListener() {
                            @Override
                            public void onAlertClick(boolean isCancel) {
                                if (isFirstTime && alreadyDownload("UserGeo") && alreadyDownload("BlockInfo") )
                                    dt.activity.call(MainActivity.class, "");
                            }
                        });
                    }
                    else
                        dt.alert.showWarningWithOneButton(dt.gStr(R.string.sorry), alertMessage);

                    // Runs after both success and failure, so the counts always match what the
                    // repositories now hold.
                    setAllInfo();
                }
            }
        });
    }



    /**
     * Reads each repository's row count and writes it as text into its count view; it makes no
     * network calls.
     */
    private void setAllInfo() {

        dt.ui.textView.set(R.id.ItemDistrictCount, String.valueOf(repoDistrict.getAllDataCount()));
        dt.ui.textView.set(R.id.ItemUpazilaCount, String.valueOf(repoUpazila.getAllDataCount()));
        dt.ui.textView.set(R.id.ItemUnionsCount, String.valueOf(repoUnions.getAllDataCount()));
        dt.ui.textView.set(R.id.ItemVillageCount, String.valueOf(repoVillage.getAllDataCount()));
        dt.ui.textView.set(R.id.ItemCenterCount, String.valueOf(repoCenterInfo.getAllDataCount()));
        dt.ui.textView.set(R.id.ItemCampCount, String.valueOf(repoCampInfo.getAllDataCount()));
        dt.ui.textView.set(R.id.ItemBlockCount, String.valueOf(repoBlockInfo.getAllDataCount()));
    }


    /**
     * The height is only known after layout, so it is read inside a global layout listener and
     * stored in preferences as "screenHeight".
     */
    public void getParentViewSize() {

        mScreenParent = (LinearLayout) findViewById(R.id.parent_layout);
        ViewTreeObserver vto = mScreenParent.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = mScreenParent.getHeight();
                dt.pref.set("screenHeight", height);
                // removeOnGlobalLayoutListener exists only from API 16 (Jelly Bean); older devices
                // need the deprecated removeGlobalOnLayoutListener. Removing the listener makes
                // the height be saved once instead of on every layout pass.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mScreenParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mScreenParent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * The receiver listens for "FetchData" only between onStart and onStop, so results that arrive
     * while the screen is hidden are not delivered here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, new IntentFilter("FetchData"));
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        super.onStop();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Reads the "UserGeo" preference flag directly: once it is true, back leads to MainActivity
     * instead of the previous screen.
     */
    @Override
    public void onBackPressed() {
        if ( dt.pref.getBoolean("UserGeo") )
            dt.activity.call(MainActivity.class, "");
        else
            super.onBackPressed();
    }

    /**
     * The View parameter matches the layout click-handler form. The six geo repositories are
     * fetched together under one key and one confirmation text.
     */
    public void geoDownload(View view) {
        dt.api.genericFetch(dt.gStr(R.string.geo_fetch_warning_text), dt.gStr(R.string.fetch_fetching_text), "UserGeo", R.string.location, null,
                new Repository[] {
                        repoDistrict, repoUpazila, repoUnions, repoVillage, repoCenterInfo, repoCampInfo },
                true);
    }

    /**
     * Same flow as geoDownload but limited to the block repository, under the "BlockInfo" key.
     */
    public void blockDownload(View view) {
        dt.api.genericFetch(dt.gStr(R.string.block_fetch_warning_text), dt.gStr(R.string.fetch_fetching_text),  "BlockInfo", R.string.settings_block, null,
                new Repository[] {repoBlockInfo },
                true);

    }


    /**
     * getAll with an empty filter loads every stored row. The array is copied into an ArrayList
     * before it goes to the dialog. Each of these list handlers shares the dialog layout and
     * recycler id and differs only in its title and row layout.
     */
    public void DistrictInfo(View view) {
        District[] districts = repoDistrict.getAll("", District[].class);
        ArrayList<District> list = new ArrayList<>(Arrays.asList(districts));
        dt.ui.listDialog(dt.gStr(R.string.settings_district), R.layout.settings_geo_list_dialog, R.id.mRecylerView2, list, R.layout.adapter_settings_geo_district);
    }

    public void UpazilaInfo(View view) {
        Upazila[] upazilas = repoUpazila.getAll("", Upazila[].class);
        ArrayList<Upazila> list = new ArrayList<>(Arrays.asList(upazilas));
        dt.ui.listDialog(dt.gStr(R.string.settings_upazila), R.layout.settings_geo_list_dialog, R.id.mRecylerView2, list, R.layout.adapter_settings_geo_upazila);
    }

    public void UnionsInfo(View view) {
        Unions[] unions = repoUnions.getAll("", Unions[].class);
        ArrayList<Unions> list = new ArrayList<>(Arrays.asList(unions));
        dt.ui.listDialog(dt.gStr(R.string.settings_union), R.layout.settings_geo_list_dialog, R.id.mRecylerView2, list, R.layout.adapter_settings_geo_union);
    }

    public void VillageInfo(View view) {
        Village[] villages = repoVillage.getAll("", Village[].class);
        ArrayList<Village> list = new ArrayList<>(Arrays.asList(villages));
        dt.ui.listDialog(dt.gStr(R.string.settings_village), R.layout.settings_geo_list_dialog, R.id.mRecylerView2, list, R.layout.adapter_settings_geo_village);
    }

    public void CenterInfo(View view) {
        CenterInfo[] centers = repoCenterInfo.getAll("", CenterInfo[].class);
        ArrayList<CenterInfo> list = new ArrayList<>(Arrays.asList(centers));
        dt.ui.listDialog(dt.gStr(R.string.center_name), R.layout.settings_geo_list_dialog, R.id.mRecylerView2, list, R.layout.recycler_adapter_style_geo_center);
    }

    public void CampInfo(View view) {
        CampInfo[] camps = repoCampInfo.getAll("", CampInfo[].class);
        ArrayList<CampInfo> list = new ArrayList<>(Arrays.asList(camps));
        dt.ui.listDialog(dt.gStr(R.string.camp_name), R.layout.settings_geo_list_dialog, R.id.mRecylerView2, list, R.layout.recycler_adapter_style_geo_camp);
    }

    public void BlockInfo(View view) {
        BlockInfo[] blocks = repoBlockInfo.getAll("", BlockInfo[].class);
        ArrayList<BlockInfo> list = new ArrayList<>(Arrays.asList(blocks));
        dt.ui.listDialog(dt.gStr(R.string.settings_block), R.layout.settings_geo_list_dialog, R.id.mRecylerView2, list, R.layout.recycler_adapter_style_geo_block);
    }

    /**
     * Returns 0 where SocketActivity returns a menu resource, and onOptionsItemClick below handles
     * no items.
     */
    @Override
    protected int onOptionsMenuInflate() {
        return 0;
    }

    @Override
    protected void onOptionsItemClick(MenuItem item) {

    }
}
