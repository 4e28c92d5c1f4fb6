/*
 * Small string helpers built on + concatenation, so a null argument shows as "null" and a Fragment
 * shows as its toString. appendWithPosition appends to the caller's builder and returns the
 * builder's whole content.
 */
package launcher.compat.helper.strings;

import android.support.v4.app.Fragment;
import android.util.Log;

import java.io.PrintWriter;

import org.xmlpull.v1.XmlPullParser;

public class StringUtils {
    public static String join(String left, Fragment middle, String right) {
        return left + middle + right;
    }

    public static String join(String left, androidx.fragment.app.Fragment middle, String right) {
        return left + middle + right;
    }

    public static String join(String left, String right) {
        return left + right;
    }

    public static String join(String left, String middle, String right) {
        return left + middle + right;
    }

    public static String appendWithPosition(XmlPullParser parser, StringBuilder sb, String message) {
        sb.append(parser.getPositionDescription());
        sb.append(message);
        return sb.toString();
    }

    public static StringBuilder startBuilder(String message) {
        return new StringBuilder().append(message);
    }

    public static void printHex(int value, PrintWriter pw, String message) {
        // Prints lowercase hex with no prefix; printHex(255, pw, "x") writes "ffx", and negatives
        // print in two's complement, so -1 gives "ffffffff".
        pw.print(Integer.toHexString(value));
        pw.print(message);
    }

    public static void logVerbose(String tag, Fragment fragment, String message) {
        // The message argument becomes the log tag, and tag followed by the fragment's string form
        // becomes the logged text.
        Log.v(message, tag + fragment);
    }
}
