// Stand-in for the app's backend, for local runs and tests: an HTTP server (JDK com.sun.net.httpserver) that
// answers the app's endpoints in its {code, msg, data} envelope, serves placeholder media and uploaded files.
// Run alone with run.sh, or in-process: StandInServer.start(0).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;

/**
 * Each request is read into a Request (path without leading slashes, decoded query, body and a
 * base URL built from the Host header), then handled in order: media/ paths get generated
 * placeholder bytes, files/ paths are served from the temp upload folder only if the normalized
 * path stays inside it, and the rest go through route. The SMS, login and upload paths skip the
 * session check; every other path needs a session found from the sid cookie, or else gets code
 * 401. Unknown paths give code 404, and runtime errors give code 500, both inside an HTTP 200
 * envelope.
 */
public final class StandInServer {
    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Path uploadDir;
    private final AtomicInteger uploadCount = new AtomicInteger();

    private StandInServer(HttpServer http, ExecutorService executor, Store store, Path uploadDir) {
        this.http = http;
        this.executor = executor;
        this.store = store;
        this.uploadDir = uploadDir;
    }

    /** Starts a server on 127.0.0.1 at the port (0 = any free port). */
    public static StandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        Path dir = Files.createTempDirectory("standin-uploads");
        StandInServer s = new StandInServer(http, executor, new Store(Course.load()), dir);
        http.createContext("/", s::handle);
        http.setExecutor(executor);
        http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", with the trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The code most recently sent to the phone (null if none was sent). */
    public String lastSmsCode(String phone) {
        return store.lastSmsCode(phone);
    }

