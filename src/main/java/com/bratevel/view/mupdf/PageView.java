/*
 * Displays one document page and lets the user zoom and pan it. onDraw picks one of three layers:
 * a low-resolution PageSlot preview; a full-page BitmapHolder with high-resolution tiles drawn
 * over it; or a white placeholder with the page number. Touch input drives dragging, two-finger
 * zoom and flings through a Scroller. When motion settles, scheduleUpdate posts a delayed message
 * to PageViewHandler. Its updateTiles call computes the visible rect and asks the PageViewCallback
 * for tiles, which come back through setTiles. setPageSize must run before zooming, since it sets
 * pageBounds, baseScale and the zoom-1 viewRect.
 */
package com.bratevel.view.mupdf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.artifex.mupdfdemo.LinkInfo;
import com.bratevel.common.page.cache.BitmapHolder;
import com.bratevel.common.page.cache.PageSlot;
import com.bratevel.common.page.cache.PageTile;
import com.bratevel.common.log.LogUtil;

import java.util.List;

/**
 * 页面核心展示View
 * 
 */
public final class PageView extends View {

    /* 页面相关属性 */
    private PageSlot pageRender;
    // 背景
    private BitmapHolder pageBitmap;
    // 瓦片
    private List tiles;

    // 链接
    private boolean showLinks;
    /**
     * Link rects are in page units; drawLinks and linkAt scale them by baseScale * zoom.
     */
    private LinkInfo[] links;

    // 缩放比例
    private float baseScale;
    /**
     * One of modeIdle, modeDrag or modeZoom. onTouchEvent sets it, and setTiles reads it to
     * discard tiles that arrive during a pinch.
     */
    private int mode;
    /* 基本使用 */
    public float downX;
    public float downY;
    /**
     * Centering offsets that resetZoom uses in portrait to place the page in the middle of the
     * view.
     */
    private int offsetX;
    private int offsetY;

    /* 是否放大 */
    private boolean zoomed;
    /**
     * Ratio of the viewRect width to the pageBounds width. zoomBy keeps it between 1 and maxZoom.
     */
    private float zoom;
    /**
     * Finger distance at the previous pinch step. Each move zooms by the ratio of the new span to
     * this one.
     */
    private float lastSpan;
    // 最大放大级别
    private float maxZoom;
    // 放大中心
    private Point scrollPoint;

    /* 页码 */
    private int pageNumber;
    // 本页区域
    private RectF pageBounds;
    // 放大以后 大小
    private Rect viewRect;
    // 展示区域
    private Rect lastRect;
    // 请求Rect
    private Rect requestRect;

    /* View 相关 */
    private int viewWidth;
    private int viewHeight;
    private VelocityTracker velocityTracker;
    private Scroller scroller;

    /* 展示状态 */
    private final int modeIdle = 0x10;
    private final int modeDrag = 0x11;
    private final int modeZoom = 0x12;
    /* 展示效果 */
    private boolean showPreview;
    /**
     * Package-visible so that GestureListener can ignore double taps until the full bitmap is
     * shown.
     */
    boolean showNormal;
    /**
     * Set only when setTiles accepts tiles. It is cleared on every zoom, reset and page change, so
     * tiles rendered for another scale are not drawn.
     */
    private boolean tilesReady;
    /**
     * Turned off once a full bitmap arrives. After that setPageRender keeps showPreview false, and
     * resetZoom switches to showNormal.
     */
    private boolean previewEnabled;

    /* 画笔*/
    private Paint textPaint;
    private Paint backgroundPaint;

    /* 自回调 */
    public Handler handler;
    /**
     * Package-visible so that GestureListener can report taps; every use checks it for null except
     * the edge swipes and updateTiles.
     */
    PageViewCallback callback;
    public GestureDetector gestureDetector;

