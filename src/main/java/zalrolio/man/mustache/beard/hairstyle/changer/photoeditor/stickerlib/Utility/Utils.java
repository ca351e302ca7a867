/*
 * Holds three public static string lists that any code in the process can read and fill; they
 * start empty.
 */
package zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.stickerlib.Utility;

import java.util.ArrayList;

public class Utils {
    public static ArrayList<String> listIcon = new ArrayList<String>();
    public static ArrayList<String> listUrl = new ArrayList<String>();
    public static ArrayList<String> listName = new ArrayList<String>();
}
