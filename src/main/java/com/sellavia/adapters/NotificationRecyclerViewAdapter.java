/*
 * Lists notifications in two row layouts and picks the image layout unless the notification's
 * large icon is an empty string. The adapter holds the communicator's notification list and
 * context. Binding styles each row by read status: bold black when unread, regular grey when read.
 * Tapping a row marks that notification read in the list and through CRUDNotification, asks the
 * communicator to invalidate its menu, and redraws every row. Then it either shows the email
 * activation dialog for type "2" or starts StoreWebViewActivity with a non-empty link.
 */
package com.sellavia.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sellavia.R;
import com.sellavia.activities.StoreWebViewActivity;
import com.sellavia.communicatorInterface.NotificationFragmentCommunicatorInterface;
import com.sellavia.dto.NotificationDTO;
import com.sellavia.sharedprefrences.crudobjects.CRUDNotification;
import com.sellavia.utilities.AppUtilities;
import com.sellavia.utilities.ConstantStrings;

import java.util.ArrayList;

public class NotificationRecyclerViewAdapter extends RecyclerView.Adapter<NotificationRecyclerViewAdapter.NotificationViewHolderLayout> {

    ArrayList<NotificationDTO> notificationDTOs ;

    public static String TAG = NotificationRecyclerViewAdapter.class.getSimpleName();
    int redDrawable;
    /**
     * This is the communicator's context, kept for starting StoreWebViewActivity from a row click.
     */
    private final Context context;
    private final int greyDrawable;
    NotificationFragmentCommunicatorInterface notificationFragmentCommunicatorInterface;

    public NotificationRecyclerViewAdapter(@NonNull NotificationFragmentCommunicatorInterface notificationFragmentCommunicatorInterface) {
        notificationDTOs = notificationFragmentCommunicatorInterface.getNotificationDTOArrayList();
        // Colour ints resolved once here; grey styles read rows.
        greyDrawable = ContextCompat.getColor(notificationFragmentCommunicatorInterface.getContext(),R.color.grey);
        redDrawable = ContextCompat.getColor(notificationFragmentCommunicatorInterface.getContext(), R.color.red);
        this.notificationFragmentCommunicatorInterface = notificationFragmentCommunicatorInterface;
        context = notificationFragmentCommunicatorInterface.getContext();
    }

