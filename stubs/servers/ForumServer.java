// Stand-in for the forum API "mddapi" (Qpagination.php, anspagination.php, add_topic.php,
// add_answer.php, profile.php, Photos.php, report1.php, the older UI's registration.php and
// Proemail.php, and the pictures under images/), which can't be had: a small HTTP server on
// loopback that answers in the JSON the forum screens parse.
package servers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The forum: members (name, e-mail, photo), questions of three types (1 story, 2 progress,
 * 3 discussion), their answers, and reports. It starts with the members, questions and answers
 * below and keeps whatever is posted while it runs. Lists come in pages of PAGE_SIZE: questions
 * newest first, answers oldest first.
 */
public class ForumServer {

    public static final int PAGE_SIZE = 10;

    /** Members: name, e-mail, photo. */
    private static final String[][] MEMBERS = {
            {"Ana", "ana@example.com", "ana.png"},
            {"Ben", "ben@example.com", "ben.png"},
            {"Chloe", "chloe@example.com", "chloe.png"},
    };
    /** Questions, oldest first: type, topic, description, e-mail, date and time. */
    private static final String[][] QUESTIONS = {
            {"1", "Story", "Down 5 kg since January by logging every meal", "ana@example.com", "2024-01-20 08:10:00"},
            {"1", "Story", "Swapped soda for water and slept better", "ben@example.com", "2024-01-22 19:45:00"},
            {"1", "Story", "My first month of the plan", "chloe@example.com", "2024-01-25 07:30:00"},
            {"1", "Story", "Walking to work every day now", "ana@example.com", "2024-02-01 12:00:00"},
            {"1", "Story", "Back into my old jeans", "ben@example.com", "2024-02-03 21:15:00"},
            {"1", "Story", "Cooking at home saved me money too", "chloe@example.com", "2024-02-06 18:05:00"},
            {"1", "Story", "Ten thousand steps for thirty days", "ana@example.com", "2024-02-09 06:40:00"},
            {"1", "Story", "Lunch boxes changed everything", "ben@example.com", "2024-02-12 13:20:00"},
            {"1", "Story", "From couch to a 5 km run", "chloe@example.com", "2024-02-15 17:55:00"},
            {"1", "Story", "Half way to my goal weight", "ana@example.com", "2024-02-18 09:00:00"},
            {"1", "Story", "No more late night snacks", "ben@example.com", "2024-02-21 22:30:00"},
            {"1", "Story", "Goal weight reached!", "chloe@example.com", "2024-02-24 10:10:00"},
            {"2", "Progress", "Week 3: minus 1.5 kg", "ana@example.com", "2024-02-02 08:00:00"},
            {"2", "Progress", "Plateau this week, any tips?", "ben@example.com", "2024-02-10 20:00:00"},
            {"3", "Discussion", "Is fruit juice as good as fruit?", "chloe@example.com", "2024-02-05 11:00:00"},
            {"3", "Discussion", "Best breakfast that keeps you full?", "ana@example.com", "2024-02-11 07:15:00"},
    };
    /** Answers, oldest first: question id, answer, e-mail, date and time. */
    private static final String[][] ANSWERS = {
            {"15", "Whole fruit has the fibre, juice mostly the sugar.", "ana@example.com", "2024-02-05 12:30:00"},
            {"15", "I dilute juice with water now.", "ben@example.com", "2024-02-05 18:00:00"},
            {"14", "Change your workout, it helped me.", "chloe@example.com", "2024-02-11 09:00:00"},
    };
    /**
     * A 1x1 PNG: the members' photos above, and the picture of members without a photo
     * (images/t2.jpg).
     */
    private static final byte[] PICTURE = {-119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82,
            0, 0, 0, 1, 0, 0, 0, 1, 8, 6, 0, 0, 0, 31, 21, -60, -119, 0, 0, 0, 11, 73, 68, 65, 84, 120, -100, 99,
            -8, 15, 4, 0, 9, -5, 3, -3, -5, 94, 107, 43, 0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126};

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    /** e-mail → {name, photo file or null} */
    private final Map<String, String[]> members = new HashMap<>();
    /** Each: qid, qtype, topic, description, name, email, datetime, image file ("" for none). */
    private final List<String[]> questions = new ArrayList<>();
    /** Each: a_id, qid, answer, name, email, datetime, image file ("" for none). */
    private final List<String[]> answers = new ArrayList<>();
    /** question id → e-mails that reported it */
    private final Map<String, Set<String>> reports = new HashMap<>();
    /** uploaded pictures by file name */
    private final Map<String, byte[]> images = new HashMap<>();

