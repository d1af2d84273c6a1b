/*
 * Lists downloaded books and periodicals together and lets the user delete several at once through
 * a contextual action mode. onCreateView loads both kinds into downloadedItemsDTOArrayList and
 * gives the fragment itself to the recycler adapter. The adapter reads the list, activity, user
 * data and action mode back through the communicator methods. A long press starts the action mode
 * and toggles a selection. The delete action splits the selected positions into book and
 * periodical ids, deletes them, reloads the list and notifies the host activity.
 */
package com.sellavia.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cocosw.favor.FavorAdapter;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.adapters.DownloadedOrDeletedItemsRecyclerViewAdapter;
import com.sellavia.communicatorInterface.DownLoadedOrDeletedItemsFragmentCommunicator;
import com.sellavia.dto.PeriodicalOrBookDTO;
import com.sellavia.favor.UserData;
import com.sellavia.realm.curdobjects.CRUDListAllPeriodicals;
import com.sellavia.realm.curdobjects.CRUDListOfAllBooks;
import com.sellavia.realm.dao.DAOBooks;
import com.sellavia.realm.dao.DAOPeriodicals;
import com.sellavia.utilities.ConstantStrings;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DownloadedItemsFragment extends MyFragment implements DownLoadedOrDeletedItemsFragmentCommunicator {

    AppCompatActivity activity;
    UserData userData;
    private final String TAG = DownloadedItemsFragment.class.getSimpleName();
    LinearLayoutManager linearLayoutManager;

    DownloadedOrDeletedItemsRecyclerViewAdapter downloadedItemsRecyclerViewAdapter;
    ArrayList<PeriodicalOrBookDTO> downloadedItemsDTOArrayList;

    ActionModeCallback actionModeCallback;
    ActionMode actionMode;

    /**
     * The host activity is cast to this interface after a delete. An activity that does not
     * implement it would throw a ClassCastException there.
     */
    public interface OnItemDeleted {
        void onItemsDeleted();
    }

    @BindView(R.id.noDownloadedItems)
    TextView noDownloadedItemsTextView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    public static Fragment getInstance() {
        return new DownloadedItemsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.downloaded_deleted_items_fragment, container, false);
        ButterKnife.bind(this, view);

        // Typed accessor for the user's saved data, handed to the adapter through getUserData.
        userData = new FavorAdapter.Builder(MyApplication.getAppContext())
                .build().create(UserData.class);
        activity = (AppCompatActivity) getActivity();
        actionModeCallback = new ActionModeCallback();

        downloadedItemsDTOArrayList = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        bindDownloadedItemsToList();

        return view;
    }

    /**
     * Both DAO calls append to the same list, books first and then periodicals. Adapter positions
     * therefore index this combined list.
     */
    private void bindDownloadedItemsToList() {
        //clear Arraylist
        downloadedItemsDTOArrayList.clear();

        DAOBooks.getDownloadedBooks(downloadedItemsDTOArrayList);
        DAOPeriodicals.getDownloadedPeriodicals(downloadedItemsDTOArrayList);
        // The empty-state text is visible only when neither query returned any item.
        noDownloadedItemsTextView.setText(MyApplication.getAppContext().getString(R.string.no_downloaded_items));
        if (downloadedItemsDTOArrayList.size() > 0) {
            noDownloadedItemsTextView.setVisibility(View.GONE);
        } else
            noDownloadedItemsTextView.setVisibility(View.VISIBLE);

        downloadedItemsRecyclerViewAdapter = new DownloadedOrDeletedItemsRecyclerViewAdapter(this);
        recyclerView.setAdapter(downloadedItemsRecyclerViewAdapter);

    }

    @Override
    public void onLongClickListener(int position) {
        // Only the first long press starts the mode. Later presses just toggle, because actionMode
        // stays set until onDestroyActionMode clears it.
        if (actionMode == null) {
            actionMode = activity.startSupportActionMode(actionModeCallback);
        }
        toggleSelection(position);
    }

    @Override
    public ActionMode getActionMode() {
        return actionMode;
    }


    private void toggleSelection(int position) {
        downloadedItemsRecyclerViewAdapter.toggleSelection(position);
        int count = downloadedItemsRecyclerViewAdapter.getSelectedItemCount();

        // Deselecting the last item ends the mode. Otherwise the title shows the count, for
        // example "3" for three selected items.
        if (count == 0) {
            actionMode.finish();
        } else {
            actionMode.setTitle(String.valueOf(count));
            actionMode.invalidate();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        Log.i("DownloadedItemsFragment", "downloaded items onDestroy");
        System.gc();
        Runtime.getRuntime().gc();
    }

    @Override
    public ArrayList<PeriodicalOrBookDTO> getDownloadedItemsArrayList() {
        return downloadedItemsDTOArrayList;
    }

    @Override
    public AppCompatActivity getAPPCompatActivity() {
        return activity;
    }

    @Override
    public UserData getUserData() {
        return userData;
    }

    @Override
    public void switchSubscribedAndUnSubscribedViews(boolean toWhichTab) {

    }

    @Override
    public void getListOfProducts(int tabPosition) {

    }

    @Override
    public void rebindList() {

    }

    private class ActionModeCallback implements ActionMode.Callback {
        private final String TAG = ActionModeCallback.class.getSimpleName();

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.delete_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.deleteMenu:

                    // Delete code
                    List<Integer> selectedItemPositions = downloadedItemsRecyclerViewAdapter.getSelectedItems();
                    List<String> bookIDs = new ArrayList<>();
                    List<String> periodicalIDs = new ArrayList<>();
                    String itemID, itemType;

                    // Positions are read before the reload, so they index the list exactly as the
                    // user saw it. Items whose type matches neither constant are skipped.
                    for (Integer i : selectedItemPositions) {
                        itemID = downloadedItemsDTOArrayList.get(i).getID();
                        itemType = downloadedItemsDTOArrayList.get(i).getItemType();
                        if (itemType.equals(ConstantStrings.Book))
                            bookIDs.add(itemID);
                        else if (itemType.equals(ConstantStrings.PERIODICAL))
                            periodicalIDs.add(itemID);

                    }
                    // Both deletes run even when one of the id lists is empty.
                    CRUDListOfAllBooks.deleteSelectedBooks(bookIDs);
                    CRUDListAllPeriodicals.deleteSelectedPeriodicals(periodicalIDs);

                    // Reloading after the deletes makes the rows and the empty-state text match
                    // storage.
                    bindDownloadedItemsToList();

                    downloadedItemsRecyclerViewAdapter.notifyDataSetChanged();
                    //this to indicate to the activity that books are deleted
                    ((OnItemDeleted) activity).onItemsDeleted();

                    // finish leads to onDestroyActionMode, which clears the selection and resets
                    // actionMode.
                    mode.finish();
                    return true;

                default:
                    // Returning false leaves any other menu item unhandled.
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // This runs however the mode ends: after a delete, after the last deselect, or when
            // the user closes it. Resetting actionMode lets the next long press start a new mode.
            downloadedItemsRecyclerViewAdapter.clearSelection();
            actionMode = null;
        }
    }


}
