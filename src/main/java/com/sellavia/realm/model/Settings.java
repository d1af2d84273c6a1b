/*
 * Keeps reading preferences and three last-update timestamps in a Realm row. There is no primary
 * key, so the code that uses it decides whether only one row exists. All six values are String,
 * and every accessor forwards to realmGet$/realmSet$, so unmanaged instances use the fields while
 * managed proxies read and write the stored row.
 */
package com.sellavia.realm.model;

import io.realm.RealmObject;
import io.realm.SettingsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Settings extends RealmObject implements SettingsRealmProxyInterface {
	
	/**
	 * Font type, size and theme are free text; a numeric size such as 14 must be parsed by the
	 * reader, and nothing here limits the allowed values.
	 */
	private String defaultReadingFontType;
	private String defaultReadingFontSize;
	private String defaultReadingTheme;
	/**
	 * The field name booksLastpUdateTimestamp, with its casing, is also the Realm column name and
	 * the accessor suffix; renaming it changes the schema and every caller of
	 * getBooksLastpUdateTimestamp.
	 */
	private String booksLastpUdateTimestamp;
	/**
	 * Each timestamp is stored as String, so ordering or comparing them only works if writers use
	 * one consistent format.
	 */
	private String periodicalsLastUpdateTimestamp;
	private String whatsNewLastUpdateTimestamp;
	
	public Settings() {
		super();
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}
	public String getDefaultReadingFontType() {
		return realmGet$defaultReadingFontType();
	}
	public void setDefaultReadingFontType(String defaultReadingFontType) {
		realmSet$defaultReadingFontType(defaultReadingFontType);
	}
	public String getDefaultReadingFontSize() {
		return realmGet$defaultReadingFontSize();
	}
	public void setDefaultReadingFontSize(String defaultReadingFontSize) {
		realmSet$defaultReadingFontSize(defaultReadingFontSize);
	}
	public String getDefaultReadingTheme() {
		return realmGet$defaultReadingTheme();
	}
	public void setDefaultReadingTheme(String defaultReadingTheme) {
		realmSet$defaultReadingTheme(defaultReadingTheme);
	}
	public String getBooksLastpUdateTimestamp() {
		return realmGet$booksLastpUdateTimestamp();
	}
	public void setBooksLastpUdateTimestamp(String booksLastpUdateTimestamp) {
		realmSet$booksLastpUdateTimestamp(booksLastpUdateTimestamp);
	}
	public String getPeriodicalsLastUpdateTimestamp() {
		return realmGet$periodicalsLastUpdateTimestamp();
	}
	public void setPeriodicalsLastUpdateTimestamp(
			String periodicalsLastUpdateTimestamp) {
		realmSet$periodicalsLastUpdateTimestamp(periodicalsLastUpdateTimestamp);
	}
	public String getWhatsNewLastUpdateTimestamp() {
		return realmGet$whatsNewLastUpdateTimestamp();
	}
	public void setWhatsNewLastUpdateTimestamp(String whatsNewLastUpdateTimestamp) {
		realmSet$whatsNewLastUpdateTimestamp(whatsNewLastUpdateTimestamp);
	}

	/**
	 * These plain-field versions serve only while a Settings object is unmanaged; once stored,
	 * Realm's proxy subclass overrides them, so side effects added here would be skipped for
	 * managed settings.
	 */
	@Override
	public String realmGet$booksLastpUdateTimestamp() {
		return booksLastpUdateTimestamp;
	}
	@Override
	public String realmGet$defaultReadingFontSize() {
		return defaultReadingFontSize;
	}
	@Override
	public String realmGet$defaultReadingFontType() {
		return defaultReadingFontType;
	}
	@Override
	public String realmGet$defaultReadingTheme() {
		return defaultReadingTheme;
	}
	@Override
	public String realmGet$periodicalsLastUpdateTimestamp() {
		return periodicalsLastUpdateTimestamp;
	}
	@Override
	public String realmGet$whatsNewLastUpdateTimestamp() {
		return whatsNewLastUpdateTimestamp;
	}
	@Override
	public void realmSet$booksLastpUdateTimestamp(String booksLastpUdateTimestamp) {
		this.booksLastpUdateTimestamp = booksLastpUdateTimestamp;
	}
	@Override
	public void realmSet$defaultReadingFontSize(String defaultReadingFontSize) {
		this.defaultReadingFontSize = defaultReadingFontSize;
	}
	@Override
	public void realmSet$defaultReadingFontType(String defaultReadingFontType) {
		this.defaultReadingFontType = defaultReadingFontType;
	}
	@Override
	public void realmSet$defaultReadingTheme(String defaultReadingTheme) {
		this.defaultReadingTheme = defaultReadingTheme;
	}
	@Override
	public void realmSet$periodicalsLastUpdateTimestamp(String periodicalsLastUpdateTimestamp) {
		this.periodicalsLastUpdateTimestamp = periodicalsLastUpdateTimestamp;
	}
	@Override
	public void realmSet$whatsNewLastUpdateTimestamp(String whatsNewLastUpdateTimestamp) {
		this.whatsNewLastUpdateTimestamp = whatsNewLastUpdateTimestamp;
	}

}
