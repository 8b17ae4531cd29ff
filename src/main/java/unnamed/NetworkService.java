/*
 * Singleton that encodes commands 2 to 7 into packets for Session.send. Fields are written in
 * argument order: ints as 4 big-endian bytes, kind as one byte, option as a 2-byte short, and text
 * in writeUTF format.
 */
package unnamed;

public final class NetworkService {
    private static NetworkService instance = new NetworkService();

    public static NetworkService getInstance() {
        return instance;
    }

    public void sendAction(int action, int target) {
        Session.getInstance().send(new Packet(2).putInt(action).putInt(target));
    }

    public void sendInteract(int target, byte kind, int option) {
        Session.getInstance().send(new Packet(3).putInt(target).putByte(kind).putInt(option));
    }

    public void sendPetCommand(int pet, int value) {
        Session.getInstance().send(new Packet(4).putInt(pet).putInt(value));
    }

    public void requestScene(int scene) {
        Session.getInstance().send(new Packet(5).putInt(scene));
    }

    public void sendText(int target, byte kind, String text) {
        Session.getInstance().send(new Packet(6).putInt(target).putByte(kind).putUTF(text));
    }

    public void selectOption(short option) {
        Session.getInstance().send(new Packet(7).putShort(option));
    }
}
