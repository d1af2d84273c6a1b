/*
 * Gives a bundle product list screen access to state held by its host. That state covers user
 * data, the book request status flag, the last sort value, the bundle product list and its
 * adapter, the bundle id and the view type. It also covers action mode, long-click handling and
 * storage permission requests. Getters and setters for the same value are expected to read and
 * write one shared copy.
 */
package com.sellavia.presentation.bundles;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import com.sellavia.dto.BooksDTO;
import com.sellavia.favor.UserData;
import com.sellavia.presentation.bundles.adapter.BundleProductsListAdapter;

import java.util.ArrayList;

public interface BundleProductsListActivityCommunicator {

    UserData getUserData();

    boolean getBookRequestServerStatusBooleanValue();

    void setBookRequestServerStatusBooleanValue(boolean value);

    void showDownloadedBooksFragment(BundleProductsListAdapter previousDownloadedBooksListAdapter);

    int getBookLastSortValue();

    void setBookLastSortValue(int value);

    ArrayList<BooksDTO> getBundleProductList();

    void setBundleProductList(ArrayList<BooksDTO> bundlesBooks);

    boolean getIfItemIsVisible(int firstVisibleItemPosition);

    ActionMode getActionModeMode();

    boolean IsSubscribedBundle();

    void onLongClickListener(int position);

    AppCompatActivity getAPPCompatActivity();

    int getBundleID();

    String getViewType();

    BundleProductsListAdapter getBundleProductsListAdapter();

    void setBundleProductListAdapter(BundleProductsListAdapter bundleProductListAdapter);

    boolean requestStoragePermission(int bookPosition);
}
