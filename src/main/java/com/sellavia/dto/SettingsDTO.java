package com.sellavia.dto;

/**
 * Holds app-wide reader defaults (font type, size, theme) and three separate last-update
 * timestamps, all as unchecked Strings.
 */
public class SettingsDTO {
	private String defaultReadingFontType;
	private String defaultReadingFontSize;
	private String defaultReadingTheme;
	/**
	 * Timestamps are Strings, so comparing them depends on the format callers write; each of the
	 * three is set on its own.
	 */
	private String  booksLastpUdateTimestamp;
	private String periodicalsLastUpdateTimestamp ;
	private String whatsNewLastUpdateTimestamp ; 

	public String getDefaultReadingFontType() {
		return defaultReadingFontType;
	}

	public void setDefaultReadingFontType(String defaultReadingFontType) {
		this.defaultReadingFontType = defaultReadingFontType;
	}

	public String getDefaultReadingFontSize() {
		return defaultReadingFontSize;
	}

	public void setDefaultReadingFontSize(String defaultReadingFontSize) {
		this.defaultReadingFontSize = defaultReadingFontSize;
	}

	public String getDefaultReadingTheme() {
		return defaultReadingTheme;
	}

	public void setDefaultReadingTheme(String defaultReadingTheme) {
		this.defaultReadingTheme = defaultReadingTheme;
	}

	/**
	 * The accessor names repeat the field's spelling (Lastp, Udate), so the bean property is
	 * booksLastpUdateTimestamp and any code that maps by name must use that exact form.
	 */
	public String getBooksLastpUdateTimestamp() {
		return booksLastpUdateTimestamp;
	}

	public void setBooksLastpUdateTimestamp(String booksLastpUdateTimestamp) {
		this.booksLastpUdateTimestamp = booksLastpUdateTimestamp;
	}

	public String getPeriodicalsLastUpdateTimestamp() {
		return periodicalsLastUpdateTimestamp;
	}

	public void setPeriodicalsLastUpdateTimestamp(String periodicalsLastUpdateTimestamp) {
		this.periodicalsLastUpdateTimestamp = periodicalsLastUpdateTimestamp;
	}

	public String getWhatsNewLastUpdateTimestamp() {
		return whatsNewLastUpdateTimestamp;
	}

	public void setWhatsNewLastUpdateTimestamp(String whatsNewLastUpdateTimestamp) {
		this.whatsNewLastUpdateTimestamp = whatsNewLastUpdateTimestamp;
	}

	
}
