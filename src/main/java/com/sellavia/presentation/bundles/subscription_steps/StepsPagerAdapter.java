/*
 * Serves a caller-supplied list of step fragments to a ViewPager. Page ids come from class names,
 * and getItemPosition finds a fragment by its class, so each step class should appear only once.
 * deleteItem removes a step and makes the pager re-query positions, which drops the removed step's
 * page.
 */
package com.sellavia.presentation.bundles.subscription_steps;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class StepsPagerAdapter extends FragmentPagerAdapter {
    ArrayList<Fragment> fragmentStepsList = new ArrayList<>();

    public StepsPagerAdapter(FragmentManager fm,ArrayList<Fragment> fragmentList) {
        super(fm);

        // The caller's list is kept by reference, so deleteItem changes the caller's list too.
        fragmentStepsList = fragmentList;



    }


    @Override
    public int getCount() {
        return fragmentStepsList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentStepsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // each step class stands once in the list; its name keeps the id across a recreation
        return fragmentStepsList.get(position).getClass().getName().hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // Matches by class, so a fragment keeps its page after reordering; a class that is no
        // longer listed returns POSITION_NONE, and the pager removes its page.
        for (int i = 0; i < fragmentStepsList.size(); i++)
            if (fragmentStepsList.get(i).getClass() == object.getClass())
                return i;
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "Page " + position;
    }

    public void deleteItem(int pos) {
        // Later steps shift down one index; notifyDataSetChanged makes the pager re-query
        // positions through getItemPosition.
        fragmentStepsList.remove(pos);
        notifyDataSetChanged();
    }
}
