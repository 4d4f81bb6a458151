// Stand-in for the app's servers (local replacement server): the REST handler with a record of the addresses the app
// called (scheme, host, port and path, no query), so a run can tell where the app's requests went.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class RequestLog implements HttpHandler {

    private final HttpHandler api;
    private final List<String> urls = new ArrayList<>();

    RequestLog(HttpHandler api) {
        this.api = api;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        synchronized (urls) {
            urls.add("http://" + exchange.getLocalAddress().getAddress().getHostAddress() + ":"
                    + exchange.getLocalAddress().getPort() + exchange.getRequestURI().getPath());
        }
        api.handle(exchange);
    }

    List<String> urls() {
        synchronized (urls) {
            return new ArrayList<>(urls);
        }
    }
}
