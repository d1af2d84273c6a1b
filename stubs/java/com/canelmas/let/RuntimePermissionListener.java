/* Stand-in for Let (runtime permissions; not served here): what the asking screen is told. */
package com.canelmas.let;

import java.util.List;

public interface RuntimePermissionListener {
    void onShowPermissionRationale(List<String> permissions, RuntimePermissionRequest request);

    void onPermissionDenied(List<DeniedPermission> deniedPermissions);
}
