/*
 * Room implementation of the Filter database. It builds the open helper, tracks the single table
 * AktarFiltre, reports no auto-migrations or type converters, and lazily creates one
 * FilterDaoImpl. Room finds this class by appending _Impl to DataBaseCreateFilter, so a rename of
 * either breaks the builder.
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

import m3.FilterDao;
import m3.FilterDaoImpl;

public final class DataBaseCreateFilter_Impl extends DataBaseCreateFilter {
    /**
     * Written once under the lock on this instance; volatile lets getFilterDao's unlocked check
     * see it.
     */
    public volatile FilterDaoImpl filterDao;

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // This identity and legacy hash pair is the Filter database's own; the five match
        // databases all share a different pair. Room compares these with the hashes stored in the
        // file on open. The SchemaCallback third argument here is 3.
        RoomOpenHelper callback =
                new RoomOpenHelper(databaseConfiguration, new SchemaCallback(this, 1, 3),
                        "532fd0ebcec1cfae54353195904ee1cd", "1bde3985b2da75bd3e2c74fb352f128b");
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
        // With both maps empty there are no shadow tables or views, so only AktarFiltre is
        // watched.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "AktarFiltre");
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
        // FilterDao maps to an empty list, so it needs no type converters.
        hashMap.put(FilterDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Removes every row of AktarFiltre. With false, Room skips foreign-key handling during the
        // delete.
        performClear(false, "AktarFiltre");
    }

    /** The schema callback lies outside this class, so it reaches the protected initializer here. */
    public final void initInvalidationTracker(SupportSQLiteDatabase db) {
        internalInitInvalidationTracker(db);
    }

    @Override // com.veldelix.analizmakinesi.service.DataBaseCreateFilter
    public final FilterDao getFilterDao() {
        FilterDaoImpl filterDao2;
        if (this.filterDao != null) {
            return this.filterDao;
        }
        synchronized (this) {
            if (this.filterDao == null) {
                // FilterDaoImpl takes only the database, while MatchDaoImpl also takes a second
                // number.
                this.filterDao = new FilterDaoImpl(this);
            }
            filterDao2 = this.filterDao;
        }
        return filterDao2;
    }
}
