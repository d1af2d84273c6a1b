/*
 * Empty class with no fields or methods, so it adds no behavior.
 */
package com.sellavia.utilities;

public class DialogUtils {
}
