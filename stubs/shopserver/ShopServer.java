// Stand-in for the app's shop server, which can't be had: a small JDK-only HTTP server whose state lives in memory, seeded from shop-data.tsv; every answer is computed from the request and that state.
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Protocol: GET {@code <path>.<ext>?<params>}; the extension of the last path segment is ignored, parameter
 * names are case-insensitive, the session token comes in {@code loginstr}. Every answer is a JSON object
 * carrying "StatusInfo". The endpoints are listed in {@link #answer(String, Map)}.
 */
public class ShopServer {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    static class User {
        int id;
        String name;
        String password;
    }

    static class CartLine {
        int itemId;
        int quantity;
    }

    static class Item {
        int type, zid, actionId, uiControl;
        String sourceId, actionParam, title, iconUrl;
    }

    private String title = "";
    private final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    private final Map<String, Integer> sessions = new HashMap<String, Integer>();
    private final Map<Integer, List<CartLine>> carts = new HashMap<Integer, List<CartLine>>();
    private final List<Item> homeItems = new ArrayList<Item>();
    private final List<Item> menuItems = new ArrayList<Item>();
    private final Map<Integer, String> groupTitles = new HashMap<Integer, String>();
    private final Map<Integer, List<Item>> groupItems = new HashMap<Integer, List<Item>>();
    private HttpServer server;
    // state of area 02: forms, module pages, options
    static class Form {
        String title, button, next;
        int submitted;
        final List<Field> fields = new ArrayList<Field>();
    }

    static class Field {
        String id, kind, title, preset, catalogId, childId;
        boolean required;
        Map<String, String> options;
    }

    static class Module {
        String title, style, html;
        int background;
        final List<Item> items = new ArrayList<Item>();
    }

    private final Map<Integer, Form> forms = new HashMap<Integer, Form>();
    /** catalog id + TAB + the value of the select it hangs on -> value -> label */
    private final Map<String, Map<String, String>> catalogs = new HashMap<String, Map<String, String>>();
    private final Map<Integer, Module> modules = new HashMap<Integer, Module>();
    /** appid -> version, size, download path */
    private final Map<String, String[]> releases = new HashMap<String, String[]>();

    // state of area 03: content pages

    // state of area 04: lists

    // state of area 05: nearby shops and maps

    // state of area 06: account

    // state of area 07: item detail

    // state of area 08: cart and order submit

    // state of area 09: addresses, city, payment

    // state of area 10: orders

    // state of area 11: shop home and comments

    // state of area 12: messages and friends

    // state of area 13: coupons

    // state of area 14: albums and images

    // state of area 15: media, share, settings



    public ShopServer(String dataFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(dataFile), UTF8)) {
            if (line.endsWith("\r")) line = line.substring(0, line.length() - 1);
            if (line.trim().length() == 0 || line.startsWith("#")) continue;
            String[] c = line.split("\t", -1);
            String kind = c[0];
            if (kind.equals("title")) {
                title = c[1];
            } else if (kind.equals("user")) {
                User u = new User();
                u.id = num(c[1]);
                u.name = c[2];
                u.password = c[3];
                users.put(u.id, u);
            } else if (kind.equals("cart")) {
                CartLine l = new CartLine();
                l.itemId = num(c[2]);
                l.quantity = num(c[3]);
                cartOf(num(c[1])).add(l);
            } else if (kind.equals("group")) {
                groupTitles.put(num(c[1]), c[2]);
                groupItems.put(num(c[1]), new ArrayList<Item>());
            } else if (kind.equals("home") || kind.equals("menu") || kind.equals("groupitem")) {
                int k = kind.equals("groupitem") ? 2 : 1;
                Item i = new Item();
                i.type = num(c[k]);
                i.zid = num(c[k + 1]);
                i.actionId = num(c[k + 2]);
                i.sourceId = c[k + 3];
                i.actionParam = c[k + 4];
                i.title = c[k + 5];
                i.iconUrl = c[k + 6];
                i.uiControl = num(c[k + 7]);
                (kind.equals("home") ? homeItems : kind.equals("menu") ? menuItems : groupItems.get(num(c[1]))).add(i);
            }
            // records of area 02: forms, module pages, options
            else if (kind.equals("form")) {
                Form f = new Form();
                f.title = c[2];
                f.button = c[3];
                f.next = c[4];
                forms.put(num(c[1]), f);
            } else if (kind.equals("field")) {
                Field f = new Field();
                f.id = c[2];
                f.kind = c[3];
                f.title = c[4];
                f.preset = c[5];
                f.required = c[6].equals("1");
                f.catalogId = c[7];
                f.childId = c[8];
                f.options = choices(c[9]);
                forms.get(num(c[1])).fields.add(f);
            } else if (kind.equals("catalog")) {
                catalogs.put(c[1] + "\t" + c[2], choices(c[3]));
            } else if (kind.equals("module")) {
                Module m = new Module();
                m.title = c[2];
                m.style = c[3];
                m.background = (int) Long.parseLong(c[4], 16);
                m.html = c[5];
                modules.put(num(c[1]), m);
            } else if (kind.equals("moduleitem")) {
                Item i = new Item();
                i.type = num(c[2]);
                i.zid = num(c[3]);
                i.actionId = num(c[4]);
                i.sourceId = c[5];
                i.actionParam = c[6];
                i.title = c[7];
                i.iconUrl = c[8];
                i.uiControl = num(c[9]);
                modules.get(num(c[1])).items.add(i);
            } else if (kind.equals("release")) {
                releases.put(c[1], new String[] { c[2], c[3], c[4] });
            }

            // records of area 03: content pages

            // records of area 04: lists

            // records of area 05: nearby shops and maps

            // records of area 06: account

            // records of area 07: item detail

            // records of area 08: cart and order submit

            // records of area 09: addresses, city, payment

            // records of area 10: orders

            // records of area 11: shop home and comments

            // records of area 12: messages and friends

            // records of area 13: coupons

            // records of area 14: albums and images

            // records of area 15: media, share, settings

            else {
                throw new IOException("unknown record kind in " + dataFile + ": " + kind);
            }
        }
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String dataFile = args.length > 1 ? args[1] : "stubs/shopserver/shop-data.tsv";
        int bound = new ShopServer(dataFile).start(port);
        System.out.println("ShopServer listening on http://127.0.0.1:" + bound);
    }

    // ---- dispatch ----

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot > slash) path = path.substring(0, dot);
        Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
        String body;
        int code = 200;
        synchronized (this) {
            body = answer(path, params);
        }
        if (body == null) {
            code = 404;
            body = "{" + status(false, "未知接口: " + path, 404) + "}";
        }
        byte[] bytes = body.getBytes(UTF8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** The endpoints, one method each; null for an unknown path. */
    private String answer(String path, Map<String, String> p) {
        if (path.equals("/weshop/index/WsHomeIndex")) return homeIndex(p);
        if (path.equals("/weshop/index/WsActionGroup")) return actionGroup(p);
        if (path.equals("/passport/UserLogin")) return userLogin(p);
        if (path.equals("/weshop/login/WsUserLoginCheck")) return userLoginCheck(p);
        if (path.equals("/weshop/order/WsShopCartListSimple")) return shopCartListSimple(p);
        // area 02: forms, module pages, options
        if (path.equals("/weshop/action/WsFormShow")) return formShow(p);
        if (path.equals("/weshop/action/WsFormSubmit")) return formSubmit(p);
        if (path.equals("/action/Catalog")) return catalog(p);
        if (path.equals("/weshop/action/WsModulePage")) return modulePage(p);
        if (path.equals("/weshop/login/WsUserLogout")) return userLogout(p);
        if (path.equals("/utility/Update")) return update(p);

        // area 03: content pages

        // area 04: lists

        // area 05: nearby shops and maps

        // area 06: account

        // area 07: item detail

        // area 08: cart and order submit

        // area 09: addresses, city, payment

        // area 10: orders

        // area 11: shop home and comments

        // area 12: messages and friends

        // area 13: coupons

        // area 14: albums and images

        // area 15: media, share, settings

        return null;
    }

    // ---- endpoints ----

    private String homeIndex(Map<String, String> p) {
        return "{" + status(true, "", 0) + ",\"Title\":" + str(title)
                + ",\"Items\":" + items(homeItems) + ",\"MenuItems\":" + items(menuItems) + "}";
    }

    private String actionGroup(Map<String, String> p) {
        int id = num(param(p, "groupid"));
        if (!groupItems.containsKey(id)) return "{" + status(false, "没有这组操作", 0) + "}";
        return "{" + status(true, "", 0) + ",\"Title\":" + str(groupTitles.get(id))
                + ",\"Items\":" + items(groupItems.get(id)) + "}";
    }

    private String userLogin(Map<String, String> p) {
        String name = param(p, "u");
        String password = param(p, "p");
        for (User u : users.values()) {
            if (u.name.equals(name) && u.password.equals(password)) {
                String token = UUID.randomUUID().toString().replace("-", "");
                sessions.put(token, u.id);
                return loginAnswer(token, u);
            }
        }
        return "{" + status(false, "用户名或密码错误", 0) + "}";
    }

    private String userLoginCheck(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return "{" + status(false, "请先登录", 200001) + "}";
        return loginAnswer(param(p, "loginstr"), u);
    }

    private String shopCartListSimple(Map<String, String> p) {
        int count = 0;
        User u = sessionUser(p);
        if (u != null) {
            for (CartLine l : cartOf(u.id)) count += l.quantity;
        }
        return "{" + status(true, "", 0) + ",\"Count\":" + count + "}";
    }

    // ---- endpoints of area 02: forms, module pages, options ----

    /** The form's fields; a select that hangs on another gets the catalog of that one's preset. */
    private String formShow(Map<String, String> p) {
        int id = num(param(p, "actionid"));
        Form f = forms.get(id);
        if (f == null) return "{" + status(false, "没有这个表单", 0) + "}";
        StringBuilder sb = new StringBuilder("[");
        for (Field d : f.fields) {
            Map<String, String> options = d.options;
            if (d.catalogId.length() > 0) options = cascade(d, fieldOf(f, d.childId).preset);
            if (sb.length() > 1) sb.append(',');
            sb.append("{\"ID\":").append(str(d.id)).append(",\"Type\":").append(str(d.kind))
                    .append(",\"Title\":").append(str(d.title)).append(",\"Value\":").append(str(d.preset))
                    .append(",\"CataLogID\":").append(str(d.catalogId)).append(",\"ChildID\":").append(str(d.childId))
                    .append(",\"Options\":").append(choicesJson(options)).append('}');
        }
        Item button = new Item();
        button.actionId = id;
        button.title = f.button;
        button.sourceId = button.actionParam = button.iconUrl = "";
        return "{" + status(true, "", 0) + ",\"Title\":" + str(f.title) + ",\"Page\":0,\"Fields\":" + sb.append(']')
                + ",\"Actions\":" + items(java.util.Collections.singletonList(button)) + "}";
    }

    /**
     * Checks the values (required, at most 140 characters, choices among the field's own or its
     * catalog's) and counts the form in; the answer repeats what was taken and offers the form's
     * follow-up action.
     */
    private String formSubmit(Map<String, String> p) {
        int id = num(param(p, "actionid"));
        Form f = forms.get(id);
        if (f == null) return "{" + status(false, "没有这个表单", 0) + "}";
        StringBuilder taken = new StringBuilder();
        for (Field d : f.fields) {
            String v = param(p, d.id.toLowerCase());
            if (d.required && v.trim().length() == 0) return "{" + status(false, "请填写" + d.title, 0) + "}";
            if (v.codePointCount(0, v.length()) > 140) return "{" + status(false, d.title + "不能超过140字", 0) + "}";
            String shown = v;
            if (d.kind.equals("check")) shown = v.equals("1") ? "是" : "否";
            if (d.kind.equals("select") && v.length() > 0) {
                Field child = fieldOf(f, d.childId);
                Map<String, String> options = d.catalogId.length() > 0
                        ? cascade(d, param(p, child.id.toLowerCase())) : d.options;
                if (!options.containsKey(v))
                    return "{" + status(false, d.title + (child == null ? "无效" : "与" + child.title + "不符"), 0) + "}";
                shown = options.get(v);
            }
            if (d.kind.equals("multi")) {
                StringBuilder labels = new StringBuilder();
                for (String one : v.split(",")) {
                    if (one.length() == 0) continue;
                    if (!d.options.containsKey(one)) return "{" + status(false, d.title + "无效", 0) + "}";
                    labels.append(labels.length() > 0 ? "、" : "").append(d.options.get(one));
                }
                shown = labels.toString();
            }
            if (shown.length() > 0) taken.append("；").append(d.title).append(' ').append(shown);
        }
        f.submitted++;
        List<Item> next = new ArrayList<Item>();
        if (f.next.length() > 0) {
            Item again = new Item();
            again.type = 20201;
            again.actionId = id;
            again.title = f.next;
            again.sourceId = again.actionParam = again.iconUrl = "";
            next.add(again);
        }
        return "{\"StatusInfo\":{\"Status\":true,\"Message\":"
                + str(f.title + "已提交（第" + f.submitted + "份）" + taken) + ",\"ReturnCode\":0,\"NoRetry\":true,\"Actions\":"
                + items(next) + "}}";
    }

    private String catalog(Map<String, String> p) {
        Map<String, String> options = catalogs.get(param(p, "catalogid") + "\t" + param(p, "catavalue"));
        if (options == null) return "{" + status(false, "暂无下级选项", 0) + "}";
        return "{" + status(true, "", 0) + ",\"Options\":" + choicesJson(options) + "}";
    }

    private String modulePage(Map<String, String> p) {
        Module m = modules.get(num(param(p, "actionid")));
        if (m == null) return "{" + status(false, "没有这个模块页", 0) + "}";
        return "{" + status(true, "", 0) + ",\"Title\":" + str(m.title) + ",\"Style\":" + str(m.style)
                + ",\"BgColor\":" + m.background + ",\"BgUrl\":\"\",\"Html\":" + str(m.html)
                + ",\"Items\":" + items(m.items) + "}";
    }

    /** Ends the session of the login string. */
    private String userLogout(Map<String, String> p) {
        if (sessionUser(p) == null) return "{" + status(false, "您还没有登录", 200001) + "}";
        sessions.remove(param(p, "loginstr"));
        return "{" + status(true, "已退出登录", 0) + "}";
    }

    /** The newest release of the app (appid), its download on this server. */
    private String update(Map<String, String> p) {
        String[] r = releases.get(param(p, "appid"));
        if (r == null) return "{" + status(false, "已是最新版本", 0) + "}";
        return "{" + status(true, "", 0) + ",\"Version\":" + str(r[0]) + ",\"Size\":" + str(r[1])
                + ",\"DownloadUrl\":" + str("http://" + server.getAddress().getHostString() + ":"
                + server.getAddress().getPort() + r[2]) + "}";
    }

    /** The choices of a select that hangs on another, for that one's value; none when the catalog has none. */
    private Map<String, String> cascade(Field d, String childValue) {
        Map<String, String> options = catalogs.get(d.catalogId + "\t" + childValue);
        return options == null ? new LinkedHashMap<String, String>() : options;
    }

    private static Field fieldOf(Form f, String id) {
        for (Field d : f.fields) if (d.id.equals(id)) return d;
        return null;
    }

    /** "v1:label1|v2:label2" */
    private static Map<String, String> choices(String s) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (String pair : s.split("\\|")) {
            int colon = pair.indexOf(':');
            if (colon > 0) m.put(pair.substring(0, colon), pair.substring(colon + 1));
        }
        return m;
    }

    private static String choicesJson(Map<String, String> m) {
        StringBuilder sb = new StringBuilder("[");
        for (Map.Entry<String, String> e : m.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            sb.append("{\"Value\":").append(str(e.getKey())).append(",\"Label\":").append(str(e.getValue())).append('}');
        }
        return sb.append(']').toString();
    }

    // ---- endpoints of area 03: content pages ----

    // ---- endpoints of area 04: lists ----

    // ---- endpoints of area 05: nearby shops and maps ----

    // ---- endpoints of area 06: account ----

    // ---- endpoints of area 07: item detail ----

    // ---- endpoints of area 08: cart and order submit ----

    // ---- endpoints of area 09: addresses, city, payment ----

    // ---- endpoints of area 10: orders ----

    // ---- endpoints of area 11: shop home and comments ----

    // ---- endpoints of area 12: messages and friends ----

    // ---- endpoints of area 13: coupons ----

    // ---- endpoints of area 14: albums and images ----

    // ---- endpoints of area 15: media, share, settings ----

    // ---- helpers ----

    private String loginAnswer(String token, User u) {
        return "{" + status(true, "", 0) + ",\"LoginStr\":" + str(token) + ",\"UserID\":" + u.id
                + ",\"UserName\":" + str(u.name) + "}";
    }

    private User sessionUser(Map<String, String> p) {
        Integer id = sessions.get(param(p, "loginstr"));
        return id == null ? null : users.get(id);
    }

    private List<CartLine> cartOf(int userId) {
        List<CartLine> cart = carts.get(userId);
        if (cart == null) {
            cart = new ArrayList<CartLine>();
            carts.put(userId, cart);
        }
        return cart;
    }

    private static String param(Map<String, String> p, String name) {
        String v = p.get(name);
        return v == null ? "" : v;
    }

    private static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        if (query == null) return params;
        for (String pair : query.split("&")) {
            if (pair.length() == 0) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8").toLowerCase(), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private static int num(String s) {
        return s.trim().length() == 0 ? 0 : Integer.parseInt(s.trim());
    }

    static String status(boolean ok, String message, int returnCode) {
        return "\"StatusInfo\":{\"Status\":" + ok + ",\"Message\":" + str(message) + ",\"ReturnCode\":" + returnCode
                + ",\"NoRetry\":false,\"Actions\":[]}";
    }

    static String items(List<Item> list) {
        StringBuilder sb = new StringBuilder("[");
        for (Item i : list) {
            if (sb.length() > 1) sb.append(',');
            sb.append("{\"Type\":").append(i.type).append(",\"ZID\":").append(i.zid)
                    .append(",\"ActionID\":").append(i.actionId).append(",\"SourceID\":").append(str(i.sourceId))
                    .append(",\"ActionParam\":").append(str(i.actionParam)).append(",\"Title\":").append(str(i.title))
                    .append(",\"IconUrl\":").append(str(i.iconUrl)).append(",\"UIControl\":").append(i.uiControl)
                    .append('}');
        }
        return sb.append(']').toString();
    }

    /** A JSON string literal; non-ASCII text passes through as is (the body is written as UTF-8). */
    static String str(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (int k = 0; k < s.length(); k++) {
            char ch = s.charAt(k);
            if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
            else if (ch == '\n') sb.append("\\n");
            else if (ch == '\r') sb.append("\\r");
            else if (ch == '\t') sb.append("\\t");
            else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
            else sb.append(ch);
        }
        return sb.append('"').toString();
    }
}
