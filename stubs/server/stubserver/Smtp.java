package stubserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A small SMTP listener beside the replacement server (the host smtp.mail.example of stubs/hosts,
 * port stub.smtpPort, 25): plain, no AUTH offered, every message taken. It keeps what it receives
 * (envelope and text) until the server is reset, for tests to read through StoreServer.mails().
 */
final class Smtp {

    private static final List<String> received = new ArrayList<>();

    private Smtp() {
    }

    static void start(InetAddress address, int port) throws IOException {
        ServerSocket server = new ServerSocket();
        server.bind(new InetSocketAddress(address, port), 16);
        daemon(() -> {
            while (true) {
                try {
                    Socket s = server.accept();
                    daemon(() -> serve(s));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    static synchronized String mails() {
        return String.join("\n\n", received);
    }

    static synchronized void clear() {
        received.clear();
    }

    private static synchronized void keep(String mail) {
        received.add(mail);
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "store-smtp");
        t.setDaemon(true);
        t.start();
    }

    private static void serve(Socket s) {
        try (s; BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
            OutputStream out = s.getOutputStream();
            reply(out, "220 smtp.mail.example ESMTP");
            StringBuilder envelope = new StringBuilder();
            for (String line; (line = in.readLine()) != null; ) {
                // Verbs are matched on their first four letters alone, so a line such as "MAILX"
                // counts as MAIL, where a standard SMTP server would reject it.
                String verb = line.length() < 4 ? line.toUpperCase(Locale.ROOT) : line.substring(0, 4).toUpperCase(Locale.ROOT);
                switch (verb) {
                    case "EHLO": reply(out, "250-smtp.mail.example\r\n250 8BITMIME"); break;
                    case "HELO": case "NOOP": reply(out, "250 OK"); break;
                    case "RSET": envelope.setLength(0); reply(out, "250 OK"); break;
                    case "MAIL": case "RCPT": envelope.append(line).append('\n'); reply(out, "250 OK"); break;
                    // Unlike a standard SMTP server, this takes DATA even with no MAIL or RCPT
                    // before it and never answers 503 for commands out of order.
                    case "DATA":
                        reply(out, "354 End data with <CR><LF>.<CR><LF>");
                        StringBuilder text = new StringBuilder(envelope);
                        for (String l; (l = in.readLine()) != null && !l.equals("."); ) {
                            text.append(l.startsWith(".") ? l.substring(1) : l).append('\n');
                        }
                        keep(text.toString());
                        envelope.setLength(0);
                        reply(out, "250 OK: queued");
                        break;
                    case "QUIT": reply(out, "221 Bye"); return;
                    default: reply(out, "502 Command not implemented");
                }
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    private static void reply(OutputStream out, String line) throws IOException {
        out.write((line + "\r\n").getBytes(StandardCharsets.US_ASCII));
        out.flush();
    }
}
