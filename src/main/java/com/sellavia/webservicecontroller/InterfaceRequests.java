/*
 * Declares the app's web-service calls for Retrofit, which turns each method into a POST to the
 * annotated path under the endpoint set in RestAdapterBuilder, with the @Body object serialized as
 * the request body. Methods taking a Callback run asynchronously and deliver the parsed response
 * or the error to it. Methods returning a model block the calling thread and return it directly,
 * and the Observable method makes the request when subscribed. Several paths are declared more
 * than once, differing in call style or in the response type the same reply is parsed into.
 */
package com.sellavia.webservicecontroller;

import com.sellavia.backendservices.model.request.AllBooks;
import com.sellavia.backendservices.model.request.Authentication;
import com.sellavia.backendservices.model.request.BorrowBundleProductsReuquestModel;
import com.sellavia.backendservices.model.request.Forgetpassword;
import com.sellavia.backendservices.model.request.GetAllPeriodicals;
import com.sellavia.backendservices.model.request.GetAuthorsOrPublishers;
import com.sellavia.backendservices.model.request.GetBorrowBundleContentUrl;
import com.sellavia.backendservices.model.request.GetContentUrl;
import com.sellavia.backendservices.model.request.GetPeriodicalIssues;
import com.sellavia.backendservices.model.request.LinkAccount;
import com.sellavia.backendservices.model.request.ListAllPeriodicalsIssuesByDateRequestModel;
import com.sellavia.backendservices.model.request.ProfileSettingAuthntication;
import com.sellavia.backendservices.model.request.ProfileSettings;
import com.sellavia.backendservices.model.request.RegisterTokenRequest;
import com.sellavia.backendservices.model.request.RequestFollowOrUnFollowAuthorOrPublisher;
import com.sellavia.backendservices.model.request.SearchObject;
import com.sellavia.backendservices.model.request.SignUp;
import com.sellavia.backendservices.model.request.WhatsNewRequestModel;
import com.sellavia.backendservices.model.request.WishList;
import com.sellavia.backendservices.model.response.AccountLinkResponse;
import com.sellavia.backendservices.model.response.BorrowBundleProductsResponseModel;
import com.sellavia.backendservices.model.response.ContentURL;
import com.sellavia.backendservices.model.response.ForgetPasswordResponse;
import com.sellavia.backendservices.model.response.ListAllAuthorsAndPublishers;
import com.sellavia.backendservices.model.response.ListAllBooks;
import com.sellavia.backendservices.model.response.ListAllPeriodicals;
import com.sellavia.backendservices.model.response.ListAllPeriodicalsIssuesByDateResponseModel;
import com.sellavia.backendservices.model.response.ListPeriodicalIssues;
import com.sellavia.backendservices.model.response.ListWhatsNew;
import com.sellavia.backendservices.model.response.RefreshFacebookToken;
import com.sellavia.backendservices.model.response.RegisterTokenResponse;
import com.sellavia.backendservices.model.response.RegisterTokenString;
import com.sellavia.backendservices.model.response.ResponseFollowOrUnfollowAuthorOrPublisher;
import com.sellavia.backendservices.model.response.SearchList;
import com.sellavia.backendservices.model.response.SignUpResponse;
import com.sellavia.backendservices.model.response.Status;
import com.sellavia.backendservices.model.response.UserSettingsStatus;
import com.sellavia.backendservices.model.response.WhatsNewCategoryResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

public interface InterfaceRequests {

    /**
     * Asynchronous: the parsed ListPeriodicalIssues, or the error, is delivered to callback.
     */
    @POST("/listPeriodicalIssues")
    void listPeriodicalIssues(@Body GetPeriodicalIssues model, Callback<ListPeriodicalIssues> callback);

    @POST("/listAllPeriodicals")
    void listAllPeriodicals(@Body GetAllPeriodicals model, Callback<ListAllPeriodicals> callback);


    /**
     * Same path and types as BorrowBundleProducts, so either method sends an identical request.
     */
    @POST("/BorrowBundleProducts")
    void subscribedBundleProducts(@Body BorrowBundleProductsReuquestModel model, Callback<BorrowBundleProductsResponseModel> callback);


    /**
     * Takes the same request model as BorrowBundleProducts but posts to a separate path.
     */
    @POST("/GetBorrowBundleProductsByLastDate")
    void GetBorrowBundleProductsByLastDate(@Body BorrowBundleProductsReuquestModel model, Callback<BorrowBundleProductsResponseModel> callback);

    /**
     * Same body and response types as listAllBooks, but posts to the listAllBooksv2 path.
     */
    @POST("/listAllBooksv2")
    void newListAllBooks(@Body AllBooks model, Callback<ListAllBooks> callback);

    @POST("/BorrowBundleProducts")
    void BorrowBundleProducts(@Body BorrowBundleProductsReuquestModel model, Callback<BorrowBundleProductsResponseModel> callback);


    @POST("/register")
    void registration(@Body SignUp signUp, Callback<SignUpResponse> callback);


    @POST("/forgotPassword")
    void resetPassword(@Body Forgetpassword model, Callback<ForgetPasswordResponse> callback);


