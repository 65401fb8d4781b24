package com.veldelix.analizmakinesi.service;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import m2.SchemaCallback;

import m3.MatchDao;
import m3.MatchDaoImpl;

import u1.DatabaseConfiguration;
import u1.InvalidationTracker;
import u1.RoomOpenHelper;

import v1.Migration;

import z1.BillingClientWrapper;
import z1.SupportSQLiteOpenHelper;
import z1.c_2;

/**
 * Room database for the MacGlob table, built with the same two identity strings as the other match
 * databases.
 */
public final class DataBaseCreateWeeksDay_Impl extends DataBaseCreateWeeksDay {
    /**
     * Volatile so the unlocked read in getWeeksDayDao never sees a half-built DAO.
     */
    public volatile MatchDaoImpl weeksDayDao;

    @Override // u1.RoomDatabase
    public final SupportSQLiteOpenHelper e(DatabaseConfiguration databaseConfiguration) {
        // The third SchemaCallback argument is 6 here; the sibling databases pass 1 to 5.
        RoomOpenHelper callback =
                new RoomOpenHelper(databaseConfiguration, new SchemaCallback(this, 1, 6),
                        "1a9ab876397e0f97e421f951dd26af2f", "2984b4382abd42b26dd1262216634841");
        BillingClientWrapper builder = c_2.a(databaseConfiguration.a);
        builder.b = databaseConfiguration.b;
        // The callback must be on the builder before a() builds the configuration.
        builder.c = callback;
        c_2 configuration = builder.a();
        return databaseConfiguration.c.g(configuration);
    }

    @Override // u1.RoomDatabase
    public final InvalidationTracker d() {
        // Only the MacGlob name is tracked; the empty maps add nothing more.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "MacGlob");
    }

    @Override // u1.RoomDatabase
    public final List<Migration> f(LinkedHashMap linkedHashMap) {
        // No migrations are supplied, and the map argument is never read.
        return Arrays.asList(new Migration[0]);
    }

    @Override // u1.RoomDatabase
    public final Set h() {
        return new HashSet();
    }

    @Override // u1.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> i() {
        HashMap hashMap = new HashMap();
        hashMap.put(MatchDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // com.veldelix.analizmakinesi.service.DataBaseCreateWeeksDay
    public final MatchDao getWeeksDayDao() {
        // Double-checked locking on this: the fast path skips the lock, and the inner check stops
        // two threads each making a DAO. Each database passes its own second argument, here 4.
        MatchDaoImpl matchDaoImpl;
        if (this.weeksDayDao != null) {
            return this.weeksDayDao;
        }
        synchronized (this) {
            if (this.weeksDayDao == null) {
                this.weeksDayDao = new MatchDaoImpl(this, 4);
            }
            matchDaoImpl = this.weeksDayDao;
        }
        return matchDaoImpl;
    }
}
