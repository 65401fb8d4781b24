/*
 * Declares the Room database stored in the file FindMatcehs and keeps one instance of it for the
 * whole process; its MatchDao is reached through the abstract getter implemented by Room's
 * subclass.
 */
package com.veldelix.analizmakinesi.service;

import m3.MatchDao;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class DataBaseCreateFindMatcehs extends RoomDatabase {
    /**
     * Volatile, so the unlocked fast path in getInstance reads either null or a fully built
     * database.
     */
    public static volatile DataBaseCreateFindMatcehs instance;
    public static final Object lock = new Object();

    /** The one database of the process, built on first use under the file name "FindMatcehs". */
    public static DataBaseCreateFindMatcehs getInstance(Context context) {
        DataBaseCreateFindMatcehs database = instance;
        if (database != null) {
            return database;
        }
        synchronized (lock) {
            if (instance == null) {
                instance = Room.databaseBuilder(context.getApplicationContext(), DataBaseCreateFindMatcehs.class, "FindMatcehs").build();
            }
            return instance;
        }
    }

    public abstract MatchDao getFindMatchesDao();
}
