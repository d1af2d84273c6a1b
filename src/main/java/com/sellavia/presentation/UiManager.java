/*
 * Declares UiManager, an empty public class with no fields or methods.
 */
package com.sellavia.presentation;

public class UiManager {
}
