package epub3reader.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.sellavia.R;

import epub3reader.model.TocEntery;

import java.util.ArrayList;

/**
 * Hosts two tabs on one ViewPager: the table of contents from the "toc" extra and the bookmarks
 * for the "bookId" extra.
 */
public class ToxBookMarkActivity extends AppCompatActivity {

    private ArrayList<TocEntery> tocEntries ;
    private String bookId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tox_book_mark);
        ButterKnife.bind(this);
        // The adapter reads tocEntries and bookId from this activity when it builds a page, so
        // both fields must be set before the pager first creates its fragments.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        // This is null when the intent carries no "toc" extra. It is passed unchanged to
        // TocFragment.
        tocEntries =   this.getIntent().getParcelableArrayListExtra("toc");

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        bookId =this.getIntent().getStringExtra("bookId");

        TabLayout tabLayout = findViewById(R.id.tabs);

        tabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * The {@link androidx.viewpager.widget.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory. If this becomes too memory intensive, it
     * may be best to switch to a
     * {@link androidx.fragment.app.FragmentStatePagerAdapter}.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;

    /**
     * This is an inner, non-static class so that getItem can read the activity's tocEntries and
     * bookId.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Position 0 gives the table of contents and every other position gives bookmarks. Both
         * get position + 1, so section numbers start at 1.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page:
            // the table of contents first, then the bookmarks.
            if (position == 0)
                return TocFragment.newInstance(position + 1, tocEntries , bookId);
            else
                return BookMarkFragment.newInstance(position + 1 ,bookId);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The titles must follow the getItem order: 0 is contents, 1 is bookmarks. Any other
            // position gets a null title.
            switch (position) {
                case 0:
                    return getString(R.string.toc);
                case 1:
                    return getString(R.string.book_mark);
            }
            return null;
        }

        /**
         * This must stay 2 to match the cases handled in getItem and getPageTitle.
         */
        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }

    }
}
