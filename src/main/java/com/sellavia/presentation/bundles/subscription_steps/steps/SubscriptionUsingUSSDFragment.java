/*
 * Lets the user link a bundle subscription to a phone number over USSD, as one step of a
 * subscription flow. newInstance stores the chosen bundle in the arguments, onCreate reads it
 * back, and onCreateView binds the views, pre-fills the saved phone number and wires the Continue
 * button. A tap sends the number, the bundle id and a language code through
 * LinkUSSDToCustomerPresenter, which answers on this fragment through LinkUSSDPresenterInterface.
 * An error is shown to the user, and a success is passed on to the parent fragment, which must
 * implement SubscriptionUsingUSSDFragmentCommunicator.
 */
package com.sellavia.presentation.bundles.subscription_steps.steps;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cocosw.favor.FavorAdapter;
import com.sellavia.R;
import com.sellavia.backendservices.model.response.BorrowedBundlesResponse;
import com.sellavia.favor.UserData;
import com.sellavia.presentation.bundles.presenter.LinkUSSDToCustomerPresenter;
import com.sellavia.sharedprefrences.model.SubscriptionSharedModel;
import com.sellavia.utilities.ConstantStrings;
import com.sellavia.utilities.LogUtil;
import com.sellavia.utilities.NetworkUtilities;

public class SubscriptionUsingUSSDFragment extends Fragment implements LinkUSSDToCustomerPresenter.LinkUSSDPresenterInterface {
    /**
     * Overwritten on success with the parent fragment cast in onSuccessfullyLinkingTheUSSD, so the
     * value given to the setter is not the one called there.
     */
    SubscriptionUsingUSSDFragmentCommunicator subscriptionUsingUSSDFragmentCommunicator;
    @BindView(R.id.select_text)
    TextView select_text;
    @BindView(R.id.phone_edittxt)
    EditText phone_editText;
    @BindView(R.id.buttonContinue)
    Button buttonContinue;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    /**
     * Preferences read through Favor; only the language value is used, to place the operator icon
     * and to pick the request's language code.
     */
    UserData userData;
    /**
     * The bundle being subscribed to: its id goes into the link request and its Arabic title into
     * the analytics event.
     */
    private BorrowedBundlesResponse.UnborrowedBundlesList borrowedBundlesResponse;

    public SubscriptionUsingUSSDFragment() {
        // Required empty public constructor
    }

    public void setSubscriptionUsingUSSDFragmentCommunicator(SubscriptionUsingUSSDFragmentCommunicator subscriptionUsingUSSDFragmentCommunicator) {
        this.subscriptionUsingUSSDFragmentCommunicator = subscriptionUsingUSSDFragmentCommunicator;
    }

