package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

/**
 * The web pages of the replacement backend, in the plainest HTML that the app's parsing reads
 * (html/profile/parser/HTMLParser): portal log-in with a PortalSession cookie, customer info (GET
 * and POST), the device list and device removal, the store's auto-login, item pages, card checkout
 * and e-mail validation links. Without a session every portal page is the log-in page.
 */
final class Portal {

    private final Store store;

    Portal(Store store) {
        this.store = store;
    }

    /** The page for this request; sid is the PortalSession cookie, or null. */
    StoreServer.Reply page(String method, String path, Map<String, String> q, Map<String, String> form, String sid) {
        String p = path.toLowerCase(Locale.ROOT);
        boolean post = "POST".equals(method);
        Store.Session s = sid == null ? null : store.sessions.get(sid);
        if (p.endsWith("/login")) {
            return post ? logIn(store.byPassword(form.get("Email"), form.get("Password")), true) : html(200, login(""));
        }
        if ((p.equals("/shop/ar/") || p.equals("/shop/ar")) && q.containsKey("token")) {
            Store.User u = store.auth(Store.json("authentication", Store.json("name", q.get("name"), "logType", q.get("logType"),
                    "timeStamp", q.get("timeStamp"), "token", Store.nz(q.get("token")).replace(' ', '+'))));
            return logIn(u, false);
        }
        if (p.startsWith("/shop/p/")) {
            Store.Item it = store.items.get(path.substring(8));
            return it == null ? html(404, doc("Not found", ""))
                    : html(200, doc(it.title, "<p>" + esc(it.summary) + "</p><p>" + esc(it.lang) + ", " + esc(it.contentType) + "</p>"));
        }
        if (p.endsWith("redirecttobank")) {
            // No bank page comes between: the purchase is settled on this request through
            // Store.checkout, and the page only reports the outcome, which is a refusal unless
            // billing has been switched to paid.
            String result;
            try {
                result = store.checkout(q, p.contains("borrowbundle"));
            } catch (Store.Fail f) {
                result = f.getMessage();
            }
            return html(200, doc("Checkout", "<p id=\"result\">" + esc(result) + "</p><a href=\"sellavia://back/\">Back</a>"));
        }
        if (p.endsWith("/customer/activation")) {
            Store.User u = store.validate(q.get("token"));
            return html(200, doc("E-mail validation", u == null ? "<p>This link is not valid.</p>" : "<p>" + esc(u.email) + " is validated.</p>"));
        }
        if (s == null) return html(200, login(""));
        if (p.endsWith("/customer/info")) {
            if (post && Store.nz(form.get("__RequestVerificationToken")).equals(s.csrf)) save(s.user, form);
            return html(200, info(s));
        }
        if (p.endsWith("/customer/listmydevices")) return html(200, devices(s.user));
        if (p.endsWith("/customer/customerdevicesdelete") && post) {
            String id = Store.str(Store.parse(form.get("data")), "DeviceId");
            boolean removed = id != null && s.user.devices.remove(id) != null;
            return new StoreServer.Reply(removed ? 200 : 404, "application/json", ("{\"success\":" + removed + "}").getBytes(StandardCharsets.UTF_8), null);
        }
        // Any other portal path with a session gets a placeholder page named after its last path
        // segment, not the page a live portal serves there.
        return html(200, doc(path.substring(path.lastIndexOf('/') + 1), "<p>Signed in as " + esc(s.user.name) + "</p>"));
    }

    /** Opens a session for the user: the form log-in answers 302 to the shop, the store's auto-login the page. */
    private StoreServer.Reply logIn(Store.User u, boolean redirect) {
        if (u == null) return html(200, login("Wrong e-mail, phone or password"));
        Store.Session s = new Store.Session();
        s.user = u;
        s.csrf = Long.toHexString(store.random.nextLong());
        String sid = Long.toHexString(store.random.nextLong()) + Long.toHexString(store.random.nextLong());
        store.sessions.put(sid, s);
        return new StoreServer.Reply(redirect ? 302 : 200, "text/html; charset=utf-8",
                doc("Welcome", "<p>Welcome " + esc(u.fullName) + "</p>").getBytes(StandardCharsets.UTF_8),
                "PortalSession=" + sid + "; Path=/", redirect ? "/shop/ar/" : null);
    }

