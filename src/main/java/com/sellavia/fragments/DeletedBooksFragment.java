/*
 * Lists the books and periodicals the local store marks as deleted and lets the user restore them
 * through a multi-select action mode. Long-pressing a row starts the action mode and toggles rows
 * in the adapter's selection. Tapping Retrieve splits the selected rows by item type, restores
 * them through the store classes, rebuilds the list and notifies the host activity. The adapter
 * reads the list, the activity and the action mode back through the communicator methods.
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

public class DeletedBooksFragment extends MyFragment implements DownLoadedOrDeletedItemsFragmentCommunicator {

    private final String TAG = DownloadedItemsFragment.class.getSimpleName();
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    DownloadedOrDeletedItemsRecyclerViewAdapter downloadedItemsRecyclerViewAdapter;
    AppCompatActivity activity;
    /**
     * Filled by bindDeletedItemsToList, with books first, then periodicals; adapter positions
     * index into this list.
     */
    ArrayList<PeriodicalOrBookDTO> deletedItemsDTOArrayList;
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.noDownloadedItems)
    TextView noDeletedItemsTextView;
    ActionModeCallback actionModeCallback;
    /**
     * Non-null only while the selection action mode is open; onDestroyActionMode resets it.
     */
    ActionMode actionMode;
    UserData userData;

    /**
     * The host activity must implement this; it is cast and called after a retrieval.
     */
    public interface OnItemRetrieved{
        void onItemRetrieved();
    }

    public static Fragment getInstance() {
        return new DeletedBooksFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.downloaded_deleted_items_fragment, container, false);
        ButterKnife.bind(this, view);
        // Preferences proxy built against the application context and exposed to the adapter
        // through getUserData.
        userData = (new FavorAdapter.Builder(MyApplication.getAppContext())).build().create(UserData.class);
        activity = (AppCompatActivity) getActivity();
        actionModeCallback = new ActionModeCallback();
        deletedItemsDTOArrayList = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        bindDeletedItemsToList();
        return view;
    }


    /**
     * Clears and refills the shared list, sets the empty-state text, and installs a new adapter on
     * every call, so any earlier adapter and its selection are dropped.
     */
    private void bindDeletedItemsToList() {
        deletedItemsDTOArrayList.clear();
        DAOBooks.getDeletedBooks(deletedItemsDTOArrayList);
        DAOPeriodicals.getDeletedPeriodicals(deletedItemsDTOArrayList);
        noDeletedItemsTextView.setText(MyApplication.getAppContext().getString(R.string.no_deleted_items));
        if (deletedItemsDTOArrayList.size() > 0)
            noDeletedItemsTextView.setVisibility(View.GONE);
        else noDeletedItemsTextView.setVisibility(View.VISIBLE);
        downloadedItemsRecyclerViewAdapter = new DownloadedOrDeletedItemsRecyclerViewAdapter(this);
        recyclerView.setAdapter(downloadedItemsRecyclerViewAdapter);
    }


    /**
     * Once a toggle leaves nothing selected, the mode is finished, which clears the selection and
     * nulls actionMode. Otherwise the title shows the count, for example "3" for three selected
     * rows.
     */
    private void toggleSelection(int position) {
        downloadedItemsRecyclerViewAdapter.toggleSelection(position);
        int count = downloadedItemsRecyclerViewAdapter.getSelectedItemCount();
        if (count == 0) {
            actionMode.finish();
        } else {
            actionMode.setTitle(String.valueOf(count));
            // Causes onPrepareActionMode to run again for the new selection.
            actionMode.invalidate();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        Log.i("Deleted Books Fragment", "Deleted Books onDestroy");
        System.gc();
        Runtime.getRuntime().gc();

    }

    @Override
    public void getListOfProducts(int currentNumOfItems) {

    }

    @Override
    public ArrayList<PeriodicalOrBookDTO> getDownloadedItemsArrayList() {
        return deletedItemsDTOArrayList;
    }

    @Override
    public void rebindList() {
        bindDeletedItemsToList();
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
    public void onLongClickListener(int position) {
        // Starting a mode only when none is open means further long presses just add to or remove
        // from the same selection.
        if (actionMode == null)
            actionMode = activity.startSupportActionMode(actionModeCallback);
        toggleSelection(position);

    }

    @Override
    public ActionMode getActionMode() {
        return actionMode;
    }

    @Override
    public void switchSubscribedAndUnSubscribedViews(boolean isPeriodical) {

    }

    /**
     * Owns the contextual menu shown while rows are selected.
     */
    private class ActionModeCallback implements ActionMode.Callback {
        private final String TAG = ActionModeCallback.class.getSimpleName();

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.retrive_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.retrieve:
                    // The positions must be read before bindDeletedItemsToList, because rebinding
                    // clears the list they index into.
                    List<Integer> selectedBookItemPositions =
                            downloadedItemsRecyclerViewAdapter.getSelectedItems();
                    String itemTo,itemId;
                    List<String> idsOfBooksList = new ArrayList<>();
                    List<String> idsOfPeriodicalsList = new ArrayList<>();

                    for (int pos : selectedBookItemPositions) {
                        itemId=deletedItemsDTOArrayList.get(pos).getID();
                        itemTo=deletedItemsDTOArrayList.get(pos).getItemType();
                        // Items whose type matches neither constant are left out of both id lists.
                        if(itemTo.equals(ConstantStrings.Book))
                            idsOfBooksList.add(itemId);
                        else if(itemTo.equals(ConstantStrings.PERIODICAL)){
                            idsOfPeriodicalsList.add(itemId);
                        }
                    }
                    CRUDListOfAllBooks.retriveSelectedBooks(idsOfBooksList);
                    CRUDListAllPeriodicals.retriveSelectedPeriodicals(idsOfPeriodicalsList);
                   // Restored items are no longer deleted, so the rebuilt list no longer includes
                   // them.
                   bindDeletedItemsToList();
                    downloadedItemsRecyclerViewAdapter.notifyDataSetChanged();
                    ((OnItemRetrieved)activity).onItemRetrieved();
                    // Ends the mode, which runs onDestroyActionMode and clears the new adapter's
                    // selection.
                    mode.finish();

                    return true;

                default:
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs on every exit, whether the mode was finished in code or dismissed by the user,
            // so the next long press starts a new mode.
            downloadedItemsRecyclerViewAdapter.clearSelection();
            actionMode = null;
        }
    }

}
