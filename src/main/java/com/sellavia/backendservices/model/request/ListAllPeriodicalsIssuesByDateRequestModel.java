/*
 * Request holding authentication, reader values and an issue date string; the three-argument
 * constructor fills all of them, and the no-arg one leaves the date empty.
 */
package com.sellavia.backendservices.model.request;

public class ListAllPeriodicalsIssuesByDateRequestModel {
	public ListAllPeriodicalsIssuesByDateRequestModel(Authentication authentication, ReaderValues readerValues,
			String issueDate) {
		this.authentication = authentication;
		this.readerValues = readerValues;
		IssueDate = issueDate;
	}
	/**
	 * Creates fresh nested objects so the getters return non-null values, but leaves IssueDate
	 * null until setIssueDate is called.
	 */
	public ListAllPeriodicalsIssuesByDateRequestModel(){
		this.authentication = new Authentication();
		this.readerValues = new ReaderValues();
	}
	private Authentication authentication;
	private ReaderValues readerValues;
	private String IssueDate;
	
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
	public String getIssueDate() {
		return IssueDate;
	}
	public void setIssueDate(String issueDate) {
		IssueDate = issueDate;
	}
}
