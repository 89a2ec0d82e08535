/*
 * Answers device-state questions through Android system services: whether a package is installed,
 * whether the active network is mobile or Wi-Fi, and whether ads should be shown. shouldShowAds
 * combines two of these checks. It calls isPackageInstalled first and reads the operator country
 * code only when that package is absent.
 */
package com.sydarex.emoji.keyboard.theme.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

public final class NetworkUtils {

    public static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,};

    /**
     * Returns true only if getPackageInfo returns without throwing. A missing package, or any
     * other exception, is printed and gives false.
     */
    public static boolean isPackageInstalled(Context context, String name) {
        boolean installed = false;
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(name, 0);
            installed = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return installed;
    }


    public static boolean isNetworkAvailable(Context context) {

        boolean bAvailable = false;
        ConnectivityManager manager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (manager != null) {
            NetworkInfo[] info = manager.getAllNetworkInfo();
            if (info != null) {
                // This loop only logs the connected networks and does not affect the result.
                for (int i = 0; i < info.length; i++) {

                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        Log.d("Util", "isNetworkAvailable -  I " + i);
                    }
                }
            }
            NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                Log.d("Util", "isNetworkAvailable" + activeNetworkInfo.isAvailable());
                // Only the active network decides the result. A mobile or Wi-Fi type gives true,
                // and any other type or no active network gives false.
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    Log.d("Util", "isNetworkAvailable - 3G network");
                    bAvailable = true;
                } else {
                    Log.d("Util", "isNetworkAvailable - no 3G network");
                    if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        Log.d("Util", "isNetworkAvailable - wifi available");
                        bAvailable = true;
                    } else {
                        Log.d("Util", "isNetworkAvailable - wifi unavailable");
                    }
                }
            } else {
                Log.d("Util", "isNetworkAvailable ");
            }

        }

        return bAvailable;
    }

    /**
     * Returns the first three characters of the operator string, so "310260" gives "310". It
     * returns null for an empty string or on any exception, including an operator string shorter
     * than three characters.
     */
    private static String getMobileCountryCode(Context context) {
        String mcc = null;
        try {
            TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String networkOperator = tel.getNetworkOperator();
            if (!TextUtils.isEmpty(networkOperator)) {
                mcc = networkOperator.substring(0, 3);
            }
        } catch (Exception ignored) {
        }
        return mcc;
    }

    public static boolean shouldShowAds(Context context) {
        boolean shouldShowAds = false;
        if (!isPackageInstalled(context, "com.emojifamily.emoji.keyboard.tool.adunlocker")) {
            String mcc = getMobileCountryCode(context);
            // Ads are shown when the package is absent and the code is missing or equals "460".
            // Any other code gives false.
            if (TextUtils.isEmpty(mcc) || "460".equals(mcc)) {
                shouldShowAds = true;
            }
        }
        return shouldShowAds;

    }
}
