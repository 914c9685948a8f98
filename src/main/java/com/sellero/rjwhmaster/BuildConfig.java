package com.sellero.rjwhmaster;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
