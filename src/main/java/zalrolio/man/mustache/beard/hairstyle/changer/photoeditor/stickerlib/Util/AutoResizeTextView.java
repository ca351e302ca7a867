package zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.stickerlib.Util;

import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that draws its text at the largest size, up to the one given to setTextSize, at which
 * every line fits its bounds, but never below the minimum given to setMinTextSize.
 */
public class AutoResizeTextView extends TextView {
    private float mMaxTextSize;
    private float mMinTextSize;

    public AutoResizeTextView(Context context) {
        super(context);
        mMaxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        mMaxTextSize = getTextSize();
        resizeText(getWidth(), getHeight());
    }

    /**
     * The minimum is in scaled pixels, like setTextSize(float).
     */
    public void setMinTextSize(float minTextSize) {
        mMinTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minTextSize,
                getResources().getDisplayMetrics());
        resizeText(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resizeText(w, h);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        resizeText(getWidth(), getHeight());
    }

    private void resizeText(int width, int height) {
        width -= getCompoundPaddingLeft() + getCompoundPaddingRight();
        height -= getCompoundPaddingTop() + getCompoundPaddingBottom();
        if (width <= 0 || height <= 0)
            return;
        String[] lines = getText().toString().split("\n");
        TextPaint paint = new TextPaint(getPaint());
        float low = mMinTextSize;
        float high = mMaxTextSize;
        if (!fits(paint, high, lines, width, height)) {
            while (high - low > 0.5f) {
                float middle = (low + high) / 2;
                if (fits(paint, middle, lines, width, height))
                    low = middle;
                else
                    high = middle;
            }
            high = low;
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(high, mMinTextSize));
    }

    private static boolean fits(TextPaint paint, float size, String[] lines, int width, int height) {
        paint.setTextSize(size);
        for (String line : lines) {
            if (paint.measureText(line) > width)
                return false;
        }
        return lines.length * paint.getFontSpacing() <= height;
    }
}
