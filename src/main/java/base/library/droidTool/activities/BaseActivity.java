/*
 * Serves as the base for data-entry screens. It sets up a toolbar with a custom-font title, a
 * GeoManager for area selection, a SocketManager, options-menu dispatch and a broadcast receiver
 * that turns fetch and sync results into alerts. It keeps three parallel sets of shared record
 * fields: the master record (m...), a first detail level (mDetails...) and a second detail level
 * (mDetails...2). These fields are stamped with UUID, user, dates and status, then pushed into or
 * pulled out of model objects by setter and getter name through dt.dynamic.executeMethod.
 * Subclasses are expected to call register(context, titleRes) after onCreate, because geoManager
 * and socketManager are only built there. The inner ListManager requests more rows when a
 * RecyclerView reaches its end, and uses isLoading, which queryStatement sets, to hold back
 * further requests.
 */
package base.library.droidTool.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.library.droidTool.DroidTool;
import base.library.droidTool.adapters.LinkAdapter;
import base.library.droidTool.api.GeoPacket;
import base.library.droidTool.dtlib.ExceptionHandler;
import base.library.droidTool.dtlib.SweetAlert;
import base.library.droidTool.geo.GeoManager;
import base.library.droidTool.model.UserLocation;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.activities.settings.SocketHelper;
import britevo.response.savethechildren.bangladesh.models.utils.ChecklistData;
import britevo.response.savethechildren.bangladesh.models.utils.SpinnerData;
import britevo.response.savethechildren.bangladesh.utils.manager.SocketManager;


/**
 * T is the row type of the LinkAdapter that ListManager wraps; the activity's other code does not
 * depend on it.
 */
@SuppressWarnings("ALL")
abstract public class BaseActivity<T> extends AppCompatActivity {

    /**
     * Set to the activity in onCreate and replaced by whatever context register receives.
     */
    public Context mContext;
    /**
     * Stays null until setupGeo runs, which register only does when titleRes > 0. inflateGeo,
     * setGeoValue, enableGeo, saveGeoInPref and checkDetailsValues(true) dereference it directly,
     * so they need that register call first.
     */
    protected GeoManager geoManager = null;
    /**
     * These three are written by the GeoManager callback in setupGeo before any custom geo
     * listener is told of the change.
     */
    public String mGeoCode = "";
    public String mSplitGeoCode = "";
    public String mGeoText = "";
    /**
     * Read from the "userGeoType" preference in register and used as the GeoManager label in
     * inflateGeo; it is empty if register ran with titleRes <= 0.
     */
    public String mGeoType = "";

    //global variable
    protected String mLatitude = "";
    /**
     * Coordinates for the first detail level; they are filled by checkDetailsValues(true) or
     * getCommonDetailsValues, not by detailsAddUpdate, which writes mLatitude/mLongitude.
     */
    protected String mDetailsLatitude = "";
    protected String mDetailsLatitude2 = "";
    protected String mLongitude = "";
    protected String mDetailsLongitude = "";
    protected String mDetailsLongitude2 = "";
    protected String mDistrictCode = "";
    protected String mUpazilaCode = "";
    protected String mUnionCode = "";
    protected String mVillageCode = "";
    protected String mCenterId = "";


    //common variable
    protected String mUserDeviceId = "";
    /**
     * Zero means no server id has been loaded; getCommonModelValues overwrites it from the model
     * and clearMasterVariable resets it.
     */
    protected long mServerRecordId = 0;
    protected String mUUID = "";
    protected String mDetailsUUID = "";
    protected String mDetailsUUID2 = "";
    /**
     * Acts as the new-versus-existing switch: checkCommonValues treats 0 as a new record and
     * stamps collection date and time, otherwise it stamps modifier and modification date.
     */
    protected int mUserIdNo = 0;
    protected int mDetailsUserIdNo = 0;
    protected int mDetailsUserIdNo2 = 0;
    /**
     * Normalised on save: a value of 1 or 2 becomes 2, any other value is written unchanged.
     */
    protected int mDataStatus = 0;
    protected int mDetailsDataStatus = 0;
    protected int mDetailsDataStatus2 = 0;
    protected int mSocketStatus = 0;
    protected int mDetailsSocketStatus = 0;
    protected int mDetailsSocketStatus2 = 0;
    protected int mModifiedBy = 0;
    protected int mDetailsModifiedBy = 0;
    protected int mDetailsModifiedBy2 = 0;
    protected String mModificationDate = "";
    protected String mDetailsModificationDate = "";
    protected String mDetailsModificationDate2 = "";
    protected int mIsVerified = 0;
    protected int mDetailsIsVerified = 0;
    protected int mDetailsIsVerified2 = 0;
    protected int mVerifiedBy = 0;
    protected int mDetailsVerifiedBy = 0;
    protected int mDetailsVerifiedBy2 = 0;
    protected String mVerificationDate = "";
    protected String mDetailsVerificationDate = "";
    protected String mDetailsVerificationDate2 = "";
    protected String mVerificationNote = "";
    protected String mDetailsVerificationNote = "";
    protected String mDetailsVerificationNote2 = "";
    protected String mDataCollectionDate = "";
    protected String mDetailsDataCollectionDate = "";
    protected String mDetailsDataCollectionDate2 = "";
    protected String mDataCollectionTime = "";
    protected String mDetailsDataCollectionTime = "";
    protected String mDetailsDataCollectionTime2 = "";


    /**
     * Set to true by queryStatement; while true, ListManager's scroll listener does not ask for
     * more rows.
     */
    public boolean isLoading = false;
    protected String sqlStatement = "";
    protected SpinnerData SpinnerData = new SpinnerData();
    protected ChecklistData ChecklistData = new ChecklistData();


