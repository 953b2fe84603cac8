import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Command;
import javax.microedition.midlet.MIDlet;

/**Main class of application. Creates a MIDlet instance and
   load a database into the memory
*/
public class midlet extends MIDlet {
  Command QUIT_CMD, BACK_CMD, SEARCH_CMD;    // commands
  String filePath = Settings.DataBase;       // path to database file
  CyrillicWinReader reader;                  // file reader
  Hashtable items;

  public midlet() {           // constructor - loads database in memory
    //creating Commands
    QUIT_CMD = new Command(Settings.QuitCommand, Command.BACK, 2);
    BACK_CMD = new Command(Settings.BackCommand, Command.BACK, 2);
    SEARCH_CMD = new Command(Settings.SearchCommand, Command.ITEM, 2);
    // creating the file reader
    reader = new CyrillicWinReader(this.getClass().getResourceAsStream(filePath));
    items = new Hashtable();                 // creating the resulting hash table
    String temp;int i;                       // local variables
    try {                                    // loading database in memory
      do{
   temp = reader.readLine();
   if (temp != null) {
     // A line is split at its first space into a name and a description. A name that appears again
     // replaces the earlier entry.
     i = temp.indexOf(' ');                  // position of the first space
     if (i>0)                                // if a name precedes the space
       items.put(temp.substring(0,i), temp.substring(i+1)); // fill the hashtable
     else items.put(Settings.ErrorName, temp);   // else store the line under the error name
   }
      } while (temp != null);                  //loading finished by the end of file
      reader.close();
    } catch(IOException e) { }
  }

 protected void destroyApp(boolean s) {
  }
  protected void pauseApp() { }

  protected void startApp() {                 // create main form and display it
    // Each call builds a new top-level list from the table that is already loaded.
    new ElementList(Settings.ApplicationHdr, items, this, null);
  }

  public void quit() {                        // just terminate application
    // Calling notifyDestroyed does not call destroyApp, so it is called here first.
    destroyApp(true);
    notifyDestroyed();
  }
}
