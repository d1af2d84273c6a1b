package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The replacement backend's state and JSON services (the paths after service.svc/ and bookservice.svc/):
 * the catalogue read from stubs/catalogue.json, and users with their library, wishlist, follows, devices,
 * subscriptions and verification codes, kept in memory. Callers hold the instance's lock.
 */
final class Store {

    static final int DEVICE_LIMIT = 3;
    static final String CONTENT_HOST = "https://books.example";
    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter DAY_MONTH = DateTimeFormatter.ofPattern("dd/MMM", Locale.ENGLISH);

    /** Catalogue records, as in catalogue.json (issues are made from their periodical's "issues" day offsets). */
    static class Item {
        String key, title, author, publisher, lang, contentType, pricingType, summary, date, rating, type, periodical;
        double price;
        int category;
        List<Integer> issues;
        List<Price> prices;
    }

    static class Price {
        int type, weeks;
        String en, ar;
        double price;
    }

    static class Bundle {
        int id, productId;
        String titleEn, titleAr, classificationEn, classificationAr;
        boolean isCollections;
        List<String> books;
        List<Tier> tiers;
    }

    static class Tier {
        int tier, days;
        String en, ar;
        double price;
    }

    static class Named {
        String id, name;
    }

    static class Promo {
        String code, currency, external, expires;
        int amount, percentage;
        List<String> products;
    }

    static class Catalogue {
        boolean inEgypt;
        int invitationAmount;
        String currency;
        List<Named> categories, authors, publishers;
        List<Item> books, periodicals;
        List<Bundle> bundles;
        List<Promo> promoCodes;
    }

    /** A bundle or periodical subscription. */
    static class Sub {
        int id, tier, days;
        String product, period;
        boolean bundle, autoRenew;
        LocalDate start, end;
    }

    static class User {
        String name, passHash, fullName, firstName, lastName, gender = "", email = "", phone = "", pendingEmail;
        String validation, linkedFacebook, linkedToken, notificationMobile = "", settings;
        int id, languageId = 1, dobDay, dobMonth, dobYear;
        boolean emailValidated;
        final Map<String, LocalDateTime> library = new LinkedHashMap<>();
        final Set<String> wishlist = new LinkedHashSet<>(), follows = new HashSet<>();
        final Map<String, String[]> devices = new LinkedHashMap<>();
        final List<Sub> subs = new ArrayList<>();
        final Set<Integer> trials = new HashSet<>();
    }

    /** A portal (cookie) session. */
    static class Session {
        User user;
        String csrf;
    }

    /** An error answer: the status code and description the app reads, and the HTTP code. */
    static final class Fail extends RuntimeException {
        final String code;
        final int http;

        Fail(String code, String description) {
            this(code, description, 200);
        }

        Fail(String code, String description, int http) {
            super(description, null, false, false);
            this.code = code;
            this.http = http;
        }
    }

    final Catalogue cat;
    final Map<String, Item> items = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>(), downloads = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    final LocalDateTime loaded = LocalDateTime.now();
    boolean paid;
    private int userSeq = 1000, subSeq;

    Store(Path catalogue) throws IOException {
        cat = GSON.fromJson(Files.readString(catalogue, StandardCharsets.UTF_8), Catalogue.class);
        for (Item b : cat.books) {
            b.type = "BOOK";
            if (!"0".equals(b.pricingType) && b.prices == null) {
                Price p = new Price();
                p.type = 1;
                p.en = "Purchase";
                p.ar = "شراء";
                p.price = b.price;
                b.prices = List.of(p);
            }
            items.put(b.key, b);
        }
        for (Item p : cat.periodicals) {
            p.type = "PERIODICAL";
            p.contentType = "pdf";
            items.put(p.key, p);
            for (int back : p.issues) {
                LocalDate day = LocalDate.now().minusDays(back);
                Item i = new Item();
                i.key = String.valueOf(Long.parseLong(p.key) * 100000 + day.toEpochDay());
                i.type = "ISSUE";
                i.periodical = p.key;
                i.title = p.title + " " + day;
                i.date = day.toString();
                i.contentType = "pdf";
                i.lang = p.lang;
                i.publisher = p.publisher;
                i.pricingType = p.pricingType;
                i.summary = p.summary;
                i.rating = p.rating;
                i.prices = p.prices;
                items.put(i.key, i);
            }
        }
    }

