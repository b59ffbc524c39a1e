/*
 * Horizontal PDF pager that reuses three PageView children, chosen by page number modulo three,
 * places them at page*width and moves between pages by scrolling itself. onInterceptTouchEvent and
 * onTouchEvent drag the pager, decide on release between flipping and snapping back by velocity
 * and distance, and leave moves to the current PageView when it is zoomed or has reported an edge.
 * A flip or setCurrentPage leads through PageHandler to a PageRenderTask for a full-page bitmap,
 * and onRequestTiles starts a PatchRenderTask for sharper tiles. setCore must precede
 * setCurrentPage, and releaseCore frees core only after detach, once neither task is marked
 * running.
 */
package com.bratevel.view.mupdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.artifex.mupdfdemo.MuPDFCore;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.page.cache.BitmapHolder;
import com.bratevel.common.page.cache.PageSlot;
import com.bratevel.common.page.cache.PageSizeCache;
import com.bratevel.common.page.cache.PageTile;
import com.bratevel.common.page.cache.PreviewCache;

import java.util.List;

public abstract class PageFlipView extends ViewGroup implements PageViewCallback {

    private final int delayMillis = 100;
    /**
     * Read by PageRenderTask while it holds this view's lock; releaseCore sets it to null after
     * onDestroy.
     */
    MuPDFCore core;// 解析PDF
    private PreviewCache pageCache;// 预览图缓存
    private PageSizeCache pageSizeCache;// 缓存页面大小，主要是原图大小
    /**
     * At most one full-page render is kept: startRenderTask and cancelPageTask cancel the previous
     * task before replacing or clearing it.
     */
    private AsyncTask pageTask;// 异步显示页面
    // 缓存页面导航线程
    private AsyncTask loadTask;
    private AsyncTask patchTask;
    // 当前页
    int currentPage = 0;
    // 页数
    int pageCount = 1;
    // 缓存3份页面高清图
    private SparseArray pageViews = new SparseArray(3);
    /**
     * Delivers what=0 messages whose obj is a page number; PageHandler acts on one only if that
     * page is still current when it arrives.
     */
    private Handler handler;
    private Scroller scroller;
    // 开始滑动X坐标
    private int downX;
    // 页面滑动相关变量
    private VelocityTracker velocityTracker;

    private int pendingPage = 0;
    /**
     * Object attached to the last delayed switch message; removeMessages matches on it, so only
     * the most recently scheduled page survives.
     */
    private Object pendingToken = new Object();
    /**
     * True while moves on the current page are being handed to the PageView instead of scrolling
     * the pager; on release the pager then only snaps back.
     */
    private boolean dragging = false;
    // 拦截
    private boolean intercepting = false;
    /**
     * Set by onPageLeftEdge and cleared on ACTION_UP. While set, moves are intercepted; a move
     * with negative dx scrolls the pager freely, while positive dx only scrolls back to the
     * current page position and then goes to the PageView.
     */
    private boolean flipNext = false;
    // 滑动  向前翻
    private boolean flipPrev = false;
    // 跟点击事件有关的变量
    private boolean touchActive = false;
    /**
     * Area of the most recent patch request; written by PatchRenderTask on its background thread
     * and compared in its onPostExecute to tell whether a newer request has replaced it.
     */
    Rect patchArea = new Rect();
    // 0 未滑动  1 向前翻  2向后翻
    int flipDirection = 0;// 翻页方向
    // 用于判断是否生成过
    int pageTaskState = 0;
    /**
     * Both task state fields are -1 from a task's onPreExecute until its result is handled and 0
     * otherwise; releaseCore destroys core only when both are 0.
     */
    int patchTaskState = 0;
    /**
     * Set once in onDetachedFromWindow; releaseCore never destroys core before that.
     */
    private boolean destroyed = false;
    // 是否开始绘制
    boolean drawing = true;

