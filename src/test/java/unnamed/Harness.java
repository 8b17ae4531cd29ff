/*
 * Boots the MIDlet once in a headless emulator and stands in as both of its servers. A one-shot
 * local HTTP proxy answers the version check with PAGE. A local game socket accepts the client,
 * and a reader thread queues its framed requests in requests. start sets system properties,
 * launches the emulator, keeps a thread painting the canvas, waits for the version notice and logs
 * in. Tests then push frames with send and map and check the client's replies with expect and
 * noRequest. Every field is static, so all test classes share one client and one connection.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import main.GameMidlet;

/** Starts the MIDlet once, headless, against a game server and a version page of the test's own. */
final class Harness {
    /**
     * Version page served by the proxy; its block and unblock entries feed the host checks the
     * tests assert on.
     */
    static final String PAGE = "[sion]0[/sion][tb]Notice[/tb][block]bad.host[/block][unblock]good.host[/unblock]";
    /**
     * Status text of the proxy reply; only an answer starting with 200 makes start wait for the
     * notice popup.
     */
    static String answer = "200 OK";
    static volatile boolean asked;
    static String notice;
    static MainCanvas canvas;
    static Image screen;
    static ServerSocket game;
    static DataOutputStream out;
    /**
     * Requests read from the client, each holding its command byte followed by the body. Tests
     * poll this queue, and map clears it.
     */
    static LinkedBlockingQueue<byte[]> requests = new LinkedBlockingQueue<>();

    static synchronized void start() throws Exception {
        // Later calls from each test class return at once, so the emulator and sockets are set up
        // only once per run.
        if (canvas != null) {
            return;
        }
        // Port 0 lets the system choose free ports for both servers.
        ServerSocket web = new ServerSocket(0);
        game = new ServerSocket(0);
        System.setProperty("java.awt.headless", "true");
        System.setProperty("server", "socket://localhost:" + game.getLocalPort());
        System.setProperty("user", "me");
        // Routing HTTP through a proxy on the local port sends the client's version request to the
        // one-shot web thread, whatever host it names.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(web.getLocalPort()));
        new Thread(() -> {
            try (Socket client = web.accept()) {
                // Reads and ignores the request, then sets asked so start knows the page was
                // requested.
                client.getInputStream().read(new byte[4096]);
                asked = true;
                client.getOutputStream().write(("HTTP/1.0 " + answer + "\r\n\r\n" + PAGE).getBytes());
            } catch (Exception e) {
            }
        }).start();
        org.microemu.app.Headless.main(new String[] { "--appclassloader", "system", "main.GameMidlet" });
        waitFor(() -> GameMidlet.instance != null && Display.getDisplay(GameMidlet.instance).getCurrent() != null);
        canvas = (MainCanvas) Display.getDisplay(GameMidlet.instance).getCurrent();
        screen = Image.createImage(176, 208);
        // Keeps calling paint on an offscreen 176x208 image every 100 ms for the rest of the run.
        new Thread(() -> {
            while (true) {
                canvas.paint(screen.getGraphics());
                AutoPlayThread.sleep(100);
            }
        }).start();
        waitFor(() -> asked);
        // Only a 200 answer leads to the notice popup, whose text is kept for the login test.
        if (answer.startsWith("200")) {
            waitFor(() -> Popup.shown);
            notice = Popup.instance.text;
        }
        login();
    }

    /**
     * Dismisses the popup, confirms with FIRE, takes the game connection and checks that the first
     * request is command 1 carrying the user name. It then replies with commands 1 and 9 and sends
     * the starting map with five actors.
     */
    static void login() throws Exception {
        Popup.instance.close(0);
        press(Canvas.FIRE);
        accept();
        assertTrue(expect(1).readUTF().equals("me"));
        send(1, 1234567, 0, 890, 3);
        send(9, (byte) 1, 1, 7, 0);
        map(0, "me", "minh", "lan", "phu.thuy", "");
    }

    static void accept() throws Exception {
        Socket client = game.accept();
        out = new DataOutputStream(client.getOutputStream());
        DataInputStream in = new DataInputStream(client.getInputStream());
        new Thread(() -> {
            try {
                while (true) {
                    byte command = in.readByte();
                    // A frame is a command byte, then an unsigned short body length, then the
                    // body. The stored frame puts the command in slot 0 before the body, so a
                    // 3-byte body gives a 4-byte frame.
                    byte[] frame = new byte[1 + in.readUnsignedShort()];
                    frame[0] = command;
                    in.readFully(frame, 1, frame.length - 1);
                    requests.add(frame);
                }
            } catch (Exception e) {
            }
        }).start();
    }

    /**
     * Converts a game action to this canvas's key code and sends a full press and release.
     */
    static void press(int action) {
        int key = canvas.getKeyCode(action);
        canvas.keyPressed(key);
        canvas.keyReleased(key);
    }

    /** The next request of that command, skipping others; its arguments follow. */
    static DataInputStream expect(int command) throws Exception {
        // The 20-second limit covers the whole search, not each poll. Frames of other commands are
        // removed from the queue and lost.
        long end = System.currentTimeMillis() + 20000;
        byte[] frame;
        do {
            frame = requests.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            // A null poll means the deadline passed without a matching frame.
            assertTrue("no request " + command, frame != null);
        } while (frame[0] != command);
        DataInputStream args = new DataInputStream(new ByteArrayInputStream(frame));
        // Drops the command byte so the caller reads the arguments first.
        args.readByte();
        return args;
    }

    /**
     * Drains every frame that arrives within ms and fails on any with the given command; frames of
     * other commands are consumed.
     */
    static void noRequest(int command, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        byte[] frame;
        while ((frame = requests.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
            assertTrue("unexpected request " + command, frame[0] != command);
        }
    }

    static void map(int map, String... names) throws Exception {
        // Map frame layout: map id, the int 99, a byte actor count, then for each actor an int id
        // counting from 1, its name, a short x of 10 times its index and a short y of 80. Three
        // names give 3 + 12 values.
        Object[] values = new Object[3 + names.length * 4];
        values[0] = map;
        values[1] = 99;
        values[2] = (byte) names.length;
        for (int i = 0; i < names.length; i++) {
            values[3 + i * 4] = i + 1;
            values[4 + i * 4] = names[i];
            values[5 + i * 4] = (short) (10 * i);
            values[6 + i * 4] = (short) 80;
        }
        // The client handling the frame shows up as a new actors Vector, so the check compares
        // references. Clearing requests afterwards means later expect calls see only newer frames.
        Object before = World.actors;
        send(2, values);
        waitFor(() -> World.actors != before);
        requests.clear();
    }

    /**
     * Encodes each value by its boxed type: Integer as 4 bytes, Short as 2, Byte and Boolean as 1,
     * anything else as a UTF string. It then writes the command byte, the body length as a short,
     * and the body.
     */
    static void send(int command, Object... values) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream body = new DataOutputStream(bytes);
        for (Object value : values) {
            if (value instanceof Integer) {
                body.writeInt((Integer) value);
            } else if (value instanceof Short) {
                body.writeShort((Short) value);
            } else if (value instanceof Byte) {
                body.writeByte((Byte) value);
            } else if (value instanceof Boolean) {
                body.writeBoolean((Boolean) value);
            } else {
                body.writeUTF((String) value);
            }
        }
        // The lock stops frames sent from different threads from interleaving on the stream.
        synchronized (out) {
            out.writeByte(command);
            out.writeShort(bytes.size());
            bytes.writeTo(out);
            out.flush();
        }
    }

    /**
     * Checks every 50 ms and fails after 20 seconds.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            AutoPlayThread.sleep(50);
        }
    }
}
