/*
 * Drives NetworkUtils against Robolectric's shadow package manager, connectivity manager and
 * telephony manager. Helpers install a fake package, set or clear the active network, and set the
 * operator string. Each test then asserts what the utility returns. The ad tests show that an
 * installed unlocker package overrides an operator that would otherwise show ads.
 */
package com.sydarex.emoji.keyboard.theme.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void install(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * A negative type clears the active network to null. Any other type is reported as a connected
     * network of that type.
     */
    private void setActiveNetwork(int type) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private void setOperator(String operator) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperator(operator);
    }

    @Test
    public void isPackageInstalled() {
        install("com.example.other");
        assertTrue(NetworkUtils.isPackageInstalled(app, "com.example.other"));
        assertFalse(NetworkUtils.isPackageInstalled(app, "com.example.absent"));
        // An empty package name counts as not installed.
        assertFalse(NetworkUtils.isPackageInstalled(app, ""));
    }

    @Test
    public void isNetworkAvailableOnWifiOrMobileOnly() {
        setActiveNetwork(ConnectivityManager.TYPE_WIFI);
        assertTrue(NetworkUtils.isNetworkAvailable(app));
        setActiveNetwork(ConnectivityManager.TYPE_MOBILE);
        assertTrue(NetworkUtils.isNetworkAvailable(app));
        // A connected Bluetooth network still counts as unavailable, so only Wi-Fi and mobile
        // types qualify.
        setActiveNetwork(ConnectivityManager.TYPE_BLUETOOTH);
        assertFalse(NetworkUtils.isNetworkAvailable(app));
        setActiveNetwork(-1);
        assertFalse(NetworkUtils.isNetworkAvailable(app));
    }

    @Test
    public void shouldShowAdsByCountryCode() {
        setOperator("46001");
        assertTrue(NetworkUtils.shouldShowAds(app));
        setOperator("31026");
        assertFalse(NetworkUtils.shouldShowAds(app));
        // Empty and too-short operator strings, such as "46", both fall back to showing ads.
        setOperator("");
        assertTrue(NetworkUtils.shouldShowAds(app));
        setOperator("46");
        assertTrue(NetworkUtils.shouldShowAds(app));
    }

    @Test
    public void unlockerHidesAds() {
        setOperator("46001");
        install("com.emojifamily.emoji.keyboard.tool.adunlocker");
        // "46001" on its own shows ads, but with the unlocker installed, ads stay hidden.
        assertFalse(NetworkUtils.shouldShowAds(app));
    }
}
