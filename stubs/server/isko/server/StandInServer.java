/*
 * Serves an in-memory JSON API under /api/ and placeholder PNGs under /static/ from a JDK
 * HttpServer on a loopback port chosen at start. The constructor walks BANKS once, numbering
 * topics in the order they are first seen and mapping each image path the questions and choices
 * name to question.png or choice.png. handle routes each request by path, reads a POST body as a
 * JSON object, finds the account either by the body's email or by the Bearer token that login
 * issued, and replies with the result as JSON or with a Failure's status and an errors array. An
 * account's entries are made at its first diagnostic/load, with test codes built from type, part
 * and account id; questions, topics, update and entry look entries up by that code. handle,
 * answers and fcmToken are synchronized, so account state is touched by one thread at a time.
 */
package isko.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.zalrorex.isko.api.models.Question;
import net.zalrorex.isko.api.models.QuestionChoice;
import net.zalrorex.isko.dao.DiagnosticDataFour;
import net.zalrorex.isko.dao.DiagnosticDataOne;
import net.zalrorex.isko.dao.DiagnosticDataThree;
import net.zalrorex.isko.dao.DiagnosticDataTwo;
import net.zalrorex.isko.dao.PracticeSetsDataOne;
import net.zalrorex.isko.dao.PracticeSetsDataTwo;
import net.zalrorex.isko.dao.model.UserTestEntry;
import net.zalrorex.isko.dao.model.UserTestResult;

/**
 * Stand-in for the app's backend server, which cannot be had: a small HTTP server on this
 * machine's loopback, keeping its data in memory. It registers users and checks their passwords,
 * issues tokens, gives each user four diagnostic parts ("DT", part 1 open) and two practice sets
 * ("PT"), serves their questions from the app's own question banks, and records answers, results,
 * unlocked parts and FCM tokens, which it returns at the next login. Errors are a 4xx status with
 * {"errors": [...]}. Under /static/ it serves each image path the banks name as a placeholder PNG
 * (question.png for a question's image, choice.png for a choice's). It never makes an account premium ("P"): that is paid for.
 */
public class StandInServer {

    /** The banks of the tests each user gets, in order: four diagnostic parts, two practice sets. */
    private static final List<Bank> BANKS = Arrays.asList(
            new Bank("DT", 1, "Diagnostic Test: Part 1", DiagnosticDataOne::partOne),
            new Bank("DT", 2, "Diagnostic Test: Part 2", DiagnosticDataTwo::partTwo),
            new Bank("DT", 3, "Diagnostic Test: Part 3", DiagnosticDataThree::partThree),
            new Bank("DT", 4, "Diagnostic Test: Part 4", DiagnosticDataFour::partFour),
            new Bank("PT", 1, "Practice Set 1", PracticeSetsDataOne::partOne),
            new Bank("PT", 2, "Practice Set 2", PracticeSetsDataTwo::partTwo));

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Topic ids, given in the order the banks first name the topics. */
    private final Map<String, Integer> topicIds = new LinkedHashMap<>();
    private int lastEntryId;
    /** The image paths the banks name, each with the placeholder it is served as. */
    private final Map<String, String> images = new LinkedHashMap<>();

    private StandInServer(HttpServer http) {
        this.http = http;
        for (Bank bank : BANKS) {
            for (Question question : bank.questions.get()) {
                topicIds.putIfAbsent(question.getTopicName(), topicIds.size() + 1);
                images.put(question.getImageQuestion(), "question.png");
                for (QuestionChoice choice : question.getChoices()) {
                    images.put(choice.getQImage(), "choice.png");
                }
            }
        }
        images.remove(null); // questions and choices without an image
        images.remove("");
        http.createContext("/api/", this::handle);
        http.createContext("/static/", this::image);
    }

    /** Starts a server on a free port of the loopback address. */
    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer(
                HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
        server.http.start();
        return server;
    }

    /** The base URL the app's "isko.api.url" setting takes. */
    public String url() {
        return host() + "/api/";
    }

    /** The host the app's "isko.static.host" setting takes. */
    public String host() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The answers the user has sent, by question code: what a test reads to see them arrive. */
    public synchronized Map<String, JsonObject> answers(String email) {
        return new LinkedHashMap<>(accounts.get(email).answers);
    }

