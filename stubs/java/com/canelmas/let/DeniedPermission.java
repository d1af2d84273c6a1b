/* Stand-in for Let (runtime permissions; not served here): a permission the user refused. */
package com.canelmas.let;

public class DeniedPermission {
    public final String permission;
    /** true when the framework will not ask again ("don't ask again" was checked) */
    public final boolean neverAskAgain;

    DeniedPermission(String permission, boolean neverAskAgain) {
        this.permission = permission;
        this.neverAskAgain = neverAskAgain;
    }
}
