/*
 * Request like GetBorrowBundleContentUrl that also carries a ProductInfo; all three nested objects
 * start freshly constructed, while the borrow bundle id and content key strings stay null until
 * set.
 */
package com.sellavia.backendservices.model.request;

import com.sellavia.backendservices.model.response.ProductInfo;

public class GetContentUrl {
	private String BorrowBundleId,ContentKey;
	private Authentication authentication = new Authentication();
	private ReaderValues readerValues = new ReaderValues();
	/**
	 * If setProductInfo is never called, getProductInfo still returns this default instance rather
	 * than null.
	 */
	private ProductInfo productInfo = new ProductInfo();

	public ProductInfo getProductInfo() {
		return productInfo;
	}
	public void setProductInfo(ProductInfo productInfo) {
		this.productInfo = productInfo;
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
}
