package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Local stand-in for the app's own servers, which cannot be reached here: the web API behind
 * ApiBase.URL_BASE (ranking, result history, backups) and ApiBase.URL_BASE_COMMUNITY (members,
 * mock exams, the daily challenge), and the info feed at ConfigsLogic.URL_RSS.
 *
 * Everything is kept in memory and computed from what the app sends; exams, the challenge
 * questions and the feed items come from stubs/server/data.json. The app is pointed at it by the
 * system properties solsaza.url_base, solsaza.url_base_community and solsaza.url_rss (see
 * useForApp()); ApiBase and ConfigsLogic read them once, when those classes are loaded.
 *
 * Alone (after mvn compile): mvn -q exec:java -Dexec.mainClass=server.LocalServer [-Dexec.args=PORT],
 * or java -cp target/classes:gson-2.10.1.jar server.LocalServer [PORT]; it prints the three -D settings.
 */
public class LocalServer {

    /** URL_BASE_COMMUNITY = baseUrl() + COMMUNITY */
    private static final String COMMUNITY = "/kokushiapi";
    private static final String RSS = "/rss";
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter RFC822 = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
    /** UserCreateApiAbstract.LICENSES */
    private static final Set<String> LICENSES = Set.of("nurse", "assistant", "health", "midwife", "student", "nursing_aide");
    private static final Pattern PRINTABLE = Pattern.compile("[!-~]+");
    private static final Gson GSON = new Gson();
    private static final int EXAM_POINT = 50;
    private static final int CHALLENGE_POINT = 10;
    /** Answers are taken until 20 minutes after the end, as the app lists an exam that long. */
    private static final int ANSWER_GRACE_MINUTES = 20;

    private static class User {
        String mail, password, nickname, pref, graduation;
        int point;
        byte[] backup;
        int backupDbVersion;
        String backupDate;
    }

    private record Exam(JsonObject data, LocalDateTime start, LocalDateTime end) {
        int id() { return data.get("id").getAsInt(); }
        int border(String name) { return data.get(name).getAsInt(); }
    }

    private record ExamAnswer(User user, int examId, int compulsory, int general, JsonArray answers, String received) {}

    private record ChallengeAnswer(User user, LocalDate date, int questionId, String choiceId, boolean correct) {}

    /** The parsed request: query, form, multipart text and top-level JSON scalars all land in p. */
    private static class Req {
        final Map<String, String> p = new HashMap<>();
        JsonObject json = new JsonObject();
        byte[] file;

        String get(String key) {
            String v = p.get(key);
            if (v == null || v.isEmpty()) throw new Fail(400, key + " is required");
            return v;
        }

