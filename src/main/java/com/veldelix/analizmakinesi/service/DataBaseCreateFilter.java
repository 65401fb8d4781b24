/*
 * Declares the Room database kept in the file Filter, hands out one shared instance per process,
 * and serves a FilterDao through the abstract getter that Room's subclass implements.
 */
package com.veldelix.analizmakinesi.service;

import m3.FilterDao;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class DataBaseCreateFilter extends RoomDatabase {
    /**
     * Volatile, so threads skipping the lock only ever observe a completed database object.
     */
    public static volatile DataBaseCreateFilter instance;
    public static final Object lock = new Object();

    /** The one database of the process, built on first use under the file name "Filter". */
    public static DataBaseCreateFilter getInstance(Context context) {
        DataBaseCreateFilter database = instance;
        if (database != null) {
            return database;
        }
        synchronized (lock) {
            if (instance == null) {
                instance = Room.databaseBuilder(context.getApplicationContext(), DataBaseCreateFilter.class, "Filter").build();
            }
            return instance;
        }
    }

    public abstract FilterDao getFilterDao();
}
