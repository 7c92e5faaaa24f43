/*
 * Reads and writes boolean, string and int values in one private SharedPreferences file. Each call
 * reopens the file by name instead of keeping a handle. Missing keys read as false, "" or 0.
 */
package base.library.droidTool.dtlib;

import android.content.SharedPreferences;

import base.library.droidTool.DroidTool;

public class Pref {

    /**
     * 0 is the value of Context.MODE_PRIVATE.
     */
    int PRIVATE_MODE = 0;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    DroidTool dt;

    public Pref(DroidTool dt) {
        this.dt = dt;
    }

    //region Setter
    public void set(String key, boolean value) {
        editor = dt.c.getSharedPreferences("ScibdPrefRR", PRIVATE_MODE).edit();
        editor.putBoolean(key, value);
        // commit writes synchronously, so the value is saved before this returns and the next get
        // sees it.
        editor.commit();
    }

    public void set(String key, String value) {
        editor = dt.c.getSharedPreferences("ScibdPrefRR", PRIVATE_MODE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void set(String key, int value) {
        editor = dt.c.getSharedPreferences("ScibdPrefRR", PRIVATE_MODE).edit();
        editor.putInt(key, value);
        editor.commit();
    }
    //endregion

    //region Getter
    public boolean getBoolean(String key) {
        pref = dt.c.getSharedPreferences("ScibdPrefRR", PRIVATE_MODE);
        // The false default also makes a never-set "TokenInServer" mean the token is not on the
        // server.
        return pref.getBoolean(key, false);
    }

    public String getString(String key) {
        pref = dt.c.getSharedPreferences("ScibdPrefRR", PRIVATE_MODE);
        return pref.getString(key, "");
    }

    public int getInt(String key) {
        pref = dt.c.getSharedPreferences("ScibdPrefRR", PRIVATE_MODE);
        return pref.getInt(key, 0);
    }
    //endregion

    //region To clear all the value for this pref file
    public void clear() {
        editor = dt.c.getSharedPreferences("ScibdPrefRR", PRIVATE_MODE).edit();
        // Removes every key in the file, including the stored token and its server flag.
        editor.clear();
        editor.commit();
    }
    //endregion
}
