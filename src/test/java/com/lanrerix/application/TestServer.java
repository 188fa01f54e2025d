/*
 * Serves HTTP answers to the app under test. A test maps paths to bodies with answer, hands the
 * app addresses built by url, and afterwards reads requests to check what was sent. Each exchange
 * is logged as method, path and body before its answer is looked up, so requests to unanswered
 * paths are recorded too.
 */
package com.lanrerix.application;

import static org.junit.Assert.fail;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Shadows;

/**
 * Server on 127.0.0.1 that answers each path as a test sets it; other paths get a 500. Paths in
 * chunked are sent with no length, and those in cutOff as well break off after their body.
 */
public class TestServer implements AutoCloseable {

    /**
     * Synchronized because the server's thread adds entries while the test thread reads them.
     */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    public final Set<String> chunked = ConcurrentHashMap.newKeySet(), cutOff = ConcurrentHashMap.newKeySet();
    private final Map<String, byte[]> answers = new ConcurrentHashMap<>();
    private final HttpServer server;

    public TestServer() throws IOException {
        // Port 0 lets the system pick a free port; url reads back the one chosen.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = answers.get(path);
            // A length of -1 sends no body, 0 sends the body chunked with no length, and any other
            // value is a fixed Content-Length. For example, an answered, non-chunked 12-byte body
            // gets 200 with length 12.
            exchange.sendResponseHeaders(body == null ? 500 : 200, body == null ? -1 : chunked.contains(path) ? 0 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            // The body is flushed, then the handler throws instead of closing. The response is
            // never finished, so for a chunked path the client gets the bytes and then a failed
            // read.
            if (cutOff.contains(path)) {
                exchange.getResponseBody().flush();
                throw new IOException("cut off");
            }
            exchange.close();
        });
        server.start();
    }

    public void answer(String path, String body) {
        answers.put(path, body.getBytes(StandardCharsets.UTF_8));
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Runs the main looper until done holds, while the app's background threads work. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for up to 15 seconds, idling the main looper before each check so that
        // work posted from background threads runs. done is checked only after an idle.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
        }
        fail("timed out");
    }
}
