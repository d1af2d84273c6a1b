/* Stand-in for Let (runtime permissions; not served here): a refused request that may be asked again. */
package com.canelmas.let;

public class RuntimePermissionRequest {
    private final Object source;
    private final String[] permissions;
    private final int requestCode;

    RuntimePermissionRequest(Object source, String[] permissions, int requestCode) {
        this.source = source;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    /** Asks the framework again for the permissions that were refused. */
    public void retry() {
        Let.request(source, permissions, requestCode);
    }
}
