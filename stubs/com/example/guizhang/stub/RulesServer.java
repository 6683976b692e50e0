/*
 * Stand-in for the app's own server (rules-app.example and app-server.example), which can't be had
 * here: one JDK HttpServer on 127.0.0.1 answers every path of the app's protocol from an in-memory H2
 * database (MySQL mode) loaded from stubs/rules.sql. Deekseek1 stands in for the language model
 * behind that path: it answers with the articles that share keywords with the question.
 * start() points the JVM's http.proxyHost/http.proxyPort at it, so the app's URLs stay as they are.
 */
package com.example.guizhang.stub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each request's query string and form body are merged into one map, with body values replacing
 * query values on the same key. The path, with its slashes removed, picks a handler, and handlers
 * reach the H2 connection through rows, column and update, which bind their values in order to ?
 * placeholders. JSON answers are serialized with Gson, and any other content type must be a
 * String. Unknown paths get 404 and any SQLException gets 500.
 */
public class RulesServer {
    private static final String[] USER_FIELDS = {"name", "id", "ip_ad", "isvip", "zhuanye", "date_z", "hangye", "user_name", "passwd", "isYS"};
    private static final String ARTICLES = "select r.name zhang, a.tiao, a.nr, a.gjc from article a"
            + " join regulation r on a.regulation_id=r.id join category c on r.category_id=c.id";
    public final Connection db;
    private final HttpServer server;
    private final Gson gson = new Gson();

    /** Starts a server with fresh data on a free port and sends the JVM's HTTP through it. */
    public static RulesServer start() throws Exception {
        RulesServer rules = new RulesServer();
        // These properties steer only http URLs that go through the default proxy selector, since
        // https connections read their own https.proxy properties.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(rules.server.getAddress().getPort()));
        return rules;
    }

