/*
 * A sticker whose content is one line of resizable text, built on StickerView. getMainView creates
 * the AutoResizeTextView the first time it is called and returns that same view afterwards.
 * setText, setColor and setFont all act on that view, so they need getMainView to have run first.
 * setFont maps display names from fontNames to typefaces from Utility. pixelsToSp is a standalone
 * conversion helper.
 */
package zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.stickerlib.StickerView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.stickerlib.Util.AutoResizeTextView;
import zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.stickerlib.Utility.Utility;

public class StickerTextView extends StickerView {
    private AutoResizeTextView tv_main;
    /**
     * Entry 0 is a prompt, and setFont matches only entries 1 to 15. Choosing "Select font"
     * therefore leaves the current typeface in place.
     */
    String[] fontNames = new String[]{"Select font", "Circle Of Love",
            "Evelyns Heart", "Filxgirl", "Hearts Normal", "Heather",
            "Jean Sun Ho Bold", "Kiss Me Quick", "Love Letters", "Piny",
            "Queen Leela", "Romentic", "Times", "Valentine", "Vanessas Valentine",
            "Word Soft Love",

    };

    public StickerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The click listener is passed to StickerView, which decides when it fires.
     */
    public StickerTextView(Context context, StickerClickListner listner) {
        super(context, listner);
    }

    @Override
    public View getMainView() {
        // The view is built only once, so repeated layout calls reuse the same text view instead
        // of creating new ones.
        if (tv_main != null) {
            return tv_main;
        }
        tv_main = new AutoResizeTextView(getContext());
        // Starts at a size of 500 with a floor of 30, which sets the range the resizing text view
        // works within.
        tv_main.setTextSize(500);
        tv_main.setGravity(Gravity.CENTER);

        tv_main.setMinTextSize(30);

        // A radius of 0 removes the shadow layer, so the text draws without a shadow.
        tv_main.setShadowLayer(0, 0, 0, Color.WHITE);

        tv_main.setLines(1);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        layoutParams.gravity = Gravity.CENTER;
        tv_main.setLayoutParams(layoutParams);
        // Text stickers hide the flip control, if the parent has one.
        if (getImageViewFlip() != null) {
            getImageViewFlip().setVisibility(View.GONE);
        }
        return tv_main;
    }

    @Override
    protected void onScaling(boolean scaleUp) {
        super.onScaling(scaleUp);
    }

    public void setText(String s) {
        if (tv_main != null) {
            tv_main.setText(s);
        }
        // A newline in the text raises the minimum line count to 2, overriding the single-line
        // setup from getMainView.
        if (s.contains("\n")) {
            tv_main.setMinLines(2);
        }
    }

    public String getText() {
        // Returns null until getMainView has created the text view.
        return tv_main != null ? tv_main.getText().toString() : null;
    }

    public void setColor(int color) {
        tv_main.setTextColor(color);
    }

    public void setFont(String s) {
        // The comparison ignores case, so "times" selects Times. A name that matches no entry
        // leaves the typeface unchanged.
        if (s.equalsIgnoreCase(fontNames[1])) {
            tv_main.setTypeface(Utility.GetCircleOfLove(getContext()));
        }
        if (s.equalsIgnoreCase(fontNames[2])) {
            tv_main.setTypeface(Utility.GetEvelynsHeart(getContext()));
        }

        if (s.equalsIgnoreCase(fontNames[3])) {
            tv_main.setTypeface(Utility.GetFilxGirl(getContext()));
        }

        if (s.equalsIgnoreCase(fontNames[4])) {
            tv_main.setTypeface(Utility.GetHeartsNormal(getContext()));
        }

        if (s.equalsIgnoreCase(fontNames[5])) {
            tv_main.setTypeface(Utility.GetHeather(getContext()));
        }

        if (s.equalsIgnoreCase(fontNames[6])) {
            tv_main.setTypeface(Utility.GetJeanSunHoBold(getContext()));
        }

        if (s.equalsIgnoreCase(fontNames[7])) {
            tv_main.setTypeface(Utility.GetKissMeQuick(getContext()));
        }

        if (s.equalsIgnoreCase(fontNames[8])) {
            tv_main.setTypeface(Utility.GetLoveLetters(getContext()));
        }

        if (s.equalsIgnoreCase(fontNames[9])) {
            tv_main.setTypeface(Utility.GetPiny(getContext()));
        }

        if (s.equalsIgnoreCase(fontNames[10])) {
            tv_main.setTypeface(Utility.GetQueenLeela(getContext()));
        }

        if (s.equalsIgnoreCase(fontNames[11])) {
            tv_main.setTypeface(Utility.GetRomentic(getContext()));
        }

        if (s.equalsIgnoreCase(fontNames[12])) {
            tv_main.setTypeface(Utility.GetTimes(getContext()));
        }

        if (s.equalsIgnoreCase(fontNames[13])) {
            tv_main.setTypeface(Utility.GetValentine(getContext()));
        }

        if (s.equalsIgnoreCase(fontNames[14])) {
            tv_main.setTypeface(Utility.GetVanessasValentine(getContext()));
        }

        if (s.equalsIgnoreCase(fontNames[15])) {
            tv_main.setTypeface(Utility.GetWordSoftLove(getContext()));
        }
    }

    /**
     * Divides by the display's scaledDensity, which includes the user's font scale. For example,
     * 30 px at a scaledDensity of 2.0 gives 15 sp.
     */
    public static float pixelsToSp(final Context context, final float px) {
        final float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return px / scaledDensity;
    }

}
