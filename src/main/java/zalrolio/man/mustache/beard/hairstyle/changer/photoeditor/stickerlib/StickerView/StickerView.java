package zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.stickerlib.StickerView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.R;

/**
 * Frames its main view with a border and three controls: delete (top left), flip (top right) and
 * scale with rotation (bottom right). Dragging the body moves the sticker and a tap on it tells
 * the StickerClickListner.
 */
public abstract class StickerView extends FrameLayout {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    private static final int SIZE_DP = 160;
    private static final int CONTROL_DP = 32;

    private View iv_border;
    private ImageView iv_delete;
    private ImageView iv_flip;
    private ImageView iv_scale;
    private StickerClickListner mClickListener;
    private OperationListener mOperationListener;
    private int mTouchSlop;
    private int mMinSize;

    // body drag
    private float mDownX, mDownY, mLastX, mLastY;
    private boolean mMoved;

    // scale control drag, around the sticker's centre
    private double mStartDistance, mStartAngle;
    private float mStartRotation;
    private int mStartWidth, mStartHeight;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public StickerView(Context context, StickerClickListner listner) {
        super(context);
        mClickListener = listner;
        init(context);
    }

    public abstract View getMainView();

    /**
     * Called while the sticker is scaled, with whether it grew.
     */
    protected void onScaling(boolean scaleUp) {
    }

    private void init(Context context) {
        float density = getResources().getDisplayMetrics().density;
        int control = (int) (CONTROL_DP * density);
        int margin = control / 2;
        mMinSize = control * 2;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        iv_border = new View(context);
        GradientDrawable border = new GradientDrawable();
        border.setStroke((int) (2 * density), Color.WHITE);
        iv_border.setBackground(border);
        iv_delete = control(context, R.drawable.sticker_delete, Gravity.TOP | Gravity.START, control);
        iv_flip = control(context, R.drawable.sticker_flip, Gravity.TOP | Gravity.END, control);
        iv_scale = control(context, R.drawable.sticker_scale, Gravity.BOTTOM | Gravity.END, control);

        LayoutParams inner = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        inner.setMargins(margin, margin, margin, margin);
        addView(getMainView(), inner);
        addView(iv_border, new LayoutParams(inner));
        addView(iv_delete);
        addView(iv_flip);
        addView(iv_scale);
        int size = (int) (SIZE_DP * density);
        setLayoutParams(new ViewGroup.LayoutParams(size, size));

        iv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(StickerView.this);
                if (mOperationListener != null)
                    mOperationListener.onDeleteClick();
            }
        });
        iv_scale.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onScaleTouch(event);
            }
        });
    }

    private ImageView control(Context context, int image, int gravity, int size) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(image);
        imageView.setLayoutParams(new LayoutParams(size, size, gravity));
        return imageView;
    }

    private boolean onScaleTouch(MotionEvent event) {
        ViewGroup.LayoutParams params = getLayoutParams();
        int[] parent = new int[2];
        ((View) getParent()).getLocationOnScreen(parent);
        float dx = event.getRawX() - (parent[0] + getX() + params.width / 2f);
        float dy = event.getRawY() - (parent[1] + getY() + params.height / 2f);
        double distance = Math.hypot(dx, dy);
        double angle = Math.toDegrees(Math.atan2(dy, dx));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartDistance = Math.max(distance, 1);
                mStartAngle = angle;
                mStartRotation = getRotation();
                mStartWidth = params.width;
                mStartHeight = params.height;
                break;
            case MotionEvent.ACTION_MOVE:
                double factor = Math.max(distance / mStartDistance, (double) mMinSize / Math.min(mStartWidth, mStartHeight));
                int width = (int) (mStartWidth * factor);
                int height = (int) (mStartHeight * factor);
                boolean scaleUp = width > params.width;
                // keep the centre where it is
                setX(getX() - (width - params.width) / 2f);
                setY(getY() - (height - params.height) / 2f);
                params.width = width;
                params.height = height;
                setLayoutParams(params);
                setRotation((float) (mStartRotation + angle - mStartAngle));
                onScaling(scaleUp);
                break;
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getRawX();
                mDownY = mLastY = event.getRawY();
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mMoved)
                    mMoved = Math.hypot(event.getRawX() - mDownX, event.getRawY() - mDownY) > mTouchSlop;
                if (mMoved) {
                    setX(getX() + event.getRawX() - mLastX);
                    setY(getY() + event.getRawY() - mLastY);
                }
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (!mMoved && mClickListener != null)
                    mClickListener.onStickerClick(this, getId());
                break;
        }
        return true;
    }

    public ImageView getImageViewFlip() {
        return iv_flip;
    }

    public void setOperationListener(OperationListener listener) {
        mOperationListener = listener;
    }

    /**
     * Hides or shows the border and the controls; a flip control that a sticker has removed
     * stays gone.
     */
    public void setControlItemsHidden(boolean isHidden) {
        int visibility = isHidden ? View.INVISIBLE : View.VISIBLE;
        iv_border.setVisibility(visibility);
        iv_delete.setVisibility(visibility);
        iv_scale.setVisibility(visibility);
        if (iv_flip.getVisibility() != View.GONE)
            iv_flip.setVisibility(visibility);
    }

    public void setInEdit(boolean isInEdit) {
        setControlItemsHidden(!isInEdit);
    }
}
