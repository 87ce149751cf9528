package com.valdarix.common;

/**
 * The device the game runs on. Apps may not read the IMEI since Android 10, so none is known:
 * getIMEI gives "".
 */
public class UserApp {
    public static String getIMEI() {
        return "";
    }
}
