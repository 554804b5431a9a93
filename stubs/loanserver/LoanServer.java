// Stand-in for the loan server (not to be had): an HTTP server on this machine that keeps orders,
// bound bank cards, repayment channels, coupons, uploaded files and credit-increase materials in memory and answers the app's calls from them, in the
// server's envelope {"rtcode", "msg", "data"} (rtcode "200" = success). The app reaches it through
// AppConfig.BASE_URL; run it alone with `main [port]` (default 8089, the setting's default).
package loanserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MultipartReader;
import okio.Okio;

public class LoanServer {
    /** Answers one call from its parameters (a POST's JSON body, a GET's query). */
    private interface Route {
        Object answer(Map<String, String> params);
    }

    private static final long DAY = TimeUnit.DAYS.toMillis(1);
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Map<String, Object>> orders = new HashMap<>();
    private final List<Map<String, String>> cards = new CopyOnWriteArrayList<>();
    private final Map<String, List<Map<String, String>>> channels = new HashMap<>();
    /** Withholdings started, each as {bizId, amount, cardNo}. */
    public final List<Map<String, String>> withholdings = new CopyOnWriteArrayList<>();
    private final Map<String, List<Map<String, String>>> coupons = new HashMap<>();
    /** Uploaded files by the serverPath they were stored under. */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final AtomicInteger uploadCount = new AtomicInteger();
    /** Credit-increase materials on file per mid, each as {type, urls}. */
    private final Map<String, List<Map<String, Object>>> materials = new ConcurrentHashMap<>();