    /** Answers one JSON service; unknown services answer 404. */
    JsonObject call(String service, JsonObject q) {
        switch (service) {
            case "listWhatsNewBooks": return whatsNew(q);
            case "searchForBooks": return search(q);
            case "addproducttowishlist": return wish(q, true);
            case "removeproductfromwishlist": return wish(q, false);
            case "getAuthorsAndPublishersInfo": return people(q);
            case "followAuthorOrPublisher": return follow(q, true);
            case "unfollowAuthorOrPublisher": return follow(q, false);
            case "listAllBooksv2": return shelf(q);
            case "getContentUrl": return contentUrl(q, false);
            case "GetBorrowBundleContentUrl": return contentUrl(q, true);
            case "GetBorrowBundleProductsByLastDate": return bundleProducts(q);
            case "tokens/getRegisterToken":
            case "getRegisterToken": return ok("", "registerToken", registerToken(user(q)));
            case "linkAccounts": return link(q, true);
            case "unLinkAccounts": return link(q, false);
            case "listPeriodicalIssues": return periodicalIssues(q);
            case "setProfileSettings": user(q).settings = str(q, "settings"); return ok("Saved");
            case "register": return register(q);
            case "forgotPassword": return forgotPassword(q);
            case "Login": return login(q);
            case "SetCustomerLanguage": user(q).languageId = num(q, "languageId", 1); return ok("Saved");
            case "UpdatedCustomerEmailAndSendValidation": return changeEmail(q);
            case "ResendCustomerEmailValidation": return resendValidation(q);
            case "BuyNow": return buy(q);
            case "GetProductPriceList": return prices(q);
            case "ListAllBorrowBundles": return bundles(q, false);
            case "ListSubscribedBorrowBundles": return bundles(q, true);
            case "ActivateCustomerBundle": return activate(q);
            case "GetLinkUSSDToCustomer": return ussd(q);
            case "MobileVerificationCode": return sendCode(q);
            case "OpenBookInBundle": return openInBundle(q);
            case "GetAutoRenewSubscription": return renewals(q);
            case "EnableDisableAutoRenew": return toggleRenewal(q);
            case "ListAllPeriodicalsIssuesByDate": return issuesByDate(q);
            case "CheckPromoCode":
            case "CheckPromoCodeWithProd": return checkPromo(q);
            case "GetInvitationInfo": return invitation(q);
            case "SetInviterNotificationMobile": return inviterMobile(q);
            default: throw new Fail("-1", "Unknown service " + service, 404);
        }
    }

    // ---- users, log-in, devices

    /** The user whose authentication token checks out (GetAuthenticationObject's scheme), else null. */
    User auth(JsonObject q) {
        JsonObject a = obj(q, "authentication");
        String name = str(a, "name"), stamp = str(a, "timeStamp"), token = str(a, "token");
        User u = name == null ? null : users.get(key(name));
        if (u == null || stamp == null || token == null || "facebook".equals(str(a, "logType"))) return null;
        return token.equals(sha(sha(name + u.passHash) + stamp)) ? u : null;
    }

    User user(JsonObject q) {
        return user(q, 200);
    }

    User user(JsonObject q, int http) {
        User u = auth(q);
        if (u == null) throw new Fail("-1", "Authentication failed: please log in again", http);
        return u;
    }

    /** The user who typed this password on the portal, else null. */
    User byPassword(String name, String password) {
        User u = name == null ? null : users.get(key(name));
        return u != null && password != null && u.passHash.equals(sha(password)) ? u : null;
    }

    /** Adds the request's device unless the user holds the limit of other devices (code 300). */
    void device(User u, JsonObject q) {
        JsonObject a = obj(q, "authentication");
        String id = nz(str(a, "deviceId")), name = nz(str(a, "deviceName"));
        if (u.devices.containsKey(id)) return;
        if (u.devices.size() >= DEVICE_LIMIT) {
            throw new Fail("300", "This account is used on " + DEVICE_LIMIT + " devices: remove one to read here");
        }
        u.devices.put(id, new String[]{name.isEmpty() ? "Android device" : name, LocalDate.now().toString()});
    }

    User addUser(String name, String password, String fullName) {
        User u = new User();
        u.name = name.trim();
        u.passHash = sha(password);
        u.id = ++userSeq;
        u.fullName = nz(fullName).trim();
        int space = u.fullName.indexOf(' ');
        u.firstName = space < 0 ? u.fullName : u.fullName.substring(0, space);
        u.lastName = space < 0 ? "" : u.fullName.substring(space + 1);
        if (u.name.contains("@")) u.email = u.name;
        else u.phone = u.name;
        users.put(key(name), u);
        return u;
    }

