package it.taldalor;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * Runs stubs/server, the content server's replacement, in its own process for the whole test run,
 * and points Config at it through the content.server.port setting. Its pid and port are kept in
 * system properties, so every class loader (Robolectric's too) finds the same server.
 */
public final class StubServer {

    private static final String PORT = "content.server.port";
    private static final String PID = "content.server.pid";

    private StubServer() {
    }

    /** Starts the server on a free port unless it runs already; returns the port. */
    public static synchronized int start() {
        String port = System.getProperty(PORT);
        if (port == null || System.getProperty(PID) == null) {
            port = launch(port == null ? "0" : port);
            System.setProperty(PORT, port);
        }
        return Integer.parseInt(port);
    }

    /** Stops the server; start() brings it back on the same port. */
    public static synchronized void stop() {
        String pid = System.clearProperty(PID);
        if (pid != null) {
            ProcessHandle.of(Long.parseLong(pid)).ifPresent(process -> {
                process.destroy();
                process.onExit().join();
            });
        }
    }

    private static String launch(String port) {
        try {
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            Process process = new ProcessBuilder(java, "-cp", "target/test-classes", "stubserver.ContentServer", port, "stubs/server/data")
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            String line = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)).readLine();
            if (line == null) {
                throw new IllegalStateException("stubs/server did not start");
            }
            System.setProperty(PID, Long.toString(process.pid()));
            return line.substring(line.lastIndexOf(' ') + 1);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
