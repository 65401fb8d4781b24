/*
 * Room implementation of the DayMatches database. It opens the file through an open helper built
 * from Room's configuration, tracks only the MacGlob table, declares no auto-migrations or
 * converters, and creates its MatchDaoImpl on first request. Room locates this class by the
 * abstract class name plus _Impl, so the two names must stay matched.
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

public final class DataBaseCreateDayMatches_Impl extends DataBaseCreateDayMatches {
    /**
     * Assigned once inside the lock on this instance; volatile makes the lock-free check in
     * getDayMatchesDao safe to read.
     */
    public volatile MatchDaoImpl dayMatchesDao;

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Room checks these identity and legacy hashes against the values recorded in the file
        // when it opens. This pair is shared with the BeforeDay, FindMatcehs, MonthMatches and
        // WeeksDay databases. The SchemaCallback third argument is 2 here, unlike in the other
        // five databases.
        RoomOpenHelper callback =
                new RoomOpenHelper(databaseConfiguration, new SchemaCallback(this, 1, 2),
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
        // Empty shadow-table and view maps leave MacGlob as the one observed table.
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
        // An empty converter list: this DAO relies on no type converters.
        hashMap.put(MatchDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Empties MacGlob. The false flag means Room does not toggle foreign-key checks around the
        // delete.
        performClear(false, "MacGlob");
    }

    /** The schema callback lies outside this class, so it reaches the protected initializer here. */
    public final void initInvalidationTracker(SupportSQLiteDatabase db) {
        internalInitInvalidationTracker(db);
    }

    @Override // com.veldelix.analizmakinesi.service.DataBaseCreateDayMatches
    public final MatchDao getDayMatchesDao() {
        MatchDaoImpl matchDaoImpl;
        if (this.dayMatchesDao != null) {
            return this.dayMatchesDao;
        }
        synchronized (this) {
            if (this.dayMatchesDao == null) {
                // Passes 1 as the second argument. BeforeDay passes 0, and FindMatcehs,
                // MonthMatches and WeeksDay pass 2 to 4.
                this.dayMatchesDao = new MatchDaoImpl(this, 1);
            }
            matchDaoImpl = this.dayMatchesDao;
        }
        return matchDaoImpl;
    }
}
