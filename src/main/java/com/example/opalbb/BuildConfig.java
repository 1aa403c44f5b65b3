package com.example.opalbb;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
