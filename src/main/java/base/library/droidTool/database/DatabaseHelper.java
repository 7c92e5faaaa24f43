package base.library.droidTool.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import britevo.response.savethechildren.bangladesh.config.Constants;
import britevo.response.savethechildren.bangladesh.handlers.DatabaseHandler;

/**
 * The app's one SQLite database. It is opened on the first Repository query or write; creating
 * and upgrading the schema is left to DatabaseHandler.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static DatabaseHelper instance;

    private final Context appContext;

    private DatabaseHelper(Context appContext) {
        super(appContext, Constants.DB_NAME, null, Constants.DATABASE_VERSION);
        this.appContext = appContext;
    }

    /** One helper per application context, so one per process. */
    public static synchronized DatabaseHelper get(Context context) {
        Context app = context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        if (instance == null || instance.appContext != app) {
            if (instance != null) {
                instance.close();
            }
            instance = new DatabaseHelper(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        new DatabaseHandler(appContext).createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        new DatabaseHandler(appContext).alterTable(db, oldVersion, newVersion);
    }
}
