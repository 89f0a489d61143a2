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
    static class ShopItem {
        int id, shopId;
        String title, currency, basePrice, description;
        List<String> images = new ArrayList<String>(), rows = new ArrayList<String>(), columns = new ArrayList<String>();
        /** row * columns + column (just the row without columns); null where there is no SKU */
        List<Sku> skus = new ArrayList<Sku>();
        /** the users who favourited it, newest first */
        List<Integer> favUsers = new ArrayList<Integer>();
    }

    static class Sku {
        int id, stock;
        String price;
    }

    static class ShopInfo {
        int id, ownerId;
        String name;
    }

    static class ShopComment {
        int id, shopId, userId;
        String time, content;
    }

    private final Map<Integer, ShopItem> shopItems = new LinkedHashMap<Integer, ShopItem>();
    private final Map<Integer, ShopInfo> shopInfos = new HashMap<Integer, ShopInfo>();
    /** "userId:shopId" of each follow */
    private final java.util.Set<String> follows = new java.util.HashSet<String>();
    /** oldest first */
    private final List<ShopComment> shopComments = new ArrayList<ShopComment>();
    private int lastCommentId;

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

            // records of area 05: nearby shops and maps

            // records of area 06: account

            // records of area 07: item detail
            else if (kind.equals("item")) {
                ShopItem i = new ShopItem();
                i.id = num(c[1]);
                i.shopId = num(c[2]);
                i.title = c[3];
                i.currency = c[4];
                i.basePrice = c[5];
                i.images = list(c[6]);
                i.rows = list(c[7]);
                i.columns = list(c[8]);
                i.description = c[9];
                for (int k = Math.max(1, i.columns.size()) * i.rows.size(); k > 0; k--) i.skus.add(null);
                shopItems.put(i.id, i);
            } else if (kind.equals("sku")) {
                ShopItem i = shopItems.get(num(c[1]));
                Sku k = new Sku();
                k.id = num(c[2]);
                k.price = c[5];
                k.stock = num(c[6]);
                i.skus.set(i.rows.indexOf(c[3]) * Math.max(1, i.columns.size()) + Math.max(0, i.columns.indexOf(c[4])), k);
            } else if (kind.equals("itemfav")) {
                shopItems.get(num(c[1])).favUsers.add(num(c[2]));
            } else if (kind.equals("shopinfo")) {
                ShopInfo h = new ShopInfo();
                h.id = num(c[1]);
                h.name = c[2];
                h.ownerId = num(c[3]);
                shopInfos.put(h.id, h);
            } else if (kind.equals("comment")) {
                ShopComment m = new ShopComment();
                m.id = lastCommentId = num(c[1]);
                m.shopId = num(c[2]);
                m.userId = num(c[3]);
                m.time = c[4];
                m.content = c[5];
                shopComments.add(m);
            }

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

        // area 05: nearby shops and maps

        // area 06: account

        // area 07: item detail
        if (path.equals("/weshop/item/WsItemDetails")) return itemDetails(p);
        if (path.equals("/weshop/order/WsShopCartAdd")) return shopCartAdd(p);
        if (path.equals("/weshop/item/WsUserFavAdd")) return userFav(p, true);
        if (path.equals("/weshop/item/WsUserFavDel")) return userFav(p, false);
        if (path.equals("/weshop/shop/WsShopFavAdd")) return shopFollow(p, true);
        if (path.equals("/weshop/shop/WsShopFavDel")) return shopFollow(p, false);
        if (path.equals("/weshop/item/WsCommentAdd")) return commentAdd(p);
        if (path.equals("/weshop/item/WsCommentDel")) return commentDel(p);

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

    // ---- endpoints of area 05: nearby shops and maps ----

    // ---- endpoints of area 06: account ----

    // ---- endpoints of area 07: item detail ----

    /** The item page of ItemID for the session user (or a visitor). */
    private String itemDetails(Map<String, String> p) {
        ShopItem i = shopItems.get(num(param(p, "itemid")));
        if (i == null) return "{" + status(false, "商品不存在", 0) + "}";
        User u = sessionUser(p);
        int uid = u == null ? 0 : u.id;
        ShopInfo h = shopInfos.get(i.shopId);
        StringBuilder sb = new StringBuilder("{" + status(true, "", 0));
        sb.append(",\"Item\":{\"ItemID\":").append(i.id).append(",\"GID\":0,\"Title\":").append(str(i.title))
                .append(",\"Description\":").append(str(i.description)).append(",\"Images\":").append(strings(i.images))
                .append(",\"Url\":").append(action(0, "", "商品链接", "item:" + i.id))
                .append(",\"Favorited\":").append(i.favUsers.contains(uid)).append(",\"FavCount\":").append(i.favUsers.size())
                .append(",\"Favorites\":[");
        for (int k = 0; k < i.favUsers.size() && k < 6; k++)
            sb.append(k > 0 ? "," : "").append(favoriter(i.favUsers.get(k)));
        sb.append("]},\"Spec\":{\"HasSpec\":").append(!i.columns.isEmpty()).append(",\"Rows\":").append(strings(i.rows))
                .append(",\"Columns\":").append(strings(i.columns)).append(",\"BasePrice\":").append(str(i.basePrice))
                .append(",\"Currency\":").append(str(i.currency)).append(",\"Skus\":[");
        for (int k = 0; k < i.skus.size(); k++) {
            Sku s = i.skus.get(k);
            sb.append(k > 0 ? "," : "").append(s == null ? "null" : "{\"SkuID\":" + s.id + ",\"Price\":" + str(s.price)
                    + ",\"Stock\":" + s.stock + "}");
        }
        sb.append("]},\"Shop\":{\"ShopID\":").append(h.id).append(",\"Name\":").append(str(h.name))
                .append(",\"HpUid\":").append(h.ownerId).append(",\"OwnerID\":").append(h.ownerId)
                .append(",\"ShopUrl\":").append(action(200010, "&shopId=" + h.id, h.name, ""))
                .append("},\"Follow\":").append(followAnswer(uid, h.id)).append(",\"Comments\":[");
        int shown = 0;
        for (int k = shopComments.size() - 1; k >= 0 && shown < 3; k--) {
            if (shopComments.get(k).shopId != h.id) continue;
            sb.append(shown++ > 0 ? "," : "").append(comment(shopComments.get(k), uid));
        }
        sb.append("],\"CommentUserID\":").append(h.ownerId).append(",\"Links\":[")
                .append(action(200010, "&shopId=" + h.id, "店铺首页", "")).append(',')
                .append(action(200009, "&hpUid=" + h.ownerId, "店主主页", "")).append(',')
                .append(action(250, "", "购物车", "")).append("],\"ViewAction\":").append(action(0, "", "图文详情", "desc:" + i.id))
                .append(",\"BuyAction\":").append(action(0, "ItemID=" + i.id, "分享：" + i.title, "share:" + i.id))
                .append(",\"ShowCartCount\":true,\"HideCartCount\":false}");
        return sb.toString();
    }

    /** Puts Num pieces of the item (its SKU SkuId where it has SKUs) into the user's cart. */
    private String shopCartAdd(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return "{" + status(false, "请先登录", 200001) + "}";
        ShopItem i = shopItems.get(num(param(p, "itemid")));
        if (i == null) return "{" + status(false, "商品不存在", 0) + "}";
        int n = num(param(p, "num"));
        if (n < 1) return "{" + status(false, "购买数量有误", 0) + "}";
        Sku sku = null;
        for (Sku s : i.skus) if (s != null && s.id == num(param(p, "skuid"))) sku = s;
        if (sku == null && !i.skus.isEmpty()) return "{" + status(false, "请选择商品规格", 0) + "}";
        if (sku != null && n > sku.stock) return "{" + status(false, "库存不足，仅剩" + sku.stock + "件", 0) + "}";
        CartLine line = null;
        for (CartLine l : cartOf(u.id)) if (l.itemId == i.id) line = l;
        if (line == null) {
            line = new CartLine();
            line.itemId = i.id;
            cartOf(u.id).add(line);
        }
        line.quantity += n;
        int count = 0;
        for (CartLine l : cartOf(u.id)) count += l.quantity;
        return "{" + status(true, "", 0) + ",\"Count\":" + count + "}";
    }

    /** Favourites the item for the user (add) or takes it back; answers the favoriter concerned. */
    private String userFav(Map<String, String> p, boolean add) {
        User u = sessionUser(p);
        if (u == null) return "{" + status(false, "请先登录", 200001) + "}";
        ShopItem i = shopItems.get(num(param(p, "itemid")));
        if (i == null) return "{" + status(false, "商品不存在", 0) + "}";
        if (add == i.favUsers.contains(u.id))
            return "{" + status(false, add ? "您已收藏过该商品" : "您还没有收藏该商品", 0) + "}";
        if (add) i.favUsers.add(0, u.id);
        else i.favUsers.remove(Integer.valueOf(u.id));
        return "{" + status(true, "", 0) + ",\"Item\":" + favoriter(u.id) + ",\"FavCount\":" + i.favUsers.size() + "}";
    }

    /** Follows the shop ShopID for the user (add) or stops following it. */
    private String shopFollow(Map<String, String> p, boolean add) {
        User u = sessionUser(p);
        if (u == null) return "{" + status(false, "请先登录", 200001) + "}";
        int shopId = num(param(p, "shopid"));
        if (!shopInfos.containsKey(shopId)) return "{" + status(false, "店铺不存在", 0) + "}";
        String key = u.id + ":" + shopId;
        if (add == follows.contains(key))
            return "{" + status(false, add ? "您已关注该店铺" : "您还没有关注该店铺", 0) + "}";
        if (add) follows.add(key);
        else follows.remove(key);
        String answer = followAnswer(u.id, shopId);
        return "{" + status(true, "", 0) + "," + answer.substring(1);
    }

    /** Posts Content to the shop's comments, as a reply to ReplyID when that is not 0. */
    private String commentAdd(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return "{" + status(false, "请先登录", 200001) + "}";
        ShopInfo h = shopInfos.get(num(param(p, "shopid")));
        if (h == null) return "{" + status(false, "店铺不存在", 0) + "}";
        String content = param(p, "content").trim();
        if (content.length() == 0) return "{" + status(false, "评论内容不能为空", 0) + "}";
        if (num(param(p, "replyid")) != 0 && commentById(num(param(p, "replyid"))) == null) return "{" + status(false, "回复的评论不存在", 0) + "}";
        ShopComment m = new ShopComment();
        m.id = ++lastCommentId;
        m.shopId = h.id;
        m.userId = u.id;
        m.time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
        m.content = content;
        shopComments.add(m);
        return "{" + status(true, "评论成功", 0) + ",\"Comment\":" + comment(m, u.id) + "}";
    }

    /** Deletes CommentID, which must be the user's own. */
    private String commentDel(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return "{" + status(false, "请先登录", 200001) + "}";
        ShopComment m = commentById(num(param(p, "commentid")));
        if (m == null) return "{" + status(false, "评论不存在", 0) + "}";
        if (m.userId != u.id) return "{" + status(false, "只能删除自己的评论", 0) + "}";
        shopComments.remove(m);
        return "{" + status(true, "已删除", 0) + "}";
    }

    private ShopComment commentById(int id) {
        for (ShopComment m : shopComments) if (m.id == id) return m;
        return null;
    }

    private String comment(ShopComment m, int viewer) {
        User a = users.get(m.userId);
        return "{\"CommentID\":" + m.id + ",\"UserID\":" + m.userId + ",\"HpUid\":" + m.userId + ",\"Nickname\":"
                + str(a.name) + ",\"Avatar\":" + str("/avatar/" + m.userId + ".png") + ",\"Time\":" + str(m.time)
                + ",\"Content\":" + str(m.content) + ",\"BadgeType\":" + (m.userId == shopInfos.get(m.shopId).ownerId ? 1 : 0)
                + ",\"Deletable\":" + (m.userId == viewer) + ",\"Images\":[]}";
    }

    private static String favoriter(int userId) {
        return "{\"ID\":" + userId + ",\"UserID\":" + userId + ",\"Avatar\":" + str("/avatar/" + userId + ".png") + "}";
    }

    private String followAnswer(int userId, int shopId) {
        return "{\"Followed\":" + follows.contains(userId + ":" + shopId) + ",\"FollowAction\":"
                + action(0, "ShopID=" + shopId, "关注", "") + ",\"UnfollowAction\":" + action(0, "ShopID=" + shopId, "取消关注", "") + "}";
    }

    private static String action(int type, String param, String title, String sourceId) {
        return "{\"Type\":" + type + ",\"SourceID\":" + str(sourceId) + ",\"ActionParam\":" + str(param) + ",\"Title\":" + str(title) + "}";
    }

    private static String strings(List<String> list) {
        StringBuilder sb = new StringBuilder("[");
        for (String v : list) sb.append(sb.length() > 1 ? "," : "").append(str(v));
        return sb.append(']').toString();
    }

    private static List<String> list(String column) {
        List<String> l = new ArrayList<String>();
        for (String v : column.split(",")) if (v.trim().length() > 0) l.add(v.trim());
        return l;
    }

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
