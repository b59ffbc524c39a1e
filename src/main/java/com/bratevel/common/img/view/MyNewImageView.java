/*
 * Image view that draws its bitmap itself into imageRect and does zoom and pan by resizing that
 * rectangle and scrolling the view, not through an image matrix. displayBitmap fits the bitmap to
 * the view width and resets the position. Touch handling pinch-zooms through zoomBy, drags with
 * scrollBy, reports edge drags to a PageEdgeListener, and flings with a Scroller that
 * computeScroll advances each frame. The overridden scrollTo clamps every scroll to the image and
 * centres any axis the image fits in.
 */
package com.bratevel.common.img.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.ImageView;
import android.widget.Scroller;

import com.bratevel.common.log.LogUtil;

public class MyNewImageView extends ImageView {
    Context context;

    public boolean onTouchEvent(MotionEvent event) {
        // A tracker is obtained on the first event of a gesture and recycled on ACTION_UP, so each
        // gesture measures its own velocity.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        gestureDetector.onTouchEvent(event);

        switch ((event.getAction() & MotionEvent.ACTION_MASK)) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                mode = MODE_DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only a second finger sets the pinch pivot and starting span; further pointers
                // leave them unchanged.
                if (event.getPointerCount() == 2) {
                    pivot.set((int) (event.getX(0) + event.getX(1)) / 2,
                            (int) (event.getY(0) + event.getY(1)) / 2);
                    lastSpan = spacing(event);
                    mode = MODE_ZOOM;
                }
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                int xVelocity = 0, yVelocity = 0, duration = 0;
                // When the image fits both ways, a pinch that ends nearly unzoomed (scale below
                // 1.1) snaps back to the fitted position.
                if (!isVerticallyScrollable() && !isHorizontallyScrollable()) {
                    if (scale < 1.1F && mode == MODE_ZOOM) {
                        resetPosition();
                    }
                } else {
                    // After a drag the fling uses the velocity in pixels per second, negated
                    // because scrolling moves opposite to the finger. After a pinch the velocities
                    // stay 0, so the fling carries no momentum.
                    if (mode != MODE_ZOOM) {
                        xVelocity = (int) -velocityTracker.getXVelocity();
                        yVelocity = (int) -velocityTracker.getYVelocity();
                        duration = 350;
                        scroller.fling(getScrollX(), getScrollY(), xVelocity,
                                yVelocity, 0, maxScrollX(), 0, maxScrollY());
                    } else {
                        scroller.fling(getScrollX(), getScrollY(), xVelocity,
                                yVelocity, 0, maxScrollX(), 0, maxScrollY());
                    }
                    // extendDuration makes the fling run about that many ms from now: 350 after a
                    // drag, about 0 after a pinch.
                    scroller.extendDuration(duration);
                }
                mode = MODE_IDLE;
                velocityTracker.recycle();
                velocityTracker = null;
                postInvalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 2 && mode == MODE_ZOOM) {
                    float span = spacing(event);
                    // span / lastSpan - 1 is the relative change since the previous move: 200 to
                    // 220 px gives 0.1, so zoomBy grows the rectangle by 10%. Updating lastSpan
                    // keeps each step incremental.
                    zoomBy(span / lastSpan - 1.0F);
                    lastSpan = span;
                } else if (mode == MODE_DRAG && zoomed) {
                    int deltaX = (int) (downX - event.getX());
                    int deltaY = (int) (downY - event.getY());
                    boolean isLeftEdge = getScrollX() <= 0;
                    boolean isRightEdge = !(getScrollX() < imageRect.width()
                            - getWidth());
                    // A drag counts as horizontal when |deltaX| exceeds |deltaY| by more than 10
                    // px. At the left edge a rightward finger move (deltaX < 0), or at the right
                    // edge a leftward one, goes to the edge listener instead of scrolling.
                    if (isLeftEdge && Math.abs(deltaX) > Math.abs(deltaY) + 10
                            && deltaX < 0) {
                        edgeListener.onLeftEdge();
                    } else if (isRightEdge
                            && Math.abs(deltaX) > Math.abs(deltaY) + 10
                            && deltaX > 0) {
                        edgeListener.onRightEdge();
                    } else {
                        scrollBy(deltaX, deltaY);
                    }
                    // Moving the anchor on each event makes the deltas incremental, so scrollBy
                    // moves only by the step since the last move.
                    downX = event.getX();
                    downY = event.getY();
                }
                break;
        }
        return true;
    }



    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bitmap is drawn in scrolled content coordinates, so clipping to the scrolled window
        // limits drawing to the visible part; imageRect already includes the zoom.
        canvas.clipRect(getScrollX(), getScrollY(), getScrollX() + getWidth(),
                getScrollY() + getHeight());
        if (bitmap != null && imageRect != null) {
            canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        }
        super.onDraw(canvas);
    }

    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void init() {
        gestureDetector = new GestureDetector(getContext(),
                new ImageGestureListener(this));
        scroller = new Scroller(getContext());
        imageBounds = new RectF();
        imageRect = new Rect();
        oldRect = new Rect();
        dirtyRect = new Rect();
        pivot = new Point();
        bitmapPaint = new Paint();
        bitmapPaint.setColor(Color.WHITE);
        textPaint = new Paint();
        textPaint.setTextSize(60.0F);
    }

    public MyNewImageView(Context context) {
        super(context);
        init();
        this.context = context;
    }

    public MyNewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        this.context = context;
    }

    private void resetPosition() {
        if (imageBounds != null) {
            if (scroller != null && !scroller.isFinished()) {
                scroller.abortAnimation();
            }
            // Restores the fitted rectangle at scale 1; zoomed stays true for a fitted image
            // taller than the view so that it can still be dragged.
            zoomed = imageBounds.height() > viewHeight;
            oldRect.setEmpty();
            dirtyRect.setEmpty();
            scale = 1.0F;
            imageRect.set((int) imageBounds.left, (int) imageBounds.top,
                    (int) imageBounds.right, (int) imageBounds.bottom);
            // Centres the image: a 1080x1000 image in a 1080x1600 view gives offsetY 300 and
            // scrolls to (0, -300), moving the content 300 px down. A negative offsetY is floored
            // at 0, so tall images start at their top.
            offsetX = (int) (viewWidth - imageBounds.width()) / 2;
            offsetY = (int) (viewHeight - imageBounds.height()) / 2;
            if (offsetY < 0) {
                offsetY = 0;
            }
            scrollTo(-offsetX, -offsetY);
        }
    }

    /**
     * Largest scroll offsets that keep the image's far edge on screen; they are negative when the
     * image is smaller than the view.
     */
    private int maxScrollY() {
        return imageRect.bottom - getHeight();
    }

    private int maxScrollX() {
        return imageRect.right - getWidth();
    }

    private boolean isHorizontallyScrollable() {
        return imageRect.width() - viewWidth > 0;
    }

    private boolean isVerticallyScrollable() {
        return imageRect.height() - viewHeight > 0;
    }

    /**
     * Scales only the right and bottom edges by 1 + amount, so the top-left corner stays fixed and
     * growth is undone by scrolling.
     */
    private void zoomBy(float amount) {
        imageRect.right = (int) (imageRect.right * (1.0F + amount));
        imageRect.bottom = (int) (imageRect.bottom * (1.0F + amount));
        float curScale = imageRect.width() / imageBounds.width();
        // Inside (1, maxScale) the scroll keeps the content under the pivot in place: for a factor
        // k = 1 + amount, content point s + p moves to (s + p)k, so the new scroll is s·k +
        // p·amount.
        if (curScale > 1.0001F && curScale < maxScale) {
            int scrollToX = (int) (getScrollX() * (1.0F + amount) + (int) (pivot.x
                    * amount));
            int scrollToY = (int) (getScrollY() * (1.0F + amount)) + (int) (pivot.y
                    * amount);
            scrollTo(scrollToX, scrollToY);
        } else {
            // Outside that range the scale is clamped to [1, maxScale] and the rectangle is
            // rebuilt from imageBounds, so a step that would reach 6x is held at 5x.
            curScale = Math.max(1.0F, Math.min(maxScale, curScale));
            imageRect.right = (int) (imageBounds.right * curScale);
            imageRect.bottom = (int) (imageBounds.bottom * curScale);
        }
        // zoomed is set even when the scale was clamped back to 1, so a later toggleZoom resets
        // rather than zooms.
        scale = curScale;
        zoomed = true;
        postInvalidate();
    }

    private synchronized void updateBounds(RectF bounds, int viewWidth,
                                           int viewHeight) {
        imageBounds.set(bounds);
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        LogUtil.error("mg", bounds + " " + viewWidth + " * " + viewHeight);
        resetPosition();
    }

    private final int MODE_IDLE = 16;

    private final int MODE_DRAG = 17;

    private final int MODE_ZOOM = 18;
    private int mode = MODE_IDLE;
    private int offsetX = 0;
    private int offsetY = 0;
    private int viewWidth, viewHeight;
    private int pageNumber;
    public float downX;
    public float downY;
    private Rect oldRect;
    private Rect imageRect;
    private Rect dirtyRect;
    private boolean zoomed = false;

    private float lastSpan;
    private Paint bitmapPaint;
    private Bitmap bitmap = null;
    private Paint textPaint;
    private Point pivot;

    private RectF imageBounds = new RectF();

    public GestureDetector gestureDetector;
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private PageEdgeListener edgeListener;
    private float scale = 1.0F;

    private float maxScale = 5.0F;

    public synchronized void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public synchronized void displayBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            float bitmapHeight = bitmap.getHeight();
            float bitmapWidth = bitmap.getWidth();
            RectF dest = new RectF();
            Point textureSize = new Point();
            textureSize.x = (int) getWidth();
            // The height keeps the bitmap's aspect ratio at the view's width: a 1000x1500 bitmap
            // in a 1080-wide view gives a 1080x1620 rectangle.
            textureSize.y = (int) (getWidth() * 1.0F / bitmapWidth * bitmapHeight);
            dest.set(0.0F, 0.0F, textureSize.x, textureSize.y);
            updateBounds(dest, getWidth(), getHeight());
        }
        this.bitmap = bitmap;
        invalidate();
    }

    /**
     * Each axis the image overflows is clamped to [0, max]. An axis the image fits is pinned at
     * max / 2, which is negative and so centres it. With neither overflowing, the requested offset
     * is used as given, as resetPosition's centring relies on.
     */
    public void scrollTo(int x, int y) {
        if (isHorizontallyScrollable() && isVerticallyScrollable()) {
            super.scrollTo(Math.min(Math.max(x, 0), maxScrollX()), Math.min(
                    Math.max(y, 0), maxScrollY()));
        } else if (isHorizontallyScrollable()) {
            super.scrollTo(Math.min(Math.max(x, 0), maxScrollX()),
                    maxScrollY() / 2);
        } else if (isVerticallyScrollable()) {
            super.scrollTo(maxScrollX() / 2,
                    Math.min(Math.max(y, 0), maxScrollY()));
        } else {
            super.scrollTo(x, y);
        }
    }

    @Override
    public void computeScroll() {
        // While a fling runs, each frame moves to its current position through the clamping
        // scrollTo and requests another frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * If already zoomed, returns to the fitted view; otherwise zooms by 1.9x about the touch
     * point.
     */
    public final void toggleZoom(MotionEvent e) {
        if (zoomed) {
            resetPosition();
        } else {
            pivot.x = (int) e.getX();
            pivot.y = (int) e.getY();
            this.zoomBy(0.9F);
        }
    }

    public final void setEdgeListener(PageEdgeListener edgeListener) {
        this.edgeListener = edgeListener;
    }

    public final boolean isZoomed() {
        return zoomed;
    }

    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
    }

}