        int num(String key) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                throw new Fail(400, key + " must be a number");
            }
        }
    }

    private static class Fail extends RuntimeException {
        final int status;
        final JsonObject body;

        Fail(int status, String message) {
            this(status, message, null);
        }

        Fail(int status, String message, JsonArray errors) {
            super(message);
            this.status = status;
            body = obj("code", status, "message", message, "errors", errors);
        }
    }

    private final HttpServer http;
    private final JsonObject data;
    private final List<Exam> exams = new ArrayList<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, int[][]> rankings = new HashMap<>();
    private final Map<String, JsonArray> histories = new HashMap<>();
    private final List<ExamAnswer> examAnswers = new ArrayList<>();
    private final List<ChallengeAnswer> challengeAnswers = new ArrayList<>();

    private LocalServer(int port) throws IOException {
        data = loadData();
        LocalDate today = LocalDate.now();
        for (JsonElement e : data.getAsJsonArray("exams")) {
            JsonObject o = e.getAsJsonObject();
            exams.add(new Exam(o, today.plusDays(o.get("start_days").getAsInt()).atStartOfDay(),
                    today.plusDays(o.get("end_days").getAsInt()).atTime(23, 59)));
        }
        // Members and the answers of exams held before: a result without "mail" is another participant's.
        for (JsonElement m : data.getAsJsonArray("members")) {
            User u = GSON.fromJson(m, User.class);
            users.put(u.mail, u);
        }
        for (Exam e : exams) {
            for (JsonElement r : e.data.has("results") ? e.data.getAsJsonArray("results") : new JsonArray()) {
                JsonObject a = r.getAsJsonObject();
                examAnswers.add(new ExamAnswer(a.has("mail") ? users.get(a.get("mail").getAsString()) : null, e.id(), a.get("score_compulsory").getAsInt(),
                        a.get("score_general").getAsInt(), a.has("answers") ? a.getAsJsonArray("answers") : new JsonArray(), e.start.format(SECOND)));
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on a free loopback port. */
    public static LocalServer start() {
        return start(0);
    }

    public static LocalServer start(int port) {
        try {
            return new LocalServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** What /result/history received for a user id. */
    public synchronized JsonArray history(String userId) {
        return histories.getOrDefault(userId, new JsonArray()).deepCopy();
    }

    /** Points the app at this server. Must run before ApiBase and ConfigsLogic are loaded. */
    public LocalServer useForApp() {
        System.setProperty("solsaza.url_base", baseUrl());
        System.setProperty("solsaza.url_base_community", baseUrl() + COMMUNITY);
        System.setProperty("solsaza.url_rss", baseUrl() + RSS);
        return this;
    }

    public static void main(String[] args) {
        LocalServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("LocalServer on " + s.baseUrl() + "\n  -Dsolsaza.url_base=" + s.baseUrl()
                + " -Dsolsaza.url_base_community=" + s.baseUrl() + COMMUNITY + " -Dsolsaza.url_rss=" + s.baseUrl() + RSS);
    }

    private static JsonObject loadData() throws IOException {
        // stubs/ is a source root, so the file is read from the project directory unless it was
        // copied next to the class.
        InputStream in = LocalServer.class.getResourceAsStream("data.json");
        if (in == null) in = Files.newInputStream(Path.of("stubs", "server", "data.json"));
        try (InputStreamReader r = new InputStreamReader(in, UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        String body;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
            if (path.equals(RSS)) {
                type = "application/rss+xml; charset=utf-8";
                body = rss();
            } else {
                JsonObject o = route(path, parse(ex));
                if (!o.has("code")) o.addProperty("code", 200);
                body = o.toString();
            }
        } catch (Fail f) {
            status = f.status;
            body = f.body.toString();
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 400;
            body = obj("code", 400, "message", String.valueOf(e)).toString();
        }
        byte[] out = body.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
        if (type.startsWith("application/json")) {
            // GsonCustomBodyRequest: the JSON body, with apiKey also in the query string
            r.json = JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject();
            r.json.entrySet().stream().filter(e -> e.getValue().isJsonPrimitive())
                    .forEach(e -> r.p.put(e.getKey(), e.getValue().getAsString()));
        } else if (type.startsWith("multipart/form-data")) {
            multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
        } else {
            form(new String(body, UTF_8), r.p);
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    /** MultipartRequest (httpmime): text parts go to p, the file part to file. */
    private static void multipart(byte[] body, String boundary, Req r) {
        Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\""), charset = Pattern.compile("charset=([\\w-]+)");
        for (String part : new String(body, ISO_8859_1).split("\r\n--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher n = name.matcher(split < 0 ? "" : part.substring(0, split));
            if (!n.find()) continue;
            String head = part.substring(0, split);
            byte[] content = part.substring(split + 4).getBytes(ISO_8859_1);
            if (head.contains("filename=")) {
                r.file = content;
            } else {
                Matcher c = charset.matcher(head);
                r.p.put(n.group(1), new String(content, c.find() ? Charset.forName(c.group(1)) : UTF_8));
            }
        }
    }

    private JsonObject route(String path, Req r) {
        switch (path) {
            // ---- members (URL_BASE_COMMUNITY)
            case COMMUNITY + "/alt/user/createstep1": return create(r, false);
            case COMMUNITY + "/alt/user/createstep2": return create(r, true);
            case COMMUNITY + "/alt/user/login": {
                User u = users.get(r.get("mailAddr"));
                if (u == null || !u.password.equals(r.get("password"))) throw new Fail(401, "メールアドレスまたはパスワードが違います");
                String hash = newId();
                sessions.put(hash, u);
                return obj("nickname", u.nickname, "hash", hash);
            }
            case COMMUNITY + "/alt/user/logout":
                sessions.remove(r.get("hash"));
                return obj("message", "logged out");
            case COMMUNITY + "/alt/user/reset":
                // Says the same for any address, as a reset must not tell which addresses exist.
                return obj("message", "a reset mail goes to " + r.get("mailAddr") + " if it is registered");
            case COMMUNITY + "/alt/user/continue": {
                User u = user(r);
                return obj("point", u.point, "pref", u.pref, "graduation", u.graduation);
            }
            case COMMUNITY + "/alt/user/createtoken":
                user(r);
                return obj("token", newId());
            // ---- mock exams
            case COMMUNITY + "/exam/list": {
                JsonArray ids = new JsonArray();
                LocalDateTime now = LocalDateTime.now();
                for (Exam e : exams) if (now.isBefore(e.end)) ids.add(obj("id", e.id(), "next_flag", now.isBefore(e.start) ? 1 : 0));
                return obj("exam_ids", ids);
            }
            case COMMUNITY + "/exam/detail": {
                JsonArray list = new JsonArray();
                for (JsonElement id : r.json.getAsJsonArray("ids")) {
                    for (Exam e : exams) if (e.id() == id.getAsInt()) list.add(detail(e));
                }
                return obj("exams", list);
            }
            case COMMUNITY + "/exam/answer": return examAnswer(r);
            case COMMUNITY + "/exam/record": {
                User u = user(r);
                Set<Integer> ids = new HashSet<>();
                r.json.getAsJsonArray("ids").forEach(id -> ids.add(id.getAsInt()));
                JsonArray list = new JsonArray();
                for (ExamAnswer a : examAnswers) {
                    if (a.user == u && ids.contains(a.examId)) list.add(obj("id", a.examId, "score_compulsory", a.compulsory, "score_general", a.general));
                }
                return obj("record", list);
            }
            case COMMUNITY + "/exam/answered": {
                ExamAnswer a = answerOf(user(r), r.num("id"));
                return obj("answers", a == null ? new JsonArray() : a.answers);
            }
            case COMMUNITY + "/exam/result": return examResult(r);
            // ---- daily challenge
            case COMMUNITY + "/alt/challenge/today": return challengeToday(r);
            case COMMUNITY + "/alt/challenge/answer": return challengeAnswer(r);
            case COMMUNITY + "/alt/challenge/record": return challengeRecord(user(r));
            case COMMUNITY + "/alt/challenge/all": {
                JsonArray list = new JsonArray();
                JsonArray qs = data.getAsJsonArray("challenge");
                for (int i = 0; i < qs.size(); i++) {
                    LocalDate d = LocalDate.now().minusDays(i);
                    list.add(obj("question_id", challengeOf(d), "released", d.toString()));
                }
                return obj("challenges", list);
            }
            // ---- ranking, results and backups (URL_BASE)
            case "/ranking/create": {
                String id = newId();
                rankings.put(id, null);
                return obj("userId", id);
            }
            case "/ranking/update": return rankingUpdate(r);
            case "/result/history": {
                JsonArray list = histories.computeIfAbsent(r.get("userId"), k -> new JsonArray());
                list.addAll(r.json.getAsJsonArray("data"));
                return obj("count", list.size());
            }
            case "/user/backup/create": {
                User u = user(r);
                if (r.file == null) throw new Fail(400, "data is required");
                u.backup = r.file;
                u.backupDbVersion = r.num("dbVersion");
                u.backupDate = LocalDateTime.now().format(SECOND);
                return obj("message", "stored " + r.file.length + " bytes");
            }
            case "/user/backup/check": {
                User u = user(r);
                if (u.backup == null) return obj("code", 404, "message", "no backup");
                return obj("date", u.backupDate, "dbVersion", u.backupDbVersion);
            }
            case "/user/backup/get": {
                User u = user(r);
                if (u.backup == null) throw new Fail(404, "no backup");
                return obj("data", Base64.getEncoder().encodeToString(u.backup));
            }
            default:
                throw new Fail(404, "no such API: " + path);
        }
    }

    private User user(Req r) {
        User u = sessions.get(r.p.get("hash"));
        if (u == null) throw new Fail(401, "ログインしてください");
        return u;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---------------------------------------------------------------- members

    /** createstep1 checks, createstep2 checks the rest as well and registers. */
    private JsonObject create(Req r, boolean register) {
        Map<String, String> p = r.p;
        JsonArray errors = new JsonArray();
        String mail = p.getOrDefault("mailAddr", "");
        if (!mail.matches("[!-~]+@[!-~]+\\.[!-~]+")) error(errors, "mailAddr", "メールアドレスの形式が正しくありません");
        else if (users.containsKey(mail)) error(errors, "mailAddr", "このメールアドレスは既に登録されています");
        String password = p.getOrDefault("password", "");
        if (password.length() < 4 || password.length() > 16 || !PRINTABLE.matcher(password).matches()) {
            error(errors, "password", "パスワードは半角英数記号4〜16文字で入力してください");
        }
        List<String> licenses = p.entrySet().stream().filter(e -> e.getKey().startsWith("license[")).map(Map.Entry::getValue).collect(Collectors.toList());
        if (licenses.isEmpty() || !LICENSES.containsAll(licenses)) error(errors, "license", "資格を選択してください");
        text(errors, p, "realNameLast", true, 50);
        text(errors, p, "realNameFirst", true, 50);
        if (!Set.of("1", "2").contains(p.get("sex"))) error(errors, "sex", "性別を選択してください");
        int year = range(errors, p, "year", 1900, LocalDate.now().getYear());
        int month = range(errors, p, "month", 1, 12);
        if (year > 0 && month > 0) range(errors, p, "day", 1, LocalDate.of(year, month, 1).lengthOfMonth());
        range(errors, p, "pref", 0, 46);
        text(errors, p, "addr1", true, 100);
        text(errors, p, "addr2", false, 100);
        if (!p.getOrDefault("tel", "").matches("\\d{0,20}")) error(errors, "tel", "電話番号は数字20桁以内で入力してください");
        if (register) {
            range(errors, p, "graduateYear", LocalDate.now().getYear() - 70, LocalDate.now().getYear() + 10);
            text(errors, p, "nickname", true, 20);
        }
        if (errors.size() > 0) throw new Fail(400, "validation error", errors);
        if (register) {
            User u = new User();
            u.mail = mail;
            u.password = password;
            u.nickname = p.get("nickname");
            u.pref = p.get("pref");
            u.graduation = p.get("graduateYear");
            users.put(mail, u);
            return obj("message", "registered");
        }
        return obj("message", "ok");
    }

    private static void error(JsonArray errors, String name, String message) {
        errors.add(obj("name", name, "message", message));
    }

    private static void text(JsonArray errors, Map<String, String> p, String name, boolean required, int max) {
        String v = p.getOrDefault(name, "");
        if (required && v.isBlank()) error(errors, name, "入力してください");
        else if (v.length() > max) error(errors, name, max + "文字以内で入力してください");
    }

    /** The value, or 0 after adding an error. */
    private static int range(JsonArray errors, Map<String, String> p, String name, int min, int max) {
        try {
            int v = Integer.parseInt(p.getOrDefault(name, ""));
            if (v >= min && v <= max) return v;
        } catch (NumberFormatException e) {
            // reported below
        }
        error(errors, name, "正しい値を入力してください");
        return 0;
    }

    /** PUT form: counts per type as "unanswered:%d,review:%d,perfect:%d"; ranks by perfect. */
    private JsonObject rankingUpdate(Req r) {
        String id = r.get("userId");
        if (!rankings.containsKey(id)) throw new Fail(404, "unknown userId");
        if (r.num("dbVersion") < data.get("db_version").getAsInt()) throw new Fail(403, "database is out of date");
        int[] c = counts(r.get("compulsory")), g = counts(r.get("general"));
        rankings.put(id, new int[][]{c, g, {c[0] + g[0], c[1] + g[1], c[2] + g[2]}});
        List<int[][]> all = rankings.values().stream().filter(Objects::nonNull).collect(Collectors.toList());
        JsonObject o = obj("numberOfUsers", all.size());
        String[] names = {"compulsory", "general", "whole"};
        for (int k = 0; k < 3; k++) {
            final int t = k;
            int mine = rankings.get(id)[t][2];
            JsonObject average = new JsonObject();
            String[] fields = {"unanswered", "review", "perfect"};
            for (int f = 0; f < 3; f++) {
                final int i = f;
                average.addProperty(fields[f], (int) Math.round(all.stream().mapToInt(a -> a[t][i]).average().orElse(0)));
            }
            o.add(names[k], obj("yourRank", 1 + all.stream().filter(a -> a[t][2] > mine).count(), "average", average));
        }
        return o;
    }

    private static int[] counts(String s) {
        Matcher m = Pattern.compile("unanswered:(\\d+),review:(\\d+),perfect:(\\d+)").matcher(s);
        if (!m.matches()) throw new Fail(400, "bad counts: " + s);
        return new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))};
    }

    // ---------------------------------------------------------------- mock exams

    private static JsonObject detail(Exam e) {
        JsonObject d = e.data;
        String questions = d.get("questions").getAsString();
        return obj("id", e.id(), "name", d.get("name").getAsString(), "start_date", e.start.format(MINUTE),
                "end_date", e.end.format(MINUTE), "question_num", questions.split(",").length,
                "time_limit", d.get("time_limit").getAsInt(), "questions", questions, "db_version", d.get("db_version").getAsInt());
    }

    private Exam exam(int id) {
        return exams.stream().filter(e -> e.id() == id).findFirst().orElseThrow(() -> new Fail(404, "no exam " + id));
    }

    private ExamAnswer answerOf(User u, int examId) {
        return examAnswers.stream().filter(a -> a.user == u && a.examId == examId).findFirst().orElse(null);
    }

    private JsonObject examAnswer(Req r) {
        User u = user(r);
        Exam e = exam(r.num("exam_id"));
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(e.start) || now.isAfter(e.end.plusMinutes(ANSWER_GRACE_MINUTES))) throw new Fail(403, "exam is not open");
        if (answerOf(u, e.id()) != null) throw new Fail(409, "already answered");
        Set<String> asked = Set.of(e.data.get("questions").getAsString().split(","));
        JsonArray answers = r.json.getAsJsonArray("answers");
        for (JsonElement a : answers) {
            String q = a.getAsJsonObject().get("question_id").getAsString();
            if (!asked.contains(q)) throw new Fail(400, "question " + q + " is not in exam " + e.id());
        }
        examAnswers.add(new ExamAnswer(u, e.id(), r.num("score_compulsory"), r.num("score_general"), answers, now.format(SECOND)));
        u.point += EXAM_POINT;
        return obj("message", "accepted");
    }

    /**
     * The user's exams whose standing changed after last_update: scores as sent and, once the
     * exam's period is over, pass/fail against the borders of the data file, and rank,
     * participants, average and the distribution of score_general over every answer received for
     * that exam; before that passed_flag is null (waiting for results). modified is the user's
     * answer time until the end, then the end or a later answer, so a waiting result comes again graded.
     */
    private JsonObject examResult(Req r) {
        User u = user(r);
        String last = r.p.get("last_update");
        JsonArray list = new JsonArray();
        for (Exam e : exams) {
            ExamAnswer mine = answerOf(u, e.id());
            if (mine == null) continue;
            List<ExamAnswer> all = examAnswers.stream().filter(a -> a.examId == e.id()).collect(Collectors.toList());
            boolean over = LocalDateTime.now().isAfter(e.end);
            String modified = !over ? mine.received : all.stream().map(ExamAnswer::received).reduce(e.end.format(SECOND), (x, y) -> x.compareTo(y) >= 0 ? x : y);
            if (last != null && !last.isEmpty() && modified.compareTo(last) <= 0) continue;
            TreeMap<Integer, Integer> dist = new TreeMap<>();
            all.forEach(a -> dist.merge(a.general, 1, Integer::sum));
            JsonArray distribution = new JsonArray();
            dist.forEach((score, count) -> distribution.add(obj("score", score, "count", count)));
            boolean passed = mine.compulsory >= e.border("border_compulsory") && mine.general >= e.border("border_general");
            JsonObject o = detail(e);
            for (Map.Entry<String, JsonElement> kv : obj("score_compulsory", mine.compulsory, "score_general", mine.general,
                    "passed_flag", over ? GSON.toJsonTree(passed ? 1 : 0) : JsonNull.INSTANCE,
                    "border_compulsory", e.border("border_compulsory"), "border_compulsory_percent", e.border("border_compulsory_percent"),
                    "border_general", e.border("border_general"), "border_general_percent", e.border("border_general_percent"),
                    "average_general", (float) (Math.round(all.stream().mapToInt(ExamAnswer::general).average().orElse(0) * 10) / 10.0),
                    "rank", 1 + all.stream().filter(a -> a.compulsory + a.general > mine.compulsory + mine.general).count(),
                    "participants", all.size(), "point", EXAM_POINT,
                    "score_general_distribution", distribution.toString(), "modified", modified).entrySet()) {
                if (over || Set.of("score_compulsory", "score_general", "passed_flag", "point", "modified").contains(kv.getKey())) o.add(kv.getKey(), kv.getValue());
            }
            list.add(o);
        }
        return obj("exams", list);
    }

    // ---------------------------------------------------------------- daily challenge

    /** The question of a day: the data file's list, one a day in turn. */
    private Integer challengeOf(LocalDate day) {
        JsonArray qs = data.getAsJsonArray("challenge");
        return qs.isEmpty() ? null : qs.get((int) Math.floorMod(day.toEpochDay(), (long) qs.size())).getAsInt();
    }

    private JsonObject challengeToday(Req r) {
        LocalDate today = LocalDate.now();
        Integer q = challengeOf(today);
        if (q == null) throw new Fail(500, "no question today");
        User u = sessions.get(r.p.get("hash"));
        List<ChallengeAnswer> all = challengeAnswers.stream().filter(a -> a.date.equals(today)).collect(Collectors.toList());
        ChallengeAnswer mine = all.stream().filter(a -> u != null && a.user == u).findFirst().orElse(null);
        return obj("question_id", q, "released", today.toString(), "answer_count", all.size(),
                "correct_count", all.stream().filter(ChallengeAnswer::correct).count(),
                "my_correct_flag", mine == null ? null : mine.correct ? 1 : 0, "my_choice_id", mine == null ? null : mine.choiceId);
    }

    private JsonObject challengeAnswer(Req r) {
        User u = user(r);
        LocalDate today = LocalDate.now(), date;
        try {
            date = LocalDate.parse(r.get("date"));
        } catch (RuntimeException e) {
            throw new Fail(400, "date must be yyyy-MM-dd");
        }
        if (!date.equals(today)) throw new Fail(403, "the answer time is over");
        if (r.num("question_id") != challengeOf(today)) throw new Fail(400, "not today's question");
        if (challengeAnswers.stream().anyMatch(a -> a.user == u && a.date.equals(today))) throw new Fail(409, "already answered");
        boolean correct = "1".equals(r.get("is_correct"));
        challengeAnswers.add(new ChallengeAnswer(u, today, r.num("question_id"), r.get("choice_id"), correct));
        if (correct) u.point += CHALLENGE_POINT;
        return obj("message", "accepted");
    }

    /** current_record: days in a row answered correctly, up to today (or yesterday if not yet answered today). */
    private JsonObject challengeRecord(User u) {
        List<ChallengeAnswer> mine = challengeAnswers.stream().filter(a -> a.user == u).collect(Collectors.toList());
        Set<LocalDate> correct = mine.stream().filter(ChallengeAnswer::correct).map(ChallengeAnswer::date).collect(Collectors.toSet());
        LocalDate d = LocalDate.now();
        if (mine.stream().noneMatch(a -> a.date.equals(LocalDate.now()))) d = d.minusDays(1);
        int streak = 0;
        for (; correct.contains(d); d = d.minusDays(1)) streak++;
        return obj("total_answer_count", mine.size(), "total_correct_count", correct.size(), "current_record", streak);
    }

    // ---------------------------------------------------------------- info feed

    /** How many of the data file's feed items are served, from the first; negative: all. */
    private volatile int feedLimit = -1;

    /** Serves only the first n items of the data file's feed (0: an empty feed, negative: all). */
    public LocalServer feedLimit(int n) {
        feedLimit = n;
        return this;
    }

    /** RSS 2.0 from the data file; pubDate is days_ago before now. */
    private String rss() {
        JsonObject feed = data.getAsJsonObject("rss");
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\">\n<channel>\n");
        element(sb, "title", feed, "title");
        element(sb, "link", feed, "link");
        element(sb, "description", feed, "description");
        ZonedDateTime now = ZonedDateTime.now().truncatedTo(ChronoUnit.HOURS);
        JsonArray items = feed.getAsJsonArray("items");
        for (int i = 0; i < items.size() && (feedLimit < 0 || i < feedLimit); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            sb.append("<item>\n");
            element(sb, "guid", item, "guid");
            element(sb, "title", item, "title");
            element(sb, "link", item, "link");
            element(sb, "description", item, "description");
            sb.append("<pubDate>").append(now.minusDays(item.get("days_ago").getAsInt()).format(RFC822)).append("</pubDate>\n</item>\n");
        }
        return sb.append("</channel>\n</rss>\n").toString();
    }

    private static void element(StringBuilder sb, String tag, JsonObject o, String key) {
        String v = o.get(key).getAsString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        sb.append('<').append(tag).append('>').append(v).append("</").append(tag).append(">\n");
    }

    // ---------------------------------------------------------------- JSON

    /** A JSON object from name/value pairs; null values are left out. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v != null) o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }
}
