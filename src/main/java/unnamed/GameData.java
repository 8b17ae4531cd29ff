/*
 * Loads /quests.txt once, at class load, into Quest records. Each trimmed line is one quest made
 * of comma-separated id:count pairs. For example, "3:2,5:1" gives itemIds {3,5} and itemCounts
 * {2,1}.
 */
package unnamed;

import java.util.Vector;

public final class GameData {
    public static Vector quests = new Vector();

    static {
        String[] lines = TextUtil.split(TextUtil.read("/quests.txt").trim(), "\n");
        for (int i = 0; i < lines.length; i++) {
            String[] pairs = TextUtil.split(lines[i].trim(), ",");
            Quest quest = new Quest();
            quest.itemIds = new int[pairs.length];
            quest.itemCounts = new int[pairs.length];
            for (int j = 0; j < pairs.length; j++) {
                String[] pair = TextUtil.split(pairs[j], ":");
                quest.itemIds[j] = Integer.parseInt(pair[0]);
                quest.itemCounts[j] = Integer.parseInt(pair[1]);
            }
            quests.addElement(quest);
        }
    }
}
