/*
 * Runs numbered menu commands. Some cases build submenus whose items hold further actions; others
 * flip static flags, start ScriptRunner threads or edit FriendLists. Each perform builds a fresh
 * Vector, which only the submenu cases use. Codes not listed do nothing.
 */
package unnamed;

import java.util.Vector;

public final class MenuAction implements Action {
    private int action;

    public MenuAction(int act) {
        action = act;
    }

    public final void perform() {
        Vector vector = new Vector();
        switch (action) {
            // Root menu, opened on side 0 by key -6. AutoPlayThread.addMenu receives the vector
            // before the fixed entries are added.
            case 0:
                AutoPlayThread.addMenu(vector);
                vector.addElement(new MenuItem("Auto câu cá", new AutoFishing()));
                vector.addElement(new MenuItem("Kịch bản", new MenuAction(10)));
                vector.addElement(new MenuItem("Lặp hành động", new MenuAction(9)));
                vector.addElement(new MenuItem("Lặp với người đã chọn", new RepeatAction(0)));
                vector.addElement(new MenuItem("Thêm người đã chọn", new MenuAction(1)));
                vector.addElement(new MenuItem("Bật/tắt tùy chọn", new MenuAction(2)));
                vector.addElement(new MenuItem("Khác", new MenuAction(33)));
                Menu.getInstance().open(vector, 0);
                break;
            // Toggles autoSpecialEnabled and reports the new state, prefixed by statusMessage.
            case 27:
                AutoPlayThread.autoSpecialEnabled = !AutoPlayThread.autoSpecialEnabled;
                AutoPlayThread.showMessage(AutoPlayThread.statusMessage(AutoPlayThread.autoSpecialEnabled) + "Auto đua Pet");
                break;
            // Flips a static flag and shows a message chosen by its new value.
            case 2:
                hb.Tran_Duc_Huy = !hb.Tran_Duc_Huy;
                Fishing.showMessage(
                    new StringBuffer().append(hb.Tran_Duc_Huy ? hb.Tran_Duc_Huy(hb.Tran_Duc_Huy_3("")) : hb.Tran_Duc_Huy(hb.Tran_Duc_Huy_3(""))).append(
                            hb.Tran_Duc_Huy(hb.Tran_Duc_Huy_3(""))).toString());
                break;
            // Four entries; each sets one AutoPlayThread.pendingFlags slot, 1 to 4, through
            // RepeatAction.
            case 9:
                vector.addElement(
                        new MenuItem(hb.Tran_Duc_Huy(hb.Tran_Duc_Huy_3("")), new RepeatAction(1)));
                vector.addElement(
                        new MenuItem(hb.Tran_Duc_Huy(hb.Tran_Duc_Huy_3("")), new RepeatAction(2)));
                vector.addElement(
                        new MenuItem(hb.Tran_Duc_Huy(hb.Tran_Duc_Huy_3("")), new RepeatAction(3)));
                vector.addElement(new MenuItem(hb.Tran_Duc_Huy(hb.Tran_Duc_Huy_3("")),
                        new RepeatAction(4)));
                Menu.getInstance().open(vector, 0);
                break;

            // Reached from the Bán ngay item; switches AutoFishing.sell into the sellAll mode.
            case 22:
                AutoFishing.enableAutoSell();
                return;
            // Submenu with a flag toggle (code 34) and the inbox (ScreenAction 2).
            case 33:
                vector.addElement(new MenuItem(
                        new StringBuffer(String.valueOf(!hb.a ? hb.Tran_Duc_Huy(hb.Tran_Duc_Huy_3(""))
                                : hb.Tran_Duc_Huy(hb.Tran_Duc_Huy_3("")))).append(
                                hb.Tran_Duc_Huy(hb.Tran_Duc_Huy_3(""))).toString(), new MenuAction(34)));
                vector.addElement(new MenuItem(hb.Tran_Duc_Huy(hb.Tran_Duc_Huy_3("")), new ScreenAction(
                        2)));
                Menu.getInstance().open(vector, 0);
                break;
            case 34:
                hb.a = !hb.a;
                Fishing.showMessage(new StringBuffer().append(hb.a ? hb.Tran_Duc_Huy(hb.Tran_Duc_Huy_3(""))
                                : hb.Tran_Duc_Huy(hb.Tran_Duc_Huy_3(""))).append(
                                hb.Tran_Duc_Huy(hb.Tran_Duc_Huy_3(""))).toString());
                break;
            // The thread's loop runs only while Fishing.autoEnabled is true, so it exits at once
            // if that flag is false.
            case 35:
                new Thread(new ScriptRunner(6)).start();
                break;
            // Adds the selected avatar's lowercased name to list 1, unless it is in list 3 or
            // already in list 1.
            case 1:
                try {
                    String friendName = GameScreen.selectedAvatar.name.toLowerCase();
                    // Wrapping the names in commas makes this a whole-name test. A list "anh,binh"
                    // becomes ",anh,binh,", and "an" searches for ",an,", which is absent.
                    if (("," + FriendLists.lists[3] + ",").indexOf("," + friendName + ",") != -1) {
                        Fishing.showMessage(new StringBuffer().append(
                                hb.Tran_Duc_Huy(hb.Tran_Duc_Huy_3(""))).append("\n").append(
                                hb.Tran_Duc_Huy(hb.Tran_Duc_Huy_3(""))).toString());
                        Shop.getInstance().chat(hb.Tran_Duc_Huy(hb.Tran_Duc_Huy_3("")));
                        break;
                    }
                    if (("," + FriendLists.lists[1] + ",").indexOf("," + friendName + ",") != -1) {
                        Fishing.showMessage(hb.Tran_Duc_Huy(hb
                                .Tran_Duc_Huy_3("xJDDoyBjw7MgSUQgbsOgeSB0cm9uZyBkYW5oIHPDoWNo")));
                        break;
                    } else {
                        // Appends ",name" and then rebuilds friends by splitting the whole list.
                        FriendLists.lists[1] = new StringBuffer().append(FriendLists.lists[1]).append(",").append(
                                GameScreen.selectedAvatar.name.toLowerCase()).toString();
                        FriendLists.friends = TextUtil.split(FriendLists.lists[1], ",");
                        Fishing.showMessage(
                                new StringBuffer().append(hb.Tran_Duc_Huy(hb.Tran_Duc_Huy_3(""))).append(
                                        GameScreen.selectedAvatar.name).toString());
                        break;
                    }
                } catch (Exception e) {
                    Fishing.showMessage(
                            hb.Tran_Duc_Huy(hb.Tran_Duc_Huy_3("")));
                }
                break;
            // Works as a toggle: a running script gets its flag cleared so its loop ends after the
            // current step; otherwise two script modes are offered.
            case 10:
                if (ScriptRunner.running) {
                    ScriptRunner.running = false;
                    return;
                } else {
                vector.addElement(
                                new MenuItem(hb.Tran_Duc_Huy(hb.Tran_Duc_Huy_3("")), new MenuAction(11)));
                vector.addElement(new MenuItem(hb.Tran_Duc_Huy(hb.Tran_Duc_Huy_3("")), new MenuAction(12)));
                Menu.getInstance().open(vector, 1);
                }
                break;
            // The flag is set before the thread starts, because ScriptRunner's loop exits
            // immediately while running is false.
            case 11:
                ScriptRunner.running = true;
                new Thread(new ScriptRunner(2)).start();
                break;
            case 12:
                ScriptRunner.running = true;
                new Thread(new ScriptRunner(3)).start();
        }
    }
}
