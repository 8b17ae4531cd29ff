/*
 * Builds the auto-fishing menu and runs one step of the fish-and-sell routine on each sell call.
 * ScriptRunner calls sell every 100 ms while Fishing.autoEnabled is true. Each step picks one
 * branch from autoMode, Fishing.bagFull, Fishing.rodState, Popup.shown and World.mapId. The two
 * selling loops end when Session's reader thread receives command 6 for item 7 or item 8.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import main.GameMidlet;

public final class AutoFishing implements Action {
    public static boolean autoMode;
    public static boolean sellingNhb;
    public static boolean sellingKcx;
    private static Random random = new Random();

    /**
     * The first label reads Tắt or Bật depending on the current Fishing.autoEnabled value. The
     * menu opens on side 1, the right edge.
     */
    public final void perform() {
        Vector vector = new Vector();
        vector.addElement(new MenuItem(
                new StringBuffer().append(Fishing.autoEnabled ? "Tắt" : "Bật").append(" Auto").toString(), new SettingsAction(57)));
        vector.addElement(new MenuItem("Cài đặt", new SettingsAction(58)));
        vector.addElement(new MenuItem("Bán ngay", new MenuAction(22)));
        Menu.getInstance().open(vector, 1);
    }

    /**
     * Branches are tested in order and the first match ends the step, so later branches assume the
     * earlier conditions failed.
     */
    public static void sell() {
        // Once enableAutoSell has run, every call only sells through shop.sellAll(2) and skips the
        // rod logic.
        if (autoMode) {
            Fishing.shop.sellAll(2);
            Fishing.sleep(100L);
            return;
        }
        byte state = Fishing.rodState;
        // With a full bag, the rod in state 0 and a popup open, the step dismisses the popup and
        // clears the bite wait.
        if (Fishing.bagFull && state == 0 && Popup.shown) {
            Fishing.sleep(500L);
            FishBite.waiting = false;
            Popup.instance.close(0);
            Fishing.sleep(500L);
            return;
        } else if (Fishing.bagFull && (state == 1 || state == 2)) {
            Fishing.sleep(1000L);
            KeyHandler.instance.keyPressed(-7);
            Fishing.sleep(200L);
            KeyHandler.instance.keyReleased(-7);
            return;
        } else {
            // With a full bag on map 9 or -1, the step stops fishing and travels to map 23. If
            // that arrival shows up within 2.5 s, the avatar is moved to 685,56.
            if (Fishing.bagFull && (World.mapId == 9 || World.mapId == -1) && !autoMode) {
                Fishing.sleep(4800L);
                Fishing.stop();
                Fishing.goTo(23);
                Fishing.sleep(2500L);
                if (World.mapId == 23) {
                    Fishing.sleep(3000L);
                    // The coordinates are set locally first, because PlayerPosition.send reads
                    // them from the avatar.
                    GameMidlet.playerAvatar.x = 685;
                    GameMidlet.playerAvatar.y = 56;

                    PlayerPosition.send();
                    Fishing.sleep(1000L);
                }
            } else {
                // With a full bag on map 23, the step sells item 7 and then item 8 every 100 ms.
                // Each loop ends when Session clears its flag or the map changes.
                if (Fishing.bagFull && ScriptRunner.onMap(23) && !autoMode) {
                    sellingKcx = true;
                    sellingNhb = true;
                    // sellingKcx is cleared by the session reader thread on command 6 with item 7.
                    while (sellingKcx) {
                        if (World.mapId != 23) {
                            sellingKcx = false;
                            Fishing.showMessage("Không thể bán KCX");
                            break;
                        }

                        // Sell KCX
                        Shop.getInstance().sell(Shopkeeper.id, 0, 7);
                        Fishing.sleep(100L);
                    }
                    while (sellingNhb) {
                        if (World.mapId != 23) {
                            sellingNhb = false;
                            Fishing.showMessage("Không thể bán NHB");
                            break;
                        }

                        // Sell NHB
                        Shop.getInstance().sell(Shopkeeper.id, 0, 8);
                        Fishing.sleep(100L);
                    }

                    // After both loops, the step waits 5 s and then sends shop request 3,0,0.
                    Fishing.sleep(5000L);
                    Shop.getInstance().request(3, 0, 0);
                    return;
                }
                // With an empty bag and the rod in state 2, the step pulls (packet 18) and
                // requests quest tab 3 (packet 13).
                if (!Fishing.bagFull && state == 2) {
                    Fishing.sleep(2400L);
                    KeyHandler.pull();
                    QuestTabs.getInstance().open(3);

                    PlayerPosition.c = 2;
                    return;
                }
                // With the rod in state 1, the step casts (packet 17) and sets the flag that makes
                // GameScreen show the waiting text.
                if (!Fishing.bagFull && state == 1) {
                    Fishing.sleep(2400L);
                    Rod.getInstance().cast();
                    FishBite.waiting = true;
                    Fishing.sleep(6000L);
                }
            }
        }
    }

    /**
     * Sets autoMode, so every later sell call takes the sellAll branch.
     */
    public static void enableAutoSell() {
        autoMode = true;
        Fishing.a_3 = false;
    }
}
