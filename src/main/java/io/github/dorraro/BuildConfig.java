package io.github.dorraro;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "io.github.dorraro";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "2.0.1";
    public static final int VERSION_CODE = 201;
}
