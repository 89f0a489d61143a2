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
    /** goods records by id, each user's favourite goods ids, list records by id, and the lists' tab, section and image records */
    private final Map<String, String[]> goods = new LinkedHashMap<String, String[]>();
    private final Map<Integer, List<String>> favourites = new HashMap<Integer, List<String>>();
    private final Map<String, String[]> lists = new LinkedHashMap<String, String[]>();
    private final List<String[]> listParts = new ArrayList<String[]>();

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

            // records of area 03: content pages

            // records of area 04: lists
            else if (kind.equals("goods")) goods.put(c[1], c);
            else if (kind.equals("fav")) favouritesOf(num(c[1])).add(c[2]);
            else if (kind.equals("list")) lists.put(c[1], c);
            else if (kind.equals("listtab") || kind.equals("listsec") || kind.equals("listimg")) listParts.add(c);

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

        // area 03: content pages

        // area 04: lists
        if (path.equals("/weshop/item/WsItemFavList")) return favList(p);
        if (path.equals("/weshop/item/WsItemFavDel")) return favDel(p);
        if (path.equals("/weshop/coupon/WsCouponGoodsList")) return couponGoodsList(p);
        if (path.equals("/weshop/list/WsListPage")) return listPage(p);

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

    // ---- endpoints of area 03: content pages ----

    // ---- endpoints of area 04: lists ----

    /** The session user's favourites, a page of PageSize (default 20); each an action opening the goods. */
    private String favList(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return "{" + status(false, "请先登录", 200001) + "}";
        List<String[]> rows = new ArrayList<String[]>();
        for (String id : favouritesOf(u.id)) rows.add(goods.get(id));
        return goodsPage(rows, p, "CurrentPage", "TotalPages");
    }

    private String favDel(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return "{" + status(false, "请先登录", 200001) + "}";
        boolean removed = favouritesOf(u.id).remove(param(p, "sourceid"));
        return "{" + status(removed, removed ? "已删除" : "这件商品不在收藏里", 0) + "}";
    }

    /** The goods that the coupon CouponID can be used on, a page of PageSize. */
    private String couponGoodsList(Map<String, String> p) {
        List<String[]> rows = new ArrayList<String[]>();
        for (String[] g : goods.values()) if (g[2].equals(param(p, "couponid"))) rows.add(g);
        if (rows.isEmpty()) return "{" + status(false, "这张优惠券没有可用的商品", 0) + "}";
        return goodsPage(rows, p, "PageIndex", "PageCount");
    }

    private String goodsPage(List<String[]> rows, Map<String, String> p, String pageKey, String countKey) {
        int size = num(param(p, "pagesize")) > 0 ? num(param(p, "pagesize")) : 20;
        int page = Math.max(1, num(param(p, "currentpage")));
        StringBuilder sb = new StringBuilder();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            String[] g = rows.get(i);
            sb.append(sb.length() > 0 ? "," : "").append("{\"Type\":").append(num(g[6])).append(",\"ActionParam\":").append(str(g[7]))
                    .append(",\"SourceID\":").append(str(g[1])).append(",\"Title\":").append(str(g[3]))
                    .append(",\"IconUrl\":").append(str(g[4])).append(",\"Date\":").append(str(g[5])).append('}');
        }
        return "{" + status(true, "", 0) + ",\"" + pageKey + "\":" + page + ",\"" + countKey + "\":"
                + Math.max(1, (rows.size() + size - 1) / size) + ",\"Items\":[" + sb + "]}";
    }

    /**
     * Page CurrentPage of the list ListID (its page size is the list's): the tabs of its tab list, and its sections
     * and images. An unknown list fails, offering the lists there are.
     */
    private String listPage(Map<String, String> p) {
        String[] list = lists.get(param(p, "listid"));
        StringBuilder tabs = new StringBuilder(), sections = new StringBuilder(), images = new StringBuilder();
        if (list == null) {
            for (String[] l : lists.values()) append(tabs, listAction(204005, "ListID=" + l[1], l[4], 0));
            return "{\"StatusInfo\":{\"Status\":false,\"Message\":\"没有这个列表\",\"ReturnCode\":0,\"NoRetry\":true,\"Actions\":["
                    + tabs + "]}}";
        }
        int size = num(list[2]), page = Math.max(1, num(param(p, "currentpage"))), nSections = 0, nImages = 0;
        for (String[] r : listParts) {
            if (r[0].equals("listtab") && r[1].equals(list[3])) {
                append(tabs, listAction(num(r[2]), r[3], r[4], num(r[5])));
            } else if (r[0].equals("listsec") && r[1].equals(list[1]) && nSections++ / size == page - 1) {
                append(sections, "{\"Style\":" + num(r[2]) + ",\"Title\":" + str(r[3]) + ",\"SubTitle\":" + str(r[4])
                        + ",\"ImageUrl\":" + str(r[5]) + ",\"Price\":" + str(r[6]) + ",\"OriginalPrice\":" + str(r[7])
                        + ",\"TagText\":" + str(r[8]) + ",\"TagStyle\":" + num(r[9]) + ",\"Actions\":["
                        + listAction(num(r[10]), r[11], r[3], 0) + "]}");
            } else if (r[0].equals("listimg") && r[1].equals(list[1]) && nImages++ / size == page - 1) {
                append(images, "{\"ID\":" + str(r[2]) + ",\"ImageUrl\":" + str(r[3]) + ",\"Title\":" + str(r[4]) + "}");
            }
        }
        return "{" + status(true, "", 0) + ",\"Title\":" + str(list[4]) + ",\"CurrentPage\":" + page + ",\"TotalPages\":"
                + Math.max(1, (Math.max(nSections, nImages) + size - 1) / size) + ",\"Categories\":[" + tabs + "],\"Sections\":["
                + sections + "],\"Images\":[" + images + "]}";
    }

    private static String listAction(int type, String param, String title, int iconType) {
        return "{\"Type\":" + type + ",\"ActionParam\":" + str(param) + ",\"Title\":" + str(title) + ",\"IconType\":" + iconType + "}";
    }

    private static void append(StringBuilder sb, String json) {
        sb.append(sb.length() > 0 ? "," : "").append(json);
    }

    private List<String> favouritesOf(int userId) {
        List<String> list = favourites.get(userId);
        if (list == null) {
            list = new ArrayList<String>();
            favourites.put(userId, list);
        }
        return list;
    }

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
