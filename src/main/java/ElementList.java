/*
 * Shows every key of a name-to-description table as an implicit list whose title carries the entry
 * count, and makes it the current screen. Search opens a SearchBox over the same table with this
 * list as its parent. Back returns to the given parent. Quit appears only when no parent was
 * given, as for the startup list.
 */
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**The list of names found by search or displayed at initialisation
*/
public class ElementList extends List implements CommandListener {
  midlet m;                                    // MIDlet
  Displayable parent;                          // parent displayable
  Hashtable items;                             // items list

  ElementList(String hdr, Hashtable h, midlet m, Displayable d) { //constructor
    // The title gets the table size appended, e.g. header plus " (3)" for three entries.
    super(hdr + " (" + h.size() + ")", Choice.IMPLICIT);
    items = h; this.m = m; parent = d;
    // Names appear in Hashtable enumeration order, so the list is not sorted.
    Enumeration e = h.keys();
    while (e.hasMoreElements()) {
      String name = (String)e.nextElement();
      append(name, null);                      // append all names
    }
    setCommandListener(this);                  // set commands and show the list
    addCommand(m.SEARCH_CMD);
    if (d == null) addCommand(m.QUIT_CMD); else addCommand(m.BACK_CMD);
    Display.getDisplay(m).setCurrent(this);
  }

  /**
   * Any other command is taken as selecting an entry, whose name keys the ElementForm.
   */
  public void commandAction(Command c, Displayable d) {
    if (c == m.SEARCH_CMD) new SearchBox(items, m, this);
    else if (c == m.BACK_CMD) Display.getDisplay(m).setCurrent(parent);
    else if (c == m.QUIT_CMD) m.quit();
    else new ElementForm(getString(getSelectedIndex()), m, this);
  }
}
