/*
 * Holds the header row of one group in the expandable list, showing the group's title and swapping
 * the arrow drawable when the list library expands or collapses that group.
 */
package com.sellavia.presentation.manage_auto_renewals.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellavia.R;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

public class AutoRenewalTypeViewHolder extends GroupViewHolder {

    TextView autoRenewalType;
    ImageView arrowUpDown;

    public AutoRenewalTypeViewHolder(View itemView) {
        super(itemView);
        autoRenewalType = (TextView) itemView.findViewById(R.id.auto_renewal_type);
        arrowUpDown = (ImageView) itemView.findViewById(R.id.arrow_collapse);

    }


    public View getAutoRenewalType() {
        return autoRenewalType;
    }

    public void setAutoRenewalType(String autoRenewalType) {
        this.autoRenewalType.setText(autoRenewalType);
    }

    /**
     * Writes the arrow as a background, the same slot expand and collapse write, so whichever call
     * comes last decides the arrow shown.
     */
    public void setArrowUpDown(int arrowUpDownId) {

        arrowUpDown.setBackgroundResource(arrowUpDownId);
    }

    public ImageView getArrowUpDown() {
        return arrowUpDown;
    }

    /**
     * Up arrow while the group's children are shown; collapse puts the down arrow back.
     */
    @Override
    public void expand() {
        arrowUpDown.setBackgroundResource(R.drawable.arrow_collapse_up);
    }

    @Override
    public void collapse() {
        arrowUpDown.setBackgroundResource(R.drawable.arrow_collapse_down);
    }
}
