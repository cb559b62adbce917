/*
 * Lets a caller reach the SupportSQLiteOpenHelper that an implementing wrapper uses underneath.
 */
package app.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface HasDatabase {

    SupportSQLiteOpenHelper database();
}
