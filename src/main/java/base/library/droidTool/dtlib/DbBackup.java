/*
 * Copies the app's database file to the app-specific external files folder under a name made from
 * the current date and time, then shows the path in a success message. It throws an IOException
 * when that storage is not available, or when the copy itself fails.
 */
package base.library.droidTool.dtlib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import base.library.droidTool.DroidTool;
import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.config.Constants;

public class DbBackup {

    DroidTool dt;

    public DbBackup(DroidTool dt) {
        this.dt = dt;
    }

    /** Copies the database file to the app's folder on external storage, named with the time. */
    public void setBackUp() throws IOException {
        File source = dt.c.getDatabasePath(Constants.DB_NAME);
        File folder = dt.c.getExternalFilesDir(null);
        if (folder == null) {
            throw new IOException("External storage is not available");
        }
        // The name is the database name, the yyyy-MM-dd date and the HHmmss time, ending in .db.
        // Names are unique only to the second, and FileOutputStream overwrites, so two backups in
        // the same second keep only the later one.
        File target = new File(folder, Constants.DB_NAME + "_" + dt.dateTime.getSqlCurrentDate() + "_"
                + dt.dateTime.getCurrentSqlTime().replace(":", "") + ".db");
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of file. Both streams close when the try block ends, even
            // when the copy fails.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
        // The message comes only after both streams are closed; a failure throws before reaching
        // it.
        dt.msgSuccess(dt.c.getString(R.string.backup_saved, target.getAbsolutePath()));
    }
}