    private static String login(String error) {
        return doc("Log in", "<form method=\"post\" action=\"/shop/ar/login\"><p class=\"error\">" + esc(error) + "</p>"
                + "<input id=\"Email\" name=\"Email\" type=\"text\" value=\"\"/><input id=\"Password\" name=\"Password\""
                + " type=\"password\"/><input type=\"submit\" value=\"Log in\"/></form>");
    }

    /** Saves the posted profile fields; a field that is not posted keeps its value. */
    private static void save(Store.User u, Map<String, String> f) {
        u.firstName = f.getOrDefault("FirstName", u.firstName).trim();
        u.lastName = f.getOrDefault("LastName", u.lastName).trim();
        u.fullName = (u.firstName + " " + u.lastName).trim();
        u.phone = f.getOrDefault("Phone", u.phone).trim();
        u.gender = f.getOrDefault("Gender", u.gender);
        u.dobDay = Store.num(f.get("DateOfBirthDay"), u.dobDay);
        u.dobMonth = Store.num(f.get("DateOfBirthMonth"), u.dobMonth);
        u.dobYear = Store.num(f.get("DateOfBirthYear"), u.dobYear);
    }

    private static String info(Store.Session s) {
        Store.User u = s.user;
        StringBuilder b = new StringBuilder("<form method=\"post\" action=\"/shop/ar/customer/info\">");
        b.append(input("FirstName", u.firstName)).append(input("LastName", u.lastName)).append(input("Email", u.email))
                .append(input("Phone", u.phone));
        for (String g : new String[]{"M", "F"}) {
            b.append("<input type=\"radio\" name=\"Gender\" value=\"").append(g).append('"')
                    .append(g.equals(u.gender) ? " checked=\"checked\"" : "").append("/>");
        }
        b.append(select("DateOfBirthDay", 1, 31, u.dobDay)).append(select("DateOfBirthMonth", 1, 12, u.dobMonth))
                .append(select("DateOfBirthYear", 1920, 2020, u.dobYear))
                .append("<input name=\"__RequestVerificationToken\" type=\"hidden\" value=\"").append(s.csrf).append("\"/>")
                .append("<input type=\"submit\" value=\"Save\"/></form>");
        return doc("Customer info", b.toString());
    }

    private static String devices(Store.User u) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String[]> d : u.devices.entrySet()) {
            b.append("<div class=\"device\"><input id=\"DeviceName\" type=\"text\" value=\"").append(esc(d.getValue()[0]))
                    .append("\"/><input id=\"DeviceId\" type=\"hidden\" value=\"").append(esc(d.getKey()))
                    .append("\"/><label id=\"lblDeviceDate\">").append(d.getValue()[1]).append("</label></div>");
        }
        return doc("My devices", b.toString());
    }

    private static String input(String name, String value) {
        return "<input id=\"" + name + "\" name=\"" + name + "\" type=\"text\" value=\"" + esc(value) + "\"/>";
    }

    private static String select(String name, int from, int to, int selected) {
        StringBuilder b = new StringBuilder("<select name=\"" + name + "\"><option value=\"0\">-</option>");
        for (int i = from; i <= to; i++) {
            b.append("<option value=\"").append(i).append('"').append(i == selected ? " selected=\"selected\"" : "").append('>')
                    .append(i).append("</option>");
        }
        return b.append("</select>").toString();
    }

    private static String doc(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"/><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static StoreServer.Reply html(int code, String page) {
        return new StoreServer.Reply(code, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8), null);
    }

    static String esc(String s) {
        return Store.nz(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
