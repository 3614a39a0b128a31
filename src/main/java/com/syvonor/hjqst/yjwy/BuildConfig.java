package com.syvonor.hjqst.yjwy;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