    /** The in-memory records, for test code. */
    public Store store() {
        return store;
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        System.out.println("[stand-in] backend listening on " + s.baseUrl());
        System.out.println("[stand-in] uploads in " + s.uploadDir);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static final class Request {
        String path;
        final Map<String, String> query = new HashMap<>();
        Headers headers;
        byte[] body;
        String base;

        JsonObject json() {
            JsonElement e = jsonElement();
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        JsonArray jsonArray() {
            JsonElement e = jsonElement();
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        private JsonElement jsonElement() {
            try {
                return Json.parse(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                return null;
            }
        }

        String q(String key) {
            return query.getOrDefault(key, "");
        }

        int qi(String key, int dflt) {
            return Json.toInt(q(key), dflt);
        }

        String sid() {
            String cookie = headers.getFirst("Cookie");
            if (cookie == null) {
                return null;
            }
            for (String part : cookie.split(";")) {
                String p = part.trim();
                if (p.startsWith("sid=")) {
                    return p.substring(4);
                }
            }
            return null;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        long started = System.nanoTime();
        try {
            Request req = new Request();
            String raw = ex.getRequestURI().getRawPath();
            req.path = raw.replaceAll("^/+", "");
            req.headers = ex.getRequestHeaders();
            req.body = ex.getRequestBody().readAllBytes();
            String host = req.headers.getFirst("Host");
            req.base = "http://" + (host == null || host.isBlank() ? "127.0.0.1:" + port() : host) + "/";
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String kv : rawQuery.split("&")) {
                    int i = kv.indexOf('=');
                    String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                    String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
                    req.query.put(k, v);
                }
            }
            if (req.path.startsWith("media/")) {
                send(ex, 200, mediaType(req.path), placeholder(req.path));
                return;
            }
            if (req.path.startsWith("files/")) {
                Path f = uploadDir.resolve(req.path.substring("files/".length())).normalize();
                if (f.startsWith(uploadDir) && Files.isRegularFile(f)) {
                    send(ex, 200, mediaType(req.path), Files.readAllBytes(f));
                } else {
                    send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Store.Reply reply = route(req);
            if (reply == null) {
                reply = Store.Reply.fail(404, "接口不存在: " + req.path);
            }
            send(ex, 200, "application/json; charset=UTF-8", Json.envelope(reply.code, reply.msg, reply.data, req.base));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=UTF-8",
                    Json.envelope(500, "服务器错误: " + e, null, "http://127.0.0.1:" + port() + "/"));
        } finally {
            ex.close();
            System.out.printf("[stand-in] %s /%s %d %d ms%n", ex.getRequestMethod(), ex.getRequestURI().getRawPath()
                    .replaceAll("^/+", ""), ex.getResponseCode(), (System.nanoTime() - started) / 1_000_000);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    // ---------------------------------------------------------------- routes

    private Store.Reply route(Request r) throws IOException {
        switch (r.path) {
            case "sms/sendCode":
                return store.sendCode(r.q("phoneNumber"), r.q("countryCode"));
            case "account/login":
                return store.login(r.json());
            case "user/uploadHeadImg":
            case "audio/uploadRecording":
                return upload(r);
            default:
                break;
        }
        Store.User u = store.session(r.sid());
        if (u == null) {
            return Store.Reply.fail(401, "登录已失效，请重新登录");
        }
        String p = r.path;
        if (p.startsWith("question/getQuickTestList/")) {
            return store.quickTestList(u, Json.toInt(p.substring("question/getQuickTestList/".length()), -1));
        }
        switch (p) {
            case "user/reg":
                return store.register(u, r.json());
            case "user/modify":
                return store.modify(u, r.json());
            case "user/getDetail":
                return store.detail(u);
            case "account/cancelAccount":
                return store.cancelAccount(u);
            case "navigationLevel/getLevelList":
            case "navigationLevel/outlineLevelList":
                return store.levelList(u);
            case "navigationLevel/getUnitListByLevelId":
                return store.unitList(u, r.qi("levelId", -1), r.qi("unitType", 0));
            case "navigationLevel/getLevelUser":
                return store.levelUser(u, r.qi("levelId", -1));
            case "navigationLevel/outlineUnitList":
                return store.outlineUnits(r.qi("levelId", -1));
            case "question/getQuestionListByUnitId":
                return store.unitTask(u, r.qi("unitId", -1), r.qi("consolidateUnitId", 0));
            case "question/getQuestionDetailByIdAndType":
                return store.questionDetail(u, r.qi("questionId", -1));
            case "question/getAllQuestion":
                return store.allQuestions(u);
            case "record/recordingAnswerDetail":
                return store.recordAnswer(u, r.json());
            case "record/recordingQuickTestDetail":
                return store.recordQuickTest(u, r.jsonArray());
            case "record/recordingReviewAnswer":
                return store.recordReview(u, r.jsonArray());
            case "achieve/getAnswerQuestionAchieve":
                return store.answerAchieve(u, r.qi("questionId", -1));
            case "achieve/getUnitAchieve":
                return store.unitAchieve(u, r.qi("unitId", -1), r.qi("consolidateUnitId", 0));
            case "achieve/getLevelAchieve":
                return store.levelAchieve(u, r.qi("levelId", -1));
            case "growth/getAllAnswerInfo":
                return store.allAnswerInfo(u);
            case "growth/getAllInfo":
                return store.growth(u, r.qi("type", 1));
            case "review/reviewInfo":
                return store.reviewInfo(u);
            case "review/getReviewList":
                return store.reviewList(u);
            case "review/getErrorList":
                return store.errorList(u, Math.max(1, r.qi("page", 1)), Math.max(1, r.qi("size", 20)));
            case "config/appUpdateInfo":
                return store.updateInfo();
            case "homePage/getAppVideo":
                return store.appMedia("appVideos", r.q("type"));
            case "homePage/getAppImg":
                return store.appMedia("appImages", r.q("type"));
            case "buryingPoint/add":
                return store.buryingPoint(u, r.q("type"));
            case "allocation/getIsGrouping":
                return store.isGrouping(u);
            case "allocation/getServiceTeacher":
                return store.serviceTeacher(u);
            case "allocation/addGrouping":
                return store.addGrouping(u, r.qi("teacherId", -1));
            case "goods/applist":
                return store.goodsList();
            case "pay/wx/app/createOrder":
                return store.createOrder(u, r.qi("goodsId", -1));
            case "order/list":
                return store.orderList(u);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- uploads

    /** Stores the first file part of a multipart body (or a plain body) and answers its URL. */
    private Store.Reply upload(Request r) throws IOException {
        String type = r.headers.getFirst("Content-Type");
        byte[] data = r.body;
        String fileName = null;
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            String boundary = null;
            for (String part : type.split(";")) {
                String p = part.trim();
                if (p.toLowerCase().startsWith("boundary=")) {
                    boundary = p.substring(9).replace("\"", "");
                }
            }
            if (boundary == null) {
                return Store.Reply.fail(400, "multipart boundary missing");
            }
            byte[][] part = firstFilePart(r.body, boundary);
            if (part == null) {
                return Store.Reply.fail(400, "没有上传文件");
            }
            fileName = new String(part[0], StandardCharsets.UTF_8);
            data = part[1];
        }
        if (data.length == 0) {
            return Store.Reply.fail(400, "没有上传文件");
        }
        String ext = r.path.startsWith("audio/") ? (r.q("format").isBlank() ? "mp3" : r.q("format")) : "png";
        if (fileName != null && fileName.matches(".*\\.[A-Za-z0-9]{1,5}")) {
            ext = fileName.substring(fileName.lastIndexOf('.') + 1);
        }
        String name = (r.path.startsWith("audio/") ? "audio-" : "head-") + uploadCount.incrementAndGet() + "." + ext.toLowerCase();
        Files.write(uploadDir.resolve(name), data);
        return new Store.Reply(200, "上传成功", r.base + "files/" + name);
    }

    /** {file name bytes, content} of the first part that has a filename, else of the first part; null if none. */
    private static byte[][] firstFilePart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[][] first = null;
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2 >= headerEnd + 4 ? next - 2 : headerEnd + 4;
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, contentEnd);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (m.find()) {
                return new byte[][]{m.group(1).getBytes(StandardCharsets.UTF_8), content};
            }
            if (first == null) {
                first = new byte[][]{new byte[0], content};
            }
            pos = next;
        }
        return first;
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

    // ---------------------------------------------------------------- placeholder media

    private static String mediaType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) {
            return "image/png";
        }
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (p.endsWith(".mp3") || p.endsWith(".wav")) {
            return "audio/wav";
        }
        if (p.endsWith(".mp4")) {
            return "video/mp4";
        }
        if (p.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }

    /** A small valid PNG for images, a short silent WAV for audio, a few bytes for anything else. */
    private static byte[] placeholder(String path) {
        String type = mediaType(path);
        if (type.startsWith("image/")) {
            return png(16, 16);
        }
        if (type.startsWith("audio/")) {
            return silentWav(8000, 4000);
        }
        return ("stand-in placeholder " + path).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] silentWav(int rate, int samples) {
        int dataLen = samples * 2;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + dataLen).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataLen).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataLen);
        return b.array();
    }

    /** A light-grey RGB PNG of the given size. */
    private static byte[] png(int w, int h) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w * 3; x++) {
                    raw.write(0xE0);
                }
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (java.util.zip.DeflaterOutputStream d = new java.util.zip.DeflaterOutputStream(z)) {
                d.write(raw.toByteArray());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h)
                    .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
            chunk(out, "IHDR", ihdr.array());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
