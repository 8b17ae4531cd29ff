/*
 * Shared map state (actors, map id, selected index) and a tick that counts timers down.
 */
package unnamed;

import java.util.Vector;

public final class World {
    public static Vector actors = new Vector();
    public static int mapId;
    public static int selectedIndex = -1;

    /**
     * Subtracts the elapsed seconds from the quest delay and from each non-null pet's cooldown,
     * clamping at 0. A cooldown of 3 ticked by 5 becomes 0, not -2.
     */
    public static void tick(byte seconds) {
        QuestState.questDelay = Math.max(0, QuestState.questDelay - seconds);
        Pet[] pets = PetManager.getInstance().pets;
        for (int i = 0; i < pets.length; i++) {
            if (pets[i] != null) {
                pets[i].cooldown = Math.max(0, pets[i].cooldown - seconds);
            }
        }
    }
}