    /**
     * Rebuilt in onCreate and again in register with the context register receives.
     */
    public DroidTool dt;
    protected SocketHelper socketHelper = null;
    protected SocketManager socketManager = null;
    /**
     * Optional listener set through onGeoCodeChange; the setupGeo callback calls it only when it
     * is non-null.
     */
    onGeoChangeListener geoCustomListener = null;
    private onMenuInflate onMenuInflate = null;
    /**
     * Null until initOnlyBroadCast builds it; registerReceivers registers whatever is held here.
     */
    protected BroadcastReceiver mBroadcastReceiver;
    /**
     * Called unconditionally by the receiver for both handled actions, so initOnlyBroadCast must
     * be given a non-null listener.
     */
    public OnBroadcastReceivedListener onBroadcastReceivedListener = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // language must be configured before the activity is created
        new DroidTool(this).languageSettings.configLanguage();
        super.onCreate(savedInstanceState);

        // This replaces the process-wide default handler for every thread, so the most recently
        // created activity's handler is the one in effect.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        mContext = this;
        // The earlier DroidTool instance is only used for the language step; this one is kept for
        // the activity's lifetime.
        dt = new DroidTool(mContext);
    }

    /**
     * Receives every selected menu item, including the home/up item after onBackPressed has
     * already been called for it.
     */
    protected abstract void onOptionsItemClick(MenuItem itemClick);

    /**
     * Return a menu resource id, or 0 or a negative value to inflate nothing; it is called twice
     * per menu creation, so it should return the same value each time.
     */
    protected abstract int onOptionsMenuInflate();

    public void register(Context context, int titleRes) {
        mContext = context;
        dt = new DroidTool(mContext);
        // The SocketHelper comes from getInstance(dt) rather than being constructed here.
        socketHelper = SocketHelper.getInstance(dt);

        // Geo pickers and the toolbar are set up only for a positive title resource; with 0 the
        // layout does not need R.id.toolbar, but geoManager stays null.
        if (titleRes > 0) {
            mGeoType = dt.pref.getString("userGeoType");
            setupGeo();
            setupToolbar(titleRes);
        }
        // Built after setupGeo so it receives the new geoManager; when titleRes <= 0 it receives
        // null instead.
        socketManager = new SocketManager(dt, socketHelper, geoManager);
    }


    /*       Custom Scroll ListView Manager                                        */

    public class ListManager {
        LinkAdapter<T> recordListAdapter;
        RecyclerView rv;
        /**
         * These counts are refreshed on each downward scroll and are read straight from the layout
         * manager, not from the adapter.
         */
        public int visibleItemCount, totalItemCount, pastVisibleItems;
        public onCustomListManagerCalled customListManagerListener = null;

        /**
         * Constructing the manager does not attach anything; scroll handling starts only when
         * setListManagerListener is called.
         */
        public ListManager(LinkAdapter<T> recordListAdapter, RecyclerView rv) {
            this.recordListAdapter = recordListAdapter;
            this.rv = rv;
        }

        /**
         * Each call adds another scroll listener to rv. All of them call whichever listener was
         * stored last, so calling it twice makes the callback fire twice per event.
         */
        public void setListManagerListener(onCustomListManagerCalled customListManagerListener) {
            this.customListManagerListener = customListManagerListener;

            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Only downward movement is checked; upward scrolls and events with dy == 0
                    // are ignored.
                    if (dy > 0) //check for scroll down
                    {
                        // The cast requires a LinearLayoutManager or a subclass of it; any other
                        // layout manager throws ClassCastException here.
                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        visibleItemCount = mLayoutManager.getChildCount();
                        totalItemCount = mLayoutManager.getItemCount();
                        pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();

                        if (!isLoading) {
                            // This is the end-of-list test. For example, 5 visible children
                            // starting at position 15 in a list of 20 gives 5 + 15 >= 20, so more
                            // rows are requested; with 21 items it does not fire.
                            if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                                // This fires on every qualifying scroll event until isLoading
                                // becomes true, which normally happens when the handler builds its
                                // next query through queryStatement.
                                customListManagerListener.onScroll();
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * Factory with the class's own name; needed because ListManager is an inner class that must be
     * tied to this activity instance.
     */
    public ListManager ListManager(LinkAdapter<T> recordListAdapter, RecyclerView rv) {
        return new ListManager(recordListAdapter,rv);
    }

    public interface onCustomListManagerCalled {
        void onScroll();
    }

    /**
     * Builds a paged SQL query by plain concatenation and sets isLoading as a side effect. For
     * example, ("select * from t where ", "id", 50, " order by id desc", "") with isLess true
     * yields "select * from t where id < 50 order by id desc limit 10". Spacing must come from the
     * caller's fragments, and each page has at most 10 rows.
     */
    public String queryStatement(boolean isLess, String sTitle, String fieldName, long startId, String orderStatement,String finalStatement) {
        isLoading = true;
        if (isLess)
            return sTitle + fieldName + " < " + startId + orderStatement + finalStatement+" limit 10";
        else
            return sTitle + fieldName + " > " + startId + orderStatement + finalStatement+" limit 10";
    }

    /*          End of  Custom Scroll ListView Manager                             */

    public boolean alreadyDownload(String keyValue) {
        // Pairs with initOnlyBroadCast, which stores true under the table name after a successful
        // fetch (when isPrefSetInterval is set) or sync, so passing a table name tells whether
        // that ran.
        return dt.pref.getBoolean(keyValue);
    }

    /**
     * The content view must already be set and contain R.id.toolbar, otherwise getSupportActionBar
     * returns null below.
     */
    public void setupToolbar(int titleRes) {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The title is set first because setActionBarTitle replaces all display options; the
        // home-up calls that follow turn the back arrow on again.
        setActionBarTitle(getString(titleRes), getString(R.string.default_bangla_font));

        ActionBar actionBar = getSupportActionBar();
        // Taps on this arrow arrive as android.R.id.home in onOptionsItemSelected or go through
        // onSupportNavigateUp, and both call onBackPressed.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_action_arrow_back);
    }

    public void setActionBarTitle(String title, String font) {
        // A plain TextView replaces the default title so a font from assets can be used; font is
        // an asset path, here taken from a string resource.
        TextView tv = new TextView(getApplicationContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(lp);

        tv.setText(title);
        tv.setTextSize(22);
        tv.setTextColor(Color.parseColor("#616161"));
        Typeface type = Typeface.createFromAsset(getAssets(), font);
        tv.setTypeface(type);

        // setDisplayOptions with a single flag clears every other display option, including the
        // home-up flags, so setupToolbar must enable those after this call.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(tv);
    }



    //========================= Geo related/ =======================================//

    public void setupGeo() {
        // The activity fields are updated before the custom listener runs, so it can already read
        // mGeoCode, mGeoText and mSplitGeoCode.
        geoManager = new GeoManager(mContext, new GeoManager.onGeoChangeListener() {
            @Override
            public void onGeoChange(String geoCode, String splitGeoCode, String geoText) {
                mGeoCode = geoCode;
                mGeoText = geoText;
                mSplitGeoCode = splitGeoCode;
                // The activity's own geo fields are already updated at this point, so a listener
                // can read mGeoCode, mGeoText and mSplitGeoCode as well as its arguments.
                if (geoCustomListener != null) {
                    geoCustomListener.onGeoCodeChange(geoCode, splitGeoCode, geoText);
                }
            }
        });
    }

    /**
     * Only one custom listener is kept; a later call replaces the earlier one.
     */
    public void onGeoCodeChange(onGeoChangeListener customListener) {
        geoCustomListener = customListener;
    }

    /**
     * The label must be set before inflating so the pickers use it; editMode is passed straight
     * through.
     */
    public void inflateGeo(boolean editMode) {
        geoManager.setLabel(mGeoType);
        geoManager.inflateGeo(editMode);
    }

    /**
     * Arguments go to GeoManager in district, upazila, union, village, center order;
     * getCommonModelValues uses this to restore a loaded record's area.
     */
    public void setGeoValue(String DistrictCode, String UpazilaCode, String UnionCode, String VillageCode, String CenterId) {
        geoManager.setGeo(DistrictCode, UpazilaCode, UnionCode, VillageCode, CenterId);
    }

    public void enableGeo(boolean editMode) {
        geoManager.enableGeo(editMode);
    }

    public interface onGeoChangeListener {
        void onGeoCodeChange(String geoCode, String splitGeoCode, String geoText);
    }

    public void saveGeoInPref() {
        // The stored split geo code is turned into a GeoPacket, whose five parts are saved under
        // fixed preference keys that other screens can read back.
        GeoPacket gp = dt.etc.getFetchGeoPacket(geoManager.getSplitGeoCode());
        dt.pref.set("DistrictCode", gp.getDistrictCode());
        dt.pref.set("UpazilaCode", gp.getUpazilaCode());
        dt.pref.set("UnionCode", gp.getUnionCode());
        dt.pref.set("VillageCode", gp.getVillageCode());
        dt.pref.set("CenterId", gp.getCenterId());
    }

    //========================= Finished /  Geo related ===================


    //================= Inheritance Override Menu ========================//


    // when clicked on menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home/up item gets built-in handling here. Every item, home included, is then
        // passed to onOptionsItemClick, and true is always returned, so the event never reaches
        // the framework's default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        onOptionsItemClick(item);
        return true;
    }

    //event call on onCreateOptionsMenu using overriding
    public interface onMenuInflate {
        void onInflate(Menu menu);
    }

    /**
     * Lets a screen adjust the menu after the resource is inflated, for example to hide items,
     * without overriding onCreateOptionsMenu.
     */
    public void setOnMenuInflate(onMenuInflate listener) {
        onMenuInflate = listener;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflation is skipped for a non-positive id, but the onMenuInflate hook still runs on the
        // empty menu.
        if (onOptionsMenuInflate() > 0) {
            getMenuInflater().inflate(onOptionsMenuInflate(), menu);
        }

        if (onMenuInflate != null) {
            onMenuInflate.onInflate(menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    //override menu inheritance
    //===================================================//

    //================================================//
    public interface RecordOperation {
        /**
         * RecordsAddUpdate calls AddRecord when no server id is given and UpdateRecord with the
         * parsed id otherwise.
         */
        void AddRecord();

        void UpdateRecord(long RecordId);
    }

    public interface detailsOperation {
        /**
         * detailsAddUpdate calls addDetails when isUpdate is false and updateDetails otherwise,
         * after it has refreshed mLatitude/mLongitude.
         */
        void addDetails();

        void updateDetails();
    }

    public interface moreDetailsOperation {
        void addDetails();

        void updateDetails();
    }

    /**
     * Nothing runs at all when dt.tools.getGPS() returns null. ServerRecordId must be non-null and
     * either empty or a decimal long, or parseLong throws NumberFormatException; for example "125"
     * leads to UpdateRecord(125L).
     */
    public void RecordsAddUpdate(String ServerRecordId, RecordOperation operation) {
        if (dt.tools.getGPS() != null) {
            if (ServerRecordId.isEmpty())
                operation.AddRecord();
            else
                operation.UpdateRecord(Long.parseLong(ServerRecordId));
        }
    }


    /**
     * Requires a GPS fix like RecordsAddUpdate. The fix is stored in the master
     * mLatitude/mLongitude, not the details coordinate fields, before the chosen callback runs.
     */
    public void detailsAddUpdate(boolean isUpdate, detailsOperation DetailsOperation) {
        if (dt.tools.getGPS() != null) {
            UserLocation curGPS = dt.tools.getGPS();
            mLatitude = String.valueOf(curGPS.getLatitude());
            mLongitude = String.valueOf(curGPS.getLongitude());

            if (!isUpdate)
                DetailsOperation.addDetails();
            else
                DetailsOperation.updateDetails();
        }
    }

    /**
     * Behaves the same as detailsAddUpdate, but takes the second-level callback interface;
     * coordinates still go to mLatitude/mLongitude.
     */
    public void moreDetailsAddUpdate(boolean isUpdate, moreDetailsOperation DetailsOperation) {
        if (dt.tools.getGPS() != null) {
            UserLocation curGPS = dt.tools.getGPS();
            mLatitude = String.valueOf(curGPS.getLatitude());
            mLongitude = String.valueOf(curGPS.getLongitude());

            if (!isUpdate)
                DetailsOperation.addDetails();
            else
                DetailsOperation.updateDetails();
        }
    }


    //=========================================================//


    //==========================================================//
    //==============Common for controller model==================//

    protected void setCommonModelValues(Object controllerModel, boolean isUpdate) {
        // isUpdate is passed as checkCommonValues' isLatLon, so GPS coordinates are re-read only
        // for updates. For adds, mLatitude/mLongitude keep whatever was set earlier, for example
        // by detailsAddUpdate.
        checkCommonValues(isUpdate);

        // Setter names are paired with FieldsValue by index; both arrays hold 21 entries, and
        // reordering one without the other would write values into the wrong setters.
        String[] Fields = {
                "setServerRecordId",
                "setUUID",
                "setUserId",
                "setStatus",
                "setSocketStatus",
                "setDataCollectionDate",
                "setDataCollectionTime",
                "setModifiedBy",
                "setModificationDate",
                "setIsVerified",
                "setVerifiedBy",
                "setVerificationDate",
                "setVerificationNote",
                "setDistrictCode",
                "setUpazilaCode",
                "setUnionCode",
                "setVillageCode",
                "setLatitude",
                "setLongitude",
                "setDeviceId",
                "setCenterId"
        };

        //convert string to int
        if (TextUtils.isEmpty(mCenterId))
            mCenterId = "0";
        // After the empty check, mCenterId stays "0" for later use; a non-numeric center id from
        // GeoManager makes parseInt throw NumberFormatException.
        int centerId = Integer.parseInt(mCenterId);

        // Values keep their own types (long, String or int) as listed, so each model setter must
        // accept the matching type, and the center id is passed as an int.
        Object[] FieldsValue = {
                mServerRecordId,
                mUUID,
                mUserIdNo,
                mDataStatus,
                mSocketStatus,
                mDataCollectionDate,
                mDataCollectionTime,
                mModifiedBy,
                mModificationDate,
                mIsVerified,
                mVerifiedBy,
                mVerificationDate,
                mVerificationNote,
                mDistrictCode,
                mUpazilaCode,
                mUnionCode,
                mVillageCode,
                mLatitude,
                mLongitude,
                mUserDeviceId,
                centerId
        };

        // If the two arrays ever differ in length, no setter is called at all and nothing reports
        // it.
        if (Fields.length == FieldsValue.length) {
            for (int i = 0; i < Fields.length; i++) {
                dt.dynamic.executeMethod(controllerModel, Fields[i], FieldsValue[i]);
            }
        }
    }

    /**
     * Prepares the master fields before they are written to a model: geo codes from geoManager,
     * optional GPS, status normalisation, UUID, and either creation or modification stamps.
     */
    private void checkCommonValues(boolean isLatLon) {

        try {
            // A null geoManager or any getter failure is caught and printed; geo fields read
            // before the failure keep their new values and the rest keep their old ones.
            mDistrictCode = geoManager.getDistrictCode();
            mUpazilaCode = geoManager.getUpazilaCode();
            mUnionCode = geoManager.getUnionCode();
            mVillageCode = geoManager.getVillageCode();
            mCenterId = geoManager.getCenterId();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        //fetch lat lon
        if (isLatLon) {
            // If getGPS returns null, the resulting NullPointerException is caught, so the
            // previous coordinates are kept.
            try {
                UserLocation curGPS = dt.tools.getGPS();
                mLatitude = String.valueOf(curGPS.getLatitude());
                mLongitude = String.valueOf(curGPS.getLongitude());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // For example, status 1 becomes 2, 2 stays 2, and 0 or 3 are left as they are; the socket
        // status below follows the same rule.
        if (mDataStatus == 1 || mDataStatus == 2)
            mDataStatus = 2;

        if (mSocketStatus == 1 || mSocketStatus == 2)
            mSocketStatus = 2;

        // A UUID is created only once; a record loaded through getCommonModelValues keeps its
        // stored UUID across later saves.
        if (TextUtils.isEmpty(mUUID))
            mUUID = getTransactionUUID();

        // A user id of 0 marks a new record: owner, device and collection date and time are
        // stamped. A non-zero id, such as one loaded from a model, leaves those alone and sets the
        // modifier and modification date instead.
        if (mUserIdNo == 0) {
            mUserIdNo = dt.pref.getInt("UserId");
            mUserDeviceId = dt.pref.getString("DeviceId");
            mDataCollectionDate = dt.dateTime.getSqlCurrentDate();
            mDataCollectionTime = dt.dateTime.getCurrentTime();
        } else {
            mModifiedBy = dt.pref.getInt("UserId");
            mModificationDate = dt.dateTime.getSqlCurrentDate();
        }
    }

    public String getTransactionUUID() {
        // The int user id is joined to the string from getCurrentDateTimeMils with no separator;
        // for example, user 7 with "123456" gives "7123456".
        return dt.pref.getInt("UserId") + dt.dateTime.getCurrentDateTimeMils();
    }

    /**
     * Copies the master fields back from a loaded model. Each getter is called twice, once for the
     * null test and once for the value. A null result keeps the current field, and the (long) and
     * (int) casts need the getter to return a Long or an Integer, otherwise a ClassCastException
     * is thrown.
     */
    protected void getCommonModelValues(Object controllerModel) {

        if (dt.dynamic.executeMethod(controllerModel, "getServerRecordId") != null)
            mServerRecordId = (long) dt.dynamic.executeMethod(controllerModel, "getServerRecordId");

        if (dt.dynamic.executeMethod(controllerModel, "getUUID") != null)
            mUUID = String.valueOf(dt.dynamic.executeMethod(controllerModel, "getUUID"));

        if (dt.dynamic.executeMethod(controllerModel, "getUserId") != null)
            mUserIdNo = (int) dt.dynamic.executeMethod(controllerModel, "getUserId");

        if (dt.dynamic.executeMethod(controllerModel, "getStatus") != null)
            mDataStatus = (int) dt.dynamic.executeMethod(controllerModel, "getStatus");

        if (dt.dynamic.executeMethod(controllerModel, "getSocketStatus") != null)
            mSocketStatus = (int) dt.dynamic.executeMethod(controllerModel, "getSocketStatus");

        if (dt.dynamic.executeMethod(controllerModel, "getDataCollectionDate") != null)
            mDataCollectionDate = String.valueOf(dt.dynamic.executeMethod(controllerModel, "getDataCollectionDate"));

        if (dt.dynamic.executeMethod(controllerModel, "getDataCollectionTime") != null)
            mDataCollectionTime = String.valueOf(dt.dynamic.executeMethod(controllerModel, "getDataCollectionTime"));

        if (dt.dynamic.executeMethod(controllerModel, "getModifiedBy") != null)
            mModifiedBy = (int) dt.dynamic.executeMethod(controllerModel, "getModifiedBy");

        if (dt.dynamic.executeMethod(controllerModel, "getModificationDate") != null)
            mModificationDate = String.valueOf(dt.dynamic.executeMethod(controllerModel, "getModificationDate"));

        if (dt.dynamic.executeMethod(controllerModel, "getIsVerified") != null)
            mIsVerified = (int) dt.dynamic.executeMethod(controllerModel, "getIsVerified");

        if (dt.dynamic.executeMethod(controllerModel, "getVerifiedBy") != null)
            mVerifiedBy = (int) dt.dynamic.executeMethod(controllerModel, "getVerifiedBy");

        if (dt.dynamic.executeMethod(controllerModel, "getVerificationDate") != null)
            mVerificationDate = String.valueOf(dt.dynamic.executeMethod(controllerModel, "getVerificationDate"));

        if (dt.dynamic.executeMethod(controllerModel, "getVerificationNote") != null)
            mVerificationNote = String.valueOf(dt.dynamic.executeMethod(controllerModel, "getVerificationNote"));

        if (dt.dynamic.executeMethod(controllerModel, "getDistrictCode") != null)
            mDistrictCode = String.valueOf(dt.dynamic.executeMethod(controllerModel, "getDistrictCode"));

        if (dt.dynamic.executeMethod(controllerModel, "getUpazilaCode") != null)
            mUpazilaCode = String.valueOf(dt.dynamic.executeMethod(controllerModel, "getUpazilaCode"));

        if (dt.dynamic.executeMethod(controllerModel, "getUnionCode") != null)
            mUnionCode = String.valueOf(dt.dynamic.executeMethod(controllerModel, "getUnionCode"));

        if (dt.dynamic.executeMethod(controllerModel, "getVillageCode") != null)
            mVillageCode = String.valueOf(dt.dynamic.executeMethod(controllerModel, "getVillageCode"));

        if (dt.dynamic.executeMethod(controllerModel, "getLatitude") != null)
            mLatitude = String.valueOf(dt.dynamic.executeMethod(controllerModel, "getLatitude"));

        if (dt.dynamic.executeMethod(controllerModel, "getLongitude") != null)
            mLongitude = String.valueOf(dt.dynamic.executeMethod(controllerModel, "getLongitude"));

        if (dt.dynamic.executeMethod(controllerModel, "getDeviceId") != null)
            mUserDeviceId = String.valueOf(dt.dynamic.executeMethod(controllerModel, "getDeviceId"));

        if (dt.dynamic.executeMethod(controllerModel, "getCenterId") != null)
            mCenterId = String.valueOf(dt.dynamic.executeMethod(controllerModel, "getCenterId"));

        // The geo pickers are moved to the loaded record's area only when it has a district code;
        // mCenterId is passed as the string read from the model.
        if (!TextUtils.isEmpty(mDistrictCode))
            setGeoValue(mDistrictCode, mUpazilaCode, mUnionCode, mVillageCode, mCenterId);
    }


    /**
     * Resets the master record fields before a new entry; geo codes, mCenterId and both detail
     * levels are left untouched.
     */
    protected void clearMasterVariable() {
        mServerRecordId = 0;
        mUUID = "";
        mUserIdNo = 0;
        mUserDeviceId = "";
        mLatitude = "";
        mLongitude = "";
        mDataStatus = 0;
        mSocketStatus = 0;
        mDataCollectionDate = "";
        mDataCollectionTime = "";
        mModifiedBy = 0;
        mModificationDate = "";
        mIsVerified = 0;
        mVerifiedBy = 0;
        mVerificationDate = "";
        mVerificationNote = "";
    }

    //=====================================================//
    //==============For details controller model==================//
    protected void setCommonDetailsValues(Object detailsModel, boolean isUpdate) {
        // As with the master record, isUpdate decides whether fresh GPS coordinates and the
        // geoManager center id are read.
        checkDetailsValues(isUpdate);

        // Detail models receive 14 fields; there is no server id, geo code or device id, unlike
        // the master record's 21.
        String[] Fields = {
                "setUUID",
                "setUserId",
                "setStatus",
                "setSocketStatus",
                "setDataCollectionDate",
                "setDataCollectionTime",
                "setModifiedBy",
                "setModificationDate",
                "setIsVerified",
                "setVerifiedBy",
                "setVerificationDate",
                "setVerificationNote",
                "setLatitude",
                "setLongitude"
        };

        if (TextUtils.isEmpty(mCenterId))
            mCenterId = "0";

        // Values are paired with the setter names by index and come only from the mDetails...
        // fields, not the master ones.
        Object[] FieldsValue = {
                mDetailsUUID,
                mDetailsUserIdNo,
                mDetailsDataStatus,
                mDetailsSocketStatus,
                mDetailsDataCollectionDate,
                mDetailsDataCollectionTime,
                mDetailsModifiedBy,
                mDetailsModificationDate,
                mDetailsIsVerified,
                mDetailsVerifiedBy,
                mDetailsVerificationDate,
                mDetailsVerificationNote,
                mDetailsLatitude,
                mDetailsLongitude
        };

        if (Fields.length == FieldsValue.length) {
            for (int i = 0; i < Fields.length; i++) {
                dt.dynamic.executeMethod(detailsModel, Fields[i], FieldsValue[i]);
            }
        }
    }


    /**
     * Prepares the first detail level the same way checkCommonValues prepares the master record,
     * but without geo codes or a device id.
     */
    private void checkDetailsValues(boolean isLatLon) {
        //fetch lat lon

        if (isLatLon) {
            try {
                UserLocation curGPS = dt.tools.getGPS();
                // A missing GPS fix throws inside the try, so the previous detail coordinates are
                // kept.
                mDetailsLatitude = String.valueOf(curGPS.getLatitude());
                mDetailsLongitude = String.valueOf(curGPS.getLongitude());
            } catch (Exception e) {
                e.printStackTrace();
            }
            //get center id of user
            mCenterId = geoManager.getCenterId();
        }

        // 1 or 2 becomes 2 and other values are unchanged, matching the master record rule.
        if (mDetailsDataStatus == 1 || mDetailsDataStatus == 2)
            mDetailsDataStatus = 2;

        if (mDetailsSocketStatus == 1 || mDetailsSocketStatus == 2)
            mDetailsSocketStatus = 2;

        // Detail UUIDs use the same user-id-plus-time scheme as the master record and are created
        // only when empty.
        if (TextUtils.isEmpty(mDetailsUUID))
            mDetailsUUID = getTransactionUUID();

        // A zero detail user id marks a new detail row that gets collection stamps; otherwise the
        // modifier and modification date are set.
        if (mDetailsUserIdNo == 0) {
            mDetailsUserIdNo = dt.pref.getInt("UserId");
            mDetailsDataCollectionDate = dt.dateTime.getSqlCurrentDate();
            mDetailsDataCollectionTime = dt.dateTime.getCurrentTime();
        } else {
            mDetailsModifiedBy = dt.pref.getInt("UserId");
            mDetailsModificationDate = dt.dateTime.getSqlCurrentDate();
        }
    }

    /**
     * Mirrors getCommonModelValues for detail models, with the same double getter calls, null
     * skipping and cast rules, but it does not touch geo fields or geoManager.
     */
    protected void getCommonDetailsValues(Object detailsModel) {

        if (dt.dynamic.executeMethod(detailsModel, "getUUID") != null)
            mDetailsUUID = String.valueOf(dt.dynamic.executeMethod(detailsModel, "getUUID"));

        if (dt.dynamic.executeMethod(detailsModel, "getUserId") != null)
            mDetailsUserIdNo = (int) dt.dynamic.executeMethod(detailsModel, "getUserId");

        if (dt.dynamic.executeMethod(detailsModel, "getStatus") != null)
            mDetailsDataStatus = (int) dt.dynamic.executeMethod(detailsModel, "getStatus");

        if (dt.dynamic.executeMethod(detailsModel, "getSocketStatus") != null)
            mDetailsSocketStatus = (int) dt.dynamic.executeMethod(detailsModel, "getSocketStatus");

        if (dt.dynamic.executeMethod(detailsModel, "getDataCollectionDate") != null)
            mDetailsDataCollectionDate = String.valueOf(dt.dynamic.executeMethod(detailsModel, "getDataCollectionDate"));

        if (dt.dynamic.executeMethod(detailsModel, "getDataCollectionTime") != null)
            mDetailsDataCollectionTime = String.valueOf(dt.dynamic.executeMethod(detailsModel, "getDataCollectionTime"));

        if (dt.dynamic.executeMethod(detailsModel, "getModifiedBy") != null)
            mDetailsModifiedBy = (int) dt.dynamic.executeMethod(detailsModel, "getModifiedBy");

        if (dt.dynamic.executeMethod(detailsModel, "getModificationDate") != null)
            mDetailsModificationDate = String.valueOf(dt.dynamic.executeMethod(detailsModel, "getModificationDate"));

        if (dt.dynamic.executeMethod(detailsModel, "getIsVerified") != null)
            mDetailsIsVerified = (int) dt.dynamic.executeMethod(detailsModel, "getIsVerified");

        if (dt.dynamic.executeMethod(detailsModel, "getVerifiedBy") != null)
            mDetailsVerifiedBy = (int) dt.dynamic.executeMethod(detailsModel, "getVerifiedBy");

        if (dt.dynamic.executeMethod(detailsModel, "getVerificationDate") != null)
            mDetailsVerificationDate = String.valueOf(dt.dynamic.executeMethod(detailsModel, "getVerificationDate"));

        if (dt.dynamic.executeMethod(detailsModel, "getVerificationNote") != null)
            mDetailsVerificationNote = String.valueOf(dt.dynamic.executeMethod(detailsModel, "getVerificationNote"));

        if (dt.dynamic.executeMethod(detailsModel, "getLatitude") != null)
            mDetailsLatitude = String.valueOf(dt.dynamic.executeMethod(detailsModel, "getLatitude"));

        if (dt.dynamic.executeMethod(detailsModel, "getLongitude") != null)
            mDetailsLongitude = String.valueOf(dt.dynamic.executeMethod(detailsModel, "getLongitude"));
    }


    /**
     * Resets only the first detail level, so the master record and the second level remain as they
     * were.
     */
    protected void clearDetailsVariable() {

        mDetailsUUID = "";
        mDetailsUserIdNo = 0;
        mDetailsLatitude = "";
        mDetailsLongitude = "";
        mDetailsDataStatus = 0;
        mDetailsSocketStatus = 0;
        mDetailsDataCollectionDate = "";
        mDetailsDataCollectionTime = "";
        mDetailsModifiedBy = 0;
        mDetailsModificationDate = "";
        mDetailsIsVerified = 0;
        mDetailsVerifiedBy = 0;
        mDetailsVerificationDate = "";
        mDetailsVerificationNote = "";
    }

    //==================================================//


    //==============For details 2 controller model==================//
    protected void setCommonDetailsValues2(Object detailsModel, boolean isUpdate) {
        // Same flow as setCommonDetailsValues, but for the second detail level's fields.
        checkDetailsValues2(isUpdate);

        String[] Fields = {
                "setUUID",
                "setUserId",
                "setStatus",
                "setSocketStatus",
                "setDataCollectionDate",
                "setDataCollectionTime",
                "setModifiedBy",
                "setModificationDate",
                "setIsVerified",
                "setVerifiedBy",
                "setVerificationDate",
                "setVerificationNote",
                "setLatitude",
                "setLongitude"
        };

        // Paired by index with the 14 setter names, using only the fields that end in 2.
        Object[] FieldsValue = {
                mDetailsUUID2,
                mDetailsUserIdNo2,
                mDetailsDataStatus2,
                mDetailsSocketStatus2,
                mDetailsDataCollectionDate2,
                mDetailsDataCollectionTime2,
                mDetailsModifiedBy2,
                mDetailsModificationDate2,
                mDetailsIsVerified2,
                mDetailsVerifiedBy2,
                mDetailsVerificationDate2,
                mDetailsVerificationNote2,
                mDetailsLatitude2,
                mDetailsLongitude2
        };

        if (Fields.length == FieldsValue.length) {
            for (int i = 0; i < Fields.length; i++) {
                dt.dynamic.executeMethod(detailsModel, Fields[i], FieldsValue[i]);
            }
        }
    }


    /**
     * Unlike checkDetailsValues, this does not read the center id from geoManager, so it works
     * even when geoManager is null.
     */
    private void checkDetailsValues2(boolean isLatLon) {
        //fetch lat lon

        if (isLatLon) {
            try {
                UserLocation curGPS = dt.tools.getGPS();
                mDetailsLatitude2 = String.valueOf(curGPS.getLatitude());
                mDetailsLongitude2 = String.valueOf(curGPS.getLongitude());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The status rule is the same as the other levels: 1 or 2 becomes 2.
        if (mDetailsDataStatus2 == 1 || mDetailsDataStatus2 == 2)
            mDetailsDataStatus2 = 2;

        if (mDetailsSocketStatus2 == 1 || mDetailsSocketStatus2 == 2)
            mDetailsSocketStatus2 = 2;

        if (TextUtils.isEmpty(mDetailsUUID2))
            mDetailsUUID2 = getTransactionUUID();

        // A zero second-level user id means a new row that gets collection stamps; otherwise the
        // modification stamps are set.
        if (mDetailsUserIdNo2 == 0) {
            mDetailsUserIdNo2 = dt.pref.getInt("UserId");
            mDetailsDataCollectionDate2 = dt.dateTime.getSqlCurrentDate();
            mDetailsDataCollectionTime2 = dt.dateTime.getCurrentTime();
        } else {
            mDetailsModifiedBy2 = dt.pref.getInt("UserId");
            mDetailsModificationDate2 = dt.dateTime.getSqlCurrentDate();
        }
    }

    /**
     * Fills the second detail level from a model, with the same null and cast rules as
     * getCommonDetailsValues.
     */
    protected void getCommonDetailsValues2(Object detailsModel) {

        if (dt.dynamic.executeMethod(detailsModel, "getUUID") != null)
            mDetailsUUID2 = String.valueOf(dt.dynamic.executeMethod(detailsModel, "getUUID"));

        if (dt.dynamic.executeMethod(detailsModel, "getUserId") != null)
            mDetailsUserIdNo2 = (int) dt.dynamic.executeMethod(detailsModel, "getUserId");

        if (dt.dynamic.executeMethod(detailsModel, "getStatus") != null)
            mDetailsDataStatus2 = (int) dt.dynamic.executeMethod(detailsModel, "getStatus");

        if (dt.dynamic.executeMethod(detailsModel, "getSocketStatus") != null)
            mDetailsSocketStatus2 = (int) dt.dynamic.executeMethod(detailsModel, "getSocketStatus");

        if (dt.dynamic.executeMethod(detailsModel, "getDataCollectionDate") != null)
            mDetailsDataCollectionDate2 = String.valueOf(dt.dynamic.executeMethod(detailsModel, "getDataCollectionDate"));

        if (dt.dynamic.executeMethod(detailsModel, "getDataCollectionTime") != null)
            mDetailsDataCollectionTime2 = String.valueOf(dt.dynamic.executeMethod(detailsModel, "getDataCollectionTime"));

        if (dt.dynamic.executeMethod(detailsModel, "getModifiedBy") != null)
            mDetailsModifiedBy2 = (int) dt.dynamic.executeMethod(detailsModel, "getModifiedBy");

        if (dt.dynamic.executeMethod(detailsModel, "getModificationDate") != null)
            mDetailsModificationDate2 = String.valueOf(dt.dynamic.executeMethod(detailsModel, "getModificationDate"));

        if (dt.dynamic.executeMethod(detailsModel, "getIsVerified") != null)
            mDetailsIsVerified2 = (int) dt.dynamic.executeMethod(detailsModel, "getIsVerified");

        if (dt.dynamic.executeMethod(detailsModel, "getVerifiedBy") != null)
            mDetailsVerifiedBy2 = (int) dt.dynamic.executeMethod(detailsModel, "getVerifiedBy");

        if (dt.dynamic.executeMethod(detailsModel, "getVerificationDate") != null)
            mDetailsVerificationDate2 = String.valueOf(dt.dynamic.executeMethod(detailsModel, "getVerificationDate"));

        if (dt.dynamic.executeMethod(detailsModel, "getVerificationNote") != null)
            mDetailsVerificationNote2 = String.valueOf(dt.dynamic.executeMethod(detailsModel, "getVerificationNote"));

        if (dt.dynamic.executeMethod(detailsModel, "getLatitude") != null)
            mDetailsLatitude2 = String.valueOf(dt.dynamic.executeMethod(detailsModel, "getLatitude"));

        if (dt.dynamic.executeMethod(detailsModel, "getLongitude") != null)
            mDetailsLongitude2 = String.valueOf(dt.dynamic.executeMethod(detailsModel, "getLongitude"));
    }


    /**
     * Clears only the second detail level.
     */
    protected void clearDetailsVariable2() {

        mDetailsUUID2 = "";
        mDetailsUserIdNo2 = 0;
        mDetailsLatitude2 = "";
        mDetailsLongitude2 = "";
        mDetailsDataStatus2 = 0;
        mDetailsSocketStatus2 = 0;
        mDetailsDataCollectionDate2 = "";
        mDetailsDataCollectionTime2 = "";
        mDetailsModifiedBy2 = 0;
        mDetailsModificationDate2 = "";
        mDetailsIsVerified2 = 0;
        mDetailsVerifiedBy2 = 0;
        mDetailsVerificationDate2 = "";
        mDetailsVerificationNote2 = "";
    }

    //==================================================//


    //BroadCast related functions
    public void registerReceivers(String... filterName) {
        // One filter collects every given action, and the receiver built by initOnlyBroadCast must
        // exist before this call; nothing in this class unregisters it.
        IntentFilter filter = new IntentFilter();
        for (String s : filterName)
            filter.addAction(s);
        registerReceiver(mBroadcastReceiver, filter);
    }


    /**
     * this method is used for setup broadcast but not register, so can use for one specific activity
     */
    public void initOnlyBroadCast(final boolean isPrefSetInterval, final boolean isShowAlert, OnBroadcastReceivedListener onBroadcastReceivedListener) {
        // The listener is stored and the receiver is created but not registered, so a screen can
        // pick its actions with registerReceivers.
        this.onBroadcastReceivedListener = onBroadcastReceivedListener;
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //Intent will receive after data sync or fetch

                //grab common info
                String tableName = intent.getStringExtra("TableName");
                String itemName = intent.getStringExtra("ItemName");
                // A missing IsSuccess extra counts as a failure.
                boolean isSuccess = intent.getBooleanExtra("IsSuccess", false);
                String message = intent.getStringExtra("Message");

                try {
                    // Any progress dialog is closed first, even for actions that are not handled
                    // below; an error while hiding it is printed and ignored.
                    dt.alert.hideDialog(dt.alert.progress);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Only the "FetchData" and "SyncData" actions are handled. The intent must carry
                // an action and a Message extra, because equals is called on both without a null
                // check.
                if (intent.getAction().equals("FetchData")) {

                    //any specific operation
                    BaseActivity.this.onBroadcastReceivedListener.notifyAfterReceived("FetchData", tableName, itemName, isSuccess, message);

                    //sweet alert
                    if (isSuccess) {

                        //store the fact that it's already executed
                        if (isPrefSetInterval)
                            dt.pref.set(tableName, true);

                        // The status word becomes readable text prefixed with the item name. For
                        // example, itemName "Villages" with "Empty" gives "Villages " followed by
                        // the fetch_empty_text string, and an unknown word falls back to
                        // fetch_finished_text.
                        if (message.equals("Success"))
                            message = itemName + " " + getString(R.string.fetch_sucess_text);
                        else if (message.equals("Saved"))
                            message = itemName + " " + getString(R.string.fetch_saved_text);
                        else if (message.equals("Empty"))
                            message = itemName + " " + getString(R.string.fetch_empty_text);
                        else
                            message = itemName + " " + getString(R.string.fetch_finished_text);

                        // With isShowAlert false, the result is only reported through the listener
                        // and the preference flag.
                        if (isShowAlert)
                            dt.alert.showSuccess(dt.gStr(R.string.great), message, dt.gStr(R.string.thanks));

                    } else {

                        // Failure words map the same way; any unrecognised failure word also ends
                        // up as fetch_finished_text.
                        if (message.equals("Failure"))
                            message = itemName + " " + getString(R.string.fetch_failed_text);
                        else if (message.equals("NotSaved"))
                            message = itemName + " " + getString(R.string.fetch_not_saved_text);
                        else if (message.equals("Partial"))
                            message = itemName + " " + getString(R.string.fetch_partial_text);
                        else
                            message = itemName + " " + getString(R.string.fetch_finished_text);

                        if (isShowAlert)
                            dt.alert.showWarningWithOneButton(dt.gStr(R.string.sorry), message);
                    }

                } else if (intent.getAction().equals("SyncData")) {
                    //any specific operation
                    BaseActivity.this.onBroadcastReceivedListener.notifyAfterReceived("SyncData", tableName, itemName, isSuccess, message);

                    if (isSuccess) {
                        // On a successful sync, the table name is always marked true, whatever
                        // isPrefSetInterval says.
                        dt.pref.set(tableName, true);
                        if (message.equals("Success"))
                            message = itemName + " " + getString(R.string.sync_success_text);
                        else if (message.equals("Partial"))
                            message = itemName + " " + getString(R.string.sync_partial_text);
                        else
                            message = itemName + " " + getString(R.string.sync_finished_text);

                        //sweet alert
                        if (isShowAlert)
                            dt.alert.showSuccess(dt.gStr(R.string.great), message, dt.gStr(R.string.thanks));

                    } else {

                        // Any failure word other than "Failure" is shown with the generic
                        // sync_finished_text.
                        if (message.equals("Failure"))
                            message = itemName + " " + getString(R.string.sync_failed_text);
                        else
                            message = itemName + " " + getString(R.string.sync_finished_text);

                        if (isShowAlert)
                            dt.alert.showWarningWithOneButton(dt.gStr(R.string.sorry), message);
                    }
                }
            }
        };
    }

    public interface OnBroadcastReceivedListener {
        /**
         * intentAction is "FetchData" or "SyncData", and message is the raw word from the intent.
         */
        void notifyAfterReceived(String intentAction, String tableName, String itemName, boolean isSuccess, String message);
    }


    //========================new method for alertview=========================================================//

    public void call(final Class activity,final String refreshPage){
        // The warning is shown before the listener is attached; navigation happens only when the
        // alert reports a non-cancel click.
        dt.alert.showWarning(dt.gStr(R.string.register_exit_alert));
        dt.alert.setAlertListener(new SweetAlert.AlertListener() {
            @Override
            public void onAlertClick(boolean isCancel) {
                // refreshPage is passed through unchanged to dt.activity.call.
                if (isCancel == false)
                dt.activity.call(activity, refreshPage);
            }
        });
    }


    public void callOnSuccess(final Class activity,String message){
        // Unlike call, this listener ignores isCancel, so any dismissing click moves to the target
        // activity.
        dt.alert.showSuccess(dt.gStr(R.string.great), message, dt.gStr(R.string.thanks));
        dt.alert.setAlertListener(new SweetAlert.AlertListener() {
            @Override
            public void onAlertClick(boolean isCancel) {
                // An empty string is passed as the refresh argument for navigation after success.
                dt.activity.call(activity, "");
            }
        });
    }

    //========================new method for alertview=========================================================//

}
