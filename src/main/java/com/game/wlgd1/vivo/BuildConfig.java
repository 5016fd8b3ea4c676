package com.game.wlgd1.vivo;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.game.wlgd1.vivo";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "vivo_tbg";
    public static final int VERSION_CODE = 101;
    public static final String VERSION_NAME = "1.0.1";
    public static final String AUTHOR = "Sample Author Studio";
    public static final String COMPANY_NAME = "Example Company Ltd.";
    public static final String COMPANY_EMAIL = "contact@mail.example";
    public static final String NUMBER = "2024SA0116090";
    public static final long BUILD_TIMESTAMP = 1779292800000L;
}
