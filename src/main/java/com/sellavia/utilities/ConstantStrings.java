/*
 * Holds the app-wide constants: keys for shared preferences, intent extras and fragment tags,
 * notification payload field names, server addresses, font labels and files, date patterns,
 * analytics event names, and numeric codes for themes, alignment, fonts and layouts. Fields marked
 * only static, not final, can be reassigned at run time, and every reader in the process sees the
 * change. Two static helpers turn a subscription period position into a period name and pick a
 * currency string from app resources based on login state. FLURRY_API_KEY is picked once, when the
 * class is initialized, from Environments.ENVIRONMENT.
 */
package com.sellavia.utilities;

import com.sellavia.MyApplication;
import com.sellavia.R;
import com.squareup.okhttp.MediaType;

/**
 * This class contains all the
 * Constants Values which are
 * access global.it will contain
 * Shared preferences keys,saved keys,tags,API,CODES
 */
public class ConstantStrings {
    /**
     * Kept as a string like CODE_100, CODE_200 and CODE_300, so it has to be compared with equals
     * on another string, not as a number.
     */
    public static final String CODE_0 = "0";
    /**
     * Not final, so any code can switch it at run time, and the new value holds for every later
     * reader in the process.
     */
    public static boolean DEBUG = false;
    //PUSH NOTIFICATION
    //type of notification
    public static final String CLICK_ACTION = "click_action";
    //    type of notification
    public static final String TYPE = "sellaviaNotifiType";
    //     link of notification
    public static final String LINK = "openURL";
    //     notification message
    public static final String MSG = "message";
    //    large icon url
    public static final String LARG_ICON = "largeIcon";
    //    this is the PREFS
    public static final String NOTIFY_ARRAY = "NotifsArray";
    /**
     * ALERT holds the same value as NOTIFICATION_API_ALERT, so either constant reads the same key.
     */
    public static final String NOTIFICATION_SHARED_PREF_NAME = "notifs";
    public static final String ALERT = "alert";
    /**
     * Theme codes run from 0 to 4 with no gaps, so a stored int outside that range matches none of
     * them.
     */
    public static final int NORMAL_THEME = 0;
    public static final int SEPIA_THEME = 1;
    public static final int LIGHT_BLUE_THEME = 2;
    public static final int LIGHT_GRAY_THEME = 3;
    public static final int BLACK_THEME = 4;
    /**
     * Alignment codes run from 0 to 3, with right at 0 and left at 2, so they do not follow
     * left-to-right order.
     */
    public static final int RIGHT_ALIGMNET = 0;
    public static final int CENTER_ALIGMNET = 1;
    public static final int LEFT_ALIGMNET = 2;
    public static final int JUSTIFY_ALIGMNET = 3;
    /**
     * These ids are strings, so comparing them to an int id needs a conversion first.
     */
    public static final String WHATS_NEW_JOB_ID = "1";
    public static final String PERIODICALS_ISSUE_ID = "2";
    /**
     * ARABIC_INT_VALE and ENGLISH_INT_VALE further down are the numeric counterparts of these
     * codes: ar is 0 and en is 1.
     */
    public static final String ENGLISH = "en";
    /**
     * Topic names are not final, so they can be reassigned before use.
     */
    public static String TOPIC_TEST = "test";
    public static String TOPIC_ALL = "all";
    public static final String ARABIC = "ar";
    /**
     * From here down to BOOK_SHELF_BUNDLE, each tag's value is its own constant name, which keeps
     * these keys distinct from one another.
     */
    public static final String WHATSNEW_FRAGMENT = "WHATSNEW_FRAGMENT";
    public static String NOTIFICATION_FRAGMENT = "NOTIFICATION_FRAGMENT";
    public static final String TOOL_BAR_ACTIVITY_FRAGMENT = "TOOL_BAR_ACTIVITY_FRAGMENT";
    public static final String TOOL_BAR_ACTIVITY_PARENT = "TOOL_BAR_ACTIVITY_PARENT";
    public static final String SETTINGS_FRAGMENT = "SETTINGS_FRAGMENT";
    public static final String MENU_DRAWER_ACTIVITY_FRAGMENT = "MENU_DRAWER_ACTIVITY_FRAGMENT";
    public static final String COLLECTION_FRAGMENT = "COLLECTION_FRAGMENT";
    public static final String BOOK_SHELF_FRAGMENT = "BOOK_SHELF_FRAGMENT";
    public static final String OPEN_BOOK_SHELF_FRAGMENT = "OPEN_BOOK_SHELF_FRAGMENT";
    public static final String OPEN_PERIODICALS_FRAGMENT = "OPEN_PERIODICALS_FRAGMENT";
    public static final String MENU_DRAWER_ACTIVITY_NOTIFICATION_DTO = "MENU_DRAWER_ACTIVITY_NOTIFICATION_DTO";
    public static final String UNSUBSIDISED_FRAGMENT = "UNSUBSIDISED_FRAGMENT";
    public static final String UNSUBSIDISED_FRAGMENT_BORROW_BUNDLE_RESPONSE = "UNSUBSIDISED_FRAGMENT_BORROW_BUNDLE_RESPONSE";
    public static final String BOOK_SHELF_BUNDLE = "BOOK_SHELF_BUNDLE";
    public static final String BOOK_SHELF_WISHLIST_BUNDLE = "BOOK_SHELF_BUNDLE";
    public static String WISHLISTED_ACTIVITY_BUNDLE_STRING_ITEMS = "STORE_WEB_VIEW_ACTIVTY_EXTRAS";
    public static String WISHLISTED_BOOKS_ITEMS = "WISHLISTED_BOOKS";
    public static String WISHLISTED_PERIODICALS_ITEMS = "WISHLISTED_PERIODICALS";
    public static final String BOOK_SHELF_PREFRENCES = "BOOKS_PREFRENCES";
    public static final String BOOK_LAST_UPDATE_DATE = "BOOKS_LAST_UPDATE_DATE";
    /**
     * Keys for book mask and book name values.
     */
    public static final String BOOKMASK = "booksmask";
    public static final String BOOK_NAME = "bookName";
    public static String ALL_WISHLISTED_ITEMS = "All_WISHLISTED";
    public static final String freeBooksKey = "freeBooksId";
    public static final String Authors = "Authors";
    public static final String Publishers = "Publishers";
    public static final String Notification = "Notification";
    public static final String drawable = "drawable";
    public static final String unzip = "unzip";
    /**
     * shared prefrences keys
     */
    public static final String SHARED_PROMOTIONS = "shared_promotions";
    /**
     * The promotion keys share the shared_promotions prefix with SHARED_PROMOTIONS and
     * SHARED_PROMOTIONS_AMOUNT.
     */
    public static final String SHARED_PROMOTIONS_CURRANCY = "shared_promotions_currency";
    public static final String SHARED_PROMOTIONS_NAME = "shared_promotions_promo_code_name";
    public static final String PUSH_ANALYTICS = "PUSHANALYTICS";
    public static final String MALE = "male";
    public static final String FEMALE = "female";
    public static final String SHARED_PROMOTIONS_AMOUNT = "shared_promotions_amount";
    public static final String email = "email";
    public static final String mobile = "mobile";
    public static final String loginType = "loginType";
    public static final String facebook = "facebook";
    public static final String platform = "android";
    /**
     * versionName is final, while testVersionName can be reassigned at run time; both start with
     * the same value.
     */
    public static final String versionName = "9.0";
    public static String testVersionName = "9.0";
    public static String requestedType = "requestedType";
    public static final String USER_PROMOCODE_AMOUNT = "customerCodeValue";
    public static final String SHARED_SUBSCRIBED_SAVED_PHONE_NUMBER = "subscribedMobilePhone";
    public static final String SHARED_SUBSCRIBED_MOBILE_PHONE = "subscribedMobilePhone";
    public static final String SHARED_CUSTOMER_CODE_OBJECT = "SHARED_CUSTOMER_CODE_OBJECT";
    public static final String SHARED_PROMOTION_OBJECT = "SHARED_PROMOTION_OBJECT";
    //    tag for the user has no valid account
    public static String VALID_ACCOUNT = "VALID_ACCOUNT";
    /**
     * shared prefrences keys
     */
    public static final String BUNDLE_PREFRENCES = "BUNDLE_PREFRENCES";
    /**
     * The preference file name and the keys below are plain strings; reading a key from a
     * different file than the one it was written to finds nothing.
     */
    public static final String BUNDLE_ID = "BUNDLEID";
    public static final String SCREENSHOTS_PREFERENCES = "SCREENSHOTS_PREFERENCES";
    public static final String SCREENSHOT_COUNTS_PREFERENCES = "SCREENSHOT_COUNTS_PREFERENCES";
    public static final String INVITATION_LINK = "invitationLink";
    public static final String SHARED_CUSTOMER_CODE = "SHARED_CUSTOMER_CODE";
    public static final String SHARED_PROMOTION_NAME = "SHARED_PROMOTION_NAME";
    public static final String SUBSCRIPTION_MODEL_PREFERENCES = "SUBSCRIPTION_MODEL_PREFERENCES";
    public static final String USER_LANGUAGE_SHARED = "USER_LANGUAGE_SHARED";
    public static final String SUBSCRIPTION_MODEL_BUNDLE_ID = "SUBSCRIPTION_MODEL_BUNDLE_ID";
    public static final String SUBSCRIPTION_MODEL_TIER_ID = "SUBSCRIPTION_MODEL_TIER_ID";
    public static final String SUBSCRIPTION_MODEL_MOBILE_NUMBER = "SUBSCRIPTION_MODEL_MOBILE_NUMBER";
    //    subscription steps shared pref name
    public static final String SUBSCRIPTION_STEPS_SHARED_NAME = "subscriptionStepsShared";
    public static final String SUBSCRIPTION_STEPS_FREE = "freeSubscription";
    public static final String SUBSCRIPTION_STEPS_SUBSCRIBE = "normalSubscription";
    public static final String SUBSCRIPTION_STEPS_MOBILE_NUMBER = "mobileNumberStep";
    public static final String SUBSCRIPTION_STEPS_PERIOD = "subscriptionPeriodStep";
    public static final String SUBSCRIPTION_STEPS_VERFICATION = "verificationStep";
    /**
     * WHATS NEW  KEYS
     */
    public static String WHATS_NEW_SERVER_CATEGORY = "WHATS_NEW_SERVER_CATEGORY";
    public static String WHATS_NEW_SERVER_ID_CATEGORY = "WHATS_NEW_SERVER_ID_CATEGORY";
    public static String WHATS_NEW_CATEGORY_TYPE_ID = "WHATS_NEW_CATEGORY_TYPE_ID";
    public static String WHATS_NEW_CATEGORY_TYPE_NAME = "WHATS_NEW_CATEGORY_TYPE_NAME";
    /**
     * These three strings spell the BookPriceingType constant names exactly, so
     * BookPriceingType.valueOf(ZERO_PRICE) returns BookPriceingType.ZERO_PRICE, and the same holds
     * for COSTLY and PUBLIC_DOMAIN.
     */
    public static String ZERO_PRICE = "ZERO_PRICE";
    public static String COSTLY = "COSTLY";
    public static String PUBLIC_DOMAIN = "PUBLIC_DOMAIN";
    /**
     * Content kinds are upper-case strings, so comparisons with equals are case sensitive.
     */
    public static String Book = "BOOK";
    public static String PERIODICAL = "PERIODICAL";
    public static String ISSUE = "ISSUE";
    public static final String SUBSCRIPTION_STEPS_METHOD = "subscriptionMethod";
    public static final String SUBSCRIPTION_STEPS_USSD = "subscribeUsingUSSD";
    public static final String SUBSCRIPTION_STEPS_PROMOTIONS = "subscribeUsingPromoCode";
    public static final String SUBSCRIPTION_STEPS_LIST_BUNDLE = "stepsListBundle";
    public static String STORE_WEB_VIEW_ACTIVTY_EXTRAS = "STORE_WEB_VIEW_ACTIVTY_EXTRAS";
    public static String STORE_WEB_VIEW_ACTIVTY = "STORE_WEB_VIEW_ACTIVTY";
    public static String LOGIN_INTENT_EXTRAS = "LOGIN_INTENT_EXTRAS";
    public static String LOGIN_OUT = "LOGIN_OUT";
    public static final String SUBSCRIPTION_MODEL_VERIFICATION_CODE = "SUBSCRIPTION_MODEL_VERIFICATION_CODE";
    public static final String SUBSCRIPTION_MODEL_IS_FREE = "SUBSCRIPTION_MODEL_IS_FREE";
    public static final String SUBSCRIPTION_MODEL_IS_AUTORENEWAL = "SUBSCRIPTION_MODEL_IS_AUTORENEWAL";
    public static final String SUBSCRIPTION_MODEL_VERIFY_VODAFONE = "SUBSCRIPTION_MODEL_VERIFY_VODAFONE";
    public static final String LOGIN_FAILED_KEY = "Login fail";
    public static final String LOGIN_FAILED_MSG = "Login fail- USER INVALD CREDINTIAL";
    public static final String USER_LANGUAGE = "USER_LANGUAGE";
    public static final String BOOK_SHELF_LISTVIEW = "BOOK_SHELF_LISTVIEW";
    //    demo fake data
    public static final String DEMO_USER_EMAIL = "bookshelfdemo@mail.example";
    public static final String DEMO_DEVICE_ID = "1000";
    public static final String BOOK_SHELF_GRIDVIEW = "BOOK_SHELF_GRIDVIEW";
    /**
     * Type names without a dot; PDF and EPUB below carry the leading dot for file names.
     */
    public static final String CONTENT_TYPE_EPUB = "epub";
    public static final String CONTENT_TYPE_PDF = "pdf";
    public static final String API_URL = "https://api.bookshelf.example/Bookshelf-backend-api";
    public static final String LOGIN_URL = "https://bookshelf.example/shop/ar/login";
    //    customer info
    public static final String CUSTOMER_INFO_URL = "https://bookshelf.example/shop/ar/customer/info";
    public static final String LOGIN_TYPE_IS_EMAIL = "is Email";
    public static final String CUSTOMER_CODE = "customerCode";
    public static final String PDF = ".pdf";
    public static final String EPUB = ".epub";
    /**
     * Force update codes are strings, like the other response codes.
     */
    public static final String FORCE_UPDATE_ERROR_CODE = "1900";
    public static final String FORCE_UPDATE_SHOW_DIALOG = "1901";
    public static final String MAIN_URL = "https://bookshelf.example/shop/";
    /**
     * Built from MAIN_URL by string concatenation; since both are compile-time constants, classes
     * that use BASE_URL inline the joined value and must be recompiled when MAIN_URL changes.
     */
    public static final String BASE_URL = MAIN_URL + "plugins/misc.webservices/remote/bookshelfservice.svc";
    /**
     * Ends with an open Email= parameter, so callers append the address directly.
     */
    public static final String BASE_CREDIT_CARD_URL = "https://bookshelf.example/shop/CheckOut/BorrowBundleRedirectToBank?Email=";
    public static final String USER_EXCEED_SCREENSHOTS = "user_deactivated";
    public static final String CODE_200 = "200";
    public static final String CODE_300 = "300";
    public static final String CODE_100 = "100";
    public static final String BASE_PRODUCT_CREDIT_CARD_URL = "https://bookshelf.example/shop/checkout/BuyProductRedirectToBank?Email=";
    public static final String BORROW_BUNDLE_PAGE_URL = "BorrowBundleSubscribeSteps";
    public static final String SERVER_PLACEHOLDER = "https://bookshelf.example/shop/content/images/thumbs/default-image_1000.png";
    /**
     * Display labels for five font choices; EN1 to EN5 below hold the matching Latin names in the
     * same order, so GE_SS pairs with EN1 and ARIAL with EN5.
     */
    public static final String GE_SS = "خط عربي 1";
    public static final String GE_DINAR_TWO = "خط عربي 2";
    public static final String FIXED_KOFI = "خط عربي 3";
    public static final String B_KAMRAN = "خط عربي 4";
    public static final String ARIAL = "خط عربي 5";
    public static final String EN1 = "GE SS";
    public static final String EN2 = "GE Dinar Two";
    public static final String EN3 = "Fixed Kofi";
    public static final String EN4 = "B Kamran";
    public static final String EN5 = "Arial";
    /**
     * Font file names; there are four for the Arabic-side labels and five for EN1 to EN5.
     */
    public static final String GE_SS_FILE = "ge-ss.ttf";
    public static final String GE_DINAR_TWO_FILE = "ge-dinar2.ttf";
    public static final String FIXED_KOFI_FILE = "arabic1.otf";
    public static final String B_KAMRAN_FILE = "BKamran.ttf";
    public static final String EN1_FILE = "english1.ttf";
    public static final String EN2_FILE = "verdana.ttf";
    public static final String EN3_FILE = "english3.ttf";
    public static final String EN4_FILE = "english4.ttf";
    public static final String EN5_FILE = "english5.ttf";
    /**
     * OkHttp MediaType for JSON request bodies with UTF-8; parsed once when the class is
     * initialized.
     */
    public static final MediaType JSONMEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    //    analytics key, picked by the build environment
    public static final String FLURRY_API_KEY = Environments.ENVIRONMENT == Environment.PRODUCTION ? "YOUR_FLURRY_API_KEY_PRODUCTION" : "YOUR_FLURRY_API_KEY_TESTING";
    /**
     * Payload field names; NOTIFICATION_API_TYPE and NOTIFICATION_API_LARGE_ICON hold the same
     * values as TYPE and LARG_ICON above, while the message field here is notification rather than
     * MSG's message.
     */
    public static final String NOTIFICATION_API_ALERT = "alert";
    public static final String NOTIFICATION_API_LINK = "link";
    public static final String NOTIFICATION_API_LARGE_ICON = "largeIcon";
    public static final String NOTIFICATION_API_MESSAGE = "notification";
    public static final String NOTIFICATION_API_TYPE = "sellaviaNotifiType";
    public static final String NOTIFICATION_API_PRODUCT_NAME = "productName";
    public static final String NOTIFICATION_API_PRODUCT_ID = "productId";
    /**
     * Deep link values found in a notification.
     */
    public static final String NOTIFICATION_BUNDLE_DEEP_LINK = "renewBundleSubscription";
    public static final String NOTIFICATION_PERIODICALS_DEEP_LINK = "renewPerodicalsSubscription";
    public static final String NOTIFICATION_AUTO_RENEWAL_MANAGEMENT_DEEP_LINK = "autoRenewalManagement";
    public static final String NOTIFICATION_CENTER_DEEP_LINK = "NotificationFragment";
    //    config variable
    public static boolean isNotTesting = false;
    /**
     * Alternative service address over plain http.
     */
    public static String demoAPIS = "http://203.0.113.10/testing/plugins/misc.webservices/remote/bookshelfservice.svc";
    public static String userAgent = "BOOKSHELF-ANDROID";
    /**
     * Items per row in grids, 3 for books and 4 for bundle books; not final, so a layout can
     * change them.
     */
    public static int NUMBER_OF_BOOKS_PER_ROW = 3;
    public static int NUMBER_OF_BUNDLE_BOOKS_PER_ROW = 4;
    //    this is the magic number of how many pixels should be added on the current real pixels from the xmls
    public static final int FAB_EXTRA_VALUE_ON_HIEGHT = 25;
    public static final int CONNECTION_TIMEOUT = 2;
    public static final int SEARCH_REALTIME_WAIT = 500;
    /**
     * Page size for what's new requests.
     */
    public static final int WHATSNEWS_PAGE_COUNTER_RQUEST = 10;
    /**
     * Font family codes cover 0 to 4 with no gaps, although they are declared out of order:
     * SANS_SERIF 0, MONOSPACE 1, SERIF 2, CURSIVE 3, FANTASY 4.
     */
    public static final int SERIF = 2;
    public static final int FANTASY = 4;
    public static final int CURSIVE = 3;
    public static final int MONOSPACE = 1;
    public static final int SANS_SERIF = 0;
    // version of the database
    public static final int REALM_DATABASE_VERSION = 31;
    public static final int ARABIC_INT_VALE = 0;
    public static final int ENGLISH_INT_VALE = 1;
    public static final String NOTIFICATIONS_PREFRENCES = "NOTIFICATIONS_PREFRENCES";
    public static String SUBSCRIPERD_DETAILS_ADAPTER = "SUBSCRIPERD_DETAILS_ADAPTER";
    public static String CHAPTER_NUMBER = "CHAPTER_NUMBER";
    /**
     * The server sends day, month number and four-digit year; the required output keeps the day
     * and the short month name only, in the formatter's locale.
     */
    public static String SERVER_DATE_FORMATE = "dd/MM/yyyy";
    public static String REQUIRED_DATE_FORMATE = "dd/MMM";
    public static String SHARED_TEXT_TO_FACEBOOK = "SHARED_TEXT_TO_FACEBOOK";
    public static String BOOK_DTO_OBJECT = "BOOK_DTO_OBJECT";
    public static final String NOTIFICATION_DTO = "NOTIFICATION_DTO";
    public static final String ITEM_ID = "ITEM_ID";
    public static final String ITEM_DTO = "WHATS_NEW_DTO";
    /**
     * -1 stands for no author or publisher chosen yet; these ints are static and reassignable, so
     * their value lasts for the life of the process.
     */
    public static int last_randomly_author_id = -1;
    public static int last_randomly_publisher_id = -1;
    //    dates
    public static final String DATE_FORMAT = "yyyy-MM-dd h:mm:ss";
    /**
     * Day-first, while the three yyyy-MM-dd patterns below are identical and year-first.
     */
    public static final String ENGLISH_DATE_FORMAT_WITH_NO_TIME_RIGHT_FORMAT = "dd-MM-yyyy";
    public static final String ENGLISH_DATE_FORMAT_WITH_NO_TIME = "yyyy-MM-dd";
    public static final String ARABIC_DATE_FORMAT_WITH_NO_TIME = "yyyy-MM-dd";
    public static final String SHORT_ENGLISH_DATE_FORMAT_WITH_NO_TIME = "yyyy-MM-dd";
    public static final String DIRECTORY_NAME_STRING = "Bookshelf";
    /**
     * Analytics parameter names, all reassignable.
     */
    public static String ANALYTICS_LOGS = "ANALYTICS_LOGS";
    public static String ANALYTICS_CONTENT_TYPE = "content_type";
    public static String ANALYTICS_BUNDLE_NAME = "bundle_name";
    public static String ANALYTICS_SUBSCRIPTION_METHOD = "subscription_method";
    public static String ANALYTICS_SUBSCRIPTION_PERIOD = "subscription_period";
    public static String ANALYTICS_VIEWED_ITEM_NAME = "item_name";
    public static String ANALYTICS_VIEWED_LOGIN_METHOD = "login_method";
    public static String ANALYTICS_PRODUCR_NAME = "item_name";
    /**
     * Event names passed to analytics.
     */
    public static String ANALYTICS_EVENT_REQUEST_BOOK = "requested_book";
    public static String ANALYTICS_EVENT_REPORT_PROBLEM = "reported_problem";
    public static String ANALYTICS_EVENT_NOTIFICATION_CENTER = "notification_center";
    public static String ANALYTICS_EVENT_WISHLIST_CENTER = "wishlist_center";
    public static String ANALYTICS_EVENT_AUTO_RENEWALS = "manage_auto_renewals";
    public static String ANALYTICS_EVENT_SHOW_MORE = "show_more";
    public static String ANALYTICS_EVENT_LOGOUT = "logout";
    public static String ANALYTICS_EVENT_DOWNLOAD = "download";
    public static String ANALYTICS_EVENT_DOWNLOAD_FROM_BUNDLE = "download_from_bundle";
    public static String ANALYTICS_EVENT_OPEN_PRODUCT = "open";
    public static String ANALYTICS_EVENT_OPEN_PRODUCT_IN_BUNDLE = "open_from_bundle";
    public static String ANALYTICS_EVENT_SUBSCRIBED = "subscribed";
    public static String ANALYTICS_EVENT_VIEW_ITEM = "view_Item";
    /**
     * These addresses are derived from MAIN_URL; each TEST variant here holds the same path as its
     * non-test twin.
     */
    public static final String MANAGE_COLLECTIONS_URL = MAIN_URL + "Customer/AutoRenewManagment";
    public static final String TERMS_AND_CONDITIONS_URL = MAIN_URL + "ar/t/TermsandConditions";
    public static final String TERMS_AND_CONDITIONS_TEST_URL = MAIN_URL + "ar/t/TermsandConditions";
    public static final String LIST_DEVICES_URL = MAIN_URL + "Customer/ListMyDevices";
    public static final String LIST_DEVICES_TEST_URL = MAIN_URL + "Customer/ListMyDevices";
    public static final String DELETE_DEVICES_URL = MAIN_URL + "Customer/CustomerDevicesDelete";
    public static final String DELETE_DEVICES_TEST_URL = MAIN_URL + "Customer/CustomerDevicesDelete";
    public static final String CUSTOMER_INFO_TEST_URL = MAIN_URL + "ar/customer/info";
    /**
     * Uses a different host from LOGIN_URL.
     */
    public static final String LONGIN_TEST_URL = "https://api2.bookshelf.example/shop/ar/login";
    /**
     * This matches the last path segment of MANAGE_COLLECTIONS_URL.
     */
    public static final String AUTORENEWAL_MANAGEMENT_URL = "AutoRenewManagment";
    public static final String DOMAIN_URL = "https://api.bookshelf.example/";
    public static final String AUTO_RENEWAL_BUNDLE_TYPE = "BorrowBundles";
    public static final String AUTO_RENEWAL_PERIODICAL_TYPE = "Periodicals";
    /**
     * Subscription method and period names; MONTH, WEEK and DAY are what getSubscriptionPeriod
     * returns.
     */
    public static String VODAFONE_NUMBER = "vodafone_number";
    public static String FREE_TRAIL = "free";
    public static String CREDIT_CARD = "credit_card";
    public static String MONTH = "month";
    public static String WEEK = "week";
    public static String DAY = "day";

