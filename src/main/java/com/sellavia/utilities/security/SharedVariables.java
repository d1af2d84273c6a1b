/*
 * Holds two mutable static int fields in a nested class, both starting at -1.
 */
package com.sellavia.utilities.security;

public class SharedVariables {
    public static class WhatsNewCategoryID {
        public static int suggestedAuthor = -1;
        public static int suggestedPubliher = -1;
    }

}
