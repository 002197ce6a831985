package com.lormerex.smsbackup;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
