/*
 * Callback for a back-button press that returns a boolean result.
 */
package com.sellavia.listners;

public interface ActivityBackPressedLisnter {
    public boolean onBackPressed();
}
