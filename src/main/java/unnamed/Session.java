/*
 * Owns the socket connection. reconnect opens the stream, starts a reader thread and sends login
 * packet 1 with the user name. Outgoing packets are framed as a command byte, an unsigned 2-byte
 * length and the payload, and the reader parses the same framing. For each packet it calls
 * AutoPlayThread.onPacket and then apply, which updates shared static state in World, Fishing,
 * QuestState, PetManager and LoginState. A read failure ends the thread and clears the login flag.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

import main.GameMidlet;

public final class Session implements Runnable {
    private static Session instance = new Session();
    public Account account = new Account();
    private StreamConnection connection;
    private DataInputStream in;
    private DataOutputStream out;

    private Session() {
        // The user name comes from the "user" system property, defaulting to "player"; readMap
        // matches avatars against it.
        account.userName = setting("user", "player");
    }

    public static Session getInstance() {
        return instance;
    }

    private static String setting(String key, String fallback) {
        String value = System.getProperty(key);
        return value == null ? fallback : value;
    }

    public void reconnect() {
        // Closing first ends the old reader thread.
        close();
        try {
            // The server address comes from the "server" property, with a localhost default.
            connection = (StreamConnection) Connector.open(setting("server", "socket://localhost:19128"));
            in = connection.openDataInputStream();
            out = connection.openDataOutputStream();
            new Thread(this).start();
            // Login request; reply command 1 sets loggedIn.
            send(new Packet(1).putUTF(account.userName));
        } catch (IOException e) {
            // On failure an alert is shown and loggedIn is left as it was.
            MainCanvas.showAlert("Không thể kết nối máy chủ");
        }
    }

    public void close() {
        try {
            // Before the first reconnect, connection is null; the resulting exception is
            // swallowed.
            connection.close();
        } catch (Exception e) {
        }
    }

    /**
     * Synchronized, so frames sent from different threads do not interleave. Write errors are
     * swallowed, and before a connection exists nothing is sent.
     */
    public synchronized void send(Packet packet) {
        try {
            byte[] payload = packet.payload();
            out.writeByte(packet.command);
            // The length is written in 2 bytes and read back unsigned, so payloads of up to 65535
            // bytes frame correctly.
            out.writeShort(payload.length);
            out.write(payload);
            out.flush();
        } catch (Exception e) {
        }
    }

    public void run() {
        // Captured locally, so the catch can tell whether this thread still serves the current
        // connection. A stale thread failing after reconnect has assigned a new stream does not
        // clear the new login.
        DataInputStream stream = in;
        try {
            while (true) {
                byte command = stream.readByte();
                byte[] payload = new byte[stream.readUnsignedShort()];
                stream.readFully(payload);
                Packet packet = new Packet(command, payload);
                // onPacket runs before apply, and both get the same packet reader.
                AutoPlayThread.onPacket(packet);
                apply(command, packet.reader);
            }
        } catch (Exception e) {
            if (stream == in) {
                LoginState.getInstance().loggedIn = false;
            }
        }
    }

    private void apply(byte command, DataInputStream reader) throws IOException {
        switch (command) {
            // Login reply: three currency ints, then the pet energy int.
            case 1:
                for (int i = 0; i < 3; i++) {
                    account.currencies[i] = reader.readInt();
                }
                GameMidlet.petStatus.energy = reader.readInt();
                LoginState.getInstance().loggedIn = true;
                break;
            case 2:
                readMap(reader);
                break;
            // Chat: sender and text, shown in the info line unless containsBadWord matches.
            case 3:
                String from = reader.readUTF();
                String text = reader.readUTF();
                AutoPlayThread.checkChatTrigger(from, text);
                AutoPlayThread.onChatMessage(text);
                if (!AutoPlayThread.getInstance().containsBadWord(text)) {
                    GameScreen.getInstance().addInfo(from + ": " + text);
                }
                break;
            // Dialog text: clears awaitingReply and shows an alert unless answerDialog handles it.
            case 4:
                String dialog = reader.readUTF();
                AutoPlayThread.awaitingReply = false;
                if (!AutoPlayThread.getInstance().answerDialog(dialog)) {
                    MainCanvas.showAlert(dialog);
                }
                break;
            // Fishing status: the rod state byte and the bag-full boolean that drive
            // AutoFishing.sell.
            case 5:
                Fishing.rodState = reader.readByte();
                Fishing.bagFull = reader.readBoolean();
                break;
            // A sale-finished signal; item 7 or 8 ends the matching selling loop in AutoFishing.
            case 6:
                byte item = reader.readByte();
                if (item == 7) {
                    AutoFishing.sellingKcx = false;
                } else if (item == 8) {
                    AutoFishing.sellingNhb = false;
                }
                break;
            case 7:
                QuestState.questId = reader.readShort();
                QuestState.questDelay = reader.readInt();
                break;
            case 8:
                readItems(reader);
                break;
            case 9:
                // The count is a signed byte; slots beyond it keep their earlier Pet objects.
                int pets = reader.readByte();
                for (int i = 0; i < pets; i++) {
                    Pet pet = PetManager.getInstance().pets[i] = new Pet();
                    pet.id = reader.readInt();
                    pet.level = reader.readInt();
                    pet.cooldown = reader.readInt();
                }
                break;
            case 10:
                LoginState.getInstance().loggedIn = false;
        }
    }

    /**
     * Reads the map id, the shopkeeper id, a signed-byte count, then each avatar's id, name and
     * position. playerAvatar changes only when a name equals the account name.
     */
    private void readMap(DataInputStream reader) throws IOException {
        Vector actors = new Vector();
        int map = reader.readInt();
        Shopkeeper.id = reader.readInt();
        int count = reader.readByte();
        for (int i = 0; i < count; i++) {
            Avatar avatar = new Avatar();
            avatar.id = reader.readInt();
            avatar.name = reader.readUTF();
            avatar.x = reader.readShort();
            avatar.y = reader.readShort();
            if (avatar.name.equals(account.userName)) {
                GameMidlet.playerAvatar = avatar;
            }
            actors.addElement(avatar);
        }
        GameScreen.selectedAvatar = null;
        // Resets the selection, so the next LEFT or RIGHT key starts from the -1 case.
        World.selectedIndex = -1;
        // Assigned only after parsing finishes, so GameScreen iterates either the old list or a
        // complete new one.
        World.actors = actors;
        World.mapId = map;
    }

    private void readItems(DataInputStream reader) throws IOException {
        Vector items = new Vector();
        Vector specialItems = new Vector();
        int count = reader.readByte();
        for (int i = 0; i < count; i++) {
            Item item = new Item();
            item.id = reader.readShort();
            item.count = reader.readInt();
            (item.id < 100 ? items : specialItems).addElement(item);
        }
        QuestState.items = items;
        QuestState.specialItems = specialItems;
    }
}
