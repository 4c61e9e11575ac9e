package com.example.web2;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
