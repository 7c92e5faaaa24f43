/*
 * Lets the user pick a nested location (district, upazila, union, village, centre) from five
 * cascading spinners in a bottom-sheet dialog, with the lists loaded from the local database. The
 * constructor builds the dialog and calls initGeo, which fills each spinner from the codes held in
 * the fields and wires change listeners so that picking a level reloads the levels below it. The
 * save button copies the spinner choices back into the code and text fields and calls setGeo,
 * which reruns initGeo. Each run of initGeo ends by sending the combined codes and text to the
 * onGeoChangeListener given at construction.
 */
package base.library.droidTool.geo;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import base.library.droidTool.DroidTool;
import base.library.droidTool.database.Repository;
import base.library.droidTool.dtlib.Ux;
import base.library.droidTool.geo.models.District;
import base.library.droidTool.geo.models.Unions;
import base.library.droidTool.geo.models.Upazila;
import base.library.droidTool.geo.models.Village;
import base.library.droidTool.model.SpinnerValue;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.models.settings.CenterInfo;

public class GeoManager
{
    private DroidTool dt;
    private String language;
    private View mView;
    private Dialog mBottomSheetDialog;

    /**
     * Set to false by inflateGeo.
     */
    private boolean isInitFromDb = true;
    /**
     * Must be non-null: registerUpdateGeoListener calls it at the end of every initGeo, including
     * the one run from the constructor.
     */
    private onGeoChangeListener customListener = null;

    /**
     * "0" means no code chosen yet; each getX list loader replaces "0" with the code of the first
     * row it loads.
     */
    protected String districtCode = "0", upazilaCode = "0", unionCode = "0", villageCode = "0", centerId = "0";
    /**
     * Display names for the chosen codes; the list loaders fill a text only while it is still
     * empty, from the first row loaded.
     */
    protected String districtText = "", upazilaText = "", unionText = "", villageText = "" , centerText = "";
    /**
     * Once true, getDistrict recomputes districtText from districtCode on every call instead of
     * keeping the old text.
     */
    boolean isGeoSetCalled = false;

