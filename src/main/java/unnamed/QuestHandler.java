/*
 * Singleton whose submit sends a quest id as a short in packet 14.
 */
package unnamed;

public final class QuestHandler {
    private static QuestHandler instance = new QuestHandler();

    public static QuestHandler getInstance() {
        return instance;
    }

    public void submit(short quest) {
        Session.getInstance().send(new Packet(14).putShort(quest));
    }
}
