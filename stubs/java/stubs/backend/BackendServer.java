// A stand-in for the app's backend server, which can't be had here. It runs on the JDK's own HTTP
// server at 127.0.0.1, keeps its state (users, tokens, sign-ins, tasks, gold, feedback, custom data,
// orders) in memory, and takes its config, tests, rewards and tasks from the data files beside it.
// Every /api answer is {"code":200,"msg":"ok","data":...} or {"code":<error>,"msg":...}.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

public final class BackendServer {
    private static final String RES = "/stubs/backend/";
    private static final int TOKEN_INVALID = 10000;
    private static final int FAILED = 500;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Supplier<LocalDate> today;
    private final String base;
    private final List<String> requestLog = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();

    // Data, read once from the files beside this class, with {base} already replaced.
    private final JsonArray systemControl;
    private final JsonArray tests;
    private final JsonArray rewards;
    private final JsonArray tasks;
    private final JsonObject merchant;

    // State. Every request runs under this object's lock.
    private final Map<String, User> usersByDevice = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> customData = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private int nextUserId = 10001;
    private int nextOrderId = 100001;

    private static final class User {
        int id;
        String deviceId;
        String token;
        String clientIp;
        int gold;
        int accumulativeGold;
        final Set<LocalDate> signedDays = new HashSet<>();
        final Map<Integer, LocalDate> taskDoneOn = new HashMap<>();
    }

    private BackendServer(Supplier<LocalDate> today) throws IOException {
        this.today = today;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            systemControl = readJson("system-control.json").getAsJsonArray();
            tests = readJson("tests.json").getAsJsonArray();
            rewards = readJson("signin-rewards.json").getAsJsonArray();
            tasks = readJson("everyday-tasks.json").getAsJsonArray();
            merchant = readJson("merchant.json").getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            server.stop(0); // frees the port it was bound to
            throw e;
        }
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public static BackendServer start() throws IOException {
        return start(LocalDate::now);
    }

    public static BackendServer start(Supplier<LocalDate> today) throws IOException {
        BackendServer backend = new BackendServer(today);
        backend.server.start();
        return backend;
    }

    public String baseUrl() {
        return base;
    }

    /** "METHOD /path" of every request received, oldest first. */
    public List<String> requestLog() {
        return Collections.unmodifiableList(requestLog);
    }

    /** Appends one entry to the system-control list, as the server's operators would. */
    public synchronized void addSystemControl(int type, String packageName, String versions, String channel, String configuration) {
        JsonObject item = obj("type", type);
        item.addProperty("packageName", packageName);
        item.addProperty("versions", versions);
        item.addProperty("channel", channel);
        item.addProperty("configuration", configuration);
        systemControl.add(item);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            requestLog.add(method + " " + path);
            if (method.equals("GET") && (path.startsWith("/pages/") || path.startsWith("/static/"))) {
                serveFile(ex, path.substring(path.indexOf('/', 1) + 1));
                return;
            }
            String p = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject answer;
            try {
                synchronized (this) {
                    answer = route(method, p, query, ex.getRequestHeaders().getFirst("token"), body,
                            ex.getRemoteAddress().getAddress().getHostAddress());
                }
            } catch (RuntimeException e) {
                answer = error(FAILED, "server error: " + e);
            }
            int status = answer.get("code").getAsInt() == 404 ? 404 : 200;
            send(ex, status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        boolean html = name.matches("[a-z0-9-]+\\.html");
        byte[] bytes = html || name.matches("[a-z0-9-]+\\.png") ? readResource(name) : null;
        if (bytes == null) {
            send(ex, 404, "application/json; charset=utf-8",
                    GSON.toJson(error(404, "not found: " + name)).getBytes(StandardCharsets.UTF_8));
        } else if (html) {
            String text = new String(bytes, StandardCharsets.UTF_8).replace("{base}", base);
            send(ex, 200, "text/html; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "image/png", bytes);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The app appends query values unencoded, so this splits at the first '=' and decodes only what decodes. */
    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!key.isEmpty()) {
                map.put(decode(key), decode(value));
            }
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readResource(String name) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream(RES + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private JsonElement readJson(String name) throws IOException {
        byte[] bytes = readResource(name);
        if (bytes == null) {
            throw new IOException("data file missing from the class path: " + RES + name);
        }
        return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8).replace("{base}", base));
    }

    /** A JSON object from name, value pairs. */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        }
        return o;
    }

    private static JsonObject ok(Object data) {
        return obj("code", 200, "msg", "ok", "data", data);
    }

    private static JsonObject error(int code, String msg) {
        return obj("code", code, "msg", msg);
    }

    // ---- The API ----

    private static final Set<String> TOKEN_ROUTES = Set.of(
            "GET /api/token/getUserInfoByToken", "GET /api/token/getMbttMoney", "GET /api/token/updateClientIp",
            "GET /api/token/signin", "GET /api/token/computeSigninNumber", "POST /api/token/addFeedback",
            "GET /api/token/createAppTestOrderWx", "GET /api/token/createAppTestOrderAli");