    private JsonObject register(JsonObject q) {
        JsonObject a = obj(q, "authentication");
        String name = nz(str(a, "name")).trim(), password = nz(str(q, "password"));
        boolean mobile = "mobile".equals(str(a, "logType"));
        if (!(mobile ? name.matches("\\+?\\d{8,15}") : name.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) {
            throw new Fail("-1", mobile ? "Enter a valid mobile number" : "Enter a valid e-mail address");
        }
        if (password.isEmpty()) throw new Fail("-1", "Enter a password");
        if (users.containsKey(key(name))) throw new Fail("-1", "This e-mail or phone is already registered");
        if (!nz(str(a, "token")).equals(sha(sha(name + sha(password)) + str(a, "timeStamp")))) {
            throw new Fail("-1", "The request's token does not match its password");
        }
        User u = addUser(name, password, str(q, "fullName"));
        u.gender = "F".equalsIgnoreCase(str(q, "gender")) ? "F" : "M";
        return ok("Your account was created");
    }

    private JsonObject forgotPassword(JsonObject q) {
        // Nothing is sent and the password stays as it was; the answer only names where a reset
        // would go.
        User u = users.get(key(nz(str(q, "email"))));
        if (u == null) throw new Fail("-1", "No account uses this e-mail or phone");
        return ok(u.email.isEmpty() ? "A text message with a new password was sent to " + u.phone
                : "A link to reset your password was sent to " + u.email);
    }

    private JsonObject login(JsonObject q) {
        // Facebook log-in is refused outright here; only a name with a password token can log in.
        if ("facebook".equals(str(obj(q, "authentication"), "logType"))) {
            throw new Fail("-1", "Facebook log-in is not available on this server");
        }
        User u = auth(q);
        if (u == null) throw new Fail("-1", "Wrong e-mail, phone or password");
        device(u, q);
        return ok("Welcome " + u.fullName, "linkedAccount", linked(u),
                "deviceName", u.devices.get(nz(str(obj(q, "authentication"), "deviceId")))[0], "registerToken", registerToken(u));
    }

    private JsonObject changeEmail(JsonObject q) {
        User u = user(q);
        String mail = nz(str(q, "newEmail")).trim();
        if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("-2", "Enter a valid e-mail address");
        User other = users.get(key(mail));
        if (other != null && other != u) throw new Fail("-2", "This e-mail is used by another account");
        u.pendingEmail = mail;
        return sendValidation(u);
    }

    private JsonObject resendValidation(JsonObject q) {
        User u = user(q);
        if (u.pendingEmail == null && u.email.isEmpty()) throw new Fail("-2", "This account has no e-mail address");
        if (u.pendingEmail == null && u.emailValidated) throw new Fail("-2", "Your e-mail address is already validated");
        return sendValidation(u);
    }

    private JsonObject sendValidation(User u) {
        // No e-mail is sent: the token is only stored, and validation happens when the portal's
        // /customer/activation page is opened with it as the token parameter.
        u.validation = Long.toHexString(random.nextLong());
        return ok("A validation link was sent to " + (u.pendingEmail != null ? u.pendingEmail : u.email));
    }

    /** Follows a validation link: the pending e-mail (if any) becomes the account's, now validated. */
    User validate(String token) {
        for (User u : users.values()) {
            if (token != null && token.equals(u.validation)) {
                if (u.pendingEmail != null) {
                    users.remove(key(u.name));
                    if (u.name.equals(u.email)) u.name = u.pendingEmail;
                    u.email = u.pendingEmail;
                    users.put(key(u.name), u);
                }
                u.pendingEmail = u.validation = null;
                u.emailValidated = true;
                return u;
            }
        }
        return null;
    }

    private JsonObject link(JsonObject q, boolean on) {
        User u = user(q);
        JsonObject fb = obj(q, "linkedAccount");
        String mail = key(nz(str(fb, "name")));
        if (!on) {
            if (u.linkedFacebook == null) throw new Fail("-1", "No Facebook account is linked");
            u.linkedFacebook = u.linkedToken = null;
            return ok("Unlinked", "mergedProducts", List.of());
        }
        if (mail.isEmpty()) throw new Fail("-1", "No Facebook account given");
        for (User o : users.values()) {
            if (o != u && mail.equals(o.linkedFacebook)) throw new Fail("-700", "This Facebook account is linked to another account");
        }
        // The Facebook token is kept as given and never checked with Facebook, accounts are told
        // apart by the name field alone, and no products are ever merged.
        u.linkedFacebook = mail;
        u.linkedToken = nz(str(fb, "token"));
        return ok("Linked", "mergedProducts", List.of());
    }

    private JsonObject linked(User u) {
        return u.linkedFacebook == null ? null : json("name", u.linkedFacebook, "token", u.linkedToken);
    }

    private String registerToken(User u) {
        return "register-" + sha(u.id + ":" + u.passHash).substring(0, 32);
    }

    // ---- catalogue

    private JsonObject info(Item it, User u) {
        LocalDateTime bought = u == null ? null : u.library.get(it.key);
        boolean issue = "ISSUE".equals(it.type);
        // Ratings are made up from the catalogue's single rating value: the average equals it, and
        // the count is "1" when it is set and "0" when it is null.
        return json("contentKey", it.key, "title", it.title, "author", name(cat.authors, it.author),
                "publisher", name(cat.publishers, it.publisher), "summary", it.summary, "coverPhoto", cover(it.key),
                "lang", it.lang, "contentType", it.contentType, "type", it.type, "pricingType", it.pricingType,
                "rating", it.rating, "averageRating", it.rating, "numberOfRatings", it.rating == null ? "0" : "1",
                "numberOfDownloads", String.valueOf(users.values().stream().filter(x -> x.library.containsKey(it.key)).count()),
                "numberOfWishlisted", String.valueOf(users.values().stream().filter(x -> x.wishlist.contains(it.key)).count()),
                "storeUrl", "https://store.example/shop/p/" + it.key, "purchaseDate", bought == null ? "" : bought.format(STAMP),
                "issueDate", issue ? it.date + "T10:00:00" : null, "issue", issue ? it.key : null, "periority", 0,
                "wishListed", u != null && u.wishlist.contains(it.key));
    }

    private List<JsonObject> products(Predicate<Item> filter, int size, User u) {
        return items.values().stream().filter(it -> !"ISSUE".equals(it.type)).filter(filter)
                .sorted(Comparator.comparing((Item it) -> it.date).reversed()).limit(size)
                .map(it -> info(it, u)).collect(Collectors.toList());
    }

    private JsonObject whatsNew(JsonObject q) {
        User u = auth(q);
        if (u != null) device(u, q);
        JsonArray result = new JsonArray();
        for (JsonElement e : arr(q, "whatsNewItems")) {
            JsonObject w = e.getAsJsonObject();
            int id = num(w, "id", 0), category = num(w, "categoryID", id);
            String of = String.valueOf(id);
            Predicate<Item> filter;
            if (category == 0) filter = it -> "BOOK".equals(it.type) && !"1".equals(it.pricingType);
            else if (category == 1) filter = it -> "PERIODICAL".equals(it.type) && "0".equals(it.pricingType);
            else if (category == 186) filter = it -> of.equals(it.author);
            else if (category == 49) filter = it -> of.equals(it.publisher);
            else filter = it -> it.category == category;
            Named named = find(cat.categories, String.valueOf(category));
            result.add(json("className", named != null ? named.name : str(w, "classString"), "id", id,
                    "productsInfo", products(filter, num(w, "size", 10), u)));
        }
        return ok("", "result", result);
    }

    private JsonObject search(JsonObject q) {
        String s = nz(str(q, "searchString")).trim().toLowerCase(Locale.ROOT);
        int type = num(q, "type", 0);
        return ok("", "products", products(it -> !s.isEmpty() && (type != 1 || "BOOK".equals(it.type))
                && (type != 2 || "PERIODICAL".equals(it.type))
                && (it.title + " " + name(cat.authors, it.author) + " " + name(cat.publishers, it.publisher) + " " + it.summary)
                .toLowerCase(Locale.ROOT).contains(s), num(q, "size", 10), auth(q)));
    }

    private JsonObject people(JsonObject q) {
        User u = auth(q);
        return ok("", "authors", people(cat.authors, "1", num(q, "noOfAuthors", 9), u),
                "publishers", people(cat.publishers, "2", num(q, "noOfPublishers", 9), u));
    }

    private List<JsonObject> people(List<Named> list, String type, int size, User u) {
        String kind = "1".equals(type) ? "author" : "publisher";
        return list.stream().limit(size).map(p -> json("Id", p.id, kind + "Id", p.id, kind + "Name", p.name,
                kind + "ThumbnailURL", cover(kind + "-" + p.id + "_75"), "isFollowedByMe", u != null && u.follows.contains(type + ":" + p.id),
                "noOfBooks", String.valueOf(items.values().stream().filter(it -> p.id.equals("1".equals(type) ? it.author : it.publisher)
                        && !"ISSUE".equals(it.type)).count()),
                "noOfFollowers", String.valueOf(users.values().stream().filter(x -> x.follows.contains(type + ":" + p.id)).count())))
                .collect(Collectors.toList());
    }

    private JsonObject follow(JsonObject q, boolean on) {
        User u = user(q, 401);
        String type = nz(str(q, "type")), id = nz(str(q, "id"));
        List<Named> list = "1".equals(type) ? cat.authors : "2".equals(type) ? cat.publishers : List.of();
        if (find(list, id) == null) throw new Fail("-2", "No such author or publisher", 404);
        if (on) u.follows.add(type + ":" + id);
        else u.follows.remove(type + ":" + id);
        return ok(on ? "Followed" : "Unfollowed");
    }

    /** Wishlist heart: a free or public-domain item goes to (or leaves) the library, a paid one the wishlist. */
    private JsonObject wish(JsonObject q, boolean add) {
        User u = user(q, 401);
        Item it = item(str(q, "contentKey"), 404);
        boolean free = !"1".equals(it.pricingType);
        if (add && free) u.library.putIfAbsent(it.key, LocalDateTime.now());
        else if (add) u.wishlist.add(it.key);
        else {
            u.wishlist.remove(it.key);
            if (free) u.library.remove(it.key);
        }
        return status("0", add ? "Added" : "Removed");
    }

    /** The user's books added or bought since lastUpdateDate (all when it is empty). */
    private JsonObject shelf(JsonObject q) {
        User u = user(q);
        device(u, q);
        LocalDateTime since = time(str(q, "lastUpdateDate"));
        List<JsonObject> books = u.library.entrySet().stream().filter(e -> since == null || !e.getValue().isBefore(since))
                .map(e -> items.get(e.getKey())).filter(it -> "BOOK".equals(it.type)).map(it -> info(it, u))
                .collect(Collectors.toList());
        return ok("", "newProducts", books, "mergedProducts", List.of(), "lastUpdateDate", LocalDateTime.now().toString(),
                "registerToken", registerToken(u), "linkedAccount", linked(u));
    }

    /** Free and public-domain items are everyone's; paid ones need a purchase or a subscription covering the issue. */
    private boolean entitled(User u, Item it) {
        if (!"1".equals(it.pricingType) || u.library.containsKey(it.key)) return true;
        LocalDate day = it.periodical == null ? null : LocalDate.parse(it.date);
        return day != null && u.subs.stream().anyMatch(s -> !s.bundle && s.product.equals(it.periodical)
                && !day.isBefore(s.start) && !day.isAfter(s.end));
    }

    private JsonObject contentUrl(JsonObject q, boolean inBundle) {
        User u = user(q);
        device(u, q);
        String key = inBundle ? str(q, "ContentKey") : str(obj(q, "productInfo"), "contentKey");
        Item it = item(key != null ? key : str(q, "ContentKey"), 200);
        if (inBundle) {
            Bundle b = bundle(num(q, "BorrowBundleId", -1));
            if (!b.books.contains(it.key)) throw new Fail("-2", "This book is not in the bundle");
            if (active(u, b) == null) throw new Fail("-2", "Subscribe to the bundle to read its books");
        } else if ("PERIODICAL".equals(it.type)) {
            throw new Fail("-2", "Choose an issue to read");
        } else if (!entitled(u, it)) {
            throw new Fail("-2", "You have not bought this item");
        }
        String token = Long.toHexString(random.nextLong());
        downloads.put(token, it.key);
        boolean publicDomain = "2".equals(it.pricingType);
        return ok("", "url", CONTENT_HOST + "/shop/download/" + token + "/" + it.key + "." + it.contentType,
                "actionToken", publicDomain ? "" : "action-" + sha(token + u.id).substring(0, 32),
                "pricingType", it.pricingType, "contentType", it.contentType, "ImageURLLarg", cover(it.key + "_large"));
    }

    private JsonObject bundleProducts(JsonObject q) {
        User u = user(q);
        Bundle b = bundle(num(q, "BorrowBundleId", -1));
        LocalDateTime since = time(str(q, "lastUpdateDate"));
        List<JsonObject> books = new ArrayList<>();
        // Books are listed only when no date is given or the date is before this server started,
        // so any later sync gets an empty list, and deletions are never reported.
        for (int i = 0; (since == null || since.isBefore(loaded)) && i < b.books.size(); i++) {
            JsonObject o = info(items.get(b.books.get(i)), u);
            o.addProperty("periority", b.books.size() - i);
            books.add(o);
        }
        return ok("", "lstNewProducts", books, "lstDeletedProducts", List.of(), "lastUpdateDate", LocalDateTime.now().toString());
    }

    private List<Item> issuesOf(String periodical) {
        return items.values().stream().filter(it -> periodical != null && periodical.equals(it.periodical))
                .sorted(Comparator.comparing((Item it) -> it.date).reversed()).collect(Collectors.toList());
    }

    /** Pages of ten issues, newest first, after lastRetrievedIssue. */
    private JsonObject periodicalIssues(JsonObject q) {
        User u = user(q);
        List<Item> issues = issuesOf(str(q, "periodicalId"));
        int from = 0;
        for (int i = 0; i < issues.size(); i++) if (issues.get(i).key.equals(str(q, "lastRetrievedIssue"))) from = i + 1;
        List<JsonObject> page = issues.subList(from, Math.min(from + 10, issues.size())).stream().map(it -> info(it, u))
                .collect(Collectors.toList());
        return ok("", "newIssues", page, "mergedIssues", List.of(), "lastPage", from + 10 >= issues.size(),
                "lastUpdateDate", LocalDateTime.now().toString());
    }

    private JsonObject issuesByDate(JsonObject q) {
        User u = user(q);
        String day = nz(str(q, "IssueDate"));
        String date = day.length() >= 10 ? day.substring(0, 10) : day;
        return ok("", "newIssues", items.values().stream().filter(it -> "ISSUE".equals(it.type) && it.date.equals(date))
                .map(it -> info(it, u)).collect(Collectors.toList()));
    }

    private JsonObject prices(JsonObject q) {
        User u = user(q);
        Item it = item(str(q, "ProductId"), 200);
        List<JsonObject> list = new ArrayList<>();
        for (Price p : "0".equals(it.pricingType) ? List.<Price>of() : it.prices) {
            // Loyalty points are derived, not stored: the cast truncates the price before the
            // multiply, so 12.5 gives 12 * 10 = 120.
            list.add(json("ProductId", it.key, "PeriodicalIntrval", p.en, "SubscriptionTypeId", p.type,
                    "SubscriptionTypeName", u.languageId == 2 ? p.ar : p.en, "PriceLE", p.price,
                    "PriceLoyaltyPoints", String.valueOf((int) p.price * 10), "IsDefault", list.isEmpty(),
                    "SubscriptionType", json("Type_En", p.en, "Type_Ar", p.ar, "PeriodicalIntervalId", p.type,
                            "NumberOfWeeks", p.weeks, "Id", p.type)));
        }
        return ok("", "InEgypt", cat.inEgypt, "ProductPriceList", list);
    }

    // ---- bundles, subscriptions and billing

    Bundle bundle(int id) {
        return cat.bundles.stream().filter(b -> b.id == id).findFirst().orElseThrow(() -> new Fail("-2", "No such bundle"));
    }

    private Sub active(User u, Bundle b) {
        return u.subs.stream().filter(s -> s.bundle && s.product.equals(String.valueOf(b.id))
                && !s.end.isBefore(LocalDate.now())).findFirst().orElse(null);
    }

    private JsonObject bundles(JsonObject q, boolean subscribedOnly) {
        User u = user(q);
        List<JsonObject> list = new ArrayList<>();
        for (Bundle b : cat.bundles) {
            Sub s = active(u, b);
            if (subscribedOnly && s == null) continue;
            List<JsonObject> tiers = b.tiers.stream().sorted(Comparator.comparingInt(t -> t.tier))
                    .map(t -> json("Price", t.price, "TierId", t.tier, "Name_Ar", t.ar, "Name_En", t.en, "Id", b.id * 10 + t.tier))
                    .collect(Collectors.toList());
            String authors = b.books.stream().map(k -> name(cat.authors, items.get(k).author)).distinct()
                    .collect(Collectors.joining(", "));
            list.add(json("borrowBundleId", b.id, "productId", b.productId, "title_En", b.titleEn, "title_Ar", b.titleAr,
                    "noOfProducts", b.books.size(), "IsActiveSubscription", s != null,
                    "SubscriptionStartDate", s == null ? null : s.start.format(DAY_MONTH),
                    "SubscriptionEndDate", s == null ? null : s.end.format(DAY_MONTH), "lstTiers", tiers,
                    "coverPhoto", cover("bundle-" + b.id), "isCollections", b.isCollections, "AutoRenew", s != null && s.autoRenew,
                    "Classification_En", b.classificationEn, "Classification_Ar", b.classificationAr,
                    "StaticAuthersNames_En", authors, "StaticAuthersNames_Ar", authors, "SubscripedFree", u.trials.contains(b.id)));
        }
        return ok("", "InEgypt", cat.inEgypt, "linkedAccount", linked(u), "lstBorrowBundles", list);
    }

    private Sub subscribe(User u, String product, boolean bundle, int tier, String period, int days, boolean autoRenew) {
        Sub s = new Sub();
        s.id = ++subSeq;
        s.product = product;
        s.bundle = bundle;
        s.tier = tier;
        s.period = period;
        s.days = days;
        s.autoRenew = autoRenew;
        s.start = LocalDate.now();
        s.end = s.start.plusDays(days);
        u.subs.add(s);
        return s;
    }

    /** Takes the payment: refused (no payment taken) unless test code switched billing to paid. */
    private void charge(String refusal) {
        // No payment service is contacted: the outcome rests on the paid flag alone, and no
        // amount, price or promo code is taken into account.
        if (!paid) throw new Fail(refusal, "No payment was taken: the charge was refused");
    }

    private String phone(String s) {
        String p = nz(s).replaceAll("[\\s-]", "");
        if (!p.matches("\\+?\\d{11,13}")) throw new Fail("-2", "Enter a valid mobile number");
        return p;
    }

    /** Checks the code last sent to the phone and uses it up. */
    private String checkCode(String phone, String code, String failure) {
        String p = phone(phone);
        if (code == null || !code.trim().equals(codes.get(p))) throw new Fail(failure, "The verification code is wrong: ask for a new one");
        return p;
    }

    private JsonObject sendCode(JsonObject q) {
        user(q);
        String p = phone(str(q, "mobileNumber"));
        if (flag(q, "VerfiyVodafone") && !p.matches("(\\+?20|0)10\\d{8}")) {
            throw new Fail("-888", "Phone billing needs a Vodafone number (010...)");
        }
        // The code goes only into codes, keyed by the number with spaces and dashes removed; no
        // text message is sent, so whoever drives the server must read it from there.
        codes.put(p, String.format("%04d", random.nextInt(10000)));
        return ok("A verification code was sent to " + p);
    }

    private JsonObject buy(JsonObject q) {
        User u = user(q);
        Item it = item(str(q, "ProductId"), 200);
        if ("0".equals(it.pricingType)) throw new Fail("-2", "This item is free: add it to your library");
        Price p = price(it, num(q, "SubscriptionTypeId", -1));
        Promo gift = gift(u, str(q, "GiftCode"), it.key);
        String phone = checkCode(str(q, "MobileNumber"), str(q, "VerificationCode"), "-200");
        charge("-888");
        codes.remove(phone);
        grant(u, it, p, num(q, "IsAutoRenew", 0) == 1);
        return paidAnswer(gift, "Added to your library");
    }

    /** The item's price of that type; type 0 (the app sends it when an item has one price) is the first. */
    private Price price(Item it, int type) {
        return it.prices.stream().filter(x -> x.type == type || type == 0).findFirst().orElseThrow(() -> new Fail("-2", "Choose a price"));
    }

    void grant(User u, Item it, Price p, boolean autoRenew) {
        // A periodical purchase becomes a subscription of the price's weeks times seven days, with
        // weeks of 0 still giving seven days.
        if ("PERIODICAL".equals(it.type)) subscribe(u, it.key, false, p.type, p.en, Math.max(1, p.weeks) * 7, autoRenew);
        else u.library.put(it.key, LocalDateTime.now());
    }

    private JsonObject activate(JsonObject q) {
        User u = user(q);
        Bundle b = bundle(num(q, "BundleID", -1));
        boolean trial = "1".equals(str(q, "IsFree"));
        Tier t = b.tiers.stream().filter(x -> String.valueOf(x.tier).equals(str(q, "TierID"))).findFirst()
                .orElseThrow(() -> new Fail("-2", "Choose a subscription period"));
        if (trial && u.trials.contains(b.id)) throw new Fail("-2", "You have already used the free trial of this bundle");
        Promo gift = gift(u, str(q, "GiftCode"), String.valueOf(b.id));
        String phone = checkCode(str(q, "MobileNumber"), str(q, "VerificationCode"), "-200");
        charge("-2");
        codes.remove(phone);
        if (trial) u.trials.add(b.id);
        // A free trial always lasts three days here, whatever the tier's days.
        Sub s = subscribe(u, String.valueOf(b.id), true, t.tier, t.en, trial ? 3 : t.days, flag(q, "IsAutoRenew"));
        return paidAnswer(gift, "Subscribed", "StartDate", s.start.format(DAY_MONTH), "EndDate", s.end.format(DAY_MONTH));
    }

    /** Subscribes by the phone's USSD payment: none is found unless billing is paid. */
    private JsonObject ussd(JsonObject q) {
        User u = user(q);
        Bundle b = bundle(num(q, "currentBundleId", -1));
        String phone = phone(str(q, "msisdn"));
        // No USSD lookup is made: when billing is paid, the bundle's last listed tier is
        // subscribed with auto-renewal on, whatever the phone number.
        if (!paid) throw new Fail("-2", "No USSD subscription was found for " + phone + ": no payment was taken");
        Tier t = b.tiers.get(b.tiers.size() - 1);
        Sub s = subscribe(u, String.valueOf(b.id), true, t.tier, t.en, t.days, true);
        return ok("Linked", "StartDate", s.start.format(DAY_MONTH), "EndDate", s.end.format(DAY_MONTH));
    }

    private JsonObject paidAnswer(Promo gift, String description, Object... fields) {
        JsonObject r = ok(description, fields);
        if (gift != null && gift.external != null) {
            r.add("status", status("10000", description));
            r.add("externalPromoCode", json("message", gift.external));
        }
        return r;
    }

    /** Card checkout pages: the same rules as phone billing, with the customer named by its e-mail. */
    String checkout(Map<String, String> q, boolean bundle) {
        User u = users.get(key(nz(q.get("Email"))));
        if (u == null) return "Unknown customer: log in first.";
        if (!paid) return "No payment was taken: card payments are not available here.";
        if (bundle) {
            Bundle b = bundle(num(q.get("BorrowBundleId"), -1));
            Tier t = b.tiers.stream().filter(x -> String.valueOf(x.tier).equals(q.get("TierId"))).findFirst()
                    .orElseThrow(() -> new Fail("-2", "Choose a subscription period"));
            subscribe(u, String.valueOf(b.id), true, t.tier, t.en, t.days, false);
        } else {
            Item it = item(q.get("ProductId"), 200);
            grant(u, it, price(it, num(q.get("SubscriptionTypeId"), -1)), false);
        }
        return "Payment accepted.";
    }

    private JsonObject openInBundle(JsonObject q) {
        User u = user(q);
        Bundle b = bundle(num(q, "BundleID", -1));
        if (!b.books.contains(nz(str(q, "ProductId")))) throw new Fail("-2", "This book is not in the bundle");
        if (active(u, b) == null) throw new Fail("-2", "Subscribe to the bundle to read its books");
        return ok("Opened");
    }

    private JsonObject renewals(JsonObject q) {
        User u = user(q);
        List<JsonObject> bundles = new ArrayList<>(), periodicals = new ArrayList<>();
        for (Sub s : u.subs) {
            Bundle b = s.bundle ? bundle(Integer.parseInt(s.product)) : null;
            (s.bundle ? bundles : periodicals).add(json("RecurringPaymrntId", s.id,
                    "ProductId", b != null ? b.productId : Integer.parseInt(s.product),
                    "StartDateUtc", s.start.atStartOfDay().format(STAMP), "NextPaymentDate", s.end.atStartOfDay().format(STAMP),
                    "ProductName", b == null ? items.get(s.product).title : u.languageId == 2 ? b.titleAr : b.titleEn,
                    "RecurringPeriod", s.period, "CoverUrl", cover(b != null ? "bundle-" + b.id : s.product),
                    "IsActive", s.autoRenew, "SMActive", s.autoRenew, "CycleLength", s.days, "SubscriptionTypeId", s.tier));
        }
        return ok("", "BorrowBundles", bundles, "Periodicals", periodicals);
    }

    private JsonObject toggleRenewal(JsonObject q) {
        User u = user(q);
        int id = num(q, "recurringPaymrntId", -1);
        Sub s = u.subs.stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> new Fail("-2", "No such subscription"));
        s.autoRenew = flag(q, "action");
        return ok(s.autoRenew ? "Auto-renewal is on" : "Auto-renewal is off");
    }

