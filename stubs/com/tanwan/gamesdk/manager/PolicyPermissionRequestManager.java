// Stand-in for the Tanwan sign-in/billing SDK's permission requester: keeps and logs each request.
package com.tanwan.gamesdk.manager;

import com.tanwan.gamesdk.log.Log;

import java.util.Arrays;
import java.util.List;

public class PolicyPermissionRequestManager {

    /** The latest request's permissions, in the order given. */
    public static List<Permission> last;

    public void requestPermission(List<Permission> permissions, OnPermissionResultListener listener) {
        // The listener is ignored, so no result ever reaches the caller, unlike the real manager,
        // which reports the outcome through it.
        last = permissions;
        Log.i("tanwan", "requestPermission " + permissions);
    }

    public static class Permission {
        private String title, content;
        private String[] permissions;

        public void setTitle(String title) { this.title = title; }
        public void setContent(String content) { this.content = content; }
        public void setPermissions(String[] permissions) { this.permissions = permissions; }

        @Override
        public String toString() {
            return "Permission{" + title + ", " + content + ", " + Arrays.toString(permissions) + "}";
        }
    }

    public interface OnPermissionResultListener {
        void onGranted();
        void onComplete(List<Permission> permissionsList);
        void onNext(Permission permission);
        void onDenied();
    }
}
