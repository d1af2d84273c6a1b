/*
 * Request pairing a borrow bundle id and a content key, both strings, with authentication and
 * reader values that start freshly constructed.
 */
package com.sellavia.backendservices.model.request;

public class GetBorrowBundleContentUrl {
	/**
	 * Both are declared in one statement and stay null until set; the setters assign the
	 * capitalized fields directly, since the parameter names differ only in case and so need no
	 * this. qualifier.
	 */
	private String BorrowBundleId,ContentKey;
	public String getBorrowBundleId() {
		return BorrowBundleId;
	}
	public void setBorrowBundleId(String borrowBundleId) {
		BorrowBundleId = borrowBundleId;
	}
	public String getContentKey() {
		return ContentKey;
	}
	public void setContentKey(String contentKey) {
		ContentKey = contentKey;
	}
	public Authentication getAuthentication() {
		return authentication;
	}
	public void setAuthentication(Authentication authentication) {
		this.authentication = authentication;
	}
	public ReaderValues getReaderValues() {
		return readerValues;
	}
	public void setReaderValues(ReaderValues readerValues) {
		this.readerValues = readerValues;
	}
	private Authentication authentication = new Authentication();
	private ReaderValues readerValues = new ReaderValues();
}
