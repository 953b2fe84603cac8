import java.io.IOException;
import java.io.InputStream;

/**Reads the database (Windows-1251 text) line by line and converts
   every line to Unicode
*/
public class CyrillicWinReader {
  InputStream in;                            // source stream

  CyrillicWinReader(InputStream in) { this.in = in; }

  public String readLine() throws IOException { // next line without its line end, null at the end
    int b = in.read();
    if (b < 0) return null;                  // end of stream
    StringBuffer line = new StringBuffer();
    while (b >= 0 && b != '\n') {
      if (b >= 0xC0) line.append((char) (b - 0xC0 + 0x410)); // 0xC0-0xFF: capital A to small ya
      else if (b == 0xA8) line.append('\u0401');  // capital yo
      else if (b == 0xB8) line.append('\u0451');  // small yo
      else line.append((char) b);            // ASCII
      b = in.read();
    }
    int l = line.length();
    if (l > 0 && line.charAt(l - 1) == '\r') line.setLength(l - 1); // CRLF line end
    return line.toString();
  }

  public void close() throws IOException { in.close(); }
}
