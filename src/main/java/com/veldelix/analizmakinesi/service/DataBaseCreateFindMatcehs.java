package com.veldelix.analizmakinesi.service;

import m3.MatchDao;

import u1.RoomDatabase;

public abstract class DataBaseCreateFindMatcehs extends RoomDatabase {
    /**
     * Volatile so other threads see a newly assigned instance without taking lock.
     */
    public static volatile DataBaseCreateFindMatcehs instance;
    public static final Object lock = new Object();

    public abstract MatchDao getFindMatchesDao();
}