    private JsonObject route(String method, String path, Map<String, String> q, String token, String body, String ip) {
        String key = method + " " + path;
        User user = token == null ? null : usersByToken.get(token);
        boolean taskUpdate = method.equals("GET") && path.startsWith("/api/token/updateEverydayTask/");
        if ((TOKEN_ROUTES.contains(key) || taskUpdate) && user == null) {
            return error(TOKEN_INVALID, "token invalid");
        }
        if (taskUpdate) {
            return updateTask(user, path.substring("/api/token/updateEverydayTask/".length()));
        }
        switch (key) {
            case "GET /api/getSystemControl": return systemControl();
            case "GET /api/deviceLogin": return deviceLogin(q.get("deviceId"));
            case "GET /api/token/getUserInfoByToken": return ok(userInfo(user));
            case "GET /api/token/getMbttMoney": return ok(tests.deepCopy());
            case "GET /api/token/updateClientIp":
                user.clientIp = ip;
                return ok(ip);
            case "POST /api/getEverydayTask": return everydayTasks(user);
            case "GET /api/getSigninTask": return ok(rewards.deepCopy());
            case "GET /api/token/signin": return signIn(user);
            case "GET /api/token/computeSigninNumber": return signInNumbers(user);
            case "POST /api/token/addFeedback": return addFeedback(user, parseBody(body));
            case "POST /api/saveCustomdata": return saveCustomData(user, parseBody(body));
            case "GET /api/token/createAppTestOrderWx": return createOrder(user, q, true);
            case "GET /api/token/createAppTestOrderAli": return createOrder(user, q, false);
            default: return error(404, "no such path: " + key);
        }
    }

    private static JsonObject parseBody(String body) {
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The data file may give a configuration as JSON; the app reads every configuration as a string. */
    private JsonObject systemControl() {
        JsonArray list = new JsonArray();
        for (JsonElement e : systemControl) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            for (String field : new String[] {"packageName", "versions", "channel"}) {
                if (!item.has(field)) {
                    item.addProperty(field, "");
                }
            }
            JsonElement conf = item.get("configuration");
            if (conf != null && !(conf.isJsonPrimitive() && conf.getAsJsonPrimitive().isString())) {
                item.addProperty("configuration", GSON.toJson(conf));
            }
            list.add(item);
        }
        return ok(obj("systemControl", list));
    }

    private JsonObject deviceLogin(String deviceId) {
        if (deviceId == null || deviceId.isBlank()) {
            return error(FAILED, "deviceId missing");
        }
        User user = usersByDevice.get(deviceId);
        if (user == null) {
            user = new User();
            user.id = nextUserId++;
            user.deviceId = deviceId;
            user.token = "tk_" + HexFormat.of().formatHex(randomBytes(16));
            usersByDevice.put(deviceId, user);
            usersByToken.put(user.token, user);
        }
        return ok(user.token);
    }

    private JsonObject userInfo(User user) {
        return obj("id", user.id, "userNick", "用户" + user.id, "avatar", base + "/static/placeholder.png",
                "gold", user.gold, "accumulativeGold", user.accumulativeGold);
    }

    private static void addGold(User user, int amount) {
        user.gold += amount;
        user.accumulativeGold += amount;
    }

