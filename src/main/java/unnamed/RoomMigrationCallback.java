package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.veldelix.analizmakinesi.features_am.data.local.filters.FilterDatabase_Impl;
import com.veldelix.analizmakinesi.features_am.data.local.perform_secure.PerformSecureDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

public final class RoomMigrationCallback extends SchemaDelegate {
    public final byte kind;
    public final TransactionHost database;

    public RoomMigrationCallback(PerformSecureDatabase_Impl db) {
        super(1, "", "");
        this.kind = 1;
        this.database = db;
    }

    public RoomMigrationCallback(FilterDatabase_Impl db) {
        super(1, "", "");
        this.kind = 0;
        this.database = db;
    }

    @Override
    public final void createTables(SQLiteConnection connection) {
        switch (this.kind) {
            case 0:
                connection.getClass();
                AnimationRunner.execute(connection, "CREATE TABLE IF NOT EXISTS `filters` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `filter_name` TEXT, `filters` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `is_active` INTEGER NOT NULL)");
                AnimationRunner.execute(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                AnimationRunner.execute(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3a0eaaf50de857cc3524901f5ce8bf3d')");
                return;
            default:
                connection.getClass();
                AnimationRunner.execute(connection, "CREATE TABLE IF NOT EXISTS `performSecureTableName` (`performKey` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                AnimationRunner.execute(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                AnimationRunner.execute(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'daaace2c9bbb62d524585ce5220878e5')");
                return;
        }
    }

    @Override
    public final void dropTables(SQLiteConnection connection) {
        switch (this.kind) {
            case 0:
                connection.getClass();
                AnimationRunner.execute(connection, "DROP TABLE IF EXISTS `filters`");
                return;
            default:
                connection.getClass();
                AnimationRunner.execute(connection, "DROP TABLE IF EXISTS `performSecureTableName`");
                return;
        }
    }

    @Override
    public final void onCreated(SQLiteConnection connection) {
        switch (this.kind) {
            case 0:
                connection.getClass();
                return;
            default:
                connection.getClass();
                return;
        }
    }

    @Override
    public final void onOpened(SQLiteConnection connection) {
        switch (this.kind) {
            case 0:
                connection.getClass();
                FilterDatabase_Impl db = (FilterDatabase_Impl) this.database;
                int state = FilterDatabase_Impl.state;
                db.internalInitInvalidationTracker(connection);
                return;
            default:
                connection.getClass();
                PerformSecureDatabase_Impl db2 = (PerformSecureDatabase_Impl) this.database;
                int state2 = PerformSecureDatabase_Impl.state;
                db2.internalInitInvalidationTracker(connection);
                return;
        }
    }

    @Override
    public final void afterMigration(SQLiteConnection connection) {
        switch (this.kind) {
            case 0:
                connection.getClass();
                return;
            default:
                connection.getClass();
                return;
        }
    }

    @Override
    public final void beforeMigration(SQLiteConnection connection) {
        switch (this.kind) {
            case 0:
                connection.getClass();
                MigrationSupport.prepare(connection);
                return;
            default:
                connection.getClass();
                MigrationSupport.prepare(connection);
                return;
        }
    }

    @Override
    public final ValidationResult validateSchema(SQLiteConnection connection) {
        switch (this.kind) {
            case 0:
                connection.getClass();
                Map map = new LinkedHashMap();
                map.put("", new ColumnSpec(1, 1, "", "INTEGER", null, false));
                map.put("filter_name", new ColumnSpec(0, 1, "filter_name", "TEXT", null, false));
                map.put("filters", new ColumnSpec(0, 1, "filters", "TEXT", null, true));
                map.put("created_at", new ColumnSpec(0, 1, "created_at", "INTEGER", null, true));
                map.put("updated_at", new ColumnSpec(0, 1, "updated_at", "INTEGER", null, true));
                map.put("is_active", new ColumnSpec(0, 1, "is_active", "INTEGER", null, true));
                LinkedHashSet set = new LinkedHashSet();
                TableSpec expected = new TableSpec("filters", map, set, new LinkedHashSet());
                TableSpec found = TableSpecs.read(connection, "filters");
                if (!expected.equals(found)) {
                    return new ValidationResult(false, "filters(com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModelEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new ValidationResult(true, null);
            default:
                connection.getClass();
                Map map2 = new LinkedHashMap();
                map2.put("performKey", new ColumnSpec(0, 1, "performKey", "TEXT", null, true));
                map2.put("", new ColumnSpec(1, 1, "", "INTEGER", null, false));
                LinkedHashSet set2 = new LinkedHashSet();
                TableSpec expected2 = new TableSpec("performSecureTableName", map2, set2, new LinkedHashSet());
                TableSpec found2 = TableSpecs.read(connection, "performSecureTableName");
                if (!expected2.equals(found2)) {
                    return new ValidationResult(false, "performSecureTableName(com.veldelix.analizmakinesi.features_am.domain.models.perform_secure.PerformSecure).\n Expected:\n" + expected2 + "\n Found:\n" + found2);
                }
                return new ValidationResult(true, null);
        }
    }
}
