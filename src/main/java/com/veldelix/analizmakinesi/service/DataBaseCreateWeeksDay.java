/*
 * Declares the Room database stored in the file WeeksDay and shares one instance across the
 * process; its MatchDao comes through the abstract getter that Room's subclass fills in.
 */
package com.veldelix.analizmakinesi.service;

import m3.MatchDao;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class DataBaseCreateWeeksDay extends RoomDatabase {
    /**
     * Volatile, so the lock-free read in getInstance observes only a finished database.
     */
    public static volatile DataBaseCreateWeeksDay instance;
    public static final Object lock = new Object();

    /** The one database of the process, built on first use under the file name "WeeksDay". */
    public static DataBaseCreateWeeksDay getInstance(Context context) {
        DataBaseCreateWeeksDay database = instance;
        if (database != null) {
            return database;
        }
        synchronized (lock) {
            if (instance == null) {
                instance = Room.databaseBuilder(context.getApplicationContext(), DataBaseCreateWeeksDay.class, "WeeksDay").build();
            }
            return instance;
        }
    }

    public abstract MatchDao getWeeksDayDao();
}
