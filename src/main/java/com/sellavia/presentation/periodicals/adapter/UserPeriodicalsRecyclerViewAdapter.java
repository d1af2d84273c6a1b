/*
 * Shows the user's periodicals as a grid of cover cards and drives each issue from tap to reading.
 * Every row is bound from a shared list that the fragment communicator supplies, and each row's
 * icons follow the item's flags. A tap on a purchased issue that is not yet offline sets those
 * flags and asks the backend for a content URL. On a good status it queues a token job and a file
 * download, updates the flags and progress as callbacks arrive, and hands the finished PDF to a
 * background job through marlin. Offline items open in the PDF reader, wishlisted ones open the
 * store page, and while action mode is active a tap toggles selection instead. A map from
 * periodical ID to the last holder bound for it lets progress callbacks redraw a visible cell
 * directly.
 */
package com.sellavia.presentation.periodicals.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.activities.PDFReaderActivity;
import com.sellavia.activities.StoreWebViewActivity;
import com.sellavia.adapters.SelectableAdapter;
import com.sellavia.backendservices.model.request.GetContentUrl;
import com.sellavia.backendservices.model.response.ContentURL;
import com.sellavia.backendservices.requestobjects.GetContentURLObject;
import com.sellavia.communicatorInterface.ListOfAllPeriodicalsFragmentCommunicator;
import com.sellavia.dto.PeriodicalsDTO;
import com.sellavia.favor.UserData;
import com.sellavia.jobs.ApplicationJobManager;
import com.sellavia.jobs.wasabi.PeriodicalIssueJob;
import com.sellavia.jobs.wasabi.ProcessToken;
import com.sellavia.utilities.AppUtilities;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.utilities.LogUtil;
import com.sellavia.utilities.WindowDisplayMetrics;
import com.sellavia.webservicecontroller.InterfaceRequests;
import com.sellavia.webservicecontroller.RestAdapterBuilder;
import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListener;
import com.thin.downloadmanager.ThinDownloadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserPeriodicalsRecyclerViewAdapter extends SelectableAdapter<UserPeriodicalsRecyclerViewAdapter.UserPeriodicalViewHolderLayout> {
	private static final String TAG = UserPeriodicalsRecyclerViewAdapter.class.getSimpleName();
	/**
	 * Backing list for the adapter and for every click and download callback. It starts as the
	 * communicator's list and is replaced wholesale by notifyDataChanged.
	 */
	ArrayList<PeriodicalsDTO> periodicalsDTOsArrayList;
	ListOfAllPeriodicalsFragmentCommunicator listOfAllPeriodicalsFragmentCommunicator;
	ThinDownloadManager thinDownloadManager;
	/**
	 * Keyed by periodical ID, each entry holds the holder most recently bound for that ID.
	 * Download callbacks use it both to check that the ID was ever shown and to reach the cell
	 * view.
	 */
	HashMap<String, UserPeriodicalViewHolderLayout> userPeriodicalViewHolderLayoutHashMap;
	/**
	 * Taken from the parent in onCreateViewHolder and used later by click handling to build the
	 * REST adapter, compute PDF paths and start the reader. It is therefore set only once at least
	 * one holder has been created.
	 */
	Context context;
	AppCompatActivity appCompatActivity;
	UserData userData;
	int redDrawable;
	int greyDrawable;


	public UserPeriodicalsRecyclerViewAdapter(ListOfAllPeriodicalsFragmentCommunicator listOfAllPeriodicalsFragmentCommunicator) {
		initCommunicatorAndClassMembers(listOfAllPeriodicalsFragmentCommunicator);
	}

	public void setUserPeriodicalsRecyclerViewAdapaterCommunicator(ListOfAllPeriodicalsFragmentCommunicator listOfAllPeriodicalsFragmentCommunicator) {
		initCommunicatorAndClassMembers(listOfAllPeriodicalsFragmentCommunicator);
	}

	/**
	 * Called by both the constructor and the setter. The download manager is created once and then
	 * reused, and every call empties the ID-to-holder map. redDrawable and greyDrawable hold
	 * resolved color ints, not drawable ids.
	 */
	private void initCommunicatorAndClassMembers(ListOfAllPeriodicalsFragmentCommunicator listOfAllPeriodicalsFragmentCommunicator) {
		userData = listOfAllPeriodicalsFragmentCommunicator.getUserData();
		this.listOfAllPeriodicalsFragmentCommunicator = listOfAllPeriodicalsFragmentCommunicator;
		appCompatActivity = listOfAllPeriodicalsFragmentCommunicator.getAPPComatActivity();
		periodicalsDTOsArrayList = listOfAllPeriodicalsFragmentCommunicator.getUserListPeriodicalsArrayList();
		if (thinDownloadManager == null) {
			thinDownloadManager = new ThinDownloadManager();
		}
		userPeriodicalViewHolderLayoutHashMap = new HashMap();
		redDrawable = ContextCompat.getColor(listOfAllPeriodicalsFragmentCommunicator.getMyContext(),R.color.red);
		greyDrawable = ContextCompat.getColor(listOfAllPeriodicalsFragmentCommunicator.getMyContext(),R.color.grey);
	}


	@Override
	public UserPeriodicalsRecyclerViewAdapter.UserPeriodicalViewHolderLayout onCreateViewHolder(ViewGroup viewGroup, int i) {

		context = viewGroup.getContext();
		UserPeriodicalsRecyclerViewAdapter.UserPeriodicalViewHolderLayout viewHolderLayout = null;
		if (listOfAllPeriodicalsFragmentCommunicator.getViewType().equals("BOOK_SHELF_GRIDVIEW")) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.periodicals_fragment_gird_layout, viewGroup, false);
			viewHolderLayout = new UserPeriodicalViewHolderLayout(view);
		}
		return viewHolderLayout;
	}

	@Override
	public void onBindViewHolder(final UserPeriodicalViewHolderLayout userPeriodicalViewHolderLayout, int position) {

		// The row's state comes only from the DTO's flags, tested in a fixed priority. An item
		// that is both offline and wishlisted, for example, shows the offline state because that
		// branch is tested first.
		final PeriodicalsDTO periodicalsDTO = periodicalsDTOsArrayList.get(position);

		/**
		 * Add current periodical in hashmap for finding by his ID
		 */
		userPeriodicalViewHolderLayoutHashMap.put(periodicalsDTO.getPeriodicalsID(), userPeriodicalViewHolderLayout);
		/**
		 * Step 1: Check for periodical is waiting for downloading ?
		 * Step 2: Check if periodicals is offline ?
		 * Step 3: Check if periodicals is downloading ?
		 * Step 4: Check if periodicals is wishlist ?
		 * Step 5: Otherwise we have to download it
		 *
		 */
		if (periodicalsDTO.isWaitingForDownload()) {
			userPeriodicalViewHolderLayout.loadingBeforeDownloading.setVisibility(View.VISIBLE);
			userPeriodicalViewHolderLayout.imageViewDownloadIcon.setVisibility(View.GONE);
			userPeriodicalViewHolderLayout.downloadingProgress.setVisibility(View.GONE);
			userPeriodicalViewHolderLayout.percantage.setVisibility(View.GONE);
			userPeriodicalViewHolderLayout.whishlistItemFrameLayout.setVisibility(View.GONE);
		} else if (periodicalsDTO.isOffline()) {
			userPeriodicalViewHolderLayout.loadingBeforeDownloading.setVisibility(View.GONE);
			userPeriodicalViewHolderLayout.imageViewDownloadIcon.setVisibility(View.GONE);
			userPeriodicalViewHolderLayout.downloadingProgress.setVisibility(View.GONE);
			userPeriodicalViewHolderLayout.percantage.setVisibility(View.GONE);
			userPeriodicalViewHolderLayout.whishlistItemFrameLayout.setVisibility(View.GONE);
		} else if (periodicalsDTO.isDownloading()) {
			userPeriodicalViewHolderLayout.imageViewDownloadIcon.setVisibility(View.GONE);
			userPeriodicalViewHolderLayout.loadingBeforeDownloading.setVisibility(View.GONE);
			userPeriodicalViewHolderLayout.imageViewDownloadIcon.setVisibility(View.GONE);
			userPeriodicalViewHolderLayout.downloadingProgress.setVisibility(View.VISIBLE);
			userPeriodicalViewHolderLayout.percantage.setVisibility(View.VISIBLE);
			// The progress is kept as a string. onProgress writes it as decimal digits ("" +
			// progress), so the parse on the next line reads that value back; a non-numeric string
			// here would make parseInt throw.
			userPeriodicalViewHolderLayout.percantage.setText(periodicalsDTO.getDownloadIngProgress() + "%");
			userPeriodicalViewHolderLayout.downloadingProgress.setProgress(Integer.parseInt(periodicalsDTO.getDownloadIngProgress()));
			userPeriodicalViewHolderLayout.whishlistItemFrameLayout.setVisibility(View.GONE);
		} else if (periodicalsDTO.isWishlisted()) {
			userPeriodicalViewHolderLayout.loadingBeforeDownloading.setVisibility(View.GONE);
			userPeriodicalViewHolderLayout.imageViewDownloadIcon.setVisibility(View.GONE);
			userPeriodicalViewHolderLayout.downloadingProgress.setVisibility(View.GONE);
			userPeriodicalViewHolderLayout.percantage.setVisibility(View.GONE);
			userPeriodicalViewHolderLayout.whishlistItemFrameLayout.setVisibility(View.VISIBLE);
		} else {
			userPeriodicalViewHolderLayout.loadingBeforeDownloading.setVisibility(View.GONE);
			userPeriodicalViewHolderLayout.imageViewDownloadIcon.setVisibility(View.VISIBLE);
			userPeriodicalViewHolderLayout.downloadingProgress.setVisibility(View.GONE);
			userPeriodicalViewHolderLayout.percantage.setVisibility(View.GONE);
			userPeriodicalViewHolderLayout.whishlistItemFrameLayout.setVisibility(View.GONE);
		}


		userPeriodicalViewHolderLayout.bookTitleFontTextView.setText(periodicalsDTO.getName());
		// A purchase date of zero means not purchased. The same test in onClick decides whether a
		// tap may start a download.
		boolean isPeriodicalPurchased = periodicalsDTO.getPurchasedDate() == 0 ? false : true;

		if (isPeriodicalPurchased) {
			userPeriodicalViewHolderLayout.releaseDateTextView.setText(AppUtilities.getPeriodicalSinceDate(periodicalsDTO.getPurchasedDate()));
		} else {
			// An unpurchased issue still gets a date label, formatted from 0L instead of a real
			// purchase time.
			userPeriodicalViewHolderLayout.releaseDateTextView.setText(AppUtilities.getPeriodicalSinceDate(0L));
		}

		userPeriodicalViewHolderLayout.bookMaskImageDraweeView.setBackgroundResource(R.drawable.bookmask);
		// A thumbnail equal to this fixed default-image URL is not loaded. The image is cleared
		// and a local placeholder background is shown instead.
		if (periodicalsDTO.getThumbnail().equals("https://books.example/shop/content/images/thumbs/default-image_1000.png")) {
			userPeriodicalViewHolderLayout.simpleDraweeView.setImageURI((Uri) null);
			userPeriodicalViewHolderLayout.simpleDraweeView.setBackgroundResource(R.drawable.bookshelf_placeholder);
		} else {
			Uri draweeViewImgUri = Uri.parse(periodicalsDTO.getThumbnail());
			userPeriodicalViewHolderLayout.simpleDraweeView.setImageURI(draweeViewImgUri);
		}


		// getScreenResolution() refreshes WindowDisplayMetrics.screenWidth
		if (ConstantStrings.NUMBER_OF_BOOKS_PER_ROW == 3) {

			WindowDisplayMetrics.getScreenResolution();
			// With three books per row the cover is a third of the screen wide and half of it
			// tall, so a 1080-pixel-wide screen gives 360 by 540.
			userPeriodicalViewHolderLayout.simpleDraweeView.getLayoutParams().width = WindowDisplayMetrics.screenWidth / 3;
			WindowDisplayMetrics.getScreenResolution();
			userPeriodicalViewHolderLayout.simpleDraweeView.getLayoutParams().height = WindowDisplayMetrics.screenWidth / 2;

		} else {
			WindowDisplayMetrics.getScreenResolution();
			// Other row counts use a quarter of the width and a third for height, so a 1080-pixel
			// screen gives 270 by 360.
			userPeriodicalViewHolderLayout.simpleDraweeView.getLayoutParams().width = WindowDisplayMetrics.screenWidth / 4;
			WindowDisplayMetrics.getScreenResolution();
			userPeriodicalViewHolderLayout.simpleDraweeView.getLayoutParams().height = WindowDisplayMetrics.screenWidth / 3;

		}

		// Selection state is held by SelectableAdapter by position, so the overlay follows the
		// position rather than the periodical.
		userPeriodicalViewHolderLayout.selectedOverlay.setVisibility(isSelected(position) ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Called when a download completes. Chooses the user identifier to pass on: the mobile number
	 * when the login type equals "mobile" in any case, otherwise the email, including when the
	 * login type is null. It then queues a PeriodicalIssueJob in the background and always returns
	 * an empty string.
	 */
	String marlin(PeriodicalsDTO books, String zippingPath) {
		// userData is reloaded from the communicator if it is missing, so this works even when the
		// field is null by the time the callback runs.
		if (userData == null) {
			userData = listOfAllPeriodicalsFragmentCommunicator.getUserData();
		}
		String name = "";
		if (userData.getLoginType() != null) {
			if (userData.getLoginType().equalsIgnoreCase("mobile")) {
				name = userData.getMobileNumber();
			} else {
				name = userData.getUserEmail();
			}
		} else {
			name = userData.getUserEmail();
		}
		Log.e("wasabi", " Adapter marlin " + "ApplicationJobManager.getInstance().getJobManager().addJob(new PeriodicallssueJob(zippingPath, books, userData)");
		// The index comes from indexOf, so it depends on the DTO's equals and is -1 if the item is
		// no longer in the current list.
		ApplicationJobManager.getInstance().getJobManager().addJobInBackground(new PeriodicalIssueJob(zippingPath, books, name, userData.getRegistrationToken(), periodicalsDTOsArrayList.indexOf(books)));
		Log.i(TAG, name);

		return "";
	}


	public void notifyDataChanged(ArrayList<PeriodicalsDTO> newArraryObsearchedBooks) {

		// Only the reference is swapped, with no diff. Every row is rebound, and later clicks and
		// callbacks work against the new list.
		this.periodicalsDTOsArrayList = newArraryObsearchedBooks;
		notifyDataSetChanged();
	}

	/**
	 * The three passes must run in this order: removals first, so additions and moves compare
	 * against a list that holds only surviving items; then additions at their target indexes; then
	 * moves to put the survivors in place.
	 */
	public void animateTo(List<PeriodicalsDTO> models) {
		applyAndAnimateRemovals(models);
		applyAndAnimateAdditions(models);
		applyAndAnimateMovedItems(models);
	}

	private void applyAndAnimateRemovals(List<PeriodicalsDTO> newModels) {
		// Walks backwards so removing index i never shifts an index the loop has yet to visit.
		for (int i = periodicalsDTOsArrayList.size() - 1; i >= 0; i--) {
			final PeriodicalsDTO model = periodicalsDTOsArrayList.get(i);
			if (!newModels.contains(model)) {
				removeItem(i);
			}
		}
	}

	private void applyAndAnimateAdditions(List<PeriodicalsDTO> newModels) {
		// Inserts each new item at its index in the target list. Because removals have already
		// run, every earlier index either exists already or has just been filled.
		for (int i = 0, count = newModels.size(); i < count; i++) {
			final PeriodicalsDTO model = newModels.get(i);
			if (!periodicalsDTOsArrayList.contains(model)) {
				addItem(i, model);
			}
		}
	}

	private void applyAndAnimateMovedItems(List<PeriodicalsDTO> newModels) {
		// Walks from the end of the target list. For each item found at another position, it pulls
		// the item out and reinserts it at the target index, notifying one move per displaced
		// item.
		for (int toPosition = newModels.size() - 1; toPosition >= 0; toPosition--) {
			final PeriodicalsDTO model = newModels.get(toPosition);
			final int fromPosition = periodicalsDTOsArrayList.indexOf(model);
			if (fromPosition >= 0 && fromPosition != toPosition) {
				moveItem(fromPosition, toPosition);
			}
		}
	}

	/**
	 * Each of these three helpers changes the backing list and then issues the matching
	 * fine-grained notification, so the RecyclerView can animate the change.
	 */
	public PeriodicalsDTO removeItem(int position) {
		final PeriodicalsDTO model = periodicalsDTOsArrayList.remove(position);
		notifyItemRemoved(position);
		return model;
	}

	public void addItem(int position, PeriodicalsDTO model) {
		periodicalsDTOsArrayList.add(position, model);
		notifyItemInserted(position);
	}

	public void moveItem(int fromPosition, int toPosition) {
		final PeriodicalsDTO model = periodicalsDTOsArrayList.remove(fromPosition);
		periodicalsDTOsArrayList.add(toPosition, model);
		notifyItemMoved(fromPosition, toPosition);
	}


	@Override
	public int getItemCount() {
		return periodicalsDTOsArrayList.size();
	}

	class UserPeriodicalViewHolderLayout extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
		@BindView(R.id.selected_overlay)
		View selectedOverlay;
		@BindView(R.id.parentCardViewLayout)
		FrameLayout parentCardView;
		@BindView(R.id.book_cover_image)
		SimpleDraweeView simpleDraweeView;
		@BindView(R.id.releaseDate)
		TextView releaseDateTextView;
		@BindView(R.id.book_title)
		TextView bookTitleFontTextView;
		@BindView(R.id.bookMaskImageSimpleDraweeView)
		SimpleDraweeView bookMaskImageDraweeView;
		@BindView(R.id.whishlistItem)
		FrameLayout whishlistItemFrameLayout;
		@BindView(R.id.downloadIcon)
		ImageView imageViewDownloadIcon;
		@BindView(R.id.performance_progress_bar)
		ProgressBar downloadingProgress;
		@BindView(R.id.percantage)
		TextView percantage;
		@BindView(R.id.loadingBeforeDownloading)
		ProgressBar loadingBeforeDownloading;

		public UserPeriodicalViewHolderLayout(View itemView) {
			super(itemView);
			// Fills the @BindView fields through the generated binding class, so the fields are
			// non-null only after this call.
			ButterKnife.bind(this, itemView);
			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) {

			int position = getAdapterPosition();
			// A holder whose adapter position is pending or gone ignores the tap, because it
			// cannot be matched to a list entry.
			if (position == RecyclerView.NO_POSITION) {
				return;
			}
			final PeriodicalsDTO periodicalsDTO = periodicalsDTOsArrayList.get(position);
			boolean isPeriodicalPurchased = periodicalsDTO.getPurchasedDate() == 0 ? false : true;

			// While action mode is on, a tap is forwarded as a selection toggle, the same as a
			// long press. Items whose download has started are skipped here and fall through to
			// the normal tap handling.
			if (listOfAllPeriodicalsFragmentCommunicator.getActionModeMode() != null && !periodicalsDTO.isDownloadingProccessStarts()) {
				listOfAllPeriodicalsFragmentCommunicator.onLongClickListener(getAdapterPosition());
			} else {
				if (periodicalsDTO.isWishlisted()) {
					Intent intent = new Intent(MyApplication.getAppContext(), StoreWebViewActivity.class);
					intent.putExtra(ConstantStrings.STORE_WEB_VIEW_ACTIVTY_EXTRAS, periodicalsDTO.getStoreURL());
					appCompatActivity.startActivity(intent);
				} else {

					if (isPeriodicalPurchased) {
						// Only one download per item may run. The started flag blocks repeat taps
						// until a failure path clears it.
						if (!periodicalsDTO.isOffline() && !periodicalsDTO.isDownloadingProccessStarts()) {

							/** Set Waiting for download flag to true and start other happening*/
							periodicalsDTO.setWaitingForDownload(true);
							periodicalsDTO.setDownloadingProccessStarts(true);
							periodicalsDTOsArrayList.set(position, periodicalsDTO);
							// Rebinding the row now shows the waiting spinner from step 1 of
							// onBindViewHolder before any network reply arrives.
							notifyItemChanged(position);

							// The content URL request is built from the latest issue ID, so a tap
							// always downloads the newest issue.
							com.sellavia.backendservices.model.request.GetContentUrl getContentUrl = GetContentURLObject.getContentUrl(periodicalsDTO.getLatestIssueID());
							InterfaceRequests interfaceRequests = RestAdapterBuilder.restAdapter(context);
							Log.e("DOWNLOAD", "GetContentUrl " + new Gson().toJson(getContentUrl).toString());

							interfaceRequests.getContentURL(getContentUrl, new Callback<ContentURL>() {
								@Override
								public void success(ContentURL contentURL, Response response) {
									Log.e("DOWNLOAD", "Success");
									String backendCode = contentURL.getStatus().getCode();
									// Status codes "0", "200" and "100" count as success. Any
									// other code clears both flags, refreshes the grid and shows
									// the backend's description in a toast.
									if (backendCode.equals("0") || backendCode.equals("200") || backendCode.equals("100")) {
										periodicalsDTO.setPriceType(contentURL.getPricingType());
										Bundle bundle = new Bundle();
										bundle.putString(ConstantStrings.ANALYTICS_PRODUCR_NAME, periodicalsDTO.getName());
										bundle.putString(ConstantStrings.ANALYTICS_CONTENT_TYPE, ConstantStrings.PERIODICAL);
										LogUtil.logEvent(ConstantStrings.ANALYTICS_EVENT_DOWNLOAD, bundle);
									} else {
										periodicalsDTO.setDownloadingProccessStarts(false);
										periodicalsDTO.setWaitingForDownload(false);
										notifyDataSetChanged();
										Toast.makeText(MyApplication.getAppContext(), contentURL.getStatus().getDescription(), Toast.LENGTH_SHORT).show();
										return;
									}
									/**
									 * Download process start after this step
									 */
									for (int j = 0; j < periodicalsDTOsArrayList.size(); j++) {
										String periodicalID = periodicalsDTOsArrayList.get(j).getPeriodicalsID();
										if (periodicalsDTO.getPeriodicalsID().equals(periodicalID)) {
											periodicalsDTOsArrayList.set(j, periodicalsDTO);

											Log.e("DOWNLOAD", contentURL.getActionToken().toString());

											// The action token from the reply is handed to a
											// background ProcessToken job before the file download
											// is queued.
											ApplicationJobManager.getInstance().getJobManager().addJobInBackground(new ProcessToken(contentURL.getActionToken()));


											Uri downloadUri = Uri.parse(contentURL.getUrl());
											String pdfPath = AppUtilities.getPDFLocationPath(context, periodicalsDTO.getLatestIssueID());
											Uri destinationUri = Uri.parse(pdfPath);
											// The file is saved to the issue's PDF path with the
											// default retry policy at high priority. The same path
											// is computed again when the download completes.
											DownloadRequest downloadRequest = new DownloadRequest(downloadUri).addCustomHeader("Auth-Token", "YourTokenApiKey").setRetryPolicy(new DefaultRetryPolicy()).setDestinationURI(destinationUri).setPriority(DownloadRequest.Priority.HIGH).setDownloadListener(new DownloadStatusListener() {
												@Override
												public void onDownloadComplete(int id) {
													// Any exception from the analytics event is caught
													// and ignored, so marlin still runs after every
													// completed download.
													try {
														Map<String, String> params = new HashMap();
														params.put("Periodical name", periodicalsDTO.getName());
														params.put("Issue Id", periodicalsDTO.getLatestIssueID());
														params.put("Periodical Id", periodicalsDTO.getPeriodicalsID());
														LogUtil.logEvent("Periodical Download", params);


													} catch (Exception e) {
													}
													marlin(periodicalsDTO, AppUtilities.getPDFLocationPath(context, periodicalsDTO.getLatestIssueID()));
												}

												@Override
												public void onDownloadFailed(int id, int errorCode, String errorMessage) {
													String downloadedCurrentPeriodicalID = periodicalsDTO.getPeriodicalsID();
													// Flags are reset only if this ID was ever bound to
													// a cell and is still in the current list. Otherwise
													// the failure leaves the DTO unchanged.
													if (userPeriodicalViewHolderLayoutHashMap.containsKey(downloadedCurrentPeriodicalID)) {
														for (PeriodicalsDTO eachPeriodical : periodicalsDTOsArrayList) {
															if (eachPeriodical.getPeriodicalsID().equals(downloadedCurrentPeriodicalID)) {
																periodicalsDTO.setDownloadingProccessStarts(false);
																periodicalsDTO.setIsDownloading(false);
																periodicalsDTO.setWaitingForDownload(false);
																periodicalsDTOsArrayList.set(periodicalsDTOsArrayList.indexOf(eachPeriodical), periodicalsDTO);
																notifyDataSetChanged();
															}
														}
													}
												}

												@Override
												public void onProgress(int id, long totalBytes, long downloadedBytes, int progress) {

													String downloadedCurrentPeriodicalID = periodicalsDTO.getPeriodicalsID();
													if (userPeriodicalViewHolderLayoutHashMap.containsKey(downloadedCurrentPeriodicalID)) {
														for (int j = 0; j < periodicalsDTOsArrayList.size(); j++) {
															String periodicalID = periodicalsDTOsArrayList.get(j).getPeriodicalsID();
															if (periodicalID.equals(downloadedCurrentPeriodicalID)) {
																// Every progress tick moves the item from waiting to
																// downloading and stores the percent, so a later
																// rebind of the row shows the same state.
																periodicalsDTO.setWaitingForDownload(false);
																periodicalsDTO.setIsDownloading(true);
																periodicalsDTO.setDownloadIngProgress("" + progress);
																periodicalsDTOsArrayList.set(j, periodicalsDTO);

																// Visible cells are updated directly through the ID
																// map instead of notifying the adapter, which avoids
																// a full rebind on every progress tick. Off-screen
																// rows pick up the stored progress when they are
																// bound.
																if (listOfAllPeriodicalsFragmentCommunicator.getIfItemIsVisible(j)) {
																	UserPeriodicalViewHolderLayout userPeriodicalViewHolderLayout1 = userPeriodicalViewHolderLayoutHashMap.get(downloadedCurrentPeriodicalID);
																	userPeriodicalViewHolderLayout1.imageViewDownloadIcon.setVisibility(View.GONE);
																	userPeriodicalViewHolderLayout1.loadingBeforeDownloading.setVisibility(View.GONE);
																	userPeriodicalViewHolderLayout1.imageViewDownloadIcon.setVisibility(View.GONE);
																	userPeriodicalViewHolderLayout1.downloadingProgress.setVisibility(View.VISIBLE);
																	userPeriodicalViewHolderLayout1.percantage.setVisibility(View.VISIBLE);
																	userPeriodicalViewHolderLayout1.percantage.setText(progress + "%");
																	userPeriodicalViewHolderLayout1.downloadingProgress.setProgress(progress);
																}
															}
														}
													}
												}
											});
											thinDownloadManager.add(downloadRequest);
										}
									}
								}

								@Override
								public void failure(RetrofitError error) {
									Log.e("DOWNLOAD", "Fail" + error.getUrl() + "   " + error.getLocalizedMessage());
									// On a network failure every flag is cleared and only the
									// matching rows are refreshed, which returns them to the plain
									// download-icon state.
									for (int j = 0; j < periodicalsDTOsArrayList.size(); j++) {
										String periodicalID = periodicalsDTOsArrayList.get(j).getPeriodicalsID();
										if (periodicalsDTO.getPeriodicalsID().equals(periodicalID)) {
											periodicalsDTO.setDownloadingProccessStarts(false);
											periodicalsDTO.setIsDownloading(false);
											periodicalsDTO.setWaitingForDownload(false);
											periodicalsDTOsArrayList.set(j, periodicalsDTO);
											notifyItemChanged(j);
										}
									}

								}
							});
						} else if (periodicalsDTO.isOffline()) {
							Intent intent = new Intent(context, PDFReaderActivity.class);
							// The reader receives the stored file location, language, periodical
							// type and latest issue ID as extras.
							intent.putExtra("book_id_key", periodicalsDTO.getLocationOnSD());
							intent.putExtra("LANGUAGE", periodicalsDTO.getLanguage());
							intent.putExtra("book_type", PDFReaderActivity.PERIODICAL);
							intent.putExtra("book_cober_key", periodicalsDTO.getLatestIssueID());

							Bundle bundle = new Bundle();
							bundle.putString(ConstantStrings.ANALYTICS_PRODUCR_NAME, periodicalsDTO.getName());
							bundle.putString(ConstantStrings.ANALYTICS_CONTENT_TYPE, ConstantStrings.PERIODICAL);
							LogUtil.logEvent(ConstantStrings.ANALYTICS_EVENT_OPEN_PRODUCT, bundle);

							context.startActivity(intent);
						}
					} else {
						// Purchased items that match neither branch above, such as one whose
						// download is already under way, do nothing on tap. Only unpurchased items
						// show this toast.
						Toast.makeText(MyApplication.getAppContext(), R.string.NoIssues_delivered, Toast.LENGTH_SHORT).show();
					}
				}
			}
		}

		@Override
		public boolean onLongClick(View v) {
			Log.i(TAG, "test");
			// Returning true even without a valid position still consumes the long press, so no
			// ordinary click fires after it.
			if (getAdapterPosition() == RecyclerView.NO_POSITION) {
				return true;
			}
			listOfAllPeriodicalsFragmentCommunicator.onLongClickListener(getAdapterPosition());

			return true;
		}
	}
}
