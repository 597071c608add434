/*
 * Stand-in for the unserved SignalR Java client: a small hub connection that speaks the SignalR
 * JSON protocol over an OkHttp WebSocket, with only the members this app calls.
 */
package com.microsoft.signalr;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.subjects.CompletableSubject;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * A connection to a SignalR hub. It opens a WebSocket to the hub URL (no negotiate step), sends
 * the JSON handshake, delivers server invocations to the handlers registered with
 * {@link #on(String, Action1, Class)}, and sends invocations with {@link #send(String, Object...)}.
 * Handlers and closed callbacks run on OkHttp's WebSocket thread.
 */
public class HubConnection {

    private static final String TAG = "HubConnection";
    private static final char RECORD_SEPARATOR = '\u001e';
    private static final long PING_INTERVAL_SECONDS = 15L;
    private static final ScheduledExecutorService PINGER = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "signalr-ping");
        thread.setDaemon(true);
        return thread;
    });

    private final String url;
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private final Map<String, List<Handler>> handlers = new ConcurrentHashMap<>();
    private final List<OnClosedCallback> closedCallbacks = new CopyOnWriteArrayList<>();
    private final Object lock = new Object();

    private volatile HubConnectionState state = HubConnectionState.DISCONNECTED;
    private WebSocket webSocket;
    private CompletableSubject startSubject;
    private CompletableSubject stopSubject;
    private ScheduledFuture<?> pingTask;
    private Exception closeError;
    private boolean handshakeDone;
    private final StringBuilder pending = new StringBuilder();

    HubConnection(String url) {
        this.url = toWebSocketUrl(url);
    }

    /**
     * Opens the connection. The returned Completable completes once the server has accepted the
     * handshake and fails if the socket or the handshake fails. While a start is running or the
     * connection is open, the same start is returned.
     *
     * @return the start's outcome
     */
    public Completable start() {
        synchronized (lock) {
            if (state != HubConnectionState.DISCONNECTED && startSubject != null) {
                return startSubject.hide();
            }
            state = HubConnectionState.CONNECTING;
            startSubject = CompletableSubject.create();
            handshakeDone = false;
            closeError = null;
            pending.setLength(0);
            Request request = new Request.Builder().url(url).build();
            webSocket = client.newWebSocket(request, new Listener());
            return startSubject.hide();
        }
    }

    /**
     * Closes the connection. The returned Completable completes when the socket has closed; the
     * closed callbacks then run with a null exception.
     *
     * @return the stop's outcome
     */
    public Completable stop() {
        WebSocket socket;
        CompletableSubject result;
        synchronized (lock) {
            if (state == HubConnectionState.DISCONNECTED || webSocket == null) {
                return Completable.complete();
            }
            if (stopSubject == null) {
                stopSubject = CompletableSubject.create();
            }
            socket = webSocket;
            result = stopSubject;
        }
        socket.close(1000, null);
        return result.hide();
    }

    /**
     * Registers a handler for invocations of the given hub method. Several handlers may be
     * registered for one method; each gets the first argument parsed with Gson to {@code param1}.
     *
     * @param target the hub method name (matched without regard to case)
     * @param callback the handler
     * @param param1 class of the first argument
     * @param <T1> type of the first argument
     */
    public <T1> void on(String target, Action1<T1> callback, Class<T1> param1) {
        handlers.computeIfAbsent(key(target), k -> new CopyOnWriteArrayList<>()).add(new Handler(callback, param1));
    }

    /**
     * Removes every handler registered for the given hub method.
     *
     * @param name the hub method name
     */
    public void remove(String name) {
        handlers.remove(key(name));
    }

    /**
     * Invokes a hub method on the server without waiting for a result.
     *
     * @param method the hub method name
     * @param args its arguments, serialised with Gson
     * @throws RuntimeException when the connection is not {@link HubConnectionState#CONNECTED}
     */
    public void send(String method, Object... args) {
        WebSocket socket;
        synchronized (lock) {
            if (state != HubConnectionState.CONNECTED || webSocket == null) {
                throw new RuntimeException("The 'send' method cannot be called if the connection is not active.");
            }
            socket = webSocket;
        }
        JsonObject message = new JsonObject();
        message.addProperty("type", 1);
        message.addProperty("target", method);
        message.add("arguments", args == null ? new JsonArray() : gson.toJsonTree(args));
        socket.send(gson.toJson(message) + RECORD_SEPARATOR);
    }

    /**
     * Registers a callback run whenever an open connection closes.
     *
     * @param callback the callback
     */
    public void onClosed(OnClosedCallback callback) {
        if (callback != null) {
            closedCallbacks.add(callback);
        }
    }

    /**
     * Returns the current state.
     *
     * @return the connection state
     */
    public HubConnectionState getConnectionState() {
        return state;
    }

    private static String key(String target) {
        return target == null ? "" : target.toLowerCase(Locale.ROOT);
    }

    private static String toWebSocketUrl(String url) {
        if (url.regionMatches(true, 0, "https://", 0, 8)) {
            return "wss://" + url.substring(8);
        }
        if (url.regionMatches(true, 0, "http://", 0, 7)) {
            return "ws://" + url.substring(7);
        }
        return url;
    }

    private void onRecord(WebSocket socket, String record) {
        JsonObject message = JsonParser.parseString(record).getAsJsonObject();
        if (!handshakeDone) {
            if (message.has("error") && !message.get("error").isJsonNull()) {
                closeError = new RuntimeException("Error in handshake " + message.get("error").getAsString());
                socket.close(1000, null);
                return;
            }
            CompletableSubject start;
            synchronized (lock) {
                if (socket != webSocket) {
                    return;
                }
                handshakeDone = true;
                state = HubConnectionState.CONNECTED;
                pingTask = PINGER.scheduleAtFixedRate(this::sendPing, PING_INTERVAL_SECONDS, PING_INTERVAL_SECONDS, TimeUnit.SECONDS);
                start = startSubject;
            }
            start.onComplete();
            return;
        }
        int type = message.has("type") ? message.get("type").getAsInt() : 0;
        if (type == 1) {
            String target = message.get("target").getAsString();
            JsonArray arguments = message.has("arguments") ? message.getAsJsonArray("arguments") : new JsonArray();
            List<Handler> list = handlers.get(key(target));
            if (list == null) {
                Log.w(TAG, "No handler registered for hub method '" + target + "'.");
                return;
            }
            for (Handler handler : list) {
                try {
                    handler.invoke(arguments);
                } catch (RuntimeException e) {
                    Log.e(TAG, "Handler for '" + target + "' failed", e);
                }
            }
        } else if (type == 7) {
            if (message.has("error") && !message.get("error").isJsonNull()) {
                closeError = new RuntimeException("Connection closed with an error. " + message.get("error").getAsString());
            }
            socket.close(1000, null);
        }
        // Type 6 (ping) and the other types need no action here.
    }

    private void sendPing() {
        WebSocket socket;
        synchronized (lock) {
            socket = state == HubConnectionState.CONNECTED ? webSocket : null;
        }
        if (socket != null) {
            socket.send("{\"type\":6}" + RECORD_SEPARATOR);
        }
    }

    private void onSocketClosed(WebSocket socket, Exception failure) {
        boolean wasConnecting;
        CompletableSubject start;
        CompletableSubject stop;
        Exception error;
        synchronized (lock) {
            if (socket != webSocket) {
                return;
            }
            webSocket = null;
            wasConnecting = state == HubConnectionState.CONNECTING;
            state = HubConnectionState.DISCONNECTED;
            if (pingTask != null) {
                pingTask.cancel(false);
                pingTask = null;
            }
            start = startSubject;
            stop = stopSubject;
            stopSubject = null;
            error = failure != null ? failure : closeError;
        }
        if (wasConnecting) {
            start.onError(error != null ? error : new RuntimeException("Connection closed before the handshake completed."));
        }
        if (stop != null) {
            stop.onComplete();
        }
        if (!wasConnecting) {
            for (OnClosedCallback callback : closedCallbacks) {
                callback.invoke(stop != null ? null : error);
            }
        }
    }

    /** One registered handler and the class its argument is parsed to. */
    private final class Handler {
        private final Action1<?> action;
        private final Class<?> type;

        Handler(Action1<?> action, Class<?> type) {
            this.action = action;
            this.type = type;
        }

        @SuppressWarnings("unchecked")
        void invoke(JsonArray arguments) {
            JsonElement first = arguments.size() > 0 ? arguments.get(0) : null;
            Object value = first == null ? null : gson.fromJson(first, type);
            ((Action1<Object>) action).invoke(value);
        }
    }

    /** Feeds one socket's events into the connection. */
    private final class Listener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket socket, Response response) {
            socket.send("{\"protocol\":\"json\",\"version\":1}" + RECORD_SEPARATOR);
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            synchronized (lock) {
                if (socket != webSocket) {
                    return;
                }
            }
            pending.append(text);
            int end;
            while ((end = pending.indexOf(String.valueOf(RECORD_SEPARATOR))) >= 0) {
                String record = pending.substring(0, end);
                pending.delete(0, end + 1);
                if (!record.trim().isEmpty()) {
                    try {
                        onRecord(socket, record);
                    } catch (RuntimeException e) {
                        Log.e(TAG, "Could not handle message: " + record, e);
                    }
                }
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(code, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            onSocketClosed(socket, null);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            onSocketClosed(socket, t instanceof Exception ? (Exception) t : new RuntimeException(t));
        }
    }
}
