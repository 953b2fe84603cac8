import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**The form displayed when an element of list is activated
   This form has only one item (StringItem) - the full
   description of the item.
*/
public class ElementForm extends Form implements CommandListener {
  midlet m;                                  // parent midlet
  Displayable parent;                        // parent Displayable

  ElementForm(String s, midlet m, Displayable d) {
    // The name serves as both the form title and the key into the full item table, so it must be a
    // key that the table holds.
    super(s);
    this.m = m; parent = d;                  // parent Displayable record and MIDlet record
    String item = ((String) m.items.get(s)).trim(); // find the item in the Hashtable
    if (item != null) append(new StringItem(s, item)); // append it to the Form as a StringItem
    setCommandListener(this);
    // A form opened from a list gets Back; one with no parent gets Quit instead.
    if (parent != null) addCommand(m.BACK_CMD); else addCommand(m.QUIT_CMD); // set commands
    Display.getDisplay(m).setCurrent(this); // display the form
  }

  public void commandAction(Command c, Displayable d) { // the command acton method
    // Any command other than Back or Quit is ignored.
    if (c == m.BACK_CMD) Display.getDisplay(m).setCurrent(parent); //back to parent
    else if (c == m.QUIT_CMD) m.quit(); // quit the MIDlet
  }
}
