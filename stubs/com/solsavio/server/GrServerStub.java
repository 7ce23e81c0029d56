// Stand-in for the GR server: an in-process HTTP server on 127.0.0.1 answering the SDK's requests.
package com.solsavio.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;

public class GrServerStub {
    /** Every request received, in order: {path, body}. */
    public final List<String[]> requests = Collections.synchronizedList(new ArrayList<String[]>());
    /** A reply body that replaces the normal answer for a path; "" answers HTTP 500. */
    public final Map<String, String> override = new ConcurrentHashMap<>();
    public volatile int latestVersion = 1;
    public volatile String gameName = "GR game";
    public volatile int checkVerified;
    private final Map<String, String[]> accounts = new HashMap<>(); // account -> {password, uid, sessionid}
    private final Map<String, Integer> orders = new HashMap<>(); // order id -> price
    private int nextId = 100000;
    private HttpServer server;

    public GrServerStub start() throws IOException {
        return start(0);
    }

    /** port 0 takes a free port. */
    public GrServerStub start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String path = ex.getRequestURI().getPath();
                Scanner s = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
                String body = s.hasNext() ? s.next() : "{}";
                requests.add(new String[]{path, body});
                String reply;
                try {
                    reply = override.containsKey(path) ? override.get(path) : answer(path, new JSONObject(body));
                } catch (Exception e) {
                    reply = "";
                }
                byte[] b = reply == null ? new byte[0] : reply.getBytes("UTF-8");
                ex.sendResponseHeaders(reply == null ? 404 : reply.isEmpty() ? 500 : 200, b.length == 0 ? -1 : b.length);
                OutputStream out = ex.getResponseBody();
                out.write(b);
                out.close();
            }
        });
        server.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last body sent to path, or null. */
    public String last(String path) {
        String body = null;
        synchronized (requests) {
            for (String[] r : requests) if (r[0].equals(path)) body = r[1];
        }
        return body;
    }

    private synchronized String answer(String path, JSONObject q) throws Exception {
        JSONObject r = new JSONObject().put("ret", 1);
        switch (path) {
            case "/system/privateKey":
                return r.put("pri_k2", "key-" + q.optString("udId")).toString();
            case "/system/kf":
                return r.put("phonenum", "400-000-0000").put("contact_url", url() + "/kf")
                        .put("qq_url", url() + "/qq").put("state", 0).toString();
            case "/system/registerProtocol":
            case "/system/bindPhoneGift":
            case "/system/activate":
            case "/system/roleData":
            case "/behavior":
                return r.toString();
            case "/user/login": {
                String account = q.optString("account"), password = q.optString("password");
                String[] a = accounts.get(account);
                if (account.isEmpty() || a != null && !a[0].equals(password)) {
                    return new JSONObject().put("ret", 0).put("msg", account.isEmpty() ? "no account" : "wrong password").toString();
                }
                if (a == null) accounts.put(account, a = new String[]{password, "" + nextId++, null});
                a[2] = "s" + nextId++;
                return r.put("sessionid", a[2]).put("uid", a[1]).put("uname", account).put("check_verified", checkVerified).toString();
            }
            case "/user/verify": {
                // Own login: uid + the sessionid /user/login issued; channel login: any sdkUserID.
                String name = null, sdkUser = q.optString("sdkUserID");
                for (Map.Entry<String, String[]> e : accounts.entrySet()) {
                    if (e.getValue()[1].equals(q.optString("uid")) && e.getValue()[2] != null
                            && e.getValue()[2].equals(q.optString("sessionid"))) name = e.getKey();
                }
                if (name == null && !sdkUser.isEmpty()) {
                    name = "ch_" + sdkUser;
                    if (!accounts.containsKey(name)) accounts.put(name, new String[]{null, "" + nextId++, null});
                }
                if (name == null) return new JSONObject().put("suc", false).put("msg", "invalid session").toString();
                String uid = accounts.get(name)[1];
                return new JSONObject().put("suc", true).put("token", "token-" + uid).put("userID", Integer.parseInt(uid))
                        .put("username", name).put("sdkUserID", sdkUser.isEmpty() ? uid : sdkUser)
                        .put("sdkUsername", q.optString("sdkUsername", name)).put("check_verified", checkVerified)
                        .put("msg", "ok").toString();
            }
            case "/pay/order": {
                int price = q.optInt("price");
                if (price <= 0) return new JSONObject().put("ret", "0").put("popup", 0).put("msg", "invalid price").toString();
                String id = "GR" + nextId++;
                orders.put(id, price);
                return new JSONObject().put("ret", "1").put("orderId", id).put("extension", q.optString("extension"))
                        .put("discount", "1").put("paidAmount", "" + price).put("popup", 0).put("msg", "ok").toString();
            }
            case "/pay/platform":
                return new JSONObject().put("ret", "1").put("hide_alipay", 0).put("hide_wx", 0)
                        .put("hide_union_pay", 0).put("alipay_way", 0).toString();
            case "/update/check":
                return r.put("game_name", gameName).put("url", url() + "/game.apk")
                        .put("game_version", "1.0." + latestVersion).put("version_code", latestVersion).toString();
            case "/report/pay":
            case "/report/virtual": {
                String id = q.optString("order_id", q.optString("orderID"));
                Integer price = orders.get(id);
                return new JSONObject().put("code", price == null ? 0 : 1).put("msg", price == null ? "unknown order" : "ok")
                        .put("order_id", id).put("ori_order_id", id).put("pay_amount", price == null ? 0 : price)
                        .put("is_virtual_report", 0).put("next_request_time", 0).toString();
            }
            default:
                return null;
        }
    }
}
