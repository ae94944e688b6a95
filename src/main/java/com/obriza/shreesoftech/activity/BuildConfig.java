package com.obriza.shreesoftech.activity;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
