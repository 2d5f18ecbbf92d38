// Stand-in for the app's backend, for local runs and tests: JSON helpers (Gson) shared by the server and its store.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;

final class Json {
    /** Media placeholders in course.json start with this; they are replaced by the request's base URL. */
    static final String BASE_MARK = "@/";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    /** An ordered map from alternating keys and values. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The app's envelope {code, msg, data}, as bytes, with media marks turned into URLs under base. */
    static byte[] envelope(int code, String msg, Object data, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", withBase(GSON.toJsonTree(data), base));
        return GSON.toJson(o).getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** A copy of e where every string starting with BASE_MARK starts with base instead. */
    static JsonElement withBase(JsonElement e, String base) {
        if (e == null || e.isJsonNull()) {
            return com.google.gson.JsonNull.INSTANCE;
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isString() && p.getAsString().startsWith(BASE_MARK)) {
                return new JsonPrimitive(base + p.getAsString().substring(BASE_MARK.length()));
            }
            return p;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(withBase(x, base));
            }
            return a;
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            o.add(en.getKey(), withBase(en.getValue(), base));
        }
        return o;
    }

    static JsonElement parse(String s) {
        return JsonParser.parseString(s);
    }

    /** The string form of a primitive field ("" when absent or null; numbers like 3.0 become "3"). */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) {
                double d = p.getAsDouble();
                return d == Math.rint(d) ? String.valueOf((long) d) : p.getAsString();
            }
            return p.getAsString();
        }
        return e.toString();
    }

    static int integer(JsonObject o, String key, int dflt) {
        return toInt(str(o, key), dflt);
    }

    static int toInt(String s, int dflt) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }
}