    @NonNull
    @Override
    public NotificationViewHolderLayout onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
         // viewType comes from getItemViewType. Any value other than FULL_LAYOUT inflates the
         // text-only layout.
         if (viewType == ConstantStrings.NotificationLayout.FULL_LAYOUT)
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_recycler_view_content, parent, false);
         else
             view = LayoutInflater.from(parent.getContext())
                     .inflate(R.layout.notification_recycler_view_content_text_only, parent, false);

        return new NotificationViewHolderLayout(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final NotificationViewHolderLayout holder, int position) {
        final NotificationDTO notificationDTO = notificationDTOs.get(position);

        holder.notificationAlert.setText(notificationDTO.getNotificationAlert());


                    // Only full-layout rows touch the image. A full-layout row with a null icon
                    // clears the image and shows the separator.
                    if(holder.getItemViewType() == ConstantStrings.NotificationLayout.FULL_LAYOUT ) {
                        // An empty but non-null icon never reaches this branch, because
                        // getItemViewType sends it to the text-only layout. A full-layout row
                        // therefore has either a URL here or null.
                        if (notificationDTO.getLargeIcon() != null) {
                            Uri uri = Uri.parse(notificationDTO.getLargeIcon()); // show notification icon
                            holder.notificationImage.setImageURI(uri);
                            holder.separatorLine.setVisibility(View.GONE);
                        } else {
                            // Clearing matters because holders are recycled; without it the icon
                            // from an earlier row would stay visible.
                            holder.notificationImage.setImageURI((Uri) null);
                            holder.separatorLine.setVisibility(View.VISIBLE);
                        }
                    }
                else {
                              // Text-only rows always show the separator.
                              holder.separatorLine.setVisibility(View.VISIBLE);
                    }

                    // A null message becomes empty text, so a recycled row never shows the
                    // previous row's message.
                    if(notificationDTO.getNotificationMessage()!=null)
                    holder.notificationMessage.setText(notificationDTO.getNotificationMessage());
                    else
                    holder.notificationMessage.setText("");

                    // The received time is stored as a string holding a long, so a null or
                    // non-numeric value makes parseLong throw. The empty-string prefix only turns
                    // the result into a String.
                    holder.notificationTimeStamp.setText(""+AppUtilities.getSinceDate(Long.parseLong(notificationDTO.getNotificationReceivedTime())));
                            // set the read status
                            if(notificationDTO.isNotificationReadStatus()) {
                                // Both branches set colour and typeface on all three text views,
                                // because a recycled holder may still carry the other read state.
                                holder.notificationMessage.setTextColor(greyDrawable);
                                holder.notificationMessage.setTypeface(Typeface.DEFAULT);

                                holder.notificationAlert.setTextColor(greyDrawable);
                                holder.notificationAlert.setTypeface(Typeface.DEFAULT);

                                holder.notificationTimeStamp.setTextColor(greyDrawable);
                                holder.notificationTimeStamp.setTypeface(Typeface.DEFAULT);

                            }
                            else {
                                holder.notificationMessage.setTextColor(Color.BLACK);
                                holder.notificationMessage.setTypeface(Typeface.DEFAULT_BOLD);

                                holder.notificationAlert.setTextColor(Color.BLACK);
                                holder.notificationAlert.setTypeface(Typeface.DEFAULT_BOLD);

                                holder.notificationTimeStamp.setTextColor(Color.BLACK);
                                holder.notificationTimeStamp.setTypeface(Typeface.DEFAULT_BOLD);
                            }


    }

    @Override
    public int getItemCount() {
        return notificationDTOs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only an empty, non-null icon picks the text-only layout. For example, "" gives
        // LAYOUT_WITHOUT_IMAGE, while null or any URL gives FULL_LAYOUT.
        NotificationDTO notificationDTO = notificationDTOs.get(position);
        String largeIcon =  notificationDTO.getLargeIcon();
        if(largeIcon!=null&&largeIcon.isEmpty())
            return  ConstantStrings.NotificationLayout.LAYOUT_WITHOUT_IMAGE;
        else return  ConstantStrings.NotificationLayout.FULL_LAYOUT;
    }

    class NotificationViewHolderLayout extends ViewHolder {
        @BindView(R.id.notificationMessage)
        TextView notificationMessage;

        @BindView(R.id.notificationAlert)
        TextView notificationAlert;

        @Nullable
        @BindView(R.id.separatorLine)
        View separatorLine;
        @Nullable
        @BindView(R.id.notification_image)
        SimpleDraweeView notificationImage;

        @BindView(R.id.notificationTimeStamp)
        TextView notificationTimeStamp;

        public NotificationViewHolderLayout(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The base holder installs the row click listener, which reads and changes the adapter's list
     * and calls the communicator.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
             itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // get the position on click
                    int position = getAdapterPosition();
                    // NO_POSITION means the row is being removed or is waiting for layout. Reading
                    // the list with it would fail.
                    if (position == RecyclerView.NO_POSITION)
                        return;
                    NotificationDTO  notificationDTO = notificationDTOs.get(position);
                    // mark as read
                    notificationDTO.setNotificationReadStatus(true);
                    //update the arraylist
                    notificationDTOs.set(position,notificationDTO);

                    // This runs after the read flag is set in the list, so the communicator's menu
                    // is rebuilt with the notification already marked read.
                    notificationFragmentCommunicatorInterface.invalidateMenu();
                    // persist the read status
                    CRUDNotification.setNotificationReadStatus(notificationDTO);

                    // Redraws every row, not only the tapped one, so the tapped row switches to
                    // the grey read style.
                    notifyDataSetChanged();
                    // launch the corresponding activity
                    String notificationType =  notificationDTO.getType();
                    String notificationBookName =  notificationDTO.getBookName();
                    String notificationLink =  notificationDTO.getLink();

                    // Type "2" shows the email activation dialog and returns before the link is
                    // checked. getType must not be null here, and getLink must not be null on the
                    // other path.
                    if (notificationType.equals("2"))
                    {
                        notificationFragmentCommunicatorInterface.showEmailActivationDialog(notificationDTO);
                        return;
                    }
                    else

                     if(notificationLink.isEmpty())
                    {

                        if(!notificationBookName.isEmpty())
                        {

                        }
                    }
                    else {
                        // A non-empty link is handed to StoreWebViewActivity under the
                        // STORE_WEB_VIEW_ACTIVTY_EXTRAS key, using the context kept at
                        // construction.
                        Intent intent = new Intent(context, StoreWebViewActivity.class);
                        intent.putExtra(ConstantStrings.STORE_WEB_VIEW_ACTIVTY_EXTRAS,notificationDTO.getLink());
                        context.startActivity(intent);
                    }

                }
            });

        }
    }
}