    private RulesServer() throws Exception {
        Class.forName("org.h2.Driver");
        // The nanoTime suffix gives each instance its own in-memory database, so rows written
        // through loginFirst or UpdateOnly are gone after stop(), and the next start() begins
        // again from rules.sql.
        db = DriverManager.getConnection("jdbc:h2:mem:rules" + System.nanoTime() + ";MODE=MySQL;NON_KEYWORDS=USER");
        db.createStatement().execute("runscript from 'stubs/rules.sql' charset 'UTF-8'");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() throws SQLException {
        server.stop(0);
        db.close();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
        form.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String type = "application/json; charset=utf-8";
        Object answer;
        try {
            switch (exchange.getRequestURI().getPath().replace("/", "")) {
                case "loginFirst":
                    answer = login(form.get("ipAd"), form.get("versionName"));
                    break;
                case "UpdateOnly":
                    List<String> key = gson.fromJson(form.get("key"), new TypeToken<List<String>>() {
                    }.getType());
                    answer = update(form.get("sql").replace("%s", "?"), key.toArray());
                    break;
                case "SettingHY":
                    answer = column("select name from hangye order by id");
                    break;
                case "APK_DOWNLOAD_WAP":
                    type = "text/html; charset=utf-8";
                    answer = "<html><body><h1>规章 最新版本 " + newest(false) + "</h1><p>请下载并安装最新版本。</p></body></html>";
                    break;
                case "Find_InAll_QGJ":
                    Set<String> words = new LinkedHashSet<>();
                    for (Map<String, String> a : articles(form.get("hangye"), form.get("name_gz"))) {
                        words.addAll(List.of(a.get("GJC").split(",")));
                    }
                    answer = String.join("&", words);
                    break;
                case "Find_InAll_Q_New":
                    answer = find(form.get("name_gz"), form.get("key"), form.get("hangye"));
                    break;
                case "FindResultWord":
                    type = "application/msword; charset=utf-8";
                    exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=result.doc");
                    answer = document(find("", form.get("key"), form.get("hangye")));
                    break;
                case "Deekseek1":
                    answer = deekseek(form.get("message"));
                    break;
                default:
                    exchange.sendResponseHeaders(404, -1);
                    return;
            }
        } catch (SQLException e) {
            exchange.sendResponseHeaders(500, -1);
            return;
        }
        byte[] bytes = (type.startsWith("application/json") ? gson.toJson(answer) : (String) answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Map<String, Object> login(String ipAd, String versionName) throws SQLException {
        if (rows("select * from user where ip_ad=?", ipAd).isEmpty()) {
            update("insert into user (ip_ad, hangye) values (?, (select name from hangye order by id limit 1))", ipAd);
        }
        Map<String, String> user = rows("select * from user where ip_ad=?", ipAd).get(0);
        Map<String, String> jgData = new HashMap<>();
        for (String field : USER_FIELDS) {
            jgData.put(field, user.get(field.toUpperCase()));
        }
        List<String> kkeys = column("select name from category where hangye=? order by id", user.get("HANGYE"));
        Map<String, List<String>> jgListGz = new LinkedHashMap<>();
        for (String category : kkeys) {
            jgListGz.put(category, column("select r.name || '##' || r.issued || '##' || r.id from regulation r"
                    + " join category c on r.category_id=c.id where c.name=? order by r.id", category));
        }
        Map<String, Object> answer = new HashMap<>();
        answer.put("qiangzhi", compare(versionName, newest(true)) < 0 ? "YES" : "NO");
        answer.put("jg_data", jgData);
        answer.put("kkeys", String.join(",", kkeys));
        answer.put("jg_list_gz", jgListGz);
        return answer;
    }

    /** The newest version, or the newest that every user must have. */
    private String newest(boolean required) throws SQLException {
        String newest = "0";
        // With required true the bound value is false, so only required rows count; with required
        // false every row counts. Versions compare numerically part by part, so 1.10 beats 1.9,
        // and with no rows the result stays 0.
        for (String version : column("select version from apk where required or ?", !required)) {
            newest = compare(version, newest) > 0 ? version : newest;
        }
        return newest;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private List<Map<String, String>> articles(String hangye, String nameGz) throws SQLException {
        return rows(ARTICLES + " where c.hangye=? and (?='' or r.name=?) order by r.id, a.id", hangye, nameGz, nameGz);
    }

    /** The articles whose text holds every word of key, counted and listed by regulation. */
    private Map<String, Object> find(String nameGz, String key, String hangye) throws SQLException {
        Map<String, List<Map<String, String>>> detail = new LinkedHashMap<>();
        for (Map<String, String> a : articles(hangye, nameGz)) {
            boolean all = true;
            for (String word : key.split("[, 。，.　]")) {
                all &= a.get("NR").contains(word);
            }
            if (all) {
                detail.computeIfAbsent(a.get("ZHANG"), k -> new ArrayList<>()).add(Map.of("tiao", a.get("TIAO"), "nr", a.get("NR")));
            }
        }
        List<Map<String, String>> counts = new ArrayList<>();
        detail.forEach((zhang, list) -> counts.add(Map.of("zhang", zhang, "num", String.valueOf(list.size()))));
        return Map.of("章数量", counts, "章细节", detail);
    }

    private String document(Map<String, Object> found) {
        StringBuilder doc = new StringBuilder("<html><body>");
        ((Map<String, List<Map<String, String>>>) found.get("章细节")).forEach((zhang, list) -> {
            doc.append("<h2>").append(zhang).append("</h2>");
            list.forEach(a -> doc.append("<p><b>").append(a.get("tiao")).append("</b> ").append(a.get("nr")).append("</p>"));
        });
        return doc.append("</body></html>").toString();
    }

    private String deekseek(String message) throws SQLException {
        StringBuilder answer = new StringBuilder();
        for (Map<String, String> a : rows(ARTICLES + " order by r.id, a.id")) {
            for (String word : a.get("GJC").split(",")) {
                if (message.contains(word)) {
                    answer.append("\n《").append(a.get("ZHANG")).append("》").append(a.get("TIAO")).append(": ").append(a.get("NR"));
                    break;
                }
            }
        }
        return answer.length() == 0 ? "没有找到与您的问题相关的规章条款,请换个说法再问。" : "根据以下规章条款:" + answer;
    }

    private List<Map<String, String>> rows(String sql, Object... values) throws SQLException {
        try (PreparedStatement statement = prepare(sql, values); ResultSet rs = statement.executeQuery()) {
            List<Map<String, String>> rows = new ArrayList<>();
            while (rs.next()) {
                Map<String, String> row = new HashMap<>();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    row.put(rs.getMetaData().getColumnLabel(i).toUpperCase(), rs.getString(i));
                }
                rows.add(row);
            }
            return rows;
        }
    }

    private List<String> column(String sql, Object... values) throws SQLException {
        List<String> column = new ArrayList<>();
        for (Map<String, String> row : rows(sql, values)) {
            column.add(row.values().iterator().next());
        }
        return column;
    }

    private int update(String sql, Object... values) throws SQLException {
        try (PreparedStatement statement = prepare(sql, values)) {
            return statement.executeUpdate();
        }
    }

    private PreparedStatement prepare(String sql, Object... values) throws SQLException {
        PreparedStatement statement = db.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            statement.setObject(i + 1, values[i]);
        }
        return statement;
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> values = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }
}
