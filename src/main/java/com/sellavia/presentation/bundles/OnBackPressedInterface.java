/*
 * Declares a back-press callback for the implementing screen to handle.
 */
package com.sellavia.presentation.bundles;

public interface OnBackPressedInterface {

    void onBackPressedFun();

}
