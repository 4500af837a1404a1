/*
 * Stands in for the app's backend (the api/encrypt/lb/ endpoints of net.EncrptionApiService) and for the Aliyun OSS
 * bucket FeedbackActivity uploads to, neither of which can be had here. A small HTTP server on 127.0.0.1 (port 18080
 * unless started with another) that speaks the app's encrypted protocol: @Multipart POSTs carry one part "data" =
 * Base64(AES/ECB/PKCS5Padding(key, JSON of the parameters)), GETs their plain query; the reply is
 * {"code":int,"msg":String,"data":Base64(AES(key, JSON payload)) or "" for an empty payload}, code 200 on success.
 * configure/init goes before any key: its request part is Base64 of "{}" and its reply data the Base64 of the plain
 * InitResp JSON, whose aesKey (picked at random when the server starts) serves every later call. Answers are computed
 * by ServerData from what it stores; data.json beside it seeds what the app only reads. Files under files/ beside it
 * are served at /files/..., and a PUT of any other path (OSS path style: /bucket/key) stores the object for a GET.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class ReplacementServer {

    public static final int DEFAULT_PORT = 18080;

    private static final String API = "/api/encrypt/lb/";
    /** Where the server of this JVM leaves its stopper, for a copy of this class under another class loader. */
    private static final String SHARED_KEY = "server.ReplacementServer.shared";
    private static final Pattern PART_NAME = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"");
    private static final Gson GSON = new Gson();

    private static ReplacementServer shared;

    private final int port;
    private final String aesKey;
    private final ServerData data;
    private final HttpServer http;
    private final ExecutorService executor;
    /** Endpoint names, or "oss" for the next upload, whose next call fails (failNext). */
    private final List<String> failing = new ArrayList<>();
    /** While set, the answers under /files/ wait for it (holdFiles, releaseFiles). */
    private volatile CountDownLatch filesHeld;

    private ReplacementServer(int port) throws IOException {
        this.port = port;
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.data = new ServerData(baseUrl());
        this.aesKey = data.randomText(16);
        this.executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "replacement-server");
            thread.setDaemon(true);
            return thread;
        });
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        // Started from a daemon thread, the server's dispatcher thread is a daemon too: a JVM whose tests are done
        // does not wait for it.
        Thread starter = new Thread(http::start, "replacement-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts a server on 127.0.0.1:port; a BindException when the port is taken. */
    public static ReplacementServer start(int port) throws IOException {
        return new ReplacementServer(port);
    }

    /**
     * The one server of this JVM on the default port, started on the first call. While another JVM (a parallel
     * build) holds the port it waits and tries again; a server that a copy of this class under another class loader
     * (another Robolectric sandbox of this JVM) started is stopped first.
     */
    public static synchronized ReplacementServer shared() throws IOException, InterruptedException {
        if (shared != null) {
            return shared;
        }
        Object other = System.getProperties().get(SHARED_KEY);
        if (other instanceof Runnable) {
            ((Runnable) other).run();
        }
        int waited = 0;
        while (shared == null) {
            try {
                shared = start(DEFAULT_PORT);
            } catch (BindException e) {
                if (waited == 0) {
                    System.out.println("[server] port " + DEFAULT_PORT + " is taken (another build?): waiting for it");
                }
                if (waited >= 30 * 60 * 1000) {
                    throw e;
                }
                Thread.sleep(500);
                waited += 500;
            }
        }
        final ReplacementServer mine = shared;
        System.getProperties().put(SHARED_KEY, (Runnable) () -> {
            synchronized (ReplacementServer.class) {
                mine.stop();
                if (shared == mine) {
                    shared = null;
                }
            }
        });
        return shared;
    }

    /** Starts the server for a manual run: port from the first argument or -Dserver.port, else 18080. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("server.port", DEFAULT_PORT);
        ReplacementServer server = start(port);
        System.out.println("[server] replacement server on " + server.baseUrl() + " (Ctrl-C stops it)");
        new CountDownLatch(1).await();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return port;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    public String aesKey() {
        return aesKey;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.startsWith(API)) {
                api(exchange, path.substring(API.length()));
            } else if ("GET".equals(method) && path.startsWith("/files/")) {
                file(exchange, path.substring("/files/".length()));
            } else if ("PUT".equals(method)) {
                ossPut(exchange, path);
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                byte[] object;
                synchronized (data) {
                    object = data.uploads.get(path);
                }
                // The Content-Type comes from the path's extension, not from the one sent with the
                // PUT, which OSS stores and returns.
                send(exchange, object == null ? 404 : 200, contentType(path), object == null ? new byte[0] : object);
            } else {
                send(exchange, 405, "text/plain", new byte[0]);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(exchange, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            exchange.close();
        }
    }

    private void api(HttpExchange exchange, String name) throws IOException {
        boolean init = "configure/init".equals(name);
        Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String part = part(exchange.getRequestHeaders().getFirst("Content-Type"), body, "data");
        int code = 200;
        String msg = "success";
        String payload = "";
        try {
            if (part != null && !part.trim().isEmpty()) {
                String json;
                try {
                    byte[] bytes = Base64.getMimeDecoder().decode(part.trim());
                    json = new String(init ? bytes : crypt(Cipher.DECRYPT_MODE, bytes), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    throw new ServerData.Failure(400, "参数解密失败");
                }
                JsonElement parsed = JsonParser.parseString(json);
                if (!parsed.isJsonObject()) {
                    throw new ServerData.Failure(400, "参数错误");
                }
                for (Map.Entry<String, JsonElement> entry : parsed.getAsJsonObject().entrySet()) {
                    JsonElement value = entry.getValue();
                    if (!value.isJsonNull()) {
                        params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                    }
                }
            }
            synchronized (data) {
                if (failing.remove(name)) {
                    throw new ServerData.Failure(500, "服务器繁忙，请稍后再试");
                }
            }
            ServerData.Endpoint endpoint = data.endpoints.get(name);
            if (endpoint == null) {
                System.out.println("[server] no such endpoint: " + name);
                send(exchange, 404, "text/plain", ("no such endpoint: " + name).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement answer;
            synchronized (data) {
                ServerData.User user = data.userOfToken(exchange.getRequestHeaders().getFirst("token"));
                answer = endpoint.answer(new ServerData.Call(params, user));
            }
            if (init) {
                answer.getAsJsonObject().addProperty("aesKey", aesKey);
                payload = Base64.getEncoder().encodeToString(GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if (answer != null) {
                payload = Base64.getEncoder().encodeToString(
                        crypt(Cipher.ENCRYPT_MODE, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8)));
            }
        } catch (ServerData.Failure failure) {
            code = failure.code;
            msg = failure.getMessage();
        }
        System.out.println("[server] " + name + " " + params.keySet() + " -> " + code + (code == 200 ? "" : " " + msg));
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.addProperty("data", payload);
        send(exchange, 200, "application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private byte[] crypt(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(input);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private void file(HttpExchange exchange, String name) throws IOException, InterruptedException {
        CountDownLatch held = filesHeld;
        if (held != null) {
            held.await(20, TimeUnit.SECONDS);
        }
        InputStream in = name.contains("..") ? null : ReplacementServer.class.getResourceAsStream("files/" + name);
        if (in == null) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        try {
            send(exchange, 200, contentType(name), readAll(in));
        } finally {
            in.close();
        }
    }

    /** An OSS PutObject, path style (/bucket/key): stored when it carries a security token that getOssSTS gave. */
    private void ossPut(HttpExchange exchange, String path) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String token = exchange.getRequestHeaders().getFirst("x-oss-security-token");
        boolean allowed;
        synchronized (data) {
            // Only the STS token is checked; the Authorization signature that OSS verifies is
            // never looked at.
            allowed = token != null && data.ossTokens.contains(token) && !failing.remove("oss");
            if (allowed) {
                data.uploads.put(path, body);
            }
        }
        System.out.println("[server] PUT " + path + " (" + body.length + " bytes) -> " + (allowed ? 200 : 403));
        String requestId = data.randomText(24);
        exchange.getResponseHeaders().set("x-oss-request-id", requestId);
        if (!allowed) {
            String error = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>AccessDenied</Code>"
                    + "<Message>The security token is not valid.</Message><RequestId>" + requestId
                    + "</RequestId><HostId>127.0.0.1</HostId></Error>";
            send(exchange, 403, "application/xml", error.getBytes(StandardCharsets.UTF_8));
            return;
        }
        exchange.getResponseHeaders().set("ETag", "\"" + ServerData.md5Hex(body).toUpperCase(Locale.ROOT) + "\"");
        send(exchange, 200, null, new byte[0]);
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, body.length == 0 || head ? -1 : body.length);
        if (body.length > 0 && !head) {
            exchange.getResponseBody().write(body);
        }
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".json")) {
            return "application/json";
        } else if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
            params.put(key, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
        return params;
    }

    /** The text of the multipart/form-data part with the given name; null when there is none. */
    static String part(String contentType, byte[] body, String name) {
        if (contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            return null;
        }
        Matcher boundaryMatch = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!boundaryMatch.find()) {
            return null;
        }
        byte[] delimiter = ("--" + boundaryMatch.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextDelimiter = ("\r\n--" + boundaryMatch.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int position = indexOf(body, delimiter, 0);
        while (position >= 0) {
            int start = position + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                return null;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0) {
                return null;
            }
            int contentEnd = indexOf(body, nextDelimiter, headersEnd + 4);
            if (contentEnd < 0) {
                return null;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Matcher nameMatch = PART_NAME.matcher(headers);
            if (nameMatch.find() && name.equals(nameMatch.group(1))) {
                return new String(body, headersEnd + 4, contentEnd - headersEnd - 4, StandardCharsets.UTF_8);
            }
            position = contentEnd + 2;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- Java API for tests

    /** Back to the seed of data.json: accounts, steps, likes, follows, medals, records, uploads... (the key stays). */
    public void reset() {
        synchronized (data) {
            failing.clear();
            data.reset();
            releaseFiles();
        }
    }

    /** The last SMS code sent to the phone and not yet used; null when none. */
    public String lastSmsCode(String phone) {
        synchronized (data) {
            return data.smsCodes.get(phone);
        }
    }

    /** The id of the account with this phone; -1 when none. */
    public int userIdByPhone(String phone) {
        synchronized (data) {
            ServerData.User u = data.userByPhone(phone);
            return u == null ? -1 : u.id;
        }
    }

    /** Whether the account with this phone has this (plain) password. */
    public boolean checkPassword(String phone, String password) {
        synchronized (data) {
            ServerData.User u = data.userByPhone(phone);
            return u != null && ServerData.md5(password).equalsIgnoreCase(u.password);
        }
    }

    /** Logs the user in on the server's side: the LoginResp JSON with a fresh token, as login answers it. */
    public String loginJson(int userId) {
        synchronized (data) {
            ServerData.User u = data.users.get(userId);
            return GSON.toJson(data.loginResp(u, data.newToken(u)));
        }
    }

    /** The user's profile JSON as customer/customerInfo answers it (UserInfo). */
    public String userInfoJson(int userId) {
        synchronized (data) {
            ServerData.User u = data.users.get(userId);
            return GSON.toJson(data.userJson(u, u));
        }
    }

    public int todaySteps(int userId) {
        synchronized (data) {
            return data.todaySteps(data.users.get(userId));
        }
    }

    public void setTodaySteps(int userId, int steps) {
        setSteps(userId, ServerData.today(), steps);
    }

    /** Steps stored for the day ("yyyy-MM-dd"); -1 when the day has no record. */
    public int steps(int userId, String date) {
        synchronized (data) {
            int[] day = data.users.get(userId).days.get(date);
            return day == null ? -1 : day[0];
        }
    }

    public void setSteps(int userId, String date, int steps) {
        synchronized (data) {
            ServerData.User u = data.users.get(userId);
            u.days.put(date, new int[]{steps, u.dailyGoal});
        }
    }

    /** Today's rank of the user in the country ranking (as sport/todaySteps answers rankNum). */
    public int rankToday(int userId) {
        synchronized (data) {
            return data.rankOf(data.users.get(userId));
        }
    }

    /** Likes the user received today. */
    public int likesToday(int userId) {
        synchronized (data) {
            int count = 0;
            for (ServerData.Like like : data.likes) {
                if (like.target == userId && like.date.equals(ServerData.today())) {
                    count++;
                }
            }
            return count;
        }
    }

    public boolean likedToday(int fromUserId, int targetUserId) {
        synchronized (data) {
            return data.likedToday(fromUserId, targetUserId);
        }
    }

    public boolean follows(int fromUserId, int toUserId) {
        synchronized (data) {
            return data.follow(fromUserId, toUserId) != null;
        }
    }

    /** Stores a follow; the record id. */
    public long follow(int fromUserId, int toUserId) {
        synchronized (data) {
            return data.addFollow(fromUserId, toUserId).id;
        }
    }

    /** Ids of the medals the user received, in the order received. */
    public List<Integer> receivedMedals(int userId) {
        synchronized (data) {
            return new ArrayList<>(data.receivedOf(userId).keySet());
        }
    }

    public void giveMedal(int userId, int medalId) {
        synchronized (data) {
            data.receivedOf(userId).put(medalId, ServerData.now());
        }
    }

    /** Course ids of the user's fitness records, newest first. */
    public List<Long> fitnessRecordCourses(int userId) {
        synchronized (data) {
            List<Long> ids = new ArrayList<>();
            for (int i = data.fitnessRecords.size() - 1; i >= 0; i--) {
                if (data.fitnessRecords.get(i).user == userId) {
                    ids.add(data.fitnessRecords.get(i).courseId);
                }
            }
            return ids;
        }
    }

    public boolean joinedCourse(int userId, long courseId) {
        synchronized (data) {
            return data.participants.containsKey(courseId) && data.participants.get(courseId).contains(userId);
        }
    }

    /** Feedback received, oldest first; each with userId ("" for a guest), content, imgUrl, createdAt. */
    public List<Map<String, String>> feedback() {
        synchronized (data) {
            List<Map<String, String>> copy = new ArrayList<>();
            for (Map<String, String> item : data.feedback) {
                copy.add(new LinkedHashMap<>(item));
            }
            return copy;
        }
    }

    /** Channel infos received (feedback/uploadChannelInfo), oldest first, with the userId of the caller. */
    public List<Map<String, String>> channelInfo() {
        synchronized (data) {
            List<Map<String, String>> copy = new ArrayList<>();
            for (Map<String, String> item : data.channelInfo) {
                copy.add(new LinkedHashMap<>(item));
            }
            return copy;
        }
    }

    /** Device callbacks received (devicecallback/uploadDevice), oldest first: their parameters, userId and dateTag. */
    public List<Map<String, String>> deviceUploads() {
        synchronized (data) {
            List<Map<String, String>> copy = new ArrayList<>();
            for (Map<String, String> item : data.deviceUploads) {
                copy.add(new LinkedHashMap<>(item));
            }
            return copy;
        }
    }

    /** Paths of the objects PUT so far (e.g. "/czhstep/lestep/feedback/1001/1.jpg"). */
    public List<String> uploads() {
        synchronized (data) {
            return new ArrayList<>(data.uploads.keySet());
        }
    }

    public byte[] upload(String path) {
        synchronized (data) {
            return data.uploads.get(path);
        }
    }

    /** Ids of the user's tip orders, oldest first. */
    public List<Long> rewardOrders(int userId) {
        synchronized (data) {
            List<Long> ids = new ArrayList<>();
            for (ServerData.RewardOrder order : data.rewardOrders) {
                if (order.user == userId) {
                    ids.add(order.id);
                }
            }
            return ids;
        }
    }

    /** The next call of this endpoint (e.g. "feedback/addFeedback") answers code 500; "oss" refuses the next upload. */
    public void failNext(String endpoint) {
        synchronized (data) {
            failing.add(endpoint);
        }
    }

    /** A slow network: the files (avatars, medal pictures...) are answered only at releaseFiles, or after 20 s. */
    public void holdFiles() {
        filesHeld = new CountDownLatch(1);
    }

    public void releaseFiles() {
        CountDownLatch held = filesHeld;
        filesHeld = null;
        if (held != null) {
            held.countDown();
        }
    }

    /** Marks a tip order paid. Nothing pays here: only a test's own call may do this. */
    public void markRewardPaid(long orderId) {
        synchronized (data) {
            for (ServerData.RewardOrder order : data.rewardOrders) {
                if (order.id == orderId) {
                    order.paid = true;
                }
            }
        }
    }

    /** Sets the android flag of the configure item with this settingMark (e.g. "ad_switch"), adding it if missing. */
    public void setConfigure(String settingMark, boolean android) {
        synchronized (data) {
            for (JsonObject item : data.configure) {
                if (settingMark.equals(item.get("settingMark").getAsString())) {
                    item.addProperty("android", android);
                    return;
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", data.configure.size() + 1);
            item.addProperty("settingMark", settingMark);
            item.addProperty("settingName", settingMark);
            item.addProperty("android", android);
            data.configure.add(item);
        }
    }
}
