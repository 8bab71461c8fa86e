/*
 * Tests HttpUtil's four senders against a local HttpServer that answers by path and logs each
 * request's path, token header and query in hits. Before each test, api.requestUrl is pointed at
 * that server, so all of the test's requests go there. outcome() wraps one sender call in a
 * CompletableFuture and waits up to ten seconds for "success" or the failure message. The
 * expired-token cases count UpdateTokenEvent posts through a registered subscriber and use hits to
 * see how often a request was sent.
 */
package com.zs.test;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zs.test.event.Event;
import com.zs.test.event.EventBus;
import com.zs.test.event.Subscribe;
import com.zs.test.helper.UpdateConfigDataHelper;
import com.zs.test.httpUtil.HttpUtil;
import com.zs.test.httpUtil.api;
import com.zs.test.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * HttpUtil's rules: only HTTP 2xx with code 200 succeeds, anything else fails with the msg, a body
 * that isn't JSON fails; an answer of code 10000/10001 posts UpdateTokenEvent, logs in again and
 * retries the request once (with the old token when that login gives none), whose answer is taken as
 * it is. Answered by a small server of the test's own.
 */
public class HttpUtilTest extends AppTestBase {
    /**
     * Created before each test on a free loopback port and stopped after it.
     */
    private HttpServer own;
    /**
     * Copy-on-write because the server's handler thread adds to it while the test thread reads and
     * clears it.
     */
    private final List<String> hits = new CopyOnWriteArrayList<>();

    /**
     * Gives the four HttpUtil send methods one shape, so the same paths can be run through each.
     */
    private interface Sender {
        void send(String path, HttpUtil.HttpCallback callback);
    }

    public static class TokenEvents {
        /**
         * Incremented for each UpdateTokenEvent delivered while this object is registered.
         */
        int count;

        @Subscribe
        public void expired(Event.UpdateTokenEvent e) {
            count++;
        }
    }

    @Before
    public void startOwnServer() throws IOException {
        // Port 0 lets the system choose a free port, which is read back below to build the base
        // URL.
        own = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        own.createContext("/", this::answer);
        own.start();
        api.requestUrl = "http://127.0.0.1:" + own.getAddress().getPort();
    }

    @After
    public void stopOwnServer() {
        own.stop(0);
    }

    private void answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (!path.startsWith("/api/")) { // a login asked for by some other subscriber is not ours
            hits.add(path + " token=" + ex.getRequestHeaders().getFirst("token") + " query=" + ex.getRequestURI().getQuery());
        }
        // The count includes the current request, so it is 1 on the first call to /expired-once
        // and 2 on its retry.
        long sameBefore = hits.stream().filter(h -> h.startsWith(path + " ")).count();
        int status = 200;
        String body;
        switch (path) {
            case "/ok": body = "{\"code\":200,\"msg\":\"ok\",\"data\":1}"; break;
            case "/code500": body = "{\"code\":500,\"msg\":\"nope\"}"; break;
            // HTTP 500 paired with code 200 shows that a non-2xx status alone fails, and the
            // failure still carries the body's msg.
            case "/http500": status = 500; body = "{\"code\":200,\"msg\":\"ok\"}"; break;
            case "/plain": body = "not json"; break;
            case "/api/getSystemControl": body = "{\"code\":200,\"msg\":\"ok\",\"data\":[1]}"; break;
            case "/expired": body = "{\"code\":10000,\"msg\":\"token invalid\"}"; break;
            case "/expired-once": body = sameBefore == 1 ? "{\"code\":10001,\"msg\":\"login again\"}"
                    : "{\"code\":200,\"msg\":\"ok\",\"data\":2}"; break;
            // Any other path gets a 404 with a JSON body.
            default: status = 404; body = "{\"code\":404,\"msg\":\"no such path\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The exact body length is declared, so the response is sent with a fixed length rather
        // than chunked.
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** "success" or the failure's message. */
    private static String outcome(Sender sender, String path) throws Exception {
        CompletableFuture<String> result = new CompletableFuture<>();
        sender.send(path, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                result.complete("success");
            }

            @Override
            public void onFailure(Exception e) {
                result.complete(e.getMessage());
            }
        });
        // A callback that never fires makes get() throw a TimeoutException after 10 seconds,
        // failing the test.
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void onlyHttpSuccessWithCode200Succeeds() throws Exception {
        // Each sender runs through the same four paths; the map key labels any assertion that
        // fails.
        Map<String, Sender> senders = Map.of(
                "GET", (p, c) -> HttpUtil.sendGetRequest(app, p, c, null),
                "POST", (p, c) -> HttpUtil.sendPostRequest(app, p, c, null, new HashMap<>()),
                "POST flexible", (p, c) -> HttpUtil.sendPostRequestFlexible(app, p, c, null, new HashMap<>()),
                "GET flexible", (p, c) -> HttpUtil.sendGetRequestFlexible(app, p, c, null));
        for (Map.Entry<String, Sender> s : senders.entrySet()) {
            String how = s.getKey();
            assertEquals(how, "success", outcome(s.getValue(), "/ok"));
            // A non-200 code and a non-2xx status both fail with the body's msg after the
            // "Business error: " prefix.
            assertEquals(how, "Business error: nope", outcome(s.getValue(), "/code500"));
            assertEquals(how, "Business error: ok", outcome(s.getValue(), "/http500"));
            assertEquals(how, "Invalid JSON response: not json", outcome(s.getValue(), "/plain"));
        }
    }

    @Test
    public void theConfigHelperCanLoadAgainAfterAnAnswerItCannotRead() {
        // Served by this server, the helper gets an answer it cannot read, and the test passes
        // only once canLoad is true again.
        UpdateConfigDataHelper.getInstance().loadPrivacyAgreement(false, app);
        waitUntil("config helper free again", () -> UpdateConfigDataHelper.canLoad);
    }

    @Test
    public void expiredTokenAnswerIsRetriedOnceWithTheSameRequest() throws Exception {
        // Seeds the token that both sends of /expired are expected to carry.
        SharedPreferencesUtils.getInstance(app).putString("device_token", "tk_old");
        TokenEvents events = new TokenEvents();
        EventBus.register(events);
        Sender get = (p, c) -> HttpUtil.sendGetRequest(app, p, c, Map.of("id", "7"));
        try {
            assertEquals("Business error: token invalid", outcome(get, "/expired"));
            // The first send and its single retry; the retry's code 10000 answer is returned as it
            // is, with no further attempt.
            assertEquals(List.of("/expired token=tk_old query=id=7", "/expired token=tk_old query=id=7"), hits);
            assertEquals(1, events.count);

            hits.clear();
            // The first answer is code 10001 and the retry gets 200, so the call succeeds after
            // two identical requests and one more token event.
            assertEquals("success", outcome(get, "/expired-once"));
            assertEquals(2, hits.size());
            assertEquals(hits.get(0), hits.get(1));
            assertEquals(2, events.count);
        } finally {
            EventBus.unregister(events);
        }
    }
}
