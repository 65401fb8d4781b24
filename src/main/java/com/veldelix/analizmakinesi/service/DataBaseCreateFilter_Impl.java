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

import m3.ResetPasswordBinding;

import u1.DatabaseConfiguration;
import u1.InvalidationTracker;
import u1.RoomOpenHelper;

import v1.Migration;

import z1.BillingClientWrapper;
import z1.SupportSQLiteOpenHelper;
import z1.c_2;

/**
 * Room database for the AktarFiltre table; its two identity strings differ from those of the match
 * databases.
 */
public final class DataBaseCreateFilter_Impl extends DataBaseCreateFilter {
    /**
     * Volatile so the unlocked read in getFilterDao never sees a half-built DAO.
     */
    public volatile ResetPasswordBinding filterDao;

    @Override // u1.RoomDatabase
    public final SupportSQLiteOpenHelper e(DatabaseConfiguration databaseConfiguration) {
        // The third SchemaCallback argument is 3 here; the sibling databases pass 1, 2 and 4 to 6.
        RoomOpenHelper callback =
                new RoomOpenHelper(databaseConfiguration, new SchemaCallback(this, 1, 3),
                        "532fd0ebcec1cfae54353195904ee1cd", "1bde3985b2da75bd3e2c74fb352f128b");
        BillingClientWrapper builder = c_2.a(databaseConfiguration.a);
        builder.b = databaseConfiguration.b;
        // The callback must be on the builder before a() builds the configuration.
        builder.c = callback;
        c_2 configuration = builder.a();
        return databaseConfiguration.c.g(configuration);
    }

    @Override // u1.RoomDatabase
    public final InvalidationTracker d() {
        // Only the AktarFiltre name is tracked; the empty maps add nothing more.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "AktarFiltre");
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
        hashMap.put(ResetPasswordBinding.class, Collections.emptyList());
        return hashMap;
    }

    @Override // com.veldelix.analizmakinesi.service.DataBaseCreateFilter
    public final ResetPasswordBinding getFilterDao() {
        // Double-checked locking on this: the fast path skips the lock, and the inner check stops
        // two threads each making a DAO. Unlike the match databases, the DAO takes only the
        // database.
        ResetPasswordBinding filterDao2;
        if (this.filterDao != null) {
            return this.filterDao;
        }
        synchronized (this) {
            if (this.filterDao == null) {
                this.filterDao = new ResetPasswordBinding(this);
            }
            filterDao2 = this.filterDao;
        }
        return filterDao2;
    }
}
