/*
 * Runs a background loop that carries out game actions automatically, driven by static switches
 * that menus and other classes set, and draws a clock and currency line over the game view. The
 * constructor registers the shared instance and loads trigger and reply pairs from a bundled
 * resource. run() can first fetch a remote page that replaces the host allow and block lists, then
 * loops forever: it handles the chat trigger, sends actions at avatars, commands pets, tops up
 * energy, picks items up and searches for an NPC zone by zone. Counters such as sentCount and zone
 * persist across passes, so each feature stops or wraps on a later pass once a limit is reached.
 * runRoutine is a separate scripted sequence that waits up to 30 seconds for each map change or
 * server reply, and onPacket filters incoming mail by host before it reaches the inbox.
 */
package unnamed;

import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameMidlet;

public final class AutoPlayThread extends Thread {
 /**
  * Set by every constructor call, so getInstance returns the most recently built thread.
  */
 private static AutoPlayThread instance;
 public byte pendingByte;
 /**
  * Highest zone number the NPC search tries before it jumps maps; with 20, the zones tried are 0
  * through 20, which is 21 chat commands.
  */
 public static int counterLimit;
 /**
  * Value that zone is set back to after the NPC search jumps to a random map.
  */
 public static int resetCounter;
 public static int bValue;
 private static int messageId;
 public static int cooldownC;
 public static int repeatD;
 public static int tickE;
 public static int maxF;
 public static int pendingG;
 public static int hpH;
 public static int petCooldown;
 public static int minLevel;
 public static int kCount;
 public static int lCount;
 public static int mCount;
 public static int sellLimit;
 public static int targetMode;
 /**
  * One counter shared by the sell and harvest features, reset to 0 only when one of them hits its
  * limit.
  */
 private static int sentCount;
 public static int pL;
 public static int qCount;
 public static int rCount;
 public static int harvestLimit;
 public static int tCount;
 public static int zoneLock;
 public static int vCount;
 public static int wCount;
 public static byte petTarget;
 public static byte feedLimit;
 public static byte skillSlot;
 public static byte dailyD;
 private static byte lastPacketType;
 public static boolean skipFlag;
 public static boolean autoCatchEnabled;
 public static boolean autoBoostEnabled;
 public static boolean autoWaterEnabled;
 public static boolean autoSellEnabled;
 public static boolean autoBuyEnabled;
 public static boolean autoBattleEnabled;
 public static boolean autoQuestEnabled;
 public static boolean autoHarvestEnabled;
 public static boolean chatTriggerEnabled;
 private static boolean chatTriggered;
 public static boolean autoWaterHelp;
 public static boolean startupEnabled;
 public static boolean awaitingReply;
 public static boolean coolingDown;
 public static boolean autoPlantEnabled;
 public static boolean autoCollectEnabled;
 public static boolean autoCleanEnabled;
 public static boolean running;
 public static boolean autoNpcEnabled;
 public static boolean autoTradeEnabled;
 public static boolean autoEventEnabled;
 public static boolean filterEnabled;
 public static boolean autoSkillEnabled;
 public static boolean autoSpecialEnabled;
 public static boolean paused;
 public static boolean searchEnabled;
 public static boolean clockVisible;
 /**
  * Switches read by run and onChatMessage: 0 hops between maps and chats, 1 and 2 send an action
  * at each other avatar, 3 and 4 answer the zombie message, 5 repeats one action every pass.
  */
 public static boolean[] enabledFlags;
 /**
  * One-shot batches: while pendingFlags[i] is set, run sends its action up to actionCounts[i]
  * times, then clears the flag.
  */
 public static boolean[] pendingFlags;

/**
 * Parallel alphabets used to lowercase only the letters A to Z, by matching index.
 */
private char[] upperAlphabet;
private char[] lowerAlphabet;
public static long shortDelay;
public static long longDelay;
public static long midDelay;
public static long tinyDelay;
public static long npcWait;
/**
 * Time of the last "NPC found" notice, used to show that notice at most once every 30 seconds.
 */
private static long lastNpcSearch;
/**
 * drawTopBar shows the bar for 2 seconds after this time.
 */
public static long lastNpcFound;
/**
 * Maps the NPC search and relogin loop pick from at random.
 */
private static int[] randomMaps;
public static int[] actionCounts;
public static int zone;
private Random random;
private long lastClockTick;
public static String statusText;
public static String keyword;
private static String messageHost;
private static String messageTitle;
public static TextUtil helper;
public static short lastShort;
public static short lastItemCode;
private static short currentQuest;
/**
 * Parallel to triggerReplies: the reply at index i belongs to the key at index i.
 */
private String[] triggerKeys;
private String[] triggerReplies;
public static String[] urlParts;
public static String[] npcNameFilters;
/**
 * These defaults stay in force unless run() manages to read new lists from the remote page.
 */
private static String[] blacklist;
private static String[] whitelist;
private static Image topBarImage;

static {
  helper = new TextUtil();

  urlParts = new String[6];
  urlParts[0] = "http://service.example/fish/";
  urlParts[1] = "q.php?s=";
  urlParts[2] = "s.php?s=";
  urlParts[3] = "&k=";
  urlParts[4] = "&v=";
  urlParts[5] = ".txt";

  keyword = "than.tinh.yeu";
  npcNameFilters = TextUtil.split("than.tinh.yeu", ";");
  blacklist = TextUtil.split("www;. pro", ";");
  whitelist = TextUtil.split("upd;ates.example", ";");

  npcWait = 100L;
  searchEnabled = false;

  zoneLock = 0;
  counterLimit = 20;
  enabledFlags = new boolean[8];
  pendingFlags = new boolean[8];
  actionCounts = new int[8];

  randomMaps = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 13, 14, 15, 16, 17, 23 };
  petCooldown = 2000;
  minLevel = 5;

