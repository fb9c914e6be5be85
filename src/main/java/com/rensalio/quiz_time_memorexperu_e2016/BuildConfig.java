package com.rensalio.quiz_time_memorexperu_e2016;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
