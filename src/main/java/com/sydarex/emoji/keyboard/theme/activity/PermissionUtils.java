package com.sydarex.emoji.keyboard.theme.activity;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.AppOpsManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.util.List;

public final class PermissionUtils {

    /**
     * PermissionRequest callback.
     */
    public interface PermissionCallback {
        /**
         * Callback when permissions are granted.
         *
         * @param perms permissions
         */
        void onPermissionsGranted(final List<String> perms);

        /**
         * Callback when permissions are denied.
         *
         * @param perms permissions
         */
        void onPermissionsDenied(final List<String> perms);
    }

    /**
     * Check that all given permissions have been granted, both as app ops and as
     * {@link PackageManager#PERMISSION_GRANTED} runtime permissions. Always true below API 23.
     */
    public static boolean hasPermissions(Context context, String... permissions) {

        // An empty argument list skips the loop and returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String perm : permissions) {
                String op = AppOpsManagerCompat.permissionToOp(perm);
                // Permissions with no matching app op are skipped entirely, so they can never make
                // the result false.
                if (!TextUtils.isEmpty(op)) {
                    int ret = context.getSystemService(AppOpsManager.class).noteProxyOp(op, "com.sydarex.emoji.keyboard.theme.SweetLove");
                    // Only MODE_IGNORED fails here; any other returned mode still needs the
                    // runtime grant checked below.
                    if (ret == AppOpsManager.MODE_IGNORED) {
                        return false;
                    }
                    if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
            }
        }
        // Reached below API 23, with no arguments, or when every mapped permission passed both
        // checks.
        return true;
    }

}