    public LoanServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        route("/loan/postpone/info", p -> {
            Map<String, Object> order = orders.get(p.get("bizId"));
            return order == null ? envelope("404", "Order not found") : ok(postponeInfo(order));
        });
        route("/loan/bankcard/list", p -> ok(cards));
        route("/loan/withhold", this::withhold);
        route("/loan/repayment/channels", p -> ok(channels.getOrDefault(p.get("repaymentId"), new ArrayList<>())));
        route("/h5/repayment", p -> "<html><body><p>Pay \u20A6" + p.get("amount") + " for order " + p.get("bizId")
                + " by " + p.get("payType") + "</p></body></html>");
        route("/mine/coupons", this::coupons);
        route("/mine/upload", p -> p.containsKey("serverPath") ? ok(p) : envelope("400", "No file"));
        route("/mine/credit/detail", p -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("materials", materials.getOrDefault(p.get("mid"), new ArrayList<>()));
            return ok(info);
        });
        route("/mine/credit/submit", this::submitMaterials);
    }

    public static void main(String[] args) throws IOException {
        new LoanServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089).start();
    }

    public LoanServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** This server's address, as AppConfig.BASE_URL takes it. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    private void route(String path, Route route) {
        routes.put(path, route);
    }

    /** An order with its extension terms; amounts as decimal strings, preDueDate in milliseconds. */
    public void putOrder(String bizId, String contractAmount, String postponeAmount, String paidPostponeAmount,
            long preDueDate, int postponeTimes, int postponePeriodDays) {
        Map<String, Object> order = new HashMap<>();
        order.put("contractAmount", new BigDecimal(contractAmount));
        order.put("postponeAmount", new BigDecimal(postponeAmount));
        order.put("paidPostponeAmount", new BigDecimal(paidPostponeAmount));
        order.put("preDueDate", preDueDate);
        order.put("postponeTimes", postponeTimes);
        order.put("postponePeriod", postponePeriodDays);
        orders.put(bizId, order);
    }

    /** Binds a card; status "1" is a card still being verified. */
    public void addCard(String cardNo, String status) {
        Map<String, String> card = new LinkedHashMap<>();
        card.put("cardNo", cardNo);
        card.put("status", status);
        cards.add(card);
    }

    public void addChannel(String repaymentId, String channelName, String channelNo) {
        Map<String, String> channel = new LinkedHashMap<>();
        channel.put("channelName", channelName);
        channel.put("channelNo", channelNo);
        channels.computeIfAbsent(repaymentId, k -> new CopyOnWriteArrayList<>()).add(channel);
    }

    /** A coupon of the user mid; status as the coupon list asks for it (e.g. "0" unused, "1" used). */
    public void addCoupon(String mid, String couponId, String amount, String status) {
        Map<String, String> coupon = new LinkedHashMap<>();
        coupon.put("couponId", couponId);
        coupon.put("amount", amount);
        coupon.put("status", status);
        coupons.computeIfAbsent(mid, k -> new CopyOnWriteArrayList<>()).add(coupon);
    }

    private Object coupons(Map<String, String> p) {
        if (p.get("mid") == null) {
            return envelope("401", "Not signed in");
        }
        List<Map<String, String>> answer = new ArrayList<>();
        for (Map<String, String> coupon : coupons.getOrDefault(p.get("mid"), new ArrayList<>())) {
            if (p.get("status") == null || p.get("status").equals(coupon.get("status"))) {
                answer.add(coupon);
            }
        }
        return ok(answer);
    }

    /** Keeps the user's materials when each of their urls names an uploaded file. */
    private Object submitMaterials(Map<String, String> p) {
        List<Map<String, Object>> received = gson.fromJson(p.get("materials"),
                new TypeToken<List<Map<String, Object>>>() { }.getType());
        if (p.get("mid") == null || received == null || received.isEmpty()) {
            return envelope("400", "No materials");
        }
        List<Map<String, Object>> kept = new ArrayList<>();
        for (Map<String, Object> material : received) {
            String urls = String.valueOf(material.get("urls"));
            for (String url : urls.split(",")) {
                if (!uploads.containsKey(url)) {
                    return envelope("400", "Unknown file " + url);
                }
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("type", ((Number) material.get("type")).intValue());
            entry.put("urls", urls);
            kept.add(entry);
        }
        materials.computeIfAbsent(p.get("mid"), k -> new CopyOnWriteArrayList<>()).addAll(kept);
        Map<String, Object> result = envelope("200", "Materials received");
        result.put("data", kept.size());
        return ok(result);
    }

    /** Stores each file part of a multipart body; answers its serverPath and fileName. */
    private Map<String, String> receiveFiles(HttpExchange exchange, String contentType) throws IOException {
        Map<String, String> params = new HashMap<>();
        try (MultipartReader reader = new MultipartReader(Okio.buffer(Okio.source(exchange.getRequestBody())),
                contentType.substring(contentType.indexOf("boundary=") + "boundary=".length()))) {
            for (MultipartReader.Part part = reader.nextPart(); part != null; part = reader.nextPart()) {
                Matcher name = FILE_NAME.matcher(String.valueOf(part.headers().get("Content-Disposition")));
                if (name.find()) {
                    String serverPath = "files/" + uploadCount.incrementAndGet() + "/" + name.group(1);
                    uploads.put(serverPath, part.body().readByteArray());
                    params.put("serverPath", serverPath);
                    params.put("fileName", name.group(1));
                }
            }
        }
        return params;
    }

    private Map<String, Object> postponeInfo(Map<String, Object> order) {
        BigDecimal unpaid = ((BigDecimal) order.get("postponeAmount")).subtract((BigDecimal) order.get("paidPostponeAmount"));
        long preDueDate = (Long) order.get("preDueDate");
        int period = (Integer) order.get("postponePeriod");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("contractAmount", order.get("contractAmount").toString());
        info.put("postponeAmount", order.get("postponeAmount").toString());
        info.put("paidPostponeAmount", order.get("paidPostponeAmount").toString());
        info.put("unpaidPostponeAmount", unpaid.toString());
        info.put("totalUnpaidAmount", unpaid.add((BigDecimal) order.get("contractAmount")).toString());
        info.put("preDueDate", preDueDate);
        info.put("dueDate", preDueDate == 0 ? 0 : preDueDate + period * DAY);
        info.put("postponeTimes", String.valueOf(order.get("postponeTimes")));
        info.put("postponePeriod", period);
        return info;
    }

    private Object withhold(Map<String, String> p) {
        Map<String, Object> order = orders.get(p.get("bizId"));
        if (order == null) {
            return envelope("404", "Order not found");
        }
        if (cards.isEmpty() || "1".equals(cards.get(0).get("status"))) {
            return envelope("400", "No verified bank card");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(p.get("amount"));
        } catch (RuntimeException e) {
            return envelope("400", "Invalid amount");
        }
        BigDecimal unpaid = ((BigDecimal) order.get("postponeAmount")).subtract((BigDecimal) order.get("paidPostponeAmount"));
        if (amount.signum() <= 0 || amount.compareTo(unpaid) > 0) {
            return envelope("400", "Invalid amount");
        }
        Map<String, String> withholding = new LinkedHashMap<>();
        withholding.put("bizId", p.get("bizId"));
        withholding.put("amount", amount.toString());
        withholding.put("cardNo", cards.get(0).get("cardNo"));
        withholdings.add(withholding);
        return envelope("200", "Withholding started");
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = envelope("200", "success");
        answer.put("data", data);
        return answer;
    }

    private static Map<String, Object> envelope(String rtcode, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("rtcode", rtcode);
        answer.put("msg", msg);
        return answer;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Route route = routes.get(exchange.getRequestURI().getPath());
        Map<String, String> params = new HashMap<>();
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if ("POST".equals(exchange.getRequestMethod()) && contentType.startsWith("multipart/form-data")) {
            params.putAll(receiveFiles(exchange, contentType));
        } else if ("POST".equals(exchange.getRequestMethod())) {
            JsonObject body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8),
                    JsonObject.class);
            // a value that is a list or an object reaches the route as its JSON text
            for (Map.Entry<String, JsonElement> entry : body == null ? new JsonObject().entrySet() : body.entrySet()) {
                JsonElement value = entry.getValue();
                params.put(entry.getKey(), value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        } else if (exchange.getRequestURI().getRawQuery() != null) {
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        Object answer = route == null ? null : route.answer(params);
        boolean html = answer instanceof String;
        byte[] bytes = (answer == null ? "" : html ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", html ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(route == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
