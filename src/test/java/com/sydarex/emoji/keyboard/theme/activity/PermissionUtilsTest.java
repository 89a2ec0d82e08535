/*
 * Checks under Robolectric that PermissionUtils.hasPermissions needs both a runtime grant and an
 * allowed app-op for each permission in NetworkUtils.LOCATION_PERMISSIONS, and that an empty
 * request passes. Tests grant through the shadow application and override the app-op for this uid
 * and package.
 */
package com.sydarex.emoji.keyboard.theme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.os.Process;

import com.sydarex.emoji.keyboard.theme.utils.NetworkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    /**
     * Robolectric resets shadow state between tests, so grants from one test are gone when the
     * next starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void grantedLocationPermissionsPass() {
        assertEquals("com.sydarex.emoji.keyboard.theme.SweetLove", app.getPackageName());
        shadowOf(app).grantPermissions(NetworkUtils.LOCATION_PERMISSIONS);
        assertTrue(PermissionUtils.hasPermissions(app, NetworkUtils.LOCATION_PERMISSIONS));
    }

    @Test
    public void missingGrantOrIgnoredAppOpFails() {
        assertFalse(PermissionUtils.hasPermissions(app, NetworkUtils.LOCATION_PERMISSIONS));

        shadowOf(app).grantPermissions(NetworkUtils.LOCATION_PERMISSIONS);
        // With the permission granted but coarse location set to ignored, the check must still
        // fail, so it consults AppOpsManager and not only the grant.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_COARSE_LOCATION,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertFalse(PermissionUtils.hasPermissions(app, NetworkUtils.LOCATION_PERMISSIONS));
    }

    @Test
    public void noPermissionsPass() {
        // With no permissions requested, the check passes.
        assertTrue(PermissionUtils.hasPermissions(app));
    }
}
