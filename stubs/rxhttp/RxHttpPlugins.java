// Stand-in for RxHttp's RxHttpPlugins: the OkHttp client and base url every request uses.
package rxhttp;

import okhttp3.OkHttpClient;

/**
 * Holds one static OkHttp client and base url; resolve prefixes relative urls with that base.
 */
public final class RxHttpPlugins {
    private static final RxHttpPlugins INSTANCE = new RxHttpPlugins();
    private static OkHttpClient client = new OkHttpClient();
    private static String baseUrl = "";

    public static RxHttpPlugins init(OkHttpClient okHttpClient) {
        client = okHttpClient;
        return INSTANCE;
    }

    public RxHttpPlugins setBaseUrl(String url) {
        baseUrl = url;
        return this;
    }

    public static OkHttpClient getOkHttpClient() {
        return client;
    }

    public static String resolve(String url) {
        if (url.matches("(?i)https?://.*") || baseUrl.isEmpty()) return url;
        return baseUrl.replaceAll("/+$", "") + "/" + url.replaceAll("^/+", "");
    }
}
