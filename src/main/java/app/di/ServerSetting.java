package app.di;

/**
 * Where the app's servers are. The hosts it ships with are the defaults; the system property
 * "server.url" (for example http://127.0.0.1:8080/), when set, points the REST gateway, the static
 * files and the hub at that one server instead, under api/, static/ and hub/.
 */
public final class ServerSetting {

    private ServerSetting() {
    }

    /**
     * @param defaultUrl The shipped address.
     * @param path       The address's path on the one server.
     * @return The address to use.
     */
    public static String url(String defaultUrl, String path) {
        String server = System.getProperty("server.url");
        return server == null || server.isEmpty() ? defaultUrl : server + path;
    }
}
