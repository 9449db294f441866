package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HexFormat;
import java.util.Locale;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the maker's report servers (the adconfig, log, adlog, device, tag, risk and app-api
 * hosts of a domain, test hosts included): one HTTPS server on this machine that prints each
 * request it receives as a line "POST host/path token=... body" and answers in the servers' shape,
 * {"code":...,"data":...}: the answer to a path such as /match is the file DIR/answers/match.json
 * when it exists, else {"code":200,"data":null}.
 * It writes a certificate for *.DOMAIN.com, a trust store holding it and a hosts file sending the
 * domain's hosts to this machine; the app reaches it when its builder's app_domain is DOMAIN and
 * its JVM runs with the settings it prints.
 * Start: java -cp target/classes standin.ReportServer DOMAIN [PORT, default 443] [DIR]
 */
public class ReportServer {
    private static final String[] HOSTS = {"adconfig", "log", "adlog", "device", "tag", "risk", "app-api"};
    private static final String PASSWORD = "standin";

    private final File dir;
    private final HttpsServer server;

    public ReportServer(String domain, int port, File dir) throws Exception {
        this.dir = dir;
        dir.mkdirs();
        File keyStore = new File(dir, "server.p12");
        File cert = new File(dir, "server.cer");
        File trustStore = new File(dir, "truststore.p12");
        keyStore.delete();
        cert.delete();
        trustStore.delete();
        domain = domain.toLowerCase(Locale.ROOT);
        keytool("-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=*." + domain + ".com", "-ext", "2.5.29.17=" + dnsAltName("*." + domain + ".com"),
                "-storetype", "PKCS12", "-keystore", keyStore.getPath(), "-storepass", PASSWORD);
        keytool("-exportcert", "-alias", "server", "-keystore", keyStore.getPath(), "-storepass", PASSWORD,
                "-file", cert.getPath());
        keytool("-importcert", "-noprompt", "-alias", "server", "-file", cert.getPath(),
                "-storetype", "PKCS12", "-keystore", trustStore.getPath(), "-storepass", PASSWORD);

        String loopback = InetAddress.getLoopbackAddress().getHostAddress();
        StringBuilder hosts = new StringBuilder();
        for (String host : HOSTS) {
            hosts.append(loopback).append(' ').append(host).append('.').append(domain).append(".com\n");
            hosts.append(loopback).append(" t-").append(host).append('.').append(domain).append(".com\n");
        }
        Files.write(new File(dir, "hosts").toPath(), hosts.toString().getBytes(StandardCharsets.UTF_8));

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        // Java's TLS server refuses a client's server name with '_' (BaseApp's own domain has them).
        System.setProperty("jdk.tls.server.disableExtensions", "server_name");
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
    }

    /** The subjectAltName of one DNS name, DER in hex: keytool's SAN=dns: refuses names with '_'. */
    private static String dnsAltName(String name) {
        byte[] ascii = name.getBytes(StandardCharsets.US_ASCII);
        return String.format("30%02x82%02x", ascii.length + 2, ascii.length) + HexFormat.of().formatHex(ascii);
    }

    private static void keytool(String... args) throws Exception {
        String[] command = new String[args.length + 1];
        command[0] = System.getProperty("java.home") + "/bin/keytool";
        System.arraycopy(args, 0, command, 1, args.length);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + output);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        System.out.println("POST " + exchange.getRequestHeaders().getFirst("Host") + path
                + " token=" + exchange.getRequestHeaders().getFirst("token") + " " + body);
        File answerFile = new File(dir, "answers" + path + ".json");
        byte[] answer = answerFile.isFile() ? Files.readAllBytes(answerFile.toPath())
                : "{\"code\":200,\"data\":null}".getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** The JVM settings the app needs: the hosts file and the trust store. */
    public String jvmSettings() {
        return "-Djdk.net.hosts.file=" + new File(dir, "hosts").getAbsolutePath()
                + " -Djavax.net.ssl.trustStore=" + new File(dir, "truststore.p12").getAbsolutePath()
                + " -Djavax.net.ssl.trustStorePassword=" + PASSWORD;
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.out.println("usage: ReportServer DOMAIN [PORT] [DIR]");
            return;
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 443;
        File dir = new File(args.length > 2 ? args[2] : "target/report-server");
        ReportServer server = new ReportServer(args[0], port, dir);
        System.out.println("Report server for *." + args[0] + ".com on port " + port
                + "; start the app with " + server.jvmSettings());
        System.out.flush();
    }
}
