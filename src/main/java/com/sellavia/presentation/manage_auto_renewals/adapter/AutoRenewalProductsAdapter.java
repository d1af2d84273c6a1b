/*
 * Drives an expandable list in which each group row shows a renewal type title and each child row
 * shows one product. The base adapter flattens groups and their items into positions and calls the
 * create and bind methods below. Group holders get only the group's title, while child holders get
 * the product, the activity and this adapter.
 */
package com.sellavia.presentation.manage_auto_renewals.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.presentation.manage_auto_renewals.item.AutoRenewalProduct;
import com.sellavia.presentation.manage_auto_renewals.view_holders.AutoRenewalProductViewHolder;
import com.sellavia.presentation.manage_auto_renewals.view_holders.AutoRenewalTypeViewHolder;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class AutoRenewalProductsAdapter extends ExpandableRecyclerViewAdapter<AutoRenewalTypeViewHolder,AutoRenewalProductViewHolder> {


    List<? extends ExpandableGroup> groups;
    AppCompatActivity context;

    public AutoRenewalProductsAdapter(List<? extends ExpandableGroup> groups, AppCompatActivity context) {
        super(groups);
        this.groups = groups;
        this.context = context;
    }

    @Override
    public AutoRenewalTypeViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the application context rather than the parent's. attachToRoot is false so
        // the RecyclerView adds the row itself.
        View view = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.auto_renewal_type,
                parent,
                false);
        return new AutoRenewalTypeViewHolder(view);
    }

    @Override
    public AutoRenewalProductViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.auto_renewal_product_item,
                parent,
                false);
        return new AutoRenewalProductViewHolder(view, this);
    }

    @Override
    public void onBindChildViewHolder(AutoRenewalProductViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // childIndex is the item's index within its own group, not flatPosition. Every item of
        // every group must be an AutoRenewalProduct, or this cast throws.
        final AutoRenewalProduct product = (AutoRenewalProduct) group.getItems().get(childIndex);
        holder.onBind(product, context);
    }

    @Override
    public void onBindGroupViewHolder(AutoRenewalTypeViewHolder holder, int flatPosition, ExpandableGroup group) {
        holder.setAutoRenewalType(group.getTitle());
    }
}
