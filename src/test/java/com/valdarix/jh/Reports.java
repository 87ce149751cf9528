package com.valdarix.jh;

import com.sun.net.httpserver.HttpServer;
import com.valdarix.jh.sdk.DAUConstant;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A report server on this machine that the module's reports are pointed at, keeping each query.
 */
public class Reports implements AutoCloseable {
    private final BlockingQueue<String> queries = new LinkedBlockingQueue<>();
    private final HttpServer server;

    public Reports() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("dau.report.url", "http://localhost:" + server.getAddress().getPort() + "/report");
    }

    /**
     * The next query, or null when none arrives within ms.
     */
    public String next(long ms) throws InterruptedException {
        return queries.poll(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * Waits for the reports already sent, so that none reaches the next test's server.
     */
    @Override
    public void close() throws InterruptedException {
        DAUConstant.getInstance().reportSever("drained");
        String query;
        do {
            query = next(5000);
        } while (query != null && !query.equals("drained"));
        server.stop(0);
        System.clearProperty("dau.report.url");
    }
}
