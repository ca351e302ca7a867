/*
 * Keeps the app's store page address as one public, mutable static string.
 */
package zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.utils;

public class Const {
    public static String APP_URL="https://play.google.com/store/apps/details?id=zalrolio.man.mustache.beard.hairstyle.changer.photoeditor";
}
