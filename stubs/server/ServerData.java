/*
 * Part of the stand-in for the app's backend (see ReplacementServer): what the replacement server stores, and the
 * answer of every endpoint the app calls, computed from it. Seeded from data.json beside this file.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class ServerData {

    /** A reply other than success: its code and msg. */
    static final class Failure extends Exception {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One endpoint: the payload of its reply (null for an empty one). */
    interface Endpoint {
        JsonElement answer(Call call) throws Failure;
    }

    /** One call: its parameters (the query and the decrypted data merged) and the user its token names. */
    static final class Call {
        final Map<String, String> params;
        final User user;

        Call(Map<String, String> params, User user) {
            this.params = params;
            this.user = user;
        }

        String get(String name) {
            return params.get(name);
        }

        String need(String name) throws Failure {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) {
                throw new Failure(400, "缺少参数" + name);
            }
            return value.trim();
        }

        long needLong(String name) throws Failure {
            try {
                return Long.parseLong(need(name));
            } catch (NumberFormatException e) {
                throw new Failure(400, "参数错误" + name);
            }
        }

        int needInt(String name) throws Failure {
            long value = needLong(name);
            if (value > Integer.MAX_VALUE || value < Integer.MIN_VALUE) {
                throw new Failure(400, "参数错误" + name);
            }
            return (int) value;
        }

        int intOr(String name, int otherwise) throws Failure {
            return params.get(name) == null || params.get(name).trim().isEmpty() ? otherwise : needInt(name);
        }

        User login() throws Failure {
            if (user == null) {
                throw new Failure(401, "请先登录");
            }
            return user;
        }
    }

    static final class User {
        int id;
        String phone;
        String password;
        String wxCode;
        String nickname;
        String avatarUrl;
        String des;
        String province;
        String city;
        String gender;
        String age;
        String height;
        String weight;
        int dailyGoal;
        boolean noticeFlag;
        String createTime;
        String lastLoginTime;
        /** date "yyyy-MM-dd" → {steps, daily goal of that day} */
        final TreeMap<String, int[]> days = new TreeMap<>();
    }

    static final class Like {
        int id;
        int from;
        int target;
        String date;
    }

    static final class Follow {
        long id;
        int from;
        int to;
    }

    static final class FitnessRecord {
        long id;
        int user;
        long courseId;
        String title;
        String thumbnailImg;
        long time;
        double calories;
        String createdAt;
    }

    static final class RewardOrder {
        long id;
        int user;
        double money;
        int payType;
        String orderNumber;
        String createdAt;
        boolean paid;
    }

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MONTH_DAY = DateTimeFormatter.ofPattern("MM-dd");
    private static final int STEP_LIMIT = 50000;

    private final String baseUrl;
    private final SecureRandom random = new SecureRandom();
    final Map<String, Endpoint> endpoints = new HashMap<>();

    // What the server stores; reset() fills it again from data.json.
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final List<Like> likes = new ArrayList<>();
    final List<Follow> follows = new ArrayList<>();
    final List<JsonObject> medals = new ArrayList<>();
    /** user → medal id → date received */
    final Map<Integer, Map<Integer, String>> received = new HashMap<>();
    final List<JsonObject> courses = new ArrayList<>();
    /** course id → users who joined it */
    final Map<Long, Set<Integer>> participants = new HashMap<>();
    final List<FitnessRecord> fitnessRecords = new ArrayList<>();
    final List<Map<String, String>> feedback = new ArrayList<>();
    final List<Map<String, String>> channelInfo = new ArrayList<>();
    final List<Map<String, String>> deviceUploads = new ArrayList<>();
    final List<RewardOrder> rewardOrders = new ArrayList<>();
    final List<JsonObject> configure = new ArrayList<>();
    final Set<String> ossTokens = new LinkedHashSet<>();
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private String medalPicUrl;
    private String medalPicDUrl;
    private long nextId;

    ServerData(String baseUrl) {
        this.baseUrl = baseUrl;
        endpoints.put("configure/init", this::init);
        endpoints.put("login", this::login);
        endpoints.put("loginType", this::loginType);
        endpoints.put("customer/verifySmsAndUpdate", this::verifySmsAndUpdate);
        endpoints.put("sendVerifySms", this::sendVerifySms);
        endpoints.put("updatePassByPhoneCode", this::updatePassByPhoneCode);
        endpoints.put("feedback/uploadChannelInfo", this::uploadChannelInfo);
        endpoints.put("customer/getOssSTS", this::getOssSTS);
        endpoints.put("feedback/addFeedback", this::addFeedback);
        endpoints.put("customer/customerInfo", call -> userJson(call.login(), call.user));
        endpoints.put("customer/getOtherCustomerInfo", call -> userJson(user(call.needInt("userId")), call.user));
        endpoints.put("customer/changeDes", call -> change(call, "des"));
        endpoints.put("customer/changeCustomerInfo", this::changeCustomerInfo);
        endpoints.put("customer/changeDailyGoal", this::changeDailyGoal);
        endpoints.put("customer/changeAge", call -> change(call, "age"));
        endpoints.put("customer/changeProvinceGender", call -> change(call, "gender"));
        endpoints.put("customer/changeProvinceCity", this::changeCity);
        endpoints.put("customer/changeProvinceHeight", call -> change(call, "height"));
        endpoints.put("customer/changeProvinceWeight", call -> change(call, "weight"));
        endpoints.put("reward/getRewardTotalMoney", this::getRewardTotalMoney);
        endpoints.put("reward/createRewardRecord", this::createRewardRecord);
        endpoints.put("reward/getRewardRecordDetail", this::getRewardRecordDetail);
        endpoints.put("reward/getRewardRankingList", this::getRewardRankingList);
        endpoints.put("sport/todaySteps", call -> todayStepInfo(call.login()));
        endpoints.put("sport/addRecord", this::addRecord);
        endpoints.put("sport/todayStepRankLike", call -> ranking(call, ranked(null), call.user));
        endpoints.put("sport/todayStepRankLikeByLocation", this::todayStepRankLikeByLocation);
        endpoints.put("sport/getMineTodayLikeList", this::getMineTodayLikeList);
        endpoints.put("sport/todayLike", this::todayLike);
        endpoints.put("sport/getCustomerStepByTime", call -> stepsBetween(call.login(), call));
        endpoints.put("sport/getOtherCustomerStepByTime", call -> stepsBetween(user(call.needInt("userId")), call));
        endpoints.put("sport/getCustomerStepByAll", this::getCustomerStepByAll);
        endpoints.put("sport/listByCustomerId", this::listByCustomerId);
        endpoints.put("fans/getMineFocusList", call -> followList(call, call.login().id, true));
        endpoints.put("fans/getMineFansList", call -> followList(call, call.login().id, false));
        endpoints.put("fans/getOtherFocusList", call -> followList(call, user(call.needInt("userId")).id, true));
        endpoints.put("fans/getOtherFansList", call -> followList(call, user(call.needInt("userId")).id, false));
        endpoints.put("fans/postFocusUser", this::postFocusUser);
        endpoints.put("fans/postCancelFocusUser", this::postCancelFocusUser);
        endpoints.put("medal/getMedals", call -> medalList(call.login(), null));
        endpoints.put("medal/getMineReceivedMedal", call -> medalList(call.login(), true));
        endpoints.put("medal/getMineNoReceivedMedal", call -> medalList(call.login(), false));
        endpoints.put("medal/getOtherPeopleMedal", call -> medalList(user(call.needInt("userId")), true));
        endpoints.put("medal/getMedalById", call -> medalJson(medal(call.needInt("medalId")), call.user));
        endpoints.put("medal/checkNSportMedal", this::checkNSportMedal);
        endpoints.put("medal/getNSportMedal", call -> claimMedal(call, 6));
        endpoints.put("medal/getRunMedal", call -> claimMedal(call, 7));
        endpoints.put("medal/getRideMedal", call -> claimMedal(call, 8));
        endpoints.put("medal/getFitnessMedal", call -> claimMedal(call, 9));
        endpoints.put("medal/getWaterMedal", call -> claimMedal(call, 10));
        endpoints.put("medal/getRunRouteFinishMedal", call -> claimMedal(call, 11));
        endpoints.put("medal/getNRouteMedal", call -> claimMedal(call, 1));
        endpoints.put("fitness/getFitnessCourseList", this::getFitnessCourseList);
        endpoints.put("fitness/getFitnessCourseDetail", call -> courseJson(course(call.needLong("courseId"))));
        endpoints.put("fitness/participateFitnessCourse", this::participateFitnessCourse);
        endpoints.put("fitness/addFitnessRecord", this::addFitnessRecord);
        endpoints.put("fitness/getFitnessRecordList", this::getFitnessRecordList);
        endpoints.put("devicecallback/isUploadDevice", this::isUploadDevice);
        endpoints.put("devicecallback/uploadDevice", this::uploadDevice);
        reset();
    }

    // ---------------------------------------------------------------- seed

    void reset() {
        users.clear();
        tokens.clear();
        smsCodes.clear();
        likes.clear();
        follows.clear();
        medals.clear();
        received.clear();
        courses.clear();
        participants.clear();
        fitnessRecords.clear();
        feedback.clear();
        channelInfo.clear();
        deviceUploads.clear();
        rewardOrders.clear();
        configure.clear();
        ossTokens.clear();
        uploads.clear();
        nextId = 1;
        JsonObject seed;
        try (InputStream in = ServerData.class.getResourceAsStream("data.json")) {
            if (in == null) {
                throw new IllegalStateException("server/data.json is not on the class path");
            }
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        LocalDate today = LocalDate.now();
        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject o = element.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsInt();
            u.phone = text(o, "phone", null);
            u.password = text(o, "password", null);
            u.wxCode = text(o, "wxCode", null);
            u.nickname = text(o, "nickname", "");
            u.avatarUrl = text(o, "avatarUrl", "");
            u.des = text(o, "des", "");
            u.province = text(o, "province", "");
            u.city = text(o, "city", "");
            u.gender = text(o, "gender", "");
            u.age = text(o, "age", "");
            u.height = text(o, "height", "");
            u.weight = text(o, "weight", "");
            u.dailyGoal = o.has("dailyGoal") ? o.get("dailyGoal").getAsInt() : 8000;
            u.noticeFlag = o.has("noticeFlag") && o.get("noticeFlag").getAsBoolean();
            u.createTime = today.minusDays(30).atStartOfDay().format(DATE_TIME);
            u.lastLoginTime = u.createTime;
            JsonArray steps = o.getAsJsonArray("steps");
            for (int i = 0; steps != null && i < steps.size(); i++) {
                u.days.put(today.minusDays(i).toString(), new int[]{steps.get(i).getAsInt(), u.dailyGoal});
            }
            users.put(u.id, u);
        }
        for (JsonElement element : seed.getAsJsonArray("follows")) {
            Follow f = new Follow();
            f.id = nextId++;
            f.from = element.getAsJsonArray().get(0).getAsInt();
            f.to = element.getAsJsonArray().get(1).getAsInt();
            follows.add(f);
        }
        medalPicUrl = text(seed, "medalPicUrl", "");
        medalPicDUrl = text(seed, "medalPicDUrl", "");
        for (JsonElement element : seed.getAsJsonArray("medals")) {
            medals.add(element.getAsJsonObject());
        }
        for (JsonElement element : seed.getAsJsonArray("received")) {
            int user = element.getAsJsonArray().get(0).getAsInt();
            int medal = element.getAsJsonArray().get(1).getAsInt();
            receivedOf(user).put(medal, today.minusDays(1).atStartOfDay().format(DATE_TIME));
        }
        for (JsonElement element : seed.getAsJsonArray("courses")) {
            courses.add(element.getAsJsonObject());
        }
        for (JsonElement element : seed.getAsJsonArray("configure")) {
            configure.add(element.getAsJsonObject());
        }
    }

    private static String text(JsonObject o, String name, String otherwise) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : otherwise;
    }

    // ---------------------------------------------------------------- helpers

    static String today() {
        return LocalDate.now().toString();
    }

    static String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }

    /** A stored path ("files/...") as the URL the app loads; absolute URLs and "" stay as they are. */
    String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path == null ? "" : path;
        }
        return baseUrl + path;
    }

    String randomText(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(chars.charAt(random.nextInt(chars.length())));
        }
        return text.toString();
    }

    static String md5(String text) {
        return md5Hex(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5Hex(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // The app's own formulas (NStepFragment.getDistanceByStep / getCalorieByStep).
    static String kilometre(long steps) {
        return String.format(Locale.ROOT, "%.2f", 0.6f * steps / 1000);
    }

    static String calorie(long steps) {
        return String.format(Locale.ROOT, "%.1f", 0.6f * steps * 60 * 1.036f / 1000);
    }

    User user(int id) throws Failure {
        User u = users.get(id);
        if (u == null) {
            throw new Failure(500, "用户不存在");
        }
        return u;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    User userOfToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    String newToken(User u) {
        String token = randomText(32);
        tokens.put(token, u.id);
        u.lastLoginTime = now();
        return token;
    }

    int todaySteps(User u) {
        int[] day = u.days.get(today());
        return day == null ? 0 : day[0];
    }

    private static <T> List<T> page(List<T> all, Call call) throws Failure {
        int pageNum = call.intOr("pageNum", 1);
        int pageSize = call.intOr("pageSize", 10);
        if (pageNum < 1 || pageSize < 1) {
            throw new Failure(400, "参数错误");
        }
        long from = (long) (pageNum - 1) * pageSize;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + pageSize)));
    }

    private static JsonArray array(List<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) {
            array.add(item);
        }
        return array;
    }

    // ---------------------------------------------------------------- configure and accounts

    private JsonElement init(Call call) {
        // configure/init's reply: the key itself is added by ReplacementServer.
        JsonObject o = new JsonObject();
        o.addProperty("timestamp", LocalDateTime.now().atZone(java.time.ZoneId.systemDefault()).toEpochSecond());
        o.addProperty("expiresIn", 7200L);
        o.addProperty("accessRefreshKey", randomText(32));
        JsonArray items = new JsonArray();
        for (JsonObject item : configure) {
            items.add(item.deepCopy());
        }
        o.add("configure", items);
        return o;
    }

    JsonObject loginResp(User u, String token) {
        JsonObject o = userJson(u, u);
        o.addProperty("token", token);
        return o;
    }

    private JsonElement login(Call call) throws Failure {
        String phone = call.need("phone");
        String password = call.need("password");
        User u = userByPhone(phone);
        if (u == null) {
            throw new Failure(500, "账号不存在");
        }
        if (u.password == null || !u.password.equalsIgnoreCase(password)) {
            throw new Failure(500, "密码错误");
        }
        return loginResp(u, newToken(u));
    }

    private JsonElement loginType(Call call) throws Failure {
        String code = call.need("code");
        User u = null;
        for (User each : users.values()) {
            if (code.equals(each.wxCode)) {
                u = each;
            }
        }
        if (u == null) {
            u = new User();
            u.id = nextUserId();
            u.wxCode = code;
            u.nickname = "微信用户" + u.id;
            u.avatarUrl = "";
            u.des = "";
            u.province = "";
            u.city = "";
            u.gender = "";
            u.age = "";
            u.height = "";
            u.weight = "";
            u.dailyGoal = 8000;
            u.noticeFlag = true;
            u.createTime = now();
            users.put(u.id, u);
        }
        return loginResp(u, newToken(u));
    }

    private int nextUserId() {
        int id = 1000;
        for (int each : users.keySet()) {
            id = Math.max(id, each);
        }
        return id + 1;
    }

    private JsonElement sendVerifySms(Call call) throws Failure {
        String phone = call.need("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new Failure(500, "手机号格式不正确");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        // SMS can't be sent from here: the code goes to the console (and to tests through lastSmsCode).
        System.out.println("[server] SMS code for " + phone + ": " + code);
        return null;
    }

    private void useSmsCode(String phone, String code) throws Failure {
        if (!code.equals(smsCodes.get(phone))) {
            throw new Failure(500, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    private JsonElement updatePassByPhoneCode(Call call) throws Failure {
        String phone = call.need("phone");
        String code = call.need("code");
        String password = call.need("password");
        User u = userByPhone(phone);
        if (u == null) {
            throw new Failure(500, "账号不存在");
        }
        useSmsCode(phone, code);
        u.password = password.toLowerCase(Locale.ROOT);
        return null;
    }

    private JsonElement verifySmsAndUpdate(Call call) throws Failure {
        User u = call.login();
        String phone = call.get("phone") == null || call.get("phone").isEmpty() ? u.phone : call.get("phone");
        if (phone == null) {
            throw new Failure(400, "缺少参数phone");
        }
        useSmsCode(phone, call.need("code"));
        User other = userByPhone(phone);
        if (other != null && other != u) {
            throw new Failure(500, "该手机号已绑定其他账号");
        }
        u.phone = phone;
        return loginResp(u, newToken(u));
    }

    private JsonElement uploadChannelInfo(Call call) {
        Map<String, String> info = new LinkedHashMap<>(call.params);
        info.put("userId", call.user == null ? "" : String.valueOf(call.user.id));
        channelInfo.add(info);
        return null;
    }

    // ---------------------------------------------------------------- profile

    JsonObject userJson(User u, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("customerId", u.id);
        o.addProperty("nickname", u.nickname);
        o.addProperty("avatarUrl", url(u.avatarUrl));
        o.addProperty("des", u.des);
        if (viewer == u) {
            o.addProperty("phone", u.phone);
        }
        o.addProperty("province", u.province);
        o.addProperty("city", u.city);
        o.addProperty("gender", u.gender);
        o.addProperty("age", u.age);
        o.addProperty("height", u.height);
        o.addProperty("weight", u.weight);
        o.addProperty("dailyGoal", u.dailyGoal);
        o.addProperty("noticeFlag", u.noticeFlag);
        int todayLikes = 0;
        int allLikes = 0;
        for (Like like : likes) {
            if (like.target == u.id) {
                allLikes++;
                if (like.date.equals(today())) {
                    todayLikes++;
                }
            }
        }
        o.addProperty("todayLikeCount", todayLikes);
        o.addProperty("likeCount", allLikes);
        long totalSteps = 0;
        int exerciseDays = 0;
        for (int[] day : u.days.values()) {
            totalSteps += day[0];
            if (day[0] > 0) {
                exerciseDays++;
            }
        }
        o.addProperty("totalSteps", totalSteps);
        o.addProperty("totalCalorie", calorie(totalSteps));
        o.addProperty("totalKilometre", kilometre(totalSteps));
        o.addProperty("totalExerciseDays", exerciseDays);
        int fans = 0;
        int focus = 0;
        for (Follow f : follows) {
            if (f.to == u.id) {
                fans++;
            }
            if (f.from == u.id) {
                focus++;
            }
        }
        o.addProperty("fansCount", fans);
        o.addProperty("focusCount", focus);
        o.addProperty("currentRoadLevel", 0);
        o.addProperty("verifyFlag", true);
        o.addProperty("createTime", u.createTime);
        o.addProperty("lastLoginTime", u.lastLoginTime);
        if (viewer != null && viewer != u) {
            Follow f = follow(viewer.id, u.id);
            o.addProperty("focusFlag", f != null);
            if (f != null) {
                o.addProperty("focusId", f.id);
            }
        }
        return o;
    }

    private JsonElement change(Call call, String field) throws Failure {
        User u = call.login();
        String value = "des".equals(field) ? call.params.getOrDefault("des", "") : call.need(field);
        if ("des".equals(field)) {
            u.des = value;
        } else if ("age".equals(field)) {
            u.age = positiveNumber(value, 150, field);
        } else if ("gender".equals(field)) {
            u.gender = value;
        } else if ("height".equals(field)) {
            u.height = positiveNumber(value, 300, field);
        } else {
            u.weight = positiveNumber(value, 500, field);
        }
        return userJson(u, u);
    }

    private static String positiveNumber(String value, double max, String field) throws Failure {
        try {
            double number = Double.parseDouble(value);
            if (number > 0 && number <= max) {
                return value;
            }
        } catch (NumberFormatException e) {
            // falls through to the refusal
        }
        throw new Failure(500, "参数错误" + field);
    }

    private JsonElement changeCity(Call call) throws Failure {
        User u = call.login();
        u.province = call.params.getOrDefault("province", "");
        u.city = call.need("city");
        return userJson(u, u);
    }

    private JsonElement changeCustomerInfo(Call call) throws Failure {
        User u = call.login();
        if (call.get("nickname") != null) {
            String nickname = call.get("nickname").trim();
            if (nickname.isEmpty()) {
                throw new Failure(500, "昵称不能为空");
            }
            u.nickname = nickname;
        }
        if (call.get("avatarUrl") != null) {
            u.avatarUrl = call.get("avatarUrl");
        }
        if (call.get("noticeFlag") != null) {
            u.noticeFlag = Boolean.parseBoolean(call.get("noticeFlag"));
        }
        return userJson(u, u);
    }

    private JsonElement changeDailyGoal(Call call) throws Failure {
        User u = call.login();
        int goal = call.needInt("dailyGoal");
        if (goal <= 0 || goal > STEP_LIMIT) {
            throw new Failure(500, "目标步数不正确");
        }
        u.dailyGoal = goal;
        int[] day = u.days.get(today());
        if (day != null) {
            day[1] = goal;
        }
        return userJson(u, u);
    }

    // ---------------------------------------------------------------- steps, ranking and likes

    private JsonElement addRecord(Call call) throws Failure {
        User u = call.login();
        int steps = call.needInt("stepNumber");
        if (steps < 0 || steps > STEP_LIMIT) {
            throw new Failure(500, "当天数据存在异常");
        }
        int[] day = u.days.get(today());
        if (day == null) {
            u.days.put(today(), new int[]{steps, u.dailyGoal});
        } else {
            // Steps of a day only grow: a lower count (a restarted counter) keeps the stored one.
            day[0] = Math.max(day[0], steps);
            day[1] = u.dailyGoal;
        }
        return todayStepInfo(u);
    }

    /** Users with a record today, most steps first (equal steps: the older account first). */
    List<User> ranked(String city) {
        List<User> list = new ArrayList<>();
        String today = today();
        for (User u : users.values()) {
            if (u.days.containsKey(today) && (city == null || city.equals(u.city))) {
                list.add(u);
            }
        }
        Collections.sort(list, (a, b) -> a.days.get(today)[0] != b.days.get(today)[0]
                ? Integer.compare(b.days.get(today)[0], a.days.get(today)[0]) : Integer.compare(a.id, b.id));
        return list;
    }

    int rankOf(User u) {
        List<User> list = ranked(null);
        int index = list.indexOf(u);
        return index < 0 ? list.size() + 1 : index + 1;
    }

    private JsonObject todayStepInfo(User u) {
        int steps = todaySteps(u);
        JsonObject o = new JsonObject();
        o.addProperty("customerId", u.id);
        o.addProperty("stepNumber", steps);
        o.addProperty("consumeStepNumber", 0);
        o.addProperty("calorie", calorie(steps));
        o.addProperty("kilometre", kilometre(steps));
        o.addProperty("rankNum", rankOf(u));
        o.addProperty("dateStr", today());
        return o;
    }

    private JsonElement ranking(Call call, List<User> ranked, User viewer) throws Failure {
        List<JsonObject> items = new ArrayList<>();
        String today = today();
        for (int i = 0; i < ranked.size(); i++) {
            User u = ranked.get(i);
            int likeCount = 0;
            boolean liked = false;
            for (Like like : likes) {
                if (like.target == u.id && like.date.equals(today)) {
                    likeCount++;
                    liked = liked || (viewer != null && like.from == viewer.id);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("rankNum", i + 1);
            o.addProperty("customerId", u.id);
            o.addProperty("nickname", u.nickname);
            o.addProperty("avatarUrl", url(u.avatarUrl));
            o.addProperty("stepNumber", todaySteps(u));
            o.addProperty("likeFlag", liked ? 1 : 0);
            o.addProperty("likeCount", likeCount);
            o.addProperty("province", u.province);
            o.addProperty("city", u.city);
            items.add(o);
        }
        return array(page(items, call));
    }

    private JsonElement todayStepRankLikeByLocation(Call call) throws Failure {
        String location = call.need("location");
        if ("country".equals(location)) {
            return ranking(call, ranked(null), call.user);
        }
        if ("city".equals(location)) {
            User u = call.login();
            if (u.city == null || u.city.isEmpty()) {
                return new JsonArray();
            }
            return ranking(call, ranked(u.city), u);
        }
        throw new Failure(400, "参数错误location");
    }

    private JsonElement getMineTodayLikeList(Call call) throws Failure {
        User u = call.login();
        JsonArray array = new JsonArray();
        for (Like like : likes) {
            if (like.from == u.id && like.date.equals(today())) {
                JsonObject o = new JsonObject();
                o.addProperty("customerId", like.from);
                o.addProperty("likeId", like.id);
                o.addProperty("targetId", like.target);
                array.add(o);
            }
        }
        return array;
    }

    private JsonElement todayLike(Call call) throws Failure {
        User u = call.login();
        User target = user(call.needInt("targetId"));
        if (likedToday(u.id, target.id)) {
            throw new Failure(500, "今天已经点过赞了");
        }
        Like like = new Like();
        like.id = (int) nextId++;
        like.from = u.id;
        like.target = target.id;
        like.date = today();
        likes.add(like);
        return new JsonPrimitive(true);
    }

    boolean likedToday(int from, int target) {
        for (Like like : likes) {
            if (like.from == from && like.target == target && like.date.equals(today())) {
                return true;
            }
        }
        return false;
    }

    private JsonObject stepRecord(User u, LocalDate date) {
        int[] day = u.days.get(date.toString());
        int steps = day == null ? 0 : day[0];
        JsonObject o = new JsonObject();
        o.addProperty("time", date.atStartOfDay().format(DATE_TIME));
        o.addProperty("timeString", date.format(MONTH_DAY));
        o.addProperty("dateTag", date.toString());
        o.addProperty("stepNumber", steps);
        o.addProperty("calorie", calorie(steps));
        o.addProperty("kilometre", kilometre(steps));
        o.addProperty("dailyGoal", day == null ? u.dailyGoal : day[1]);
        return o;
    }

    private JsonElement stepsBetween(User u, Call call) throws Failure {
        LocalDate begin;
        LocalDate end;
        try {
            begin = LocalDate.parse(call.need("beginTime").substring(0, Math.min(10, call.need("beginTime").length())));
            end = LocalDate.parse(call.need("endTime").substring(0, Math.min(10, call.need("endTime").length())));
        } catch (DateTimeParseException e) {
            throw new Failure(400, "时间格式不正确");
        }
        if (end.isBefore(begin) || begin.plusDays(366).isBefore(end)) {
            throw new Failure(400, "时间范围不正确");
        }
        JsonArray array = new JsonArray();
        for (LocalDate date = begin; !date.isAfter(end); date = date.plusDays(1)) {
            array.add(stepRecord(u, date));
        }
        return array;
    }

    private JsonElement getCustomerStepByAll(Call call) throws Failure {
        User u = call.login();
        JsonArray array = new JsonArray();
        for (String date : u.days.keySet()) {
            array.add(stepRecord(u, LocalDate.parse(date)));
        }
        return array;
    }

    private JsonElement listByCustomerId(Call call) throws Failure {
        User u = call.login();
        List<JsonObject> items = new ArrayList<>();
        for (String date : u.days.descendingKeySet()) {
            items.add(stepRecord(u, LocalDate.parse(date)));
        }
        return array(page(items, call));
    }

    // ---------------------------------------------------------------- fans and follows

    Follow follow(int from, int to) {
        for (Follow f : follows) {
            if (f.from == from && f.to == to) {
                return f;
            }
        }
        return null;
    }

    private JsonObject followJson(Follow f) {
        User from = users.get(f.from);
        User to = users.get(f.to);
        JsonObject o = new JsonObject();
        o.addProperty("id", f.id);
        o.addProperty("fromUserId", (long) f.from);
        o.addProperty("fromName", from.nickname);
        o.addProperty("fromHeadImg", url(from.avatarUrl));
        o.addProperty("toUserId", (long) f.to);
        o.addProperty("toName", to.nickname);
        o.addProperty("toHeadImg", url(to.avatarUrl));
        return o;
    }

    private JsonElement followList(Call call, int userId, boolean focus) throws Failure {
        List<JsonObject> items = new ArrayList<>();
        for (int i = follows.size() - 1; i >= 0; i--) {
            Follow f = follows.get(i);
            if ((focus ? f.from : f.to) == userId) {
                items.add(followJson(f));
            }
        }
        return array(page(items, call));
    }

    Follow addFollow(int from, int to) {
        Follow f = follow(from, to);
        if (f == null) {
            f = new Follow();
            f.id = nextId++;
            f.from = from;
            f.to = to;
            follows.add(f);
        }
        return f;
    }

    private JsonElement postFocusUser(Call call) throws Failure {
        User u = call.login();
        User target = user(call.needInt("toUserId"));
        if (target == u) {
            throw new Failure(500, "不能关注自己");
        }
        return followJson(addFollow(u.id, target.id));
    }

    private JsonElement postCancelFocusUser(Call call) throws Failure {
        User u = call.login();
        long id = call.needLong("id");
        for (Follow f : follows) {
            if (f.id == id && (f.from == u.id || f.to == u.id)) {
                follows.remove(f);
                return new JsonPrimitive(true);
            }
        }
        throw new Failure(500, "关注记录不存在");
    }

    // ---------------------------------------------------------------- medals

    Map<Integer, String> receivedOf(int user) {
        Map<Integer, String> map = received.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            received.put(user, map);
        }
        return map;
    }

    JsonObject medal(int id) throws Failure {
        for (JsonObject m : medals) {
            if (m.get("id").getAsInt() == id) {
                return m;
            }
        }
        throw new Failure(500, "勋章不存在");
    }

    private JsonObject medalJson(JsonObject m, User u) {
        JsonObject o = m.deepCopy();
        o.addProperty("medalPicUrl", url(text(m, "medalPicUrl", medalPicUrl)));
        o.addProperty("medalPicDUrl", url(text(m, "medalPicDUrl", medalPicDUrl)));
        String when = u == null ? null : receivedOf(u.id).get(m.get("id").getAsInt());
        o.addProperty("received", when != null);
        o.addProperty("createdAt", when == null ? "" : when);
        return o;
    }

    private JsonElement medalList(User u, Boolean receivedOnly) {
        JsonArray array = new JsonArray();
        for (JsonObject m : medals) {
            boolean has = receivedOf(u.id).containsKey(m.get("id").getAsInt());
            if (receivedOnly == null || receivedOnly == has) {
                array.add(medalJson(m, u));
            }
        }
        return array;
    }

    /** Whether what the server stores about the user reaches the medal (only steps and fitness records are known here). */
    private boolean reached(User u, JsonObject m) {
        int type = m.get("medalType").getAsInt();
        if (type == 6) {
            return todaySteps(u) >= m.get("step").getAsInt();
        }
        if (type == 9) {
            int count = 0;
            for (FitnessRecord r : fitnessRecords) {
                if (r.user == u.id) {
                    count++;
                }
            }
            return count >= Math.max(1, m.get("day").getAsInt());
        }
        return false;
    }

    private JsonElement checkNSportMedal(Call call) throws Failure {
        User u = call.login();
        JsonObject best = null;
        for (JsonObject m : medals) {
            if (m.get("medalType").getAsInt() == 6 && !receivedOf(u.id).containsKey(m.get("id").getAsInt())
                    && reached(u, m) && (best == null || m.get("step").getAsInt() < best.get("step").getAsInt())) {
                best = m;
            }
        }
        if (best == null) {
            throw new Failure(500, "暂无可领取的勋章");
        }
        return medalJson(best, u);
    }

    private JsonElement claimMedal(Call call, int type) throws Failure {
        User u = call.login();
        JsonObject m = medal(call.needInt("medalId"));
        if (m.get("medalType").getAsInt() != type) {
            throw new Failure(500, "勋章类型不符");
        }
        if (receivedOf(u.id).containsKey(m.get("id").getAsInt())) {
            throw new Failure(500, "已领取过该勋章");
        }
        if (!reached(u, m)) {
            throw new Failure(500, "未达到领取条件");
        }
        receivedOf(u.id).put(m.get("id").getAsInt(), now());
        return medalJson(m, u);
    }

    // ---------------------------------------------------------------- fitness

    JsonObject course(long id) throws Failure {
        JsonObject found = findCourse(courses, id);
        if (found == null) {
            throw new Failure(500, "课程不存在");
        }
        return found;
    }

    private static JsonObject findCourse(List<JsonObject> list, long id) {
        for (JsonObject c : list) {
            if (c.get("id").getAsLong() == id) {
                return c;
            }
            if (c.has("childCourseList")) {
                List<JsonObject> children = new ArrayList<>();
                for (JsonElement child : c.getAsJsonArray("childCourseList")) {
                    children.add(child.getAsJsonObject());
                }
                JsonObject found = findCourse(children, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private JsonObject courseJson(JsonObject c) {
        JsonObject o = c.deepCopy();
        long id = c.get("id").getAsLong();
        Set<Integer> joined = participants.get(id);
        o.addProperty("participateNumber", c.get("participateNumber").getAsLong() + (joined == null ? 0 : joined.size()));
        o.addProperty("coverImg", url(text(c, "coverImg", "")));
        o.addProperty("thumbnailImg", url(text(c, "thumbnailImg", "")));
        if (c.has("actionList")) {
            JsonArray actions = new JsonArray();
            for (JsonElement element : c.getAsJsonArray("actionList")) {
                JsonObject a = element.getAsJsonObject().deepCopy();
                for (String path : new String[]{"gifJsonPath", "audioPath", "audioDesPath", "vedioPath"}) {
                    a.addProperty(path, url(text(a, path, "")));
                }
                actions.add(a);
            }
            o.add("actionList", actions);
        }
        if (c.has("childCourseList")) {
            JsonArray children = new JsonArray();
            for (JsonElement child : c.getAsJsonArray("childCourseList")) {
                children.add(courseJson(child.getAsJsonObject()));
            }
            o.add("childCourseList", children);
        }
        return o;
    }

    private JsonElement getFitnessCourseList(Call call) {
        JsonArray array = new JsonArray();
        for (JsonObject c : courses) {
            array.add(courseJson(c));
        }
        return array;
    }

    private JsonElement participateFitnessCourse(Call call) throws Failure {
        User u = call.login();
        long id = course(call.needLong("courseId")).get("id").getAsLong();
        Set<Integer> joined = participants.get(id);
        if (joined == null) {
            joined = new LinkedHashSet<>();
            participants.put(id, joined);
        }
        joined.add(u.id);
        return null;
    }

    private JsonElement addFitnessRecord(Call call) throws Failure {
        User u = call.login();
        JsonObject c = course(call.needLong("courseId"));
        long time = 0;
        double calories = 0;
        if (c.has("actionList")) {
            for (JsonElement a : c.getAsJsonArray("actionList")) {
                time += a.getAsJsonObject().get("time").getAsLong();
                calories += a.getAsJsonObject().get("calories").getAsDouble();
            }
        }
        try {
            // Without time or calories the course's own totals are stored.
            if (call.get("time") != null && !call.get("time").isEmpty()) {
                time = Math.round(Double.parseDouble(call.get("time")));
            }
            if (call.get("calories") != null && !call.get("calories").isEmpty()) {
                calories = Double.parseDouble(call.get("calories"));
            }
        } catch (NumberFormatException e) {
            throw new Failure(400, "参数错误");
        }
        if (time < 0 || calories < 0) {
            throw new Failure(400, "参数错误");
        }
        FitnessRecord r = new FitnessRecord();
        r.id = nextId++;
        r.user = u.id;
        r.courseId = c.get("id").getAsLong();
        r.title = text(c, "title", "");
        r.thumbnailImg = text(c, "thumbnailImg", "");
        r.time = time;
        r.calories = calories;
        r.createdAt = now();
        fitnessRecords.add(r);
        return fitnessRecordJson(r);
    }

    private JsonObject fitnessRecordJson(FitnessRecord r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("courseId", r.courseId);
        o.addProperty("title", r.title);
        o.addProperty("thumbnailImg", url(r.thumbnailImg));
        o.addProperty("time", r.time);
        o.addProperty("calories", r.calories);
        o.addProperty("createdAt", r.createdAt);
        return o;
    }

    private JsonElement getFitnessRecordList(Call call) throws Failure {
        User u = call.login();
        List<JsonObject> items = new ArrayList<>();
        for (int i = fitnessRecords.size() - 1; i >= 0; i--) {
            if (fitnessRecords.get(i).user == u.id) {
                items.add(fitnessRecordJson(fitnessRecords.get(i)));
            }
        }
        return array(page(items, call));
    }

    // ---------------------------------------------------------------- tips (reward)

    private JsonElement getRewardTotalMoney(Call call) throws Failure {
        User u = call.login();
        double money = 0;
        for (RewardOrder order : rewardOrders) {
            if (order.user == u.id && order.paid) {
                money += order.money;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("money", money);
        return o;
    }

    private JsonObject rewardJson(RewardOrder order) {
        JsonObject o = new JsonObject();
        o.addProperty("id", order.id);
        o.addProperty("title", "打赏");
        o.addProperty("des", "感谢支持");
        o.addProperty("money", order.money);
        o.addProperty("orderNumber", order.orderNumber);
        o.addProperty("userId", (long) order.user);
        o.addProperty("payType", order.payType);
        // 0 = unpaid, 1 = paid. Payment can't be had here, so only a test's markRewardPaid sets 1.
        o.addProperty("status", order.paid ? 1 : 0);
        return o;
    }

    private JsonElement createRewardRecord(Call call) throws Failure {
        User u = call.login();
        double money;
        try {
            money = Double.parseDouble(call.need("money"));
        } catch (NumberFormatException e) {
            throw new Failure(400, "参数错误money");
        }
        if (!(money > 0) || money > 10000) {
            throw new Failure(500, "金额不正确");
        }
        RewardOrder order = new RewardOrder();
        order.id = nextId++;
        order.user = u.id;
        order.money = money;
        order.payType = call.intOr("payType", 1);
        order.orderNumber = "R" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + order.id;
        order.createdAt = now();
        rewardOrders.add(order);
        return rewardJson(order);
    }

    private JsonElement getRewardRecordDetail(Call call) throws Failure {
        User u = call.login();
        long id = call.needLong("id");
        for (RewardOrder order : rewardOrders) {
            if (order.id == id && order.user == u.id) {
                return rewardJson(order);
            }
        }
        throw new Failure(500, "订单不存在");
    }

    private JsonElement getRewardRankingList(Call call) throws Failure {
        List<JsonObject> items = new ArrayList<>();
        for (int i = rewardOrders.size() - 1; i >= 0; i--) {
            RewardOrder order = rewardOrders.get(i);
            if (order.paid) {
                User u = users.get(order.user);
                JsonObject o = new JsonObject();
                o.addProperty("createdAt", order.createdAt);
                o.addProperty("nickName", u.nickname);
                o.addProperty("headImg", url(u.avatarUrl));
                o.addProperty("money", String.format(Locale.ROOT, "%.2f", order.money));
                items.add(o);
            }
        }
        return array(page(items, call));
    }

    // ---------------------------------------------------------------- feedback, uploads, device callbacks

    private JsonElement getOssSTS(Call call) {
        // The key id, secret and security token are random text made on the spot, and only the
        // token is kept, in ossTokens; no security token service issues or checks them, and the
        // expiration is simply one hour after the server's local time.
        JsonObject o = new JsonObject();
        String token = randomText(40);
        ossTokens.add(token);
        o.addProperty("accessKeyId", "STS.local" + randomText(8));
        o.addProperty("accessKeySecret", randomText(30));
        o.addProperty("securityToken", token);
        o.addProperty("expiration", LocalDateTime.now().plusHours(1).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME) + "Z");
        o.addProperty("statusCode", "200");
        return o;
    }

    private JsonElement addFeedback(Call call) throws Failure {
        String content = call.params.getOrDefault("content", "").trim();
        if (content.isEmpty()) {
            throw new Failure(500, "反馈内容不能为空");
        }
        Map<String, String> item = new LinkedHashMap<>();
        item.put("userId", call.user == null ? "" : String.valueOf(call.user.id));
        item.put("content", content);
        item.put("imgUrl", call.params.getOrDefault("imgUrl", ""));
        item.put("createdAt", now());
        feedback.add(item);
        return null;
    }

    private String deviceKey(Call call) {
        return call.user == null ? "" : String.valueOf(call.user.id);
    }

    private JsonElement isUploadDevice(Call call) throws Failure {
        String type = call.need("type");
        String date = null;
        for (Map<String, String> upload : deviceUploads) {
            if (type.equals(upload.get("type")) && deviceKey(call).equals(upload.get("userId"))) {
                date = upload.get("dateTag");
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("isUpload", date != null);
        o.addProperty("dateTag", date == null ? "" : date);
        return o;
    }

    private JsonElement uploadDevice(Call call) throws Failure {
        call.need("type");
        Map<String, String> upload = new LinkedHashMap<>(call.params);
        upload.put("userId", deviceKey(call));
        upload.put("dateTag", today());
        deviceUploads.add(upload);
        return null;
    }
}