    /**
     * 设置页面忙碌状态
     *
     * @param pageNumber 页码
     * @param pageBusy   忙碌状态
     */
    private void setPageBusy(int pageNumber, boolean pageBusy) {
        ((PageView) getPageView(pageNumber)).reset(pageBusy);
    }

    // 记录下按下位置的坐标（缩小、放大页时不能翻页）
    private void saveTouchPoint(MotionEvent event) {
        // Stores the first point of a handed-over drag on the current page, once per gesture;
        // touchActive is cleared again on ACTION_UP in onInterceptTouchEvent.
        PageView current = (PageView) getPageView(currentPage);
        if (current != null && !touchActive) {
            current.downX = event.getX();
            current.downY = event.getY();
            touchActive = true;
        }
    }

    /**
     * Releases every tile in the list; a null list is ignored.
     */
    public static void recycleTiles(List<PageTile> tiles) {
        if (tiles != null) {
            for (PageTile patch : tiles) {
                patch.release();
            }
        }
    }

    /**
     * 拆成四份矩形
     */
    public static Rect[] splitIntoQuadrants(Rect origRect) {
        // Always a 2x2 grid: i steps along x and j along y, so index i*2+j orders the tiles
        // top-left, bottom-left, top-right, bottom-right. For Rect(0,0,100,60) the steps are 50
        // and 30, giving [0]=(0,0,50,30), [1]=(0,30,50,60), [2]=(50,0,100,30), [3]=(50,30,100,60).
        Rect rect[] = new Rect[4];
        int numRows = (int) Math.sqrt(4);
        int numColumns = 4 / numRows;
        int currX = origRect.left;
        int currY = origRect.top;
        // Integer division: a 101-wide rect gives a step of 50, so the tiles end at x=100.
        int incrementX = (origRect.right - origRect.left) / numRows;
        int incrementY = (origRect.bottom - origRect.top) / numColumns;

        // 将矩形分成size*size个矩形
        for (int i = 0; i < numRows; i++) {
            for (int j = 0; j < numColumns; j++) {
                rect[(i * numColumns + j)] = new Rect(
                        currX + (i * incrementX),
                        currY + (j * incrementY),
                        currX + ((i + 1) * incrementX),
                        currY + ((j + 1) * incrementY));
            }
        }
        return rect;
    }

    public PageFlipView(Context context) {
        super(context);

        // PageHandler keeps a reference to this view to run page updates on it.
        handler = new PageHandler(this);

        scroller = new Scroller(context);

        final LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        PageView previousView = new PageView(context);
        PageView currentView = new PageView(context);
        PageView nextView = new PageView(context);
        addView(previousView, params);
        addView(currentView, params);
        addView(nextView, params);
        // Keys are the slots getPageView selects by page number modulo three, so the names do not
        // follow roles: with currentPage 0, previousView (key 0) shows page 0 and nextView (key 2)
        // stands for page -1.
        pageViews.put(0, previousView);
        pageViews.put(1, currentView);
        pageViews.put(2, nextView);
        previousView.setCallback(this);
        currentView.setCallback(this);
        nextView.setCallback(this);
    }

    // 查看PageView的onTouchEvent()
    private void forwardTouchEvent(MotionEvent event) {
        // Calls the current PageView's onTouchEvent directly, bypassing normal dispatch, so the
        // event keeps this group's coordinates.
        View currentView = getPageView(currentPage);
        if (currentView != null) {
            currentView.onTouchEvent(event);
        }
    }

    // 判断页数是否是当前页左右两页
    final boolean isNearCurrent(int pageNumber) {
        // True only for currentPage-1, currentPage and currentPage+1; with currentPage 5, page 3
        // gives |5-3| = 2 and is rejected.
        return Math.abs(currentPage - pageNumber) < 2;
    }

