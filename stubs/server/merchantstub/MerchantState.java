// Stand-in for the merchant HTTP API's data and rules (the real merchant server cannot be had
// here): keeps merchants, shops, categories, products and orders in memory, seeded from
// seed.json, and answers each call the app makes from that state.
package merchantstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in's state and the answer to every call: envelope {status, code, message, data},
 * code 1 ok, 0 refused, 401 unknown access_token (users/state and users/login answer the
 * merchant's state as code). Not thread-safe: MerchantServer calls it under one lock.
 */
class MerchantState {
    static final int PAGE_SIZE = 10;
    private static final Pattern SEED_DATE = Pattern.compile("^D-(\\d+) (.*)$");
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final String[] STATE_TXT = {"", "营业中", "待认证", "审核中", "审核失败", "审核通过", "店铺未设置"};
    private static final String[] ORDER_TXT = {"", "", "待处理", "进行中", "已完成", "已取消"};
    private static final String[] CERT_FIELDS = {"name", "idcard", "province_id", "city_id", "region_id", "address",
            "idcard_1", "idcard_2", "business_license"};
    private static final String[] CERT_IMAGES = {"idcard_1", "idcard_2", "business_license"};
    private static final String[] SHOP_FIELDS = {"name", "logo", "bk_image", "province_id", "city_id", "region_id",
            "address", "tel", "contact", "description", "start_time", "end_time", "days"};
    private static final String[] SHOP_REQUIRED = {"name", "province_id", "city_id", "region_id", "address",
            "telephone", "contact", "start_time", "end_time", "days"};
    /** Calls known to the stand-in; "{id}" stands for a number in the path. */
    static final List<String> CALLS = Arrays.asList("GET homes/start-ad", "GET users/state", "POST users/send-code",
            "POST users/login", "POST users", "POST users/update", "POST users/start", "POST homes/image-upload",
            "GET homes/shop", "POST homes/shop-update", "GET orders/stat", "GET orders", "GET orders/{id}",
            "POST orders/confirm", "GET products", "GET products/{id}", "POST products/offline", "POST products/online",
            "GET products/category", "GET products/attr/{id}", "POST products/attr/create", "DELETE products/attr",
            "POST products/create", "POST products/update");

    private final String base;
    private final JSONObject advert;
    private boolean advertOn = true;
    private final List<JSONObject> merchants = new ArrayList<>();
    private final List<JSONObject> categories = new ArrayList<>();
    private final List<JSONObject> products = new ArrayList<>();
    private final List<JSONObject> orders = new ArrayList<>();
    private final JSONObject regions;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    MerchantState(String base) throws IOException {
        this.base = base;
        JSONObject seed;
        try (InputStream in = MerchantState.class.getResourceAsStream("/merchantstub/seed.json")) {
            if (in == null) {
                throw new IOException("seed.json not on the class path");
            }
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        advert = seed.getJSONObject("advert");
        regions = seed.getJSONObject("regions");
        addAll(merchants, seed.getJSONArray("merchants"));
        addAll(categories, seed.getJSONArray("categories"));
        addAll(products, seed.getJSONArray("products"));
        addAll(orders, seed.getJSONArray("orders"));
        for (JSONObject p : products) {
            p.put("online_time", seedDate(p.getString("online_time")));
            p.put("offline_time", seedDate(p.getString("offline_time")));
        }
        for (JSONObject o : orders) {
            o.put("paid_date", seedDate(o.getString("paid_date")));
            o.put("finished_date", seedDate(o.getString("finished_date")));
            // An order keeps what was bought: the specification's name and price at that time.
            for (JSONObject item : list(o.getJSONArray("items"))) {
                JSONObject attr = attr(product(item.getIntValue("product_id")), item.getIntValue("attr_id"));
                item.put("item_name", "规格");
                item.put("item_value_name", attr.getString("name"));
                item.put("price", attr.getString("price"));
            }
        }
    }

    // ---------------------------------------------------------------- operator and test hooks

    void setAdvert(boolean on) {
        advertOn = on;
    }

    String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The operator's review: a merchant in review (3) is approved (5) or refused (4). */
    void review(String phone, int to) {
        JSONObject m = merchantBy("mobile", phone);
        if (m == null || m.getIntValue("state") != 3) {
            throw new IllegalStateException("no merchant in review with phone " + phone);
        }
        m.put("state", to);
    }

    JSONObject merchant(String phone) {
        return copy(merchantBy("mobile", phone));
    }

    JSONObject productRecord(int id) {
        return copy(product(id));
    }

    JSONObject orderRecord(int id) {
        return copy(order(id));
    }

    /** Bytes of an uploaded file, or null. */
    byte[] file(String path) {
        return files.get(path);
    }

    // ---------------------------------------------------------------- calls

    /**
     * Answers one call. {@code call} is "METHOD route" with numbers in the route replaced by
     * "{id}" (one of CALLS), {@code id} that number, {@code p} the query and form fields.
     */
    JSONObject answer(String call, int id, Map<String, String> p, String fileName, byte[] fileBytes) {
        switch (call) {
            case "GET homes/start-ad":
                return ok("", advertOn ? new JSONObject().fluentPut("image", link(advert.getString("image")))
                        .fluentPut("link", link(advert.getString("link"))) : null);
            case "POST users/send-code":
                return sendCode(p.get("mobile"));
            case "POST users/login":
                return login(p.get("mobile"), p.get("code"));
            case "POST homes/image-upload":
                return upload(fileName, fileBytes);
            default:
                break;
        }
        JSONObject m = merchantBy("token", p.get("access_token"));
        if (m == null) {
            return reply(false, 401, "请先登录", blank(call));
        }
        int state = m.getIntValue("state");
        switch (call) {
            case "GET users/state":
                return reply(true, state, STATE_TXT[state], null);
            case "POST users":
                return certify(m, p, 2);
            case "POST users/update":
                return certify(m, p, 4);
            case "POST users/start":
                if (state != 5) {
                    return fail("认证尚未通过");
                }
                m.put("state", 6);
                return reply(true, 6, "开启成功，请设置店铺", null);
            case "GET homes/shop":
                return ok("", shopData(m));
            case "POST homes/shop-update":
                return shopUpdate(m, p);
            case "GET orders/stat":
                return ok("", new JSONObject().fluentPut("all_total", String.valueOf(orders.size()))
                        .fluentPut("paid_total", countOrders(2)).fluentPut("delivering_total", countOrders(3))
                        .fluentPut("finished_total", countOrders(4)));
            case "GET orders":
                return orderList(num(p.get("state"), 0), num(p.get("page"), 1), num(p.get("page_size"), PAGE_SIZE));
            case "GET orders/{id}":
                return orderDetail(m, order(id));
            case "POST orders/confirm":
                return confirm(order(num(p.get("order_id"), -1)));
            case "GET products":
                return productList(num(p.get("is_sale"), 1), num(p.get("page"), 1), num(p.get("page_size"), PAGE_SIZE));
            case "GET products/{id}":
                return productDetail(product(id));
            case "POST products/offline":
                return sale(p.get("product_id"), 1, 2, "offline_time", "下架成功");
            case "POST products/online":
                return sale(p.get("product_id"), 2, 1, "online_time", "上架成功");
            case "GET products/category":
                return categories(num(p.get("parent_id"), 0));
            case "GET products/attr/{id}":
                JSONObject product = product(id);
                return product == null ? reply(false, 0, "商品不存在", blank(call))
                        : ok("", new JSONObject().fluentPut("attr_item_values", attrRows(product)));
            case "POST products/attr/create":
                return attrCreate(product(num(p.get("product_id"), -1)), p);
            case "DELETE products/attr":
                return attrDelete(product(num(p.get("product_id"), -1)), p.get("attr_id"));
            case "POST products/create":
                return productSave(null, p);
            case "POST products/update":
                JSONObject old = product(num(p.get("id"), -1));
                return old == null ? fail("商品不存在") : productSave(old, p);
            default:
                return fail("unknown call " + call);
        }
    }

    private JSONObject sendCode(String mobile) {
        if (mobile == null || !MOBILE.matcher(mobile).matches()) {
            return fail("手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[merchantstub] SMS to " + mobile + ": code " + code);
        return ok("验证码已发送", null);
    }

    private JSONObject login(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(codes.get(mobile))) {
            return fail("验证码错误");
        }
        codes.remove(mobile);
        JSONObject m = merchantBy("mobile", mobile);
        if (m == null) {
            m = new JSONObject().fluentPut("mobile", mobile).fluentPut("state", 2)
                    .fluentPut("cert", new JSONObject()).fluentPut("shop", new JSONObject());
            merchants.add(m);
        }
        m.put("token", UUID.randomUUID().toString().replace("-", ""));
        return reply(true, m.getIntValue("state"), "登录成功", new JSONObject().fluentPut("access_token", m.getString("token")));
    }

    private JSONObject upload(String fileName, byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return fail("请选择图片");
        }
        String ext = fileName != null && fileName.lastIndexOf('.') > 0
                ? fileName.substring(fileName.lastIndexOf('.')).toLowerCase() : ".jpg";
        String path = "files/up" + (nextId++) + ext;
        files.put(path, bytes);
        return ok("上传成功", new JSONObject().fluentPut("path", path).fluentPut("link", link(path)));
    }

    private JSONObject certify(JSONObject m, Map<String, String> p, int from) {
        if (m.getIntValue("state") != from) {
            return fail("当前状态不能提交认证");
        }
        if (missing(p, CERT_FIELDS)) {
            return fail("请填写完整的认证资料");
        }
        JSONObject cert = new JSONObject();
        for (String f : CERT_FIELDS) {
            cert.put(f, p.get(f));
        }
        for (String f : CERT_IMAGES) {
            cert.put(f, path(p.get(f)));
        }
        m.put("cert", cert);
        m.put("state", 3);
        JSONObject data = copy(cert);
        for (String f : CERT_IMAGES) {
            data.put(f, link(cert.getString(f)));
        }
        return reply(true, 3, "提交成功，请等待审核", data);
    }

    private JSONObject shopData(JSONObject m) {
        JSONObject shop = m.getJSONObject("shop");
        JSONObject data = new JSONObject();
        for (String f : SHOP_FIELDS) {
            data.put(f, text(shop.getString(f)));
        }
        data.put("logo", link(data.getString("logo")));
        data.put("bk_image", link(data.getString("bk_image")));
        data.put("region", text(regions.getString(data.getString("province_id")))
                + text(regions.getString(data.getString("city_id"))) + text(regions.getString(data.getString("region_id"))));
        int onSale = 0;
        for (JSONObject p : products) {
            onSale += p.getIntValue("is_sale") == 1 ? 1 : 0;
        }
        String today = LocalDate.now().toString();
        int todayOrders = 0;
        BigDecimal takings = BigDecimal.ZERO;
        for (JSONObject o : orders) {
            if (o.getString("paid_date").startsWith(today) && o.getIntValue("state") != 5) {
                todayOrders++;
                takings = takings.add(total(o));
            }
        }
        data.put("total_product", String.valueOf(onSale));
        data.put("today_order", String.valueOf(todayOrders));
        data.put("today_price", takings.setScale(2).toPlainString());
        return data;
    }

    private JSONObject shopUpdate(JSONObject m, Map<String, String> p) {
        int state = m.getIntValue("state");
        if (state != 6 && state != 1) {
            return fail("请先完成认证");
        }
        if (missing(p, SHOP_REQUIRED)) {
            return fail("请填写完整的店铺信息");
        }
        JSONObject shop = m.getJSONObject("shop");
        for (String f : new String[]{"name", "province_id", "city_id", "region_id", "address", "contact",
                "start_time", "end_time", "days"}) {
            shop.put(f, p.get(f));
        }
        shop.put("tel", p.get("telephone"));
        shop.put("description", text(p.get("description")));
        if (p.get("logo") != null && !p.get("logo").isEmpty()) {
            shop.put("logo", path(p.get("logo")));
        }
        m.put("state", 1);
        return reply(true, 1, "保存成功", null);
    }

    private String countOrders(int state) {
        int n = 0;
        for (JSONObject o : orders) {
            n += o.getIntValue("state") == state ? 1 : 0;
        }
        return String.valueOf(n);
    }

    private JSONObject orderList(int state, int page, int size) {
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject o : orders) {
            if (state == 0 || o.getIntValue("state") == state) {
                hits.add(0, o);
            }
        }
        JSONArray lists = new JSONArray();
        for (JSONObject o : page(hits, page, size)) {
            lists.add(new JSONObject().fluentPut("id", o.getIntValue("id")).fluentPut("state", o.getIntValue("state"))
                    .fluentPut("state_txt", ORDER_TXT[o.getIntValue("state")]).fluentPut("nickname", o.getString("nickname"))
                    .fluentPut("total_count", count(o)).fluentPut("total_price", total(o).setScale(2).toPlainString())
                    .fluentPut("paid_date", o.getString("paid_date"))
                    .fluentPut("address_telephone", o.getString("address_telephone"))
                    .fluentPut("deliver_name", o.getString("deliver_name")).fluentPut("products", orderProducts(o)));
        }
        return ok("", new JSONObject().fluentPut("lists", lists).fluentPut("page_total", pages(hits.size(), size)));
    }

    private JSONObject orderDetail(JSONObject m, JSONObject o) {
        if (o == null) {
            return reply(false, 0, "订单不存在", blank("GET orders/{id}"));
        }
        JSONObject data = new JSONObject();
        for (String f : new String[]{"nickname", "address", "deliver_name", "address_name", "address_telephone",
                "paid_date", "finished_date"}) {
            data.put(f, text(o.getString(f)));
        }
        return ok("", data.fluentPut("id", o.getIntValue("id")).fluentPut("state", o.getIntValue("state"))
                .fluentPut("state_txt", ORDER_TXT[o.getIntValue("state")])
                .fluentPut("shop_name", text(m.getJSONObject("shop").getString("name")))
                .fluentPut("total_count", count(o)).fluentPut("total_price", total(o).setScale(2).toPlainString())
                .fluentPut("products", orderProducts(o)));
    }

    private JSONObject confirm(JSONObject o) {
        if (o == null) {
            return fail("订单不存在");
        }
        if (o.getIntValue("state") != 2) {
            return fail("只有待处理的订单可以确认");
        }
        o.put("state", 3);
        return ok("订单已确认", null);
    }

    private JSONArray orderProducts(JSONObject o) {
        JSONArray rows = new JSONArray();
        for (JSONObject item : list(o.getJSONArray("items"))) {
            JSONObject p = product(item.getIntValue("product_id"));
            rows.add(new JSONObject().fluentPut("image_small", p == null ? "" : link(p.getString("image_small")))
                    .fluentPut("name", p == null ? "" : p.getString("name")).fluentPut("item_name", item.getString("item_name"))
                    .fluentPut("item_value_name", item.getString("item_value_name"))
                    .fluentPut("count", item.getIntValue("count")).fluentPut("price", item.getString("price")));
        }
        return rows;
    }

    private JSONObject productList(int isSale, int page, int size) {
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject p : products) {
            if (p.getIntValue("is_sale") == isSale) {
                hits.add(0, p);
            }
        }
        JSONArray rows = new JSONArray();
        for (JSONObject p : page(hits, page, size)) {
            rows.add(new JSONObject().fluentPut("id", p.getString("id")).fluentPut("name", p.getString("name"))
                    .fluentPut("price", p.getString("price")).fluentPut("stock", stock(p))
                    .fluentPut("image_small", link(p.getString("image_small")))
                    .fluentPut("online_time", text(p.getString("online_time")))
                    .fluentPut("offline_time", text(p.getString("offline_time"))));
        }
        return ok("", new JSONObject().fluentPut("products", rows).fluentPut("page_total", pages(hits.size(), size)));
    }

    private JSONObject productDetail(JSONObject p) {
        if (p == null) {
            return reply(false, 0, "商品不存在", blank("GET products/{id}"));
        }
        JSONObject child = category(p.getIntValue("category_id"));
        JSONObject parent = child == null ? null : category(child.getIntValue("parent_id"));
        String categoryName = (parent == null ? "" : parent.getString("name")) + (child == null ? "" : child.getString("name"));
        return ok("", new JSONObject().fluentPut("id", p.getIntValue("id")).fluentPut("name", p.getString("name"))
                .fluentPut("price", p.getString("price")).fluentPut("category_id", p.getIntValue("category_id"))
                .fluentPut("category_name", categoryName).fluentPut("image_small", link(p.getString("image_small")))
                .fluentPut("image", link(p.getString("image"))).fluentPut("info", text(p.getString("info")))
                .fluentPut("description", text(p.getString("description"))).fluentPut("is_sale", p.getIntValue("is_sale"))
                .fluentPut("stock", stock(p))
                .fluentPut("attr_item", new JSONObject().fluentPut("attr_item_values", attrRows(p))));
    }

    private JSONObject sale(String ids, int from, int to, String timeField, String message) {
        List<JSONObject> hits = new ArrayList<>();
        for (String id : text(ids).split(",")) {
            JSONObject p = product(num(id.trim(), -1));
            if (p == null || p.getIntValue("is_sale") != from) {
                return fail(from == 1 ? "商品不存在或已下架" : "商品不存在或已上架");
            }
            hits.add(p);
        }
        for (JSONObject p : hits) {
            p.put("is_sale", to);
            p.put(timeField, now());
        }
        return ok(message, null);
    }

    private JSONObject categories(int parentId) {
        JSONArray lists = new JSONArray();
        for (JSONObject c : categories) {
            if (c.getIntValue("parent_id") == parentId) {
                lists.add(new JSONObject().fluentPut("id", c.getIntValue("id")).fluentPut("name", c.getString("name")));
            }
        }
        return ok("", new JSONObject().fluentPut("lists", lists));
    }

    private JSONObject attrCreate(JSONObject p, Map<String, String> f) {
        if (p == null) {
            return fail("商品不存在");
        }
        if (missing(f, "name", "price", "stock", "weight") || !numbers(f.get("price"), f.get("stock"), f.get("weight"))) {
            return fail("请填写正确的规格");
        }
        JSONObject attr = newAttr(f.get("name"), f.get("price"), f.get("weight"), f.get("stock"));
        p.getJSONArray("attrs").add(attr);
        return ok("添加成功", new JSONObject().fluentPut("id", attr.getIntValue("id")));
    }

    private JSONObject attrDelete(JSONObject p, String attrIds) {
        if (p == null) {
            return fail("商品不存在");
        }
        int removed = 0;
        for (String id : text(attrIds).split(",")) {
            JSONObject attr = attr(p, num(id.trim(), -1));
            if (attr != null) {
                p.getJSONArray("attrs").remove(attr);
                removed++;
            }
        }
        return removed == 0 ? fail("请选择需要删除的规格") : ok("删除成功", null);
    }

    /** products/create (old == null) and products/update. */
    private JSONObject productSave(JSONObject old, Map<String, String> f) {
        JSONObject child = category(num(f.get("category_id"), -1));
        if (missing(f, "name", "price", "image") || !numbers(f.get("price"))) {
            return fail("请填写完整的商品信息");
        }
        if (child == null || child.getIntValue("parent_id") == 0) {
            return fail("请选择商品类型");
        }
        JSONArray attrs = new JSONArray();
        if (old == null && f.get("attrs") != null && !f.get("attrs").trim().isEmpty()) {
            try {
                for (JSONObject a : list(JSON.parseArray(f.get("attrs")))) {
                    if (!numbers(a.getString("price"), a.getString("stock"), a.getString("weight"))) {
                        return fail("规格格式不正确");
                    }
                    attrs.add(newAttr(a.getString("name"), a.getString("price"), a.getString("weight"), a.getString("stock")));
                }
            } catch (RuntimeException e) {
                return fail("规格格式不正确");
            }
        }
        JSONObject p = old;
        if (p == null) {
            p = new JSONObject().fluentPut("id", nextId++).fluentPut("is_sale", 1).fluentPut("online_time", now())
                    .fluentPut("offline_time", "").fluentPut("attrs", attrs);
            products.add(p);
        }
        p.put("name", f.get("name"));
        p.put("price", f.get("price"));
        p.put("category_id", child.getIntValue("id"));
        p.put("image_small", path(f.get("image")));
        p.put("image", path(text(f.get("images"))));
        p.put("info", text(f.get("info")));
        p.put("description", text(f.get("description")));
        return ok(old == null ? "发布成功" : "修改成功", new JSONObject().fluentPut("id", p.getIntValue("id")));
    }

    // ---------------------------------------------------------------- helpers

    private JSONObject newAttr(String name, String price, String weight, String stock) {
        return new JSONObject().fluentPut("id", nextId++).fluentPut("name", name).fluentPut("price", price)
                .fluentPut("weight", weight).fluentPut("stock", stock);
    }

    private JSONArray attrRows(JSONObject p) {
        JSONArray rows = new JSONArray();
        for (JSONObject a : list(p.getJSONArray("attrs"))) {
            rows.add(new JSONObject().fluentPut("id", a.getIntValue("id")).fluentPut("name", a.getString("name"))
                    .fluentPut("price", a.getString("price")).fluentPut("weight", a.getString("weight"))
                    .fluentPut("stock", a.getString("stock")));
        }
        return rows;
    }

    /** A product's stock is the sum of its specifications' stock. */
    private static String stock(JSONObject p) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject a : list(p.getJSONArray("attrs"))) {
            sum = sum.add(new BigDecimal(a.getString("stock")));
        }
        return sum.toPlainString();
    }

    private static int count(JSONObject o) {
        int n = 0;
        for (JSONObject item : list(o.getJSONArray("items"))) {
            n += item.getIntValue("count");
        }
        return n;
    }

    private static BigDecimal total(JSONObject o) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject item : list(o.getJSONArray("items"))) {
            sum = sum.add(new BigDecimal(item.getString("price")).multiply(BigDecimal.valueOf(item.getIntValue("count"))));
        }
        return sum;
    }

    /** Data of a refused reading call, in the shape its caller reads without a check. */
    private static JSONObject blank(String call) {
        switch (call) {
            case "GET products":
                return new JSONObject().fluentPut("products", new JSONArray()).fluentPut("page_total", 0);
            case "GET orders":
                return new JSONObject().fluentPut("lists", new JSONArray()).fluentPut("page_total", 0);
            case "GET orders/{id}":
                return new JSONObject().fluentPut("products", new JSONArray());
            case "GET products/{id}":
                return new JSONObject().fluentPut("attr_item", new JSONObject().fluentPut("attr_item_values", new JSONArray()));
            case "GET products/attr/{id}":
                return new JSONObject().fluentPut("attr_item_values", new JSONArray());
            default:
                return null;
        }
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * Math.max(1, size));
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + Math.max(1, size)));
    }

    private static int pages(int n, int size) {
        return (n + Math.max(1, size) - 1) / Math.max(1, size);
    }

    /** A link the app can load for a stored path (this server's own files, or a foreign URL). */
    private String link(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? text(path) : base + path;
    }

    /** The stored path for a value the app sends: an upload path, or a link this server gave. */
    private String path(String value) {
        return value != null && value.startsWith(base) ? value.substring(base.length()) : value;
    }

    private static String seedDate(String value) {
        Matcher m = SEED_DATE.matcher(text(value));
        return m.matches() ? LocalDate.now().minusDays(Long.parseLong(m.group(1))) + " " + m.group(2) : text(value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private JSONObject merchantBy(String field, String value) {
        for (JSONObject m : merchants) {
            if (value != null && !value.isEmpty() && value.equals(m.getString(field))) {
                return m;
            }
        }
        return null;
    }

    private JSONObject product(int id) {
        return byId(products, id);
    }

    private JSONObject order(int id) {
        return byId(orders, id);
    }

    private JSONObject category(int id) {
        return byId(categories, id);
    }

    private static JSONObject attr(JSONObject product, int id) {
        return product == null ? null : byId(list(product.getJSONArray("attrs")), id);
    }

    private static JSONObject byId(List<JSONObject> all, int id) {
        for (JSONObject o : all) {
            if (o.getIntValue("id") == id) {
                return o;
            }
        }
        return null;
    }

    private static void addAll(List<JSONObject> to, JSONArray from) {
        to.addAll(list(from));
    }

    private static List<JSONObject> list(JSONArray array) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            out.add(array.getJSONObject(i));
        }
        return out;
    }

    private static boolean missing(Map<String, String> p, String... fields) {
        for (String f : fields) {
            if (p.get(f) == null || p.get(f).trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static boolean numbers(String... values) {
        try {
            for (String v : values) {
                new BigDecimal(text(v).trim());
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static int num(String value, int fallback) {
        try {
            return Integer.parseInt(text(value).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static JSONObject copy(JSONObject o) {
        return o == null ? null : JSON.parseObject(o.toJSONString());
    }

    private static JSONObject ok(String message, Object data) {
        return reply(true, 1, message, data);
    }

    private static JSONObject fail(String message) {
        return reply(false, 0, message, null);
    }

    static JSONObject reply(boolean status, int code, String message, Object data) {
        return new JSONObject().fluentPut("status", status).fluentPut("code", code).fluentPut("message", message)
                .fluentPut("data", data);
    }
}
