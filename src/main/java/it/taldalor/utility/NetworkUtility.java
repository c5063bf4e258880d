package it.taldalor.utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP calls for the download threads. Each returns the body as text, or "" on any
 * failure (no connection, an error status, a bad address); none throws.
 */
public final class NetworkUtility {

    private static final int TIMEOUT = 15000;

    private NetworkUtility() {
    }

    public static String getResponseFromUrl(String url) {
        return request(url, "GET");
    }

    /**
     * POSTs an empty body; the parameters stay in the address's query string.
     */
    public static String post(String url) {
        return request(url, "POST");
    }

    private static String request(String url, String method) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod(method);
            if (method.equals("POST")) {
                connection.setDoOutput(true);
                connection.getOutputStream().close();
            }
            if (connection.getResponseCode() / 100 != 2) {
                return "";
            }
            return read(connection.getInputStream());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