    private void schedulePageSwitch(int pageNumber) {
        // Drops the message queued by the previous call, matched by its token object, before
        // queuing this one, so quick successive flips lead to a single render request 250 ms after
        // the last flip.
        handler.removeMessages(0, pendingToken);
        pendingPage = pageNumber;
        pendingToken = Integer.valueOf(pageNumber);
        Message msg = handler.obtainMessage(0, pendingToken);
        handler.sendMessageDelayed(msg, 250L);
    }

    // 预加载页面（预览图）
    final boolean isPageReady(int pageNumber) {
        PageView view = (PageView) getPageView(pageNumber);
        // Delegates to the view's preview flag; PageHandler and preloadPage start a render for the
        // page only when this is false.
        return !view.isPreviewEnabled();
    }

    // 滑动动画  由于scrollTo(x,y)不是动画效果  只能用Scroller配合computeScroll来模拟
    private void animateToPage(int pageNumber) {
        // Skips when already aligned; otherwise animates over 400 ms, e.g. width 1080, target page
        // 2 and scrollX 1500 give offset 2160-1500 = 660. computeScroll then applies each step
        // through scrollTo.
        if (getScrollX() != pageNumber * getWidth()) {
            int offset = pageNumber * getWidth() - getScrollX();
            scroller.startScroll(getScrollX(), 0, offset, 0, 400);
            postInvalidate();

        }
    }

    private void renderPage(int pageNumber) {
        // Pages outside 0..pageCount-1 are ignored, which covers currentPage-1 on the first page
        // and currentPage+1 on the last.
        boolean pageInBounds = (pageNumber >= 0) && (pageNumber < pageCount);
        if (pageInBounds) {
            // core中解析出高清图
            loadPageFromCache(pageNumber);
            // 获取页面大小
            PointF pageSize = this.pageSizeCache.getCachedPageSize(pageNumber);
            // Unknown size: it is requested from PageSizeCache, and
            // PageReadyListener.onPageSizeLoaded later sets the bounds and loads the cache for
            // this page.
            if (pageSize == null) {
                this.pageSizeCache.requestPageSize(pageNumber);
                ((PageView) getPageView(pageNumber)).setPageNumber(pageNumber);
            } else {
                RectF pageBounds = computePageRect(pageSize);

                PageView pageView = (PageView) getPageView(pageNumber);
                pageView.setPageSize(pageNumber, pageBounds, pageSize, getWidth(), getHeight());
            }
        }
    }

    /**
     * Returns the bounds last set on the reused view for this page number; PageHandler and
     * preloadPage pass them to startRenderTask.
     */
    final RectF getPageRect(int pageNumber) {
        PageView pageView = (PageView) getPageView(pageNumber);
        return pageView.getPageBounds();
    }

    final void loadPageFromCache(int pageNumber) {
        // A cached preview slot goes straight to the view; without one, the subclass hook
        // onPageLoad is left to produce it.
        PageSlot slot = pageCache.getPageSlot(pageNumber, true);
        if (slot != null) {
            ((PageView) getPageView(pageNumber)).setPageRender(slot);
        } else {
            onPageLoad(pageNumber);
        }
    }

    // 判断当前页面是否在放大or缩小状态
    private boolean isCurrentBusy() {
        PageView currentView = (PageView) getPageView(currentPage);
        // Zoom state blocks flipping: while true, onInterceptTouchEvent does not take moves and
        // ACTION_UP snaps the pager back.
        return currentView.isZoomed();
    }

    // 当前页X坐标
    private int getCurrentPageX() {
        // Scroll position at which the current page fills the view; e.g. width 1080 and page 3
        // give 3240.
        return getWidth() * currentPage;
    }

    final View getPageView(int index) {
        int size = pageViews.size();
        // Adding size before the modulo maps -1 to key 2; e.g. page 4 gives (3+4)%3 = 1. Any three
        // consecutive page numbers map to different views, and the mapping holds for page numbers
        // of -3 and above.
        int key = (size + index) % size;
        return (View) pageViews.get(key);
    }

