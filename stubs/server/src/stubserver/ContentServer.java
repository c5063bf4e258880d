/*
 * ContentServer: a stand-in of the app's content server, for tests and for starting the app
 * locally. Plain Java 17 on the JDK's com.sun.net.httpserver, no other library.
 *
 * Run from the project root, with Java's single-file source launch:
 *     java stubs/server/src/stubserver/ContentServer.java [port] [dataDir]
 * or compiled:
 *     javac -d /tmp/srv stubs/server/src/stubserver/ContentServer.java
 *     java -cp /tmp/srv stubserver.ContentServer [port] [dataDir]
 * port defaults to 8080 (0 = any free port); dataDir defaults to stubs/server/data, relative to
 * the working directory. Once listening it prints one line, "ContentServer listening on <port>",
 * and serves until killed.
 *
 * Answers come from the JSON files in dataDir, read on every request: the server filters them,
 * looks items up by id and picks what plays now from a schedule by the wall clock.
 * - GET and POST (and any other method) are answered alike; the query is read from the URL.
 * - An unknown path gets 404 with an empty body.
 * - In every JSON, HTML and m3u8 text it serves, "{base}" becomes http://localhost:<port>/.
 * - A key starting with "_" in the data is the server's own (lookup key, song length) and is
 *   never sent.
 * - It also works as an HTTP proxy: a request line with an absolute URI
 *   ("GET http://any.host/path HTTP/1.1") is routed by its path like any other.
 * - media/NAME<digits>.EXT, when no such file exists, is served from media/NAME.EXT, so that
 *   e.g. every podcast episode has its own address but all share one short sound.
 *
 * Endpoints (data file in brackets):
 *   onair, onair/webradio?radio=R [onair.json: schedules main, sanremo, trend, webradio3],
 *   onair/carousel, onair/tv,
 *   streaming, menu, adv, podcast, classifica, news, ufficiali, mondo, concerti [same-named .json],
 *   webradio[?local=L] [webradio.json], podcast/<id> [episodes.json], media?tipo=G|V|N|all&txt=
 *   [media.json], gallery/<id_media> [gallery.json], news|ufficiali|mondo/<id>, live/<id> (news),
 *   concerti_artista/<artistId>, concerti_artista_dettaglio/<id> [concerts.json], vast,
 *   home.html, page/<name>.html [page.html], api_webapp/cornice_foto.php [cornice_foto.json],
 *   media/<file>, cornice/<file>.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ContentServer {

    /** One answer: status, content type (null for an empty 404) and body. */
    private record Reply(int status, String type, byte[] body) {
    }

    private static final String JSON = "application/json";
    private static final Map<String, String> TYPES = Map.of("png", "image/png", "mp3", "audio/mpeg",
            "aac", "audio/aac", "m3u8", "application/vnd.apple.mpegurl", "mp4", "video/mp4",
            "html", "text/html", "json", JSON, "xml", "text/xml");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");
    private static final Pattern NUMBERED = Pattern.compile("(.*\\D)\\d+(\\.\\w+)");

    private final Path data;
    private final String base;

    private ContentServer(Path data, String base) {
        this.data = data.toAbsolutePath().normalize();
        this.base = base;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/server/data");
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        int bound = server.getAddress().getPort();
        ContentServer content = new ContentServer(data, "http://localhost:" + bound + "/");
        server.createContext("/", content::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("ContentServer listening on " + bound);
        System.out.flush();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath() == null ? "" : uri.getPath().replaceFirst("^/+", "");
            Reply reply;
            try {
                reply = route(path, query(uri.getRawQuery()));
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                reply = new Reply(500, null, new byte[0]);
            }
            send(ex, reply == null ? new Reply(404, null, new byte[0]) : reply);
        } finally {
            ex.close();
        }
    }

    private void send(HttpExchange ex, Reply r) throws IOException {
        byte[] body = r.body();
        int status = r.status();
        if (r.type() != null) {
            ex.getResponseHeaders().set("Content-Type", r.type());
        }
        // A single "bytes=a-b" range, as media players ask for, is honoured on a 200 answer.
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = RANGE.matcher(range == null ? "" : range.trim());
        if (status == 200 && m.matches()) {
            long start = Long.parseLong(m.group(1));
            long end = m.group(2).isEmpty() ? body.length - 1 : Math.min(Long.parseLong(m.group(2)), body.length - 1);
            if (start >= body.length || start > end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
                status = 416;
                body = new byte[0];
            } else {
                ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + body.length);
                status = 206;
                body = Arrays.copyOfRange(body, (int) start, (int) end + 1);
            }
        }
        if (status == 200) {
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        }
        boolean noBody = body.length == 0 || ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(status, noBody ? -1 : body.length);
        if (!noBody) {
            ex.getResponseBody().write(body);
        }
    }

    /** Decodes a form-encoded query ("+" is a space); a repeated name keeps its first value. */
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.putIfAbsent(name, value);
        }
        return q;
    }

    // ---------------------------------------------------------------- routes

    private Reply route(String path, Map<String, String> q) throws IOException {
        switch (path) {
            case "onair": return json(nowPlaying("main"));
            case "onair/webradio": return json(nowPlaying(q.get("radio")));
            case "onair/carousel": return json(load("carousel.json"));
            case "onair/tv": return json(load("tv.json"));
            case "streaming": return json(load("streaming.json"));
            case "webradio": return json(webradio(q.get("local")));
            case "menu": return json(load("menu.json"));
            case "adv": return json(load("adv.json"));
            case "vast": return text("<VAST version=\"4.0\"/>", "text/xml");
            case "podcast": return json(load("podcast.json"));
            case "classifica": return json(load("classifica.json"));
            case "media": return json(media(q.getOrDefault("tipo", "all"), q.get("txt")));
            case "news", "ufficiali", "mondo", "concerti": return json(load(path + ".json"));
            case "home.html": return text(read("home.html"), "text/html");
            case "api_webapp/cornice_foto.php": return json(load("cornice_foto.json"));
            default: break;
        }
        String[] p = path.split("/", -1);
        if (p.length == 2 && !p[1].isEmpty()) {
            String id = p[1];
            switch (p[0]) {
                case "podcast": return json(filter("episodes.json", "_podcast", id));
                case "gallery": return json(gallery(id));
                case "news", "ufficiali", "mondo": return json(filter(p[0] + ".json", "id", id));
                case "live": return json(filter("news.json", "id", id));
                case "concerti_artista": return json(filter("concerts.json", "_artista", id));
                case "concerti_artista_dettaglio": return json(filter("concerts.json", "id", id));
                case "page": return id.endsWith(".html") ? page(id.substring(0, id.length() - 5)) : null;
                default: break;
            }
        }
        if (path.startsWith("media/") || path.startsWith("cornice/")) {
            return staticFile(path);
        }
        return null;
    }

    /** What plays now on one schedule: the day's seconds looped over the song lengths. */
    private Object nowPlaying(String radio) throws IOException {
        Map<String, Object> onair = map(load("onair.json"));
        List<Object> songs = list(map(onair.get("schedules")).get(radio == null ? "" : radio));
        if (songs == null || songs.isEmpty()) return null;
        long total = 0;
        for (Object s : songs) total += seconds(s);
        long t = LocalTime.now().toSecondOfDay() % total;
        Object now = songs.get(songs.size() - 1);
        for (Object s : songs) {
            if (t < seconds(s)) {
                now = s;
                break;
            }
            t -= seconds(s);
        }
        Map<String, Object> out = new LinkedHashMap<>(map(now));
        out.putIfAbsent("copyright_token", onair.get("copyright_token"));
        out.putIfAbsent("ga_account", onair.get("ga_account"));
        return List.of(out);
    }

    private static long seconds(Object song) {
        return ((Number) map(song).get("_seconds")).longValue();
    }

    /** All web radios, or with ?local= the one whose "local" matches (unknown: 404). */
    private Object webradio(String local) throws IOException {
        List<Object> all = list(load("webradio.json"));
        if (local == null) return all;
        List<Object> one = filter("webradio.json", "local", local);
        return one.isEmpty() ? null : one.get(0);
    }

    /** Media items of one type (G, V, N; "all" = every type), optionally matching a text. */
    private List<Object> media(String tipo, String txt) throws IOException {
        String needle = txt == null ? "" : txt.trim().toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        for (Object o : list(load("media.json"))) {
            Map<String, Object> m = map(o);
            boolean typeOk = tipo.equalsIgnoreCase("all") || tipo.equalsIgnoreCase(str(m.get("tipomedia")));
            String hay = (str(m.get("didascalia")) + "\n" + str(m.get("descrizione"))).toLowerCase(Locale.ROOT);
            if (typeOk && hay.contains(needle)) out.add(o);
        }
        return out;
    }

    /** A photo item's pictures; element i carries its image under "png" + (i + 1). */
    private List<Object> gallery(String mediaId) throws IOException {
        List<Object> out = new ArrayList<>();
        for (Object o : filter("gallery.json", "_media", mediaId)) {
            Map<String, Object> m = new LinkedHashMap<>(map(o));
            m.put("png" + (out.size() + 1), m.remove("png"));
            out.add(m);
        }
        return out;
    }

    /** The items of a JSON array file whose key equals value. */
    private List<Object> filter(String file, String key, String value) throws IOException {
        List<Object> out = new ArrayList<>();
        for (Object o : list(load(file))) {
            if (value.equals(str(map(o).get(key)))) out.add(o);
        }
        return out;
    }

    private Reply page(String title) throws IOException {
        String safe = title.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        return text(read("page.html").replace("{title}", safe), "text/html");
    }

    private Reply staticFile(String path) throws IOException {
        Path root = data.resolve(path.substring(0, path.indexOf('/')));
        Path file = data.resolve(path).normalize();
        if (!Files.isRegularFile(file)) {
            Matcher m = NUMBERED.matcher(file.getFileName().toString());
            if (path.startsWith("media/") && m.matches()) file = file.resolveSibling(m.group(1) + m.group(2));
        }
        if (!file.startsWith(root) || !Files.isRegularFile(file)) return null;
        String name = file.getFileName().toString();
        String type = TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1), "application/octet-stream");
        boolean isText = type.equals(JSON) || type.startsWith("text/") || type.endsWith("mpegurl");
        return isText ? text(Files.readString(file), type) : new Reply(200, type, Files.readAllBytes(file));
    }

    // ---------------------------------------------------------------- helpers

    private String read(String file) throws IOException {
        return Files.readString(data.resolve(file), StandardCharsets.UTF_8);
    }

    private Object load(String file) throws IOException {
        return Json.parse(read(file));
    }

    private Reply json(Object value) {
        if (value == null) return null;
        StringBuilder b = new StringBuilder();
        Json.write(value, b);
        return text(b.toString(), JSON);
    }

    private Reply text(String body, String type) {
        return new Reply(200, type, body.replace("{base}", base).getBytes(StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : Map.of();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : null;
    }

    private static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    /** A small JSON reader (objects keep their key order) and writer (skips "_" keys). */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json j = new Json(text);
            Object v = j.value();
            j.ws();
            if (j.i != text.length()) throw j.error();
            return v;
        }

        private Object value() {
            ws();
            if (i >= s.length()) throw error();
            char c = s.charAt(i);
            if (c == '{') {
                i++;
                Map<String, Object> m = new LinkedHashMap<>();
                if (eat('}')) return m;
                do {
                    ws();
                    String key = string();
                    if (!eat(':')) throw error();
                    m.put(key, value());
                } while (eat(','));
                if (!eat('}')) throw error();
                return m;
            }
            if (c == '[') {
                i++;
                List<Object> l = new ArrayList<>();
                if (eat(']')) return l;
                do {
                    l.add(value());
                } while (eat(','));
                if (!eat(']')) throw error();
                return l;
            }
            if (c == '"') return string();
            for (String word : new String[] {"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String num = s.substring(start, i);
            if (num.isEmpty()) throw error();
            return num.matches("-?\\d+") ? (Object) Long.valueOf(num) : (Object) Double.valueOf(num);
        }

        private String string() {
            if (!eat('"')) throw error();
            StringBuilder b = new StringBuilder();
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c == '\\') {
                    c = s.charAt(i++);
                    switch (c) {
                        case 'n': c = '\n'; break;
                        case 't': c = '\t'; break;
                        case 'r': c = '\r'; break;
                        case 'b': c = '\b'; break;
                        case 'f': c = '\f'; break;
                        case 'u': c = (char) Integer.parseInt(s.substring(i, i + 4), 16); i += 4; break;
                        default: break; // \" \\ \/
                    }
                }
                b.append(c);
            }
        }

        private boolean eat(char c) {
            ws();
            if (i < s.length() && s.charAt(i) == c) {
                i++;
                return true;
            }
            return false;
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private IllegalArgumentException error() {
            return new IllegalArgumentException("bad JSON at " + i);
        }

        static void write(Object v, StringBuilder b) {
            if (v instanceof Map<?, ?> m) {
                b.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : m.entrySet()) {
                    if (e.getKey().toString().startsWith("_")) continue;
                    b.append(sep);
                    write(e.getKey().toString(), b);
                    b.append(':');
                    write(e.getValue(), b);
                    sep = ",";
                }
                b.append('}');
            } else if (v instanceof List<?> l) {
                b.append('[');
                for (int k = 0; k < l.size(); k++) {
                    if (k > 0) b.append(',');
                    write(l.get(k), b);
                }
                b.append(']');
            } else if (v instanceof String str) {
                b.append('"');
                for (char c : str.toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            } else {
                b.append(v); // numbers, booleans, null
            }
        }
    }
}
