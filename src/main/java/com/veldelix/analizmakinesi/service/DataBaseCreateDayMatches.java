/*
 * Declares the Room database stored in the file DayMatches and keeps a single process-wide
 * instance; its MatchDao comes from the abstract getter that Room's subclass fills in.
 */
package com.veldelix.analizmakinesi.service;

import m3.MatchDao;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class DataBaseCreateDayMatches extends RoomDatabase {
    /**
     * Volatile, so the read outside the lock in getInstance never sees a half-built database.
     */
    public static volatile DataBaseCreateDayMatches instance;
    public static final Object lock = new Object();

    /** The one database of the process, built on first use under the file name "DayMatches". */
    public static DataBaseCreateDayMatches getInstance(Context context) {
        DataBaseCreateDayMatches database = instance;
        if (database != null) {
            return database;
        }
        synchronized (lock) {
            if (instance == null) {
                instance = Room.databaseBuilder(context.getApplicationContext(), DataBaseCreateDayMatches.class, "DayMatches").build();
            }
            return instance;
        }
    }

    public abstract MatchDao getDayMatchesDao();
}
