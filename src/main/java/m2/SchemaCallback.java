/*
 * Room calls this delegate when one of the databases opens. It creates or drops that database's
 * single table, checks the table it finds against the expected columns, and starts the
 * invalidation tracker of the concrete database. The schema number picks the table, the columns
 * and the cast in onOpen, so it must match the database passed in, or the cast throws a
 * ClassCastException. Creation and validation both read the same column arrays, which keeps the
 * two in step.
 */
package m2;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.veldelix.analizmakinesi.service.DataBaseCreateBeforeDay_Impl;
import com.veldelix.analizmakinesi.service.DataBaseCreateDayMatches_Impl;
import com.veldelix.analizmakinesi.service.DataBaseCreateFilter_Impl;
import com.veldelix.analizmakinesi.service.DataBaseCreateFindMatcehs_Impl;
import com.veldelix.analizmakinesi.service.DataBaseCreateMonthMatches_Impl;
import com.veldelix.analizmakinesi.service.DataBaseCreateWeeksDay_Impl;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The open delegate of the six older-version databases, as Room's compiler writes it: schema 3 is
 * DataBaseCreateFilter's AktarFiltre table, 1, 2 and 4 to 6 the match databases' MacGlob table.
 */
public final class SchemaCallback extends RoomOpenHelper.Delegate {
    /**
     * The order here sets the column order of a newly created table; validation compares the
     * columns by name.
     */
    private static final String[] MATCH_COLUMNS = {"tarih", "saat", "lig", "evSahibi", "deplasman", "skor", "oranlar"};
    private static final String[] FILTER_COLUMNS = {"firstKey", "firstValue", "secondKey", "secondValue",
            "thirdKey", "thirdValue", "fourthKey", "fourthValue", "fifthKey", "fifthValue", "sixthKey", "sixthValue"};

    public final RoomDatabase database;
    public final int schema;

    public SchemaCallback(RoomDatabase database, int version, int schema) {
        super(version);
        this.database = database;
        this.schema = schema;
    }

    private String table() {
        // Only schema 3 maps to AktarFiltre; every other number, including numbers outside 1 to 6,
        // maps to MacGlob.
        return schema == 3 ? "AktarFiltre" : "MacGlob";
    }

    private String[] columns() {
        return schema == 3 ? FILTER_COLUMNS : MATCH_COLUMNS;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // For schema 1 this builds CREATE TABLE IF NOT EXISTS `MacGlob` (`id` INTEGER PRIMARY KEY
        // AUTOINCREMENT NOT NULL, `tarih` TEXT, ... , `oranlar` TEXT).
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(table())
                .append("` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL");
        for (String column : columns()) {
            sql.append(", `").append(column).append("` TEXT");
        }
        db.execSQL(sql.append(')').toString());
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `" + table() + "`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Any schema outside 1 to 5 falls to the default branch and is cast to the WeeksDay
        // database.
        switch (schema) {
            case 1:
                ((DataBaseCreateBeforeDay_Impl) database).initInvalidationTracker(db);
                return;
            case 2:
                ((DataBaseCreateDayMatches_Impl) database).initInvalidationTracker(db);
                return;
            case 3:
                ((DataBaseCreateFilter_Impl) database).initInvalidationTracker(db);
                return;
            case 4:
                ((DataBaseCreateFindMatcehs_Impl) database).initInvalidationTracker(db);
                return;
            case 5:
                ((DataBaseCreateMonthMatches_Impl) database).initInvalidationTracker(db);
                return;
            default:
                ((DataBaseCreateWeeksDay_Impl) database).initInvalidationTracker(db);
        }
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        Map<String, TableInfo.Column> map = new LinkedHashMap<>();
        // The id is expected as a non-null INTEGER at primary key position 1, and the other
        // columns as nullable TEXT outside the key, matching createAllTables.
        map.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        for (String column : columns()) {
            map.put(column, new TableInfo.Column(column, "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        TableInfo expected = new TableInfo(table(), map, new HashSet<>(), new HashSet<>());
        TableInfo found = TableInfo.read(db, table());
        // A false result makes Room refuse the open and report both table descriptions.
        if (!expected.equals(found)) {
            return new RoomOpenHelper.ValidationResult(false, table() + ".\n Expected:\n" + expected + "\n Found:\n" + found);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
