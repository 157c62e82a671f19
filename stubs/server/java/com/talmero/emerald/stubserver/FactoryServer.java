package com.talmero.emerald.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

/**
 * Stand-in for the factory's server (the TalmeRoApi back end the app talks to), which can't be had
 * here. It is a small HTTPS server on 127.0.0.1 (a free port, a certificate for 127.0.0.1 made at
 * start) that answers the calls of server/interfaces/EmeraldServiceRequests from a factory data file
 * (stubs/server/factory.json): read calls filter the data by the ids the request names, calls that
 * change something change the loaded data, login checks the data's users and hands out sessions, a
 * call with an unknown session answers HTTP 401, and a call it doesn't know answers 404. Every
 * request received is recorded for tests. The answers themselves are in FactoryCalls.
 */
public class FactoryServer extends Dispatcher {

    public static final String DATA_FILE = "stubs/server/factory.json";

    /**
     * One request as received: method, path and body.
     */
    public static class Call {
        public final String method;
        public final String path;
        public final String body;

        Call(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + body;
        }
    }

    /**
     * One answer: the request body and the logged-in user (null for the calls without a session).
     */
    interface Answer {
        JsonElement answer(JsonObject request, JsonObject user);
    }

    static final DateTimeFormatter T_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter SPACE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY_FIRST_FORMAT = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
    private static final Pattern DATE = Pattern.compile("\\d{4}-\\d{2}-\\d{2}[T ]\\d{2}:\\d{2}:\\d{2}(\\.\\d+)?");

    private final Gson mGson = new GsonBuilder().serializeNulls().create();
    private final MockWebServer mServer = new MockWebServer();
    private final JsonObject mData;
    private final Map<String, Answer> mAnswers = new HashMap<>();
    /** Calls that carry no session: login, server checks, sign-up and password reset. */
    private final List<String> mOpenCalls = new ArrayList<>();
    private final Map<String, JsonObject> mSessions = new HashMap<>();
    private final Map<String, byte[]> mUploads = new HashMap<>();
    private final List<Call> mCalls = Collections.synchronizedList(new ArrayList<Call>());
    private HeldCertificate mCertificate;

    public FactoryServer(JsonObject data) {
        mData = data;
        FactoryCalls.register(this);
    }

    /**
     * Loads the data file (stubs/server/factory.json under the working directory) and starts.
     */
    public static FactoryServer start() throws IOException {
        return start(new File(DATA_FILE));
    }

    public static FactoryServer start(File dataFile) throws IOException {
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        FactoryServer server = new FactoryServer(JsonParser.parseString(text).getAsJsonObject());
        server.startServer();
        return server;
    }

    private void startServer() throws IOException {
        // The data's "now" becomes the start of the current hour: every date in it moves by the
        // same whole hours, and a day (a date at midnight) by the same whole days.
        LocalDateTime dataNow = parseTime(mData.get("now").getAsString());
        LocalDateTime hour = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
        moveDates(mData, Duration.between(dataNow, hour), ChronoUnit.DAYS.between(dataNow.toLocalDate(), hour.toLocalDate()));
        mCertificate = new HeldCertificate.Builder()
                .commonName("127.0.0.1")
                .addSubjectAlternativeName("127.0.0.1")
                .addSubjectAlternativeName("localhost")
                .build();
        HandshakeCertificates certificates = new HandshakeCertificates.Builder()
                .heldCertificate(mCertificate)
                .build();
        mServer.useHttps(certificates.sslSocketFactory(), false);
        mServer.setDispatcher(this);
        mServer.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        log("listening on " + url());
    }

    public void stop() {
        try {
            mServer.shutdown();
        } catch (IOException e) {
            log("stop: " + e);
        }
    }

    /**
     * The factory URL as a user types it, e.g. https://127.0.0.1:41234
     */
    public String url() {
        return "https://127.0.0.1:" + mServer.getPort();
    }

    public X509Certificate certificate() {
        return mCertificate.certificate();
    }

    /**
     * Every request received so far, in order.
     */
    public List<Call> calls() {
        synchronized (mCalls) {
            return new ArrayList<>(mCalls);
        }
    }

    /**
     * The requests received on one route (the last path segment, e.g. "JGetUserSessionID").
     */
    public List<Call> calls(String route) {
        List<Call> result = new ArrayList<>();
        for (Call call : calls()) {
            if (route.equals(routeOf(call.path))) {
                result.add(call);
            }
        }
        return result;
    }

    /**
     * The loaded data as it stands now (changed by the calls that change something).
     */
    public JsonObject data() {
        return mData;
    }

    /**
     * Forgets every session, so the next call of the app answers as for an expired session.
     */
    public synchronized void expireSessions() {
        mSessions.clear();
    }

