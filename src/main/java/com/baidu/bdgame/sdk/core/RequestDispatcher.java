/*
 * Each dispatcher owns a cancelled flag and the POST in flight, both guarded by its own lock,
 * while the HTTP client and the executors are shared static state. submit and dispatch move the
 * work to the shared pool and call execute there. execute builds the packet, posts it and lets the
 * request turn the reply or the failure into a result. It then reports through request.dispatch
 * and onDispatched, in that order.
 */
package com.baidu.bdgame.sdk.core;

import java.util.concurrent.ExecutorService;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

/**
 * Sends a request's packet to its URL by POST, hands the reply (or the network failure) to the
 * request and then delivers the request's result to the callback. One dispatcher runs one request
 * at a time; cancel aborts it, and a cancelled request reports nothing.
 */
public class RequestDispatcher {
    // Plain http only: the default client's TLS setup needs org.apache.http.conn.ssl classes that
    // the Android runtime's own older copies replace.
    private static final HttpClient CLIENT = HttpClients.custom().setConnectionManager(
            new PoolingHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory>create()
                    .register("http", PlainConnectionSocketFactory.getSocketFactory()).build())).build();
    /**
     * A single thread, so handshakes queued here run strictly in submission order.
     */
    private static final ExecutorService INIT_EXECUTOR = ThreadPools.newExecutor();

    private HttpPost post;
    private boolean cancelled;

    /**
     * Like create, every call gives a new dispatcher, so cancel only stops requests sent through
     * that one.
     */
    public static RequestDispatcher getInstance() {
        return create();
    }

    public static RequestDispatcher create() {
        return new RequestDispatcher();
    }

    /** Runs the session handshakes one after another. */
    public static ExecutorService getInitExecutor() {
        return INIT_EXECUTOR;
    }

    public static ExecutorService getTaskExecutor() {
        return ThreadPools.getExecutor();
    }

    /** Sends on a pool thread; the callback is called there. */
    public void submit(final ApiRequest request, final ResultCallback callback) {
        ThreadPools.getExecutor().submit(new Runnable() {
            public void run() {
                execute(request, callback);
            }
        });
    }

    /** The settings and announcement fetches (PlatformConfigRequest), sent like submit. */
    public void dispatch(ApiRequest request, ResultCallback callback) {
        submit(request, callback);
    }

    /** Sends on the caller's thread and returns once the callback has been called. */
    public void execute(ApiRequest request, ResultCallback callback) {
        byte[] packet = request.buildRequestBytes();
        if (packet == null) {
            request.setResult(-2, request.formatMessage("build request error"));
        } else {
            try {
                HttpPost httpPost = new HttpPost(request.getUrl());
                // Checked under the same lock as cancel: a cancel before this point returns
                // without sending or reporting, and a cancel after it finds post set and aborts
                // it.
                synchronized (this) {
                    if (cancelled)
                        return;
                    post = httpPost;
                }
                request.addHeaders(httpPost);
                httpPost.setEntity(new ByteArrayEntity(packet));
                HttpResponse response = CLIENT.execute(httpPost);
                // The body is read in full before the status is tested, and only 200 counts as
                // success; a 404, for example, ends as setResult(-1, formatMessage("http 404")).
                byte[] body = EntityUtils.toByteArray(response.getEntity());
                if (response.getStatusLine().getStatusCode() == 200)
                    request.onReceive(body);
                else
                    request.setResult(-1, request.formatMessage("http " + response.getStatusLine().getStatusCode()));
            } catch (Exception e) {
                // An abort from cancel also lands here as an exception; its result is set but
                // never reported, because the check below returns first.
                request.setResult(-1, request.formatMessage(e.toString()));
            }
        }
        if (isCancelled())
            return;
        request.dispatch(callback);
        request.onDispatched(callback);
    }

    /**
     * The flag is never cleared, so after one cancel this dispatcher reports nothing for any later
     * request.
     */
    public synchronized void cancel() {
        cancelled = true;
        if (post != null)
            post.abort();
    }

    private synchronized boolean isCancelled() {
        return cancelled;
    }
}
