import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**This class used to create a searchbox for user input and the form where the result will displayed
   in the end of operation
*/

public class SearchBox extends Form implements CommandListener {
  midlet m;                                  // parent midlet
  Displayable parent;                        // parent Displayable
  Hashtable items;                           // hash table with items list
  TextField text;                            // the textField where the test will enetered
  ChoiceGroup ext;                           // ChoiceGroup where the user points the type of search
  /**
   * The flag is static, so the checkbox state carries over to every later search box.
   */
  static boolean extended = false;           // depth of search
  // lists of latin and cyrillic letters (upper and lower case)
  public static String upperStr = "ABWGDEVZIJKLMNOPRSTUFHCQYX\u0410\u0411\u0412\u0413\u0414\u0415\u0401\u0416\u0417\u0418\u0419\u041a\u041b\u041c\u041d\u041e\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042b\u042c\u042d\u042e\u042f"; // uppercase letters
  /**
   * The two strings are matched by position: the character at each index here is replaced by the
   * character at the same index in upperStr. Both must stay the same length and in the same order.
   */
  public static String lowerStr = "abwgdevzijklmnoprstufhcqyx\u0430\u0431\u0432\u0433\u0434\u0435\u0451\u0436\u0437\u0438\u0439\u043a\u043b\u043c\u043d\u043e\u043f\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447\u0448\u0449\u044a\u044b\u044c\u044d\u044e\u044f"; // lowercase

  SearchBox(Hashtable h, midlet m, Displayable d) { // class constructor
    super(Settings.SearchHdr); items = h; parent = d; this.m = m;
    setCommandListener(this); addCommand(m.SEARCH_CMD); addCommand(m.BACK_CMD); // set commands
    text = new TextField(Settings.SearchFieldHdr, "", 30, TextField.ANY); // create text input
    append(text);                           // append the TextField to the Form
    ext = new ChoiceGroup("", Choice.MULTIPLE); // create and fill the ChoiceGroup
    ext.append(Settings.ExtendedSearch, null);
    append(ext);
    // The checkbox starts at whatever was chosen in the last search.
    ext.setSelectedIndex(0, extended);      // set checkbox
    Display.getDisplay(m).setCurrent(this); // show form
  }

  public void commandAction(Command c, Displayable d) { // commands actions
    // The checkbox is read for every command, so Back also keeps the choice.
    extended = ext.isSelected(0);             // get the type of search from the checkbox
    if (c == m.SEARCH_CMD)                    // get items from Hashtable and create search result Layer
      new ElementList(Settings.FoundHdr,search(items, text.getString()), m, this);
    else Display.getDisplay(m).setCurrent(parent); // back to parent
  }

  public String toUpperCase(String s) { // Cyrillic symbols converter to upper case
    String result = "";
    int n = 0, l = s.length(); char c;
    while (n < l) {
      c = s.charAt(n);
      int index = lowerStr.indexOf(c);
      // Characters not in lowerStr, digits for example, are copied unchanged.
      if (index > -1) result += upperStr.charAt(index);
      else result += c;
      n++;
    }
    return result;
  }

  public Hashtable search(Hashtable s,String key) { //search metod
    Hashtable h = new Hashtable();
    // Keys and descriptions are both upper-cased, so the match ignores case only for the letters
    // listed in the tables.
    String KEY = toUpperCase(key.trim());          // key converted to upper case and trimmed
    int i = 0, percent=0, shown=0, total=s.size();
    Enumeration e = s.keys();
    while(e.hasMoreElements()) {
      String name = (String)e.nextElement();
      String description = (String)s.get(name);
      if ((toUpperCase(name).indexOf(KEY) > -1) || (extended && (toUpperCase(description).indexOf(KEY) > -1)))
      {h.put(name,description);}                    // add element to the result hashtable
      i++;
      // The title is refreshed every tenth item, and only when the whole percentage goes up. With
      // 250 items, item 10 shows 4% and item 20 shows 8%.
      if ((i % 10) == 0) {
        percent = i * 100 / total;               // calculate percents
        if (percent > shown) {
          shown = percent;
          setTitle(Settings.SearchHdr + shown+"%");             // show current percents in the title
        }
      }
    }
    setTitle(Settings.SearchHdr);                           // return to the default title of search Layer
    return h;
  }
}
