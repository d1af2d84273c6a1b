/*
 * Declares six String accessor pairs: three last-update timestamps for books, periodicals and
 * what's-new content, and three default reading settings.
 */
package io.realm;

public interface SettingsRealmProxyInterface {
    /**
     * The accessor names keep the spelling booksLastpUdateTimestamp, so callers must match it
     * exactly.
     */
    public String realmGet$booksLastpUdateTimestamp();
    public void realmSet$booksLastpUdateTimestamp(String value);
    public String realmGet$periodicalsLastUpdateTimestamp();
    public void realmSet$periodicalsLastUpdateTimestamp(String value);
    public String realmGet$whatsNewLastUpdateTimestamp();
    public void realmSet$whatsNewLastUpdateTimestamp(String value);
    public String realmGet$defaultReadingFontType();
    public void realmSet$defaultReadingFontType(String value);
    public String realmGet$defaultReadingFontSize();
    public void realmSet$defaultReadingFontSize(String value);
    public String realmGet$defaultReadingTheme();
    public void realmSet$defaultReadingTheme(String value);
}