    private JsonObject everydayTasks(User user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : tasks) {
            JsonObject task = e.getAsJsonObject().deepCopy();
            task.addProperty("isAccomplish", user != null && doneToday(user, task.get("id").getAsInt()));
            list.add(task);
        }
        return ok(list);
    }

    private boolean doneToday(User user, int taskId) {
        return today.get().equals(user.taskDoneOn.get(taskId));
    }

    private JsonObject updateTask(User user, String idText) {
        JsonObject task = null;
        for (JsonElement e : tasks) {
            if (e.getAsJsonObject().get("id").getAsString().equals(idText.trim())) {
                task = e.getAsJsonObject();
            }
        }
        if (task == null) {
            return error(FAILED, "unknown task id: " + idText);
        }
        int id = task.get("id").getAsInt();
        int award = 0;
        if (!doneToday(user, id)) {
            user.taskDoneOn.put(id, today.get());
            award = task.get("awardGoldNumber").getAsInt();
            addGold(user, award);
        }
        return ok(obj("id", id, "isAccomplish", true, "awardGold", award, "gold", user.gold));
    }

    /**
     * {continuous, this}: the streak of consecutive signed days ending today (or yesterday when
     * today is not signed), counted in a cycle as long as the reward list, so both stay in 1..7.
     */
    private int[] streak(User user) {
        int cycle = Math.max(1, rewards.size());
        LocalDate day = today.get();
        boolean signedToday = user.signedDays.contains(day);
        if (!signedToday) {
            day = day.minusDays(1);
        }
        int length = 0;
        while (user.signedDays.contains(day)) {
            length++;
            day = day.minusDays(1);
        }
        int continuous = length == 0 ? 0 : (length - 1) % cycle + 1;
        return new int[] {continuous, signedToday ? continuous : continuous % cycle + 1};
    }

    private JsonObject signInNumbers(User user) {
        int[] s = streak(user);
        return ok(obj("continuousSigninNum", s[0], "thisSigninNum", s[1]));
    }

    private JsonObject signIn(User user) {
        if (user.signedDays.contains(today.get())) {
            return error(FAILED, "already signed in today");
        }
        int day = streak(user)[1];
        int award = 0;
        for (JsonElement e : rewards) {
            if (e.getAsJsonObject().get("numberDays").getAsInt() == day) {
                award = e.getAsJsonObject().get("awardGold").getAsInt();
            }
        }
        user.signedDays.add(today.get());
        addGold(user, award);
        return ok(obj("signinDay", day, "awardGold", award, "gold", user.gold));
    }

    private JsonObject addFeedback(User user, JsonObject body) {
        JsonElement text = body == null ? null : body.get("feedback");
        if (text == null || !text.isJsonPrimitive() || text.getAsString().isEmpty()) {
            return error(FAILED, "feedback is empty");
        }
        feedback.add(obj("id", feedback.size() + 1, "userId", user.id, "feedback", text.getAsString(),
                "day", today.get().toString()));
        return ok(feedback.size());
    }

    private JsonObject saveCustomData(User user, JsonObject body) {
        if (body == null || !body.has("type") || body.get("type").isJsonNull()) {
            return error(FAILED, "type missing");
        }
        customData.add(obj("id", customData.size() + 1, "userId", user == null ? null : user.id,
                "type", body.get("type"), "date", body.get("date"), "day", today.get().toString()));
        return ok(customData.size());
    }

    private JsonObject createOrder(User user, Map<String, String> q, boolean wx) {
        JsonObject test = null;
        String id = q.getOrDefault("id", "").trim();
        for (JsonElement e : tests) {
            if (!id.isEmpty() && e.getAsJsonObject().get("id").getAsString().equals(id)) {
                test = e.getAsJsonObject();
            }
        }
        if (test == null) {
            return error(FAILED, "unknown test id: " + id);
        }
        int orderId = nextOrderId++;
        String amount = new BigDecimal(test.get("money").getAsString()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        orders.add(obj("testOrderId", orderId, "testId", test.get("id").getAsInt(), "userId", user.id,
                "payType", wx ? "wx" : "ali", "amount", amount, "expand", q.getOrDefault("expand", ""),
                "referrer", q.getOrDefault("referrer", ""), "paid", false));
        String key = merchant.get("signKey").getAsString();
        if (wx) {
            // The fields WeChat's app pay asks for, signed over their sorted pairs with the merchant key.
            String appId = merchant.get("wxAppId").getAsString();
            String partnerId = merchant.get("wxPartnerId").getAsString();
            // In WeChat Pay the prepay id comes back from WeChat's own order call. Here it is made
            // from the local order number, so order 100001 gives "prepay_100001".
            String prepayId = "prepay_" + orderId;
            String nonce = HexFormat.of().formatHex(randomBytes(12));
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            // WeChat Pay's app-pay sign is an MD5 or an HMAC-SHA256 over the sorted pairs ending
            // in "&key=". Here it is a plain SHA-256 hex digest of that string, uppercased.
            String sign = digest("appid=" + appId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partnerId
                    + "&prepayid=" + prepayId + "&timestamp=" + time + "&key=" + key).toUpperCase();
            return ok(obj("testOrderId", orderId, "wxPay", obj("appid", appId, "partnerId", partnerId,
                    "prepayId", prepayId, "packageVal", "Sign=WXPay", "nonceStr", nonce, "timestamp", time, "sign", sign)));
        }
        // An order string of the shape Alipay's app pay takes.
        JsonObject content = obj("out_trade_no", String.valueOf(orderId), "total_amount", amount,
                "subject", test.get("description").getAsString());
        String time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        String unsigned = "app_id=" + merchant.get("aliAppId").getAsString()
                + "&biz_content=" + URLEncoder.encode(GSON.toJson(content), StandardCharsets.UTF_8)
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2"
                + "&timestamp=" + URLEncoder.encode(time, StandardCharsets.UTF_8) + "&version=1.0";
        // Alipay's app pay expects sign to be a Base64 RSA signature with SHA-256 made with the
        // merchant's private key, as sign_type=RSA2 says. Here sign is the hex SHA-256 digest of
        // the unsigned string with the key appended.
        return ok(obj("testOrderId", orderId, "aliPay", obj("body", unsigned + "&sign=" + digest(unsigned + key))));
    }

    private byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private static String digest(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
