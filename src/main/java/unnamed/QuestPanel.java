/*
 * Copies the current quest id and remaining seconds from QuestState into GameScreen's info line.
 */
package unnamed;

public final class QuestPanel {
    private static QuestPanel instance = new QuestPanel();

    public static QuestPanel getInstance() {
        return instance;
    }

    public void update() {
        GameScreen.getInstance().addInfo("Nhiệm vụ " + QuestState.questId + ", còn " + QuestState.questDelay + " giây");
    }
}