    public GeoManager(Context context, onGeoChangeListener customListener)
    {
        this.customListener = customListener;
        dt = new DroidTool(context);
        language = dt.pref.getString("Language");
        // The layout must contain the five spinners, the four level labels and mSaveAllGeoBtn used
        // below.
        mView = View.inflate(context,R.layout.geo_setup,null);
        mBottomSheetDialog = new Dialog(context, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(mView);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        // The inflated view is given to dt before initGeo binds the spinners by id.
        dt.setModalView(mView);
        initGeo();
    }

    /**
     * Passing false shows the dialog; passing true only clears isInitFromDb.
     */
    public void inflateGeo(boolean isInflate)
    {
        this.isInitFromDb = false;
        if (!isInflate)
            mBottomSheetDialog.show();
    }

    /**
     * Stores all five codes first, so the text lookups below and the rebind in initGeo use the new
     * values.
     */
    public void setGeo(String District,String Upazila, String Union, String Village, String Center)
    {
        this.isGeoSetCalled = true;
        this.districtCode = District;
        this.upazilaCode = Upazila;
        this.unionCode = Union;
        this.villageCode = Village;
        this.centerId = Center;

        // The district text is read from what the District spinner currently shows. The other
        // texts are looked up by code in freshly loaded lists.
        this.districtText = dt.ui.spinner.getText(R.id.District);
        this.upazilaText = dt.ui.spinner.getText(upazilaCode,getUpazila(districtCode));;
        this.unionText = dt.ui.spinner.getText(unionCode,getUnion(districtCode,upazilaCode));
        this.villageText = dt.ui.spinner.getText(villageCode,getVillage(districtCode,upazilaCode,unionCode));
        this.centerText = dt.ui.spinner.getText(centerId,getCenter(districtCode,upazilaCode,unionCode,villageCode));

        initGeo();
    }

    /**
     * Order matters: each lookup runs after the one above it, so a "0" code replaced by
     * getDistrict is already in districtCode when getUpazila runs. The same holds at each level
     * down the chain. With all codes "0", the first district, its first upazila, that upazila's
     * first union and so on become the defaults.
     */
    private void initGeo()
    {
        dt.ui.spinner.bind(R.id.District,getDistrict());
        dt.ui.spinner.bind(R.id.Upazila,getUpazila(districtCode));
        dt.ui.spinner.bind(R.id.Union,getUnion(districtCode,upazilaCode));
        dt.ui.spinner.bind(R.id.Village,getVillage(districtCode,upazilaCode,unionCode));
        dt.ui.spinner.bind(R.id.Center,getCenter(districtCode,upazilaCode,unionCode,villageCode));

        dt.ui.spinner.onChange(R.id.District, new Ux.onSpinnerChangeListener()
        {
            @Override
            public void onChange(AdapterView<?> parent, View view, int position, long id)
            {
                // The upazila list is reloaded for the district now selected; upazilaCode is
                // passed in with it.
                dt.ui.spinner.cascadeBind(position,R.id.Upazila,upazilaCode,getUpazila(readDistrictCode()));
                // Each call runs a new database query. When the new district has no upazilas, the
                // three lower spinners are rebound with lists queried for empty codes.
                if (getUpazila(readDistrictCode()).length<=0)
                {
                    dt.ui.spinner.cascadeBind(position,R.id.Union,unionCode,getUnion("",""));
                    dt.ui.spinner.cascadeBind(position,R.id.Village,villageCode,getVillage("","",""));
                    dt.ui.spinner.cascadeBind(position,R.id.Center,centerId,getCenter("","","",""));
                }
            }
        });

        dt.ui.spinner.onChange(R.id.Upazila, new Ux.onSpinnerChangeListener()
        {
            @Override
            public void onChange(AdapterView<?> parent, View view, int position, long id)
            {
                // The union list is reloaded for the selected district and upazila. If it comes
                // back empty, the village and centre spinners are rebound from empty-code queries.
                dt.ui.spinner.cascadeBind(position,R.id.Union,unionCode,getUnion(readDistrictCode(),readUpazilaCode()));
                if (getUnion(readDistrictCode(),readUpazilaCode()).length<=0)
                {
                    dt.ui.spinner.cascadeBind(position,R.id.Village,villageCode,getVillage("","",""));
                    dt.ui.spinner.cascadeBind(position,R.id.Center,centerId,getCenter("","","",""));
                }
            }
        });

        dt.ui.spinner.onChange(R.id.Union, new Ux.onSpinnerChangeListener()
        {
            @Override
            public void onChange(AdapterView<?> parent, View view, int position, long id)
            {
                // A union change reloads only the village list, and also the centre list when no
                // village is found.
                dt.ui.spinner.cascadeBind(position,R.id.Village,villageCode,getVillage(readDistrictCode(),readUpazilaCode(),readUnionCode()));
                if (getVillage(readDistrictCode(),readUpazilaCode(),readUnionCode()).length<=0)
                {
                    dt.ui.spinner.cascadeBind(position,R.id.Center,centerId,getCenter("","","",""));
                }

            }
        });

        dt.ui.spinner.onChange(R.id.Village, new Ux.onSpinnerChangeListener()
        {
            @Override
            public void onChange(AdapterView<?> parent, View view, int position, long id)
            {
                dt.ui.spinner.cascadeBind(position,R.id.Center,centerId,getCenter(readDistrictCode(),readUpazilaCode(),readUnionCode(),readVillageCode()));
            }
        });
        // Must run after the binds above: it selects districtCode in the District spinner and
        // reports the current values to the listener.
        registerUpdateGeoListener();
    }

    private void registerUpdateGeoListener()
    {
        dt.ui.spinner.set(R.id.District,districtCode,getDistrict());
        Button mSaveAllGeoBtn = mView.findViewById(R.id.mSaveAllGeoBtn);
        mSaveAllGeoBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The read* helpers fall back to the stored code when a spinner has no value, so
                // an empty spinner keeps the previous code.
                districtCode = readDistrictCode();
                upazilaCode = readUpazilaCode();
                unionCode = readUnionCode();
                villageCode = readVillageCode();
                centerId = readCenterId();

                districtText = dt.ui.spinner.getText(R.id.District);
                upazilaText = dt.ui.spinner.getText(upazilaCode,getUpazila(districtCode));;
                unionText = dt.ui.spinner.getText(unionCode,getUnion(districtCode,upazilaCode));
                villageText = dt.ui.spinner.getText(villageCode,getVillage(districtCode,upazilaCode,unionCode));
                centerText = dt.ui.spinner.getText(centerId,getCenter(districtCode,upazilaCode,unionCode,villageCode));

                // setGeo recomputes the texts and reruns initGeo. That rebinds the spinners and
                // calls onGeoChange again with the saved values.
                setGeo(districtCode,upazilaCode,unionCode,villageCode,centerId);
                mBottomSheetDialog.dismiss();
            }
        });
        // Runs each time this method runs, not only on save, so the listener also receives the
        // starting values when the object is built.
        customListener.onGeoChange(getGeoCode(),getSplitGeoCode(),getGeoText());
    }

    public void setLabel(String position)
    {
        dt.ui.textView.set(R.id.UpazilaLabel, dt.gStr(R.string.settings_upazila));
        dt.ui.textView.set(R.id.UnionLabel, dt.gStr(R.string.settings_union));
        dt.ui.textView.set(R.id.VillageLabel, dt.gStr(R.string.settings_village));
        dt.ui.textView.set(R.id.CenterLabel, dt.gStr(R.string.center_name));
    }

    /**
     * Turns all five spinners on or off together. The dialog and save button are left as they are.
     */
    public void enableGeo(boolean isEnable)
    {
        dt.ui.spinner.enable(R.id.District,isEnable);
        dt.ui.spinner.enable(R.id.Upazila,isEnable);
        dt.ui.spinner.enable(R.id.Union,isEnable);
        dt.ui.spinner.enable(R.id.Village,isEnable);
        dt.ui.spinner.enable(R.id.Center,isEnable);
    }

    /**
     * The four codes are joined with no separator, and the centre is left out. For example,
     * district "10", upazila "04", union "12" and village "5" give "1004125", so the same string
     * can come from different code splits.
     */
    public String getGeoCode(){
        return getDistrictCode()+getUpazilaCode()+getUnionCode()+getVillageCode();
    }

    /**
     * Same as getGeoCode with the centre id appended, e.g. "1004125" plus centre "7" gives
     * "10041257".
     */
    public String getGeoAndCenterCode(){
        return getDistrictCode()+getUpazilaCode()+getUnionCode()+getVillageCode()+getCenterId();
    }

    /**
     * Comma-separated and includes the centre, e.g. "10,04,12,5,7", so the codes can be split back
     * apart.
     */
    public String getSplitGeoCode(){
        return getDistrictCode()+","+getUpazilaCode()+","+getUnionCode()+","+getVillageCode()+","+getCenterId();
    }

    /**
     * For example "DistA >> UpzB >> UnC >> VilD >> CtrE"; any text still empty leaves an empty
     * part between separators.
     */
    public String getGeoText(){
        return districtText+" >> "+upazilaText+" >> "+unionText+" >> "+villageText+" >> "+centerText;
    }

    public String getDistrictCode(){
        return this.districtCode;
    }

    public String getUpazilaCode(){
        return this.upazilaCode;
    }

    public String getUnionCode(){
        return this.unionCode;
    }

    public String getVillageCode(){
        return this.villageCode;
    }

    public String getCenterId(){
        return this.centerId;
    }

    // Spinner selection, falling back to the stored code when nothing is selected
    private String readDistrictCode(){
        return dt.ui.spinner.getValue(R.id.District).isEmpty()?districtCode:dt.ui.spinner.getValue(R.id.District);
    }

    private String readUpazilaCode(){
        return dt.ui.spinner.getValue(R.id.Upazila).isEmpty()?upazilaCode:dt.ui.spinner.getValue(R.id.Upazila);
    }

    private String readUnionCode(){
        return dt.ui.spinner.getValue(R.id.Union).isEmpty()?unionCode:dt.ui.spinner.getValue(R.id.Union);
    }

    private String readVillageCode(){
        return dt.ui.spinner.getValue(R.id.Village).isEmpty()?villageCode:dt.ui.spinner.getValue(R.id.Village);
    }

    private String readCenterId(){
        return dt.ui.spinner.getValue(R.id.Center).isEmpty()?centerId:dt.ui.spinner.getValue(R.id.Center);
    }

    /**
     * Loads every district and orders the codes as integers descending, so "10" comes before "9"
     * rather than after it as text order would put it.
     */
    private SpinnerValue[] getDistrict()
    {
        District[] allValue = new Repository<>(dt.c, new District()).getAll(
                " order by CAST(DistrictCode AS INTEGER) DESC",District[].class);
        SpinnerValue[] item = new SpinnerValue[allValue.length];
        for (int i = 0; i < allValue.length; i++)
        {
            // "bn" selects the Bangla names; any other language setting uses the English names.
            if (language.equals("bn"))
                item[i] = new SpinnerValue(allValue[i].getDistrictNameBangla(),allValue[i].getDistrictCode());
            else
                item[i] = new SpinnerValue(allValue[i].getDistrictName(),allValue[i].getDistrictCode());
        }
        int count = item.length;
        // Only after setGeo is the district text rebuilt from the stored code, so it follows the
        // code rather than the first row.
        if (isGeoSetCalled)
            districtText = dt.ui.spinner.getText(districtCode,item);

        // An empty district table shows the geo_missing message, and all codes stay "0".
        if (count<=0)
            dt.msg(dt.gStr(R.string.geo_missing));
        if (count>0 && districtCode.equals("0")){
            districtCode = item[0].valueText;
        }
        if (count>0 && TextUtils.isEmpty(districtText)){
            districtText = item[0].displayText;
        }
        return item;
    }

    /**
     * Filters by the district code given as the argument, which can differ from the field while a
     * spinner change is being handled. Codes are ordered descending as text.
     */
    private SpinnerValue[] getUpazila(String districtCode)
    {
        Upazila[] allValue = new Repository<>(dt.c, new Upazila()).get(
                "DistrictCode = '"+districtCode+"'",
                " order by UpazilaCode DESC",Upazila[].class);

        SpinnerValue[] item = new SpinnerValue[allValue.length];
        for (int i = 0; i < allValue.length; i++)
        {
            if (language.equals("bn"))
                item[i] = new SpinnerValue(allValue[i].getUpazilaNameBangla(),allValue[i].getUpazilaCode());
            else
                item[i] = new SpinnerValue(allValue[i].getUpazilaName(),allValue[i].getUpazilaCode());
        }
        int count = item.length;
        // The fallback writes to the field upazilaCode, not the argument, so only an unset field
        // takes the first row's code.
        if (count>0 && upazilaCode.equals("0")){
            upazilaCode = item[0].valueText;
        }
        if (count>0 && TextUtils.isEmpty(upazilaText)){
            upazilaText = item[0].displayText;
        }
        return item;
    }

    /**
     * Union rows must match both district and upazila codes. The first row in descending code
     * order becomes the default.
     */
    private SpinnerValue[] getUnion(String districtCode, String upazilaCode)
    {
        Unions[] allValue = new Repository<>(dt.c, new Unions()).get(
                "DistrictCode = '"+districtCode+"' AND UpazilaCode = '"+upazilaCode+"'",
                " order by UnionCode DESC",Unions[].class);

        SpinnerValue[] item = new SpinnerValue[allValue.length];
        for (int i = 0; i < allValue.length; i++)
        {
            if (language.equals("bn"))
                item[i] = new SpinnerValue(allValue[i].getUnionNameBangla(),allValue[i].getUnionCode());
            else
                item[i] = new SpinnerValue(allValue[i].getUnionName(),allValue[i].getUnionCode());
        }
        int count = item.length;
        if (count>0 && unionCode.equals("0")){
            unionCode = item[0].valueText;
        }
        if (count>0 && TextUtils.isEmpty(unionText)){
            unionText = item[0].displayText;
        }
        return item;
    }

    /**
     * No ordering is given, so the first village, which becomes the default, is whatever row the
     * query returns first.
     */
    private SpinnerValue[] getVillage(String districtCode, String upazilaCode, String unionCode)
    {
        Village[] allValue = new Repository<>(dt.c, new Village()).get(
                "DistrictCode = '"+districtCode+"' AND UpazilaCode = '"+upazilaCode+"' AND UnionCode = '"+unionCode+"'","",Village[].class);

        SpinnerValue[] item = new SpinnerValue[allValue.length];
        for (int i = 0; i < allValue.length; i++)
        {
            if (language.equals("bn"))
                item[i] = new SpinnerValue(allValue[i].getVillageNameBangla(),allValue[i].getVillageCode());
            else
                item[i] = new SpinnerValue(allValue[i].getVillageName(),allValue[i].getVillageCode());
        }
        int count = item.length;
        if (count>0 && villageCode.equals("0")){
            villageCode = item[0].valueText;
        }
        if (count>0 && TextUtils.isEmpty(villageText)){
            villageText = item[0].displayText;
        }
        return item;
    }

    /**
     * The centre id is converted to a String so it can be compared with the "0" default and with
     * spinner values. Rows must match all four geo codes.
     */
    private SpinnerValue[] getCenter(String districtCode, String upazilaCode, String unionCode, String villageCode)
    {
        CenterInfo[] allValue = new Repository<>(dt.c, new CenterInfo()).get(
                "DistrictCode = '"+districtCode+"' AND UpazilaCode = '"+upazilaCode+"' AND UnionCode = '"+unionCode+"'"+
                "AND VillageCode = '"+villageCode+"'","",CenterInfo[].class);
        SpinnerValue[] item = new SpinnerValue[allValue.length];
        for (int i = 0; i < allValue.length; i++)
        {
            if (language.equals("bn"))
                item[i] = new SpinnerValue(allValue[i].getCenterNameBn(),String.valueOf(allValue[i].getCenterId()));
            else
                item[i] = new SpinnerValue(allValue[i].getCenterName(),String.valueOf(allValue[i].getCenterId()));
        }
        int count = item.length;
        if (count>0 && centerId.equals("0")){
            centerId = item[0].valueText;
        }
        if (count>0 && TextUtils.isEmpty(centerText)){
            centerText = item[0].displayText;
        }
        return item;
    }

    /**
     * Called through registerUpdateGeoListener each time initGeo runs: once from the constructor
     * and again after every setGeo.
     */
    public interface onGeoChangeListener
    {
        /**
         * geoCode receives getGeoCode(), splitGeoCode receives getSplitGeoCode() and geoText
         * receives getGeoText().
         */
        void onGeoChange(String geoCode,String splitGeoCode, String geoText);
    }
}
