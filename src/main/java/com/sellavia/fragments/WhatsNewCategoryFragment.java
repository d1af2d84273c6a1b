/*
 * Shows one What's New category as a titled grid. The arguments carry the category id and name,
 * and onCreateView reads them back and fills a list through DAOWhatsNew. It then hands the
 * fragment itself to a WhatsNewCategoryRecyclerViewAdapter, through which that list is reachable
 * via getWhatsNewDTOArrayList. Tapping the category title opens WhatsNewCategoryActivity for the
 * same category.
 */
package com.sellavia.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.activities.WhatsNewCategoryActivity;
import com.sellavia.adapters.WhatsNewCategoryRecyclerViewAdapter;
import com.sellavia.communicatorInterface.WhatsNewHorizontalCommunicatorInterface;
import com.sellavia.dto.WhatsNewDto;
import com.sellavia.realm.dao.DAOWhatsNew;
import com.sellavia.utilities.ConstantStrings;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class WhatsNewCategoryFragment extends MyFragment implements WhatsNewHorizontalCommunicatorInterface {

    String categoryTypeIDString;
    String categoryNameString;

    ArrayList<WhatsNewDto> whatsNewArrayList;
    WhatsNewCategoryRecyclerViewAdapter whatsNewHorizontalRecyclerViewAdapter;

    @BindView(R.id.horizontal_whatsnew_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.section_text)
    TextView categoryNameTextView;

    GridLayoutManager gridLayoutManager ;

    Activity activity;
    Bundle bundle;

    /**
     * Stores the category id and name as arguments, which onCreateView reads back. A fragment
     * created without them has a null getArguments, and the getString calls there would throw
     * NullPointerException.
     */
    public static Fragment getInstance(String categoryTypeIDString,String categoryNameString){

        Fragment fragment = new WhatsNewCategoryFragment();
        Bundle args = new Bundle();
        args.putString(ConstantStrings.WHATS_NEW_CATEGORY_TYPE_ID,categoryTypeIDString);
        args.putString(ConstantStrings.WHATS_NEW_CATEGORY_TYPE_NAME, categoryNameString);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.whatsnew_category_view_fragment, container, false);
        // Binding has to come before setText and setLayoutManager below, because recyclerView and
        // categoryNameTextView stay null until ButterKnife fills them.
        ButterKnife.bind(this,view);
        activity = getActivity();
        bundle = getArguments();
        categoryTypeIDString = bundle.getString(ConstantStrings.WHATS_NEW_CATEGORY_TYPE_ID);
        categoryNameString = bundle.getString(ConstantStrings.WHATS_NEW_CATEGORY_TYPE_NAME);
        categoryNameTextView.setText(categoryNameString);
        whatsNewArrayList = new ArrayList<>();
        // The new empty list is passed to DAOWhatsNew together with the category id and the number
        // 3. The list exists before the adapter is built, so getWhatsNewDTOArrayList never returns
        // null once the view is created.
        DAOWhatsNew.getWhatsNewForSpacificCategoryWithMaxNumber(whatsNewArrayList, categoryTypeIDString, 3);

        // The grid's span count comes from ConstantStrings.NUMBER_OF_BOOKS_PER_ROW.
        gridLayoutManager = new GridLayoutManager(MyApplication.getAppContext(), ConstantStrings.NUMBER_OF_BOOKS_PER_ROW);
        recyclerView.setLayoutManager(gridLayoutManager);

        whatsNewHorizontalRecyclerViewAdapter = new WhatsNewCategoryRecyclerViewAdapter(this);
        recyclerView.setAdapter(whatsNewHorizontalRecyclerViewAdapter);

        // The listener reuses the activity and the category values read above, so the opened
        // activity receives the same category under its own extra keys.
        categoryNameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, WhatsNewCategoryActivity.class);
                intent.putExtra(ConstantStrings.WHATS_NEW_SERVER_CATEGORY,categoryNameString);
                intent.putExtra(ConstantStrings.WHATS_NEW_SERVER_ID_CATEGORY,categoryTypeIDString);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void switchSubscribedAndUnSubscribedViews(boolean openSubscribedActivity) {

    }

    @Override
    public void getListOfProducts(int position) {

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        Log.i("CategoryFragment", "whats New Category onDestroy");
        System.gc();
        Runtime.getRuntime().gc();
    }

    /**
     * Returns the fragment's own list, not a copy, so changes made by a caller show up in the
     * fragment.
     */
    @Override
    public ArrayList<WhatsNewDto> getWhatsNewDTOArrayList() {
        return whatsNewArrayList;
    }
}
