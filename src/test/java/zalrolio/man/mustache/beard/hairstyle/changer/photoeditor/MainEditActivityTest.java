package zalrolio.man.mustache.beard.hairstyle.changer.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.lib.HorizontalListView;
import zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.stickerlib.StickerView.StickerImageView;

/** Jobs 3 to 8: stickers, their handling, colour, Back, Save and the filter screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainEditActivityTest {
    private MainEditActivity activity;
    private ViewGroup frame;
    private HorizontalListView items;

    @Before
    public void openEditor() throws Exception {
        activity = Robolectric.buildActivity(MainEditActivity.class, StartAndCropTest.cropPhoto()).setup().get();
        frame = (ViewGroup) activity.findViewById(R.id.frame);
        items = (HorizontalListView) activity.findViewById(R.id.hlvCustomList);
    }

    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** Taps item i of the open list where it is drawn. */
    private void pick(int i) {
        View row = items.getChildAt(i);
        tap(items, (row.getLeft() + row.getRight()) / 2f, row.getHeight() / 2f);
        settle();
    }

    private static int centre(StickerImageView sticker) {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) sticker.getMainView()).getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private int stickers() {
        int count = 0;
        for (int i = 0; i < frame.getChildCount(); i++)
            if (frame.getChildAt(i) instanceof StickerImageView)
                count++;
        return count;
    }

    @Test
    public void eachKindListsItsAssetsAndPlacesOneStickerThatLaterPicksSwap() {
        click(R.id.btnBeard);
        assertEquals(View.VISIBLE, items.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.menu).getVisibility());
        assertEquals(2, items.getAdapter().getCount());
        assertNotNull(((ImageView) items.getChildAt(0)).getDrawable());
        pick(0);
        StickerImageView beard = activity.stickerBeard;
        assertSame(frame, beard.getParent());
        assertEquals(Color.parseColor("#6B3E1E"), centre(beard));
        pick(1);
        assertSame(beard, activity.stickerBeard);
        assertEquals(Color.parseColor("#C0C0C0"), centre(beard));
        assertEquals(1, stickers());

        click(R.id.btnDoneList);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu).getVisibility());
        assertEquals(View.GONE, items.getVisibility());
        click(R.id.btnHair);
        pick(0);
        pick(1);
        click(R.id.btnCloseList);
        click(R.id.btnGlasses);
        pick(0);
        assertEquals(3, stickers());
        assertNotSame(activity.stickerHair, activity.stickerGlasses);
    }

    @Test
    public void aStickerMovesScalesRotatesFlipsAndIsDeletedFromItsControls() {
        click(R.id.btnBeard);
        pick(0);
        StickerImageView beard = activity.stickerBeard;
        View delete = beard.getChildAt(2), flip = beard.getImageViewFlip(), scale = beard.getChildAt(4);

        float x = beard.getX(), y = beard.getY();
        touch(beard, MotionEvent.ACTION_DOWN, 80, 80);
        touch(beard, MotionEvent.ACTION_MOVE, 130, 110);
        touch(beard, MotionEvent.ACTION_UP, 130, 110);
        assertEquals(x + 50, beard.getX(), 0.5f);
        assertEquals(y + 30, beard.getY(), 0.5f);

        int width = beard.getLayoutParams().width;
        int[] at = new int[2];
        scale.getLocationOnScreen(at);
        touch(scale, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10);
        touch(scale, MotionEvent.ACTION_MOVE, at[0] + 110, at[1] + 10);
        touch(scale, MotionEvent.ACTION_UP, at[0] + 110, at[1] + 10);
        assertTrue(beard.getLayoutParams().width > width);
        assertNotEquals(0f, beard.getRotation(), 1f);

        Bitmap halves = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        halves.setPixel(0, 0, Color.RED);
        halves.setPixel(1, 0, Color.BLUE);
        beard.setImageBitmap(halves);
        flip.performClick();
        assertEquals(Color.BLUE, ((BitmapDrawable) ((ImageView) beard.getMainView()).getDrawable()).getBitmap().getPixel(0, 0));

        delete.performClick();
        assertNull(beard.getParent());
        assertNull(activity.stickerBeard);
        pick(1);
        assertNotSame(beard, activity.stickerBeard);
        assertEquals(1, stickers());
    }

    @Test
    public void tappingAStickerShowsOnlyItsControlsAndTappingTheFrameHidesAll() {
        click(R.id.btnBeard);
        pick(0);
        click(R.id.btnDoneList);
        click(R.id.btnHair);
        pick(0);
        StickerImageView beard = activity.stickerBeard, hair = activity.stickerHair;
        assertEquals(View.INVISIBLE, beard.getImageViewFlip().getVisibility());
        assertEquals(View.VISIBLE, hair.getImageViewFlip().getVisibility());

        tap(beard, beard.getWidth() / 2f, beard.getHeight() / 2f);
        assertEquals(View.VISIBLE, beard.getImageViewFlip().getVisibility());
        assertEquals(View.INVISIBLE, hair.getImageViewFlip().getVisibility());

        tap(frame, frame.getWidth() - 2, frame.getHeight() - 2);
        settle();
        assertEquals(View.INVISIBLE, beard.getImageViewFlip().getVisibility());
    }

    @Test
    public void changeColourTintsTheStickerFromTheColourList() {
        HorizontalListView colours = (HorizontalListView) activity.findViewById(R.id.hlvCustomColorList);
        click(R.id.btnHair);
        click(R.id.btnChangeColor);
        assertEquals("Please add hair before change color", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, colours.getVisibility());

        pick(0);
        click(R.id.btnChangeColor);
        assertEquals(View.VISIBLE, colours.getVisibility());
        assertEquals(View.GONE, items.getVisibility());
        for (int i = 0; i < 2; i++) {
            GradientDrawable swatch = (GradientDrawable) colours.getChildAt(i).findViewById(R.id.llView).getBackground();
            assertEquals(Color.parseColor("#" + Constant.COLORS[i]), swatch.getColor().getDefaultColor());
        }
        colours.performItemClick(colours.getChildAt(3), 3, 3);
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#66" + Constant.COLORS[3]), PorterDuff.Mode.SRC_ATOP),
                ((ImageView) activity.stickerHair.getMainView()).getColorFilter());

        click(R.id.btnSelectPattern);
        assertEquals(View.VISIBLE, items.getVisibility());
        assertEquals(View.GONE, colours.getVisibility());

        click(R.id.btnDoneList);
        click(R.id.btnGlasses);
        assertEquals(View.GONE, activity.findViewById(R.id.btnChangeColor).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnSelectPattern).getVisibility());
    }

    @Test
    public void backReturnsToTheMenuThenAsksBeforeExiting() {
        click(R.id.btnBeard);
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu).getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        click(R.id.btnBack);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveRendersTheFrameOnWhiteAndTheFilterScreenShowsIt() throws Exception {
        click(R.id.btnGlasses);
        pick(0);
        activity.stickerGlasses.setControlItemsHidden(false);
        click(R.id.btnSaveImage);
        Intent filter = null;
        for (int i = 0; i < 100 && filter == null; i++) {
            Thread.sleep(20);
            settle();
            filter = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(FilterActivity.class.getName(), filter.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(filter.getStringExtra(Constant.INT_FILEPATH));
        assertEquals(frame.getWidth(), saved.getWidth());
        assertEquals(frame.getHeight(), saved.getHeight());
        // the photo is letterboxed in the frame: above it the frame is transparent, saved as white
        assertEquals(Color.WHITE, saved.getPixel(frame.getWidth() / 2, 1));
        int photo = saved.getPixel(frame.getWidth() / 2, frame.getHeight() / 2);
        assertTrue(Color.red(photo) > 200 && Color.green(photo) < 50);
        // the sticker is in the picture, without its controls
        View glasses = activity.stickerGlasses.getMainView();
        int[] at = new int[2], origin = new int[2];
        glasses.getLocationInWindow(at);
        frame.getLocationInWindow(origin);
        assertEquals(Color.parseColor("#1E4FD8"), saved.getPixel(at[0] - origin[0] + glasses.getWidth() / 2,
                at[1] - origin[1] + glasses.getHeight() / 2));
        assertEquals(View.INVISIBLE, activity.stickerGlasses.getImageViewFlip().getVisibility());

        FilterActivity screen = Robolectric.buildActivity(FilterActivity.class, filter).setup().get();
        ImageView shown = (ImageView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(saved.getWidth(), ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }
}