    // region ========================= Dispatch ==========================================

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        if (path.contains("?")) {
            path = path.substring(0, path.indexOf('?'));
        }
        String body = request.getBody().readUtf8();
        mCalls.add(new Call(request.getMethod(), path, body));
        String route = routeOf(path);
        synchronized (this) {
            if (path.startsWith("/uploads/") && mUploads.containsKey(route)) {
                return new MockResponse().setBody(new Buffer().write(mUploads.get(route)));
            }
            Answer answer = mAnswers.get(route);
            if (answer == null) {
                answer = insightAnswer(route);
            }
            if (answer == null) {
                log("unknown call " + request.getMethod() + " " + path + ": 404");
                return new MockResponse().setResponseCode(404).setBody("{\"error\":\"unknown call\"}");
            }
            JsonObject json = new JsonObject();
            try {
                if (!body.trim().isEmpty()) {
                    json = JsonParser.parseString(body).getAsJsonObject();
                }
            } catch (RuntimeException e) {
                return new MockResponse().setResponseCode(400).setBody("{\"error\":\"bad body\"}");
            }
            JsonObject user = null;
            if (!mOpenCalls.contains(route)) {
                String session = str(json, "SessionID");
                if (session.isEmpty() && request.getHeader("x-access-token") != null) {
                    session = request.getHeader("x-access-token");
                }
                user = mSessions.get(session);
                if (user == null) {
                    log(route + ": unknown session \"" + session + "\": 401");
                    JsonObject error = new JsonObject();
                    error.add("error", FactoryCalls.error(401, "Unauthorized"));
                    return json(401, error);
                }
            }
            try {
                return json(200, answer.answer(json, user));
            } catch (RuntimeException e) {
                log(route + " failed: " + e);
                return json(500, FactoryCalls.fail(500, String.valueOf(e)));
            }
        }
    }

    private MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(mGson.toJson(body));
    }

    /**
     * The calls whose route is chosen at run time (insights and units produced) answer through
     * FactoryCalls.insight when the route is a known insight name.
     */
    private Answer insightAnswer(final String route) {
        if (!FactoryCalls.isInsight(this, route)) {
            return null;
        }
        return new Answer() {
            @Override
            public JsonElement answer(JsonObject request, JsonObject user) {
                return FactoryCalls.insight(FactoryServer.this, route, request);
            }
        };
    }

    static String routeOf(String path) {
        String trimmed = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        return trimmed.substring(trimmed.lastIndexOf('/') + 1);
    }

    void answer(String route, Answer answer) {
        mAnswers.put(route, answer);
    }

    void open(String... routes) {
        Collections.addAll(mOpenCalls, routes);
    }

    /**
     * The user of a session; null for a session the server doesn't know (or no longer).
     */
    synchronized JsonObject userOf(String session) {
        return mSessions.get(session);
    }

    String newSession(JsonObject user) {
        String session = UUID.randomUUID().toString();
        mSessions.put(session, user);
        return session;
    }

    /**
     * Keeps an uploaded file (base64) and answers the URL it is served from.
     */
    String upload(String base64, String fileName, String extension) {
        String name = UUID.randomUUID().toString().substring(0, 8) + "_" + fileName + (extension.isEmpty() ? "" : "." + extension);
        mUploads.put(name, Base64.getMimeDecoder().decode(base64 == null ? "" : base64));
        return url() + "/uploads/" + name;
    }

    static void log(String message) {
        System.out.println("[factory server] " + message);
    }

    // endregion

    // region ========================= Data ==========================================

    List<JsonObject> list(String name) {
        return objects(mData.getAsJsonArray(name));
    }

    JsonArray array(String name) {
        return mData.getAsJsonArray(name);
    }

    public JsonObject find(String name, String key, int id) {
        for (JsonObject item : list(name)) {
            if (integer(item, key) == id) {
                return item;
            }
        }
        return null;
    }

    int nextId(String name, String key) {
        int max = 0;
        for (JsonObject item : list(name)) {
            max = Math.max(max, integer(item, key));
        }
        return max + 1;
    }

    LocalDateTime now() {
        return LocalDateTime.now().withNano(0);
    }

    /**
     * The objects of a JSON array; none when the element is missing or not an array.
     */
    static List<JsonObject> objects(JsonElement array) {
        List<JsonObject> result = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement element : array.getAsJsonArray()) {
                if (element.isJsonObject()) {
                    result.add(element.getAsJsonObject());
                }
            }
        }
        return result;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int integer(JsonObject o, String key) {
        return (int) number(o, key);
    }

    static double number(JsonObject o, String key) {
        String text = str(o, key).trim();
        try {
            return text.isEmpty() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String key) {
        return "true".equalsIgnoreCase(str(o, key));
    }

    /**
     * The numbers of a JSON array of ints or numeric strings (e.g. MachineID: ["101"]).
     */
    static List<Integer> ints(JsonObject o, String key) {
        List<Integer> result = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                try {
                    result.add((int) Double.parseDouble(item.getAsString()));
                } catch (RuntimeException ignored) {
                }
            }
        }
        return result;
    }

    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    /**
     * A server date in any of the app's three forms, or null (empty, or not a date).
     */
    static LocalDateTime parseTime(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String t = text.trim();
        if (t.contains(".")) {
            t = t.substring(0, t.indexOf('.'));
        }
        try {
            if (t.matches("\\d{2}/\\d{2}/\\d{4} .*")) {
                return LocalDateTime.parse(t, DAY_FIRST_FORMAT);
            }
            if (t.length() == 10) {
                t = t + "T00:00:00";
            }
            if (t.length() == 16) {
                t = t + ":00";
            }
            return LocalDateTime.parse(t.replace(' ', 'T'), T_FORMAT);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String time(LocalDateTime time) {
        return time == null ? "" : T_FORMAT.format(time);
    }

    private static void moveDates(JsonElement element, Duration shift, long days) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonPrimitive() && DATE.matcher(value.getAsString()).matches()) {
                    entry.setValue(new JsonPrimitive(moved(value.getAsString(), shift, days)));
                } else {
                    moveDates(value, shift, days);
                }
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                moveDates(array.get(i), shift, days);
            }
        }
    }

    private static String moved(String date, Duration shift, long days) {
        LocalDateTime time = parseTime(date);
        time = time.toLocalTime().equals(LocalTime.MIDNIGHT) ? time.plusDays(days) : time.plus(shift);
        return (date.charAt(10) == 'T' ? T_FORMAT : SPACE_FORMAT).format(time);
    }

    static JsonElement orNull(JsonElement e) {
        return e == null ? JsonNull.INSTANCE : e;
    }

    // endregion
}
