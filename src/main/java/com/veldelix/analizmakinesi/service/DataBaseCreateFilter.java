package com.veldelix.analizmakinesi.service;

import m3.ResetPasswordBinding;

import u1.RoomDatabase;

public abstract class DataBaseCreateFilter extends RoomDatabase {
    /**
     * Volatile so other threads see a newly assigned instance without taking lock.
     */
    public static volatile DataBaseCreateFilter instance;
    public static final Object lock = new Object();

    public abstract ResetPasswordBinding getFilterDao();
}
