// Stand-in for the app's servers (config, policy pages, ICP record): a loopback HTTP server answering from api.json.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class ApiServer {
    private final JsonObject data;
    private final ServerSocket socket;
    private final Thread thread = new Thread(this::serve, "ApiServer");

    private ApiServer(int port) throws IOException {
        data = JsonParser.parseString(Files.readString(Path.of(System.getProperty("basedir", "."), "stubs/apiserver/api.json"))).getAsJsonObject();
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        thread.setDaemon(true);
        thread.start();
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public String url() {
        return "http://127.0.0.1:" + getPort();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket c = socket.accept()) {
                c.setSoTimeout(10000);
                handle(c);
            } catch (Exception e) {
                // socket closed or a broken request: go on with the next one
            }
        }
    }

    private void handle(Socket c) throws IOException {
        InputStream in = new BufferedInputStream(c.getInputStream());
        String target = readLine(in).split(" ")[1];
        int length = 0;
        for (String h; !(h = readLine(in)).isEmpty(); )
            if (h.toLowerCase(Locale.ROOT).startsWith("content-length:")) length = Integer.parseInt(h.substring(15).trim());
        int q = target.indexOf('?');
        Map<String, String> params = new HashMap<>();
        if (q >= 0) parse(target.substring(q + 1), params);
        parse(new String(in.readNBytes(length), UTF_8), params);
        byte[] body = answer(q < 0 ? target : target.substring(0, q), params).getBytes(UTF_8);
        OutputStream out = c.getOutputStream();
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private String answer(String path, Map<String, String> params) {
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (e.getKey().startsWith("_") || !path.endsWith(e.getKey())) continue;
            for (JsonElement r : e.getValue().getAsJsonArray()) {
                JsonObject rule = r.getAsJsonObject();
                if (rule.getAsJsonObject("params").entrySet().stream()
                        .allMatch(p -> p.getValue().getAsString().equals(params.get(p.getKey())))) return rule.get("answer").toString();
            }
        }
        return "{\"code\":404,\"msg\":\"not found\"}";
    }

    private static void parse(String s, Map<String, String> params) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            params.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b < 0) throw new EOFException();
            if (b != '\r') line.write(b);
        }
        return line.toString(ISO_8859_1);
    }
}
