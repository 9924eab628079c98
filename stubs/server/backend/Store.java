/*
 * Store: part of BackendServer, the local stand-in for the app's own backend. The backend's state and
 * its endpoints: the seed catalogue (cities, brands, models, shops, news, comments) plus everything
 * the users create, all in memory. One call at a time (synchronized). Not part of the app.
 */
package backend;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Store {

    /** A failure answered as {errorCode: code, errorMessage: message}. */
    static final class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String message) { super(message); this.code = code; }
    }

    static final int BAD_PARAM = 1, NOT_FOUND = 2, CONFLICT = 3, NO_LOGIN = 401, NO_PATH = 404, INTERNAL = 500;

    record Part(String filename, String contentType, byte[] data) {}

    interface Endpoint { JSONObject call(Req r) throws Exception; }

    /** One request's parameters; "", "null" and missing all read as absent. */
    final class Req {
        final Map<String, String> p;
        final Map<String, Part> files;
        Req(Map<String, String> p, Map<String, Part> files) { this.p = p; this.files = files; }

        String str(String k) {
            String v = p.get(k);
            return v == null || v.trim().isEmpty() || v.equals("null") ? null : v.trim();
        }
        String need(String k) {
            String v = str(k);
            if (v == null) throw new ApiError(BAD_PARAM, "缺少参数 " + k);
            return v;
        }
        int i(String k, int def) {
            String v = str(k);
            try { return v == null ? def : Integer.parseInt(v); }
            catch (NumberFormatException e) { throw new ApiError(BAD_PARAM, "参数 " + k + " 不是整数: " + v); }
        }
        long l(String k, long def) {
            String v = str(k);
            try { return v == null ? def : Long.parseLong(v); }
            catch (NumberFormatException e) { throw new ApiError(BAD_PARAM, "参数 " + k + " 不是整数: " + v); }
        }
        double d(String k, double def) {
            String v = str(k);
            try { return v == null ? def : Double.parseDouble(v); }
            catch (NumberFormatException e) { throw new ApiError(BAD_PARAM, "参数 " + k + " 不是数字: " + v); }
        }
        /** The logged-in user of this call's token, or an error. */
        User user() {
            String t = str("token");
            if (t == null) throw new ApiError(NO_LOGIN, "请先登录");
            Integer id = tokens.get(t);
            if (id == null) throw new ApiError(NO_LOGIN, "登录已失效，请重新登录");
            return users.get(id);
        }
    }

    static final class User {
        int id, points;
        String cell, nickname, avatar = "";
        JSONObject push;
        final LinkedHashSet<Integer> collects = new LinkedHashSet<>();
    }

    static final class Order {
        int id, userId, shopId, specId, status = 1;
        String sn, addr, fullAddr;
        double lat, lon;
        long start, end, created, cancelDate, completeDate;
        Comment comment;
    }

    static final class Comment {
        int id, specId;
        JSONObject user;
        double score;
        String content;
        long time;
    }

    static final String[] CAR_TYPES = {"", "紧凑型", "小型车", "中型车", "SUV", "MPV"};
    static final double[] PRICE_EDGES = {0, 10, 15, 20, 25, 40, 60, Double.MAX_VALUE};       // 万, sections 1..7
    static final double[] EMISSION_EDGES = {0, 1.05, 1.65, 2.05, 2.55, 3.05, 4.05, Double.MAX_VALUE}; // L, sections 1..7

    private final JSONObject seed;
    private final String imgHost;
    private final SecureRandom random = new SecureRandom();
    final Map<String, Endpoint> api = new HashMap<>();
    private final Map<Integer, JSONObject> brands = new LinkedHashMap<>(), series = new LinkedHashMap<>(),
            models = new LinkedHashMap<>(), shops = new LinkedHashMap<>();
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, User> byPhone = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();        // phone -> {code, expiry millis}
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextUser = 1, nextOrder = 1001, nextComment = 1001, nextUpload = 1;

    Store(JSONObject seed, String imgHost) {
        this.seed = seed;
        this.imgHost = imgHost;
        index("brands", brands);
        index("series", series);
        index("models", models);
        index("shops", shops);
        long now = now();
        JSONArray cs = seed.optJSONArray("comments");
        for (int i = 0; i < cs.length(); i++) {
            JSONObject o = cs.optJSONObject(i);
            Comment c = new Comment();
            c.id = o.optInt("id");
            c.specId = o.optInt("specId");
            c.user = o.optJSONObject("user");
            put(c.user, "avatar", imgHost + c.user.optString("avatar")); // whole, like an uploaded avatar
            c.score = o.optDouble("score");
            c.content = o.optString("content");
            c.time = now - o.optInt("daysAgo") * 86400L;
            comments.add(c);
        }

        api.put("ad/banners", r -> obj("list", seed.optJSONArray("banners")));
        api.put("cities", r -> obj("version", seed.optString("version"), "list", seed.optJSONArray("cities")));
        api.put("car/brands", this::brandsByLetter);
        api.put("car/brands/hot", r -> obj("list", list(brands.values().stream()
                .filter(b -> b.optBoolean("hot")).map(this::brandJson))));
        api.put("car/model/hot", r -> obj("list", list(models.values().stream()
                .sorted(Comparator.comparingInt((JSONObject m) -> driveCount(m.optInt("id"))).reversed())
                .limit(6).map(this::carEntry))));
        api.put("car/model", this::searchModels);
        api.put("car/model/detail", r -> {
            JSONObject m = model(r.i("specId", 0));
            int id = m.optInt("id");
            return obj("car", car(m), "driveCount", driveCount(id), "isFull", full(id) ? 1 : 0);
        });
        api.put("score", this::score);
        api.put("comments", this::modelComments);
        api.put("shops", this::shopsNear);
        api.put("shops/times", r -> {
            JSONObject shop = shop(r.i("shopId", 0));
            return obj("list", days(shop.optInt("id"), model(r.i("specId", 0)).optInt("id")));
        });
        api.put("news", r -> {
            JSONArray out = new JSONArray(), news = seed.optJSONArray("news");
            for (int i = 0; i < news.length(); i++) {
                JSONObject n = news.optJSONObject(i);
                out.put(obj("id", n.optInt("id"), "title", n.optString("title"), "subtitle", n.optString("subtitle"),
                        "pic", n.optString("pic"), "contentH5", "h5/news/" + n.optInt("id"),
                        "relativeCar", models.containsKey(n.optInt("specId")) ? car(models.get(n.optInt("specId"))) : null));
            }
            return obj("list", out);
        });
        api.put("rule/point", r -> obj("list", seed.optJSONArray("pointRules")));

        api.put("login/verifycode", this::sendCode);
        api.put("login", this::login);
        api.put("loginout", r -> {
            r.user();
            tokens.remove(r.str("token"));
            return obj();
        });
        api.put("me", r -> userJson(r.user(), r.str("token")));
        api.put("me/update", this::updateMe);
        api.put("upload", this::upload);
        api.put("feedback", r -> {
            User u = r.user();
            String content = r.need("content");
            if (content.length() > 500) throw new ApiError(BAD_PARAM, "反馈内容不能超过500字");
            JSONObject f = obj("id", feedback.size() + 1, "userId", u.id, "content", content, "time", now());
            feedback.add(f);
            return obj("id", f.optInt("id"));
        });
        api.put("push", r -> {
            User u = r.user();
            u.push = obj("userId", r.need("user_id"), "channelId", r.need("channel_id"), "deviceType", r.i("device_type", 0));
            return obj();
        });
        api.put("user/share", r -> {
            User u = r.user();
            int platform = r.i("platform", 0);
            if (platform < 1 || platform > 4) throw new ApiError(BAD_PARAM, "未知的分享平台: " + platform);
            int add = sharePoints();
            u.points += add;
            return obj("points", u.points, "added", add);
        });
        api.put("user/collects", r -> {
            List<Integer> ids = new ArrayList<>(r.user().collects);
            Collections.reverse(ids);   // newest first
            return obj("list", list(ids.stream().map(models::get).filter(Objects::nonNull).map(this::carEntry)));
        });
        api.put("user/collect/check", r -> {
            User u = r.user();
            return obj("collected", u.collects.contains(model(r.i("specId", 0)).optInt("id")) ? 1 : 0);
        });
        api.put("user/collect/change", r -> {
            User u = r.user();
            int id = model(r.i("specId", 0)).optInt("id");
            int collected = r.i("collected", -1);
            if (collected == 1) u.collects.add(id);
            else if (collected == 0) u.collects.remove(id);
            else throw new ApiError(BAD_PARAM, "collected 只能是 0 或 1");
            return obj("collected", collected);
        });

        api.put("orders", this::listOrders);
        api.put("order/detail", r -> orderJson(order(r.user(), r.i("orderId", 0))));
        api.put("order/create", this::createOrder);
        api.put("order/status", r -> {
            Order o = order(r.user(), r.i("orderId", 0));
            int status = r.i("status", 0);
            if (status != 2) throw new ApiError(BAD_PARAM, "只能把订单改为已取消(2)");
            if (o.status != 1) throw new ApiError(CONFLICT, "订单已" + (o.status == 2 ? "取消" : "完成") + "，不能取消");
            o.status = 2;
            o.cancelDate = now();
            return obj("id", o.id, "status", o.status);
        });
        api.put("order/comment", this::commentOrder);
    }

    // ---- dispatch -----------------------------------------------------------------------------

    synchronized JSONObject call(String path, Map<String, String> params, Map<String, Part> files) {
        Endpoint e = api.get(path);
        if (e == null) return envelope(NO_PATH, "未知接口: " + path, null);
        settleOrders();
        try {
            return envelope(0, "", e.call(new Req(params, files)));
        } catch (ApiError x) {
            return envelope(x.code, x.getMessage(), null);
        } catch (Exception x) {
            x.printStackTrace();
            return envelope(INTERNAL, "服务器错误: " + x, null);
        }
    }

    static JSONObject envelope(int code, String message, JSONObject data) {
        return obj("errorCode", code, "errorMessage", message, "data", data == null ? new JSONObject() : data);
    }

    synchronized String lastSmsCode(String phone) { return lastCodes.get(phone); }

    synchronized byte[] upload(String key) { return uploads.get(key); }

    synchronized boolean completeOrder(int id) {
        Order o = orders.get(id);
        if (o == null || o.status != 1) return false;
        o.status = 3;
        o.completeDate = now();
        return true;
    }

    synchronized List<JSONObject> feedback() { return new ArrayList<>(feedback); }

    /** A tiny HTML page for the h5 links (news, banners, policies); null when unknown. */
    synchronized String h5Page(String path) {
        JSONArray news = seed.optJSONArray("news");
        for (int i = 0; i < news.length(); i++) {
            JSONObject n = news.optJSONObject(i);
            if (path.equals("news/" + n.optInt("id"))) return n.optString("title") + "\n" + n.optString("subtitle") + "\n" + n.optString("content");
        }
        if (path.startsWith("product/")) {
            JSONObject m = models.get(parseInt(path.substring(8)));
            return m == null ? null : car(m).optString("modelName") + " " + m.optString("name");
        }
        return path.matches("policy/(user|privacy|law)|about|home/guide") ? "e试驾 " + path : null;
    }

    // ---- catalogue ----------------------------------------------------------------------------

    private JSONObject brandsByLetter(Req r) {
        TreeMap<String, JSONArray> groups = new TreeMap<>();
        for (JSONObject b : brands.values())
            groups.computeIfAbsent(b.optString("letter"), k -> new JSONArray()).put(brandJson(b));
        JSONArray out = new JSONArray();
        groups.forEach((letter, detail) -> out.put(obj("letter", letter, "detail", detail)));
        return obj("list", out);
    }

    private JSONObject searchModels(Req r) {
        String keyword = r.str("keyword");
        List<Predicate<JSONObject>> tests = new ArrayList<>();
        if (keyword != null) {
            String k = keyword.toLowerCase(Locale.ROOT);
            tests.add(m -> { JSONObject c = car(m);
                return (c.optString("brandName") + " " + c.optString("modelName") + " " + c.optString("name"))
                        .toLowerCase(Locale.ROOT).contains(k); });
        } else {
            int brandId = r.i("brandId", 0), price = r.i("priceSection", 0), gear = r.i("gearType", 0),
                    type = r.i("carType", 0), emission = r.i("emissionSection", 0);
            if (brandId > 0) tests.add(m -> brandOf(m).optInt("id") == brandId);
            if (price > 0) tests.add(m -> section(PRICE_EDGES, m.optJSONObject("spec").optDouble("price")) == price);
            if (gear > 0) tests.add(m -> (m.optJSONObject("spec").optString("gearbox").contains("手动") ? 2 : 1) == gear);
            if (type > 0) tests.add(m -> type < CAR_TYPES.length && CAR_TYPES[type].equals(m.optJSONObject("spec").optString("modelType")));
            if (emission > 0) tests.add(m -> section(EMISSION_EDGES, litres(m.optJSONObject("spec").optString("displacement"))) == emission);
        }
        List<JSONObject> found = models.values().stream().filter(m -> tests.stream().allMatch(t -> t.test(m))).toList();
        return page(found.stream().map(this::carEntry).toList(), r);
    }

    private JSONObject score(Req r) {
        int id = model(r.i("specId", 0)).optInt("id");
        List<Comment> cs = comments.stream().filter(c -> c.specId == id).toList();
        double avg = cs.stream().mapToDouble(c -> c.score).average().orElse(0);
        return obj("score", Math.round(avg * 10) / 10.0, "count", cs.size());
    }

    private JSONObject modelComments(Req r) {
        int id = model(r.i("specId", 0)).optInt("id");
        return page(comments.stream().filter(c -> c.specId == id)
                .sorted(Comparator.comparingLong((Comment c) -> c.time).reversed())
                .map(Store::commentJson).toList(), r);
    }

    private JSONObject shopsNear(Req r) {
        double lat = r.d("locationLat", Double.NaN), lon = r.d("locationLon", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lon)) throw new ApiError(BAD_PARAM, "缺少位置 locationLat/locationLon");
        String city = r.str("cityName") == null ? null : r.str("cityName").replace("市", "");
        int specId = r.i("specId", 0);
        int brandId = specId > 0 ? brandOf(model(specId)).optInt("id") : 0;
        return obj("list", list(shops.values().stream()
                .filter(s -> city == null || city.equals(s.optString("city")))
                .filter(s -> brandId == 0 || sells(s, brandId))
                .map(s -> shopJson(s, lat, lon))
                .sorted(Comparator.comparingLong(s -> s.optLong("distance")))));
    }

    /** Coming days from today, each with its slots; a slot is free if in the future, not booked and the model not full. */
    private JSONArray days(int shopId, int specId) {
        JSONObject cfg = seed.optJSONObject("slots");
        JSONArray hours = cfg.optJSONArray("hours"), out = new JSONArray();
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = LocalDate.now(zone);
        long now = now();
        boolean full = full(specId);
        for (int d = 0; d < cfg.optInt("days", 7); d++) {
            LocalDate day = today.plusDays(d);
            JSONArray slots = new JSONArray();
            for (int h = 0; h < hours.length(); h++) {
                long start = day.atTime(hours.optInt(h), 0).atZone(zone).toEpochSecond();
                boolean free = start > now && !full && !booked(shopId, specId, start);
                slots.put(obj("start", start, "end", start + cfg.optInt("minutes", 60) * 60L, "available", free ? 1 : 0));
            }
            out.put(obj("date", day.atStartOfDay(zone).toEpochSecond(), "days", slots));
        }
        return out;
    }

    // ---- users --------------------------------------------------------------------------------

    private JSONObject sendCode(Req r) {
        String phone = phone(r.need("phoneNumber"));
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + 10 * 60_000)});
        lastCodes.put(phone, code);
        // No SMS is sent. The code reaches the user only through this log line and through
        // lastCodes, which tests read with lastSmsCode.
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return obj();
    }

    private JSONObject login(Req r) {
        String phone = phone(r.need("phoneNumber")), given = r.need("verifyCode");
        String[] c = codes.get(phone);
        if (c == null) throw new ApiError(BAD_PARAM, "请先获取验证码");
        if (Long.parseLong(c[1]) < System.currentTimeMillis()) throw new ApiError(BAD_PARAM, "验证码已过期，请重新获取");
        if (!c[0].equals(given)) throw new ApiError(BAD_PARAM, "验证码错误");
        codes.remove(phone);
        User u = byPhone.get(phone);
        if (u == null) {
            u = new User();
            u.id = nextUser++;
            u.cell = phone;
            u.nickname = "用户" + phone.substring(phone.length() - 4);
            users.put(u.id, u);
            byPhone.put(phone, u);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return obj("token", token, "userId", u.id);
    }

    private JSONObject updateMe(Req r) {
        User u = r.user();
        String nickname = r.str("nickname"), avatar = r.str("avatar");
        if (nickname != null) {
            if (nickname.length() > 20) throw new ApiError(BAD_PARAM, "昵称不能超过20个字");
            u.nickname = nickname;
        }
        if (avatar != null) u.avatar = avatar;
        return userJson(u, r.str("token"));
    }

    private JSONObject upload(Req r) {
        User u = r.user();
        Part f = r.files.get("file");
        if (f == null || f.data().length == 0) throw new ApiError(BAD_PARAM, "缺少文件 file");
        if (f.data().length > 5 << 20) throw new ApiError(BAD_PARAM, "文件不能超过5MB");
        String name = f.filename() == null ? "" : f.filename().toLowerCase(Locale.ROOT);
        String ext = name.endsWith(".png") ? ".png" : name.endsWith(".gif") ? ".gif" : ".jpg";
        String key = "avatar/u" + u.id + "_" + nextUpload++ + ext;
        uploads.put(key, f.data());
        return obj("url", imgHost + key);
    }

    private int sharePoints() {
        JSONArray rules = seed.optJSONArray("pointRules");
        for (int i = 0; i < rules.length(); i++)
            if (rules.optJSONObject(i).optInt("reason") == 1) return rules.optJSONObject(i).optInt("points");
        return 100;
    }

    // ---- orders -------------------------------------------------------------------------------

    private JSONObject createOrder(Req r) {
        User u = r.user();
        JSONObject shop = shop(r.i("shopId", 0)), m = model(r.i("specId", 0));
        int specId = m.optInt("id"), shopId = shop.optInt("id");
        if (!sells(shop, brandOf(m).optInt("id"))) throw new ApiError(CONFLICT, "该门店不提供此车型的试驾");
        long start = r.l("start", 0);
        if (start > 100_000_000_000L) start /= 1000;   // accept milliseconds too
        JSONObject slot = null;
        JSONArray days = days(shopId, specId);
        for (int d = 0; d < days.length() && slot == null; d++) {
            JSONArray slots = days.optJSONObject(d).optJSONArray("days");
            for (int s = 0; s < slots.length(); s++)
                if (slots.optJSONObject(s).optLong("start") == start) slot = slots.optJSONObject(s);
        }
        if (slot == null) throw new ApiError(BAD_PARAM, "没有这个预约时间");
        if (slot.optInt("available") != 1) throw new ApiError(CONFLICT, "该时间已约满，请选择其他时间");
        Order o = new Order();
        o.id = nextOrder++;
        o.sn = "ESJ" + LocalDate.now().toString().replace("-", "") + o.id;
        o.userId = u.id;
        o.shopId = shopId;
        o.specId = specId;
        o.start = start;
        o.end = slot.optLong("end");
        o.addr = r.need("fromAddr");
        o.fullAddr = r.str("fromFullAddr") == null ? "" : r.str("fromFullAddr");
        o.lat = r.d("fromLat", 0);
        o.lon = r.d("fromLon", 0);
        o.created = now();
        orders.put(o.id, o);
        return orderJson(o);
    }

    private JSONObject listOrders(Req r) {
        User u = r.user();
        Set<Integer> wanted = new HashSet<>();
        if (r.str("status") != null)
            for (String s : r.str("status").split(",")) wanted.add(parseInt(s.trim()));
        List<JSONObject> list = orders.values().stream()
                .filter(o -> o.userId == u.id && (wanted.isEmpty() || wanted.contains(o.status)))
                .sorted(Comparator.comparingInt((Order o) -> o.id).reversed())
                .map(this::orderJson).toList();
        return page(list, r);
    }

    private JSONObject commentOrder(Req r) {
        User u = r.user();
        Order o = order(u, r.i("orderId", 0));
        if (o.status != 3) throw new ApiError(CONFLICT, "试驾完成后才能评价");
        if (o.comment != null) throw new ApiError(CONFLICT, "该订单已评价");
        double score = r.d("score", -1);
        if (score < 0 || score > 5) throw new ApiError(BAD_PARAM, "评分须在0到5之间");
        Comment c = new Comment();
        c.id = nextComment++;
        c.specId = o.specId;
        c.user = obj("id", u.id, "nickname", u.nickname, "avatar", u.avatar, "cell", masked(u.cell));
        c.score = score;
        c.content = r.str("content") == null ? "" : r.str("content");
        c.time = now();
        o.comment = c;
        comments.add(c);
        return commentJson(c);
    }

    /** Orders whose slot has ended are done. */
    private void settleOrders() {
        long now = now();
        for (Order o : orders.values())
            if (o.status == 1 && o.end <= now) { o.status = 3; o.completeDate = o.end; }
    }

    private Order order(User u, int id) {
        Order o = orders.get(id);
        if (o == null || o.userId != u.id) throw new ApiError(NOT_FOUND, "订单不存在: " + id);
        return o;
    }

    private int driveCount(int specId) {
        return models.get(specId).optInt("drives") + (int) orders.values().stream().filter(o -> o.specId == specId && o.status != 2).count();
    }

    /** Places left: the model's quota less its pending bookings; full at none. */
    private long placesLeft(int specId) {
        long now = now();
        long pending = orders.values().stream().filter(o -> o.specId == specId && o.status == 1 && o.start > now).count();
        return models.get(specId).optInt("quota", 100) - pending;
    }

    private boolean full(int specId) {
        return placesLeft(specId) <= 0;
    }

    private boolean booked(int shopId, int specId, long start) {
        return orders.values().stream().anyMatch(o -> o.shopId == shopId && o.specId == specId && o.start == start && o.status != 2);
    }

    // ---- JSON shapes --------------------------------------------------------------------------

    private JSONObject car(JSONObject m) {
        int id = m.optInt("id");
        long left = placesLeft(id);
        JSONObject s = series.get(m.optInt("seriesId")), b = brandOf(m), spec = copy(m.optJSONObject("spec"));
        JSONArray pictures = new JSONArray();
        for (int i = 1; i <= 3; i++) pictures.put("car/" + id + "_" + i + ".png");
        put(spec, "pictures", pictures);
        return obj("id", id, "modelId", id, "seriesId", s.optInt("id"), "brandId", b.optInt("id"),
                "brandName", b.optString("brand"), "modelName", s.optString("series"), "name", m.optString("name"),
                "imageUrl", pictures.optString(0), "price", String.format(Locale.ROOT, "%.2f", spec.optDouble("price")), "unit", "万",
                "productId", id, "testDriveCount", driveCount(id), "unavailable", left <= 0, "spec", spec,
                "testDriveInfo", left <= 0 ? "已约满" : "余" + left + "位");
    }

    private JSONObject carEntry(JSONObject m) {
        int id = m.optInt("id");
        return obj("car", car(m), "driveCount", driveCount(id), "isFull", full(id) ? 1 : 0);
    }

    private JSONObject brandJson(JSONObject b) {
        return obj("id", b.optInt("id"), "brand", b.optString("brand"), "logo", b.optString("logo"));
    }

    private JSONObject seriesJson(JSONObject s) {
        List<JSONObject> ms = models.values().stream().filter(m -> m.optInt("seriesId") == s.optInt("id")).toList();
        DoubleSummaryStatistics prices = ms.stream().mapToDouble(m -> m.optJSONObject("spec").optDouble("price")).summaryStatistics();
        return obj("id", s.optInt("id"), "brand", brands.get(s.optInt("brandId")).optString("brand"), "series", s.optString("series"),
                "thumbnail", "series/" + s.optInt("id") + ".png", "bigImg", "series/" + s.optInt("id") + "_big.png",
                "price", prices.getMin() == prices.getMax() ? String.format(Locale.ROOT, "%.2f万", prices.getMin())
                        : String.format(Locale.ROOT, "%.2f-%.2f万", prices.getMin(), prices.getMax()),
                "spec", list(ms.stream().map(m -> obj("id", m.optInt("id"), "powerType", m.optInt("powerType", 1), "spec", m.optString("name")))));
    }

    private JSONObject shopJson(JSONObject s, double lat, double lon) {
        JSONObject c = s.optJSONObject("coor");
        return obj("id", s.optInt("id"), "name", s.optString("name"), "address", s.optString("address"),
                "phone", s.optString("phone"), "imageUrl", s.optString("imageUrl"),
                "distance", Math.round(metres(lat, lon, c.optDouble("latitude"), c.optDouble("longitude"))),
                "coor", obj("latitude", c.optDouble("latitude"), "longitude", c.optDouble("longitude")));
    }

    private JSONObject orderJson(Order o) {
        JSONObject m = models.get(o.specId), b = brandOf(m);
        return obj("id", o.id, "sn", o.sn, "4s", shopJson(shops.get(o.shopId), o.lat, o.lon),
                "car", obj("brand", brandJson(b), "spec", car(m), "series", seriesJson(series.get(m.optInt("seriesId")))),
                "status", o.status, "date", obj("start", o.start, "end", o.end),
                "from", obj("addr", o.addr, "fullAddr", o.fullAddr, "coor", obj("latitude", o.lat, "longitude", o.lon)),
                "comment", o.comment == null ? null : commentJson(o.comment),
                "price", "0", "type", 1, "createdDate", o.created, "cancelDate", o.cancelDate, "completeDate", o.completeDate);
    }

    private static JSONObject commentJson(Comment c) {
        return obj("id", c.id, "user", c.user, "score", c.score, "content", c.content, "time", c.time, "isComment", 1);
    }

    private static JSONObject userJson(User u, String token) {
        return obj("id", u.id, "avatar", u.avatar, "localAvatar", "", "cell", u.cell, "nickname", u.nickname,
                "points", u.points, "token", token, "status", 1);
    }

    // ---- helpers ------------------------------------------------------------------------------

    private void index(String key, Map<Integer, JSONObject> into) {
        JSONArray a = seed.optJSONArray(key);
        for (int i = 0; i < a.length(); i++) into.put(a.optJSONObject(i).optInt("id"), a.optJSONObject(i));
    }

    private JSONObject model(int id) {
        JSONObject m = models.get(id);
        if (m == null) throw new ApiError(NOT_FOUND, "车型不存在: " + id);
        return m;
    }

    private JSONObject shop(int id) {
        JSONObject s = shops.get(id);
        if (s == null) throw new ApiError(NOT_FOUND, "门店不存在: " + id);
        return s;
    }

    private JSONObject brandOf(JSONObject m) { return brands.get(series.get(m.optInt("seriesId")).optInt("brandId")); }

    private static boolean sells(JSONObject shop, int brandId) {
        JSONArray bs = shop.optJSONArray("brands");
        for (int i = 0; i < bs.length(); i++) if (bs.optInt(i) == brandId) return true;
        return false;
    }

    /** {list, pageInfo{currentPage, pageSize, totalPage}} for 0-based pageNum and pageSize. */
    private static JSONObject page(List<JSONObject> all, Req r) {
        int num = Math.max(0, r.i("pageNum", 0)), size = Math.max(1, Math.min(100, r.i("pageSize", 20)));
        int from = (int) Math.min(all.size(), (long) num * size), to = Math.min(all.size(), from + size);
        return obj("list", new JSONArray(all.subList(from, to)),
                "pageInfo", obj("currentPage", num, "pageSize", size, "totalPage", (all.size() + size - 1) / size));
    }

    private static int section(double[] edges, double v) {
        for (int i = 1; i < edges.length; i++) if (v < edges[i]) return i;
        return 0;
    }

    private static double litres(String displacement) {
        try { return Double.parseDouble(displacement.replaceAll("[^0-9.]", "")); }
        catch (NumberFormatException e) { return 0; }   // electric: no section
    }

    /** Haversine distance in metres. */
    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(a));
    }

    private static String phone(String s) {
        if (!s.matches("1\\d{10}")) throw new ApiError(BAD_PARAM, "手机号格式不正确");
        return s;
    }

    private static String masked(String cell) { return cell.substring(0, 3) + "****" + cell.substring(7); }

    private static int parseInt(String s) {
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { throw new ApiError(BAD_PARAM, "不是整数: " + s); }
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    static JSONArray list(java.util.stream.Stream<JSONObject> s) { return new JSONArray(s.collect(Collectors.toList())); }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JSONObject o, String k, Object v) {
        try { o.put(k, v); } catch (JSONException e) { throw new IllegalArgumentException(k, e); }
    }

    static JSONObject copy(JSONObject o) {
        try { return new JSONObject(o.toString()); } catch (JSONException e) { throw new IllegalStateException(e); }
    }
}
