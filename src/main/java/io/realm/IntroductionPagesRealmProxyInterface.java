/*
 * Declares four String accessor pairs for an introduction page, covering its ID, title,
 * description and main image, each read and written as text.
 */
package io.realm;

public interface IntroductionPagesRealmProxyInterface {
    public String realmGet$PageID();
    public void realmSet$PageID(String value);
    public String realmGet$pageDescription();
    public void realmSet$pageDescription(String value);
    public String realmGet$pageMainImage();
    public void realmSet$pageMainImage(String value);
    public String realmGet$pageTitle();
    public void realmSet$pageTitle(String value);
}