    public PageView(Context context) {
        super(context);
        this.mode = modeIdle;
        this.offsetX = 0;
        this.offsetY = 0;
        this.zoomed = false;
        this.zoom = 1;
        this.maxZoom = 5.0f;
        this.showPreview = true;
        this.showNormal = false;
        this.tilesReady = false;
        this.previewEnabled = true;

        // Messages to this handler run updateTiles; scheduleUpdate uses it to debounce tile
        // requests.
        this.handler = new PageViewHandler(this);
        this.gestureDetector = new GestureDetector(getContext(),
                new GestureListener(this));

        this.scroller = new Scroller(getContext());

        this.pageBounds = new RectF();
        this.viewRect = new Rect();
        this.lastRect = new Rect();
        this.requestRect = new Rect();
        this.scrollPoint = new Point();

        /* 背景色 */
        this.backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.WHITE);

        /* text */
        this.textPaint = new Paint();
        textPaint.setTextSize(60);
    }

    private void zoomBy(float zoomScale) {
        // Grows viewRect by the factor 1 + zoomScale. For example, with a page 1000 wide and
        // zoomScale 0.9, right becomes 1900 and newZoom 1.9.
        viewRect.right = (int) (viewRect.right * (1 + zoomScale));
        viewRect.bottom = (int) (viewRect.bottom * (1 + zoomScale));
        /* 最后开始缩放 */
        float newZoom = viewRect.width() / pageBounds.width();

        // Inside the allowed range the zoom is accepted, and the old tiles are released because
        // they were rendered for the previous scale. Outside it, viewRect is rebuilt from
        // pageBounds at the clamped zoom, so a ratio of 6 snaps to 5.
        if (newZoom > 1.0001f && newZoom < maxZoom) {
            tilesReady = false;
            // The scroll offset scales with the content and shifts by the focus point times
            // zoomScale, which keeps scrollPoint near the same screen position. The overridden
            // scrollTo then clamps the result.
            scrollTo((int) (getScrollX() * (1 + zoomScale) + (int) (scrollPoint.x * zoomScale)),
                    (int) (getScrollY() * (1 + zoomScale)) + (int) (scrollPoint.y * zoomScale));
            recycleTiles(tiles);
        } else {
            newZoom = Math.max(1.0f, Math.min(maxZoom, newZoom));
            viewRect.right = (int) (pageBounds.right * newZoom);
            viewRect.bottom = (int) (pageBounds.bottom * newZoom);
        }

        zoom = newZoom;
        zoomed = true;
        postInvalidate();
    }

    private void drawLinks(final Canvas canvas) {
        if (links != null) {
            textPaint.setColor(0x80AC7225);
            // Scales link rects from page units to the current zoomed pixel space.
            float scale = baseScale * zoom;
            for (LinkInfo link : links) {
                canvas.drawRect(link.rect.left * scale, link.rect.top
                        * scale, link.rect.right * scale, link.rect.bottom * scale,
                        textPaint);
            }
        }
    }

    /**
     * Releases each tile but leaves the list in place. Callers that keep the list must also stop
     * drawing it, by clearing tilesReady or replacing the tiles field.
     */
    private static void recycleTiles(List tiles) {
        if (tiles != null) {
            for (Object obj : tiles) {
                PageTile tile = (PageTile) obj;
                tile.release();
            }
        }
    }

    /**
     * Distance between the first two pointers, so callers may use it only while two pointers are
     * down. Pointers at (0,0) and (30,40) give 50.
     */
    private static float spanOf(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Returns to zoom 1, with viewRect equal to pageBounds and all tile state cleared. In
     * landscape it scrolls to the origin and still counts as zoomed, so dragging stays active. In
     * portrait it centers the page.
     */
    private void resetZoom() {
        // requestRect is null after detaching, which makes the method a no-op then.
        if (requestRect != null) {
            /* 预览不可用时展示原图 */
            this.showNormal = !previewEnabled;
            /* 展示原图时关闭预览 */
            this.showPreview = showNormal ? false : showPreview;
            this.tilesReady = false;
            // A running fling would otherwise keep moving the scroll after the reset.
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            this.zoomed = false;
            this.requestRect.setEmpty();
            this.lastRect.setEmpty();
            this.zoom = 1;
            viewRect.set((int) pageBounds.left, (int) pageBounds.top,
                    (int) pageBounds.right, (int) pageBounds.bottom);

            /* 横屏 */
            if (viewWidth > viewHeight) {
                scrollTo(0, 0);
                zoomed = true;
            } else {
                // A view 1080 wide with a page 900 wide gives offsetX 90, and scrolling to -90
                // shifts the page right by 90. The overridden scrollTo passes such negative values
                // through when neither axis can scroll.
                offsetX = (int) ((viewWidth - pageBounds.width()) / 2);
                offsetY = (int) ((viewHeight - pageBounds.height()) / 2);
                scrollTo(-offsetX, -offsetY);
            }
            recycleTiles(tiles);
        }
    }

    private int maxScrollY() {
        // Largest scroll that keeps the bottom of viewRect at the bottom edge. It is negative when
        // the content is shorter than the view, and scrollTo then centers by halving it.
        return viewRect.bottom - getHeight();
    }

    private int maxScrollX() {
        return viewRect.right - getWidth();
    }

    private boolean canScrollX() {
        return viewRect.width() - viewWidth > 0;
    }

    private boolean canScrollY() {
        return viewRect.height() - viewHeight > 0;
    }

    private void scheduleUpdate() {
        // Debounces tile requests: each call cancels the pending message and posts a new one 100
        // ms later, so only the last call in a burst reaches updateTiles. It skips when the tiles
        // already cover the whole zoomed page.
        if (lastRect.equals(viewRect))
            return;
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 100);
    }

    /* ----------------------------------------------------------- */

    public final RectF getPageBounds() {
        return pageBounds;
    }

    /**
     * Converts a touch from view coordinates to page units by adding the scroll and dividing by
     * baseScale * zoom. It returns the first link whose rect contains the point, or null.
     */
    public final LinkInfo linkAt(float x, float y) {
        if (links != null) {
            float scale = baseScale * zoom;
            x = (getScrollX() + x) / scale;
            y = (getScrollY() + y) / scale;
            for (LinkInfo link : links) {
                if (link.rect.contains(x, y)) {
                    return link;
                }
            }
        }
        return null;
    }

    public final void setPageNumber(int pageNumber) {
        // Switches to the placeholder state. Both display flags are off until a preview or bitmap
        // arrives, and any tiles stop being drawn.
        this.pageNumber = pageNumber;
        this.tilesReady = false;
        this.showNormal = false;
        this.showPreview = false;
        invalidate();
    }

    public final synchronized void setPageSize(int pageNumber, RectF bounds,
            PointF size, int width, int height) {
        this.pageNumber = pageNumber;
        if (bounds != null) {
            this.pageBounds = bounds;
            // baseScale fits the page into the view. For example, a 600x800 page in a 1080x1920
            // view gives min(1.8, 2.4) = 1.8. With null bounds the previous bounds and scale are
            // kept, but the view size still updates and the zoom still resets.
            baseScale = Math.min(width / size.x, height / size.y);
        }
        this.viewWidth = width;
        this.viewHeight = height;
        resetZoom();
        LogUtil.warn("mg", "pageRt: " + pageBounds + "w*h--->" + width + "*"
                + height);
    }

    public final void handleTap(final MotionEvent tap) {
        // Double tap toggles the zoom: a zoomed page returns to fit, otherwise the tap point
        // becomes the focus and the page grows by 1.9x. In landscape, resetZoom leaves zoomed
        // true, so every double tap resets.
        if (zoomed) {
            resetZoom();
            if (callback != null) {
                callback.onZoomReset();
            }
        } else {
            this.scrollPoint.x = (int) tap.getX();
            this.scrollPoint.y = (int) tap.getY();
            zoomBy(0.9f);
        }
    }

    public final synchronized void setPageBitmap(BitmapHolder bitmap) {
        LogUtil.error("mg", "normalPdfBp...");
        this.pageBitmap = bitmap;

        // A full bitmap replaces the preview and disables it until cleared. Passing null
        // re-enables the preview and reapplies the current PageSlot, so showPreview is worked out
        // again.
        if (bitmap != null) {
            this.showNormal = true;
            // 如果彩图也打开 需要把previewBmp 关闭
            this.showPreview = false;
            this.previewEnabled = false;
        } else {
            this.showNormal = false;
            this.previewEnabled = true;
            setPageRender(pageRender);
        }
        invalidate();
    }

    public final synchronized void setPageRender(PageSlot pageRender) {
        LogUtil.error("mg", "previewPdfBmp.....");
        this.pageRender = pageRender;
        // The preview shows only while no full bitmap has disabled it.
        if (pageRender != null && this.previewEnabled) {
            this.showPreview = true;
        } else {
            this.showPreview = false;
        }
        invalidate();
    }

    public final void setCallback(PageViewCallback callback) {
        this.callback = callback;
    }

    public final void setTiles(final List tiles, final Rect request) {
        // requestRect is null once detached, so tiles that arrive late are simply released.
        if (requestRect == null) {
            recycleTiles(tiles);
            return;
        }
        // During a pinch the scale is changing, so the tiles are discarded. lastRect is emptied so
        // a later update requests again.
        if (mode == modeZoom) {
            recycleTiles(tiles);
            lastRect.setEmpty();
        } else {
            // Tiles are accepted only if they answer the latest request and the view is still
            // zoomed; any other list is released at once.
            if (requestRect.equals(request) && zoomed) {
                recycleTiles(this.tiles);
                this.tiles = tiles;
                // lastRect records the area the new tiles cover, and emptying requestRect marks
                // the request as answered.
                lastRect.setEmpty();
                requestRect.setEmpty();
                if (request != null) {
                    lastRect.set(request);
                }
                if (this.tiles != null) {
                    this.tilesReady = true;
                } else {
                    this.tilesReady = false;
                }
                invalidate();
            } else {
                recycleTiles(tiles);
            }
        }
        // When idle, another update is scheduled. updateTiles then skips if lastRect already
        // covers the visible area at the scroll end.
        if (mode == modeIdle)
            scheduleUpdate();
    }

    public final void reset(final boolean normal) {
        // Drops the preview slot, tiles, links and request. With normal true it also detaches the
        // full bitmap and empties the bounds, back to the state before setPageSize. With false the
        // bitmap stays, but with showPreview true and pageRender null onDraw draws nothing until a
        // new preview or bitmap is set.
        if (pageRender != null) {
            pageRender.reset();
        }
        this.previewEnabled = true;
        this.showPreview = true;
        this.showNormal = false;
        this.pageRender = null;
        recycleTiles(tiles);
        requestRect.setEmpty();
        showLinks = false;
        links = null;
        if (normal) {
            if (pageBitmap != null) {
                pageBitmap.detach();
            }
            this.showNormal = false;
            this.showPreview = false;
            pageBounds.setEmpty();
            viewRect.setEmpty();
            pageBitmap = null;
            scrollTo(0, 0);
        }
        System.gc();
    }

    public final boolean isZoomed() {
        return zoomed;
    }

    /* 请求当前区域的瓦片 */
    public final void updateTiles() {
        if (scroller == null)
            return;
        // The scroller's final position is where a fling will stop, so tiles are requested for the
        // resting view rather than the current one.
        final int finalX = scroller.getFinalX();
        final int finalY = scroller.getFinalY();
        /* 跳过条件：
         * 没有回调、未缩放且请求范围与已展示范围相同，
         * 或已有瓦片且展示范围已覆盖滚动终点处的可见区域 */
        if (callback == null
                && !zoomed
                && requestRect.equals(lastRect)
                || (lastRect.contains(finalX, finalY, finalX + viewWidth,
                        finalY + viewHeight) && tiles != null))
            return;
        /* 页面宽度小于浏览区域时请求整页 */
        if (viewRect.width() < viewWidth) {
            // Coordinates are in zoomed viewRect space, so this asks for the whole zoomed page,
            // along with its size and page index.
            requestRect.set(0, 0, viewRect.right, viewRect.bottom);
            callback.onRequestTiles(requestRect,viewRect.width(),viewRect.height(),pageNumber);
        } else {
            final int tmpWidth = viewWidth;
            final int tmpHeight = viewHeight;
            // 请求区域相对浏览区域的边距
            final int _left = (tmpWidth - viewWidth) / 2;
            final int _top = (tmpHeight - viewHeight) / 2;
            int l = finalX - _left;
            int t = finalY - _top;
            // Clamping at zero covers the negative scroll values used to center small pages.
            if (l < 0) {
                l = 0;
            }
            if (t < 0) {
                t = 0;
            }
            int r = l + tmpWidth;
            int b = t + tmpHeight;
            // 不超出页面范围
            if (r > viewRect.right) {
                r = viewRect.right;
            }
            if (b > viewRect.bottom) {
                b = viewRect.bottom;
            }
            requestRect.set(l, t, r, b);
            //回调至callback
            callback.onRequestTiles(requestRect,viewRect.width(),viewRect.height(),pageNumber);
        }

    }

    @Override
    public final void computeScroll() {
        // The framework calls this while drawing. During a fling it applies the next position,
        // which scrollTo clamps, and requests another frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    public final boolean isPreviewEnabled() {
        return previewEnabled;
    }

    public final BitmapHolder getPageBitmap() {
        return pageBitmap;
    }

    public final void refresh() {
        // Forgets all tiles and both rects, so the next updateTiles requests tiles again.
        recycleTiles(tiles);
        tiles = null;
        tilesReady = false;
        lastRect.setEmpty();
        requestRect.setEmpty();
        System.gc();
    }

    public final void clearRequest() {
        if (requestRect != null) {
            // An empty requestRect no longer equals a pending non-empty request, so setTiles
            // discards those tiles.
            requestRect.setEmpty();
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        // Several methods check requestRect or scroller for null and become no-ops after
        // detaching.
        requestRect = null;
        scroller = null;
        gestureDetector = null;
        pageBounds = null;
        viewRect = null;
        lastRect = null;
        scrollPoint = null;
        backgroundPaint = null;
        callback = null;
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = null;
        System.gc();
        super.onDetachedFromWindow();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        // Limits drawing to the visible window of the scrolled content.
        canvas.clipRect(getScrollX(), getScrollY(), getScrollX() + getWidth(),
                getScrollY() + getHeight());
        // The preview wins when both flags are set; setPageBitmap and setPageRender keep them from
        // both being on.
        if (showPreview) {
            if (pageRender != null && pageBounds != null
                    && !pageBounds.isEmpty()) {
                if (pageRender.isFacing()) {
                    pageRender.layout(pageBounds);
                    if (pageRender.getLeftBitmap() != null) {
                        canvas.drawBitmap(pageRender.getLeftBitmap(), null,
                                pageRender.getLeftRect(), backgroundPaint);
                    }
                    if (pageRender.getRightBitmap() != null) {
                        canvas.drawBitmap(pageRender.getRightBitmap(), null,
                                pageRender.getRightRect(), backgroundPaint);
                    }
                } else {
                    if (pageRender.getLeftBitmap() != null) {
                        canvas.drawBitmap(pageRender.getLeftBitmap(), null,
                                pageBounds, backgroundPaint);
                    }
                }
            }
        } else if (showNormal) {
            // 真实Rect
            if (pageBitmap != null && viewRect != null) {
                // The full bitmap is stretched over viewRect, so it scales with the zoom. Tiles
                // then cover parts of it at their own rects in the same coordinates.
                canvas.drawBitmap(pageBitmap.getBitmap(), null, viewRect,
                        backgroundPaint);
            }
            if (tilesReady && tiles != null) {
                for (Object obj : tiles) {
                    final PageTile tile = (PageTile) obj;
                    if (tile.getTileBitmap() != null) {
                        canvas.drawBitmap(tile.getTileBitmap(), null,
                                tile.getRect(), backgroundPaint);
                    }
                }
            }
        } else {
            if (pageBounds != null) {
                textPaint.setColor(Color.BLACK);
                canvas.drawRect(pageBounds, backgroundPaint);
                // The placeholder shows the one-based page number starting at the page center.
                canvas.drawText(pageNumber + 1 + "", pageBounds.centerX(),
                        pageBounds.centerY(), textPaint);
            }
        }
        if (showLinks)
            drawLinks(canvas);
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        int velocityX;
        int velocityY;
        // Obtained on the first event and recycled on ACTION_UP or ACTION_CANCEL.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        // Every event goes to the gesture detector first for taps; the switch then handles
        // dragging, pinching and flinging.
        gestureDetector.onTouchEvent(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            downY = event.getY();
            mode = modeDrag;
            break;
        case MotionEvent.ACTION_UP:
            velocityTracker.computeCurrentVelocity(1000 /* pixels per second */);
            // Flinging is possible only when the content exceeds the view. After a pinch, a
            // zero-velocity fling just brings the scroll back into range.
            if (canScrollY() || canScrollX()) {
                if (mode != modeZoom) {
                    velocityX = (int) -velocityTracker.getXVelocity();
                    velocityY = (int) -velocityTracker.getYVelocity();
                    scroller.fling(getScrollX(), getScrollY(), velocityX,
                            velocityY, 0, maxScrollX(), 0, maxScrollY());
                    scroller.extendDuration(350);
                } else {
                    scroller.fling(getScrollX(), getScrollY(), 0, 0, 0,
                            maxScrollX(), 0, maxScrollY());
                    scroller.extendDuration(0);
                }
            } else {
                // A pinch that ends below 1.1x on a page that fits the view snaps back to fit.
                if (zoom < 1.1f && mode == modeZoom) {
                    resetZoom();
                    if (callback != null) {
                        callback.onZoomReset();
                    }
                }
            }
            // Tiles are refreshed after release when zoomed and either no request is pending, the
            // tiles are not ready, or the last shown area lies outside the request.
            if (zoomed
                    && (requestRect.isEmpty() || !tilesReady || !requestRect
                            .contains(lastRect))) {
                scheduleUpdate();
            }
            mode = modeIdle;
            velocityTracker.recycle();
            velocityTracker = null;
            postInvalidate();
            break;
        case MotionEvent.ACTION_MOVE:
            // Dragging pans only when zoomed, and each step measures from the previous pointer
            // position.
            if (mode == modeDrag && zoomed) {
                final int sx = (int) (downX - event.getX());
                final int sy = (int) (downY - event.getY());
                // controll the scrooling
                if (!(getScrollX() > 0) && Math.abs(sx) > Math.abs(sy) + 10
                        && sx < 0) {
                    callback.onPageLeftEdge();
                } else if (!(getScrollX() < viewRect.width() - getWidth())
                        && Math.abs(sx) > Math.abs(sy) + 10 && sx > 0) {
                    callback.onPageRightEdge();
                } else {
                    scrollBy(sx, sy);
                }
                downX = event.getX();
                downY = event.getY();
                break;
            }

            // Pinch steps apply only while the full bitmap is shown. A span growing from 200 to
            // 220 calls zoomBy(0.1).
            if (event.getPointerCount() == 2 && this.mode == modeZoom
                    && showNormal) {
                final float z = spanOf(event);
                LogUtil.error("mg", "newZoom:   " + z / lastSpan);
                zoomBy(z / lastSpan - 1);
                lastSpan = z;
            }
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            if (event.getPointerCount() == 2) {
                // The midpoint of the two fingers becomes the focus that zoomBy keeps in place.
                final Point sp = scrollPoint;
                {
                    float x = event.getX(0) + event.getX(1);
                    float y = event.getY(0) + event.getY(1);
                    sp.set((int) (x / 2), (int) (y / 2));
                }
                lastSpan = spanOf(event);
                mode = modeZoom;
            }
            break;
        case MotionEvent.ACTION_CANCEL:
            velocityTracker.recycle();
            velocityTracker = null;
            break;
        default:
            break;
        }
        return true;
    }

    @Override
    public final void scrollTo(int x, int y) {
        // Clamps each scrollable axis to 0..max. An axis that cannot scroll is centered at max/2,
        // which is negative for small content: a 900-wide page in a 1080 view sits at -90, leaving
        // 90 px on each side. When neither axis scrolls the position is used unclamped, and
        // resetZoom relies on this to center the page.
        if (canScrollX() && canScrollY()) {
            super.scrollTo(Math.min(Math.max(x, 0), maxScrollX()),
                    Math.min(Math.max(y, 0), maxScrollY()));
        } else if (canScrollX()) {
            super.scrollTo(Math.min(Math.max(x, 0), maxScrollX()),
                    maxScrollY() / 2);
        } else if (canScrollY()) {
            super.scrollTo(maxScrollX() / 2,
                    Math.min(Math.max(y, 0), maxScrollY()));
        } else {
            super.scrollTo(x, y);
        }
    }

}
