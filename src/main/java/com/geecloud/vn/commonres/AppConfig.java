package com.geecloud.vn.commonres;

/** The app's settings. */
public class AppConfig {
    public static final String PACKAGE_NAME = "com.fenvirex.dompet";

    /** The loan server's address: this machine unless the loan.server.url property names another. */
    public static String BASE_URL = System.getProperty("loan.server.url", "http://localhost:8089/");
}
