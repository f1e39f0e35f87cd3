package com.mellario.fengyun.guaji;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
