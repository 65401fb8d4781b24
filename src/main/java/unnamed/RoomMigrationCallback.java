/*
 * A Room open delegate shared by two databases. Kind 1 serves PerformSecureDatabase_Impl and kind
 * 0 serves FilterDatabase_Impl, and every callback switches on kind to act on that database's
 * single table. createAllTables builds the table and the master row. dropAllTables removes the
 * entity table, and onPreMigrate drops FTS sync triggers. onValidateSchema compares the live table
 * with the expected layout, and onOpen starts the database's invalidation tracker. Each
 * constructor passes schema version 1 and the same hash string that its branch of createAllTables
 * writes into room_master_table.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.veldelix.analizmakinesi.features_am.data.local.filters.FilterDatabase_Impl;
import com.veldelix.analizmakinesi.features_am.data.local.perform_secure.PerformSecureDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

public final class RoomMigrationCallback extends RoomOpenDelegate {
    /**
     * 0 selects the filters table and 1 selects performSecureTableName. Only the constructors set
     * it, and any value other than 0 takes the default branches.
     */
    public final byte kind;
    /**
     * Stored as the RoomDatabase base type and cast back to the concrete class in onOpen. The cast
     * works because each constructor pairs kind with the matching database class.
     */
    public final RoomDatabase database;

    /**
     * The hash passed to super here is the same string that the default branch of createAllTables
     * inserts into room_master_table. If either one changes, the other must change too.
     */
    public RoomMigrationCallback(PerformSecureDatabase_Impl db) {
        super(1, "daaace2c9bbb62d524585ce5220878e5", "");
        this.kind = 1;
        this.database = db;
    }

    /**
     * This hash matches the one inserted by case 0 of createAllTables.
     */
    public RoomMigrationCallback(FilterDatabase_Impl db) {
        super(1, "3a0eaaf50de857cc3524901f5ce8bf3d", "");
        this.kind = 0;
        this.database = db;
    }

    /**
     * Every CREATE uses IF NOT EXISTS, so running again on an existing database leaves its tables
     * in place. INSERT OR REPLACE keeps exactly one master row, id 42, holding the identity hash.
     */
    @Override
    public final void createAllTables(SQLiteConnection connection) {
        switch (this.kind) {
            case 0:
                // Calling getClass() on the connection makes a null argument throw
                // NullPointerException before any SQL runs. The other callbacks use the same
                // check.
                connection.getClass();
                // id is AUTOINCREMENT, so SQLite does not reuse deleted ids. filters, created_at,
                // updated_at and is_active are NOT NULL, while filter_name may be null.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `filters` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `filter_name` TEXT, `filters` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `is_active` INTEGER NOT NULL)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3a0eaaf50de857cc3524901f5ce8bf3d')");
                return;
            default:
                connection.getClass();
                // performKey is required text. id is an auto-incremented key placed after it.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `performSecureTableName` (`performKey` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'daaace2c9bbb62d524585ce5220878e5')");
                return;
        }
    }

    /**
     * Only the entity table is dropped. room_master_table is left in place.
     */
    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        switch (this.kind) {
            case 0:
                connection.getClass();
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `filters`");
                return;
            default:
                connection.getClass();
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `performSecureTableName`");
                return;
        }
    }

    /**
     * Neither kind does extra work after creation beyond the null check.
     */
    @Override
    public final void onCreate(SQLiteConnection connection) {
        switch (this.kind) {
            case 0:
                connection.getClass();
                return;
            default:
                connection.getClass();
                return;
        }
    }

    /**
     * Starts the concrete database's invalidation tracker on the opened connection. Each branch
     * casts database to the class that its kind was constructed with.
     */
    @Override
    public final void onOpen(SQLiteConnection connection) {
        switch (this.kind) {
            case 0:
                connection.getClass();
                FilterDatabase_Impl db = (FilterDatabase_Impl) this.database;
                db.initInvalidationTracker(connection);
                return;
            default:
                connection.getClass();
                PerformSecureDatabase_Impl db2 = (PerformSecureDatabase_Impl) this.database;
                db2.initInvalidationTracker(connection);
                return;
        }
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
        switch (this.kind) {
            case 0:
                connection.getClass();
                return;
            default:
                connection.getClass();
                return;
        }
    }

    /**
     * Both kinds remove FTS sync triggers through DBUtil before migrations run.
     */
    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        switch (this.kind) {
            case 0:
                connection.getClass();
                DBUtil.dropFtsSyncTriggers(connection);
                return;
            default:
                connection.getClass();
                DBUtil.dropFtsSyncTriggers(connection);
                return;
        }
    }

    /**
     * Builds the expected TableInfo column by column and compares it with TableInfo.read on the
     * live connection. Any difference gives a failed ValidationResult that prints both layouts. A
     * match gives success with a null message.
     */
    @Override
    public final ValidationResult onValidateSchema(SQLiteConnection connection) {
        switch (this.kind) {
            case 0:
                connection.getClass();
                Map map = new LinkedHashMap();
                // The Column arguments are the name, the SQL type, the not-null flag, the
                // primary-key position (1 for id, 0 otherwise), no default value, and the
                // created-from flag. id's not-null flag is false because the CREATE statement does
                // not declare it NOT NULL.
                map.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                map.put("filter_name", new TableInfo.Column("filter_name", "TEXT", false, 0, null, 1));
                map.put("filters", new TableInfo.Column("filters", "TEXT", true, 0, null, 1));
                map.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                map.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
                map.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, 1));
                // No foreign keys or indices are expected, so both sets are left empty.
                LinkedHashSet set = new LinkedHashSet();
                TableInfo expected = new TableInfo("filters", map, set, new LinkedHashSet());
                TableInfo found = TableInfo.read(connection, "filters");
                if (!expected.equals(found)) {
                    // The message names the table and its entity class, then lists the expected
                    // layout followed by the found one.
                    return new ValidationResult(false, "filters(com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModelEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new ValidationResult(true, null);
            default:
                connection.getClass();
                Map map2 = new LinkedHashMap();
                // The column order here follows the CREATE statement: performKey first, then the
                // primary key id at position 1.
                map2.put("performKey", new TableInfo.Column("performKey", "TEXT", true, 0, null, 1));
                map2.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                LinkedHashSet set2 = new LinkedHashSet();
                TableInfo expected2 = new TableInfo("performSecureTableName", map2, set2, new LinkedHashSet());
                TableInfo found2 = TableInfo.read(connection, "performSecureTableName");
                if (!expected2.equals(found2)) {
                    return new ValidationResult(false, "performSecureTableName(com.veldelix.analizmakinesi.features_am.domain.models.perform_secure.PerformSecure).\n Expected:\n" + expected2 + "\n Found:\n" + found2);
                }
                return new ValidationResult(true, null);
        }
    }
}
