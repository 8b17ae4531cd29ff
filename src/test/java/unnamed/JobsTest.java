/*
 * Drives the automated jobs end to end against the Harness servers. Each test changes
 * AutoPlayThread settings or runs menu actions, presses canvas keys, and checks the requests the
 * client sends back, often answering with server frames to move the job along. Settings are static
 * and shared, so reset turns the switches off, pauses, closes popups and menus, and resends the
 * starting map before the next test. action checks one command-2 request; select presses RIGHT to
 * move the avatar selection.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.AutoPlayThread.*;
import static unnamed.Harness.*;

import java.io.DataInputStream;
import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import main.GameMidlet;

public class JobsTest {
    @BeforeClass
    public static void start() throws Exception {
        Harness.start();
    }

    /**
     * The 1.5-second sleep after clearing the switches gives running threads time to see them
     * before the map frame empties the request queue.
     */
    @After
    public void reset() throws Exception {
        autoSellEnabled = autoHarvestEnabled = autoSpecialEnabled = false;
        autoWaterEnabled = autoWaterHelp = autoCleanEnabled = false;
        autoNpcEnabled = chatTriggerEnabled = startupEnabled = false;
        filterEnabled = clockVisible = false;
        Arrays.fill(enabledFlags, false);
        Fishing.autoEnabled = AutoFishing.autoMode = Fishing.bagFull = ScriptRunner.running = false;
        sleep(1500);
        Popup.instance.close(0);
        GameScreen.closeMenus();
        map(0, "me", "minh", "lan", "phu.thuy", "");
    }

    /**
     * Takes the next command-2 request and checks its first two ints: an action code, then a
     * target, which is -1 in these tests when no avatar is selected.
     */
    private static void action(int action, int target) throws Exception {
        DataInputStream args = expect(2);
        assertEquals(action, args.readInt());
        assertEquals(target, args.readInt());
    }

    private static void select(int times) {
        for (int i = 0; i < times; i++) {
            press(Canvas.RIGHT);
        }
    }

    @Test
    public void loginMapAndVersionNotice() {
        assertEquals("Notice", notice);
        assertFalse(isAllowed("x.bad.host"));
        assertTrue(LoginState.getInstance().loggedIn);
        assertEquals("me", GameMidlet.playerAvatar.name);
        assertEquals(5, World.actors.size());
    }

    @Test
    public void autoMenuOpensWithItsItems() {
        // Raw key code -6 opens an eight-item menu; DOWN then FIRE opens its second entry with
        // three items, and -7 leaves no menu items.
        canvas.keyPressed(-6);
        assertEquals(8, Menu.getInstance().items.size());
        assertEquals("Auto đua Pet", ((MenuItem) Menu.getInstance().items.elementAt(0)).label);
        press(Canvas.DOWN);
        press(Canvas.FIRE);
        assertEquals(3, Menu.getInstance().items.size());
        canvas.keyPressed(-7);
        assertNull(Menu.getInstance().items);
    }

    @Test
    public void petRaceSendsReadyPetsOfTheLevel() throws Exception {
        // Server command 9 fills the pets; the wait holds until slot 1 has id 6, so the race has a
        // pet to send.
        send(9, (byte) 2, 5, 3, 0, 6, 8, 2);
        waitFor(() -> PetManager.getInstance().pets[1] != null && PetManager.getInstance().pets[1].id == 6);
        long started = System.currentTimeMillis();
        new MenuAction(27).perform();
        assertEquals("Đã kích hoạt Auto đua Pet", Popup.instance.text);
        DataInputStream args = expect(4);
        assertEquals(6, args.readInt());
        assertEquals(2000, args.readInt());
        // The race request arrives more than 900 ms after the action starts, carrying pet 6 and
        // 2000.
        assertTrue(System.currentTimeMillis() - started > 900);
    }

    @Test
    public void settingsFormWritesBack() throws Exception {
        SettingsAction settings = new SettingsAction(58);
        settings.perform();
        waitFor(() -> Display.getDisplay(GameMidlet.instance).getCurrent() instanceof Form);
        Form form = (Form) Display.getDisplay(GameMidlet.instance).getCurrent();
        ((ChoiceGroup) form.get(0)).setSelectedIndex(11, true);
        ((TextField) form.get(1)).setString("2");
        // Ticks box 11 and sets the first field to 2, then calls the OK handler directly. The test
        // checks that the canvas returns, targetMode reads 2, and a command-15 request follows,
        // the same request autoCleanEnabled produces in the water test.
        settings.commandAction(new Command("OK", Command.OK, 1), form);
        waitFor(() -> Display.getDisplay(GameMidlet.instance).getCurrent() == canvas);
        assertEquals(2, targetMode);
        expect(15);
    }

    @Test
    public void sellHarvestAndActionsOnAvatars() throws Exception {
        // With a limit of 2, mode 1 sends sale action 60 to avatars 2 and then 3, while mode 2
        // sends both to avatar 2; each time the job switches itself off afterwards.
        sellLimit = 2;
        targetMode = 1;
        select(2);
        autoSellEnabled = true;
        action(60, 2);
        action(60, 3);
        waitFor(() -> !autoSellEnabled);
        targetMode = 2;
        autoSellEnabled = true;
        action(60, 2);
        action(60, 2);
        waitFor(() -> !autoSellEnabled);
        // With a limit of 1, one command-8 request for avatar 3 with 102 is sent before harvesting
        // switches itself off.
        harvestLimit = 1;
        select(1);
        autoHarvestEnabled = true;
        DataInputStream args = expect(8);
        assertEquals(3, args.readInt());
        assertEquals(102, args.readInt());
        waitFor(() -> !autoHarvestEnabled);
        // Flags 1 and 2 each send their own action, 55 and 56, at avatar 2.
        enabledFlags[1] = enabledFlags[2] = true;
        action(55, 2);
        action(56, 2);
    }

    @Test
    public void repeatsAnActionItsCount() throws Exception {
        // No avatar is selected, so targets are -1. With both counts at 2, exactly two action-52
        // requests arrive and none follow within 1.5 seconds, and both pending flags end cleared.
        GameScreen.selectedAvatar = null;
        actionCounts[0] = 2;
        new RepeatAction(0).perform();
        actionCounts[1] = 2;
        new MenuAction(9).perform();
        press(Canvas.FIRE);
        action(52, -1);
        action(52, -1);
        noRequest(2, 1500);
        assertFalse(pendingFlags[1]);
        assertFalse(pendingFlags[0]);
    }

    @Test
    public void eventWaterHelpAndPickUp() throws Exception {
        // Flag 0 sends a chat line, then asks for map 11 while on map 25 and map 0 while on map
        // 11. Flag 5 sends action 46. Watering at energy 3 sends command 10 with 5 and leaves
        // energy at 28. Water help at energy 0 sends action 25, and autoClean sends command 15.
        enabledFlags[0] = true;
        assertEquals("trung thu vui ve", expect(9).readUTF());
        map(25, "me");
        assertEquals(11, expect(11).readInt());
        map(11, "me");
        assertEquals(0, expect(11).readInt());
        enabledFlags[0] = false;
        enabledFlags[5] = true;
        action(46, -1);
        enabledFlags[5] = false;
        GameMidlet.petStatus.energy = 3;
        autoWaterEnabled = true;
        assertEquals(5, expect(10).readShort());
        autoWaterEnabled = false;
        assertEquals(28, GameMidlet.petStatus.energy);
        GameMidlet.petStatus.energy = 0;
        autoWaterHelp = true;
        action(25, -1);
        autoCleanEnabled = true;
        expect(15);
    }

    @Test
    public void npcSearchHopsZonesUntilFoundAndLogsInAgain() throws Exception {
        // Search starts at zone 0 with a chat request. When an actor named than.tinh.yeu appears,
        // command 3 goes to actor 2. With zone past counterLimit, the next move picks a zone from
        // 0 to 23. After server command 10, the client opens a new connection, logs in again, and
        // sends command 5 with 9 before moving on.
        map(5, "me", "tinh");
        zone = 0;
        searchEnabled = autoNpcEnabled = true;
        assertEquals("k0", expect(9).readUTF());
        map(5, "me", "than.tinh.yeu");
        assertEquals(2, expect(3).readInt());
        waitFor(() -> GameScreen.getInstance().info.startsWith("Đã tìm thấy NPC"));
        zone = counterLimit + 1;
        map(5, "me", "tinh");
        int next = expect(11).readInt();
        assertTrue(next >= 0 && next <= 23);
        send(10);
        accept();
        expect(1);
        send(1, 1234567, 0, 890, 3);
        assertEquals(9, expect(5).readInt());
        expect(11);
    }

    @Test
    public void quizAnswersTheDialogAndPlaysTheGame() throws Exception {
        // A question line gets command 6 with 6, byte 0 and the answer. A line with no question
        // gets a single space and no popup. On map 58, the start message from the named NPC brings
        // six command-7 requests with options 4 to 9 in order.
        chatTriggerEnabled = true;
        send(4, "Hỏi: Hai cộng hai bằng mấy?");
        DataInputStream args = expect(6);
        assertEquals(6, args.readInt());
        assertEquals(0, args.readByte());
        assertEquals("bốn", args.readUTF());
        send(4, "Chào bạn");
        args = expect(6);
        args.skipBytes(5);
        assertEquals(" ", args.readUTF());
        assertFalse(Popup.shown);
        map(58, "me");
        send(3, "bac.thay.phu.thuy", "Trò chơi bắt đầu");
        for (int option = 4; option < 10; option++) {
            assertEquals(option, expect(7).readShort());
        }
    }

    @Test
    public void zombieReaction() throws Exception {
        // Flags 3 and 4 each answer the system message with their own action, 57 then 58, with no
        // target.
        enabledFlags[3] = enabledFlags[4] = true;
        send(3, "he.thong", "Bạn đã bị biến thành zombie!");
        action(57, -1);
        action(58, -1);
    }

    @Test
    public void chatFilterHidesBadWords() throws Exception {
        // The second line contains a listed word, so the info line keeps the first one; the 500 ms
        // sleep leaves time for it to have been shown had it passed the filter.
        filterEnabled = true;
        send(3, "lan", "xin chào");
        waitFor(() -> GameScreen.getInstance().info.equals("lan: xin chào"));
        send(3, "lan", "đồ NGU");
        sleep(500);
        assertEquals("lan: xin chào", GameScreen.getInstance().info);
    }

    /**
     * Paints the canvas and reports whether any pixel in the 10-row band starting at y has red
     * above 200 and green below 80; blue is ignored.
     */
    private static boolean red(int y) {
        Image image = Image.createImage(176, 208);
        canvas.paint(image.getGraphics());
        int[] rgb = new int[176 * 10];
        image.getRGB(rgb, 0, 176, 0, y, 176, 10);
        for (int i = 0; i < rgb.length; i++) {
            if ((rgb[i] >> 16 & 0xFF) > 200 && (rgb[i] >> 8 & 0xFF) < 80) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void clockAndCurrencyOverlay() {
        // Red appears at row 20 only once the clock is shown. Row 32 shows red for a balance of
        // 1234567 but not for 0.
        assertFalse(red(20));
        clockVisible = true;
        GameMidlet.player.currencies[0] = 0;
        assertTrue(red(20));
        assertFalse(red(32));
        GameMidlet.player.currencies[0] = 1234567;
        assertTrue(red(32));
    }

    @Test
    public void questScriptSubmitsOnlyWithAllItemsAndRoutineScriptRuns() throws Exception {
        // A quest frame and an inventory frame are sent. The quest script sends command 13 with 2
        // but no command 14 while the inventory int is 1, and submits quest 1 once a second
        // inventory frame raises that int to 2.
        send(7, (short) 1, 0);
        send(8, (byte) 2, (short) 1, 1, (short) 105, 1);
        new MenuAction(10).perform();
        press(Canvas.DOWN);
        press(Canvas.FIRE);
        assertEquals(2, expect(13).readByte());
        noRequest(14, 2500);
        send(8, (byte) 2, (short) 1, 2, (short) 105, 1);
        assertEquals(1, expect(14).readShort());
        // Running action 10 again stops the script.
        new MenuAction(10).perform();
        assertFalse(ScriptRunner.running);
        // With startupEnabled, action 11 sends command 5 with 8, then 9 after map -1, moves to map
        // 0 after map 11, and makes three interactions, each answered with a dialog line, before
        // command 5 with 8 and then 10.
        startupEnabled = true;
        new MenuAction(11).perform();
        assertEquals(8, expect(5).readInt());
        map(-1, "me");
        assertEquals(9, expect(5).readInt());
        map(11, "me");
        assertEquals(0, expect(11).readInt());
        map(0, "me", "phu.thuy", "");
        int[][] interactions = { { 3, 0 }, { 3, 2 }, { 2, 0 } };
        for (int i = 0; i < interactions.length; i++) {
            DataInputStream args = expect(3);
            assertEquals(interactions[i][0], args.readInt());
            args.readByte();
            assertEquals(interactions[i][1], args.readInt());
            send(4, "Xong");
        }
        assertEquals(8, expect(5).readInt());
        map(-1, "me");
        assertEquals(10, expect(5).readInt());
    }

    @Test
    public void inboxKeepsAllowedMessagesAndCountsUnread() throws Exception {
        // A message from bad.host is dropped and one from good.host is counted, so unread becomes
        // 1. Opening the inbox clears the count, and messages arriving while it is open stay
        // uncounted.
        NotificationState.unreadCount = 0;
        InboxScreen.getInstance().messages.removeAllElements();
        send(-6, 7, "Quà", "bad.host");
        send(-6, 8, "Thư mới", "good.host");
        waitFor(() -> NotificationState.unreadCount == 1);
        new MenuAction(33).perform();
        press(Canvas.DOWN);
        press(Canvas.FIRE);
        assertSame(InboxScreen.getInstance(), MainCanvas.currentScreen);
        assertEquals(0, NotificationState.unreadCount);
        send(-6, 9, "Nữa", "good.host");
        waitFor(() -> InboxScreen.getInstance().messages.size() == 2);
        assertEquals(0, NotificationState.unreadCount);
        canvas.keyPressed(-7);
        assertSame(GameScreen.getInstance(), MainCanvas.currentScreen);
    }

    @Test
    public void addsTheSelectedAvatarToTheListOnce() throws Exception {
        // Selecting lan and running action 1 twice appends it to lists[1] only once and puts it in
        // friends[2]. Once lists[3] also holds lan, the action sends a command-9 request instead,
        // and with no avatar selected it shows a popup.
        FriendLists.lists[1] = ",lanh";
        FriendLists.lists[3] = "lanh";
        select(3);
        new MenuAction(1).perform();
        new MenuAction(1).perform();
        assertEquals(",lanh,lan", FriendLists.lists[1]);
        assertEquals("lan", FriendLists.friends[2]);
        FriendLists.lists[3] = "lan";
        new MenuAction(1).perform();
        expect(9);
        GameScreen.selectedAvatar = null;
        Popup.instance.close(0);
        new MenuAction(1).perform();
        assertTrue(Popup.shown);
        // Empties lists[3] again so later tests start from the same lists.
        FriendLists.lists[3] = "";
    }

    @Test
    public void optionsToggle() {
        // The seventh entry of the -6 menu flips the first static boolean on hb, and the first
        // entry of menu action 33 flips the second.
        boolean first = hb.Tran_Duc_Huy;
        boolean second = hb.a;
        canvas.keyPressed(-6);
        for (int i = 0; i < 6; i++) {
            press(Canvas.DOWN);
        }
        press(Canvas.FIRE);
        assertEquals(!first, hb.Tran_Duc_Huy);
        Popup.instance.close(0);
        new MenuAction(33).perform();
        press(Canvas.FIRE);
        assertEquals(!second, hb.a);
    }

    @Test
    public void autoFishingCastsPullsAndSellsBothKinds() throws Exception {
        // On map 9, auto fishing casts (17) and pulls (18) on a bite frame. When a frame reports a
        // full bag it sends 19, travels to map 23 and walks to 685,56. It then sells kinds 7 and 8
        // one at a time to 99, the value the map frame carries, and finishes with command 21 and
        // 3.
        map(9, "me");
        send(5, (byte) 1, false);
        new AutoFishing().perform();
        press(Canvas.FIRE);
        assertTrue(Fishing.autoEnabled);
        expect(17);
        assertTrue(FishBite.waiting);
        send(5, (byte) 2, false);
        expect(18);
        assertEquals(3, expect(13).readByte());
        send(5, (byte) 1, true);
        expect(19);
        assertEquals(23, expect(11).readInt());
        map(23, "me");
        DataInputStream args = expect(16);
        assertEquals(685, args.readShort());
        assertEquals(56, args.readShort());
        for (int kind = 7; kind <= 8; kind++) {
            args = expect(20);
            assertEquals(99, args.readInt());
            args.readInt();
            assertEquals(kind, args.readInt());
            send(6, (byte) kind);
            sleep(300);
        }
        args = expect(21);
        assertEquals(3, args.readInt());
    }

    @Test
    public void sellNowSellsAll() throws Exception {
        // FIRE on the first entry turns auto fishing on; reopening the menu and choosing its third
        // entry sends sellAll with kind 2.
        new AutoFishing().perform();
        press(Canvas.FIRE);
        Popup.instance.close(0);
        new AutoFishing().perform();
        press(Canvas.DOWN);
        press(Canvas.DOWN);
        press(Canvas.FIRE);
        assertEquals(2, expect(22).readByte());
    }
}
