/*
 * Groups renewal products under one title, giving the expandable adapter a header row and its
 * child rows.
 */
package com.sellavia.presentation.manage_auto_renewals.item;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class AutoRenewalType  extends ExpandableGroup<AutoRenewalProduct>{

    public AutoRenewalType(String title, List<AutoRenewalProduct> items) {
        super(title, items);
    }
}
