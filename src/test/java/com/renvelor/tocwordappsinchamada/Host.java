package com.renvelor.tocwordappsinchamada;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.renvelor.tocwordappsinchamada.ApiModels.AdHelper;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The host's part of a start: the config host at jsonlink, and the main looper's clock. */
final class Host {

    /** Starts the config host at R.string.jsonlink (http://localhost:8080/), serving nothing. */
    static HttpServer startConfigHost() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        server.start();
        return server;
    }

    /** Serves stubs/data.json at R.string.jsonlink. */
    static HttpServer serveConfig() throws IOException {
        byte[] body = Files.readAllBytes(Paths.get("stubs/data.json"));
        HttpServer server = startConfigHost();
        server.createContext("/data.json", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        return server;
    }

    /** Runs the main looper until StartActivity has stored the config, 10 s at most. */
    static void awaitConfig() throws InterruptedException {
        runUntil(() -> AdHelper.ads != null);
    }

    /** Runs the main looper, as network answers arrive, until done holds, 10 s at most. */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** How many times the app has logged this message. */
    static long logged(String message) {
        return ShadowLog.getLogs().stream().filter(log -> log.msg.equals(message)).count();
    }

    /** Starts the app as Android would and returns the MainActivity that StartActivity opens. */
    static MainActivity mainScreen() throws Exception {
        AdHelper.ads = null;
        HttpServer server = serveConfig();
        try {
            StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            awaitConfig();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
            return Robolectric.buildActivity(MainActivity.class,
                    shadowOf(start).getNextStartedActivity()).setup().get();
        } finally {
            server.stop(0);
        }
    }
}