    /**
     * The constant names match the strings ZERO_PRICE, COSTLY and PUBLIC_DOMAIN, so name() and
     * valueOf convert between the two forms.
     */
    public enum BookPriceingType {
        ZERO_PRICE,
        COSTLY,
        PUBLIC_DOMAIN
    }

    /**
     * Environments.ENVIRONMENT holds one of these; FLURRY_API_KEY only checks for PRODUCTION.
     */
    public enum Environment {
        PRODUCTION,
        PRE_STAGING,
        TESTING,
        DEV
    }

    /**
     * Maps 1 to day, 2 to week and 3 to month, and any other position, including 0 or a negative
     * one, to month; for example position 2 gives week. It reads the non-final fields, so a
     * reassigned DAY, WEEK or MONTH shows up here.
     */
    public static String getSubscriptionPeriod(int position) {
        switch (position) {
            case 1:
                return DAY;
            case 2:
                return WEEK;
            case 3:
                return MONTH;
            default:
                return MONTH;
        }
    }

    /**
     * Resolves the string through the application context on each call, so it follows the current
     * resource configuration, and it needs MyApplication's context to be set first.
     */
    public static String getPriceCurrency(boolean loggedIn) {
        if (loggedIn) {
            return MyApplication.getAppContext().getResources().getString(R.string.currency_price);
        } else {
            return MyApplication.getAppContext().getResources().getString(R.string.dollar_currency);
        }
    }