    // 回归整页
    private void snapToCurrentPage() {
        animateToPage(currentPage);
    }

    // 滑动结束  达到整页状态
    private void layoutPage(int pageNumber) {
        // In-range pages are placed at their own offset, e.g. page 2 with width 1080 spans x
        // 2160..3240; the out-of-range neighbour of the first or last page gets an empty frame, so
        // its reused view shows nothing.
        if ((pageNumber >= 0) && (pageNumber < pageCount)) {
            getPageView(pageNumber).layout(pageNumber * getWidth(), 0, (pageNumber + 1) * getWidth(), getHeight());
        } else {
            getPageView(pageNumber).layout(0, 0, 0, 0);
        }
    }

    // 停止滑动
    private void stopScroller() {
        // Aborting leaves the scroll where the animation was, so a new touch continues from the
        // visible position.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    /**
     * Synchronized on this view, the lock PageRenderTask holds while drawing, so core cannot be
     * destroyed mid-render. Each call cancels pending preview work; tasks cancelled on detach call
     * this again when they finish, so core is freed after the last of them.
     */
    final synchronized void releaseCore() {
        try {
            if (pageCache != null) {
                pageCache.cancelPending();
            }
            if (destroyed && pageTaskState == 0 && patchTaskState == 0) {
                if (core != null) {
                    core.onDestroy();
                }
                core = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cancelPageTask() {
        // cancel(true) may interrupt the worker; the task still ends in its result path, which
        // recycles its bitmap and resets pageTaskState.
        if (pageTask != null) {
            pageTask.cancel(true);
        }
        pageTask = null;
    }

    protected final Bitmap drawPage(int pageNumber, int parentWidth, int parentHeight, int patchX, int patchY, int patchWidth, int patchHeight) {
        // parentWidth and parentHeight give the size the whole page is scaled to, and the patch
        // values pick the pixel rectangle of that scaled page to draw; 0,0 and the full size
        // render the whole page.
        return core.drawPage(pageNumber, parentWidth, parentHeight, patchX, patchY, patchWidth, patchHeight, core.getCookie());

    }

    // 计算等比例缩放后的RectF
    public final RectF computePageRect(PointF pageSize) {
        RectF rect = new RectF();
        // Fits the page to the view width, keeping its aspect ratio and ignoring view height; e.g.
        // width 1080 and a 612x792 page give ratio 1.7647 and bounds 0,0,1080,1397 after
        // truncation.
        float ratio = this.getWidth() / pageSize.x;
        int newWidth = (int) (pageSize.x * ratio);
        int newHeight = (int) (pageSize.y * ratio);
        Point size = new Point(newWidth, newHeight);
        rect.set(0, 0, size.x, size.y);
        return rect;
    }

    protected final BitmapHolder drawPatch(BitmapHolder bitmapHolder, int pageNumber, RectF pageRect) {
        // Redraws the whole page area into the holder's existing bitmap instead of allocating one
        // and returns the same holder; PageRenderTask takes this path only when it decides the
        // cached bitmap can be reused.
        Bitmap bitmap = bitmapHolder.getBitmap();
        int bitmapWidth = (int) pageRect.width();
        int bitmapHeight = (int) pageRect.height();
        int patchWidth = (int) pageRect.width();
        int patchHeight = (int) pageRect.height();
        this.core.drawPageSynchrinized(pageNumber, bitmap, bitmapWidth, bitmapHeight, 0, 0, patchWidth, patchHeight, core.getCookie());
        return bitmapHolder;
    }

    protected final BitmapHolder renderPageBitmap(int pageNumber, RectF pageRect) {
        // Allocates a new bitmap of pageRect's truncated size through drawPage and wraps it in a
        // new holder.
        int width = (int) pageRect.width();
        int height = (int) pageRect.height();
        Bitmap bitmap = drawPage(pageNumber, width, height, 0, 0, (int) pageRect.width(), (int) pageRect.height());
        BitmapHolder bitmapHolder = new BitmapHolder();
        bitmapHolder.setBitmap(bitmap);
        return bitmapHolder;
    }

    public abstract void onPageScrolled();

    public abstract void onPageRendered();

    public abstract void onPageIdle();

    public abstract void onRenderComplete();

    public abstract void onPageLoad(int pageNumber);

    public final void startRenderTask(int pageNumber, RectF pageRect) {
        LogUtil.error("pv", "size:" + pageRect);
        // The previous render is cancelled even when pageRect is null or empty and no new task
        // starts.
        cancelPageTask();
        if (pageRect != null && !pageRect.isEmpty()) {
            // Clearing drawing stops PageReadyListener from queuing further updates until
            // setCurrentPage sets it again.
            drawing = false;
            LogUtil.error("pv", "do Task:" + pageRect);

            pageTask = new PageRenderTask(this, pageNumber, pageRect);
            pageTask.execute(new Void[0]);
        }
    }

    public final void applyPatch(int pageNumber, PageSlot slot) {
        // Slots for pages more than one away from currentPage are dropped, since their view slot
        // belongs to another page.
        if (isNearCurrent(pageNumber)) {
            ((PageView) getPageView(pageNumber)).setPageRender(slot);
        }
    }

    /**
     * A PageView asks here for sharp tiles of viewArea at display size displayWidth x
     * displayHeight: the neighbours are refreshed, any full-page render and earlier patch task are
     * cancelled, then a PatchRenderTask renders the four quadrants.
     */
    @Override
    public final void onRequestTiles(Rect viewArea, int displayWidth, int displayHeight, int pageNumber) {
        // 自增像素密度  显示清晰的大图
        PageView prevPage = (PageView) getPageView(pageNumber - 1);
        prevPage.refresh();
        // 自增像素密度  显示清晰的大图
        PageView nextPage = (PageView) getPageView(pageNumber + 1);
        nextPage.refresh();
        // patch tiles
        cancelPageTask();
        onZoomReset();
        patchTask = new PatchRenderTask(this, viewArea, pageNumber, displayWidth, displayHeight);
        patchTask.execute(new Void[0]);
    }

    /**
     * Must run before setCurrentPage, which uses core, pageCache and pageSizeCache; size results
     * come back through a PageReadyListener bound to this view.
     */
    public final void setCore(MuPDFCore core, PreviewCache cache) {
        this.core = core;
        this.pageCache = cache;
        this.pageSizeCache = new PageSizeCache(core, new PageReadyListener(this));
    }

    @Override
    public final void onBackgroundTap() {
        onPageRendered();
    }

    /**
     * Edge callbacks from the PageView arm the flags read by both touch handlers; both flags are
     * cleared on ACTION_UP.
     */
    @Override
    public final void onPageLeftEdge() {
        flipNext = true;
    }

    @Override
    public final void onPageRightEdge() {
        flipPrev = true;
    }

    /**
     * Cancels and forgets any patch task; its result path then resets patchTaskState and may
     * recycle the tiles.
     */
    @Override
    public final void onZoomReset() {
        if (patchTask != null) {
            patchTask.cancel(true);
        }
        patchTask = null;
    }

    @Override
    public final void onLinkTapped() {
        onPageIdle();
    }

    public final void setCurrentPage(int pageNumber) {
        drawing = true;
        this.currentPage = pageNumber;
        // pageCount is re-read from core here, so scrollTo and every range check use the new count
        // from now on.
        this.pageCount = this.core.countPages();
        cancelPageTask();
        onZoomReset();
        // Both caches are reset without the flag used on detach, and the three views around the
        // page are marked busy before new content arrives.
        this.pageSizeCache.reset(false);
        this.pageCache.clear(false);
        setPageBusy(this.currentPage, true);
        setPageBusy(this.currentPage - 1, true);
        setPageBusy(this.currentPage + 1, true);
        requestLayout();
        // 更新三份高清图
        renderPage(this.currentPage);
        renderPage(this.currentPage - 1);
        renderPage(this.currentPage + 1);
        // Unlike schedulePageSwitch, this message goes out at once; PageHandler starts the full
        // render if the page's view is not yet ready.
        requestPageUpdate(this.currentPage);
    }

    // 配合Scroller实现滑动动画
    @Override
    public void computeScroll() {
        // Runs on each draw; while the scroller has steps left it moves the view and schedules
        // another frame, and scrollTo clamps each step to the page range.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    // 页面在范围内且尚未生成高清图时开始渲染
    public final void preloadPage(int pageNumber) {
        // Ignores numbers outside 0..pageCount-1 and pages already ready; otherwise renders at the
        // view's current bounds, cancelling any other render.
        if (pageNumber >= 0 && pageNumber <= pageCount - 1 && !isPageReady(pageNumber)) {
            startRenderTask(pageNumber, getPageRect(pageNumber));
        }
    }

    public final int getCurrentPage() {
        return this.currentPage;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pageCache != null) {
            this.pageCache.cancelPending();
            this.pageCache.clear(true);
        }
        this.pageSizeCache.reset(true);
        // Removes a still-pending delayed switch so PageHandler does not render after teardown.
        handler.removeMessages(0, pendingToken);
        onZoomReset();
        cancelPageTask();

        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = null;
        // Tasks are cancelled before destroyed is set and releaseCore runs, so core is freed now
        // if no task is marked running, or later by the cancelled tasks.
        destroyed = true;
        releaseCore();
        LogUtil.warn("pv", "--->onDetachedFromWindow()" + System.currentTimeMillis());
    }

    public final void requestPageUpdate(int pageNumber) {
        Message msg = handler.obtainMessage(0, Integer.valueOf(pageNumber));
        handler.sendMessage(msg);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Starts from ViewGroup's default answer; only a MOVE can turn interception on.
        intercepting = super.onInterceptTouchEvent(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // downX is shared with onTouchEvent, which measures dx from it.
                downX = (int) event.getX();
                stopScroller();
                break;
            }
            case MotionEvent.ACTION_UP: {
                touchActive = false;

                // A release while zoomed snaps the pager back to the current page position.
                if (isCurrentBusy()) {
                    snapToCurrentPage();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                stopScroller();

                if (flipNext || flipPrev) {
                    intercepting = true;
                } else if (!isCurrentBusy() && event.getPointerCount() == 1 && Math.abs(event.getX() - downX) > 5) {
                    intercepting = true;
                } else {
                    // Not intercepting, so save this point.
                    downX = (int) event.getX();
                }
                break;
            }
            default: {
                break;
            }
        }

        return intercepting;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Lines the children up by measured width first; the three layoutPage calls below then
        // re-place every child by page number.
        int previousX = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                int width = child.getMeasuredWidth();
                child.layout(previousX, 0, previousX + width, child.getMeasuredHeight());
                previousX += width;
            }
        }
        // 更新当前页
        this.layoutPage(currentPage - 1);
        this.layoutPage(currentPage);
        this.layoutPage(currentPage + 1);
        // Keeps the current page in view after each layout; e.g. page 4 with width 1080 scrolls to
        // 4320.
        scrollTo(currentPage * getWidth(), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child gets this view's own specs, so every page view measures to the full pager
        // size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    // 速度检测
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // One VelocityTracker spans a gesture: it is created on the first event and recycled on
        // ACTION_UP.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // dx is positive when the finger moves left, toward higher scroll positions.
                float dx = downX - event.getX();
                if (flipNext && dx > 0) {
                    // With flipNext, a leftward move first removes any offset left of the current
                    // page, clamped to stop exactly there; e.g. currentPageX 2160, scrollX 2100
                    // and dx 100 give 60. Once aligned, the move goes to the zoomed PageView.
                    if (getScrollX() < getCurrentPageX()) {
                        // 更新X偏移量
                        dx = Math.min(dx, getCurrentPageX() - getScrollX());
                        scrollBy((int) dx, 0);
                        dragging = false;
                    } else {
                        saveTouchPoint(event);
                        forwardTouchEvent(event);
                        dragging = true;
                    }
                } else if (flipPrev && dx < 0) {
                    // Mirror case for flipPrev: a rightward move removes offset right of the page,
                    // clamped by max, and then goes to the PageView.
                    if (getScrollX() > getCurrentPageX()) {
                        dx = Math.max(dx, getCurrentPageX() - getScrollX());
                        scrollBy((int) dx, 0);
                        dragging = false;
                    } else {
                        saveTouchPoint(event);
                        dragging = true;
                        forwardTouchEvent(event);
                    }
                } else {
                    // Plain drag: scroll by the step and measure the next one from this point.
                    scrollBy((int) dx, 0);
                    downX = (int) event.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
                // 计算当前速度
                velocityTracker.computeCurrentVelocity(1000);
                // Velocity is in pixels per second; a positive value means the finger moved right,
                // toward the previous page.
                int velocityX = (int) velocityTracker.getXVelocity();
                // A flip also needs the pager to be more than a tenth of the width off its page
                // position; e.g. width 1080 needs over 108 px.
                int distance = Math.abs(getScrollX() - getCurrentPageX());
                // A handed-over drag ends in the PageView and the pager returns to the current
                // page.
                if (dragging) {
                    forwardTouchEvent(event);
                    snapToCurrentPage();
                } else if (velocityX > 100 && distance > getWidth() / 10) {
                    // 判断当前页不是第一页
                    if (currentPage > 0) {
                        // After moving back, the view slot for the new previous page is the one
                        // that held the old next page, so it is laid out, un-busied and rendered;
                        // the high-res render for the new current page follows 250 ms later.
                        currentPage--;
                        flipDirection = 1;
                        layoutPage(currentPage - 1);
                        setPageBusy(currentPage - 1, false);
                        renderPage(currentPage - 1);
                        schedulePageSwitch(currentPage);
                        onZoomReset();
                    }
                    // On the first page currentPage is unchanged, so this only animates back.
                    animateToPage(currentPage);
                    onPageScrolled();
                    if (isCurrentBusy()) {
                        forwardTouchEvent(event);
                    }
                } else if (velocityX < -100 && distance > getWidth() / 10) {
                    // 判断当前页不是最后一页
                    if (currentPage < pageCount - 1) {
                        // Moving forward reuses the old previous page's view for the new next
                        // page; on the last page no flip happens and the pager animates back.
                        currentPage++;
                        flipDirection = 2;
                        layoutPage(currentPage + 1);
                        setPageBusy(currentPage + 1, false);
                        renderPage(currentPage + 1);
                        schedulePageSwitch(currentPage);
                        onZoomReset();
                    }
                    animateToPage(currentPage);
                    onPageScrolled();
                    if (isCurrentBusy()) {
                        forwardTouchEvent(event);
                    }
                } else {
                    // Too slow or too short: snap back, still passing the release to the PageView
                    // if an edge flag had routed moves there.
                    snapToCurrentPage();
                    if (flipNext || flipPrev) {
                        forwardTouchEvent(event);
                    }
                }
                // Flags are cleared on every release so the next gesture starts unarmed.
                dragging = false;
                flipNext = false;
                flipPrev = false;
                // 滑动完毕  回收速度检测对象
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    // 滑动细节
    @Override
    public void scrollTo(int x, int y) {
        // Every scroll, including scrollBy and scroller steps, is clamped to
        // 0..width*(pageCount-1); e.g. width 1080 and 5 pages allow at most 4320.
        int w = getWidth();
        x = Math.max(0, Math.min(x, w * (pageCount - 1)));
        super.scrollTo(x, y);
    }
}
