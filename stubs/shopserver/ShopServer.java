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
    static class Coupon {
        int owner, logId;
        String key, name, description;
    }

    /** by coupon id; owner 0: not drawn yet, -1: rejected; logId above 0: sent to the owner, awaiting his answer */
    private final Map<Integer, Coupon> coupons = new LinkedHashMap<Integer, Coupon>();

    // state of area 14: albums and images

    // state of area 15: media, share, settings
    static class News {
        int id, scid, zhuiType, zhuiId;
        String content;
    }

    /** new content of followed items, oldest first */
    private final List<News> news = new ArrayList<News>();
    /** what a shake can give, each with its result type; shakes take them in turn */
    private final List<Item> shakeItems = new ArrayList<Item>();
    private final List<Integer> shakeTypes = new ArrayList<Integer>();
    private int shakes;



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
            else if (kind.equals("coupon")) {
                Coupon cp = new Coupon();
                cp.key = c[2];
                cp.name = c[3];
                cp.description = c[4];
                cp.owner = num(c[5]);
                cp.logId = num(c[6]);
                coupons.put(num(c[1]), cp);
            }

            // records of area 14: albums and images

            // records of area 15: media, share, settings
            else if (kind.equals("news")) {
                News n = new News();
                n.id = num(c[1]);
                n.scid = num(c[2]);
                n.zhuiType = num(c[3]);
                n.zhuiId = num(c[4]);
                n.content = c[5];
                news.add(n);
            } else if (kind.equals("shake")) {
                Item i = new Item();
                i.type = num(c[2]);
                i.zid = num(c[3]);
                i.actionId = num(c[4]);
                i.sourceId = c[5];
                i.actionParam = c[6];
                i.title = c[7];
                i.iconUrl = c[8];
                shakeTypes.add(num(c[1]));
                shakeItems.add(i);
            }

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
        if (path.equals("/weshop/coupon/wsusercouponlist")) return userCouponList(p);
        if (path.equals("/weshop/coupon/WsDrawCoupon")) return drawCoupon(p);
        if (path.equals("/weshop/coupon/WsAcceptCoupon")) return answerCoupon(p, true);
        if (path.equals("/weshop/coupon/WsRejectCoupon")) return answerCoupon(p, false);

        // area 14: albums and images

        // area 15: media, share, settings
        if (path.equals("/weshop/notify/WsCheckNew")) return checkNew(p);
        if (path.equals("/weshop/shake/WsShake")) return shake(p);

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

    /** The user's coupons, a page of PageSize; ExtraCoupons (the received ones awaiting an answer)
     *  come with the last page. ft=-2: only those received ones, in Coupons, unpaged. */
    private String userCouponList(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return "{" + status(false, "请先登录", 200001) + "}";
        List<Coupon> owned = new ArrayList<Coupon>();
        List<Coupon> received = new ArrayList<Coupon>();
        for (Coupon cp : coupons.values()) {
            if (cp.owner == u.id) (cp.logId > 0 ? received : owned).add(cp);
        }
        if (param(p, "ft").equals("-2")) return "{" + status(true, "", 0) + ",\"Coupons\":" + coupons(received) + "}";
        int size = Math.max(1, num(param(p, "pagesize")));
        int page = Math.max(1, num(param(p, "currentpage")));
        int pages = Math.max(1, (owned.size() + size - 1) / size);
        List<Coupon> shown = owned.subList(Math.min(owned.size(), (page - 1) * size), Math.min(owned.size(), page * size));
        return "{" + status(true, "", 0) + ",\"PageInfo\":{\"CurrentPage\":" + page + ",\"PageCount\":" + pages
                + "},\"Coupons\":" + coupons(shown) + ",\"ExtraCoupons\":" + coupons(page == pages ? received : new ArrayList<Coupon>()) + "}";
    }

    /** A code not drawn yet gives its coupon to the user. */
    private String drawCoupon(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return "{" + status(false, "请先登录", 200001) + "}";
        String key = param(p, "key").trim();
        if (key.length() == 0) return "{" + status(false, "请输入兑换码", 0) + "}";
        for (Coupon cp : coupons.values()) {
            if (!key.equalsIgnoreCase(cp.key)) continue;
            if (cp.owner != 0) return "{" + status(false, "该兑换码已被使用", 0) + "}";
            cp.owner = u.id;
            List<Coupon> one = new ArrayList<Coupon>();
            one.add(cp);
            String list = coupons(one);
            return "{" + status(true, "兑换成功", 0) + ",\"Data\":" + list.substring(1, list.length() - 1) + "}";
        }
        return "{" + status(false, "兑换码不存在", 0) + "}";
    }

    /** Accepting keeps a received coupon for good; rejecting sends it away. Either once only. */
    private String answerCoupon(Map<String, String> p, boolean accept) {
        User u = sessionUser(p);
        if (u == null) return "{" + status(false, "请先登录", 200001) + "}";
        int logId = num(param(p, "logid"));
        for (Coupon cp : coupons.values()) {
            if (logId > 0 && cp.logId == logId && cp.owner == u.id) {
                cp.logId = 0;
                if (!accept) cp.owner = -1;
                return "{" + status(true, accept ? "已接收" : "已拒绝", 0) + "}";
            }
        }
        return "{" + status(false, "没有这张待接收的优惠券", 0) + "}";
    }

    private static String coupons(List<Coupon> list) {
        StringBuilder sb = new StringBuilder("[");
        for (Coupon cp : list) {
            if (sb.length() > 1) sb.append(',');
            sb.append("{\"Name\":").append(str(cp.name)).append(",\"Description\":").append(str(cp.description))
                    .append(",\"LogID\":").append(cp.logId).append('}');
        }
        return sb.append(']').toString();
    }

    // ---- endpoints of area 14: albums and images ----

    // ---- endpoints of area 15: media, share, settings ----

    /** How many news came after lastId, and the newest of them. */
    private String checkNew(Map<String, String> p) {
        long lastId = Long.parseLong("0" + param(p, "lastid").trim());
        News newest = null;
        int count = 0;
        for (News n : news) {
            if (n.id <= lastId) continue;
            count++;
            if (newest == null || n.id > newest.id) newest = n;
        }
        if (newest == null) return "{" + status(true, "", 0) + ",\"NewCount\":0}";
        return "{" + status(true, "", 0) + ",\"NewCount\":" + count + ",\"NewLastID\":" + newest.id + ",\"SCID\":" + newest.scid
                + ",\"SoftID\":" + num(param(p, "appid")) + ",\"NewContent\":" + str(newest.content)
                + ",\"ZhuiType\":" + newest.zhuiType + ",\"ZhuiID\":" + newest.zhuiId + "}";
    }

    /** Each shake gives the next of the shake results, in turn. */
    private String shake(Map<String, String> p) {
        if (shakeItems.isEmpty()) return "{" + status(false, "什么也没摇到", 0) + "}";
        int k = shakes++ % shakeItems.size();
        return "{" + status(true, "", 0) + ",\"Type\":" + shakeTypes.get(k) + ",\"Items\":" + items(shakeItems.subList(k, k + 1)) + "}";
    }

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
