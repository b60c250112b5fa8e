/*
 * Answers every request by its form fields: /login creates an account under "account" if absent,
 * /certify sets age from the ID card's birth date, /pay succeeds only for orders in PAID, /role
 * stores the whole form, and any other path adds seconds to playSeconds; an unknown uid on a
 * non-login path gives code 1.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the SDK's backend, a sign-in and billing service that can't be had here: an HTTP
 * server on 127.0.0.1:18080 with accounts in memory. Tests call start(); main() runs it by hand.
 */
public class Backend {

    public static class Account {
        public int age = 18;
        public boolean realName;
        public int playSeconds;
        public Map<String, String> role;
    }

    public static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
    // orders paid, as a store marks them once the user paid; only a test's own call adds one
    public static final Set<String> PAID = ConcurrentHashMap.newKeySet();
    private static HttpServer sServer;

    public static void main(String[] args) throws IOException {
        start();
    }

    public static synchronized void start() throws IOException {
        if (sServer == null) {
            sServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
            sServer.createContext("/", Backend::handle);
            sServer.start();
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
            form.put(pair.split("=")[0], URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
        }
        String uid = form.get("uid");
        Account account = ACCOUNTS.get(uid);
        String path = exchange.getRequestURI().getPath();
        int code = 0;
        String data = null;
        if (path.equals("/login")) {
            uid = form.get("account");
            data = ",\"isLoginOrRegister\":\"" + (ACCOUNTS.putIfAbsent(uid, new Account()) == null ? 0 : 1) + "\"";
            account = ACCOUNTS.get(uid);
        } else if (account == null) {
            code = 1;
        } else if (path.equals("/certify")) {
            // the name must not be empty, and the 18-character ID card holds the birth date at 6 to 14
            String idCard = form.get("idCard");
            code = form.get("name").isEmpty() || !idCard.matches("\\d{17}[\\dX]") ? 3 : 0;
            if (code == 0) {
                account.age = Period.between(LocalDate.parse(idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE),
                        LocalDate.now()).getYears();
                account.realName = true;
            }
            data = "";
        } else if (path.equals("/pay")) {
            code = PAID.contains(form.get("orderId")) ? 0 : 2;
        } else if (path.equals("/role")) {
            account.role = form;
        } else {
            account.playSeconds += Integer.parseInt(form.get("seconds"));
        }
        String answer = String.format("{\"code\":%d,\"msg\":\"%s\"", code, new String[]{"ok", "not logged in", "unpaid", "invalid name or ID card"}[code]);
        if (code == 0 && data != null) {
            answer += String.format(",\"data\":{\"uid\":\"%s\",\"age\":%d,\"timestamp\":%d,\"realName\":%b,\"valid\":\"%s\","
                            + "\"mustRealName\":true,\"logTime\":%b%s}", uid, account.age, System.currentTimeMillis() / 1000,
                    account.realName, account.realName ? "" : "1", account.realName && account.age < 18, data);
        }
        byte[] bytes = (answer + "}").getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
