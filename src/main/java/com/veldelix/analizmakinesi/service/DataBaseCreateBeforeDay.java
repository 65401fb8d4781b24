package com.veldelix.analizmakinesi.service;

import m3.MatchDao;

import u1.RoomDatabase;

public abstract class DataBaseCreateBeforeDay extends RoomDatabase {
    /**
     * Volatile so other threads see a newly assigned instance without taking lock.
     */
    public static volatile DataBaseCreateBeforeDay instance;
    public static final Object lock = new Object();

    public abstract MatchDao getBeforeDayDao();
}