    // ---- promo codes and invitations

    /** The promo code (catalogue code, or another user's invitation code) valid for the product, null for none. */
    private Promo gift(User u, String code, String product) {
        if (code == null || code.trim().isEmpty()) return null;
        String c = code.trim();
        for (Promo p : cat.promoCodes) {
            if (!p.code.equalsIgnoreCase(c)) continue;
            if (p.expires != null && LocalDate.parse(p.expires).isBefore(LocalDate.now())) throw new Fail("-2", "This promo code has expired");
            if (p.products != null && product != null && !p.products.contains(product)) {
                throw new Fail("-2", "This promo code is not valid for this item");
            }
            return p;
        }
        for (User o : users.values()) {
            if (!("INV" + o.id).equalsIgnoreCase(c)) continue;
            if (o == u) throw new Fail("-2", "You cannot use your own invitation code");
            Promo p = new Promo();
            p.amount = cat.invitationAmount;
            return p;
        }
        throw new Fail("-2", "This promo code is not valid");
    }

    private JsonObject checkPromo(JsonObject q) {
        Promo p = gift(user(q), str(q, "giftCode"), str(q, "productId"));
        if (p == null) throw new Fail("-2", "Enter a promo code");
        // The discount is only reported; buy and activate check the code too but take nothing off
        // any charge, since no charge carries an amount.
        return ok("", "GiftCardMainData", json("Amount", p.percentage > 0 ? p.percentage : p.amount,
                "Currency", p.currency != null ? p.currency : cat.currency, "Percentage", p.percentage, "IsPercentage", p.percentage > 0));
    }

