package com.sellavia.utilities;

/**
 * ConstantStrings reads ENVIRONMENT when it loads. Any value other than PRODUCTION selects the
 * testing analytics key.
 */
public class Environments {
    /**
     * this class will help us to change the links of
     * the APIs in one place.
     */
    public static final ConstantStrings.Environment ENVIRONMENT = ConstantStrings.Environment.PRODUCTION;
}
