// Stand-in for RxHttp's generated RxHttp class: starts form POST requests.
package rxhttp.wrapper.param;

public final class RxHttp {
    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(url);
    }
}
