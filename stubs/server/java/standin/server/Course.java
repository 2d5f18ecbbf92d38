// Stand-in for the app's backend, for local runs and tests: the course content (levels, units, questions,
// goods, teachers, app media) read from course.json on the class path.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Course {
    static final String[] ABILITIES = {"mathExchange", "mathReason", "computingPower", "spatialConcept", "mathModeling"};

    static final class Level {
        int levelId;
        String levelName;
        String levelSimpleName;
        boolean free;
        final List<Unit> units = new ArrayList<>();
    }

    static final class Unit {
        int unitId;
        int unitSort;
        int unitTypeId;
        String unitName;
        String unitTypeName;
        Level level;
        final List<Question> selected = new ArrayList<>();
        final List<Question> practice = new ArrayList<>();
        final List<Question> quickTest = new ArrayList<>();
    }

    static final class Question {
        int questionId;
        /** 1 explained (精讲), 2 practice (练习). */
        int questionType;
        String title;
        Unit unit;
        JsonObject json;
        final double[] weights = new double[ABILITIES.length];
        final List<Question> practice = new ArrayList<>();
    }

    final JsonObject root;
    final JsonObject settings;
    final List<Level> levels = new ArrayList<>();
    final Map<Integer, Unit> units = new LinkedHashMap<>();
    final Map<Integer, Question> questions = new LinkedHashMap<>();

    Course(JsonObject root) {
        this.root = root;
        this.settings = root.getAsJsonObject("settings");
        JsonObject types = root.getAsJsonObject("unitTypes");
        Map<Unit, JsonArray> quickIds = new LinkedHashMap<>();
        for (JsonElement le : root.getAsJsonArray("levels")) {
            JsonObject lo = le.getAsJsonObject();
            Level l = new Level();
            l.levelId = lo.get("levelId").getAsInt();
            l.levelName = lo.get("levelName").getAsString();
            l.levelSimpleName = lo.get("levelSimpleName").getAsString();
            l.free = lo.get("free").getAsBoolean();
            for (JsonElement ue : lo.getAsJsonArray("units")) {
                JsonObject uo = ue.getAsJsonObject();
                Unit u = new Unit();
                u.unitId = uo.get("unitId").getAsInt();
                u.unitSort = uo.get("unitSort").getAsInt();
                u.unitTypeId = uo.get("unitTypeId").getAsInt();
                u.unitName = uo.get("unitName").getAsString();
                u.unitTypeName = types.get(String.valueOf(u.unitTypeId)).getAsString();
                u.level = l;
                quickIds.put(u, uo.getAsJsonArray("quickTest"));
                l.units.add(u);
                units.put(u.unitId, u);
            }
            levels.add(l);
        }
        for (JsonElement qe : root.getAsJsonArray("questions")) {
            JsonObject qo = qe.getAsJsonObject();
            Question q = new Question();
            q.questionId = qo.get("questionId").getAsInt();
            q.questionType = qo.get("questionType").getAsInt();
            q.title = qo.get("title").getAsString();
            q.unit = units.get(qo.get("unitId").getAsInt());
            q.json = qo;
            JsonObject w = qo.getAsJsonObject("abilities");
            for (int k = 0; k < ABILITIES.length; k++) {
                q.weights[k] = w.has(ABILITIES[k]) ? w.get(ABILITIES[k]).getAsDouble() : 0;
            }
            (q.questionType == 1 ? q.unit.selected : q.unit.practice).add(q);
            questions.put(q.questionId, q);
        }
        for (Question q : questions.values()) {
            for (JsonElement p : q.json.getAsJsonArray("practiceIds")) {
                q.practice.add(questions.get(p.getAsInt()));
            }
        }
        for (Map.Entry<Unit, JsonArray> e : quickIds.entrySet()) {
            for (JsonElement id : e.getValue()) {
                e.getKey().quickTest.add(questions.get(id.getAsInt()));
            }
        }
    }

    static Course load() {
        try (InputStream in = Course.class.getResourceAsStream("/standin/server/course.json")) {
            if (in == null) {
                throw new IllegalStateException("standin/server/course.json is not on the class path");
            }
            return new Course(Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    int setting(String key) {
        return settings.get(key).getAsInt();
    }

    double settingDouble(String key) {
        return settings.get(key).getAsDouble();
    }

    Level level(int levelId) {
        for (Level l : levels) {
            if (l.levelId == levelId) {
                return l;
            }
        }
        return null;
    }

    /** The previous unit with content in the same level, or null. */
    Unit previousWithContent(Unit u) {
        Unit prev = null;
        for (Unit x : u.level.units) {
            if (x == u) {
                return prev;
            }
            if (!x.selected.isEmpty()) {
                prev = x;
            }
        }
        return prev;
    }

    /** Judged sub-question count of the main and test pages (the quick-test progress denominator). */
    static int pageCount(Question q) {
        return q.json.getAsJsonArray("questionList").size() + q.json.getAsJsonArray("testList").size();
    }

    /** The QuestionDetailBean of q, every field the app declares filled. */
    JsonObject detail(Question q, Integer reviewPushId) {
        JsonObject j = q.json;
        JsonObject o = new JsonObject();
        o.addProperty("answerVideo", j.get("answerVideo").getAsString());
        o.addProperty("sort", q.unit.selected.contains(q) ? q.unit.selected.indexOf(q) + 1 : q.unit.practice.indexOf(q) + 1);
        o.add("promptList", subQuestions(j.getAsJsonArray("promptList")));
        o.addProperty("id", q.questionId);
        o.addProperty("status", 1);
        o.addProperty("version", j.get("version").getAsInt());
        o.addProperty("title", q.title);
        o.addProperty("unitId", q.unit.unitId);
        o.addProperty("questionVideo", j.get("questionVideo").getAsString());
        o.addProperty("questionAudio", j.get("questionAudio").getAsString());
        o.addProperty("promptNum", j.getAsJsonArray("promptList").size());
        o.addProperty("testNum", j.getAsJsonArray("testList").size());
        o.addProperty("questionId", q.questionId);
        o.addProperty("cover", j.get("cover").getAsString());
        o.add("questionList", subQuestions(j.getAsJsonArray("questionList")));
        o.add("testList", subQuestions(j.getAsJsonArray("testList")));
        JsonArray videos = new JsonArray();
        for (JsonElement v : j.getAsJsonArray("answerVideoList")) {
            JsonObject vo = subQuestion(new JsonObject());
            vo.addProperty("type", v.getAsJsonObject().get("type").getAsInt());
            vo.addProperty("video", v.getAsJsonObject().get("video").getAsString());
            videos.add(vo);
        }
        o.add("answerVideoList", videos);
        o.addProperty("explanationImage", j.get("explanationImage").getAsString());
        o.addProperty("explanationAudio", j.get("explanationAudio").getAsString());
        if (reviewPushId == null) {
            o.add("reviewPushId", JsonNull.INSTANCE);
        } else {
            o.addProperty("reviewPushId", reviewPushId);
        }
        return o;
    }

    /** The QuickTestBean of q (the detail plus questionType, every list item non-null). */
    JsonObject quickTestBean(Question q, int sort) {
        JsonObject o = detail(q, null);
        o.remove("answerVideo");
        o.remove("unitId");
        o.remove("reviewPushId");
        o.addProperty("questionType", q.questionType);
        o.addProperty("sort", sort);
        o.addProperty("status", 1);
        return o;
    }

    private static JsonArray subQuestions(JsonArray src) {
        JsonArray a = new JsonArray();
        for (JsonElement e : src) {
            a.add(subQuestion(e.getAsJsonObject()));
        }
        return a;
    }

    /** A QuestionDetailBean.Question: options become Answer objects; absent fields get typed defaults. */
    private static JsonObject subQuestion(JsonObject s) {
        JsonObject o = new JsonObject();
        o.add("gapAnswerList", s.has("gapAnswerList") ? s.get("gapAnswerList").deepCopy() : new JsonArray());
        JsonArray answers = new JsonArray();
        if (s.has("answerList")) {
            for (JsonElement opt : s.getAsJsonArray("answerList")) {
                JsonObject a = new JsonObject();
                a.addProperty("answer", opt.getAsString());
                a.add("serverAnswer", JsonNull.INSTANCE);
                a.addProperty("number", "");
                a.addProperty("type", 1);
                a.addProperty("inputType", 0);
                a.addProperty("answerType", -1);
                a.addProperty("isCorrect", false);
                answers.add(a);
            }
        }
        o.add("answerList", answers);
        o.add("answerVideo", JsonNull.INSTANCE);
        JsonArray correct = s.has("correctAnswerList") ? s.getAsJsonArray("correctAnswerList").deepCopy() : new JsonArray();
        List<String> parts = new ArrayList<>();
        for (JsonElement c : correct) {
            parts.add(c.getAsString());
        }
        o.addProperty("correctAnswer", String.join(",", parts));
        o.addProperty("questionAudio", s.has("questionAudio") ? s.get("questionAudio").getAsString() : "");
        o.addProperty("question", s.has("question") ? s.get("question").getAsString() : "");
        o.addProperty("video", s.has("video") ? s.get("video").getAsString() : "");
        o.addProperty("errorVideo", s.has("errorVideo") ? s.get("errorVideo").getAsString() : "");
        o.addProperty("cover", s.has("question") ? s.get("question").getAsString() : "");
        o.addProperty("selectType", s.has("selectType") ? s.get("selectType").getAsInt() : 0);
        o.add("correctAnswerList", correct);
        o.addProperty("type", s.has("video") ? 0 : 3);
        return o;
    }
}
