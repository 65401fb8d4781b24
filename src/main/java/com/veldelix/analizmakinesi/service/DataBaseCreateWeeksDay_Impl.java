/*
 * Room implementation of the WeeksDay database. It creates the open helper, tracks only the
 * MacGlob table, declares no auto-migrations or converters, and builds one MatchDaoImpl on first
 * request. Room looks this class up as DataBaseCreateWeeksDay plus _Impl, so the names must stay
 * paired.
 */
package com.veldelix.analizmakinesi.service;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import m2.SchemaCallback;

import m3.MatchDao;
import m3.MatchDaoImpl;

public final class DataBaseCreateWeeksDay_Impl extends DataBaseCreateWeeksDay {
    /**
     * Set once under the lock on this instance; volatile makes the unlocked check in
     * getWeeksDayDao see the finished object.
     */
    public volatile MatchDaoImpl weeksDayDao;

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Room verifies these identity and legacy hashes against the stored ones when it opens the
        // file. The pair is identical to that of BeforeDay, DayMatches, FindMatcehs and
        // MonthMatches, while Filter has its own. The SchemaCallback third argument is 6 here.
        RoomOpenHelper callback =
                new RoomOpenHelper(databaseConfiguration, new SchemaCallback(this, 1, 6),
                        "1a9ab876397e0f97e421f951dd26af2f", "2984b4382abd42b26dd1262216634841");
        SupportSQLiteOpenHelper.Configuration.Builder builder =
                SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        // The callback must be on the builder before build() makes the configuration.
        builder.callback(callback);
        SupportSQLiteOpenHelper.Configuration configuration = builder.build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so there are no shadow tables or views and only MacGlob is watched.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "MacGlob");
    }

    @Override // androidx.room.RoomDatabase
    public final List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // No type converters are required for this DAO, hence the empty list.
        hashMap.put(MatchDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Empties MacGlob. The false flag means no foreign keys are suspended while the rows are
        // removed.
        performClear(false, "MacGlob");
    }

    /** The schema callback lies outside this class, so it reaches the protected initializer here. */
    public final void initInvalidationTracker(SupportSQLiteDatabase db) {
        internalInitInvalidationTracker(db);
    }

    @Override // com.veldelix.analizmakinesi.service.DataBaseCreateWeeksDay
    public final MatchDao getWeeksDayDao() {
        MatchDaoImpl matchDaoImpl;
        if (this.weeksDayDao != null) {
            return this.weeksDayDao;
        }
        synchronized (this) {
            if (this.weeksDayDao == null) {
                // The second argument is 4 here, the highest value among the MatchDaoImpl
                // databases, which use 0 to 4.
                this.weeksDayDao = new MatchDaoImpl(this, 4);
            }
            matchDaoImpl = this.weeksDayDao;
        }
        return matchDaoImpl;
    }
}
