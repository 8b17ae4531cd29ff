/*
 * Runs one of two setting actions, picked by the code passed to the constructor; any other code
 * does nothing. Code 57 flips automatic fishing and reports the new state. Code 58 builds a form
 * of checkboxes and numeric fields filled from AutoPlayThread's static settings and shows it over
 * the current screen. When OK arrives, commandAction copies every box and field back into those
 * same statics in the same index order, and either command returns to the saved screen.
 * perform(58) must run before commandAction, because it creates the widgets and records the screen
 * to go back to.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import main.GameMidlet;

public final class SettingsAction implements Action, CommandListener {
    /**
     * Checkbox labels. Position i must match index i of the values array in perform and of f in
     * commandAction, so adding or reordering a label means changing all three places.
     */
    private static final String[] FLAGS = { "Tự bán", "Tự thu hoạch", "Auto đua Pet", "Trung thu", "Hành động 55",
            "Hành động 56", "Zombie 57", "Zombie 58", "Hành động 46", "Tưới nước", "Nhờ tưới", "Nhặt đồ", "Tìm NPC",
            "Gặp NPC", "Trả lời đố", "Khởi động", "Lọc chat", "Đồng hồ" };
    /**
     * Numeric field labels, in the same order as the current array in perform and the number(i)
     * reads in commandAction.
     */
    private static final String[] NUMBERS = { "Chế độ", "Số lần bán", "Số lần thu hoạch", "Lặp 0", "Lặp 1", "Lặp 2",
            "Lặp 3", "Lặp 4" };
    /**
     * Action code chosen at construction; only 57 and 58 do anything in perform.
     */
    private int action;
    private ChoiceGroup flags;
    private TextField[] numbers;
    /**
     * Screen shown before the form, restored when either command fires; it stays null until
     * perform runs with 58.
     */
    private Displayable canvas;

    public SettingsAction(int act) {
        action = act;
    }

    public final void perform() {
        if (action == 57) {
            Fishing.autoEnabled = !Fishing.autoEnabled;
            AutoPlayThread.showMessage(AutoPlayThread.statusMessage(Fishing.autoEnabled) + "Auto câu cá");
            // Turning fishing on also runs menu action 35; turning it off only shows the message.
            if (Fishing.autoEnabled) {
                new MenuAction(35).perform();
            }
        } else if (action == 58) {
            Form form = new Form("Cài đặt");
            flags = new ChoiceGroup("Chức năng", Choice.MULTIPLE, FLAGS, null);
            // Current values in label order, with entries 3 to 8 taken from enabledFlags[0] to
            // enabledFlags[5]. The array has 18 entries, one per label, as setSelectedFlags
            // requires.
            boolean[] values = { AutoPlayThread.autoSellEnabled, AutoPlayThread.autoHarvestEnabled,
                    AutoPlayThread.autoSpecialEnabled, AutoPlayThread.enabledFlags[0], AutoPlayThread.enabledFlags[1],
                    AutoPlayThread.enabledFlags[2], AutoPlayThread.enabledFlags[3], AutoPlayThread.enabledFlags[4],
                    AutoPlayThread.enabledFlags[5], AutoPlayThread.autoWaterEnabled, AutoPlayThread.autoWaterHelp,
                    AutoPlayThread.autoCleanEnabled, AutoPlayThread.autoNpcEnabled, AutoPlayThread.searchEnabled,
                    AutoPlayThread.chatTriggerEnabled, AutoPlayThread.startupEnabled, AutoPlayThread.filterEnabled,
                    AutoPlayThread.clockVisible };
            flags.setSelectedFlags(values);
            form.append(flags);
            int[] current = { AutoPlayThread.targetMode, AutoPlayThread.sellLimit, AutoPlayThread.harvestLimit,
                    AutoPlayThread.actionCounts[0], AutoPlayThread.actionCounts[1], AutoPlayThread.actionCounts[2],
                    AutoPlayThread.actionCounts[3], AutoPlayThread.actionCounts[4] };
            numbers = new TextField[NUMBERS.length];
            for (int i = 0; i < NUMBERS.length; i++) {
                // Each field accepts only digits and at most 6 characters, so values above 999999
                // can't be typed. The fields are kept in numbers so number() can read them later.
                form.append(numbers[i] = new TextField(NUMBERS[i], String.valueOf(current[i]), 6, TextField.NUMERIC));
            }
            form.addCommand(new Command("OK", Command.OK, 1));
            form.addCommand(new Command("Trở lại", Command.BACK, 1));
            form.setCommandListener(this);
            // Records the screen being replaced before switching, so commandAction can return to
            // it.
            canvas = Display.getDisplay(GameMidlet.instance).getCurrent();
            Display.getDisplay(GameMidlet.instance).setCurrent(form);
        }
    }

    /**
     * Handles both commands. Only OK writes back; Back discards the edits. Both restore the saved
     * screen.
     */
    public void commandAction(Command command, Displayable displayable) {
        if (command.getCommandType() == Command.OK) {
            // The array is sized to FLAGS, so indexes 0 to 17 below line up with the labels.
            boolean[] f = new boolean[FLAGS.length];
            flags.getSelectedFlags(f);
            AutoPlayThread.autoSellEnabled = f[0];
            AutoPlayThread.autoHarvestEnabled = f[1];
            AutoPlayThread.autoSpecialEnabled = f[2];
            // Boxes 3 to 8 map onto enabledFlags[0] to enabledFlags[5]; boxes 9 to 17 map to named
            // settings.
            for (int i = 0; i < 6; i++) {
                AutoPlayThread.enabledFlags[i] = f[3 + i];
            }
            AutoPlayThread.autoWaterEnabled = f[9];
            AutoPlayThread.autoWaterHelp = f[10];
            AutoPlayThread.autoCleanEnabled = f[11];
            AutoPlayThread.autoNpcEnabled = f[12];
            AutoPlayThread.searchEnabled = f[13];
            AutoPlayThread.chatTriggerEnabled = f[14];
            AutoPlayThread.startupEnabled = f[15];
            AutoPlayThread.filterEnabled = f[16];
            AutoPlayThread.clockVisible = f[17];
            AutoPlayThread.targetMode = number(0);
            AutoPlayThread.sellLimit = number(1);
            AutoPlayThread.harvestLimit = number(2);
            // Fields 3 to 7 map to actionCounts[0] to actionCounts[4].
            for (int i = 0; i < 5; i++) {
                AutoPlayThread.actionCounts[i] = number(3 + i);
            }
        }
        Display.getDisplay(GameMidlet.instance).setCurrent(canvas);
    }

    /**
     * Reads one numeric field. An empty field, or anything parseInt rejects, becomes 0, so
     * clearing a field sets that setting to zero instead of keeping its old value.
     */
    private int number(int field) {
        try {
            return Integer.parseInt(numbers[field].getString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