    /**
     * Layout codes, reassignable and not final.
     */
    public static class NotificationLayout {
        public static int FULL_LAYOUT = 0;
        public static int LAYOUT_WITHOUT_IMAGE = 1;
    }

    /**
     * Three levels 500 apart; not final, so they cannot be used as switch case labels.
     */
    public static class Priority {
        public static int HIGH = 1000;
        public static int MID = 500;
        public static int LOW = 0;
    }

    /**
     * Final int constants, so unlike Priority they can be used as switch case labels; all seven
     * values are distinct.
     */
    public static class WhatsNewCategoryID {
        public static final int freeBooks = 0;
        public static final int freeMagazine = 1;
        public static final int serverCategoryOne = 1153;
        public static final int serverCategoryTwo = 1155;
        public static final int serverCategoryThree = 1154;
        public static final int author = 186;
        public static final int publisher = 49;
    }

    /**
     * Final strings, usable as case labels in a switch on a string; matching is exact and case
     * sensitive.
     */
    public static class WhatsNewCategory {
        public static final String freeBooks = "FreeBooks";
        public static final String freeMagazine = "Free Magazine";
        public static final String publisher = "Publisher";
        public static final String serverCategory = "Server category";
        public static final String author = "author";
    }

    /**
     * Follow types are the strings 1 and 2 and can be reassigned.
     */
    public static class FollowType {
        public static String author = "1";
        public static String publisher = "2";
    }

    /**
     * Tags telling whether data came from the server or from the local database.
     */
    public static class WhatsNewFragmentInfoWishEvent {
        public static String REQUESTED_FROM_SERVER = "REQUESTED_FROM_SERVER";
        public static String REQUESTED_FROM_DATABASE = "REQUESTED_FROM_DATABASE";
    }
}
