/*
 * Drives the MIDlet's own screens in MicroEmulator's headless host and checks them against the
 * database file decoded by Java's windows-1251 charset. start sets the static Settings.DataBase
 * and SearchBox.extended, launches the host and keeps the running instance in m, so it must come
 * before any other helper. command calls the current screen's listener directly, then await polls
 * until a different screen shows. reset restores the database path after each test, because that
 * static setting outlives a test.
 */
import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.*;

/**Runs the MIDlet in MicroEmulator's headless host and drives it through its own commands
*/
public class NamesTest {
  midlet m;                                  // the running MIDlet

  void start(String db) {                    // start the MIDlet as the host does
    // Both fields are static and survive from test to test in one JVM, so each start resets them
    // before the MIDlet reads them.
    Settings.DataBase = db; SearchBox.extended = false; // a fresh phone starts unchecked
    Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "midlet"});
    m = (midlet) MIDletBridge.getCurrentMIDlet();
  }

  @After public void reset() { Settings.DataBase = "/names.txt"; }

  Displayable current() { return Display.getDisplay(m).getCurrent(); }

  Displayable await(Displayable old) throws InterruptedException { // wait for the next screen
    // Polls up to 200 times at 20 ms, about 4 seconds; passing null waits for the first screen,
    // and the assertion fails if the screen never changed.
    for (int i = 0; i < 200 && (current() == null || current() == old); i++) Thread.sleep(20);
    assertNotSame(old, current());
    return current();
  }

  Displayable command(Command c) throws InterruptedException { // run a command on the screen
    // The source screen is captured before the call so await can tell the new screen from it.
    Displayable d = current();
    ((CommandListener) d).commandAction(c, d);
    return await(d);
  }

  List search(String key, boolean extended) throws InterruptedException { // search the shown list
    // The first SEARCH_CMD opens the search form (field 0 is the key, choice 1 item 0 the extended
    // checkbox); the second, sent to that form, returns the result list.
    Form box = (Form) command(m.SEARCH_CMD);
    ((TextField) box.get(0)).setString(key);
    ((ChoiceGroup) box.get(1)).setSelectedIndex(0, extended);
    return (List) command(m.SEARCH_CMD);
  }

  static Vector names(List l) {              // the names that a list shows
    Vector v = new Vector();
    for (int i = 0; i < l.size(); i++) v.addElement(l.getString(i));
    return v;
  }

  static String[] database() throws Exception { // the shipped lines, decoded by Java
    byte[] b = Files.readAllBytes(Paths.get("src/main/resources/names.txt"));
    // Splits at LF only, giving a reference that does not depend on CyrillicWinReader; a name is
    // the text before each line's first space.
    return new String(b, "windows-1251").split("\n");
  }

  @Test public void startListsEveryName() throws Exception {
    start("/names.txt");
    List l = (List) await(null);
    String[] lines = database();
    Vector shown = names(l);
    // The title must end with the line count in parentheses, so one list entry is expected per
    // line.
    assertEquals("\u0418\u043c\u0435\u043d\u0430 (" + lines.length + ")", l.getTitle());
    for (int i = 0; i < lines.length; i++)
      assertTrue(lines[i], shown.contains(lines[i].substring(0, lines[i].indexOf(' '))));
    // Passes only if byte 0xB8 was decoded to small yo somewhere in the names.
    assertTrue(shown.toString().indexOf('\u0451') > -1); // yo decoded
  }

  @Test public void openNameAndBack() throws Exception {
    start("/names.txt");
    List l = (List) await(null);
    // Uses index 1, so the list needs at least two entries.
    l.setSelectedIndex(1, true);
    String name = l.getString(1);
    Form f = (Form) command(List.SELECT_COMMAND);
    assertEquals(name, f.getTitle());
    assertEquals(m.items.get(name), ((StringItem) f.get(0)).getText());
    assertSame(l, command(m.BACK_CMD));
  }

  @Test public void searchByName() throws Exception {
    start("/names.txt");
    List top = (List) await(null);
    Vector found = new Vector();             // the names holding the key, found by Java
    for (int i = 0; i < top.size(); i++)
      if (top.getString(i).toUpperCase().indexOf("\u0410\u041d") > -1) found.addElement(top.getString(i));
    List l = search(" \u0430\u043d ", false);
    assertEquals("\u041d\u0430\u0439\u0434\u0435\u043d\u043e (" + found.size() + ")", l.getTitle());
    assertTrue(found.size() > 1 && names(l).containsAll(found));
    // This search starts from the result list l, so it narrows that list instead of the full one.
    List narrowed = search("\u0438", false);  // only one of them holds I
    assertEquals(1, narrowed.size());
    assertTrue(found.contains(narrowed.getString(0)));
    assertTrue(command(m.BACK_CMD) instanceof SearchBox); // back to the search box that found it
    assertSame(l, command(m.BACK_CMD));
  }

  @Test public void searchDescriptions() throws Exception {
    start("/names.txt");
    String[] lines = database();
    String word = "\u0433\u0440\u0435\u0447\u0435\u0441\u043a\u043e\u0433\u043e"; // "of Greek", in descriptions only
    Vector found = new Vector();
    for (int i = 0; i < lines.length; i++)
      if (lines[i].indexOf(word) > -1) found.addElement(lines[i].substring(0, lines[i].indexOf(' ')));
    await(null);
    assertEquals(0, search(word, false).size());
    // The first BACK leaves the empty result for its search box and the second returns to the top
    // list.
    command(m.BACK_CMD); command(m.BACK_CMD);
    // An upper-case key with the checkbox set must still find the lower-case word in descriptions.
    List l = search(word.toUpperCase(), true);
    assertEquals(found.size(), l.size());
    assertTrue(found.size() > 1 && names(l).containsAll(found));
    Form box = (Form) command(m.SEARCH_CMD);   // the next search box keeps the checkbox
    // Works only because SearchBox.extended is static, which is also why start clears it.
    assertTrue(((ChoiceGroup) box.get(1)).isSelected(0));
  }

  @Test public void quitOnTopList() throws Exception {
    start("/names.txt");
    await(null);
    Displayable d = current();
    ((CommandListener) d).commandAction(m.QUIT_CMD, d);
    // A null context means the host has destroyed the MIDlet.
    assertNull(MIDletBridge.getMIDletContext(m));
  }

  @Test public void loaderKeepsBadLinesAndLastDuplicate() throws Exception {
    start("/loader.txt");
    await(null);
    assertEquals(2, m.items.size());
    assertEquals(" no name", m.items.get(Settings.ErrorName));
    assertEquals("second", m.items.get("Ann"));
  }

  @Test public void readerDecodesWindows1251Lines() throws Exception {
    // 0xFF gives 0xFF - 0xC0 + 0x410 = 0x44F, and the CR before LF is dropped.
    byte[] b = {(byte) 0xC0, (byte) 0xFF, (byte) 0xA8, (byte) 0xB8, 'a', '\r', '\n', 'b', '\n', 'c'};
    CyrillicWinReader r = new CyrillicWinReader(new ByteArrayInputStream(b));
    assertEquals("\u0410\u044f\u0401\u0451a", r.readLine());
    assertEquals("b", r.readLine());
    assertEquals("c", r.readLine());           // the end without a line end
    assertNull(r.readLine());
    r = new CyrillicWinReader(new ByteArrayInputStream(new byte[] {'d', '\n'}));
    assertEquals("d", r.readLine());
    assertNull(r.readLine());                  // a final line end gives no empty line
  }
}
