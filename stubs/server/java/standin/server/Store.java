// Stand-in for the app's backend, for local runs and tests: the in-memory state (users, codes, sessions,
// answers, quick tests, wrong book, review pushes, orders, groupings, events) and every result the
// endpoints compute from it. All methods run under this object's lock.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store {
    /** A user record. Test code may read and change these fields; the stand-in never sets valid to 0. */
    public static final class User {
        public final int id;
        public final String phone;
        public String countryCode = "86";
        public String nickName = "";
        public String birthday = "";
        public String headImgUrl = "";
        public int sex;
        /** 0 = VIP (paid), anything else = not paid. Users are created with 1. */
        public volatile int valid = 1;
        /** False until user/reg completed the profile (login then answers 201). */
        public boolean registered;
        public final long createTime;

        User(int id, String phone, long createTime) {
            this.id = id;
            this.phone = phone;
            this.createTime = createTime;
        }
    }

    /** An order made by pay/wx/app/createOrder. The stand-in leaves status "UNPAID"; order/list shows "PAID" ones. */
    public static final class Order {
        public final int id;
        public final int userId;
        public final int goodsId;
        public final String orderNo;
        public final int amount;
        public final long createTime;
        public String status = "UNPAID";

        Order(int id, int userId, int goodsId, String orderNo, int amount, long createTime) {
            this.id = id;
            this.userId = userId;
            this.goodsId = goodsId;
            this.orderNo = orderNo;
            this.amount = amount;
            this.createTime = createTime;
        }
    }

    /** An endpoint's outcome: the envelope's code, msg and data. */
    static final class Reply {
        final int code;
        final String msg;
        final Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }

        static Reply ok(Object data) {
            return new Reply(200, "success", data);
        }

        static Reply fail(int code, String msg) {
            return new Reply(code, msg, null);
        }
    }

    static final int SELECTED = 1, PRACTICE = 2, QUICK = 3, REVIEW = 4;
    private static final int CONSOLIDATE_BASE = 10000;
    private static final String LOCKED = "题目已锁定，开启会员权益解锁题目";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter ORDER_NO = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private static final class Record {
        int id, userId, questionId, kind, consolidateUnitId, duration;
        int qRight, qTotal, pRight, pTotal, tRight, tTotal;
        String questionAnswer = "", promptAnswer = "", testAnswer = "", thinkAudio = "", summaryAudio = "";
        Integer reviewPushId;
        JsonElement userAnswerObj;
        long time;

        int right() {
            return qRight + tRight;
        }

        int total() {
            return qTotal + tTotal;
        }

        double accuracy() {
            return total() == 0 ? 0 : (double) right() / total();
        }

        boolean fullyCorrect() {
            return total() > 0 && right() == total();
        }

        boolean anyWrong() {
            return total() > right();
        }
    }

    private static final class QuickResult {
        int right, total, status, duration;
        final Map<Integer, Integer> perQuestion = new HashMap<>();
    }

    private static final class Wrong {
        int id, questionId, rightCount, errorCount, streak;
        long lastError;
        Long readTime, pushTime;
    }

    private static final class Push {
        int id, userId, questionId;
        long time;
        boolean answered;
    }

    private static final class Grouping {
        int id, userId, teacherId;
        long time;
    }

    private final Course course;
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> sentCodes = new HashMap<>();
    private final List<Record> records = new ArrayList<>();
    private final Map<Integer, Map<Integer, QuickResult>> quickTests = new HashMap<>();
    private final Map<Integer, Map<Integer, Wrong>> wrongBook = new HashMap<>();
    private final List<Push> pushes = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Grouping> groupings = new ArrayList<>();
    private final List<Object[]> events = new ArrayList<>();

    Store(Course course) {
        this.course = course;
    }

    // ---------------------------------------------------------------- test access

    /** Sets a number of the update record that config/appUpdateInfo answers (course.json's "update"). */
    public synchronized void setUpdateField(String name, int value) {
        course.root.getAsJsonObject("update").addProperty(name, value);
    }

    /** For tests: takes a teacher out of use (or back in); with none in use there is no teacher to hand out. */
    public synchronized void teacherInUse(int teacherId, boolean inUse) {
        teacher(teacherId).addProperty("isUse", inUse ? 1 : 0);
    }

    /** The user registered (or pending) with this phone number, or null. */
    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** A copy of the list of all orders. */
    public synchronized List<Order> orders() {
        return new ArrayList<>(orders);
    }

    synchronized String lastSmsCode(String phone) {
        return sentCodes.get(phone);
    }

    // ---------------------------------------------------------------- helpers

    private long now() {
        return System.currentTimeMillis();
    }

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static String time(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(TIME);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static boolean vip(User u) {
        return u.valid == 0;
    }

    /** Counts of "0" (right) and "0"+"-1" (judged) in a result string such as "0,-1,1"; "1" (skipped) is not judged. */
    private static int[] counts(String s) {
        int right = 0, total = 0;
        for (String p : s.split(",")) {
            String t = p.trim();
            if (t.equals("0") || t.equals("0.0")) {
                right++;
                total++;
            } else if (t.equals("-1") || t.equals("-1.0")) {
                total++;
            }
        }
        return new int[]{right, total};
    }

    private List<Record> recordsOf(User u) {
        List<Record> out = new ArrayList<>();
        for (Record r : records) {
            if (r.userId == u.id) {
                out.add(r);
            }
        }
        return out;
    }

    private Record last(User u, int questionId, int kind) {
        Record found = null;
        for (Record r : records) {
            if (r.userId == u.id && r.questionId == questionId && (kind == 0 || r.kind == kind)) {
                found = r;
            }
        }
        return found;
    }

    private boolean done(User u, Course.Question q) {
        return last(u, q.questionId, SELECTED) != null;
    }

    private boolean paywalled(User u, Course.Unit unit) {
        return !vip(u) && !(unit.level.free && unit.unitSort <= course.setting("trialUnitCount"));
    }

    private boolean levelOpen(User u, Course.Level l) {
        return vip(u) || l.free;
    }

    private boolean completed(User u, Course.Unit unit) {
        if (unit.selected.isEmpty()) {
            return false;
        }
        for (Course.Question q : unit.selected) {
            if (!done(u, q)) {
                return false;
            }
        }
        return true;
    }

    private QuickResult quick(User u, Course.Unit unit) {
        Map<Integer, QuickResult> m = quickTests.get(u.id);
        return m == null ? null : m.get(unit.unitId);
    }

    private int quickStatus(User u, Course.Unit unit) {
        QuickResult r = quick(u, unit);
        return r == null ? 2 : r.status;
    }

    /** -2 no content, -1 locked (paid or progression), 1 open or waiting for consolidation, 2 completed. */
    private int unlockState(User u, Course.Unit unit) {
        if (unit.selected.isEmpty()) {
            return -2;
        }
        if (!levelOpen(u, unit.level) || paywalled(u, unit)) {
            return -1;
        }
        Course.Unit prev = course.previousWithContent(unit);
        if (prev != null && !completed(u, prev) && quickStatus(u, prev) != 1) {
            return -1;
        }
        return completed(u, unit) && !consolidationPending(u, unit) ? 2 : 1;
    }

    /** The latest explained-question record of q made outside a consolidation unit, or null. */
    private Record latestNormal(User u, Course.Question q) {
        Record latest = null;
        for (Record r : records) {
            if (r.userId == u.id && r.questionId == q.questionId && r.kind == SELECTED && r.consolidateUnitId == 0) {
                latest = r;
            }
        }
        return latest;
    }

    /** Explained questions of the unit whose latest normal answer was not fully correct. */
    private List<Course.Question> consolidationSet(User u, Course.Unit unit) {
        List<Course.Question> set = new ArrayList<>();
        for (Course.Question q : unit.selected) {
            Record latest = latestNormal(u, q);
            if (latest != null && !latest.fullyCorrect()) {
                set.add(q);
            }
        }
        return set;
    }

    private boolean consolidationDone(User u, Course.Question q, int cid) {
        for (Record r : records) {
            if (r.userId == u.id && r.questionId == q.questionId && r.kind == SELECTED && r.consolidateUnitId == cid) {
                return true;
            }
        }
        return false;
    }

    /** A completed unit answered below the consolidation threshold, not yet consolidated, needs consolidating. */
    private boolean consolidationPending(User u, Course.Unit unit) {
        if (!completed(u, unit) || paywalled(u, unit)) {
            return false;
        }
        int right = 0, total = 0;
        for (Course.Question q : unit.selected) {
            Record latest = latestNormal(u, q);
            if (latest != null) {
                right += latest.right();
                total += latest.total();
            }
        }
        if (total == 0 || (double) right / total >= course.settingDouble("consolidateBelow")) {
            return false;
        }
        for (Course.Question q : consolidationSet(u, unit)) {
            if (!consolidationDone(u, q, CONSOLIDATE_BASE + unit.unitId)) {
                return true;
            }
        }
        return false;
    }

    private Reply checkAccess(User u, Course.Question q) {
        if (q == null) {
            return Reply.fail(404, "题目不存在");
        }
        if (paywalled(u, q.unit) || !levelOpen(u, q.unit.level)) {
            return Reply.fail(403, LOCKED);
        }
        return null;
    }

    private Set<Integer> answeredIds(User u, long until) {
        Set<Integer> ids = new HashSet<>();
        for (Record r : records) {
            if (r.userId == u.id && r.time <= until) {
                ids.add(r.questionId);
            }
        }
        return ids;
    }

    private int studySeconds(User u) {
        int s = 0;
        for (Record r : recordsOf(u)) {
            s += r.duration;
        }
        return s;
    }

    private int currentLevelId(User u) {
        List<Record> rs = recordsOf(u);
        for (int i = rs.size() - 1; i >= 0; i--) {
            Course.Question q = course.questions.get(rs.get(i).questionId);
            if (q != null) {
                return q.unit.level.levelId;
            }
        }
        return course.levels.get(0).levelId;
    }

    // ---------------------------------------------------------------- account

    synchronized Reply sendCode(String phone, String countryCode) {
        if (phone.isBlank()) {
            return Reply.fail(400, "手机号不能为空");
        }
        int digits = 4 + random.nextInt(3);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(random.nextInt(10));
        }
        smsCodes.put(phone, code.toString());
        sentCodes.put(phone, code.toString());
        System.out.println("[stand-in] SMS code for " + phone + ": " + code);
        String vcid = hex(8);
        return Reply.ok(Json.GSON.toJson(Json.obj("result", "success", "data", Json.obj("vcid", vcid))));
    }

    synchronized Reply login(JsonObject body) {
        String phone = Json.str(body, "phoneNumber");
        String code = Json.str(body, "verifyCode");
        if (phone.isBlank()) {
            return Reply.fail(400, "请输入手机号");
        }
        String expected = smsCodes.get(phone);
        if (expected == null) {
            return Reply.fail(400, "请先获取验证码");
        }
        if (!expected.equals(code)) {
            return Reply.fail(400, "验证码错误");
        }
        smsCodes.remove(phone);
        User u = userByPhone(phone);
        if (u == null) {
            u = new User(nextId++, phone, now());
            if (!Json.str(body, "countryCode").isBlank()) {
                u.countryCode = Json.str(body, "countryCode");
            }
            users.put(u.id, u);
        }
        String token = hex(16);
        sessions.put(token, u.id);
        return u.registered ? new Reply(200, "登录成功", token) : new Reply(201, "请完成个人信息", token);
    }

    synchronized User session(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    private Reply profile(User u, JsonObject body) {
        String nick = Json.str(body, "nickName");
        String birthday = Json.str(body, "birthday");
        if (nick.isBlank()) {
            return Reply.fail(400, "请输入昵称");
        }
        try {
            LocalDate.parse(birthday, DAY);
        } catch (RuntimeException e) {
            return Reply.fail(400, "请选择生日");
        }
        u.nickName = nick;
        u.birthday = birthday;
        u.sex = Json.toInt(Json.str(body, "sex"), 0);
        String head = Json.str(body, "headImgUrl");
        if (!head.isBlank() && !head.equals("null")) {
            u.headImgUrl = head;
        }
        return null;
    }

    synchronized Reply register(User u, JsonObject body) {
        Reply bad = profile(u, body);
        if (bad != null) {
            return bad;
        }
        u.registered = true;
        String token = hex(16);
        sessions.put(token, u.id);
        return new Reply(200, "登录成功", token);
    }

    synchronized Reply modify(User u, JsonObject body) {
        if (!u.registered) {
            return Reply.fail(400, "请先完成个人信息");
        }
        Reply bad = profile(u, body);
        return bad != null ? bad : new Reply(200, "修改成功", true);
    }

    synchronized Reply detail(User u) {
        String age = "0";
        if (!u.birthday.isEmpty()) {
            age = String.valueOf(Math.max(0, Period.between(LocalDate.parse(u.birthday, DAY), LocalDate.now()).getYears()));
        }
        int openPushes = 0;
        for (Push p : pushes) {
            if (p.userId == u.id && !p.answered && day(p.time).equals(LocalDate.now())) {
                openPushes++;
            }
        }
        return Reply.ok(Json.obj(
                "id", u.id, "phone", u.phone, "sex", u.sex, "age", age,
                "isVip", vip(u) ? 1 : 0, "valid", u.valid, "countryCode", u.countryCode, "openClassDate", null,
                "readTotalWordNum", answeredIds(u, Long.MAX_VALUE).size(), "accountId", u.id,
                "birthday", u.birthday, "nickName", u.nickName, "createTime", time(u.createTime),
                "readTotalTime", studySeconds(u), "courseEndTime", "", "readArticleNum", recordsOf(u).size(),
                "phoneNumber", u.phone, "headImgUrl", u.headImgUrl, "levelId", currentLevelId(u),
                "unreadNum", openPushes, "recordingLimitTime", course.setting("recordingLimitTime"),
                "addTeacherPopUpFrequency", course.setting("addTeacherPopUpFrequency")));
    }

    synchronized Reply cancelAccount(User u) {
        users.remove(u.id);
        sessions.values().removeIf(id -> id == u.id);
        records.removeIf(r -> r.userId == u.id);
        quickTests.remove(u.id);
        wrongBook.remove(u.id);
        pushes.removeIf(p -> p.userId == u.id);
        groupings.removeIf(g -> g.userId == u.id);
        events.removeIf(e -> (int) e[0] == u.id);
        orders.removeIf(o -> o.userId == u.id);
        return new Reply(0, "注销成功", true);
    }

    // ---------------------------------------------------------------- levels and units

    synchronized Reply levelList(User u) {
        List<Object> out = new ArrayList<>();
        int current = currentLevelId(u);
        for (Course.Level l : course.levels) {
            out.add(Json.obj("id", l.levelId, "levelName", l.levelName, "levelSimpleName", l.levelSimpleName,
                    "levelId", l.levelId, "isUnlock", levelOpen(u, l) ? 1 : 0, "isSelect", l.levelId == current));
        }
        return Reply.ok(out);
    }

    synchronized Reply unitList(User u, int levelId, int unitType) {
        Course.Level l = course.level(levelId);
        if (l == null) {
            return Reply.fail(404, "等级不存在");
        }
        List<Object> out = new ArrayList<>();
        for (Course.Unit unit : l.units) {
            boolean pending = consolidationPending(u, unit);
            if (unitType == 1 && !pending) {
                continue;
            }
            int selectedDone = 0, practiceDone = 0;
            for (Course.Question q : unit.selected) {
                selectedDone += done(u, q) ? 1 : 0;
            }
            for (Course.Question q : unit.practice) {
                practiceDone += last(u, q.questionId, PRACTICE) != null ? 1 : 0;
            }
            out.add(Json.obj("id", unit.unitId, "unitId", unit.unitId, "isUnlock", unlockState(u, unit),
                    "consolidateUnitId", pending ? CONSOLIDATE_BASE + unit.unitId : 0, "unitTypeId", unit.unitTypeId,
                    "index", out.size(), "levelId", l.levelId, "unitSort", unit.unitSort,
                    "unitTypeName", unit.unitTypeName, "unitName", unit.unitName,
                    "practicedCompleteNum", practiceDone, "selectedCompleteNum", selectedDone,
                    "quickTestStatus", quickStatus(u, unit), "practiceQuestionTotal", unit.practice.size(),
                    "selectedQuestionTotal", unit.selected.size()));
        }
        return Reply.ok(out);
    }

    synchronized Reply levelUser(User u, int levelId) {
        Course.Level l = course.level(levelId);
        if (l == null) {
            return Reply.fail(404, "等级不存在");
        }
        int pendingCount = 0, underway = 0, exception = 0;
        boolean previousPending = false;
        for (Course.Unit unit : l.units) {
            boolean pending = consolidationPending(u, unit);
            if (pending) {
                pendingCount++;
                if (previousPending) {
                    exception |= 2;
                }
                for (Course.Question q : consolidationSet(u, unit)) {
                    if (consolidationDone(u, q, CONSOLIDATE_BASE + unit.unitId)) {
                        underway = 1;
                    }
                }
            }
            previousPending = pending;
        }
        if (pendingCount >= 3) {
            exception |= 1;
        }
        return Reply.ok(Json.obj("leverId", l.levelId, "leverName", l.levelName, "consolidateException", exception,
                "isUnfinishedConsolidateUnit", pendingCount > 0 ? 1 : 0, "isConsolidateUnitUnderway", underway));
    }

    synchronized Reply outlineUnits(int levelId) {
        Course.Level l = course.level(levelId);
        if (l == null) {
            return Reply.fail(404, "等级不存在");
        }
        List<Object> out = new ArrayList<>();
        for (Course.Unit unit : l.units) {
            out.add(Json.obj("levelId", l.levelId, "unitTypeId", unit.unitTypeId, "unitTypeName", unit.unitTypeName,
                    "unitId", unit.unitId, "unitName", unit.unitName, "unitSort", unit.unitSort));
        }
        return Reply.ok(out);
    }

    // ---------------------------------------------------------------- questions

    private Map<String, Object> taskBean(Course.Question q, int state, Record last, int quickStatus) {
        return Json.obj("id", q.questionId, "questionId", q.questionId, "title", q.title,
                "cover", q.json.get("cover").getAsString(), "questionType", q.questionType,
                "questionAnswer", last == null ? "" : last.questionAnswer, "quickTestStatus", quickStatus,
                "answerState", state, "questionAccuracy", last == null ? 0.0 : round(last.accuracy(), 4));
    }

    /** Practice items: 3 paid-locked, 2 until their explained question is done, 1 unanswered, 4 right, 5 wrong. */
    private List<Object> practiceBeans(User u, List<Course.Question> list) {
        List<Object> out = new ArrayList<>();
        for (Course.Question p : list) {
            Course.Question parent = null;
            for (Course.Question s : p.unit.selected) {
                if (s.practice.contains(p)) {
                    parent = s;
                }
            }
            Record last = last(u, p.questionId, PRACTICE);
            int state;
            if (paywalled(u, p.unit)) {
                state = 3;
            } else if (parent != null && !done(u, parent)) {
                state = 2;
            } else if (last == null) {
                state = 1;
            } else {
                state = last.fullyCorrect() ? 4 : 5;
            }
            out.add(taskBean(p, state, last, 2));
        }
        return out;
    }

    synchronized Reply unitTask(User u, int unitId, int consolidateUnitId) {
        Course.Unit unit = course.units.get(unitId);
        if (unit == null) {
            return Reply.fail(404, "单元不存在");
        }
        if (consolidateUnitId != 0 && consolidateUnitId != CONSOLIDATE_BASE + unitId) {
            return Reply.fail(404, "巩固单元不存在");
        }
        boolean locked = paywalled(u, unit) || !levelOpen(u, unit.level);
        List<Course.Question> selected = consolidateUnitId == 0 ? unit.selected : consolidationSet(u, unit);
        QuickResult qr = quick(u, unit);
        List<Object> selectedBeans = new ArrayList<>();
        boolean firstOpen = true;
        int selectedDone = 0;
        for (Course.Question q : selected) {
            boolean isDone = consolidateUnitId == 0 ? done(u, q) : consolidationDone(u, q, consolidateUnitId);
            int state;
            if (locked) {
                state = 3;
            } else if (isDone) {
                state = 0;
            } else if (firstOpen) {
                state = 1;
                firstOpen = false;
            } else {
                state = 2;
            }
            selectedDone += isDone ? 1 : 0;
            Integer qs = qr == null ? null : qr.perQuestion.get(q.questionId);
            selectedBeans.add(taskBean(q, state, last(u, q.questionId, SELECTED), qs == null ? 2 : qs));
        }
        List<Course.Question> practice = consolidateUnitId == 0 ? unit.practice : new ArrayList<>();
        int practiceDone = 0;
        for (Course.Question p : practice) {
            practiceDone += last(u, p.questionId, PRACTICE) != null ? 1 : 0;
        }
        int quickCount = 0;
        for (Course.Question q : unit.quickTest) {
            quickCount += Course.pageCount(q);
        }
        return Reply.ok(Json.obj("consolidateUnitId", consolidateUnitId, "selectedQuestionList", selectedBeans,
                "selectedQuestionTotal", selected.size(), "selectedCompleteNum", selectedDone,
                "practiceQuestionList", practiceBeans(u, practice), "practiceQuestionState", selectedDone == selected.size() ? 1 : 0,
                "practiceQuestionTotal", practice.size(), "practicedCompleteNum", practiceDone,
                "unitName", unit.unitName, "vipUnlock", locked ? 0 : 1, "quickTestQuestionCount", quickCount,
                "quickTestStatus", quickStatus(u, unit)));
    }

    private Reply quickTestAllowed(User u, Course.Unit unit) {
        if (unit == null) {
            return Reply.fail(404, "单元不存在");
        }
        if (paywalled(u, unit) || !levelOpen(u, unit.level)) {
            return Reply.fail(403, LOCKED);
        }
        if (unlockState(u, unit) < 0) {
            return Reply.fail(400, "该单元还未解锁");
        }
        if (quick(u, unit) != null) {
            return Reply.fail(400, "该单元你已经测试过了");
        }
        return null;
    }

    synchronized Reply quickTestList(User u, int unitId) {
        Course.Unit unit = course.units.get(unitId);
        Reply bad = quickTestAllowed(u, unit);
        if (bad != null) {
            return bad;
        }
        List<Object> out = new ArrayList<>();
        for (Course.Question q : unit.quickTest) {
            out.add(course.quickTestBean(q, out.size() + 1));
        }
        return Reply.ok(out);
    }

    synchronized Reply questionDetail(User u, int questionId) {
        Course.Question q = course.questions.get(questionId);
        Reply bad = checkAccess(u, q);
        return bad != null ? bad : Reply.ok(course.detail(q, null));
    }

    synchronized Reply allQuestions(User u) {
        List<Object> list = new ArrayList<>();
        for (Course.Question q : course.questions.values()) {
            if (q.questionType == 1) {
                list.add(Json.obj("answerVideo", q.json.get("answerVideo").getAsString(), "sort", list.size() + 1,
                        "id", q.questionId, "title", q.title, "questionVideo", q.json.get("questionVideo").getAsString(),
                        "questionId", q.questionId, "cover", q.json.get("cover").getAsString(), "state", done(u, q) ? 1 : 0));
            }
        }
        int n = list.size();
        List<Integer> nums = new ArrayList<>();
        nums.add(1);
        return Reply.ok(Json.obj("startRow", n == 0 ? 0 : 1, "total", n, "pageSize", n, "pages", 1,
                "navigateLastPage", 1, "navigateFirstPage", 1, "endRow", n, "isFirstPage", true, "prePage", 0,
                "hasPreviousPage", false, "firstPage", 1, "lastPage", 1, "size", n, "navigatePages", 8, "list", list,
                "pageNum", 1, "isLastPage", true, "nextPage", 0, "hasNextPage", false, "navigatepageNums", nums));
    }

    // ---------------------------------------------------------------- recording answers

    private Record newRecord(User u, Course.Question q, int kind, JsonObject o) {
        Record r = new Record();
        r.id = nextId++;
        r.userId = u.id;
        r.questionId = q.questionId;
        r.kind = kind;
        r.time = now();
        r.questionAnswer = Json.str(o, "questionAnswer");
        r.promptAnswer = Json.str(o, "promptAnswer");
        r.testAnswer = Json.str(o, "testAnswer");
        r.thinkAudio = Json.str(o, "thinkAudio");
        r.summaryAudio = Json.str(o, "summaryAudio");
        r.duration = Math.max(0, Json.integer(o, "answerDuration", 0));
        r.consolidateUnitId = Json.integer(o, "consolidateUnitId", 0);
        r.userAnswerObj = o.get("userAnswerObj");
        int[] c = counts(r.questionAnswer);
        r.qRight = c[0];
        r.qTotal = c[1];
        c = counts(r.promptAnswer);
        r.pRight = c[0];
        r.pTotal = c[1];
        c = counts(r.testAnswer);
        r.tRight = c[0];
        r.tTotal = c[1];
        return r;
    }

    /** Adds the record and keeps the wrong-question book in step with it. */
    private void keep(User u, Record r) {
        records.add(r);
        Map<Integer, Wrong> book = wrongBook.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
        Wrong w = book.get(r.questionId);
        if (r.anyWrong()) {
            if (w == null) {
                w = new Wrong();
                w.id = nextId++;
                w.questionId = r.questionId;
                book.put(r.questionId, w);
            }
            w.errorCount++;
            w.streak = 0;
            w.lastError = r.time;
        } else if (w != null && r.fullyCorrect()) {
            w.rightCount++;
            w.streak++;
        }
        if (w != null && r.kind == REVIEW) {
            w.readTime = r.time;
        }
    }

    synchronized Reply recordAnswer(User u, JsonObject body) {
        Course.Question q = course.questions.get(Json.integer(body, "questionId", -1));
        Reply bad = checkAccess(u, q);
        if (bad != null) {
            return bad;
        }
        Record r = newRecord(u, q, q.questionType == 1 ? SELECTED : PRACTICE, body);
        if (r.consolidateUnitId != 0 && r.consolidateUnitId != CONSOLIDATE_BASE + q.unit.unitId) {
            return Reply.fail(400, "巩固单元不存在");
        }
        keep(u, r);
        return Reply.ok(Json.obj("answerDetailId", r.id, "accuracy", round(r.accuracy(), 4)));
    }

    synchronized Reply recordQuickTest(User u, JsonArray items) {
        if (items.size() == 0) {
            return Reply.fail(400, "没有答题数据");
        }
        Course.Unit unit = course.units.get(Json.integer(items.get(0).getAsJsonObject(), "unitId", -1));
        Reply bad = quickTestAllowed(u, unit);
        if (bad != null) {
            return bad;
        }
        List<Record> rs = new ArrayList<>();
        for (JsonElement e : items) {
            Course.Question q = course.questions.get(Json.integer(e.getAsJsonObject(), "questionId", -1));
            if (q == null || q.unit != unit) {
                return Reply.fail(400, "题目不属于该单元");
            }
            rs.add(newRecord(u, q, QUICK, e.getAsJsonObject()));
        }
        QuickResult qr = new QuickResult();
        for (Record r : rs) {
            keep(u, r);
            qr.right += r.right();
            qr.total += r.total();
            qr.duration += r.duration;
            qr.perQuestion.put(r.questionId, r.fullyCorrect() ? 1 : 0);
        }
        double acc = qr.total == 0 ? 0 : (double) qr.right / qr.total;
        qr.status = acc >= course.settingDouble("quickTestPassRate") ? 1 : 0;
        quickTests.computeIfAbsent(u.id, k -> new HashMap<>()).put(unit.unitId, qr);
        return Reply.ok(Json.obj("accuracy", round(acc, 4), "quickTestStatus", qr.status, "answerDuration", qr.duration));
    }

    // ---------------------------------------------------------------- achievements and growth

    private static double round(double v, int places) {
        double f = Math.pow(10, places);
        return Math.round(v * f) / f;
    }

    /** The five ability scores of the questions (weight x latest accuracy) followed by maxCapability. */
    private double[] abilities(User u, List<Course.Question> qs, int consolidateUnitId) {
        double[] score = new double[Course.ABILITIES.length];
        double[] max = new double[Course.ABILITIES.length];
        for (Course.Question q : qs) {
            Record latest = null;
            for (Record r : records) {
                if (r.userId == u.id && r.questionId == q.questionId
                        && (consolidateUnitId == 0 || r.consolidateUnitId == consolidateUnitId)) {
                    latest = r;
                }
            }
            for (int k = 0; k < score.length; k++) {
                max[k] += q.weights[k];
                if (latest != null) {
                    score[k] += q.weights[k] * latest.accuracy();
                }
            }
        }
        double[] out = new double[score.length + 1];
        for (int k = 0; k < score.length; k++) {
            out[k] = round(score[k], 1);
            out[score.length] = Math.max(out[score.length], max[k]);
        }
        return out;
    }

    synchronized Reply answerAchieve(User u, int questionId) {
        Course.Question q = course.questions.get(questionId);
        if (q == null) {
            return Reply.fail(404, "题目不存在");
        }
        Record r = last(u, questionId, SELECTED);
        if (r == null) {
            r = last(u, questionId, 0);
        }
        if (r == null) {
            return Reply.fail(404, "还没有该题的答题记录");
        }
        List<Integer> ids = new ArrayList<>();
        for (Course.Question p : q.practice) {
            ids.add(p.questionId);
        }
        return Reply.ok(Json.obj("answerDetailId", r.id, "questionId", questionId, "questionTitle", q.title,
                "questionCover", q.json.get("cover").getAsString(), "thinkAudio", r.thinkAudio, "summaryAudio", r.summaryAudio,
                "answerDuration", r.duration, "answerDate", time(r.time), "questionTotal", r.total(),
                "accuracy", round(r.accuracy(), 4), "practiceIds", ids, "practiceQuestionList", practiceBeans(u, q.practice)));
    }

    synchronized Reply unitAchieve(User u, int unitId, int consolidateUnitId) {
        Course.Unit unit = course.units.get(unitId);
        if (unit == null) {
            return Reply.fail(404, "单元不存在");
        }
        List<Course.Question> qs = new ArrayList<>(unit.selected);
        qs.addAll(unit.practice);
        double[] a = abilities(u, qs, consolidateUnitId);
        int right = 0, total = 0, duration = 0;
        Set<Integer> answered = new HashSet<>();
        for (Record r : records) {
            Course.Question q = course.questions.get(r.questionId);
            if (r.userId == u.id && q.unit == unit && (consolidateUnitId == 0 || r.consolidateUnitId == consolidateUnitId)) {
                right += r.right();
                total += r.total();
                duration += r.duration;
                answered.add(r.questionId);
            }
        }
        int success = 0;
        for (int id : answered) {
            Record latest = last(u, id, 0);
            success += latest != null && latest.fullyCorrect() ? 1 : 0;
        }
        int selectedDone = 0, practiceDone = 0;
        for (Course.Question q : unit.selected) {
            selectedDone += done(u, q) ? 1 : 0;
        }
        for (Course.Question q : unit.practice) {
            practiceDone += last(u, q.questionId, PRACTICE) != null ? 1 : 0;
        }
        return Reply.ok(Json.obj("accuracy", total == 0 ? 0.0 : round((double) right / total, 4), "studyDuration", duration,
                "questionTotal", answered.size(), "successTotal", success, "mathExchange", a[0], "maxCapability", a[5],
                "mathReason", a[1], "computingPower", a[2], "spatialConcept", a[3], "mathModeling", a[4],
                "selectedCompletionRate", unit.selected.isEmpty() ? 0.0 : round((double) selectedDone / unit.selected.size(), 4),
                "practiceCompletionRate", unit.practice.isEmpty() ? 0.0 : round((double) practiceDone / unit.practice.size(), 4)));
    }

    synchronized Reply levelAchieve(User u, int levelId) {
        Course.Level l = course.level(levelId);
        if (l == null) {
            return Reply.fail(404, "等级不存在");
        }
        List<Course.Question> qs = new ArrayList<>();
        for (Course.Unit unit : l.units) {
            qs.addAll(unit.selected);
            qs.addAll(unit.practice);
        }
        double[] a = abilities(u, qs, 0);
        return Reply.ok(Json.obj("mathExchange", a[0], "mathReason", a[1], "computingPower", a[2], "spatialConcept", a[3],
                "mathModeling", a[4], "maxCapability", a[5], "levelName", l.levelName));
    }

    synchronized Reply allAnswerInfo(User u) {
        int right = 0, total = 0;
        for (Record r : recordsOf(u)) {
            right += r.right();
            total += r.total();
        }
        return Reply.ok(Json.obj("studyDuration", studySeconds(u), "allAccuracy", total == 0 ? 0.0 : round((double) right / total, 2)));
    }

    synchronized Reply growth(User u, int type) {
        List<Record> rs = recordsOf(u);
        LocalDate today = LocalDate.now();
        LocalDate from = type == 1 ? today.minusDays(29) : (rs.isEmpty() ? today : day(rs.get(0).time));
        List<String> dates = new ArrayList<>();
        List<Integer> nums = new ArrayList<>();
        List<Integer> times = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(today); d = d.plusDays(1)) {
            int seconds = 0;
            Set<Integer> ids = new HashSet<>();
            for (Record r : rs) {
                LocalDate rd = day(r.time);
                if (!rd.isAfter(d)) {
                    ids.add(r.questionId);
                }
                if (rd.equals(d)) {
                    seconds += r.duration;
                }
            }
            dates.add(d.format(DAY));
            nums.add(ids.size());
            times.add(seconds);
        }
        return Reply.ok(Json.obj("growthCurve", Json.obj("answerQuestionDates", dates, "answerQuestionNums", nums, "answerTimes", times),
                "growthInfo", Json.obj("recordAllTime", studySeconds(u), "readAllWordNum", answeredIds(u, Long.MAX_VALUE).size(),
                        "userId", u.id)));
    }

    // ---------------------------------------------------------------- review and wrong book

    synchronized Reply reviewInfo(User u) {
        boolean open = answeredIds(u, Long.MAX_VALUE).size() >= course.setting("reviewUnlockCount");
        return Reply.ok(Json.obj("hasReviewQuestion", open ? 1 : 0));
    }

    private boolean mastered(Wrong w) {
        return w.streak >= course.setting("graspNeedCount");
    }

    /** Unmastered wrong questions (latest error first), then answered questions due by the spaced intervals (oldest first). */
    private List<Course.Question> reviewCandidates(User u) {
        List<Course.Question> out = new ArrayList<>();
        Map<Integer, Wrong> book = wrongBook.getOrDefault(u.id, new HashMap<>());
        List<Wrong> wrongs = new ArrayList<>(book.values());
        wrongs.sort((a, b) -> Long.compare(b.lastError, a.lastError));
        for (Wrong w : wrongs) {
            if (!mastered(w)) {
                out.add(course.questions.get(w.questionId));
            }
        }
        JsonArray intervals = course.settings.getAsJsonArray("reviewIntervalDays");
        Map<Integer, long[]> seen = new LinkedHashMap<>();
        for (Record r : recordsOf(u)) {
            long[] s = seen.computeIfAbsent(r.questionId, k -> new long[2]);
            s[0] = r.time;
            s[1] = r.fullyCorrect() ? s[1] + 1 : 0;
        }
        List<Map.Entry<Integer, long[]>> due = new ArrayList<>(seen.entrySet());
        due.sort((a, b) -> Long.compare(a.getValue()[0], b.getValue()[0]));
        for (Map.Entry<Integer, long[]> e : due) {
            int stage = (int) Math.min(Math.max(e.getValue()[1] - 1, 0), intervals.size() - 1);
            long dueAt = e.getValue()[0] + intervals.get(stage).getAsLong() * 86_400_000L;
            Course.Question q = course.questions.get(e.getKey());
            if (dueAt <= now() && !out.contains(q)) {
                out.add(q);
            }
        }
        return out;
    }

    synchronized Reply reviewList(User u) {
        LocalDate today = LocalDate.now();
        List<Push> open = new ArrayList<>();
        for (Push p : pushes) {
            if (p.userId == u.id && !p.answered && day(p.time).equals(today)) {
                open.add(p);
            }
        }
        if (open.isEmpty()) {
            int batch = course.setting("reviewBatch");
            List<Course.Question> chosen = new ArrayList<>();
            for (Course.Question q : reviewCandidates(u)) {
                if (chosen.size() < batch && checkAccess(u, q) == null) {
                    chosen.add(q);
                }
            }
            if (chosen.isEmpty()) {
                List<Record> rs = recordsOf(u);
                for (int i = rs.size() - 1; i >= 0 && chosen.size() < batch; i--) {
                    Course.Question q = course.questions.get(rs.get(i).questionId);
                    if (!chosen.contains(q) && checkAccess(u, q) == null) {
                        chosen.add(q);
                    }
                }
            }
            if (chosen.isEmpty()) {
                return Reply.fail(404, "还没有可以复习的题目，先去答题吧");
            }
            for (Course.Question q : chosen) {
                Push p = new Push();
                p.id = nextId++;
                p.userId = u.id;
                p.questionId = q.questionId;
                p.time = now();
                pushes.add(p);
                open.add(p);
                Wrong w = wrongBook.getOrDefault(u.id, new HashMap<>()).get(q.questionId);
                if (w != null) {
                    w.pushTime = p.time;
                }
            }
        }
        List<Object> subjects = new ArrayList<>();
        int total = 0;
        for (Push p : open) {
            Course.Question q = course.questions.get(p.questionId);
            subjects.add(course.detail(q, p.id));
            total += Course.pageCount(q);
        }
        return Reply.ok(Json.obj("totalCount", total, "subjectList", subjects));
    }

    synchronized Reply recordReview(User u, JsonArray items) {
        List<Record> rs = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            Course.Question q = course.questions.get(Json.integer(o, "questionId", -1));
            Reply bad = checkAccess(u, q);
            if (bad != null) {
                return bad;
            }
            Record r = newRecord(u, q, REVIEW, o);
            int pushId = Json.integer(o, "reviewPushId", 0);
            for (Push p : pushes) {
                if (p.id == pushId && p.userId == u.id) {
                    r.reviewPushId = pushId;
                }
            }
            rs.add(r);
        }
        List<Object> rows = new ArrayList<>();
        int correct = 0;
        for (Record r : rs) {
            keep(u, r);
            for (Push p : pushes) {
                if (r.reviewPushId != null && p.id == r.reviewPushId) {
                    p.answered = true;
                }
            }
            Course.Question q = course.questions.get(r.questionId);
            correct += r.fullyCorrect() ? 1 : 0;
            rows.add(Json.obj("id", r.id, "userId", u.id, "unitId", q.unit.unitId, "levelId", q.unit.level.levelId,
                    "unitName", q.unit.unitName, "reviewPushId", r.reviewPushId == null ? 0 : r.reviewPushId,
                    "questionId", q.questionId, "unitTypeId", q.unit.unitTypeId, "unitTypeName", q.unit.unitTypeName,
                    "questionTitle", q.title, "questionAccuracy", r.qRight + "/" + r.qTotal,
                    "testAccuracy", r.tRight + "/" + r.tTotal, "accuracy", r.right() + "/" + r.total(),
                    "answerDate", time(r.time)));
        }
        return Reply.ok(Json.obj("totalCount", rs.size(), "correctCount", correct, "reviewAnswerList", rows));
    }

    synchronized Reply errorList(User u, int page, int size) {
        List<Wrong> wrongs = new ArrayList<>(wrongBook.getOrDefault(u.id, new HashMap<>()).values());
        wrongs.sort((a, b) -> Long.compare(b.lastError, a.lastError));
        List<Object> out = new ArrayList<>();
        int need = course.setting("graspNeedCount");
        for (int i = Math.max(0, (page - 1) * size); i < wrongs.size() && out.size() < size; i++) {
            Wrong w = wrongs.get(i);
            Course.Question q = course.questions.get(w.questionId);
            out.add(Json.obj("id", w.id, "userId", u.id, "unitId", q.unit.unitId, "levelNum", q.unit.level.levelSimpleName,
                    "levelSort", String.valueOf(course.levels.indexOf(q.unit.level) + 1), "unitName", q.unit.unitName,
                    "questionId", q.questionId, "unitTypeId", q.unit.unitTypeId, "unitTypeName", q.unit.unitTypeName,
                    "questionTitle", q.title, "questionType", q.questionType, "type", mastered(w) ? 1 : 0,
                    "continuousRightCount", w.streak, "graspNeedCount", need, "graspCount", Math.min(w.streak, need),
                    "rightCount", w.rightCount, "errorCount", w.errorCount,
                    "pushTime", w.pushTime == null ? null : time(w.pushTime),
                    "readTime", w.readTime == null ? null : time(w.readTime)));
        }
        return Reply.ok(out);
    }

    // ---------------------------------------------------------------- home content, tracking, tutors

    synchronized Reply updateInfo() {
        return Reply.ok(course.root.getAsJsonObject("update").deepCopy());
    }

    Reply appMedia(String kind, String type) {
        JsonObject m = course.root.getAsJsonObject(kind);
        return Reply.ok(m.has(type) ? m.get(type).getAsString() : "");
    }

    synchronized Reply buryingPoint(User u, String type) {
        events.add(new Object[]{u.id, type, now()});
        int count = 0;
        for (Object[] e : events) {
            count += (int) e[0] == u.id && e[1].equals(type) ? 1 : 0;
        }
        return Reply.ok(Json.obj("type", type, "count", count));
    }

    private Grouping groupingOf(User u) {
        for (Grouping g : groupings) {
            if (g.userId == u.id) {
                return g;
            }
        }
        return null;
    }

    private int load(int teacherId) {
        int n = 0;
        for (Grouping g : groupings) {
            n += g.teacherId == teacherId ? 1 : 0;
        }
        return n;
    }

    /** The teacher in use with the fewest users below its maximum, or null. */
    private JsonObject freeTeacher() {
        JsonObject best = null;
        for (JsonElement e : course.root.getAsJsonArray("teachers")) {
            JsonObject t = e.getAsJsonObject();
            int id = t.get("id").getAsInt();
            if (t.get("isUse").getAsInt() == 1 && load(id) < t.get("maxNum").getAsInt()
                    && (best == null || load(id) < load(best.get("id").getAsInt()))) {
                best = t;
            }
        }
        return best;
    }

    private JsonObject teacher(int id) {
        for (JsonElement e : course.root.getAsJsonArray("teachers")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject tutorBean(JsonObject t, Grouping g) {
        JsonObject o = t.deepCopy();
        int today = 0;
        for (Grouping x : groupings) {
            today += x.teacherId == t.get("id").getAsInt() && day(x.time).equals(LocalDate.now()) ? 1 : 0;
        }
        o.addProperty("dayCount", today);
        if (g == null) {
            o.add("groupId", com.google.gson.JsonNull.INSTANCE);
        } else {
            o.addProperty("groupId", g.id);
        }
        o.add("url", com.google.gson.JsonNull.INSTANCE);
        return o;
    }

    synchronized Reply isGrouping(User u) {
        if (!vip(u) || groupingOf(u) != null) {
            return Reply.ok(null);
        }
        JsonObject t = freeTeacher();
        return Reply.ok(t == null ? null : tutorBean(t, null));
    }

    synchronized Reply serviceTeacher(User u) {
        Grouping g = groupingOf(u);
        JsonObject t = g != null ? teacher(g.teacherId) : freeTeacher();
        return Reply.ok(t == null ? null : tutorBean(t, g));
    }

    synchronized Reply addGrouping(User u, int teacherId) {
        JsonObject t = teacher(teacherId);
        if (t == null || t.get("isUse").getAsInt() != 1) {
            return Reply.fail(404, "老师不存在");
        }
        Grouping g = groupingOf(u);
        if (g == null || g.teacherId != teacherId) {
            if (load(teacherId) >= t.get("maxNum").getAsInt()) {
                return Reply.fail(400, "该老师已满员");
            }
            groupings.remove(g);
            g = new Grouping();
            g.id = nextId++;
            g.userId = u.id;
            g.teacherId = teacherId;
            g.time = now();
            groupings.add(g);
        }
        return Reply.ok(t.get("smallPostUrl").getAsString());
    }

    // ---------------------------------------------------------------- goods and orders

    private JsonObject goods(int id) {
        for (JsonElement e : course.root.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    Reply goodsList() {
        JsonArray out = new JsonArray();
        for (JsonElement e : course.root.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            g.addProperty("isSelect", false);
            out.add(g);
        }
        return Reply.ok(out);
    }

    synchronized Reply createOrder(User u, int goodsId) {
        JsonObject g = goods(goodsId);
        if (g == null) {
            return Reply.fail(404, "商品不存在");
        }
        long t = now();
        String orderNo = "SI" + LocalDateTime.now().format(ORDER_NO) + String.format("%06d", nextId);
        Order o = new Order(nextId++, u.id, goodsId, orderNo, g.get("currentPrice").getAsInt(), t);
        orders.add(o);
        // Unlike WeChat Pay, where the prepay id comes from its server and the sign uses the
        // merchant's secret key, this stub makes up appid, partnerid and prepayid locally and
        // signs them with a fixed key, so the result cannot start a real payment. Nothing here
        // marks the order PAID.
        String appid = "wx" + md5("stand-in appid").substring(0, 16);
        String partnerid = "19" + String.format("%08d", Math.abs(md5("stand-in mch").hashCode()) % 100_000_000);
        String prepayid = "wx" + LocalDateTime.now().format(ORDER_NO) + hex(9);
        String nonce = hex(16);
        String timestamp = String.valueOf(t / 1000);
        String sign = md5("appid=" + appid + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partnerid
                + "&prepayid=" + prepayid + "&timestamp=" + timestamp + "&key=stand-in").toUpperCase();
        return Reply.ok(Json.obj("package", "Sign=WXPay", "out_trade_no", orderNo, "paySign", sign, "appid", appid,
                "signType", "MD5", "partnerid", partnerid, "prepayid", prepayid, "noncestr", nonce, "timestamp", timestamp));
    }

    synchronized Reply orderList(User u) {
        List<Object> out = new ArrayList<>();
        for (Order o : orders) {
            if (o.userId != u.id || !"PAID".equals(o.status)) {
                continue;
            }
            JsonObject g = goods(o.goodsId);
            out.add(Json.obj("id", o.id, "userId", o.userId, "goodsId", String.valueOf(o.goodsId),
                    "goodsTitle", g.get("title").getAsString(), "userOrderNo", o.orderNo, "orderAmount", (float) o.amount,
                    "buyTime", time(o.createTime), "startTime", time(o.createTime),
                    "expireTime", time(o.createTime + course.setting("vipDays") * 86_400_000L), "getType", 1, "payType", 1,
                    "levelPackage", g.get("levelPackage").isJsonNull() ? "" : g.get("levelPackage").getAsString()));
        }
        return Reply.ok(out);
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
