/*
 * Shows two tabs in a ViewPager, one for downloaded items and one for deleted items, under a
 * toolbar with an up button. onCreate gets both fragments from their getInstance factories, and
 * the inner pager adapter serves them. instantiateItem then replaces the fields with whichever
 * fragment the pager actually attaches. When the downloaded tab reports a deletion, the activity
 * asks the deleted tab to rebind its list through the communicator interface. A retrieval reported
 * by the deleted tab only shows a toast.
 */
package com.sellavia.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.communicatorInterface.DownLoadedOrDeletedItemsFragmentCommunicator;
import com.sellavia.fragments.DeletedBooksFragment;
import com.sellavia.fragments.DownloadedItemsFragment;

public class ManagePurchasesTabbedActivity extends MyActivity implements DownloadedItemsFragment.OnItemDeleted,DeletedBooksFragment.OnItemRetrieved{


    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    TabLayout tabs;


    private SectionsPagerAdapter mSectionsPagerAdapter;
    DownloadedItemsFragment downloadedItemsFragment ;
    DeletedBooksFragment deletedBooksFragment;



    /**
     * This is the same object as deletedBooksFragment seen through the interface, so it must be
     * reassigned whenever that field changes.
     */
    DownLoadedOrDeletedItemsFragmentCommunicator downLoadedOrDeletedItemsFragmentCommunicator;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_manage_purchases_tabbed);
    // Binding has to follow setContentView so that mViewPager and tabs can be found.
    ButterKnife.bind(this);

      Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
      toolbar.setTitle(R.string.manage_purchase);
      setSupportActionBar(toolbar);
      // getSupportActionBar returns the toolbar set just above, so it is not null here.
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setHomeButtonEnabled(true);


      // Create the adapter that will return a fragment for each of the tabs.
      downloadedItemsFragment = (DownloadedItemsFragment) DownloadedItemsFragment.getInstance();


      deletedBooksFragment = (DeletedBooksFragment) DeletedBooksFragment.getInstance();


      // Throws ClassCastException if the deleted-items fragment does not implement the
      // communicator interface.
      downLoadedOrDeletedItemsFragmentCommunicator =(DownLoadedOrDeletedItemsFragmentCommunicator)deletedBooksFragment;

      mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
      // Set up the ViewPager with the sections adapter.
      mViewPager.setAdapter(mSectionsPagerAdapter);
      tabs.setupWithViewPager(mViewPager);



  }




    @Override
    public void onItemsDeleted() {

        // Called from the downloaded tab through OnItemDeleted, so the deleted tab's list shows
        // the item that was just removed.
        downLoadedOrDeletedItemsFragmentCommunicator.rebindList();
    }

    @Override
    public void onItemRetrieved() {

        // The application context is used for the toast, so the toast does not depend on this
        // activity's lifetime.
        Toast.makeText(MyApplication.getAppContext(),"Retrieved",Toast.LENGTH_LONG).show();


    }


    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the downloaded tab and any other position is the deleted tab; getCount
            // limits the positions to 0 and 1.
            if(position == 0)
            return downloadedItemsFragment;
            else{
                return deletedBooksFragment;
            }
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation the pager reuses restored fragments, so the fields follow the attached ones.
            Object created = super.instantiateItem(container, position);
            // At position 1 both the fragment field and the communicator are updated, so
            // onItemsDeleted reaches the fragment that is actually attached.
            if (position == 0) {
                downloadedItemsFragment = (DownloadedItemsFragment) created;
            } else {
                deletedBooksFragment = (DeletedBooksFragment) created;
                downLoadedOrDeletedItemsFragmentCommunicator = (DownLoadedOrDeletedItemsFragmentCommunicator) created;
            }
            return created;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.downloaded_items);
                case 1:
                    return getString(R.string.deleted_items);



            }
            // Positions other than 0 and 1 get no title.
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // No items are added here, and returning true still lets the menu be shown.
        return true;
    }



}
