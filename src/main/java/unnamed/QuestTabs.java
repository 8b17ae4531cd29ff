/*
 * Singleton that forwards tab requests to QuestState, which sends packet 13.
 */
package unnamed;

public final class QuestTabs {
    private static QuestTabs instance = new QuestTabs();

    public static QuestTabs getInstance() {
        return instance;
    }

    public final void open(int tab) {
        QuestState.getInstance().openTab(tab);
    }
}
