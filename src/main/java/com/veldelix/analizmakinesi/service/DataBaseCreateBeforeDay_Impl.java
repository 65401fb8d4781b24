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
public final class DataBaseCreateBeforeDay_Impl extends DataBaseCreateBeforeDay {
    /**
     * Volatile so the unlocked read in getBeforeDayDao never sees a half-built DAO.
     */
    public volatile MatchDaoImpl beforeDayDao;

    @Override // u1.RoomDatabase
    public final SupportSQLiteOpenHelper e(DatabaseConfiguration databaseConfiguration) {
        // The third SchemaCallback argument is 1 here; the sibling databases pass 2 to 6.
        RoomOpenHelper callback =
                new RoomOpenHelper(databaseConfiguration, new SchemaCallback(this, 1, 1),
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

    @Override // com.veldelix.analizmakinesi.service.DataBaseCreateBeforeDay
    public final MatchDao getBeforeDayDao() {
        // Double-checked locking on this: the fast path skips the lock, and the inner check stops
        // two threads each making a DAO. Each database passes its own second argument, here 0.
        MatchDaoImpl matchDaoImpl;
        if (this.beforeDayDao != null) {
            return this.beforeDayDao;
        }
        synchronized (this) {
            if (this.beforeDayDao == null) {
                this.beforeDayDao = new MatchDaoImpl(this, 0);
            }
            matchDaoImpl = this.beforeDayDao;
        }
        return matchDaoImpl;
    }
}
