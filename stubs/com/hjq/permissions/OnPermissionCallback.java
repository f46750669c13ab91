// Stand-in for XXPermissions (com.hjq.permissions), a library no registry serves: the outcome of a
// permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** The permissions granted; all is false when some of the requested ones were denied. */
    void onGranted(List<String> permissions, boolean all);

    /** The permissions denied; never is true when the system won't ask for one of them again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
