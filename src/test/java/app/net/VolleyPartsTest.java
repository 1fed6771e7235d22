/*
 * Runs a loopback HTTP server with two paths, one serving UTF-16 text and one answering 404, and
 * checks the app's Volley pieces against it. The first test sends GETs through the queue from
 * RequestQueueFactory and waits by pumping the main looper until a listener stores a result. The
 * second checks that PooledByteArrayOutputStream grows past its start size and hands its buffer
 * back to the pool on close. Each test gets a fresh server on a system-chosen port.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ByteArrayPool;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class VolleyPartsTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/greeting", exchange -> {
            // Java's UTF_16 writes a byte-order mark and big-endian bytes, and the header names
            // that charset, so the assertion on the decoded text passes only if the request
            // decodes with the response's own charset.
            byte[] body = "grüße".getBytes(StandardCharsets.UTF_16);
            exchange.getResponseHeaders().add("Content-Type", "text/plain; charset=UTF-16");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/missing", exchange -> {
            byte[] body = "not here".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void await(AtomicReference<?> result) throws InterruptedException {
        // Gives up silently after 200 tries of 25 ms, about 5 seconds, and the assertion that
        // follows then reports the timeout; each pass idles the paused Robolectric main looper so
        // callbacks posted to it can run.
        for (int i = 0; i < 200 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static BaseStringRequest get(String url, AtomicReference<Object> result) {
        // The success and error listeners write to the same reference, so the stored type tells
        // them apart: a String body or a VolleyError.
        return new BaseStringRequest(Request.Method.GET, url, result::set, result::set) {
        };
    }

    @Test
    public void aRequestOnTheNewQueueGetsItsBodyInTheResponsesCharsetAndErrorsReachTheErrorListener() throws Exception {
        RequestQueue queue = RequestQueueFactory.newRequestQueue(RuntimeEnvironment.getApplication());
        AtomicReference<Object> body = new AtomicReference<>();
        queue.add(get(base + "/greeting", body));
        await(body);
        assertEquals("grüße", body.get());
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "volley").isDirectory());

        AtomicReference<Object> error = new AtomicReference<>();
        queue.add(get(base + "/missing", error));
        await(error);
        // The cast holds only if the error listener stored the result, and its networkResponse
        // carries the server's 404.
        assertEquals(404, ((VolleyError) error.get()).networkResponse.statusCode);
        queue.stop();
    }

    @Test
    public void thePooledStreamGrowsWithPooledBuffersAndReturnsThemOnClose() throws Exception {
        ByteArrayPool pool = new ByteArrayPool(1 << 16);
        // A 16-byte start size means the 990-byte write must grow the buffer beyond it.
        PooledByteArrayOutputStream stream = new PooledByteArrayOutputStream(pool, 16);
        byte[] data = new byte[1000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        stream.write(data, 0, 10);
        stream.write(data, 10, 990);
        assertTrue(java.util.Arrays.equals(data, stream.toByteArray()));
        stream.close();
        // ByteArrayPool.getBuf hands out a pooled buffer at least as long as asked, or allocates
        // exactly the asked length, so a length above 1000 shows that close gave the grown buffer
        // back to the pool.
        assertTrue(pool.getBuf(1000).length > 1000);
    }
}