    @POST("/listAllBooks")
    void listAllBooks(@Body AllBooks model, Callback<ListAllBooks> callback);


    /**
     * Posts to the same path as listWhatsNewBooks, but the reply is parsed into
     * WhatsNewCategoryResponse instead of ListWhatsNew.
     */
    @POST("/listWhatsNewBooks")
    void listWhatsNewBooksForSpacificCategory(@Body WhatsNewRequestModel model, Callback<WhatsNewCategoryResponse> callback);


    @POST("/listWhatsNewBooks")
    void listWhatsNewBooks(@Body WhatsNewRequestModel whatsNewRequestModel, Callback<ListWhatsNew> callback) ;

    /**
     * Synchronous form: it blocks until the reply is parsed and, in Retrofit 1, signals failure
     * with an unchecked RetrofitError, so on Android it must run off the main thread.
     */
    @POST("/listWhatsNewBooks")
    ListWhatsNew listWhatsNewBooks(@Body WhatsNewRequestModel whatsNewRequestModel) ;

    /**
     * Observable form of the same request; nothing is sent until a subscriber attaches.
     */
    @POST("/listWhatsNewBooks")
    Observable<ListWhatsNew> listWhatsNewBooksRX(@Body WhatsNewRequestModel whatsNewRequestModel) ;

    /**
     * Follow and unfollow share request and response types and differ only in path.
     */
    @POST("/followAuthorOrPublisher")
    void followAuthorOrPublisher(@Body RequestFollowOrUnFollowAuthorOrPublisher model, Callback<ResponseFollowOrUnfollowAuthorOrPublisher> callback);

    @POST("/unfollowAuthorOrPublisher")
    void unfollowAuthorOrPublisher(@Body RequestFollowOrUnFollowAuthorOrPublisher model, Callback<ResponseFollowOrUnfollowAuthorOrPublisher> callback);

    @POST("/getAuthorsAndPublishersInfo")
    void getAuthorsAndPublishersInfo(@Body GetAuthorsOrPublishers model, Callback<ListAllAuthorsAndPublishers> callback);


    /**
     * upateUserToken and upateUserTokenTest post the same body to the same path synchronously and
     * differ only in response type. registerUserToken is asynchronous and uses the path under
     * /tokens.
     */
    @POST("/getRegisterToken")
     RegisterTokenResponse upateUserToken(@Body RegisterTokenRequest model);
    @POST("/tokens/getRegisterToken")
    void registerUserToken(@Body RegisterTokenRequest model, Callback<RegisterTokenResponse> callback);
   @POST("/getRegisterToken")
    RegisterTokenString upateUserTokenTest(@Body RegisterTokenRequest model);


    @POST("/searchForBooks")
    void searchForBooks(@Body SearchObject model, Callback<SearchList> callback);




    /**
     * Add and remove share the WishList body and the Status reply.
     */
    @POST("/addproducttowishlist")
    void addProductToWishList(@Body WishList model, Callback<Status> callback);

    @POST("/removeproductfromwishlist")
    void removeProductFromWishList(@Body WishList model, Callback<Status> callback);



    /**
     * Reading settings sends only the authentication model, while setProfileSettings sends
     * ProfileSettings; both reply with UserSettingsStatus.
     */
    @POST("/getProfileSettings")
    void getProfileSettings(@Body ProfileSettingAuthntication model, Callback<UserSettingsStatus> callback);

    @POST("/setProfileSettings")
    void setProfileSettings(@Body ProfileSettings model, Callback<UserSettingsStatus> callback);


    /**
     * The updateFacebookToken parameter plays the same role as callback in the other asynchronous
     * methods.
     */
    @POST("/refreshFacebookToken")
    void refreshFacebookToken(@Body Authentication authentication, Callback<RefreshFacebookToken> updateFacebookToken);

    /**
     * getContentURL and getContentURLSync hit the same path, asynchronously and synchronously.
     */
    @POST("/getContentUrl")
    void getContentURL(@Body GetContentUrl model, Callback<ContentURL> callback);

    @POST("/getContentUrl")
    ContentURL getContentURLSync(@Body GetContentUrl model);

    /**
     * Synchronous twin of GetBorrowBundleContentUrl below; both parse the reply as ContentURL.
     */
    @POST("/GetBorrowBundleContentUrl")
    ContentURL getBorrowBundleContentUrlSync(@Body GetBorrowBundleContentUrl model);

    @POST("/GetBorrowBundleContentUrl")
    void GetBorrowBundleContentUrl(@Body GetBorrowBundleContentUrl model, Callback<ContentURL> callback);


    @POST("/ListAllPeriodicalsIssuesByDate")
    void ListAllPeriodicalsIssuesByDate(@Body ListAllPeriodicalsIssuesByDateRequestModel model, Callback<ListAllPeriodicalsIssuesByDateResponseModel> callback);



    /**
     * Link and unlink send the same LinkAccount model and differ only in path.
     */
    @POST("/linkAccounts")
    void linkAccounts(@Body LinkAccount model, Callback<AccountLinkResponse> callback);

    @POST("/unLinkAccounts")
    void unLinkAccounts(@Body LinkAccount model, Callback<AccountLinkResponse> callback);
}