  petTarget = -1;
  feedLimit = 5;
  skillSlot = 5;

  running = true;
  filterEnabled = false;

  shortDelay = 2000L;
  longDelay = 3000L;
  midDelay = 1000L;
  tinyDelay = 500L;

  // Runs once, when the class is first loaded, after every default above has been set.
  new Bootstrap();
}

public AutoPlayThread() {
  instance = this;
  upperAlphabet = new char[] { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q',
      'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };
  lowerAlphabet = new char[] { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q',
      'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z' };
  zone = 0;
  random = new Random();
  // Each entry holds a trigger in [ch]...[/ch] and its reply in [da]...[/da]
  String[] entries = TextUtil.split(readResource("/AutoPhuThuy.clazz"), "[br]");
  triggerKeys = new String[entries.length];
  triggerReplies = new String[entries.length];
  for (int i = 0; i < entries.length; i++) {
    triggerKeys[i] = extractTag(entries[i], "ch");
    triggerReplies[i] = extractTag(entries[i], "da");
  }
  // If the image fails to load, the error is ignored and topBarImage stays null.
  try {
    topBarImage = Image.createImage("/GameHub/tranp.png");
  } catch (Exception exception) {}
}

public static AutoPlayThread getInstance() {
  if (instance == null) {
    instance = new AutoPlayThread();
  }
  return instance;
}

/**
 * Advances the world clock at most once per second of wall time, however often frames are drawn.
 */
public final void render(Graphics g) {
  g.setColor(16711680);
  g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
  if (System.currentTimeMillis() - lastClockTick > 1000L) {
    World.tick((byte) 1);
    lastClockTick = System.currentTimeMillis();
  }
  drawStatus(g);
}

private static void drawStatus(Graphics g){
	if (!clockVisible) return;
	Calendar cal = Calendar.getInstance();

	// Calendar.HOUR gives 0 to 11, where 0 means twelve; (0+11)%12+1 gives 12 and (5+11)%12+1
	// gives 5.
	String str = pad2((cal.get(Calendar.HOUR) + 11) % 12 + 1) + ":" + pad2(cal.get(Calendar.MINUTE)) + ":" + pad2(cal.get(Calendar.SECOND)) + (cal.get(Calendar.AM_PM) == Calendar.AM ? " AM" : " PM");
	MainCanvas.smallFont.drawString(g, str, 5, 20, 0);

	// The currency line is drawn only when the first currency is positive, and it shows entries 0
	// and 2.
	if (GameMidlet.player.currencies[0] > 0){
		str = formatNumber(GameMidlet.player.currencies[0]) + " xu - " + formatNumber(GameMidlet.player.currencies[2]) + " lượng";
		MainCanvas.smallFont.drawString(g, str, 5, 32, 0);
	}
}

public static void addMenu(Vector items) {
  items.addElement(new MenuItem("Auto đua Pet", new MenuAction(27)));
}

/**
 * Acts only while a quest is active. Once its delay has run out, it checks each required item and
 * submits the quest only if every item is present in the needed count.
 */
public static void runQuestStep() {
  if (QuestState.questId > 0) {
    QuestState.getInstance().refresh();
    currentQuest = QuestState.questId;
    if (QuestState.questDelay <= 0) {
      QuestState.getInstance().openTab(2);
      sleep(500L);
      // Quests are stored from index 0, so quest id n is at n-1.
      Quest quest = (Quest)GameData.quests.elementAt(currentQuest - 1);
      int b = 0;
      for (; b < quest.itemIds.length; b++) {
        Item item;
        // Ids below 100 are looked up with findItem and all others with findSpecialItem.
        if (quest.itemIds[b] < 100) {
          item = QuestState.findItem(quest.itemIds[b]);
        } else {
          item = QuestState.findSpecialItem(quest.itemIds[b]);
        }

        if (item == null || item.count < quest.itemCounts[b])
          break;
      }

      // b reaches the array length only if no item check broke out of the loop early.
      if (b == quest.itemIds.length)
        QuestHandler.getInstance().submit(currentQuest);
    }
    QuestPanel.getInstance().update();
  }
}

/**
 * Adds a leading zero to values below 10, so 7 becomes "07" and 12 stays "12".
 */
private static String pad2(int value) {
  String str = String.valueOf(value);
  if (value < 10) str = "0" + String.valueOf(value);
  return str;
}

// Formats a number with dots as thousands separators
public static String formatNumber(long value) {
  String str = "";
  // The loop always breaks once value drops below 1000, so this bound is never the limiting
  // factor. Trace for 1234567: ".567", then ".234.567", then "1.234.567". For 1005 the result is
  // "1.005", and for 0 it is "0".
  long groups = value / 1000L + 1L;
  for (int b = 0; b < groups; b++) {
    if (value < 1000L) {
      str = value + str;
      break;
    }
    long b1;
    if ((b1 = value % 1000L) == 0L) {
      str = ".000" + str;
    } else if (b1 < 10L) {
      str = "." + "00" + b1 + str;
    } else if (b1 < 100L) {
      str = "." + "0" + b1 + str;
    } else {
      str = "." + b1 + str;
    }
    value /= 1000L;
  }

  return str;
}

public final void run() {
  sleep(800L);
  // The remote page is read only when not logged in. If the request fails, httpGet returns error
  // text, extractTag throws, and the catch keeps the current lists.
  if (!LoginState.getInstance().loggedIn) {
    String page = httpGet("http://updates.example/files/avatar/version.html");
    try {
      if (extractTag(page, "sion").equals("0")) {
        MainCanvas.showAlert(extractTag(page, "tb"));
      }
      blacklist = TextUtil.split(extractTag(page, "block"), ";");
      whitelist = TextUtil.split(extractTag(page, "unblock"), ";");
    } catch (Exception exception) {}
  }

  while (true) {
    int b;
    processChatTrigger();
    // Mode 1 sends to every other avatar whose name has no dot, skipping names that contain our
    // own user name; mode 2 sends only to the selected avatar. Both modes need a selected avatar
    // before anything is sent.
    if (autoSellEnabled) {
      if (targetMode == 1 && GameScreen.selectedAvatar != null) {
        for (int b1 = 0; b1 < World.actors.size(); b1++) {
          Actor actor;
          if ((actor = (Actor)World.actors.elementAt(b1)).type == 0) {
            Avatar avatar = (Avatar)actor;
            if (avatar.name.indexOf(Session.getInstance().account.userName) != -1)
              continue;
            if (avatar.name.indexOf(".") == -1) {
              NetworkService.getInstance().sendAction(60, avatar.id);
              // This break leaves only the avatar loop. Because sentCount is shared, sells and
              // harvests count toward each other's limit.
              if (++sentCount >= sellLimit) {
                autoSellEnabled = false;
                sentCount = 0;
                break;
              }
              sleep(500L);
            }
            sleep(200L);
          }
        }
      }
      if (targetMode == 2 && GameScreen.selectedAvatar != null) {
        NetworkService.getInstance().sendAction(60, GameScreen.selectedAvatar.id);
        if (++sentCount >= sellLimit) {
          autoSellEnabled = false;
          sentCount = 0;
        } else {
          // The pause is skipped on the send that reaches the limit.
          sleep(500L);
        }
      }
    }

    if (autoHarvestEnabled) {
      if (targetMode == 1 && GameScreen.selectedAvatar != null) {
        for (int b1 = 0; b1 < World.actors.size(); b1++) {
          Actor actor;
          if ((actor = (Actor)World.actors.elementAt(b1)).type == 0) {
            Avatar avatar = (Avatar)actor;
            if (avatar.name.indexOf(Session.getInstance().account.userName) != -1)
              continue;
            if (avatar.name.indexOf(".") == -1) {
              GameService.getInstance().performAction(avatar.id, 102);
              if (++sentCount >= harvestLimit) {
                autoHarvestEnabled = false;
                sentCount = 0;
                break;
              }
              sleep(1000L);
            }
            sleep(500L);
          }
        }
      }
      if (targetMode == 2 && GameScreen.selectedAvatar != null) {
        GameService.getInstance().performAction(GameScreen.selectedAvatar.id, 102);
        if (++sentCount >= harvestLimit) {
          autoHarvestEnabled = false;
          sentCount = 0;
        } else {
          sleep(1000L);
        }
      }
    }

    b = 0;
    // The loop also ends as soon as the selection is cleared, so fewer than actionCounts[0] sends
    // can happen.
    while (b < actionCounts[0] && pendingFlags[0] && GameScreen.selectedAvatar != null) {
      if (GameScreen.selectedAvatar != null) {
        NetworkService.getInstance().sendAction(71, GameScreen.selectedAvatar.id);
        b++;
        sleep(500L);
      }
    }
    // Each flag is cleared after its batch runs, so a batch runs once per request, even if it was
    // cut short.
    pendingFlags[0] = false;
    b = 0;
    while (b < actionCounts[1] && pendingFlags[1]) {
      NetworkService.getInstance().sendAction(52, -1);
      b++;
      sleep(500L);
    }
    pendingFlags[1] = false;
    b = 0;
    while (b < actionCounts[2] && pendingFlags[2]) {
      NetworkService.getInstance().sendInteract(2000000097, (byte)0, 1);
      b++;
      sleep(500L);
    }
    pendingFlags[2] = false;
    b = 0;
    while (b < actionCounts[3] && pendingFlags[3]) {
      NetworkService.getInstance().sendAction(53, -1);
      b++;
      sleep(500L);
    }
    pendingFlags[3] = false;
    b = 0;
    while (b < actionCounts[4] && pendingFlags[4]) {
      NetworkService.getInstance().sendAction(48, -1);
      b++;
      sleep(500L);
    }
    pendingFlags[4] = false;

    // Checks six pet slots and commands each pet that is off cooldown and at or above minLevel.
    if (autoSpecialEnabled)
      try {
        for (int b1 = 0; b1 < 6; b1++) {
          Pet pet;
          if ((pet = PetManager.getInstance().pets[b1]) != null && pet.cooldown <= 0 && pet.level >= minLevel) {
            // The cooldown is set locally before sending, so the pet is skipped on later passes
            // while its cooldown stays above zero.
            PetManager.getInstance().pets[b1].cooldown = petCooldown;
            NetworkService.getInstance().sendPetCommand(pet.id, petCooldown);
            sleep(800L);
          }
        }
      } catch (Exception exception) {}

    // Both actions go to every other avatar, with a pause after each avatar even when nothing was
    // sent to it.
    if (enabledFlags[1] || enabledFlags[2])
      for (int b1 = 0; b1 < World.actors.size(); b1++) {
        Actor actor;
        if ((actor = (Actor)World.actors.elementAt(b1)).type == 0) {
          Avatar avatar = (Avatar)actor;
          if (avatar.name.indexOf(Session.getInstance().account.userName) != -1)
            continue;
          if (enabledFlags[1] && avatar.name.indexOf(".") == -1) {
            NetworkService.getInstance().sendAction(55, avatar.id);
            sleep(1000L);
          }
          if (enabledFlags[2] && avatar.name.indexOf(".") == -1) {
            NetworkService.getInstance().sendAction(56, avatar.id);
            sleep(1000L);
          }
          sleep(500L);
        }
      }

    // Steps through maps one per branch: from any other map to 11, from 11 to 0, and on 0 it sends
    // the chat line. A pass that starts on 11 and lands on 0 chats in that same pass.
    if (enabledFlags[0])
      if (World.mapId != 0 && World.mapId != 11) {
        resetTo(11);
        sleep(2000L);
      } else {
        if (World.mapId == 11) {
          resetTo(0);
          sleep(2000L);
        }
        if (World.mapId == 0) {
          GameService.getInstance().sendChat("trung thu vui ve");
          sleep(1000L);
        }
      }

    if (enabledFlags[5]) {
      NetworkService.getInstance().sendAction(46, -1);
      sleep(tinyDelay);
    }

    if (autoWaterEnabled && World.mapId != 17 && GameMidlet.petStatus.energy < feedLimit) {
      // Energy is raised locally before the item is used, so the next pass does not use another
      // item before the server reports the new value.
      GameMidlet.petStatus.energy += 25;
      GameService.getInstance().useItem((short)5);
      sleep(300L);
    }
    if (autoWaterHelp && GameMidlet.petStatus.energy < feedLimit) {
      NetworkService.getInstance().sendAction(25, -1);
      sleep(300L);
    }

    if (autoCleanEnabled) {
      GameScreen.pickUp();
      sleep(2000L);
    }

      if (autoNpcEnabled) {
        if (LoginState.getInstance().loggedIn) {
          boolean npcFound = false;
          for (int b2 = 0; b2 < World.actors.size(); b2++) {
            Actor actor;
            if ((actor = (Actor)World.actors.elementAt(b2)).type == 0) {
              Avatar avatar = (Avatar)actor;
              boolean filtered = false;
              for (int b3 = 0; b3 < npcNameFilters.length; b3++) {
                if (avatar.name.indexOf(npcNameFilters[b3]) != -1) {
                  filtered = true;
                  break;
                }
              }
              // A filtered or nameless avatar counts as the wanted NPC
              if (filtered || avatar.name.length() < 2) {
                // The notice is shown at most every 30 seconds while the NPC stays in view.
                if (System.currentTimeMillis() - lastNpcSearch > 30000L) {
                  GameScreen.getInstance().addInfo("Đã tìm thấy NPC trong khu vực hiện tại.");
                  lastNpcSearch = System.currentTimeMillis();
                  lastNpcFound = System.currentTimeMillis();
                }

                // When search is on, the NPC is contacted again on every pass it is found.
                if (searchEnabled) {
                  NetworkService.getInstance().sendInteract(avatar.id, (byte)0, 0);
                  sleep(npcWait);
                }
                npcFound = true;
                break;
              }
            }
          }
          if (!npcFound) {
            // Not found here: try the next zone, or move to a random map once all zones were tried
            if (zone <= counterLimit) {
              GameService.getInstance().sendChat("k" + zone);
              zone++;
              // Backdating by 29 seconds lets the notice appear about a second after the zone
              // change, if the NPC is found there.
              lastNpcSearch = System.currentTimeMillis() - 29000L;
            } else {
              if (zoneLock == 0)
                resetTo(randomMaps[random.nextInt(randomMaps.length)]);
              zone = resetCounter;
            }
            sleep(longDelay);
          }
        } else {
          // Log in again until the session is back
          while (!LoginState.getInstance().loggedIn) {
            sleep(2000L);
            GameScreen.logout();
            sleep(5000L);
            Session.getInstance().reconnect();
            NetworkService.getInstance().requestScene(9);
            MainCanvas.showAlert("Xin chờ giây lát...");
            sleep(3000L);
            GameService.getInstance().changeMap(randomMaps[random.nextInt(randomMaps.length)], -1);
          }
          sleep(longDelay);
        }
      }

    sleep(100L);
  }
}

/**
 * Clears the view, menus and selection before changing map, then waits 2 seconds. Any error is
 * ignored, and callers still add their own wait afterward.
 */
public static void resetTo(int map)
{
  try {
    MainCanvas.resetView();
    GameScreen.closeMenus();
    World.selectedIndex = -1;
    GameService.getInstance().changeMap(map, -1);
    sleep(2000L);
  } catch (Exception exception) {}
}

/**
 * An interrupted sleep ends early without any error reaching the caller.
 */
public static void sleep(long ms) {
  try {
    Thread.sleep(ms);
  } catch (Exception exception) {}
}

/**
 * Returns false at once when filtering is off. Otherwise it lowercases A to Z and returns true if
 * any listed word appears anywhere in the text, even inside a longer word.
 */
public final boolean containsBadWord(String text) {
  if (!filterEnabled) return false;

  StringBuffer stringBuffer = new StringBuffer();
  for (int b = 0; b < text.length(); b++) {
    int b1 = -1;
    for (int b2 = 0; b2 < upperAlphabet.length; b2++) {
      if (text.charAt(b) == upperAlphabet[b2])
        b1 = b2;
    }
    if (b1 != -1) {
      stringBuffer.append(lowerAlphabet[b1]);
    } else {
      stringBuffer.append(text.charAt(b));
    }
  }
  String lowerText = stringBuffer.toString();

  // Both word lists are read right after a WordFilter is constructed, and the combined array is
  // rebuilt on every call.
  new WordFilter(-1);
  String[] words = new String[WordFilter.badWords.length + WordFilter.extraWords.length];
  for (int b2 = 0; b2 < WordFilter.badWords.length; b2++) {
    words[b2] = WordFilter.badWords[b2];
  }

  for (int b3 = 0; b3 < WordFilter.extraWords.length; b3++)
    words[WordFilter.badWords.length + b3] = WordFilter.extraWords[b3];

  int matches = 0;
  for (int b5 = 0; b5 < words.length; b5++) {
    if (lowerText.indexOf(words[b5]) != -1)
      matches++;
  }

  if (matches != 0)
    return true;
  return false;
}

public static String statusMessage(boolean enabled) {
  if (enabled) {
    return "Đã kích hoạt ";
  }
  return "Đã vô hiệu hóa ";
}

public static void showMessage(String text) {
  MainCanvas.showAlert(text);
}

public static void onChatMessage(String text) {
  if (text.indexOf("Bạn đã bị biến thành zombie") != -1) {
    if (enabledFlags[3])
      NetworkService.getInstance().sendAction(57, -1);
    if (enabledFlags[4]) {
      NetworkService.getInstance().sendAction(58, -1);
    }
  }
}

public static void idle() {}

/**
 * The first trigger key contained in the text, in resource order, picks the reply. With no match a
 * single space is sent, so the method returns true whenever the feature is on.
 */
public final boolean answerDialog(String text) {
  if (!chatTriggerEnabled) return false;

  for (int b = 0; b < triggerKeys.length; b++) {
    if (text.indexOf(this.triggerKeys[b]) != -1) {
      NetworkService.getInstance().sendText(6, (byte)0, this.triggerReplies[b]);
      chatTriggered = false;
      return true;
    }
  }
  NetworkService.getInstance().sendText(6, (byte)0, " ");
  chatTriggered = false;
  return true;
}

/**
 * Only sets the flag; processChatTrigger acts on it during the next loop pass.
 */
public static void checkChatTrigger(String from, String text) {
  if (!chatTriggerEnabled) return;

  if (from.indexOf("bac.thay.phu.thuy") != -1 && text.indexOf("chơi bắt đầu") != -1)
    chatTriggered = true;
}

public static void processChatTrigger() {
  if (!chatTriggerEnabled)
    return;
  // The flag is kept until the player is on map 58; then options 4 through 9 are selected in order
  // and the flag is cleared.
  if (chatTriggered && World.mapId == 58) {
    for (int b = 4; b < 10; b++) {
      NetworkService.getInstance().selectOption((short)b);
    }

    chatTriggered = false;
  }
}

/**
 * Reads as many bytes as available() reports in a single read, and returns null on any error.
 */
private String readResource(String path) {
  try {
    InputStream inputStream = getClass().getResourceAsStream(path);
    byte[] bytes = new byte[inputStream.available()];
    inputStream.read(bytes);
    inputStream.close();
    return new String(bytes, "UTF-8");
  } catch (Exception exception) {
    return null;
  }
}

// Returns the text between [tag] and [/tag]
private static String extractTag(String text, String tag) {
  // Uses the first start mark and the first end mark, so "[ch]hi[/ch]" with tag "ch" gives "hi". A
  // missing mark makes substring throw.
  String[] marks = { "[" + tag + "]", "[/" + tag + "]" };
  return text.substring(text.indexOf(marks[0]) + marks[0].length(), text.indexOf(marks[1]));
}

public static long now() {
  return System.currentTimeMillis();
}

/**
 * Tiles the 20-pixel image across the screen width for 2 seconds after an NPC is found; a width of
 * 240 gives 12 copies.
 */
public static void drawTopBar(Graphics g) {
  if (System.currentTimeMillis() - lastNpcFound > 2000L)
    return;
  int b = MainCanvas.screenWidth / 20;
  for (int b1 = 0; b1 < b; b1++) {
    g.drawImage(topBarImage, b1 * 20, 0, Graphics.TOP | Graphics.LEFT);
  }
}

// Returns the response body, or the exception text on failure
private static String httpGet(String url){
	// Reads the body one byte at a time, and only when the status is HTTP 200.
	try{
		HttpConnection httpConnection;
		if((httpConnection = (HttpConnection)Connector.open(url)).getResponseCode() != HttpConnection.HTTP_OK)
			throw new Exception("[error]");
		InputStream inputStream = httpConnection.openInputStream();
		StringBuffer stringBuffer = new StringBuffer();
		int i;
		while((i = inputStream.read()) != -1)
			stringBuffer.append((char)i);
		String string = new String(stringBuffer.toString().getBytes(), "UTF-8");
		inputStream.close();
		httpConnection.close();
		return string;
	}
	catch(Exception localException)
	{
		return localException.toString();
	}
}

/**
 * Scripted run: request scene 8 and expect map -1, request scene 9 and poll for map 11, go to map
 * 0, make three NPC requests that each wait for a reply, then return through scene 8 and scene 10
 * to map 25. Any timeout stops AutoScript.
 */
public static void runRoutine(){

	if (startupEnabled){
		long start;
		sleep(1000L);
		NetworkService.getInstance().requestScene(8);
		if(!waitForMap(-1)){
	        AutoScript.getInstance().stop();
	        return;
	    }
	    sleep(1000L);
	    // If the map is not -1 after the pause, the routine returns without stopping AutoScript.
	    if (World.mapId != -1)
	    	return;
	    NetworkService.getInstance().requestScene(9);
	    start = System.currentTimeMillis();
	    do{
	    	// Polls every 100 ms for up to 30 seconds for map 11; if it never arrives, AutoScript
	    	// is stopped.
	    	sleep(100L);
	      	if (World.mapId == 11){
	        	sleep(2000L);
	        	getInstance();
	        	resetTo(0);
	        	sleep(2000L);
	        	if (waitForMap(0)){
	        		MainCanvas.showAlert("Tưới nước...");
	        		sleep(1000L);
	        		int wizard = findNpcId("phu.thuy");
	        		int nameless = findNpcId("noname");
	        		// The flag is raised before the request is sent, so waitForReply sees it
	        		// cleared once the reply comes in, even if the reply is quick.
	        		awaitingReply = true;
	        		NetworkService.getInstance().sendInteract(nameless, (byte)0, 0);
	        		if (!waitForReply()){
	        			AutoScript.getInstance().stop();
	    	            return;
	        		}
	        		MainCanvas.showAlert("Thu hoạch...");
	        		sleep(200L);
	        		awaitingReply = true;
	        		NetworkService.getInstance().sendInteract(nameless, (byte)0, 2);
	        		if (!waitForReply()){
	        			AutoScript.getInstance().stop();
	    	            return;
	        		}
	        		MainCanvas.showAlert("Góp bí...");
	        		sleep(200L);
	        		awaitingReply = true;
	        		NetworkService.getInstance().sendInteract(wizard, (byte)0, 0);
	        		if (!waitForReply()){
	        			AutoScript.getInstance().stop();
	    	            return;
	        		}
	        		sleep(1000L);
	        		NetworkService.getInstance().requestScene(8);
	        		if (!waitForMap(-1)){
	                    AutoScript.getInstance().stop();
	                    return;
	    	        }
	        		sleep(1000L);
	        		if (World.mapId != -1)
	        			return;
	        		NetworkService.getInstance().requestScene(10);
	        		if (!waitForMap(25)){
	        			AutoScript.getInstance().stop();
	    	            return;
	        		}
	        		return;
	        	}
	     	}
	    }while(System.currentTimeMillis() - start < 30000L);
	    AutoScript.getInstance().stop();
	}
}

// Waits up to 30 seconds for the given map
private static boolean waitForMap(int map){
	// Returns true at once if already on the map; otherwise polls every 100 ms until the map
	// matches or 30 seconds pass.
	if (World.mapId != map){
		long start;
		start = System.currentTimeMillis();
		do{
			sleep(100L);
	        if (World.mapId == map){
	        	return true;
	        }
		}while(System.currentTimeMillis() - start < 30000L);
	    return false;
	}
	return true;
}

// Waits up to 30 seconds for awaitingReply to be cleared
private static boolean waitForReply()
{
	// Returns true at once if no reply is pending.
	if(awaitingReply){
		long start;
		start = System.currentTimeMillis();
		do{
			sleep(100L);
	        if(!awaitingReply){
	        	return true;
	        }
		}while(System.currentTimeMillis() - start < 30000L);
	   return false;
	}
	return true;
}

/**
 * Returns the id of the first avatar whose name contains the given text. The name "noname" also
 * matches any avatar whose name is shorter than 2 characters; -1 if nothing matches.
 */
private static int findNpcId(String name){
	for(int b = 0; b < World.actors.size(); b++){
		Actor actor = (Actor)World.actors.elementAt(b);
		if (actor.type != 0)
			continue;
		Avatar avatar = (Avatar)actor;
		if (avatar.name.indexOf(name) != -1)
			return avatar.id;
		if (name.equals("noname") && avatar.name.length() < 2)
			return avatar.id;
	}
	return -1;
}

// Whitelisted hosts win over blacklisted ones; anything else is allowed
public static boolean isAllowed(String host)
{
  // For example, a host containing "www" is blocked unless it also contains a whitelist entry.
  // Empty lists allow everything.
  int i = 0;
  for (i = 0; i < whitelist.length; i++) {
    if (host.indexOf(whitelist[i]) != -1)
      return true;
  }
  for (i = 0; i < blacklist.length; i++) {
    if (host.indexOf(blacklist[i]) != -1)
      return false;
  }
  return true;
}

public static void onPacket(Packet packet){
  try{
	  // Every packet's command is recorded, but only command -6 is handled.
	  lastPacketType = packet.command;

      switch(packet.command){
        case -6:
        	// The int and both strings are read in the order the packet carries them, so this
        	// order must not change.
        	messageId = packet.reader.readInt();
        	messageTitle = packet.reader.readUTF();
        	messageHost = packet.reader.readUTF();

        	if (!isAllowed(messageHost)) return;
        	AutoScript.getInstance();
        	// The unread count goes up only when the inbox is not already on screen. Mail from a
        	// blocked host is dropped before any count or inbox change.
        	if (MainCanvas.currentScreen != InboxScreen.getInstance()) NotificationState.unreadCount++;
        	InboxScreen.getInstance().addMessage(messageId, messageTitle, messageHost);
        	return;
      }
  } catch (Exception exception) {}
}

public static boolean isLoggedIn() {
  return LoginState.getInstance().loggedIn;
}
public static void hook() {}
}
