/*
 * Converts a search response into WhatsNewDto objects for display, copying each product's fields
 * one to one and keeping the list order. An empty product list gives an empty result.
 */
package com.sellavia.backendservices.wrraper;

import com.sellavia.backendservices.model.response.ProductInfo;
import com.sellavia.backendservices.model.response.SearchList;
import com.sellavia.dto.WhatsNewDto;

import java.util.ArrayList;

public class WrraperWhatsNewSearch {
    private final static String TAG = WrraperWhatsNewSearch.class.getSimpleName();

    public static ArrayList<WhatsNewDto> getSearchResultObject(SearchList searchList) {

        // The products list must be non-null, because size() is called on it directly in the loop.
        ArrayList<ProductInfo> productInfos = searchList.getProducts();
        ArrayList<WhatsNewDto> whatsNewDtos = new ArrayList<>();

        for (int i = 0; i < productInfos.size(); i++) {
            ProductInfo productInfo = productInfos.get(i);
            WhatsNewDto whatsNewDto = new WhatsNewDto();
            whatsNewDto.setStoreUrl(productInfo.getStoreUrl());
            whatsNewDto.setAuthor(productInfo.getAuthor());
            whatsNewDto.setPublisher(productInfo.getPublisher());
            whatsNewDto.setContentKey(productInfo.getContentKey());
            whatsNewDto.setTitle(productInfo.getTitle());
            whatsNewDto.setSummary(productInfo.getSummary());
            whatsNewDto.setCoverPhoto(productInfo.getCoverPhoto());
            whatsNewDto.setLang(productInfo.getLang());
            whatsNewDto.setContentType(productInfo.getContentType());
            whatsNewDto.setPricingType(productInfo.getPricingType());
            whatsNewDto.setType(productInfo.getType());
            whatsNewDto.setRating(productInfo.getRating());
            whatsNewDto.setAverageRating(productInfo.getAverageRating());
            // The wish-list flag is not read from the product; every DTO built here starts as
            // false, and any marking has to be done after this method returns.
            whatsNewDto.setWishListed(false);
            whatsNewDto.setNumberOfDownloads(productInfo.getNumberOfDownloads());
            whatsNewDto.setNumberOfWishlisted(productInfo.getNumberOfWishlisted());
            whatsNewDtos.add(whatsNewDto);
        }
        return whatsNewDtos;
    }
}