    /** The FCM token last sent for the user. */
    public synchronized String fcmToken(String email) {
        return accounts.get(email).fcmToken;
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        JsonObject body = new JsonObject();
        if ("POST".equals(exchange.getRequestMethod())) {
            JsonElement parsed = gson.fromJson(new InputStreamReader(exchange.getRequestBody(),
                    StandardCharsets.UTF_8), JsonElement.class);
            if (parsed != null && parsed.isJsonObject()) {
                body = parsed.getAsJsonObject();
            }
        }
        Object answer;
        try {
            switch (path) {
                case "register":
                    answer = register(body);
                    break;
                case "login":
                    answer = login(body);
                    break;
                case "fcm_token":
                    account(body).fcmToken = text(body, "fcm_token");
                    answer = message("Token saved.");
                    break;
                case "diagnostic/load":
                    answer = load(account(body));
                    break;
                case "diagnostic/questions":
                    answer = questions(entry(bearer(exchange), text(body, "test_code")));
                    break;
                case "diagnostic/topics":
                    String query = exchange.getRequestURI().getQuery();
                    answer = topics(entry(bearer(exchange),
                            query == null ? null : query.replaceFirst("^test_code=", "")));
                    break;
                case "diagnostic/update":
                    answer = update(bearer(exchange), body);
                    break;
                case "diagnostic/entry":
                    entry(bearer(exchange), text(body, "test_code")).setStatus(1);
                    answer = message("Test unlocked.");
                    break;
                case "question/answer":
                    bearer(exchange).answers.put(text(body, "question_code"), body);
                    answer = message("Answer saved.");
                    break;
                default:
                    throw new Failure(404, "Not found.");
            }
            send(exchange, 200, answer);
        } catch (Failure failure) {
            send(exchange, failure.status, errors(failure.getMessage()));
        }
    }

    private void image(HttpExchange exchange) throws IOException {
        String placeholder = images.get(exchange.getRequestURI().getPath().substring("/static/".length()));
        if (placeholder == null) {
            send(exchange, 404, errors("Not found."));
            return;
        }
        try (InputStream in = StandInServer.class.getResourceAsStream(placeholder)) {
            send(exchange, 200, "image/png", in.readAllBytes());
        }
    }

    private Object register(JsonObject body) throws Failure {
        String email = text(body, "email");
        String password = text(body, "password");
        if (email == null || password == null || text(body, "name") == null) {
            throw new Failure(422, "The name, email and password are required.");
        }
        if (accounts.containsKey(email)) {
            throw new Failure(422, "The email has already been taken.");
        }
        newAccount(body);
        return message("Registration successful. You can now log in with " + email + ".");
    }

    /** A manual login checks the password; a social one finds or makes the account by uuid. */
    private Object login(JsonObject body) throws Failure {
        Account account = accounts.get(text(body, "email"));
        if ("social".equals(text(body, "login_via"))) {
            for (Account known : accounts.values()) {
                if (known.uuid != null && known.uuid.equals(text(body, "uuid"))) {
                    account = known;
                }
            }
            if (account == null) {
                account = newAccount(body);
            }
        } else if (account == null || !account.password.equals(text(body, "password"))) {
            throw new Failure(401, "These credentials do not match our records.");
        }
        account.token = UUID.randomUUID().toString();
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("email", account.email);
        session.put("name", account.name);
        session.put("photo", account.photo == null ? "" : account.photo);
        session.put("token", account.token);
        session.put("account_type", account.type);
        session.put("user_id", account.id);
        return session;
    }

    private Account newAccount(JsonObject body) {
        Account account = new Account();
        account.id = accounts.size() + 1;
        account.email = text(body, "email");
        account.name = text(body, "name");
        account.password = text(body, "password");
        account.uuid = text(body, "uuid");
        account.photo = text(body, "photo");
        accounts.put(account.email, account);
        return account;
    }