    private JsonObject invitation(JsonObject q) {
        User u = user(q);
        String code = "INV" + u.id, value = cat.invitationAmount + " " + cat.currency;
        return ok("", "invitationCode", code, "codeValue", value, "notificationMobile", u.notificationMobile,
                "sharingMessage", "Use my code " + code + " to get " + value + " off at the store: https://store.example/shop/invite/" + code);
    }

    private JsonObject inviterMobile(JsonObject q) {
        User u = user(q);
        u.notificationMobile = checkCode(str(q, "msisdn"), str(q, "verificationCode"), "-1");
        codes.remove(u.notificationMobile);
        return ok("Your mobile number is saved");
    }

    // ---- helpers

    Item item(String key, int http) {
        Item it = key == null ? null : items.get(key.trim());
        if (it == null) throw new Fail("-2", "No such item", http);
        return it;
    }

    static String cover(String name) {
        return CONTENT_HOST + "/shop/content/images/thumbs/" + name + ".png";
    }

    private static Named find(List<Named> list, String id) {
        return list.stream().filter(n -> n.id.equals(id)).findFirst().orElse(null);
    }

    static String name(List<Named> list, String id) {
        Named n = id == null ? null : find(list, id);
        return n == null ? "" : n.name;
    }

    private static LocalDateTime time(String s) {
        try {
            return s == null || s.isEmpty() ? null : LocalDateTime.parse(s);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static String key(String name) {
        return name.trim().toLowerCase(Locale.ROOT);
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    /** B64(SHA-512(s)), as GetAuthenticationObject hashes. */
    static String sha(String s) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-512").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject status(String code, String description) {
        return json("code", code, "description", description);
    }

    static JsonObject ok(String description, Object... fields) {
        JsonObject r = json(fields);
        r.add("status", status("0", description));
        return r;
    }

    static JsonObject json(Object... fields) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) r.add((String) fields[i], GSON.toJsonTree(fields[i + 1]));
        return r;
    }

    /** The JSON object in s, or an empty one. */
    static JsonObject parse(String s) {
        try {
            JsonElement e = JsonParser.parseString(nz(s));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** Looks a key up ignoring case, since the app's models spell keys in several styles. */
    private static JsonElement get(JsonObject o, String key) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (e.getKey().equalsIgnoreCase(key)) return e.getValue();
        return null;
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static int num(JsonObject o, String key, int def) {
        return num(str(o, key), def);
    }

    static int num(String s, int def) {
        try {
            return s == null ? def : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static boolean flag(JsonObject o, String key) {
        String s = str(o, key);
        return "1".equals(s) || "true".equalsIgnoreCase(s);
    }
}
