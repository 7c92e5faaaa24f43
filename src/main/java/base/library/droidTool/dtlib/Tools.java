/*
 * Device, app and data helpers built around the context dt.c of one DroidTool. They read the last
 * known location, the device id and the package version, and convert date fields of models by
 * reflection. They also handle keyboard and toolbar views, clear repository tables, find a class
 * by simple name in the dex file or on the class path, tell whether the app is in the foreground,
 * and total the stored data usage. Views and strings come through dt, and warnings go through
 * dt.msgWarning.
 */
package base.library.droidTool.dtlib;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import base.library.droidTool.DroidTool;
import base.library.droidTool.database.Repository;
import base.library.droidTool.model.InternetDataUsages;
import base.library.droidTool.model.UserLocation;
import britevo.response.savethechildren.bangladesh.R;
import dalvik.system.DexFile;

public class Tools {

    DroidTool dt;

    public Tools(DroidTool dt) {
        this.dt = dt;
    }

    /** The newest known fix of the GPS or network provider; null, with a notice, when there is none. */
    public UserLocation getGPS() {
        LocationManager manager = (LocationManager) dt.c.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            // getProviders(true) lists only enabled providers, so a disabled GPS adds no fix.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // Keeps the newest fix: a GPS fix of time 1000 loses to a network fix of time
                // 2000.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // A missing permission throws on the first provider and ends the loop, so best stays
            // null and the warning below is shown.
            Log.e("Tools", "location permission", e);
        }
        if (best == null) {
            dt.msgWarning(dt.gStr(R.string.location_not_found));
            return null;
        }
        return new UserLocation(best.getLatitude(), best.getLongitude());
    }

    public String getDeviceId() {
        return Settings.Secure.getString(dt.c.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    //region Date fields of a model, changed in place
    private void convertDates(Object model, String[] fieldNames, boolean toSql) {
        for (String name : fieldNames) {
            try {
                // getField sees only public fields; a missing one is logged and skipped, and the
                // other names are still converted.
                Field field = model.getClass().getField(name);
                String value = (String) field.get(model);
                // Null and empty values are left as they are; the converted text replaces the old
                // value in the same field.
                if (!TextUtils.isEmpty(value)) {
                    field.set(model, toSql ? dt.dateTime.sqliteDateFromString(value) : dt.dateTime.fineFormatDateFromString(value));
                }
            } catch (ReflectiveOperationException e) {
                Log.e("Tools", name, e);
            }
        }
    }

    public void setSqlDate(Object model, String[] fieldNames) {
        convertDates(model, fieldNames, true);
    }

    public void setFineFormatDate(Object model, String[] fieldNames) {
        convertDates(model, fieldNames, false);
    }
    //endregion

    public void hideSoftKeyboard() {
        // dt.c must be an Activity here, or the cast throws.
        Activity activity = (Activity) dt.c;
        // With nothing focused, the decor view still gives a window token to hide the keyboard
        // from.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Sets the title text and font of textViewId, found in container or else in the screen. */
    public void setToolbarTitle(View container, int textViewId, String title, String fontAssetPath) {
        TextView textView = (TextView) (container != null ? container.findViewById(textViewId) : dt.findView(textViewId));
        textView.setText(title);
        textView.setTypeface(Typeface.createFromAsset(dt.c.getAssets(), fontAssetPath));
    }

    private PackageInfo packageInfo() {
        try {
            return dt.c.getPackageManager().getPackageInfo(dt.c.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is of the app's own package; the checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public String getAppVersionName() {
        return packageInfo().versionName;
    }

    public int getAppVersionCode() {
        return packageInfo().versionCode;
    }

    public void printLog(String tag, String message) {
        Log.d(tag, message);
    }

    /** Deletes every row of each model's table; the tables stay. */
    public void removeMultiRepo(Class[] modelClasses) {
        for (Class modelClass : modelClasses) {
            getRepo(modelClass).removeAll(null);
        }
    }

    public Repository getRepo(Class modelClass) {
        try {
            // The model class needs an accessible no-argument constructor; any reflection failure
            // becomes an IllegalStateException.
            return new Repository(dt.c, modelClass.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The full name of the class simpleName in basePackage or any package below it, e.g.
     * (".models", "MemberInfo") gives ".models.registration.MemberInfo".
     */
    public String getClassFullPath(String basePackage, String simpleName) {
        try {
            // On a device the classes are listed by the app's dex file.
            Enumeration<String> names = new DexFile(dt.c.getPackageCodePath()).entries();
            while (names.hasMoreElements()) {
                String name = names.nextElement();
                if (name.startsWith(basePackage + ".") && name.endsWith("." + simpleName)) {
                    return name;
                }
            }
        } catch (Exception | LinkageError e) {
            // Any failure here, a LinkageError included, is only logged, and the class-path search
            // below then runs.
            Log.d("Tools", "no dex file: " + e);
        }
        try {
            // On a JVM host the packages are folders on the class path.
            Enumeration<URL> roots = getClass().getClassLoader().getResources(basePackage.replace('.', '/'));
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                // Only folder roots are searched; a root inside a jar gives no match.
                String found = "file".equals(root.getProtocol()) ? findClass(new File(root.toURI()), basePackage, simpleName) : null;
                if (found != null) {
                    return found;
                }
            }
        } catch (Exception e) {
            Log.e("Tools", simpleName, e);
        }
        // With no match the name is just joined: (".models", "X") gives ".models.X", whether or
        // not that class exists.
        return basePackage + "." + simpleName;
    }

    private String findClass(File folder, String packageName, String simpleName) {
        // listFiles gives null for an unreadable folder, which counts as no match.
        File[] files = folder.listFiles();
        if (files == null) {
            return null;
        }
        for (File file : files) {
            String found;
            if (file.isDirectory()) {
                // Depth first: the package name grows by one folder name per level, and the first
                // hit in any subfolder ends the search.
                found = findClass(file, packageName + "." + file.getName(), simpleName);
            } else if (file.getName().equals(simpleName + ".class")) {
                found = packageName + "." + simpleName;
            } else {
                found = null;
            }
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** True when no process of this app is in the foreground. */
    public boolean isAppIsInBackground() {
        ActivityManager manager = (ActivityManager) dt.c.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only foreground processes count; one with a null package list is skipped.
                if (process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || process.pkgList == null) {
                    continue;
                }
                for (String packageName : process.pkgList) {
                    if (packageName.equals(dt.c.getPackageName())) {
                        return false;
                    }
                }
            }
        }
        // Also true when the system reports no process list at all.
        return true;
    }

    /** The internet data the app's server calls used, from the InternetDataUsages rows, in MB. */
    public String getAppDataUsages() {
        // ifnull turns the sum of an empty table into 0 rather than null.
        long bytes = new Repository<>(dt.c, new InternetDataUsages()).getRecordCount("ifnull(sum(Bytes), 0)", "");
        // Bytes become megabytes, e.g. 3145728 / 1048576 gives 3.0; Locale.US keeps the decimal
        // point a dot.
        return String.format(Locale.US, dt.gStr(R.string.data_usage_mb), bytes / (1024.0 * 1024.0));
    }
}
