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
    /** Content pages by key (an article's SourceID, else an ActionID): the record's columns, kind first. */
    private final Map<String, String[]> contentPages = new LinkedHashMap<String, String[]>();
    /** Loads of an article that still answer "busy" (it is being updated). */
    private final Map<String, Integer> articleBusy = new HashMap<String, Integer>();
    private final Map<String, List<Item>> pageActions = new HashMap<String, List<Item>>();
    /** Comments (kind "c") and reposts ("r") of posts: columns of the reply records, in file order. */
    private final List<String[]> contentReplies = new ArrayList<String[]>();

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

            // records of area 03: content pages
            else if (kind.equals("article") || kind.equals("product") || kind.equals("post") || kind.equals("person")
                    || kind.equals("webpage")) {
                contentPages.put(c[1], c);
                if (kind.equals("article")) articleBusy.put(c[1], num(c[4]));
            } else if (kind.equals("pageaction")) {
                Item i = new Item();
                i.type = num(c[2]);
                i.zid = num(c[3]);
                i.actionId = num(c[4]);
                i.sourceId = c[5];
                i.actionParam = c[6];
                i.title = c[7];
                i.iconUrl = "";
                if (!pageActions.containsKey(c[1])) pageActions.put(c[1], new ArrayList<Item>());
                pageActions.get(c[1]).add(i);
            } else if (kind.equals("reply")) {
                contentReplies.add(c);
            }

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

        // area 03: content pages
        if (path.equals("/weshop/content/WsHtmlPage")) return htmlPage(p);
        if (path.equals("/weshop/content/WsDetailReplies")) return detailReplies(p);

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

    // ---- endpoints of area 03: content pages ----

    /** The page of an action, found by SourceID or else ActionID; its kind decides the answer. */
    private String htmlPage(Map<String, String> p) {
        String key = param(p, "sourceid").length() > 0 ? param(p, "sourceid") : param(p, "actionid");
        String[] c = contentPages.get(key);
        if (c == null) return "{" + status(false, "页面不存在", 0) + "}";
        String kind = c[0];
        String actions = ",\"Actions\":" + items(pageActions.containsKey(key) ? pageActions.get(key) : new ArrayList<Item>());
        if (kind.equals("article")) {
            int busy = articleBusy.get(key);
            if (busy > 0) {
                articleBusy.put(key, busy - 1);
                return "{" + status(false, "页面正在更新，请稍后重试", 0) + "}";
            }
            String html = c[5];
            // fitted for the phone unless NoOptimize: no inline styles, pictures as wide as the screen allows
            if (num(param(p, "nooptimize")) == 0)
                html = html.replaceAll(" style=\"[^\"]*\"", "").replace("<img ", "<img width=\"" + num(param(p, "width")) + "\" ");
            return "{" + status(true, "", 0) + ",\"Title\":" + str(c[2]) + ",\"Url\":" + str(c[3]) + ",\"Html\":"
                    + str(html) + actions + "}";
        }
        if (kind.equals("product")) return product(c);
        if (kind.equals("post")) {
            String[] person = contentPages.get(c[2]);
            return "{" + status(true, "", 0) + ",\"Title\":" + str(person[2] + "的微博") + ",\"Main\":" + postItem(c, true)
                    + ",\"Comments\":" + replies(key, "c", 1) + ",\"Reposts\":" + replies(key, "r", 1)
                    + (c[5].length() > 0 ? ",\"RepostLink\":" + pageAction(c[5]) : "")
                    + ",\"CommentLink\":" + pageAction(c[2]) + "}";
        }
        if (kind.equals("person")) return person(c);
        return "{" + status(true, "", 0) + ",\"Title\":" + str(c[7]) + ",\"Url\":" + str(c[2]) + ",\"ShowToolbar\":"
                + c[3].equals("1") + ",\"Pinned\":" + c[4].equals("1") + ",\"LayoutMode\":" + num(c[5])
                + ",\"IconUrl\":" + str(c[6]) + actions + "}";
    }

    /** A product: prices in yuan, the saving, stock; sold out disables the buy button. */
    private String product(String[] c) {
        int price = num(c[4]), original = num(c[5]), stock = num(c[6]);
        String[] pictures = c[7].split(" ");
        StringBuilder pics = new StringBuilder(), images = new StringBuilder();
        for (int k = 0; k < pictures.length; k++) {
            pics.append(k > 0 ? "," : "").append(str(pictures[k]));
            images.append(k > 0 ? "," : "").append("{\"ImageUrl\":").append(str(pictures[k])).append(",\"Title\":")
                    .append(str("图" + (k + 1))).append('}');
        }
        return "{" + status(true, "", 0) + ",\"Title\":" + str(c[2]) + ",\"Product\":{\"Title\":" + str(c[2])
                + ",\"SubTitle\":" + str(c[3]) + ",\"Price\":" + str(yuan(price))
                + ",\"OriginalPrice\":" + str(original > price ? yuan(original) : "")
                + ",\"Note\":" + str(original > price ? "省" + yuan(original - price) : "")
                + ",\"Remark\":" + str(c[8]) + ",\"Extra\":" + str(stock > 0 ? "库存 " + stock + " 件" : "暂时缺货")
                + ",\"Pictures\":[" + pics + "],\"Action\":{\"Type\":230,\"ActionParam\":" + str("ItemID=" + c[1])
                + ",\"Title\":\"立即购买\"},\"Button\":{\"Visible\":true,\"Disabled\":" + (stock == 0)
                + ",\"Label\":" + str(stock > 0 ? "立即购买" : "已售罄") + ",\"Style\":" + (stock > 0 ? 1 : 0) + "}}"
                + ",\"Second\":{\"Title\":\"商品详情\",\"Text\":" + str("共 " + pictures.length + " 张图片")
                + ",\"Action\":" + pageAction(c[9]) + "},\"Third\":{\"Action\":" + pageAction(c[10])
                + ",\"Button\":{\"Visible\":true,\"Label\":" + str(contentPages.get(c[10])[2]) + ",\"Style\":2}}"
                + ",\"Photo\":{\"Title\":" + str(c[11]) + ",\"ImageUrl\":" + str(c[12]) + ",\"Icon\":\"icon_favorite\""
                + ",\"Action\":" + pageAction(c[13]) + "},\"Images\":[" + images + "]}";
    }

    /** A person: a few lines of HTML about them and their posts, each with the post it reposts. */
    private String person(String[] c) {
        StringBuilder posts = new StringBuilder();
        int count = 0, comments = 0;
        for (String[] post : contentPages.values()) {
            if (!post[0].equals("post") || !post[2].equals(c[1])) continue;
            count++;
            comments += replyCount(post[1], "c");
            posts.append(posts.length() > 0 ? "," : "").append("{\"AvatarUrl\":").append(str(c[3])).append(",\"Name\":")
                    .append(str(c[2])).append(",\"Content\":").append(str(post[3])).append(",\"ImageUrl\":")
                    .append(str(post[4])).append(",\"Extra\":").append(str(post[6])).append(",\"Action\":")
                    .append(pageAction(post[1]));
            String[] source = contentPages.get(post[5]);
            if (source != null)
                posts.append(",\"Reply\":{\"Name\":").append(str(contentPages.get(source[2])[2])).append(",\"Content\":")
                        .append(str(source[3])).append(",\"ImageUrl\":").append(str(source[4])).append(",\"Date\":")
                        .append(str(source[6])).append(",\"Count\":").append(replyCount(source[1], "c")).append('}');
            posts.append('}');
        }
        String html = "<h3>" + c[2] + "</h3><p>" + c[4] + "</p><p>发表 " + count + " 条微博，收到 " + comments + " 条评论</p>";
        return "{" + status(true, "", 0) + ",\"Title\":" + str(c[2]) + ",\"Html\":" + str(html) + ",\"Posts\":[" + posts + "]}";
    }

    /** Page Page of the replies that a post's list gave as "More" (kind:post key). */
    private String detailReplies(Map<String, String> p) {
        String key = param(p, "key");
        int page = Math.max(1, num(param(p, "page")));
        if (key.length() < 3 || !contentPages.containsKey(key.substring(2)))
            return "{" + status(false, "这条微博已不存在", 0) + "}";
        return "{" + status(true, "", 0) + ",\"Replies\":" + replies(key.substring(2), key.substring(0, 1), page)
                + ",\"PageIndex\":" + page + "}";
    }

    private static final int REPLIES_PER_PAGE = 3;

    /** One page of a post's comments or reposts; "More" names the rest while there is any. */
    private String replies(String postKey, String kind, int page) {
        StringBuilder sb = new StringBuilder();
        int n = 0;
        for (String[] r : contentReplies) {
            if (!r[1].equals(postKey) || !r[2].equals(kind)) continue;
            if (n >= (page - 1) * REPLIES_PER_PAGE && n < page * REPLIES_PER_PAGE) {
                String[] author = contentPages.get(r[3]);
                sb.append(sb.length() > 0 ? "," : "").append("{\"Header\":{\"Title\":").append(str(author[2]))
                        .append(",\"AvatarUrl\":").append(str(author[3])).append(",\"Action\":").append(pageAction(r[3]))
                        .append("},\"Parts\":[").append(str(r[4])).append("]}");
            }
            n++;
        }
        return "{\"Items\":[" + sb + "]" + (n > page * REPLIES_PER_PAGE ? ",\"More\":" + str(kind + ":" + postKey) : "") + "}";
    }

    private int replyCount(String postKey, String kind) {
        int n = 0;
        for (String[] r : contentReplies)
            if (r[1].equals(postKey) && r[2].equals(kind)) n++;
        return n;
    }

    /** A post as an item: author, text, cover, counts, date, and the post it reposts. */
    private String postItem(String[] c, boolean withSource) {
        String[] author = contentPages.get(c[2]);
        String[] source = withSource ? contentPages.get(c[5]) : null;
        return "{\"Header\":{\"Title\":" + str(author[2]) + ",\"AvatarUrl\":" + str(author[3]) + ",\"Action\":"
                + pageAction(c[2]) + "},\"Parts\":[" + str(c[3]) + "]" + (c[4].length() > 0 ? ",\"Cover\":" + str(c[4]) : "")
                + (source != null ? ",\"Sub\":" + postItem(source, false) : "") + ",\"FirstCount\":" + replyCount(c[1], "c")
                + ",\"SecondCount\":" + replyCount(c[1], "r") + ",\"Footer\":" + str("发表于 " + c[6]) + "}";
    }

    /** The action that opens a content page: type 0 article, 2 product, 3 post, 301 person, 310 web page. */
    private String pageAction(String key) {
        String[] c = contentPages.get(key);
        int type = c[0].equals("article") ? 0 : c[0].equals("product") ? 2 : c[0].equals("post") ? 3
                : c[0].equals("person") ? 301 : 310;
        String title = type == 3 ? contentPages.get(c[2])[2] + "的微博" : type == 310 ? c[7] : c[2];
        return "{\"Type\":" + type + (type == 0 ? ",\"SourceID\":" + str(key) : ",\"ActionID\":" + num(key))
                + ",\"Title\":" + str(title) + "}";
    }

    private static String yuan(int fen) {
        return String.format("¥%d.%02d", fen / 100, fen % 100);
    }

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