    private ForumServer() throws IOException {
        for (String[] m : MEMBERS) {
            members.put(m[1], new String[]{m[0], m[2]});
            images.put(m[2], PICTURE);
        }
        for (String[] q : QUESTIONS) {
            addQuestion(q[0], q[1], q[2], members.get(q[3])[0], q[3], q[4], "");
        }
        for (String[] a : ANSWERS) {
            addAnswer(a[0], a[1], members.get(a[2])[0], a[2], a[3], "");
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/mddapi/", this::handle);
        server.start();
    }

    public static ForumServer start() {
        try {
            return new ForumServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The base address of the API, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/mddapi/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The e-mails that have reported a question. */
    public synchronized Set<String> reportsOf(String qid) {
        return reports.containsKey(qid) ? new HashSet<>(reports.get(qid)) : new HashSet<String>();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring("/mddapi/".length());
            Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
            Map<String, byte[]> files = new HashMap<>();
            if ("POST".equals(exchange.getRequestMethod())) {
                parseBody(exchange, params, files);
            }
            if (path.startsWith("images/")) {
                String name = path.substring("images/".length());
                byte[] image = name.equals("t2.jpg") ? PICTURE : images.get(name);
                send(exchange, image == null ? 404 : 200, image == null ? new byte[0] : image, "image/png");
                return;
            }
            Object reply;
            switch (path) {
                case "Qpagination.php": reply = questionPage(params); break;
                case "anspagination.php": reply = answerPage(params); break;
                case "add_topic.php": reply = addTopic(params, files); break;
                case "add_answer.php": reply = addAnswer(params, files); break;
                case "profile.php": reply = profile(params); break;
                case "Photos.php": reply = photo(params, files); break;
                case "report1.php": reply = report(params); break;
                case "registration.php": reply = register(params); break;
                case "Proemail.php": reply = members.containsKey(value(params.get("email")))
                        ? status(1, "Mail sent.") : status(0, "Not Registered"); break;
                default:
                    send(exchange, 404, new byte[0], "text/plain");
                    return;
            }
            byte[] body = (reply instanceof String ? (String) reply : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
            send(exchange, 200, body, reply instanceof String ? "text/plain" : "application/json");
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    // ---- the endpoints

    private Map<String, Object> questionPage(Map<String, String> params) {
        List<Map<String, Object>> ofType = new ArrayList<>();
        for (int i = questions.size() - 1; i >= 0; i--) {
            if (questions.get(i)[1].equals(params.get("qtype"))) {
                ofType.add(questionJson(questions.get(i)));
            }
        }
        return page(ofType, params.get("page"), (ofType.size() + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    private Map<String, Object> answerPage(Map<String, String> params) {
        List<Map<String, Object>> ofQuestion = new ArrayList<>();
        for (String[] a : answers) {
            if (a[1].equals(params.get("qid"))) {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("a_id", a[0]);
                json.put("answer", a[2]);
                json.put("name", a[3]);
                json.put("email", a[4]);
                json.put("profile", picture(a[4]));
                json.put("Datetime", a[5]);
                json.put("a_image", a[6].isEmpty() ? "" : url() + "images/" + a[6]);
                ofQuestion.add(json);
            }
        }
        // a question without answers still has one (empty) page
        Map<String, Object> reply = page(ofQuestion, params.get("page"), Math.max(1, (ofQuestion.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        reply.put("total_ans", ofQuestion.size());
        if (question(params.get("qid")) == null) {
            reply.put("status", 0);
        }
        return reply;
    }

    private Map<String, Object> addTopic(Map<String, String> params, Map<String, byte[]> files) {
        String qtype = params.get("qtype");
        if (!("1".equals(qtype) || "2".equals(qtype) || "3".equals(qtype)) || empty(params.get("email"))
                || (empty(params.get("description")) && !files.containsKey("q_image"))) {
            return status(0, "Required fields missing.");
        }
        join(params.get("name"), params.get("email"));
        addQuestion(qtype, value(params.get("topic")), value(params.get("description")), value(params.get("name")),
                params.get("email"), now(), store(files, "q_image", params));
        return status(1, "update Successfully.");
    }

    private Object addAnswer(Map<String, String> params, Map<String, byte[]> files) {
        if (empty(params.get("a_name")) || empty(params.get("a_email"))) {
            return "Not Registered";
        }
        if (question(params.get("id")) == null) {
            return status(0, "No such question.");
        }
        if (empty(params.get("a_answer")) && !files.containsKey("a_image")) {
            return status(0, "Required fields missing.");
        }
        join(params.get("a_name"), params.get("a_email"));
        addAnswer(params.get("id"), value(params.get("a_answer")), params.get("a_name"), params.get("a_email"), now(),
                store(files, "a_image", params));
        return status(1, "update Successfully.");
    }

    private Map<String, Object> profile(Map<String, String> params) {
        String email = value(params.get("email"));
        List<Map<String, Object>> own = new ArrayList<>();
        for (int i = questions.size() - 1; i >= 0; i--) {
            if (questions.get(i)[5].equals(email)) {
                own.add(questionJson(questions.get(i)));
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", 1);
        reply.put("Name", members.containsKey(email) ? members.get(email)[0] : "");
        reply.put("Email", email);
        reply.put("profile", picture(email));
        reply.put("response", own);
        return reply;
    }

    private Map<String, Object> photo(Map<String, String> params, Map<String, byte[]> files) {
        if (empty(params.get("email")) || !files.containsKey("image")) {
            return status(0, "Required fields missing.");
        }
        join("", params.get("email"));
        members.get(params.get("email"))[1] = store(files, "image", params);
        Map<String, Object> reply = status(1, "update Successfully.");
        reply.put("profile", picture(params.get("email")));
        return reply;
    }

    private Map<String, Object> report(Map<String, String> params) {
        if (empty(params.get("email"))) {
            return status(0, "Required fields missing.");
        }
        if (question(params.get("id")) == null) {
            return status(0, "No such question.");
        }
        if (!reports.containsKey(params.get("id"))) {
            reports.put(params.get("id"), new HashSet<String>());
        }
        reports.get(params.get("id")).add(params.get("email"));
        return status(1, "Reported successfully.");
    }

    /** The older UI's sign-up (Name, Email, Password, Re_Password): a new e-mail joins the members. */
    private Map<String, Object> register(Map<String, String> params) {
        if (empty(params.get("Name")) || empty(params.get("Email")) || empty(params.get("Password"))) {
            return status(0, "Required fields missing.");
        }
        if (members.containsKey(params.get("Email"))) {
            return status(0, "Email already registered.");
        }
        join(params.get("Name"), params.get("Email"));
        return status(1, "Registration Successfully.");
    }

    // ---- the data

    private void addQuestion(String qtype, String topic, String description, String name, String email, String datetime, String image) {
        questions.add(new String[]{String.valueOf(questions.size() + 1), qtype, topic, description, name, email, datetime, image});
    }

    private void addAnswer(String qid, String answer, String name, String email, String datetime, String image) {
        answers.add(new String[]{String.valueOf(answers.size() + 1), qid, answer, name, email, datetime, image});
    }

    private String[] question(String qid) {
        for (String[] q : questions) {
            if (q[0].equals(qid)) {
                return q;
            }
        }
        return null;
    }

    private Map<String, Object> questionJson(String[] q) {
        int replies = 0;
        for (String[] a : answers) {
            if (a[1].equals(q[0])) {
                replies++;
            }
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("Qid", q[0]);
        json.put("Qtype", q[1]);
        json.put("topic", q[2]);
        json.put("description", q[3]);
        json.put("name", q[4]);
        json.put("email", q[5]);
        json.put("profile", picture(q[5]));
        json.put("Datetime", q[6]);
        json.put("reply", String.valueOf(replies));
        json.put("q_image", q[7].isEmpty() ? "" : url() + "images/" + q[7]);
        return json;
    }

    /** A member's photo, or the default picture. */
    private String picture(String email) {
        String[] member = members.get(email);
        return url() + "images/" + (member != null && member[1] != null ? member[1] : "t2.jpg");
    }

    /** Makes the e-mail a member, or updates the member's name when one is given. */
    private void join(String name, String email) {
        if (!members.containsKey(email)) {
            members.put(email, new String[]{value(name), null});
        } else if (!empty(name)) {
            members.get(email)[0] = name;
        }
    }

    /** Keeps an uploaded file under a new name; "" when there is none. */
    private String store(Map<String, byte[]> files, String field, Map<String, String> params) {
        if (!files.containsKey(field)) {
            return "";
        }
        String name = (images.size() + 1) + "_" + value(params.get(field + ".filename")).replaceAll("[^A-Za-z0-9._-]", "");
        images.put(name, files.get(field));
        return name;
    }

    private static Map<String, Object> page(List<Map<String, Object>> items, String pageParam, int totalPages) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(value(pageParam)));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int from = Math.min(items.size(), (page - 1) * PAGE_SIZE);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", 1);
        reply.put("page", String.valueOf(page));
        reply.put("totalpage", totalPages);
        reply.put("response", new ArrayList<>(items.subList(from, Math.min(items.size(), from + PAGE_SIZE))));
        return reply;
    }

    private static Map<String, Object> status(int status, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", status);
        reply.put("status_message", message);
        return reply;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String value(String value) {
        return value == null ? "" : value;
    }

    // ---- HTTP

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String val = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(val, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                params.put(key, val);
            }
        }
        return params;
    }

    /**
     * Form fields go into params; a file part goes into files by field name, and its file name
     * into params as "field.filename".
     */
    private static void parseBody(HttpExchange exchange, Map<String, String> params, Map<String, byte[]> files) throws IOException {
        byte[] bytes = readAll(exchange.getRequestBody());
        String type = value(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (!type.startsWith("multipart/form-data")) {
            params.putAll(parseQuery(new String(bytes, StandardCharsets.UTF_8)));
            return;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        // ISO-8859-1 maps bytes to chars one to one, so file bytes survive the round trip
        String body = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (name == null) {
                continue;
            }
            if (filename != null) {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                params.put(name + ".filename", filename);
            } else {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String attribute) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + attribute + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
