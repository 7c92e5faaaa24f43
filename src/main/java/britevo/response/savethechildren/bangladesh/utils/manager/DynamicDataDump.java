/*
 * Seeds the SessionCategory table with fixed rows on a background AsyncTask, while a progress
 * dialog shows. On success it sets the "DynamicDump" preference, and in every case it notifies the
 * listener. The constructor passes SessionCategory to removeMultiRepo each time an instance is
 * made, before dump adds the rows. So the call order is to construct the object, then call dump
 * with a listener.
 */
package britevo.response.savethechildren.bangladesh.utils.manager;

import android.os.AsyncTask;

import base.library.droidTool.DroidTool;
import base.library.droidTool.database.Repository;

import java.util.ArrayList;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.models.session.SessionCategory;

public class DynamicDataDump {

    DroidTool dt;
    public onDumpCompleted onDumpCompleted = null;

    //Repository
    Repository<SessionCategory> repoCategory;


    public DynamicDataDump(DroidTool dt) {
        this.dt = dt;

        repoCategory = new Repository(this.dt.c, new SessionCategory());

        this.dt.tools.removeMultiRepo(new Class[]{

                SessionCategory.class
        });
    }

    /**
     * The listener is kept in a field and read in onPostExecute. A null listener is allowed and
     * simply not called.
     */
    public void dump(onDumpCompleted _listener) {
        this.onDumpCompleted = _listener;
        //start dumping
        new DumpInRepo().execute();
    }


    public class DumpInRepo extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            dt.alert.showProgress(dt.gStr(R.string.getting_ready));
        }

        @Override
        protected String doInBackground(String... params) {

            //creating Session Category
            return dumpSessionCategory() ? "done" : "";
        }

        @Override
        protected void onPostExecute(String result) {
            dt.alert.hideDialog(dt.alert.progress);

            // The flag is set only when dumpSessionCategory succeeded, so a failed dump runs again.
            if (result.equals("done")) {
                dt.pref.set("DynamicDump", true);
            }

            // The listener runs after both success and failure, once the progress dialog is
            // hidden.
            if (onDumpCompleted != null) {
                onDumpCompleted.onComplete();
            }
        }
    }

    /*
    *   Session Category
     */
    public boolean dumpSessionCategory() {

        boolean isSuccess = true;

        // Any exception from building or adding the list makes this return false, so the task
        // result is "".
        try {
            ArrayList<SessionCategory> listCategory = new ArrayList<SessionCategory>();

            listCategory.add(new SessionCategory(
                    "1", "সেশন", "Session", "101", "পুষ্টি শিক্ষা সেশন",
                    "Nutrition Education Session"

            ));

            repoCategory.add(listCategory);

        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        }

        return isSuccess;
    }

    public interface onDumpCompleted {
        public void onComplete();
    }
}