    /**
     * The bundle travels in the fragment arguments under a fixed key, so it survives the fragment
     * being recreated; onCreate reads it back under the same key.
     */
    public static SubscriptionUsingUSSDFragment newInstance(BorrowedBundlesResponse.UnborrowedBundlesList unborrowedBundlesList) {
        SubscriptionUsingUSSDFragment subscriptionUsingUSSDFragment = new SubscriptionUsingUSSDFragment();
        Bundle args = new Bundle();
        args.putSerializable("UNSUBSIDISED_FRAGMENT_BORROW_BUNDLE_RESPONSE", unborrowedBundlesList);
        subscriptionUsingUSSDFragment.setArguments(args);
        return subscriptionUsingUSSDFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments set by newInstance: for a fragment made with the bare constructor
        // getArguments() returns null and this line throws.
        borrowedBundlesResponse = (BorrowedBundlesResponse.UnborrowedBundlesList) getArguments().getSerializable("UNSUBSIDISED_FRAGMENT_BORROW_BUNDLE_RESPONSE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscription_using_ussd, container, false);
        ButterKnife.bind(this, view);
        // Built from the activity, so this needs the fragment to be attached.
        userData = new FavorAdapter.Builder(getActivity()).build().create(UserData.class);
        userData = new FavorAdapter.Builder(getActivity()).build().create(UserData.class);
        // For Arabic the operator icon goes on the right of the label, otherwise on the left;
        // these are absolute sides, not start and end.
        if (userData.getLanguage().equals("ar"))
            select_text.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.voda_icon), null);
        else
            select_text.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.voda_icon), null,
                    null, null);
        // Fills in the last saved number; the watcher is added after this, so the pre-filled text
        // does not set the completion icon.
        phone_editText.setText(SubscriptionSharedModel.getPhoneNumber());
        phone_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Reads the field itself rather than s and replaces the right-hand drawable on every
            // change, so a 10-character entry shows the incomplete icon and typing an 11th swaps
            // it.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A number of at least 11 digits is shown as complete
                if (phone_editText.getText().toString().length() < 11)
                    setCompleteOrNotPhoneNumberIcon(phone_editText, false);
                else
                    setCompleteOrNotPhoneNumberIcon(phone_editText, true);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // A tap sends a request only when a network is available; otherwise nothing visible
        // happens.
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishUSSDScenario();
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Implemented by the parent fragment, which receives the points text in Arabic and English
     * once the link succeeds.
     */
    public interface SubscriptionUsingUSSDFragmentCommunicator {
        void onSuccessfullyLinkingTheUSSD(String pointsUnits, String pointsUnitsEn);
    }

    /**
     * Sets only the right-hand drawable and clears any left, top or bottom one on the field.
     */
    private void setCompleteOrNotPhoneNumberIcon(EditText editText, boolean isCompelete) {
        if (isCompelete)
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.phone_number_compelte), null);
        else
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.phone_number_not_compelte), null);
    }

    /**
     * This does nothing when there is no network. The number in the field is saved to
     * SubscriptionSharedModel and sent. The language code is 2 for Arabic and 1 for anything else.
     */
    private void finishUSSDScenario() {
        if (NetworkUtilities.isNetworkAvailable(getActivity())) {
            int language = 1;
            if (userData.getLanguage().equals("ar"))
                language = 2;
            // The progress bar stays visible until one of the presenter callbacks hides it.
            progress_bar.setVisibility(View.VISIBLE);
            // The number is saved first and then read back from SubscriptionSharedModel for the
            // request, so the stored value and the sent value are the same.
            SubscriptionSharedModel.savePhoneNumber(phone_editText.getText().toString());
            LinkUSSDToCustomerPresenter linkUSSDToCustomerPresenter = new LinkUSSDToCustomerPresenter();
            // The result comes back through onErrorLinkingTheUSSD or onSuccessfullyLinkingTheUSSD
            // on this fragment.
            linkUSSDToCustomerPresenter.setLinkUSSDPresenterInterface(SubscriptionUsingUSSDFragment.this);
            linkUSSDToCustomerPresenter.getLinkCustomerToUSSD(SubscriptionSharedModel.getPhoneNumber(),
                    borrowedBundlesResponse.getBorrowBundleId(), language);

            /**Log analytics event**/
            Bundle bundle = new Bundle();
            // The event is logged when the request is sent, before its outcome is known, and names
            // the bundle by its Arabic title.
            bundle.putString(ConstantStrings.ANALYTICS_BUNDLE_NAME, borrowedBundlesResponse.getTitle_Ar());
            bundle.putString(ConstantStrings.ANALYTICS_SUBSCRIPTION_METHOD, "USSD");
            LogUtil.logEvent(ConstantStrings.ANALYTICS_EVENT_SUBSCRIBED, bundle);
        }
    }

    @Override
    public void onErrorLinkingTheUSSD(String errorMessage) {
        // The step may have been left before the answer came: there is nothing to show it on.
        if (!isAdded())
            return;
        // The message appears both as a short toast and as a dialog whose OK button only closes
        // it.
        progress_bar.setVisibility(View.INVISIBLE);
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
        new AlertDialog.Builder(getActivity())
                .setMessage(errorMessage)
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    @Override
    public void onSuccessfullyLinkingTheUSSD(String pointsUnits, String pointsUnitsEn) {
        // The same guard as for errors: the progress bar and the parent fragment are only usable
        // while the fragment is added.
        if (!isAdded())
            return;
        progress_bar.setVisibility(View.INVISIBLE);
        // Throws ClassCastException if the parent fragment does not implement the communicator,
        // and a null parent makes the next line throw NullPointerException.
        subscriptionUsingUSSDFragmentCommunicator = (SubscriptionUsingUSSDFragmentCommunicator) getParentFragment();
        subscriptionUsingUSSDFragmentCommunicator.onSuccessfullyLinkingTheUSSD(pointsUnits, pointsUnitsEn);
    }

}
