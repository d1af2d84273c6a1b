/*
 * Shows suggested authors or publishers in a RecyclerView, and a tap on a row toggles whether the
 * user follows it. The adapter gets its list from the communicator once, in the constructor, and
 * reads it by position when binding and on each tap. The avatar's circular border is red when the
 * item's followed flag is set and white when it is not. A tap changes the flag and border at once
 * and calls showSnakeBar on the communicator, then calls the follow or unfollow web service. On
 * success the local authors or publishers store is updated; on failure the flag is restored and
 * the row is rebound.
 */
package com.sellavia.adapters;

import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.backendservices.model.request.RequestFollowOrUnFollowAuthorOrPublisher;
import com.sellavia.backendservices.model.response.ResponseFollowOrUnfollowAuthorOrPublisher;
import com.sellavia.backendservices.requestobjects.GetAuthenticationObject;
import com.sellavia.communicatorInterface.SuggestedAuthorOrPublisherActivityCommunicator;
import com.sellavia.dto.AuthorsOrPublishersDTO;
import com.sellavia.sharedprefrences.crudobjects.CRUDAuthors;
import com.sellavia.sharedprefrences.crudobjects.CRUDPublishers;
import com.sellavia.utilities.AppUtilities;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.webservicecontroller.InterfaceRequests;
import com.sellavia.webservicecontroller.RestAdapterBuilder;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AuthorsAndPublishersRecyclerViewAdapter extends RecyclerView.Adapter<AuthorsAndPublishersRecyclerViewAdapter.ViewHolderLayout> {

    private static final String TAG = AuthorsAndPublishersRecyclerViewAdapter.class.getSimpleName();
    /**
     * The list comes from the communicator in the constructor, and getItemCount, binding and the
     * click handler all index into it by position.
     */
    ArrayList<AuthorsOrPublishersDTO> authorsOrPublishersDTOArrayList;
    SuggestedAuthorOrPublisherActivityCommunicator suggestedAuthorOrPublisherActivityCommunicator;
    /**
     * These hold resolved color ints, not drawable ids, and serve as the avatar border color:
     * white means not followed, red means followed.
     */
    int whiteDrawbale;
    int redDrawable;

    public AuthorsAndPublishersRecyclerViewAdapter(SuggestedAuthorOrPublisherActivityCommunicator communicator) {
        suggestedAuthorOrPublisherActivityCommunicator = communicator;
        this.authorsOrPublishersDTOArrayList = suggestedAuthorOrPublisherActivityCommunicator.getAuthorsOrPublishersArraylistDTO();
        // The colors are resolved once from the application context, so MyApplication must be able
        // to return a context before the adapter is built.
        redDrawable = ContextCompat.getColor(MyApplication.getAppContext(), R.color.red);
        whiteDrawbale = ContextCompat.getColor(MyApplication.getAppContext(), R.color.white);
    }

    /**
     * Builds a new circular rounding with a border 5 wide in the given color. With roundAsCircle
     * set, the circle shape wins over the 7f corner radius. Each call returns a new object, so no
     * two rows share one params instance.
     */
    private static RoundingParams getRoundingParams(int color) {
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(7f);
        roundingParams.setBorder(color, 5.0f);
        roundingParams.setRoundAsCircle(true);
        return roundingParams;
    }

    @Override
    public ViewHolderLayout onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.authors_publishers_adapter_content, parent, false);

        return new ViewHolderLayout(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolderLayout holder, final int position) {
        final AuthorsOrPublishersDTO authorsOrPublishersDTO = authorsOrPublishersDTOArrayList.get(position);
        Log.i(TAG, "Is followed by me " + authorsOrPublishersDTO.getIsFollowedByMe());

        RoundingParams roundingParams;
        // The border is set on every bind, so a recycled holder never keeps the color of the row
        // it showed before.
        if (authorsOrPublishersDTO.getIsFollowedByMe()) {
            roundingParams = getRoundingParams(redDrawable);
        } else {
            roundingParams = getRoundingParams(whiteDrawbale);
        }
        holder.authorsAndPublishersSimpleDraweeView.getHierarchy().setRoundingParams(roundingParams);
        // String.replace removes every occurrence of "_75" from the thumbnail URL before it is
        // parsed. A null URL would throw a NullPointerException here.
        Uri imageUri = Uri.parse(authorsOrPublishersDTO.getAuthorOrPublisherThumbnailURL().replace("_75", ""));
        holder.authorsAndPublishersSimpleDraweeView.setImageURI(imageUri);
        holder.authorNameTextView.setText(authorsOrPublishersDTO.getAuthorOrPublishersName());
        holder.numberOfBooksTextView.setText(authorsOrPublishersDTO.getNoOfBooks());

        holder.numberOfFollowersTextView.setText((authorsOrPublishersDTO.getNoOfFollowers()));

        // A new listener replaces the old one on each bind. It captures the position from bind
        // time, and both the click and the callbacks below write back to that same index.
        holder.mainLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The item is read from the list again at tap time, so an object set into that
                // slot after binding is the one that gets toggled.
                final AuthorsOrPublishersDTO authorsOrPublishersDTO = authorsOrPublishersDTOArrayList.get(position);
                InterfaceRequests webServiceAuthorsObject = RestAdapterBuilder.newAPISAdapter();

                RequestFollowOrUnFollowAuthorOrPublisher requestFollowOrUnFollowAuthorOrPublisher = new RequestFollowOrUnFollowAuthorOrPublisher();
                // Follow and unfollow use the same request body (authentication, id and type);
                // only the endpoint called below differs.
                requestFollowOrUnFollowAuthorOrPublisher.setAuthentication(GetAuthenticationObject.getAuthenticationObject());
                requestFollowOrUnFollowAuthorOrPublisher.setId(authorsOrPublishersDTO.getId());
                requestFollowOrUnFollowAuthorOrPublisher.setType(authorsOrPublishersDTO.getTypeAuthorOrPublisher());

                // If the item is followed, this tap unfollows it; otherwise it follows. In both
                // branches the border, flag and list entry change before the server answers.
                if (authorsOrPublishersDTO.getIsFollowedByMe()) {

                    suggestedAuthorOrPublisherActivityCommunicator.showSnakeBar(authorsOrPublishersDTO);
                    RoundingParams roundingParams1 = getRoundingParams(whiteDrawbale);
                    holder.authorsAndPublishersSimpleDraweeView.getHierarchy().setRoundingParams(roundingParams1);
                    authorsOrPublishersDTO.setIsFollowedByMe(false);
                    // The same object goes back into the same index; the new flag is already on
                    // the object itself.
                    authorsOrPublishersDTOArrayList.set(position, authorsOrPublishersDTO);

                    webServiceAuthorsObject.
                            unfollowAuthorOrPublisher(requestFollowOrUnFollowAuthorOrPublisher, new Callback<ResponseFollowOrUnfollowAuthorOrPublisher>() {
                                @Override
                                public void success(ResponseFollowOrUnfollowAuthorOrPublisher responseFollowOrUnfollowAuthorOrPublisher, Response response) {
                                    Log.i(TAG, "success " + new Gson().toJson(responseFollowOrUnfollowAuthorOrPublisher));

                                    // The stored record is removed only after the server confirms,
                                    // and the type chooses between the authors store and the
                                    // publishers store.
                                    if (authorsOrPublishersDTO.getTypeAuthorOrPublisher().equals(ConstantStrings.FollowType.author)) {
                                        CRUDAuthors.removeAuthor(authorsOrPublishersDTO);
                                    } else {
                                        CRUDPublishers.removePublisher(authorsOrPublishersDTO);
                                    }
                                    // Sets the flag to false again, so the item ends up unfollowed
                                    // once the server has confirmed.
                                    authorsOrPublishersDTO.setIsFollowedByMe(false);
                                    authorsOrPublishersDTOArrayList.set(position, authorsOrPublishersDTO);
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    Log.i(TAG, "failure " + error.getMessage());
                                    // The flag is restored and the row is rebound so the border
                                    // matches it again.
                                    authorsOrPublishersDTO.setIsFollowedByMe(true);
                                    authorsOrPublishersDTOArrayList.set(position, authorsOrPublishersDTO);
                                    AuthorsAndPublishersRecyclerViewAdapter.this.notifyItemChanged(position);
                                }
                            });
                } else {

                    // Only the follow path starts this job for the author or publisher through
                    // AppUtilities, before the request is sent.
                    AppUtilities.startGetPublisherOrAuthorJob(authorsOrPublishersDTO);
                    suggestedAuthorOrPublisherActivityCommunicator.showSnakeBar(authorsOrPublishersDTO);
                    RoundingParams roundingParams1 = getRoundingParams(redDrawable);
                    holder.authorsAndPublishersSimpleDraweeView.getHierarchy().setRoundingParams(roundingParams1);
                    authorsOrPublishersDTO.setIsFollowedByMe(true);
                    authorsOrPublishersDTOArrayList.set(position, authorsOrPublishersDTO);
                    webServiceAuthorsObject.
                            followAuthorOrPublisher(requestFollowOrUnFollowAuthorOrPublisher, new Callback<ResponseFollowOrUnfollowAuthorOrPublisher>() {
                                @Override
                                public void success(ResponseFollowOrUnfollowAuthorOrPublisher responseFollowOrUnfollowAuthorOrPublisher, Response response) {
                                    // On success the item is saved as followed in the store its
                                    // type chooses, matching the removal in the unfollow path.
                                    authorsOrPublishersDTO.setIsFollowedByMe(true);
                                    authorsOrPublishersDTOArrayList.set(position, authorsOrPublishersDTO);
                                    if (authorsOrPublishersDTO.getTypeAuthorOrPublisher().equals(ConstantStrings.FollowType.author)) {
                                        CRUDAuthors.insertFollowedAuthor(authorsOrPublishersDTO);
                                    } else {
                                        CRUDPublishers.insertFollowedPublisher(authorsOrPublishersDTO);
                                    }
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    Log.i(TAG, "failure " + error.getMessage());
                                    // Restores the not-followed flag and rebinds the row so the
                                    // border matches it again.
                                    authorsOrPublishersDTO.setIsFollowedByMe(false);
                                    authorsOrPublishersDTOArrayList.set(position, authorsOrPublishersDTO);
                                    AuthorsAndPublishersRecyclerViewAdapter.this.notifyItemChanged(position);
                                }
                            });
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the list, so changes made to it elsewhere need a notify call before
        // the RecyclerView shows them.
        return authorsOrPublishersDTOArrayList.size();
    }

    class ViewHolderLayout extends RecyclerView.ViewHolder {

        @BindView(R.id.mainLinearLayout)
        LinearLayout mainLinearLayout;
        @BindView(R.id.authors_and_publishers_simpleDraweeView)
        SimpleDraweeView authorsAndPublishersSimpleDraweeView;
        @BindView(R.id.authorName)
        TextView authorNameTextView;
        @BindView(R.id.numberOfFollowers)
        TextView numberOfFollowersTextView;
        @BindView(R.id.numberOfBooks)
        TextView numberOfBooksTextView;

        public ViewHolderLayout(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
