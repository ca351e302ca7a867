/*
 * Callback for passing back text settings (content, size, font, letter spacing) and a colour with
 * its alpha.
 */
package zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.stickerlib;

public interface AddText {
    public void setTextview(String tv, int size,
                            String fonttext, String letterpspacing);

    public void selectcolor(String color, String alfa);
}
