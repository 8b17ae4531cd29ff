// Stand-in for the game server (port 19128) and for the update server updates.example, reached
// through an HTTP proxy (port 19180) that answers every GET with stubs/version.html.
// Not the real game: plain answers that let the client run. Run: java stubs/GameServer.java
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;

public class GameServer {
    static final String[] REQUESTS = { "", "login u", "action ii", "interact ibi", "pet ii", "scene i", "text ibu",
            "option s", "perform ii", "chat u", "item s", "map ii", "quest", "tab b", "submit s", "pickup", "move ss",
            "cast", "pull", "rodaway", "sell iii", "shop iii", "sellall b" };
    static DataOutputStream out;
    static Socket socket;
    static String user = "";
    static int map, zone, rod;
    static int[] fish = new int[9];

    public static void main(String[] args) throws Exception {
        new Thread(GameServer::proxy).start();
        new Thread(GameServer::console).start();
        ServerSocket server = new ServerSocket(19128, 5, InetAddress.getLoopbackAddress());
        while (true) {
            try (Socket client = server.accept()) {
                socket = client;
                out = new DataOutputStream(client.getOutputStream());
                DataInputStream in = new DataInputStream(client.getInputStream());
                while (true) {
                    int command = in.readByte();
                    DataInputStream body = new DataInputStream(new ByteArrayInputStream(in.readNBytes(in.readUnsignedShort())));
                    String[] request = REQUESTS[command].split(" ");
                    StringBuilder line = new StringBuilder(request[0]);
                    Vector<Object> values = new Vector<>();
                    for (char type : (request.length > 1 ? request[1] : "").toCharArray()) {
                        Object value = type == 'i' ? body.readInt() : type == 's' ? body.readShort()
                                : type == 'b' ? body.readByte() : body.readUTF();
                        values.add(value);
                        line.append(' ').append(value);
                    }
                    System.out.println(line);
                    answer(command, values);
                }
            } catch (Exception e) {
                System.out.println("disconnected");
            }
        }
    }

    static void answer(int command, Vector<Object> v) throws IOException {
        switch (command) {
            case 1 -> {
                user = (String) v.get(0);
                send(1, 1234567, 0, 890, 3);
                send(9, (byte) 3, 1, 7, 0, 2, 3, 0, 3, 9, 5);
                enter(0, 0);
            }
            case 3 -> send(4, "Xong. Cảm ơn bạn!");
            case 5 -> {
                int scene = (Integer) v.get(0);
                if (scene >= 8 && scene <= 10) {
                    enter(new int[] { -1, 11, 25 }[scene - 8], 0);
                }
            }
            case 9 -> {
                String text = (String) v.get(0);
                if (text.matches("k\\d+")) {
                    enter(map, Integer.parseInt(text.substring(1)));
                }
            }
            case 11 -> enter((Integer) v.get(0), 0);
            case 12, 13 -> {
                send(7, (short) 1, 0);
                send(8, (byte) 3, (short) 1, 2, (short) 9, 4, (short) 105, 1);
            }
            case 17 -> {
                rod = 1;
                new Timer(true).schedule(new TimerTask() {
                    public void run() {
                        if (rod == 1) {
                            fishing(2);
                        }
                    }
                }, 2000);
            }
            case 18 -> {
                fish[7 + new Random().nextInt(2)]++;
                fishing(1);
            }
            case 19 -> fishing(0);
            case 20 -> {
                int kind = (Integer) v.get(2);
                if (fish[kind] > 0) {
                    fish[kind]--;
                    fishing(rod);
                } else {
                    send(6, (byte) kind);
                }
            }
            case 21 -> enter(9, 0);
            case 22 -> {
                fish[7] = fish[8] = 0;
                fishing(rod);
            }
        }
    }

    static synchronized void fishing(int state) {
        rod = state;
        try {
            send(5, (byte) rod, fish[7] + fish[8] >= 3);
        } catch (IOException e) {
        }
    }

    static void enter(int newMap, int newZone) throws IOException {
        map = newMap;
        zone = newZone;
        Vector<Object> avatars = new Vector<>();
        String[] names = { user, "minh", "lan", map == 0 ? "phu.thuy" : null, map == 0 ? "" : null,
                zone == 3 ? "than.tinh.yeu" : null, map == 23 ? "chu.cua.hang" : null };
        for (int id = 0; id < names.length; id++) {
            if (names[id] != null) {
                avatars.addAll(List.of(id + 1, names[id], (short) (5 + 60 * (id % 3)), (short) (75 + 20 * (id / 3))));
            }
        }
        avatars.add(0, (byte) (avatars.size() / 4));
        avatars.add(0, map == 23 ? 7 : 0);
        avatars.add(0, map);
        send(2, avatars.toArray());
        if (map == 9) {
            fishing(1);
        }
    }

    static synchronized void send(int command, Object... values) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream body = new DataOutputStream(bytes);
        for (Object value : values) {
            if (value instanceof Integer i) body.writeInt(i);
            else if (value instanceof Short s) body.writeShort(s);
            else if (value instanceof Byte b) body.writeByte(b);
            else if (value instanceof Boolean b) body.writeBoolean(b);
            else body.writeUTF((String) value);
        }
        out.writeByte(command);
        out.writeShort(bytes.size());
        bytes.writeTo(out);
        out.flush();
    }

    static void console() {
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String[] word = input.nextLine().trim().split(" ", 2);
            String rest = word.length > 1 ? word[1] : "";
            try {
                switch (word[0]) {
                    case "chat" -> send(3, rest.split(" ", 2)[0], rest.split(" ", 2)[1]);
                    case "dialog" -> send(4, rest);
                    case "inbox" -> {
                        String[] part = rest.split(" ");
                        String title = String.join(" ", Arrays.copyOfRange(part, 1, part.length - 1));
                        send(-6, Integer.parseInt(part[0]), title, part[part.length - 1]);
                    }
                    case "map" -> enter(Integer.parseInt(rest), 0);
                    case "kick" -> {
                        send(10);
                        socket.close();
                    }
                    default -> System.out.println("chat FROM TEXT | dialog TEXT | inbox ID TITLE HOST | map N | kick");
                }
            } catch (Exception e) {
                System.out.println("no client: " + e);
            }
        }
    }

    static void proxy() {
        try (ServerSocket server = new ServerSocket(19180, 5, InetAddress.getLoopbackAddress())) {
            while (true) {
                try (Socket client = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
                    System.out.println(in.readLine());
                    while (!in.readLine().isEmpty()) {
                    }
                    byte[] page = Files.readAllBytes(Paths.get("stubs/version.html"));
                    OutputStream reply = client.getOutputStream();
                    reply.write(("HTTP/1.0 200 OK\r\nContent-Type: text/html\r\nContent-Length: " + page.length + "\r\n\r\n").getBytes());
                    reply.write(page);
                }
            }
        } catch (IOException e) {
            System.out.println("proxy: " + e);
        }
    }
}
