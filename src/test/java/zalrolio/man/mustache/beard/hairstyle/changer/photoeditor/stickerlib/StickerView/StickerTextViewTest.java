package zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.stickerlib.StickerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.R;
import zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.StickerTatto.MyFragment;
import zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.stickerlib.Util.AutoResizeTextView;

/** Jobs 10 and 11: the text sticker with its fonts and auto-resize, and the sticker grid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTextViewTest {

    private StickerTextView placeText(String text) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The cast picks the constructor overload that takes a StickerClickListner.
        StickerTextView sticker = new StickerTextView(activity, (StickerClickListner) null);
        activity.setContentView(sticker);
        sticker.setText(text);
        // Lets the layout and text resizing posted to the main looper run before anything is
        // measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return sticker;
    }

    @Test
    public void showsItsTextInTheGivenColourAndEachNamedFont() {
        StickerTextView sticker = placeText("Hello");
        AutoResizeTextView text = (AutoResizeTextView) sticker.getMainView();
        sticker.setColor(Color.MAGENTA);
        assertEquals("Hello", text.getText().toString());
        assertEquals(Color.MAGENTA, text.getCurrentTextColor());

        Typeface before = text.getTypeface();
        // A name that matches no font must leave the typeface as it was.
        sticker.setFont("Select font");
        assertSame(before, text.getTypeface());
        // Starts at 1, so the first entry of fontNames is not applied.
        for (int i = 1; i < sticker.fontNames.length; i++) {
            // Upper-cased names must still select their fonts.
            sticker.setFont(sticker.fontNames[i].toUpperCase());
            // Each font must differ from the one before it; the font name is the failure message.
            assertNotSame(sticker.fontNames[i], before, text.getTypeface());
            before = text.getTypeface();
        }
    }

    @Test
    public void textShrinksToFitItsBoundsButNotBelowTheMinimum() {
        AutoResizeTextView shortText = (AutoResizeTextView) placeText("Hi").getMainView();
        float size = shortText.getTextSize();
        assertTrue(size < 500 && size > 30);
        // Width available to the text, after the compound padding on both sides is removed.
        int width = shortText.getWidth() - shortText.getCompoundPaddingLeft() - shortText.getCompoundPaddingRight();
        assertTrue(shortText.getPaint().measureText("Hi") <= width);

        AutoResizeTextView longer = (AutoResizeTextView) placeText("Hi there").getMainView();
        assertTrue(longer.getTextSize() < size);
        AutoResizeTextView tooLong = (AutoResizeTextView) placeText("A text far too long to fit at thirty").getMainView();
        // 30 is the floor: text too long to fit stays at 30 instead of shrinking further.
        assertEquals(30, tooLong.getTextSize(), 0.01);
    }

    @Test
    public void stickerGridInflatesInItsHostActivity() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFragment fragment = MyFragment.newInstance(0);
        // commitNow builds the fragment's view at once, so the grid can be found on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        GridView grid = (GridView) activity.findViewById(R.id.gridImage);
        assertSame(fragment.imageGrid, grid);
        assertEquals(0, grid.getAdapter().getCount());
    }
}
