/** This class include all constants: database file name, texts for titles and commands
*/
public class Settings {
  /**
   * A classpath resource path that midlet opens with getResourceAsStream and reads line by line.
   */
  static String DataBase = "/names.txt";   // database file name

  static String QuitCommand = "\u0412\u044b\u0445\u043e\u0434";
  static String BackCommand = "\u041d\u0430\u0437\u0430\u0434";
  static String SearchCommand = "\u041f\u043e\u0438\u0441\u043a";
  /**
   * midlet uses this as the key for database lines that do not start with a name followed by a
   * space.
   */
  static String ErrorName = "!\u041e\u0448\u0438\u0431\u043a\u0430!";
  static String ApplicationHdr = "\u0418\u043c\u0435\u043d\u0430";
  static String SearchFieldHdr = "\u0418\u0441\u043a\u043e\u043c\u043e\u0435 \u0441\u043b\u043e\u0432\u043e";
  static String FoundHdr = "\u041d\u0430\u0439\u0434\u0435\u043d\u043e";
  /**
   * SearchBox appends the progress percentage to this during a search, then restores it alone.
   */
  static String SearchHdr = "\u041f\u043e\u0438\u0441\u043a: ";
  static String ExtendedSearch = "\u0418\u0441\u043a\u0430\u0442\u044c \u0438 \u0432 \u043e\u043f\u0438\u0441\u0430\u043d\u0438\u044f\u0445";

}