    /** The user's entries, made at the first call, and the results saved so far. */
    private Object load(Account account) {
        if (account.entries.isEmpty()) {
            for (Bank bank : BANKS) {
                UserTestEntry entry = new UserTestEntry();
                entry.setId(++lastEntryId);
                entry.setPart(bank.part);
                entry.setTestType(bank.type);
                entry.setTestCode(bank.type + bank.part + "-" + account.id);
                entry.setTestName(bank.name);
                entry.setTestSubject(String.join(", ", bank.topics()));
                entry.setUserEmail(account.email);
                entry.setStatus(bank.type.equals("DT") && bank.part > 1 ? 0 : 1);
                account.entries.add(entry);
            }
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("user_test_entries", account.entries);
        response.put("user_test_results", account.results);
        return response;
    }

    private List<Question> questions(UserTestEntry entry) {
        Bank bank = bank(entry);
        List<Question> questions = bank.questions.get();
        for (int i = 0; i < questions.size(); i++) {
            Question question = questions.get(i);
            question.setTopicId(topicIds.get(question.getTopicName()));
            question.setQuestionCode(entry.getTestCode() + "-Q" + (i + 1));
            Question.Pivot pivot = new Question.Pivot();
            pivot.setTemplateId(BANKS.indexOf(bank) + 1);
            question.setPivot(pivot);
        }
        return questions;
    }

    private Object topics(UserTestEntry entry) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (String topic : bank(entry).topics()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", topicIds.get(topic));
            row.put("name", topic);
            data.add(row);
        }
        return java.util.Collections.singletonMap("data", data);
    }

    /** Saves a taken test's score, duration and status, and its results by topic. */
    private Object update(Account account, JsonObject body) throws Failure {
        UserTestEntry entry = entry(account, text(body, "test_code"));
        entry.setTestResult(body.get("result").getAsInt());
        entry.setTestDuration(body.get("duration").getAsLong());
        entry.setStatus(body.get("status").getAsInt());
        entry.setTotalItem(bank(entry).questions.get().size());
        account.results.removeIf(result -> result.getTestEntryId() == entry.getId());
        for (JsonElement element : body.getAsJsonArray("results")) {
            JsonObject row = element.getAsJsonObject();
            UserTestResult result = new UserTestResult();
            result.setTestEntryId(entry.getId());
            result.setUserEmail(account.email);
            result.setTopic(text(row, "topic"));
            result.setTestType(text(row, "type"));
            result.setResultCode(text(row, "resultCode"));
            result.setNumItems(row.get("numItems").getAsInt());
            result.setNumCorrect(row.get("numCorrect").getAsInt());
            result.setUpdatedAt(System.currentTimeMillis());
            account.results.add(result);
        }
        return message("Test saved.");
    }

    private Account account(JsonObject body) throws Failure {
        Account account = accounts.get(text(body, "email"));
        if (account == null) {
            throw new Failure(404, "No user has that email.");
        }
        return account;
    }

    private Account bearer(HttpExchange exchange) throws Failure {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        for (Account account : accounts.values()) {
            if (account.token != null && ("Bearer " + account.token).equals(header)) {
                return account;
            }
        }
        throw new Failure(401, "Unauthenticated.");
    }

    private UserTestEntry entry(Account account, String testCode) throws Failure {
        for (UserTestEntry entry : account.entries) {
            if (entry.getTestCode().equals(testCode)) {
                return entry;
            }
        }
        throw new Failure(404, "No test has that code.");
    }

    private static Bank bank(UserTestEntry entry) {
        for (Bank bank : BANKS) {
            if (bank.type.equals(entry.getTestType()) && bank.part == entry.getPart()) {
                return bank;
            }
        }
        throw new IllegalStateException(entry.getTestCode());
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Map<String, String> message(String message) {
        return java.util.Collections.singletonMap("message", message);
    }

    private static JsonObject errors(String message) {
        JsonObject errors = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(message);
        errors.add("errors", list);
        return errors;
    }

    private void send(HttpExchange exchange, int status, Object body) throws IOException {
        send(exchange, status, "application/json", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static class Account {
        int id;
        String email;
        String name;
        String password;
        String uuid;
        String photo;
        String token;
        String fcmToken;
        String type = "S";
        final List<UserTestEntry> entries = new ArrayList<>();
        final List<UserTestResult> results = new ArrayList<>();
        final Map<String, JsonObject> answers = new LinkedHashMap<>();
    }

    private static class Bank {
        final String type;
        final int part;
        final String name;
        final Supplier<List<Question>> questions;

        Bank(String type, int part, String name, Supplier<List<Question>> questions) {
            this.type = type;
            this.part = part;
            this.name = name;
            this.questions = questions;
        }

        /** The bank's topics, in the order its questions first name them. */
        List<String> topics() {
            List<String> topics = new ArrayList<>();
            for (Question question : questions.get()) {
                if (!topics.contains(question.getTopicName())) {
                    topics.add(question.getTopicName());
                }
            }
            return topics;
        }
    }

    private static class Failure extends Exception {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
