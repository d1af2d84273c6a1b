/*
 * Request body carrying a recurring payment id and a boolean action, together with authentication
 * and reader values; both nested objects start freshly constructed, so they stay non-null until a
 * setter passes null.
 */
package com.sellavia.backendservices.model.request;

public class EnableDisableAutoRenewRequestModel {
	Authentication authentication = new Authentication();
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
	ReaderValues readerValues = new ReaderValues();
	public int getRecurringPaymrntId() {
		return recurringPaymrntId;
	}
	public void setRecurringPaymrntId(int recurringPaymrntId) {
		this.recurringPaymrntId = recurringPaymrntId;
	}
	public boolean isAction() {
		return action;
	}
	public void setAction(boolean action) {
		this.action = action;
	}
	/**
	 * These are primitive fields, so the id defaults to 0 and action to false when never set.
	 */
	int recurringPaymrntId;
	boolean action;
}
