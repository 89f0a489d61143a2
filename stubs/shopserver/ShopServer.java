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

    /** A cart or order line: pieces of a goods, of its SKU where it has SKUs (else SKU 0); id: the cart's line id. */
    static class CartLine {
        int id, itemId, skuId;
        int quantity;
    }

    static class Item {
        int type, zid, actionId, uiControl;
        String sourceId, actionParam, title, iconUrl;
        String payTypeList; // the pay types of a pay action (236), a JSON array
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
    // state: forms, module pages, options
    static class Form {
        String title, button, next;
        int submitted;
        final List<Field> fields = new ArrayList<Field>();
        /** what each submit took, in turn */
        final List<String> kept = new ArrayList<String>();
    }

    static class Field {
        String id, kind, title, preset, catalogId, childId;
        String picture = "";
        boolean required;
        Map<String, String> options;
    }

    static class Module {
        String title, style, html;
        int background;
        final List<Item> items = new ArrayList<Item>();
    }

    private final Map<Integer, Form> forms = new HashMap<Integer, Form>();
    /** the photos and files forms were sent with: "ActionID/submission/field id" -> bytes */
    public final Map<String, byte[]> formFiles = new LinkedHashMap<String, byte[]>();
    /** catalog id + TAB + the value of the select it hangs on -> value -> label */
    private final Map<String, Map<String, String>> catalogs = new HashMap<String, Map<String, String>>();
    private final Map<Integer, Module> modules = new HashMap<Integer, Module>();
    /** appid -> version, size, download path */
    private final Map<String, String[]> releases = new HashMap<String, String[]>();

    // state: content pages
    /** Content pages by key (an article's SourceID, else an ActionID): the record's columns, kind first. */
    private final Map<String, String[]> contentPages = new LinkedHashMap<String, String[]>();
    /** Loads of an article that still answer "busy" (it is being updated). */
    private final Map<String, Integer> articleBusy = new HashMap<String, Integer>();
    /** The web pages the data's web addresses name, by path (under /web/): plain HTML. */
    private final Map<String, String> webPages = new HashMap<String, String>();
    private final Map<String, List<Item>> pageActions = new HashMap<String, List<Item>>();
    /** Comments (kind "c") and reposts ("r") of posts: columns of the reply records, in file order. */
    private final List<String[]> contentReplies = new ArrayList<String[]>();

    // state: lists
    /** the coupons' goods records, list records by id, and the lists' tab, section and image records */
    private final List<String[]> couponGoods = new ArrayList<String[]>();
    private final Map<String, String[]> lists = new LinkedHashMap<String, String[]>();
    private final List<String[]> listParts = new ArrayList<String[]>();

    // state: nearby shops and maps
    /** district id -> name; shop locations by locId: the record's columns (see the data file) */
    private final Map<Integer, String> locDistricts = new LinkedHashMap<Integer, String>();
    private final Map<Integer, String[]> shopLocs = new LinkedHashMap<Integer, String[]>();

    // state: account
    private final Map<String, Integer> phoneUsers = new HashMap<String, Integer>();
    /** the stand-in for texting: the last code "sent" to each phone number */
    public final Map<String, String> sentCodes = new HashMap<String, String>();
    private final Map<Integer, String[]> profiles = new HashMap<Integer, String[]>();
    private final Map<String, List<Item>> infoSections = new LinkedHashMap<String, List<Item>>();
    private final Map<Integer, List<Item>> memberGoods = new HashMap<Integer, List<Item>>();
    private final Map<Integer, List<Integer>> memberFans = new HashMap<Integer, List<Integer>>();

    // state: item detail
    /** One goods, behind the item page, 我的收藏, the coupons' goods, cart, checkout, buy-now and orders; price and stock by SKU where it has SKUs. */
    static class Goods {
        int id, shopId, stock;
        String title, image, description;
        long cents;
        List<String> images = new ArrayList<String>(), rows = new ArrayList<String>(), columns = new ArrayList<String>();
        /** row * columns + column (just the row without columns); null where there is no SKU */
        List<Sku> skus = new ArrayList<Sku>();
        /** the users who favourited it, newest first (the one favourites store: item page and 我的收藏) */
        List<Integer> favUsers = new ArrayList<Integer>();
    }

    static class Sku {
        int id, stock;
        long cents;
        /** "row/column", or just the row */
        String name;
    }

    static class ShopInfo {
        int id, ownerId;
        String name;
    }

    static class ShopComment {
        int id, shopId, userId;
        String time, content;
    }

    private final Map<Integer, Goods> goods = new LinkedHashMap<Integer, Goods>();
    private int lastLineId;
    private final Map<Integer, ShopInfo> shopInfos = new HashMap<Integer, ShopInfo>();
    /** "userId:shopId" of each follow */
    private final java.util.Set<String> follows = new java.util.HashSet<String>();
    /** oldest first */
    private final List<ShopComment> shopComments = new ArrayList<ShopComment>();
    private int lastCommentId;

    // state: cart and order submit
    static class Receiver {
        int id, userId, cityId, provinceId, districtId;
        String name, mobile, address, postCode = "";
        boolean isDefault;
    }

    /** A coupon of the one coupon store behind 我的优惠券 and checkout. userId 0: not drawn yet, -1: rejected;
     *  logId above 0: sent to the user, awaiting his answer (not usable till accepted). */
    static class Coupon {
        int id, userId, logId, shopId, type;
        long threshold, value;
        boolean used;
        String key, name, description;
    }

    /** An order made from the cart or by buy-now; amounts in cents. */
    public static class Order {
        public int id, userId, shopId, receiverId, couponId;
        public long goods, freight, discount;
        public String comment;
        public final List<CartLine> lines = new ArrayList<CartLine>();
    }

    private final Map<Integer, Receiver> receivers = new LinkedHashMap<Integer, Receiver>();
    private final Map<Integer, Coupon> coupons = new LinkedHashMap<Integer, Coupon>();
    /** freight in cents by "shopId/cityId"; city 0 is every other city of the shop */
    private final Map<String, Long> freights = new HashMap<String, Long>();
    public final List<Order> orders = new ArrayList<Order>();
    /** order identities handed out by the confirm pages and not yet used, with their user */
    private final Map<String, Integer> identities = new HashMap<String, Integer>();

    // state: addresses, city, payment
    /** region id -> parent id, name; region 1 is the root, its children are the provinces */
    private final Map<Integer, String[]> regions = new LinkedHashMap<Integer, String[]>();
    /** the key the pay plug-ins' replies are signed with */
    private static final String PAY_KEY = "ws3767042-pay";

    // state: orders
    /** each order's state (the FilterType numbers: 3 unpaid, 4 unshipped, 5 unreceived, 6 refund, 8 uncommented;
     *  7 cancelled, 9 done); an order not in it is new, so unpaid */
    private final Map<Order, Integer> orderState = new HashMap<Order, Integer>();
    private static final String[] STATE_NAMES = { "", "", "", "待付款", "待发货", "待收货", "退款中", "已取消", "待评价", "已完成" };
    /** the parcels' steps of each order, newest first: carrier, "yyyy-MM-dd HH:mm:ss", text */
    private final Map<Order, List<String[]>> parcels = new HashMap<Order, List<String[]>>();
    /** the buyer's evaluation of each evaluated order: goods id, text, picture ids */
    public final Map<Order, String[]> evaluations = new HashMap<Order, String[]>();
    /** uploaded pictures, id = index + 1: uploader's user id, byte count */
    private final List<int[]> pictures = new ArrayList<int[]>();
    /** the uploaded pictures' bytes, as they came, by the path they are served at */
    private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();

    // state: shop home and comments
    /** the shops' goods categories: shop id, category id, name, item ids (comma-separated) */
    private final List<String[]> shopCategories = new ArrayList<String[]>();
    /** comment id -> the users who approved it */
    private final Map<Integer, java.util.Set<Integer>> approvals = new HashMap<Integer, java.util.Set<Integer>>();

    // state: messages and friends
    static class Message {
        int id, from, to, goodsId;
        String time, content;
        boolean read;
    }

    static class Dynamic {
        int userId, type;
        String time, content, images;
    }

    /** messages and the feed's entries, oldest first */
    private final List<Message> messages = new ArrayList<Message>();
    private final List<Dynamic> dynamics = new ArrayList<Dynamic>();

    // state: albums and images
    /** every picture the server hands out, by path, with its title: the data's, the users' avatars, the uploaded ones */
    private final Map<String, String> imageTitles = new HashMap<String, String>();
    private static final java.util.regex.Pattern PICTURE = java.util.regex.Pattern.compile("(?<![\\w:/.])(/[\\w./-]+\\.(?:png|jpe?g|gif))");

    // state: media, share, settings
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
            for (java.util.regex.Matcher m = PICTURE.matcher(line); m.find();)
                if (!imageTitles.containsKey(m.group(1))) imageTitles.put(m.group(1), "图片");
            if (kind.equals("title")) {
                title = c[1];
            } else if (kind.equals("user")) {
                User u = new User();
                u.id = num(c[1]);
                u.name = c[2];
                u.password = c[3];
                users.put(u.id, u);
            } else if (kind.equals("cart")) {
                CartLine l = line(num(c[2]), c.length > 4 ? num(c[4]) : 0, num(c[3]));
                l.id = ++lastLineId;
                cartOf(num(c[1])).add(l);
            } else if (kind.equals("group")) {
                groupTitles.put(num(c[1]), c[2]);
                groupItems.put(num(c[1]), new ArrayList<Item>());
            } else if (kind.equals("home") || kind.equals("menu") || kind.equals("groupitem")) {
                Item i = item(c, kind.equals("groupitem") ? 2 : 1);
                (kind.equals("home") ? homeItems : kind.equals("menu") ? menuItems : groupItems.get(num(c[1]))).add(i);
            }
            // records: forms, module pages, options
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
                if (c.length > 10) f.picture = c[10];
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
                modules.get(num(c[1])).items.add(item(c, 2));
            } else if (kind.equals("release")) {
                releases.put(c[1], new String[] { c[2], c[3], c[4] });
            }

            // records: content pages
            else if (kind.equals("article") || kind.equals("product") || kind.equals("post") || kind.equals("person")
                    || kind.equals("webpage")) {
                contentPages.put(c[1], c);
                if (kind.equals("article")) articleBusy.put(c[1], num(c[4]));
            } else if (kind.equals("pageaction")) {
                if (!pageActions.containsKey(c[1])) pageActions.put(c[1], new ArrayList<Item>());
                pageActions.get(c[1]).add(item(c, 2));
            } else if (kind.equals("reply")) {
                contentReplies.add(c);
            }

            // records: lists
            else if (kind.equals("coupongoods")) couponGoods.add(c);
            else if (kind.equals("list")) lists.put(c[1], c);
            else if (kind.equals("listtab") || kind.equals("listsec") || kind.equals("listimg")) listParts.add(c);

            // records: nearby shops and maps
            else if (kind.equals("locdistrict")) locDistricts.put(num(c[1]), c[2]);
            else if (kind.equals("shoploc")) shopLocs.put(num(c[1]), c);

            // records: account
            else if (kind.equals("phone")) {
                phoneUsers.put(c[2], num(c[1]));
            } else if (kind.equals("profile")) {
                profiles.put(num(c[1]), new String[] { c[2], c[3] });
            } else if (kind.equals("infosection")) {
                listIn(infoSections, c[1] + "." + c[2]).add(item(c, 3));
            } else if (kind.equals("membergoods")) {
                listIn(memberGoods, num(c[1])).add(item(c, 2));
            }

            // records: item detail
            else if (kind.equals("item")) {
                Goods i = new Goods();
                i.id = num(c[1]);
                i.shopId = num(c[2]);
                i.title = c[3];
                i.cents = cents(c[4]);
                i.stock = num(c[5]);
                i.images = list(c[6]);
                i.image = i.images.isEmpty() ? "" : i.images.get(0);
                i.rows = list(c[7]);
                i.columns = list(c[8]);
                i.description = c[9];
                for (int k = Math.max(1, i.columns.size()) * i.rows.size(); k > 0; k--) i.skus.add(null);
                goods.put(i.id, i);
            } else if (kind.equals("sku")) {
                Goods i = goods.get(num(c[1]));
                Sku k = new Sku();
                k.id = num(c[2]);
                k.name = c[3] + (c[4].length() > 0 ? "/" + c[4] : "");
                k.cents = cents(c[5]);
                k.stock = num(c[6]);
                i.skus.set(i.rows.indexOf(c[3]) * Math.max(1, i.columns.size()) + Math.max(0, i.columns.indexOf(c[4])), k);
            } else if (kind.equals("itemfav")) {
                goods.get(num(c[1])).favUsers.add(num(c[2]));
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

            // records: cart and order submit
            else if (kind.equals("receiver")) {
                Receiver r = new Receiver();
                r.id = num(c[1]);
                r.userId = num(c[2]);
                r.name = c[3];
                r.mobile = c[4];
                r.cityId = num(c[5]);
                r.address = c[6];
                r.isDefault = c[7].equals("1");
                receivers.put(r.id, r);
            } else if (kind.equals("coupon")) {
                Coupon k = new Coupon();
                k.id = num(c[1]);
                k.userId = num(c[2]);
                k.logId = num(c[3]);
                k.key = c[4];
                k.shopId = num(c[5]);
                k.type = num(c[6]);
                k.threshold = cents(c[7]);
                k.value = cents(c[8]);
                k.name = c[9];
                k.description = c[10];
                coupons.put(k.id, k);
            } else if (kind.equals("freight")) {
                freights.put(num(c[1]) + "/" + num(c[2]), cents(c[3]));
            }

            // records: addresses, city, payment
            else if (kind.equals("region")) {
                regions.put(num(c[1]), new String[] { c[2], c[3] });
            } else if (kind.equals("receiverregion")) {
                Receiver r = receivers.get(num(c[1]));
                r.provinceId = num(c[2]);
                r.districtId = num(c[3]);
                r.postCode = c[4];
            }

            // records: orders
            else if (kind.equals("order")) {
                for (int k = num(c[6]); k > 0; k--) {
                    Order o = new Order();
                    o.id = orders.size() + 1;
                    o.userId = num(c[1]);
                    o.receiverId = num(c[2]);
                    for (String part : c[4].split(",")) {
                        String[] v = part.split(":");
                        CartLine l = line(num(v[0]), v.length > 2 ? num(v[2]) : 0, num(v[1]));
                        o.lines.add(l);
                        o.shopId = goods.get(l.itemId).shopId;
                        o.goods += unitCents(l) * l.quantity;
                    }
                    o.freight = freightOf(o.shopId, receivers.get(o.receiverId).cityId);
                    o.comment = c[5];
                    orders.add(o);
                    orderState.put(o, num(c[3]));
                }
            } else if (kind.equals("parcel")) {
                java.util.Calendar day = java.util.Calendar.getInstance();
                day.add(java.util.Calendar.DAY_OF_MONTH, -num(c[3]));
                listIn(parcels, orders.get(num(c[1]) - 1)).add(new String[] { c[2],
                        new java.text.SimpleDateFormat("yyyy-MM-dd ").format(day.getTime()) + c[4] + ":00", c[5] });
            }

            // records: shop home and comments
            else if (kind.equals("shopcat")) shopCategories.add(c);
            else if (kind.equals("approval")) approvalsOf(num(c[1])).add(num(c[2]));

            // records: messages and friends
            else if (kind.equals("msg")) {
                Message m = new Message();
                m.id = num(c[1]);
                m.from = num(c[2]);
                m.to = num(c[3]);
                m.time = c[4];
                m.goodsId = num(c[5]);
                m.read = c[6].equals("1");
                m.content = c[7];
                messages.add(m);
            } else if (kind.equals("dynamic")) {
                Dynamic d = new Dynamic();
                d.userId = num(c[1]);
                d.type = num(c[2]);
                d.time = c[3];
                d.images = c[4];
                d.content = c[5];
                dynamics.add(d);
            } else if (kind.equals("memberfan")) {
                fansOf(num(c[1])).add(num(c[2]));
            }

            // records: albums and images
            else if (kind.equals("image")) {
                imageTitles.put(c[1], c[2]);
            }

            // records: media, share, settings
            else if (kind.equals("news")) {
                News n = new News();
                n.id = num(c[1]);
                n.scid = num(c[2]);
                n.zhuiType = num(c[3]);
                n.zhuiId = num(c[4]);
                n.content = c[5];
                news.add(n);
            } else if (kind.equals("shake")) {
                shakeTypes.add(num(c[1]));
                shakeItems.add(item(c, 2));
            }

            else {
                throw new IOException("unknown record kind in " + dataFile + ": " + kind);
            }
        }
        // the users' avatars, which comments and favourites show
        for (User u : users.values())
            if (!imageTitles.containsKey("/avatar/" + u.id + ".png")) imageTitles.put("/avatar/" + u.id + ".png", u.name);
        // each goods' 图文详情 (an article of its description and pictures) and its link (a web page)
        for (Goods g : goods.values()) {
            StringBuilder html = new StringBuilder("<p>" + g.description + "</p>");
            for (String image : g.images) html.append("<img src=\"").append(image).append("\"/>");
            contentPages.put("desc:" + g.id, new String[] { "article", "desc:" + g.id, g.title, "", "0", html.toString() });
            articleBusy.put("desc:" + g.id, 0);
            contentPages.put("item:" + g.id, new String[] { "webpage", "item:" + g.id, "/web/items/" + g.id + ".html",
                    "1", "1", "0", "", g.title });
            webPages.put("/web/items/" + g.id + ".html", webPage(g.title, html.toString()));
        }
        // the other web addresses the data hands out (articles' originals, web pages, shops' pages): a plain page each
        for (String[] c : contentPages.values()) {
            if (c[0].equals("article") && c[3].length() > 0) webPages.put(c[3], webPage(c[2], c[5]));
            if (c[0].equals("webpage") && !webPages.containsKey(c[2])) webPages.put(c[2], webPage(c[7], ""));
        }
        for (String[] c : shopLocs.values()) webPages.put(c[12], webPage(c[3], "<p>" + c[10] + "</p><p>" + c[11] + "</p>"));
    }

    private static String webPage(String title, String html) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + html + "</body></html>";
    }

    /** A path of this server as a full URL (the app loads web addresses as they come); any other address as it is. */
    private String fullUrl(String path) {
        return path.startsWith("/") ? "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + path : path;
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
        String file = exchange.getRequestURI().getPath(), path = file;
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot > slash) path = path.substring(0, dot);
        Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
        if (exchange.getRequestMethod().equals("POST")) params.put(" body", readBody(exchange.getRequestBody()));
        if (String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded"))
            params.putAll(parseQuery(params.get(" body")));
        String body;
        byte[] picture;
        int code = 200;
        synchronized (this) {
            picture = webPages.containsKey(file) ? webPages.get(file).getBytes(UTF8) : picture(file, params);
            body = picture != null ? null : answer(path, params);
        }
        if (picture == null && body == null) {
            code = 404;
            body = "{" + status(false, "未知接口: " + path, 404) + "}";
        }
        byte[] bytes = picture != null ? picture : body.getBytes(UTF8);
        String type = java.net.URLConnection.guessContentTypeFromName(file);
        exchange.getResponseHeaders().set("Content-Type", picture == null ? "application/json; charset=utf-8"
                : type != null ? type : "application/octet-stream");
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
        // forms, module pages, options
        if (path.equals("/weshop/action/WsFormShow")) return formShow(p);
        if (path.equals("/weshop/action/WsFormSubmit")) return formSubmit(p);
        if (path.equals("/action/Catalog")) return catalog(p);
        if (path.equals("/weshop/action/WsModulePage")) return modulePage(p);
        if (path.equals("/weshop/login/WsUserLogout")) return userLogout(p);
        if (path.equals("/utility/Update")) return update(p);

        // content pages
        if (path.equals("/weshop/content/WsHtmlPage")) return htmlPage(p);
        if (path.equals("/weshop/content/WsDetailReplies")) return detailReplies(p);

        // lists
        if (path.equals("/weshop/item/WsItemFavList")) return favList(p);
        if (path.equals("/weshop/item/WsItemFavDel")) return favDel(p);
        if (path.equals("/weshop/coupon/WsCouponGoodsList")) return couponGoodsList(p);
        if (path.equals("/weshop/list/WsListPage")) return listPage(p);

        // nearby shops and maps
        if (path.equals("/weshop/shoploc/WsLocList")) return locList(p);
        if (path.equals("/weshop/shoploc/wslocdetails")) return locDetails(p);
        if (path.equals("/weshop/shoploc/WsLocMap")) return locMap(p);

        // account
        if (path.equals("/weshop/login/WsUserLoginSendPhoneCode")) return sendPhoneCode(p);
        if (path.equals("/weshop/login/WsUserLoginByPhone")) return loginByPhone(p);
        if (path.equals("/passport/UserPswEdit")) return passwordEdit(p);
        if (path.equals("/weshop/login/WsUserNameEdit")) return userNameEdit(p);
        if (path.equals("/weshop/user/WsUserInfo")) return userInfo(p);
        if (path.equals("/weshop/order/wsordernumber")) return orderNumber(p);
        if (path.equals("/weshop/user/WsUserHome")) return userHome(p);
        if (path.equals("/weshop/user/WsMemberFavAdd")) return memberFavAdd(p);

        // item detail
        if (path.equals("/weshop/item/WsItemDetails")) return itemDetails(p);
        if (path.equals("/weshop/order/WsShopCartAdd")) return shopCartAdd(p);
        if (path.equals("/weshop/item/WsUserFavAdd")) return userFav(p, true);
        if (path.equals("/weshop/item/WsUserFavDel")) return userFav(p, false);
        if (path.equals("/weshop/shop/WsShopFavAdd")) return shopFollow(p, true);
        if (path.equals("/weshop/shop/WsShopFavDel")) return shopFollow(p, false);
        if (path.equals("/weshop/item/WsCommentAdd")) return commentAdd(p);
        if (path.equals("/weshop/item/WsCommentDel")) return commentDel(p);

        // cart and order submit
        if (path.equals("/weshop/order/WsShopCartList")) return shopCartList(p);
        if (path.equals("/weshop/order/WsShopCartEdit")) return shopCartEdit(p);
        if (path.equals("/weshop/order/WsOrderCartConfirm")) return orderCartConfirm(p);
        if (path.equals("/weshop/order/WsOrderCartYunfeiCalculator")) return orderCartFreight(p);
        if (path.equals("/weshop/order/WsOrderCartSubmit")) return orderCartSubmit(p);
        if (path.equals("/weshop/order/WsOrderConfirm")) return orderConfirm(p);
        if (path.equals("/weshop/order/WsOrderPrice")) return orderPrice(p);
        if (path.equals("/weshop/order/WsOrderSubmit")) return orderSubmit(p);
        if (path.equals("/weshop/user/WsReceiverList")) return receiverList(p);

        // addresses, city, payment
        if (path.equals("/weshop/user/WsCityList")) return cityList(p);
        if (path.equals("/weshop/user/WsReceiverAdd")) return receiverAdd(p);
        if (path.equals("/weshop/user/WsReceiverEdit")) return receiverEdit(p);
        if (path.equals("/pay/PayGet")) return payGet(p);

        // orders
        if (path.equals("/weshop/order/WsOrderList")) return orderList(p);
        if (path.equals("/weshop/order/WsOrderDetail")) return orderDetail(p);
        if (path.equals("/weshop/order/WsOrderAction")) return orderAction(p);
        if (path.equals("/weshop/order/WsLogistics")) return logistics(p);
        if (path.equals("/weshop/order/WsOrderFinish")) return orderFinish(p);
        if (path.equals("/api/PicUpload")) return picUpload(p);

        // shop home and comments
        if (path.equals("/weshop/shop/wsindex")) return shopIndex(p);
        if (path.equals("/weshop/shop/WsSearchItems")) return searchItems(p);
        if (path.equals("/weshop/item/WsCommentList")) return commentList(p);
        if (path.equals("/weshop/item/WsCommentApproval")) return commentApproval(p);

        // messages and friends
        if (path.equals("/weshop/user/WsMsgLastList")) return msgLastList(p);
        if (path.equals("/weshop/user/WsMsgHistory")) return msgHistory(p);
        if (path.equals("/weshop/user/WsMsgAdd")) return msgAdd(p);
        if (path.equals("/weshop/user/WsFriendDynamic")) return friendDynamic(p);

        // coupons
        if (path.equals("/weshop/coupon/wsusercouponlist")) return userCouponList(p);
        if (path.equals("/weshop/coupon/WsDrawCoupon")) return drawCoupon(p);
        if (path.equals("/weshop/coupon/WsAcceptCoupon")) return answerCoupon(p, true);
        if (path.equals("/weshop/coupon/WsRejectCoupon")) return answerCoupon(p, false);

        // albums and images
        if (path.equals("/weshop/image/WsImageShow")) return imageShow(p);

        // media, share, settings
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

    // ---- endpoints: forms, module pages, options ----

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
                    .append(",\"Options\":").append(choicesJson(options))
                    .append(",\"SourceID\":").append(str(d.picture)).append('}');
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
        Map<String, String[]> files = fileParts(param(p, " body"));
        Map<String, byte[]> kept = new LinkedHashMap<String, byte[]>();
        for (Field d : f.fields) {
            String v = param(p, d.id.toLowerCase());
            String[] file = files.get(d.id.toLowerCase());
            if (d.kind.equals("photo") || d.kind.equals("file")) v = file == null ? "" : file[0];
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
            if (file != null && v.length() > 0) {
                kept.put(d.id, file[1].getBytes(Charset.forName("ISO-8859-1")));
                shown = v + "（" + file[1].length() + "字节）";
            }
            if (shown.length() > 0) taken.append("；").append(d.title).append(' ').append(shown);
        }
        f.submitted++;
        for (Map.Entry<String, byte[]> e : kept.entrySet()) formFiles.put(id + "/" + f.submitted + "/" + e.getKey(), e.getValue());
        f.kept.add(taken.toString());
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

    /** The file parts of a multipart body, in order: field name (lower case) -> file name, content (one character a byte). */
    private static Map<String, String[]> fileParts(String body) {
        Map<String, String[]> parts = new LinkedHashMap<String, String[]>();
        if (body.indexOf("\r\n") < 0) return parts;
        for (String part : body.split(java.util.regex.Pattern.quote(body.substring(0, body.indexOf("\r\n"))))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"; filename=\"([^\"]*)\"")
                    .matcher(part.substring(0, Math.max(0, head)));
            if (m.find()) parts.put(m.group(1).toLowerCase(), new String[] {
                    new String(m.group(2).getBytes(Charset.forName("ISO-8859-1")), UTF8), part.substring(head + 4, part.length() - 2) });
        }
        return parts;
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
                + ",\"DownloadUrl\":" + str(fullUrl(r[2])) + "}";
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

    // ---- endpoints: content pages ----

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
            return "{" + status(true, "", 0) + ",\"Title\":" + str(c[2]) + ",\"Url\":" + str(fullUrl(c[3])) + ",\"Html\":"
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
        return "{" + status(true, "", 0) + ",\"Title\":" + str(c[7]) + ",\"Url\":" + str(fullUrl(c[2])) + ",\"ShowToolbar\":"
                + c[3].equals("1") + ",\"Pinned\":" + c[4].equals("1") + ",\"LayoutMode\":" + num(c[5])
                + ",\"IconUrl\":" + str(c[6]) + actions + "}";
    }

    /** A product: prices in yuan, the saving, stock (price and stock: its goods'); sold out disables the buy button. */
    private String product(String[] c) {
        Goods g = goods.get(num(c[1]));
        int price = (int) g.cents, original = num(c[5]), stock = g.stock;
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

    // ---- endpoints: lists ----

    /** The goods the session user favourited, a page of PageSize (default 20); each an action opening the goods. */
    private String favList(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return "{" + status(false, "请先登录", 200001) + "}";
        List<String[]> rows = new ArrayList<String[]>();
        for (Goods g : goods.values()) if (g.favUsers.contains(u.id)) rows.add(new String[] { String.valueOf(g.id), null });
        return goodsPage(rows, p, "CurrentPage", "TotalPages");
    }

    private String favDel(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return "{" + status(false, "请先登录", 200001) + "}";
        Goods g = goods.get(num(param(p, "sourceid")));
        boolean removed = g != null && g.favUsers.remove(Integer.valueOf(u.id));
        return "{" + status(removed, removed ? "已删除" : "这件商品不在收藏里", 0) + "}";
    }

    /** The goods that the coupon CouponID can be used on, a page of PageSize. */
    private String couponGoodsList(Map<String, String> p) {
        List<String[]> rows = new ArrayList<String[]>();
        for (String[] c : couponGoods) if (c[1].equals(param(p, "couponid"))) rows.add(new String[] { c[2], c[3] });
        if (rows.isEmpty()) return "{" + status(false, "这张优惠券没有可用的商品", 0) + "}";
        return goodsPage(rows, p, "PageIndex", "PageCount");
    }

    /** A page of goods rows {goods id, date (null: none)}: each its title, picture and price from the goods store. */
    private String goodsPage(List<String[]> rows, Map<String, String> p, String pageKey, String countKey) {
        int size = num(param(p, "pagesize")) > 0 ? num(param(p, "pagesize")) : 20;
        int page = Math.max(1, num(param(p, "currentpage")));
        StringBuilder sb = new StringBuilder();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            Goods g = goods.get(num(rows.get(i)[0]));
            sb.append(sb.length() > 0 ? "," : "").append("{\"Type\":220,\"ActionParam\":").append(str("ItemID=" + g.id))
                    .append(",\"SourceID\":").append(str(rows.get(i)[0])).append(",\"Title\":").append(str(g.title))
                    .append(",\"IconUrl\":").append(str(g.image)).append(",\"Price\":").append(str("¥" + money(g.cents)))
                    .append(rows.get(i)[1] != null ? ",\"Date\":" + str(rows.get(i)[1]) : "").append('}');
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

    // ---- endpoints: nearby shops and maps ----

    /** The shop locations of district CityID (0: all), in file order; null for an unknown district. */
    private List<String[]> locsOf(Map<String, String> p) {
        int district = num(param(p, "cityid"));
        if (district != 0 && !locDistricts.containsKey(district)) return null;
        List<String[]> locs = new ArrayList<String[]>();
        for (String[] c : shopLocs.values()) if (district == 0 || num(c[2]) == district) locs.add(c);
        return locs;
    }

    /**
     * Page CurrentPage (PageSize a page) of the shop locations of district CityID whose name or address holds
     * Keyword, with the districts to pick from (0: all first).
     */
    private String locList(Map<String, String> p) {
        List<String[]> locs = locsOf(p);
        if (locs == null) return "{" + status(false, "没有这个地区", 0) + "}";
        String keyword = param(p, "keyword");
        List<String[]> found = new ArrayList<String[]>();
        for (String[] c : locs) if (c[3].contains(keyword) || c[10].contains(keyword)) found.add(c);
        int size = Math.max(1, num(param(p, "pagesize"))), page = Math.max(1, num(param(p, "currentpage")));
        int pages = (found.size() + size - 1) / size;
        if (page > Math.max(1, pages)) return "{" + status(false, "没有更多门店了", 0) + "}";
        StringBuilder shops = new StringBuilder(), cities = new StringBuilder("{\"ID\":0,\"Name\":\"全部地区\"}");
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) append(shops, locJson(found.get(i)));
        for (Map.Entry<Integer, String> d : locDistricts.entrySet())
            append(cities, "{\"ID\":" + d.getKey() + ",\"Name\":" + str(d.getValue()) + "}");
        return "{" + status(true, "", 0) + ",\"PageInfo\":{\"CurrentPage\":" + page + ",\"TotalPages\":" + pages
                + "},\"More\":" + (page < pages) + ",\"Shops\":[" + shops + "],\"Cities\":[" + cities + "]}";
    }

    private String locJson(String[] c) {
        return "{\"ShopNo\":" + num(c[1]) + ",\"Name\":" + str(c[3]) + ",\"LogoUrl\":" + str(c[4]) + ",\"BusinessHours\":"
                + str(c[5]) + ",\"Distance\":" + str(c[6]) + ",\"Phone\":" + str(c[7]) + ",\"DiscountType\":" + num(c[8])
                + ",\"DiscountText\":" + str(c[9]) + ",\"Address\":" + str(c[10]) + ",\"Description\":" + str(c[11])
                + ",\"WebUrl\":" + str(fullUrl(c[12])) + "}";
    }

    /** The detail of shop location locId, for a logged-in user. */
    private String locDetails(Map<String, String> p) {
        if (sessionUser(p) == null) return "{" + status(false, "请先登录", 200001) + "}";
        String[] c = shopLocs.get(num(param(p, "locid")));
        if (c == null) return "{" + status(false, "没有这家门店", 0) + "}";
        return "{" + status(true, "", 0) + ",\"Shop\":" + locJson(c) + "}";
    }

    /** The shop locations of district CityID as list sections, each with its place (MapItem) and its map action. */
    private String locMap(Map<String, String> p) {
        List<String[]> locs = locsOf(p);
        if (locs == null) return "{" + status(false, "没有这个地区", 0) + "}";
        StringBuilder sections = new StringBuilder();
        for (String[] c : locs)
            append(sections, "{\"Title\":" + str(c[3]) + ",\"ImageUrl\":" + str(c[4]) + ",\"SubTitle\":" + str(c[10])
                    + ",\"Actions\":[" + listAction(num(c[15]), c[16], c[3], 0) + "],\"MapItem\":{\"Latitude\":" + str(c[13])
                    + ",\"Longitude\":" + str(c[14]) + ",\"Title\":" + str(c[3]) + ",\"ImageUrl\":" + str(c[4])
                    + ",\"Address\":" + str(c[10]) + ",\"Summary\":" + str(c[11]) + ",\"Phone\":" + str(c[7]) + "}}");
        return "{" + status(true, "", 0) + ",\"Title\":\"门店地图\",\"Sections\":[" + sections + "]}";
    }

    // ---- endpoints: account ----

    private String sendPhoneCode(Map<String, String> p) {
        String phone = param(p, "phone");
        if (!phone.matches("1[0-9]{10}")) return "{" + status(false, "手机号码格式不正确", 0) + "}";
        if (!phoneUsers.containsKey(phone)) return "{" + status(false, "该手机号码未注册", 0) + "}";
        String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
        sentCodes.put(phone, code);
        // The code is not texted to the phone: it is only printed to standard output and kept in
        // sentCodes, where a phone-login server would deliver it by SMS to the number.
        System.out.println("SMS to " + phone + ": " + code);
        return "{" + status(true, "验证码已发送", 0) + "}";
    }

    private String loginByPhone(Map<String, String> p) {
        String phone = param(p, "phone");
        String code = sentCodes.get(phone);
        if (code == null || !code.equals(param(p, "code"))) return "{" + status(false, "验证码错误", 0) + "}";
        sentCodes.remove(phone);
        User u = users.get(phoneUsers.get(phone));
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.id);
        return "{" + status(true, "登录成功", 0) + loginAnswer(token, u).substring(status(true, "", 0).length() + 1);
    }

    private static final String LOGIN_FIRST = "{" + status(false, "请先登录", 200001) + "}";

    private String passwordEdit(Map<String, String> p) {
        User u = sessionUser(p);
        if (!p.containsKey(" body")) return "{" + status(false, "请用POST提交密码", 405) + "}";
        if (u == null) return LOGIN_FIRST;
        if (!u.password.equals(param(p, "oldpassword"))) return "{" + status(false, "原密码错误", 0) + "}";
        if (param(p, "newpassword").length() == 0) return "{" + status(false, "新密码不能为空", 0) + "}";
        u.password = param(p, "newpassword");
        return "{" + status(true, "密码修改成功", 0) + "}";
    }

    private String userNameEdit(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return LOGIN_FIRST;
        String name = param(p, "username").trim();
        if (!u.password.equals(param(p, "password"))) return "{" + status(false, "密码错误", 0) + "}";
        if (name.length() == 0) return "{" + status(false, "用户名不能为空", 0) + "}";
        for (User other : users.values())
            if (other != u && other.name.equals(name)) return "{" + status(false, "该用户名已被使用", 0) + "}";
        u.name = name;
        return "{" + status(true, "用户名修改成功", 0) + "}";
    }

    private String userInfo(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return LOGIN_FIRST;
        String[] prof = profiles.containsKey(u.id) ? profiles.get(u.id) : new String[] { "", "" };
        StringBuilder sb = new StringBuilder("{" + status(true, "", 0) + ",\"User\":{\"UserID\":" + str("" + u.id)
                + ",\"UserName\":" + str(u.name) + ",\"Avatar\":" + str(prof[0]) + "}");
        Receiver a = defaultReceiver(u.id);
        if (a != null) sb.append(",\"Address\":{\"Name\":" + str(a.name) + ",\"Phone\":" + str(a.mobile) + ",\"Detail\":" + str(a.address) + "}");
        Map<String, String> sections = new LinkedHashMap<String, String>();
        for (Map.Entry<String, List<Item>> e : infoSections.entrySet()) {
            String name = e.getKey().substring(0, e.getKey().indexOf('.'));
            boolean action = e.getKey().endsWith(".Action");
            String json = action ? "\"Action\":" + items(e.getValue().subList(0, 1)).replaceAll("^\\[|\\]$", "")
                    : "\"Goods\":" + items(e.getValue());
            if (name.equals("Goods")) sb.append(",\"Goods\":" + items(e.getValue()));
            else sections.put(name, sections.containsKey(name) ? sections.get(name) + "," + json : json);
        }
        for (Map.Entry<String, String> e : sections.entrySet()) sb.append(",\"" + e.getKey() + "\":{" + e.getValue() + "}");
        return sb.append("}").toString();
    }

    private String orderNumber(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return LOGIN_FIRST;
        int[] count = new int[10];
        for (Order o : orders) if (o.userId == u.id) count[stateOf(o)]++;
        return "{" + status(true, "", 0) + ",\"UnpaidCount\":" + count[3] + ",\"UnshippedCount\":" + count[4]
                + ",\"UnreceivedCount\":" + count[5] + ",\"UncommentedCount\":" + count[8] + ",\"RefundCount\":" + count[6] + "}";
    }

    private String userHome(Map<String, String> p) {
        User m = users.get(num(param(p, "hpuid")));
        if (m == null) return "{" + status(false, "该用户不存在", 0) + "}";
        List<Item> goods = memberGoods.containsKey(m.id) ? memberGoods.get(m.id) : new ArrayList<Item>();
        int size = Math.max(1, num(param(p, "pagesize"))), from = Math.max(0, num(param(p, "currentpage")) - 1) * size;
        goods = goods.subList(Math.min(from, goods.size()), Math.min(from + size, goods.size()));
        return "{" + status(true, "", 0) + ",\"Member\":" + memberJson(m, sessionUser(p)) + ",\"Goods\":" + withPrices(goods) + "}";
    }

    /** The entries as items() gives them, each with its Price where it opens a goods of the store ("ItemID=n"). */
    private String withPrices(List<Item> entries) {
        StringBuilder sb = new StringBuilder("[");
        for (Item i : entries) {
            Goods g = i.actionParam.startsWith("ItemID=") ? goods.get(num(i.actionParam.substring(7))) : null;
            String one = items(java.util.Collections.singletonList(i));
            sb.append(sb.length() > 1 ? "," : "").append(one, 1, one.length() - 2)
                    .append(",\"Price\":").append(str(g == null ? "" : "¥" + money(g.cents))).append('}');
        }
        return sb.append(']').toString();
    }

    private String memberFavAdd(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return LOGIN_FIRST;
        User m = users.get(num(param(p, "memberid")));
        if (m == null) return "{" + status(false, "该用户不存在", 0) + "}";
        if (fansOf(m.id).contains(u.id)) return "{" + status(false, "已经收藏过了", 0) + "}";
        fansOf(m.id).add(u.id);
        return "{" + status(true, "收藏成功", 0) + ",\"Member\":" + memberJson(m, u) + "}";
    }

    private String memberJson(User m, User viewer) {
        String[] prof = profiles.containsKey(m.id) ? profiles.get(m.id) : new String[] { "", "" };
        return "{\"MemberID\":" + str("" + m.id) + ",\"Name\":" + str(m.name) + ",\"Avatar\":" + str(prof[0])
                + ",\"Intro\":" + str(prof[1]) + ",\"FavCount\":" + fansOf(m.id).size()
                + ",\"Favorited\":" + (viewer != null && fansOf(m.id).contains(viewer.id)) + "}";
    }

    private List<Integer> fansOf(int memberId) {
        return listIn(memberFans, memberId);
    }

    private static <K, V> List<V> listIn(Map<K, List<V>> map, K key) {
        if (!map.containsKey(key)) map.put(key, new ArrayList<V>());
        return map.get(key);
    }

    /** The action in the record's columns from k on: Type, ZID, ActionID, SourceID, ActionParam, Title, IconUrl, UIControl (the last two may be left off). */
    private static Item item(String[] c, int k) {
        Item i = new Item();
        i.type = num(c[k]);
        i.zid = num(c[k + 1]);
        i.actionId = num(c[k + 2]);
        i.sourceId = c[k + 3];
        i.actionParam = c[k + 4];
        i.title = c[k + 5];
        i.iconUrl = c.length > k + 6 ? c[k + 6] : "";
        i.uiControl = c.length > k + 7 ? num(c[k + 7]) : 0;
        return i;
    }

    // ---- endpoints: item detail ----

    /** The item page of ItemID for the session user (or a visitor). */
    private String itemDetails(Map<String, String> p) {
        Goods i = goods.get(num(param(p, "itemid")));
        if (i == null) return "{" + status(false, "商品不存在", 0) + "}";
        User u = sessionUser(p);
        int uid = u == null ? 0 : u.id;
        ShopInfo h = shopInfos.get(i.shopId);
        StringBuilder sb = new StringBuilder("{" + status(true, "", 0));
        sb.append(",\"Item\":{\"ItemID\":").append(i.id).append(",\"GID\":0,\"Title\":").append(str(i.title))
                .append(",\"Description\":").append(str(i.description)).append(",\"Images\":").append(strings(i.images))
                .append(",\"Url\":").append(action(310, "", "商品链接", "item:" + i.id))
                .append(",\"Favorited\":").append(i.favUsers.contains(uid)).append(",\"FavCount\":").append(i.favUsers.size())
                .append(",\"Favorites\":[");
        for (int k = 0; k < i.favUsers.size() && k < 6; k++)
            sb.append(k > 0 ? "," : "").append(favoriter(i.favUsers.get(k)));
        sb.append("]},\"Spec\":{\"HasSpec\":").append(!i.columns.isEmpty()).append(",\"Rows\":").append(strings(i.rows))
                .append(",\"Columns\":").append(strings(i.columns)).append(",\"BasePrice\":").append(str(money(i.cents)))
                .append(",\"Currency\":\"¥\",\"Skus\":[");
        for (int k = 0; k < i.skus.size(); k++) {
            Sku s = i.skus.get(k);
            sb.append(k > 0 ? "," : "").append(s == null ? "null" : "{\"SkuID\":" + s.id + ",\"Price\":" + str(money(s.cents))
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
                .append(",\"BuyAction\":").append(action(215002, "ItemID=" + i.id, "分享：" + i.title, "share:" + i.id))
                .append(",\"ShowCartCount\":true,\"HideCartCount\":false}");
        return sb.toString();
    }

    /** Puts Num pieces of the item (its SKU SkuId where it has SKUs) into the user's cart. */
    private String shopCartAdd(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return "{" + status(false, "请先登录", 200001) + "}";
        CartLine add = lineOf(p, num(param(p, "num")));
        if (add == null) return "{" + status(false, "商品不存在", 0) + "}";
        if (add.quantity < 1) return "{" + status(false, "购买数量有误", 0) + "}";
        if (lacksSku(add)) return "{" + status(false, "请选择商品规格", 0) + "}";
        CartLine line = add;
        for (CartLine l : cartOf(u.id)) if (l.itemId == add.itemId && l.skuId == add.skuId) line = l;
        int n = add.quantity + (line == add ? 0 : line.quantity);
        if (n > stockOf(add)) return "{" + status(false, "库存不足，仅剩" + stockOf(add) + "件", 0) + "}";
        if (line == add) {
            add.id = ++lastLineId;
            cartOf(u.id).add(add);
        }
        line.quantity = n;
        int count = 0;
        for (CartLine l : cartOf(u.id)) count += l.quantity;
        return "{" + status(true, "", 0) + ",\"Count\":" + count + "}";
    }

    /** Favourites the item for the user (add) or takes it back; answers the favoriter concerned. */
    private String userFav(Map<String, String> p, boolean add) {
        User u = sessionUser(p);
        if (u == null) return "{" + status(false, "请先登录", 200001) + "}";
        Goods i = goods.get(num(param(p, "itemid")));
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
                + ",\"Deletable\":" + (m.userId == viewer) + ",\"ApprovalCount\":" + approvalsOf(m.id).size() + ",\"Images\":[]}";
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

    // ---- endpoints: cart and order submit ----

    /** The session user's cart by shop; a guest's cart is empty. */
    private String shopCartList(Map<String, String> p) {
        User u = sessionUser(p);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, List<CartLine>> shop : cartByShop(u == null ? new ArrayList<CartLine>() : cartOf(u.id), null).entrySet()) {
            StringBuilder rows = new StringBuilder();
            int pieces = 0;
            for (CartLine l : shop.getValue()) {
                Goods g = goods.get(l.itemId);
                Sku s = skuOf(l);
                pieces += l.quantity;
                rows.append(rows.length() > 0 ? "," : "").append("{\"ID\":").append(l.id).append(",\"Count\":")
                        .append(l.quantity).append(",\"Title\":").append(str(g.title)).append(",\"Subtitle\":")
                        .append(str((s == null ? "" : s.name + " ") + "单价 ¥" + money(unitCents(l)) + " × " + l.quantity))
                        .append(",\"ImageUrl\":").append(str(g.image)).append(",\"Price\":")
                        .append(str(money(unitCents(l) * l.quantity))).append('}');
            }
            sb.append(sb.length() > 0 ? "," : "").append("{\"Name\":").append(str("" + shop.getKey()))
                    .append(",\"Title\":").append(str(shopInfos.get(shop.getKey()).name)).append(",\"Subtitle\":")
                    .append(str("共" + pieces + "件")).append(",\"Items\":[").append(rows).append("]}");
        }
        return "{" + status(true, "", 0) + ",\"Shops\":[" + sb + "]}";
    }

    /** Sets the quantity of a cart line; 0 removes it. */
    private String shopCartEdit(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return "{" + status(false, "请先登录", 200001) + "}";
        CartLine line = null;
        for (CartLine l : cartOf(u.id)) if (l.id == num(param(p, "itemid"))) line = l;
        int n = num(param(p, "num"));
        if (line == null) return "{" + status(false, "购物车里没有这件商品", 0) + "}";
        if (n > stockOf(line)) return "{" + status(false, "库存不足，最多可买" + stockOf(line) + "件", 0) + "}";
        if (n <= 0) cartOf(u.id).remove(line);
        else line.quantity = n;
        return "{" + status(true, "", 0) + "}";
    }

    private String orderCartConfirm(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return "{" + status(false, "请先登录", 200001) + "}";
        Map<Integer, List<CartLine>> shops = cartByShop(cartOf(u.id), param(p, "cartid"));
        if (shops.isEmpty()) return "{" + status(false, "请选择要结算的商品", 0) + "}";
        Receiver r = defaultReceiver(u.id);
        StringBuilder sb = new StringBuilder();
        long total = 0, freight = 0;
        int seller = 0;
        for (Map.Entry<Integer, List<CartLine>> shop : shops.entrySet()) {
            long sub = 0;
            StringBuilder rows = new StringBuilder();
            for (CartLine l : shop.getValue()) {
                sub += unitCents(l) * l.quantity;
                seller = shopInfos.get(shop.getKey()).ownerId;
                rows.append(rows.length() > 0 ? "," : "").append("{\"Name\":").append(str(lineTitle(l)))
                        .append(",\"Subtitle\":").append(str("" + l.quantity)).append(",\"Unit\":")
                        .append(str("¥" + money(unitCents(l)))).append(",\"Spec\":").append(str("小计 ¥" + money(unitCents(l) * l.quantity)))
                        .append(",\"NoteFlag\":").append(l.quantity > stockOf(l) ? 1 : 0).append(",\"NoteText\":")
                        .append(str("库存仅剩" + stockOf(l) + "件")).append('}');
            }
            Long f = r == null ? null : freightOf(shop.getKey(), r.cityId);
            if (f != null) freight += f;
            total += sub;
            sb.append(sb.length() > 0 ? "," : "").append("{\"ShopID\":").append(shop.getKey()).append(",\"Title\":")
                    .append(str(shopInfos.get(shop.getKey()).name)).append(",\"Price\":").append(money(sub))
                    .append(",\"Items\":[").append(rows).append("],\"Infos\":[{\"Type\":").append(shop.getKey())
                    .append(",\"Name\":").append(str(f == null ? "运费" : "快递")).append(",\"Code\":")
                    .append(str(r == null ? "请选择收货地址" : f == null ? "该地区暂不配送" : "¥" + money(f)))
                    .append("}],\"Coupons\":").append(couponList(u.id, shop.getKey(), sub)).append('}');
        }
        return "{" + status(true, "", 0) + ",\"CartID\":" + str(param(p, "cartid")) + ",\"OrderIdentity\":"
                + str(newIdentity(u.id)) + ",\"GoodsTotal\":" + money(total) + ",\"Freight\":" + money(freight)
                + ",\"HasReceiver\":" + (r != null) + (r == null ? "" : ",\"Receiver\":" + receiver(r))
                + ",\"LinkAction\":{\"Type\":240,\"Title\":\"联系卖家\",\"ActionParam\":\"&toUID=" + seller + "\"}"
                + ",\"Groups\":[" + sb + "]}";
    }

    private String orderCartFreight(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return "{" + status(false, "请先登录", 200001) + "}";
        StringBuilder sb = new StringBuilder();
        for (Integer shop : cartByShop(cartOf(u.id), param(p, "cartid")).keySet()) {
            Long f = freightOf(shop, num(param(p, "cityid")));
            sb.append(sb.length() > 0 ? "," : "").append("{\"GroupID\":").append(shop).append(",\"State\":")
                    .append(f == null ? 0 : 1).append(",\"Text\":").append(str(f == null ? "该地区暂不配送" : "快递"))
                    .append(",\"Price\":").append(str(f == null ? "" : money(f))).append('}');
        }
        return "{" + status(true, "", 0) + ",\"Entries\":[" + sb + "]}";
    }

    /** One order per shop from the chosen cart lines; the lines leave the cart. */
    private String orderCartSubmit(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return "{" + status(false, "请先登录", 200001) + "}";
        Map<Integer, List<CartLine>> shops = cartByShop(cartOf(u.id), param(p, "cartid"));
        if (shops.isEmpty()) return "{" + status(false, "请选择要结算的商品", 0) + "}";
        List<Order> made = new ArrayList<Order>();
        for (Map.Entry<Integer, List<CartLine>> shop : shops.entrySet()) {
            Order o = new Order();
            o.shopId = shop.getKey();
            o.lines.addAll(shop.getValue());
            o.comment = param(p, "sellercomment_" + o.shopId);
            o.couponId = num(param(p, "counponid_" + o.shopId));
            made.add(o);
        }
        String error = placeOrders(u, made, p);
        if (error != null) return "{" + status(false, error, 0) + "}";
        StringBuilder ids = new StringBuilder();
        boolean needPay = false;
        for (Order o : made) {
            cartOf(u.id).removeAll(o.lines);
            ids.append(ids.length() > 0 ? "," : "").append(o.id);
            needPay |= total(o) > 0;
        }
        return "{" + status(true, "订单已提交", 0) + ",\"NeedPay\":" + needPay + ",\"TIDs\":" + str(ids.toString())
                + ",\"PayTypeList\":" + PAY_TYPES + "}";
    }

    private String orderConfirm(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return "{" + status(false, "请先登录", 200001) + "}";
        CartLine l = lineOf(p, Math.max(1, num(param(p, "buycount"))));
        if (l == null) return "{" + status(false, "商品不存在", 0) + "}";
        if (lacksSku(l)) return "{" + status(false, "请选择商品规格", 0) + "}";
        Goods g = goods.get(l.itemId);
        int count = l.quantity, seller = shopInfos.get(g.shopId).ownerId;
        if (count > stockOf(l)) return "{" + status(false, "库存不足，最多可买" + stockOf(l) + "件", 0) + "}";
        Receiver r = defaultReceiver(u.id);
        Long f = r == null ? Long.valueOf(0) : freightOf(g.shopId, r.cityId);
        long ship = f == null ? 0 : f;
        return "{" + status(true, "", 0) + ",\"OrderIdentity\":" + str(newIdentity(u.id)) + ",\"Item\":{\"Identity\":"
                + str("" + g.id) + ",\"ItemID\":" + g.id + ",\"SkuID\":" + l.skuId + ",\"Count\":" + count
                + ",\"MaxCount\":" + stockOf(l) + ",\"Price\":" + str(money(unitCents(l))) + ",\"Title\":" + str(lineTitle(l))
                + ",\"SellerID\":" + seller + "},\"HasAddress\":" + (r != null)
                + (r == null ? "" : ",\"Address\":" + receiver(r)) + ",\"Coupons\":" + couponList(u.id, g.shopId, -1)
                + ",\"ShippingFee\":" + money(ship) + ",\"Total\":" + money(unitCents(l) * count + ship)
                + ",\"SubmitAction\":{\"Type\":240,\"Title\":\"联系卖家\",\"ActionParam\":\"&toUID=" + seller + "\"}}";
    }

    private String orderPrice(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return "{" + status(false, "请先登录", 200001) + "}";
        CartLine l = lineOf(p, num(param(p, "count")));
        Receiver r = receivers.get(num(param(p, "receiverid")));
        if (l == null || lacksSku(l) || r == null || r.userId != u.id) return "{" + status(false, "商品或收货地址不存在", 0) + "}";
        if (l.quantity > stockOf(l)) return "{" + status(false, "库存不足，最多可买" + stockOf(l) + "件", 0) + "}";
        Long f = freightOf(goods.get(l.itemId).shopId, r.cityId);
        if (f == null) return "{" + status(false, "该地区暂不配送", 0) + "}";
        int usable = 0;
        for (Coupon k : coupons.values())
            if (usable(k, u.id, goods.get(l.itemId).shopId, unitCents(l) * l.quantity)) usable++;
        return "{" + status(true, "", 0) + ",\"PriceInfo\":{\"CouponCount\":" + usable + "},\"ShippingInfo\":{\"ShippingFee\":"
                + str(money(f)) + "}}";
    }

    private String orderSubmit(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return "{" + status(false, "请先登录", 200001) + "}";
        CartLine l = lineOf(p, num(param(p, "buycount")));
        if (l == null) return "{" + status(false, "商品不存在", 0) + "}";
        if (lacksSku(l)) return "{" + status(false, "请选择商品规格", 0) + "}";
        Order o = new Order();
        o.shopId = goods.get(l.itemId).shopId;
        o.lines.add(l);
        o.comment = param(p, "buycomment");
        o.couponId = num(param(p, "couponid"));
        List<Order> made = new ArrayList<Order>();
        made.add(o);
        String error = placeOrders(u, made, p);
        if (error != null) return "{" + status(false, error, 0) + "}";
        return "{" + status(true, "订单已提交", 0) + ",\"NeedPay\":" + (total(o) > 0) + ",\"TID\":" + o.id
                + ",\"PayTypeList\":" + PAY_TYPES + "}";
    }

    private String receiverList(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return "{" + status(false, "请先登录", 200001) + "}";
        StringBuilder sb = new StringBuilder();
        for (Receiver r : receivers.values())
            if (r.userId == u.id) sb.append(sb.length() > 0 ? "," : "").append(receiver(r));
        return "{" + status(true, "", 0) + ",\"Items\":[" + sb + "]}";
    }

    private static final String PAY_TYPES = "[{\"Title\":\"支付宝\",\"ActionParam\":\"PayType=1\"},"
            + "{\"Title\":\"银联\",\"ActionParam\":\"PayType=2\"}]";

    /**
     * Checks the identity, receiver, stock, freight and coupons of the orders, then books them: stock
     * goes down, coupons are used, the identity is spent. Returns the reason when nothing was booked.
     */
    private String placeOrders(User u, List<Order> made, Map<String, String> p) {
        Integer owner = identities.get(param(p, "orderidentity"));
        if (owner == null || owner != u.id) return "订单已提交过或已失效，请重新下单";
        Receiver r = receivers.get(num(param(p, "receiverid")));
        if (r == null || r.userId != u.id) return "请填写收货地址！";
        List<Integer> couponsUsed = new ArrayList<Integer>();
        for (Order o : made) {
            for (CartLine l : o.lines) {
                if (l.quantity < 1 || l.quantity > stockOf(l)) return lineTitle(l) + " 库存不足";
                o.goods += unitCents(l) * l.quantity;
            }
            Long f = freightOf(o.shopId, r.cityId);
            if (f == null) return "该地区暂不配送";
            o.freight = f;
            Coupon k = coupons.get(o.couponId);
            if (o.couponId > 0 && (k == null || !held(k, u.id) || couponsUsed.contains(k.id)
                    || (k.shopId != 0 && k.shopId != o.shopId)))
                return "优惠券不可用";
            if (k != null && usable(k, u.id, o.shopId, o.goods)) {
                o.discount = k.value;
                couponsUsed.add(k.id);
            } else {
                o.couponId = 0;
            }
        }
        identities.remove(param(p, "orderidentity"));
        for (Order o : made) {
            o.id = orders.size() + 1;
            o.userId = u.id;
            o.receiverId = r.id;
            orders.add(o);
            for (CartLine l : o.lines) takeStock(l, l.quantity);
            if (o.couponId > 0) coupons.get(o.couponId).used = true;
            // nothing to pay: the order starts as paid
            if (total(o) == 0) orderState.put(o, 4);
        }
        return null;
    }

    /** goods + freight - coupon, never below 0 */
    public static long total(Order o) {
        return Math.max(0, o.goods + o.freight - o.discount);
    }

    /** A type 1 coupon needs goods above its threshold; type 3 takes any amount. */
    private boolean usable(Coupon k, int userId, int shopId, long goodsCents) {
        return held(k, userId) && (k.shopId == 0 || k.shopId == shopId)
                && (k.type == 3 || (k.type == 1 && goodsCents > k.threshold));
    }

    /** The user's coupon, accepted and not used yet. */
    private static boolean held(Coupon k, int userId) {
        return !k.used && k.userId == userId && k.logId == 0;
    }

    /** "no coupon" first, then the user's coupons for the shop; goodsCents < 0 lists them all. */
    private String couponList(int userId, int shopId, long goodsCents) {
        StringBuilder sb = new StringBuilder("[{\"Type\":0,\"CouponID\":-1,\"Value\":\"0\",\"Threshold\":\"0\"}");
        for (Coupon k : coupons.values())
            if (goodsCents < 0 ? held(k, userId) && (k.shopId == 0 || k.shopId == shopId)
                    : usable(k, userId, shopId, goodsCents))
                sb.append(",{\"Type\":").append(k.type).append(",\"CouponID\":").append(k.id).append(",\"Value\":")
                        .append(str(money(k.value))).append(",\"Threshold\":").append(str(money(k.threshold))).append('}');
        return sb.append(']').toString();
    }

    /** The cart lines by shop, in cart order; lineIds (comma separated) picks lines, null takes all. */
    private Map<Integer, List<CartLine>> cartByShop(List<CartLine> cart, String lineIds) {
        Map<Integer, List<CartLine>> shops = new LinkedHashMap<Integer, List<CartLine>>();
        for (CartLine l : cart) {
            if (lineIds != null && !("," + lineIds + ",").contains("," + l.id + ",")) continue;
            int shop = goods.get(l.itemId).shopId;
            if (!shops.containsKey(shop)) shops.put(shop, new ArrayList<CartLine>());
            shops.get(shop).add(l);
        }
        return shops;
    }

    private static CartLine line(int itemId, int skuId, int quantity) {
        CartLine l = new CartLine();
        l.itemId = itemId;
        l.skuId = skuId;
        l.quantity = quantity;
        return l;
    }

    /** A line of count pieces of the goods ItemID, of its SKU SkuID where it has SKUs; null: no such goods. */
    private CartLine lineOf(Map<String, String> p, int count) {
        Goods g = goods.get(num(param(p, "itemid")));
        return g == null ? null : line(g.id, g.skus.isEmpty() ? 0 : num(param(p, "skuid")), count);
    }

    /** The line's SKU; null for goods without SKUs, or a SKU not of its goods. */
    private Sku skuOf(CartLine l) {
        for (Sku s : goods.get(l.itemId).skus) if (s != null && s.id == l.skuId) return s;
        return null;
    }

    /** Goods with SKUs are sold by SKU only. */
    private boolean lacksSku(CartLine l) {
        return !goods.get(l.itemId).skus.isEmpty() && skuOf(l) == null;
    }

    private long unitCents(CartLine l) {
        return skuOf(l) != null ? skuOf(l).cents : goods.get(l.itemId).cents;
    }

    private int stockOf(CartLine l) {
        return skuOf(l) != null ? skuOf(l).stock : goods.get(l.itemId).stock;
    }

    private void takeStock(CartLine l, int n) {
        if (skuOf(l) != null) skuOf(l).stock -= n;
        else goods.get(l.itemId).stock -= n;
    }

    /** The goods' title with its SKU's name. */
    private String lineTitle(CartLine l) {
        return goods.get(l.itemId).title + (skuOf(l) != null ? " " + skuOf(l).name : "");
    }

    private Long freightOf(int shopId, int cityId) {
        Long f = freights.get(shopId + "/" + cityId);
        return f != null ? f : freights.get(shopId + "/0");
    }

    private Receiver defaultReceiver(int userId) {
        Receiver found = null;
        for (Receiver r : receivers.values())
            if (r.userId == userId && (found == null || r.isDefault)) found = r;
        return found;
    }

    private String newIdentity(int userId) {
        String id = UUID.randomUUID().toString().replace("-", "");
        identities.put(id, userId);
        return id;
    }

    private String receiver(Receiver r) {
        return "{\"ID\":" + r.id + ",\"ReceiverName\":" + str(r.name) + ",\"MobileNumber\":" + str(r.mobile)
                + ",\"Phone\":" + str(r.mobile) + ",\"ProvinceID\":" + r.provinceId + ",\"DistrictID\":" + r.districtId
                + ",\"PostCode\":" + str(r.postCode) + ",\"FullAddress\":" + str(fullAddress(r))
                + ",\"CityID\":" + r.cityId + ",\"Address\":" + str(r.address) + ",\"IsDefault\":" + r.isDefault + "}";
    }

    private static long cents(String s) {
        return Math.round(Double.parseDouble(s.trim()) * 100);
    }

    private static String money(long cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    // ---- endpoints: addresses, city, payment ----

    /** The regions under ParentID. */
    private String cityList(Map<String, String> p) {
        int parent = num(param(p, "parentid"));
        if (!regions.containsKey(parent)) return "{" + status(false, "没有这个地区", 0) + "}";
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, String[]> e : regions.entrySet())
            if (num(e.getValue()[0]) == parent)
                sb.append(sb.length() > 0 ? "," : "").append("{\"ID\":").append(e.getKey()).append(",\"Name\":")
                        .append(str(e.getValue()[1])).append('}');
        return "{" + status(true, "", 0) + ",\"HasChildren\":" + (sb.length() > 0) + ",\"Cities\":[" + sb + "]}";
    }

    private String receiverAdd(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return "{" + status(false, "请先登录", 200001) + "}";
        Receiver r = new Receiver();
        for (Integer id : receivers.keySet()) r.id = Math.max(r.id, id);
        r.id++;
        r.userId = u.id;
        String error = takeReceiver(r, p);
        if (error != null) return "{" + status(false, error, 0) + "}";
        receivers.put(r.id, r);
        return "{" + status(true, "收货地址已保存", 0) + ",\"AddressID\":" + r.id + "}";
    }

    private String receiverEdit(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return "{" + status(false, "请先登录", 200001) + "}";
        Receiver old = receivers.get(num(param(p, "id")));
        if (old == null || old.userId != u.id) return "{" + status(false, "收货地址不存在", 0) + "}";
        Receiver r = new Receiver();
        r.id = old.id;
        r.userId = u.id;
        String error = takeReceiver(r, p);
        if (error != null) return "{" + status(false, error, 0) + "}";
        receivers.put(r.id, r);
        return "{" + status(true, "收货地址已保存", 0) + "}";
    }

    /** Reads the address of the request into r; a default one makes the user's others not default. The fault, else null. */
    private String takeReceiver(Receiver r, Map<String, String> p) {
        r.provinceId = num(param(p, "province"));
        r.cityId = num(param(p, "city"));
        r.districtId = num(param(p, "district"));
        r.name = param(p, "receivername").trim();
        r.mobile = param(p, "mobilenumber").trim();
        r.address = param(p, "address").trim();
        r.postCode = param(p, "postcode").trim();
        r.isDefault = param(p, "isdefault").equals("true");
        if (!under(r.provinceId, 1) || !under(r.cityId, r.provinceId) || !under(r.districtId, r.cityId))
            return "请选择正确的省、市、区";
        if (r.name.length() == 0 || r.address.length() == 0) return "请填写收货人和详细地址";
        if (!r.mobile.matches("1\\d{10}")) return "手机号码应为1开头的11位数字";
        if (r.isDefault)
            for (Receiver o : receivers.values()) if (o.userId == r.userId) o.isDefault = false;
        return null;
    }

    private boolean under(int region, int parent) {
        return regions.containsKey(region) && num(regions.get(region)[0]) == parent;
    }

    /** "province city district street" where the receiver has a region, else its address. */
    private String fullAddress(Receiver r) {
        if (!regions.containsKey(r.districtId)) return r.address;
        return regions.get(r.provinceId)[1] + " " + regions.get(r.cityId)[1] + " " + regions.get(r.districtId)[1] + " " + r.address;
    }

    /**
     * What the pay plug-in of PayType is given for the session user's orders SourceID (comma separated):
     * 1 (Alipay) an order string, 2 (UnionPay) a transaction number; SignKey checks the plug-in's reply.
     */
    private String payGet(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return "{" + status(false, "请先登录", 200001) + "}";
        String ids = param(p, "sourceid");
        long cents = 0;
        for (String id : list(ids)) {
            Order found = null;
            for (Order o : orders) if (("" + o.id).equals(id) && o.userId == u.id) found = o;
            if (found == null) return "{" + status(false, "订单不存在", 0) + "}";
            cents += total(found);
        }
        if (cents == 0) return "{" + status(false, "没有要支付的金额", 0) + "}";
        String info;
        // The Alipay order string holds only out_trade_no, subject and total_fee, with no partner,
        // seller, notify or sign fields. The order strings that the Alipay mobile payment SDK
        // takes carry a merchant signature.
        if (param(p, "paytype").equals("1"))
            info = "out_trade_no=\"" + ids + "\"&subject=\"" + title + "订单\"&total_fee=\"" + money(cents) + "\"";
        else if (param(p, "paytype").equals("2"))
            info = "UP" + ids.replace(',', '-') + "-" + cents;
        else
            return "{" + status(false, "不支持的支付方式", 0) + "}";
        return "{" + status(true, "", 0) + ",\"PayInfo\":" + str(info) + ",\"SignKey\":" + str(PAY_KEY) + "}";
    }

    // ---- endpoints: orders ----

    private int stateOf(Order o) {
        Integer state = orderState.get(o);
        return state == null ? 3 : state;
    }

    /** The session user's order OID, or null. */
    private Order userOrder(User u, Map<String, String> p) {
        for (Order o : orders)
            if (o.id == num(param(p, "oid")) && o.userId == u.id) return o;
        return null;
    }

    /** The session user's orders in the state FilterType (0 or none: all), newest first, page CurrentPage of PageSize. */
    private String orderList(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return LOGIN_FIRST;
        int filter = num(param(p, "filtertype")), size = Math.max(1, num(param(p, "pagesize")));
        int page = Math.max(1, num(param(p, "currentpage")));
        List<Order> mine = new ArrayList<Order>();
        for (int k = orders.size() - 1; k >= 0; k--)
            if (orders.get(k).userId == u.id && (filter == 0 || stateOf(orders.get(k)) == filter)) mine.add(orders.get(k));
        StringBuilder sb = new StringBuilder();
        for (Order o : mine.subList(Math.min((page - 1) * size, mine.size()), Math.min(page * size, mine.size()))) {
            ShopInfo h = shopInfos.get(o.shopId);
            sb.append(sb.length() > 0 ? "," : "").append("{\"ID\":").append(o.id).append(",\"Title\":").append(str(h.name))
                    .append(",\"StatusText\":").append(str(STATE_NAMES[stateOf(o)])).append(",\"TotalPrice\":")
                    .append(str(money(total(o)))).append(",\"UserID\":").append(h.ownerId).append(",\"Items\":[")
                    .append(orderLines(o)).append("],\"Actions\":").append(orderActions(o, "")).append('}');
        }
        return "{" + status(true, "", 0) + ",\"PageCount\":" + (mine.size() + size - 1) / size + ",\"Orders\":[" + sb + "]}";
    }

    /** The order's goods; each awaiting its evaluation can be evaluated (235). */
    private String orderLines(Order o) {
        StringBuilder sb = new StringBuilder();
        for (CartLine l : o.lines) {
            Goods g = goods.get(l.itemId);
            List<Item> actions = new ArrayList<Item>();
            if (stateOf(o) == 8) actions.add(orderItem(235, "OID=" + o.id + "&itemid=" + g.id, "评价"));
            sb.append(sb.length() > 0 ? "," : "").append("{\"Product\":").append(str("" + g.id)).append(",\"ImageUrl\":")
                    .append(str(g.image)).append(",\"Name\":").append(str(lineTitle(l))).append(",\"ItemID\":").append(g.id)
                    .append(",\"OrderID\":").append(o.id).append(",\"Label\":").append(str(stateOf(o) == 6 ? "退款中" : ""))
                    .append(",\"Description\":").append(str("单价 ¥" + money(unitCents(l)))).append(",\"Price\":")
                    .append(str(money(unitCents(l) * l.quantity))).append(",\"Quantity\":").append(l.quantity)
                    .append(",\"Actions\":").append(items(actions)).append('}');
        }
        return sb.toString();
    }

    /** What the order's state allows; oid ("OID=N&" or "") goes before the server actions' Op. */
    private String orderActions(Order o, String oid) {
        int seller = shopInfos.get(o.shopId).ownerId;
        List<Item> a = new ArrayList<Item>();
        switch (stateOf(o)) {
        case 3:
            a.add(orderItem(236, "TID=" + o.id + "&toUID=" + seller, "付款"));
            a.get(0).payTypeList = PAY_TYPES;
            a.add(orderItem(244, oid + "Op=cancel", "取消订单"));
            break;
        case 4:
            a.add(orderItem(240, "&toUID=" + seller, "联系卖家"));
            a.add(orderItem(245, oid + "Op=refund", "申请退款"));
            break;
        case 5:
            a.add(orderItem(234, "OID=" + o.id, "查看物流"));
            a.add(orderItem(244, oid + "Op=receive", "确认收货"));
            break;
        case 8:
            a.add(orderItem(235, "OID=" + o.id + "&itemid=" + o.lines.get(0).itemId, "评价"));
        }
        return items(a);
    }

    private static Item orderItem(int type, String param, String title) {
        Item i = new Item();
        i.type = type;
        i.actionParam = param;
        i.title = title;
        i.sourceId = i.iconUrl = "";
        return i;
    }

    /** The order OID in full: its goods, then the summary row (no Product), the summary's texts and the actions. */
    private String orderDetail(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return LOGIN_FIRST;
        Order o = userOrder(u, p);
        if (o == null) return "{" + status(false, "订单不存在", 0) + "}";
        Receiver r = receivers.get(o.receiverId);
        return "{" + status(true, "", 0) + ",\"Items\":[" + orderLines(o) + ",{}],\"Summary\":{\"Title\":"
                + str("订单号：" + o.id + "  " + STATE_NAMES[stateOf(o)]) + ",\"Content\":"
                + str("收货人：" + r.name + " " + r.mobile + "\n" + r.address) + ",\"Note\":"
                + str(o.comment.length() == 0 ? "" : "买家留言：" + o.comment) + "},\"Footer\":{\"Label\":"
                + str("实付款（含运费 ¥" + money(o.freight) + (o.discount > 0 ? "，优惠 ¥" + money(o.discount) : "") + "）")
                + ",\"Value\":" + str("¥" + money(total(o))) + "},\"Actions\":" + orderActions(o, "OID=" + o.id + "&") + "}";
    }

    /** Op cancel (unpaid; the stock and the coupon come back), refund (unshipped) or receive (unreceived). */
    private String orderAction(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return LOGIN_FIRST;
        Order o = userOrder(u, p);
        int k = java.util.Arrays.asList("cancel", "refund", "receive").indexOf(param(p, "op"));
        if (o == null || k < 0 || stateOf(o) != new int[] { 3, 4, 5 }[k])
            return "{" + status(false, "订单状态已变化，请刷新后再试", 0) + "}";
        orderState.put(o, new int[] { 7, 6, 8 }[k]);
        if (k == 0) {
            for (CartLine l : o.lines) takeStock(l, -l.quantity);
            if (o.couponId > 0) coupons.get(o.couponId).used = false;
        }
        return "{" + status(true, new String[] { "订单已取消", "已申请退款", "已确认收货" }[k], 0) + "}";
    }

    /** The order's carriers (Company: the how-manieth, else the first) and that carrier's steps, newest first. */
    private String logistics(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return LOGIN_FIRST;
        Order o = userOrder(u, p);
        if (o == null || !parcels.containsKey(o)) return "{" + status(false, "暂无物流信息", 0) + "}";
        List<String> names = new ArrayList<String>();
        List<Item> companies = new ArrayList<Item>();
        for (String[] step : parcels.get(o))
            if (!names.contains(step[0])) {
                names.add(step[0]);
                companies.add(orderItem(234, "OID=" + o.id + "&Company=" + names.size(), step[0]));
            }
        int company = Math.max(1, num(param(p, "company")));
        if (company > names.size()) return "{" + status(false, "没有这家快递的信息", 0) + "}";
        StringBuilder sb = new StringBuilder();
        for (String[] step : parcels.get(o))
            if (step[0].equals(names.get(company - 1)))
                sb.append(sb.length() > 0 ? "," : "").append("{\"Time\":").append(str(step[1])).append(",\"Content\":")
                        .append(str(step[2])).append('}');
        return "{" + status(true, "", 0) + ",\"Companies\":" + items(companies) + ",\"Entries\":[" + sb + "]}";
    }

    /** The evaluation of an order awaiting it: msg (1 to 140 characters) and PicIds the user uploaded; the order is done. */
    private String orderFinish(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return LOGIN_FIRST;
        Order o = userOrder(u, p);
        String msg = param(p, "msg").trim(), pics = param(p, "picids");
        if (o == null || stateOf(o) != 8) return "{" + status(false, "该订单不能评价", 0) + "}";
        if (msg.length() == 0 || msg.length() > 140) return "{" + status(false, "评价内容需在1到140字之间", 0) + "}";
        for (String id : pics.split(","))
            if (id.length() > 0 && (num(id) < 1 || num(id) > pictures.size() || pictures.get(num(id) - 1)[0] != u.id))
                return "{" + status(false, "图片不存在", 0) + "}";
        evaluations.put(o, new String[] { param(p, "itemid"), msg, pics });
        orderState.put(o, 9);
        return "{" + status(true, "评价成功", 0) + "}";
    }

    /** A POSTed multipart upload of the session user: each file part is kept and served at /upload/<PicID><its extension>;
     *  Pics: their PicIDs and paths. */
    private String picUpload(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return LOGIN_FIRST;
        StringBuilder ids = new StringBuilder();
        for (String[] file : fileParts(param(p, " body")).values()) {
            String name = file[0];
            byte[] bytes = file[1].getBytes(Charset.forName("ISO-8859-1"));
            pictures.add(new int[] { u.id, bytes.length });
            String path = "/upload/" + pictures.size() + (name.lastIndexOf('.') < 0 ? ".jpg" : name.substring(name.lastIndexOf('.')));
            uploads.put(path, bytes);
            imageTitles.put(path, name);
            ids.append(ids.length() > 0 ? "," : "").append("{\"PicID\":").append(pictures.size()).append(",\"Url\":")
                    .append(str(path)).append('}');
        }
        if (ids.length() == 0) return "{" + status(false, "没有收到图片", 0) + "}";
        return "{" + status(true, "", 0) + ",\"Pics\":[" + ids + "]}";
    }

    /** The request body, byte for byte as ISO-8859-1 characters. */
    private static String readBody(java.io.InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0;) out.write(buffer, 0, n);
        return out.toString("ISO-8859-1");
    }

    // ---- endpoints: shop home and comments ----

    /** The home of shopId: its name, goods categories, and its comment lists (222 reviews, 221 messages). */
    private String shopIndex(Map<String, String> p) {
        ShopInfo h = shopInfos.get(num(param(p, "shopid")));
        if (h == null) return "{" + status(false, "店铺不存在", 0) + "}";
        StringBuilder sb = new StringBuilder("{" + status(true, "", 0) + ",\"Title\":" + str(h.name) + ",\"Categories\":[");
        int n = 0;
        for (String[] c : shopCategories)
            if (num(c[1]) == h.id) sb.append(n++ > 0 ? "," : "").append("{\"ID\":").append(num(c[2])).append(",\"Name\":").append(str(c[3])).append('}');
        String param = "&ShopID=" + h.id + "&UserID=" + h.ownerId;
        return sb.append("],\"Links\":[").append(action(222, param, "店铺评价", "")).append(',')
                .append(action(221, param, "店铺留言", "")).append("]}").toString();
    }

    /** A page of the shop's goods in category cid (0: all) whose titles hold the keywords; none: Status false. */
    private String searchItems(Map<String, String> p) {
        int shopId = num(param(p, "shopid"));
        if (!shopInfos.containsKey(shopId)) return "{" + status(false, "店铺不存在", 0) + "}";
        List<String> inCategory = null;
        for (String[] c : shopCategories)
            if (num(c[1]) == shopId && num(c[2]) == num(param(p, "cid"))) inCategory = list(c[4]);
        String keywords = param(p, "keywords").trim().toLowerCase();
        List<Goods> found = new ArrayList<Goods>();
        for (Goods i : goods.values())
            if (i.shopId == shopId && (inCategory == null || inCategory.contains(String.valueOf(i.id)))
                    && i.title.toLowerCase().contains(keywords)) found.add(i);
        if (found.isEmpty()) return "{" + status(false, "没有找到相关商品", 0) + "}";
        int size = Math.max(1, num(param(p, "pagesize")));
        int pages = (found.size() + size - 1) / size;
        int page = Math.min(pages, Math.max(1, num(param(p, "currentpage"))));
        StringBuilder sb = new StringBuilder("{" + status(true, "", 0) + ",\"PageIndex\":" + page + ",\"PageCount\":" + pages + ",\"Items\":[");
        for (int k = (page - 1) * size; k < Math.min(found.size(), page * size); k++) {
            Goods i = found.get(k);
            sb.append(k > (page - 1) * size ? "," : "").append("{\"Type\":220,\"ActionParam\":").append(str("ItemID=" + i.id))
                    .append(",\"Title\":").append(str(i.title)).append(",\"IconUrl\":").append(str(i.image))
                    .append(",\"Price\":").append(str("¥" + money(i.cents))).append('}');
        }
        return sb.append("]}").toString();
    }

    /** A page of the shop's comments, newest first; self=1: only the session user's; Sort=best: most approved first. */
    private String commentList(Map<String, String> p) {
        final int shopId = num(param(p, "shopid"));
        if (!shopInfos.containsKey(shopId)) return "{" + status(false, "店铺不存在", 0) + "}";
        User u = sessionUser(p);
        List<ShopComment> shown = new ArrayList<ShopComment>();
        for (int k = shopComments.size() - 1; k >= 0; k--) {
            ShopComment m = shopComments.get(k);
            if (m.shopId == shopId && (!param(p, "self").equals("1") || u != null && m.userId == u.id)) shown.add(m);
        }
        if (param(p, "sort").equals("best"))
            java.util.Collections.sort(shown, new java.util.Comparator<ShopComment>() {
                public int compare(ShopComment a, ShopComment b) {
                    return approvalsOf(b.id).size() - approvalsOf(a.id).size();
                }
            });
        int size = Math.max(1, num(param(p, "pagesize")));
        int pages = Math.max(1, (shown.size() + size - 1) / size);
        int page = Math.max(1, num(param(p, "currentpage")));
        StringBuilder sb = new StringBuilder("{" + status(true, "", 0) + ",\"PageInfo\":{\"CurrentPage\":" + page
                + ",\"PageCount\":" + pages + "},\"Comments\":[");
        for (int k = (page - 1) * size; k < Math.min(shown.size(), page * size); k++)
            sb.append(k > (page - 1) * size ? "," : "").append(comment(shown.get(k), u == null ? 0 : u.id));
        return sb.append("]}").toString();
    }

    /** The session user approves commentId, once. */
    private String commentApproval(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return "{" + status(false, "请先登录", 200001) + "}";
        ShopComment m = commentById(num(param(p, "commentid")));
        if (m == null) return "{" + status(false, "评论不存在", 0) + "}";
        if (!approvalsOf(m.id).add(u.id)) return "{" + status(false, "您已经赞过了", 0) + "}";
        return "{" + status(true, "已赞", 0) + "}";
    }

    private java.util.Set<Integer> approvalsOf(int commentId) {
        if (!approvals.containsKey(commentId)) approvals.put(commentId, new java.util.HashSet<Integer>());
        return approvals.get(commentId);
    }

    // ---- endpoints: messages and friends ----

    /** The session user's conversations, the newest first: the other user, his unread messages, the newest message. */
    private String msgLastList(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return LOGIN_FIRST;
        Map<Integer, Message> newest = new LinkedHashMap<Integer, Message>();
        Map<Integer, Integer> unread = new HashMap<Integer, Integer>();
        for (int k = messages.size() - 1; k >= 0; k--) {
            Message m = messages.get(k);
            if (m.from != u.id && m.to != u.id) continue;
            int other = m.from == u.id ? m.to : m.from;
            if (!newest.containsKey(other)) newest.put(other, m);
            int n = unread.containsKey(other) ? unread.get(other) : 0;
            unread.put(other, n + (m.to == u.id && !m.read ? 1 : 0));
        }
        List<Integer> others = new ArrayList<Integer>(newest.keySet());
        int size = Math.max(1, num(param(p, "pagesize"))), page = Math.max(1, num(param(p, "currentpage")));
        StringBuilder sb = new StringBuilder();
        for (int k = (page - 1) * size; k < Math.min(others.size(), page * size); k++) {
            int other = others.get(k);
            Message m = newest.get(other);
            sb.append(sb.length() == 0 ? "" : ",").append("{\"ID\":").append(other).append(",\"Title\":").append(str(users.get(other).name))
                    .append(",\"UnreadCount\":").append(unread.get(other)).append(",\"Summary\":").append(str(m.content))
                    .append(",\"Time\":").append(str(m.time)).append(",\"AvatarUrl\":").append(str(avatarOf(other))).append('}');
        }
        return "{" + status(true, "", 0) + ",\"PageCount\":" + (others.size() + size - 1) / size + ",\"Items\":[" + sb + "]}";
    }

    /** A page of the chat with toUID, newest first, with the goods its messages show; the other's messages are then read. */
    private String msgHistory(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return LOGIN_FIRST;
        int other = num(param(p, "touid"));
        List<Message> chat = new ArrayList<Message>();
        for (int k = messages.size() - 1; k >= 0; k--) {
            Message m = messages.get(k);
            if (m.from == u.id && m.to == other || m.from == other && m.to == u.id) chat.add(m);
            if (m.from == other && m.to == u.id) m.read = true;
        }
        int size = Math.max(1, num(param(p, "pagesize"))), page = Math.max(1, num(param(p, "currentpage")));
        StringBuilder sb = new StringBuilder(), goodsJson = new StringBuilder();
        for (int k = (page - 1) * size; k < Math.min(chat.size(), page * size); k++) {
            Message m = chat.get(k);
            sb.append(sb.length() == 0 ? "" : ",").append(messageJson(m, u));
            Goods g = goods.get(m.goodsId);
            if (g != null) goodsJson.append(goodsJson.length() == 0 ? "" : ",").append("{\"ID\":").append(g.id)
                    .append(",\"ImageUrl\":").append(str(g.image)).append(",\"Title\":").append(str(g.title))
                    .append(",\"Info\":").append(str("¥" + money(g.cents) + " · " + shopInfos.get(g.shopId).name)).append('}');
        }
        return "{" + status(true, "", 0) + ",\"PageCount\":" + (chat.size() + size - 1) / size + ",\"TotalCount\":" + chat.size()
                + ",\"Messages\":[" + sb + "],\"Goods\":[" + goodsJson + "]}";
    }

    /** Sends Msg to toUID: to another user, not blank, at most 200 characters. */
    private String msgAdd(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return LOGIN_FIRST;
        User to = users.get(num(param(p, "touid")));
        String text = param(p, "msg").trim();
        if (to == null || to.id == u.id) return "{" + status(false, "没有这个收信人", 0) + "}";
        if (text.length() == 0) return "{" + status(false, "消息内容不能为空", 0) + "}";
        if (text.length() > 200) return "{" + status(false, "消息不能超过200字", 0) + "}";
        Message m = new Message();
        m.id = messages.isEmpty() ? 1 : messages.get(messages.size() - 1).id + 1;
        m.from = u.id;
        m.to = to.id;
        m.time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        m.content = text;
        messages.add(m);
        return "{" + status(true, "", 0) + ",\"Message\":" + messageJson(m, u) + "}";
    }

    /** A page of the entries of the users the session user follows, the newest first. */
    private String friendDynamic(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return LOGIN_FIRST;
        List<Dynamic> feed = new ArrayList<Dynamic>();
        for (int k = dynamics.size() - 1; k >= 0; k--)
            if (fansOf(dynamics.get(k).userId).contains(u.id)) feed.add(dynamics.get(k));
        int size = Math.max(1, num(param(p, "pagesize"))), page = Math.max(1, num(param(p, "currentpage")));
        StringBuilder sb = new StringBuilder();
        for (int k = (page - 1) * size; k < Math.min(feed.size(), page * size); k++) {
            Dynamic d = feed.get(k);
            StringBuilder images = new StringBuilder();
            for (String image : d.images.split(","))
                if (image.length() > 0) images.append(images.length() == 0 ? "" : ",").append(str(image));
            sb.append(sb.length() == 0 ? "" : ",").append("{\"Type\":").append(d.type).append(",\"Nick\":").append(str(users.get(d.userId).name))
                    .append(",\"AvatarUrl\":").append(str(avatarOf(d.userId))).append(",\"Time\":").append(str(d.time))
                    .append(",\"Detail\":{\"Content\":").append(d.content.length() == 0 ? "null" : str(d.content))
                    .append(",\"Images\":[").append(images).append("]}}");
        }
        return "{" + status(true, "", 0) + ",\"CurrentPage\":" + page + ",\"PageCount\":" + Math.max(1, (feed.size() + size - 1) / size)
                + ",\"Items\":[" + sb + "]}";
    }

    private String messageJson(Message m, User viewer) {
        return "{\"ID\":" + m.id + ",\"Mine\":" + (m.from == viewer.id) + ",\"AvatarUrl\":" + str(avatarOf(m.from))
                + ",\"Content\":" + str(m.content) + ",\"Time\":" + str(m.time) + ",\"GoodsID\":" + m.goodsId + "}";
    }

    private String avatarOf(int userId) {
        return profiles.containsKey(userId) ? profiles.get(userId)[0] : "";
    }

    // ---- endpoints: coupons ----

    /** The user's coupons, a page of PageSize; ExtraCoupons (the received ones awaiting an answer)
     *  come with the last page. ft=-2: only those received ones, in Coupons, unpaged. */
    private String userCouponList(Map<String, String> p) {
        User u = sessionUser(p);
        if (u == null) return "{" + status(false, "请先登录", 200001) + "}";
        List<Coupon> owned = new ArrayList<Coupon>();
        List<Coupon> received = new ArrayList<Coupon>();
        for (Coupon cp : coupons.values()) {
            if (held(cp, u.id)) owned.add(cp);
            else if (cp.userId == u.id && cp.logId > 0) received.add(cp);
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
            if (cp.userId != 0) return "{" + status(false, "该兑换码已被使用", 0) + "}";
            cp.userId = u.id;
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
            if (logId > 0 && cp.logId == logId && cp.userId == u.id) {
                cp.logId = 0;
                if (!accept) cp.userId = -1;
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

    // ---- endpoints: albums and images ----

    /** The picture at path: an uploaded one as it came, one the server hands out drawn plain in a colour of its path
     *  (w × h, the sizes asked for); a release's download, a stand-in file naming it; null for any other path. */
    private byte[] picture(String path, Map<String, String> p) throws IOException {
        if (uploads.containsKey(path)) return uploads.get(path);
        for (Map.Entry<String, String[]> r : releases.entrySet())
            if (r.getValue()[2].equals(path)) return ("client" + r.getKey() + " " + r.getValue()[0]).getBytes(UTF8);
        if (!imageTitles.containsKey(path)) return null;
        int w = Math.min(2000, num(param(p, "w")) > 0 ? num(param(p, "w")) : 100);
        int h = Math.min(2000, num(param(p, "h")) > 0 ? num(param(p, "h")) : w);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[w * h];
        java.util.Arrays.fill(pixels, path.hashCode() & 0xFFFFFF);
        image.setRGB(0, 0, w, h, pixels, 0, w);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, path.endsWith(".gif") ? "gif" : path.endsWith(".png") ? "png" : "jpg", out);
        return out.toByteArray();
    }

    /** The picture of SourceID (its server path, or a URL of it): its full-size path and title. */
    private String imageShow(Map<String, String> p) {
        String source = param(p, "sourceid");
        String path = source.startsWith("/") ? source : java.net.URI.create(source).getPath();
        if (path == null || !imageTitles.containsKey(path)) return "{" + status(false, "图片不存在或已删除", 0) + "}";
        return "{" + status(true, "", 0) + ",\"Url\":" + str(path) + ",\"Title\":" + str(imageTitles.get(path)) + "}";
    }

    // ---- endpoints: media, share, settings ----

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
                    .append(",\"IconUrl\":").append(str(i.iconUrl)).append(",\"UIControl\":").append(i.uiControl).append(",\"KeepInHistory\":true")
                    .append(i.payTypeList == null ? "" : ",\"PayTypeList\":" + i.payTypeList)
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
