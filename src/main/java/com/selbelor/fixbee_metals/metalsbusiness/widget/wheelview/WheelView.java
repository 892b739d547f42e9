/*
 * Shows a wheel of rows taken from a WheelViewAdapter. Each change of current item, adapter,
 * visible count or cyclic mode goes through rebuildItems, which replaces the children with
 * visibleItems + 2 rows around currentItem and reuses old views as convert views. onMeasure fixes
 * one shared itemHeight, onLayout stacks the children by it shifted by the drag offset, and
 * dispatchDraw marks the middle row. During a drag dragBy moves offset and changes currentItem
 * each time half a row is passed; endDrag resets offset and the scrolling listeners hear when
 * moving starts and stops.
 */
package com.selbelor.fixbee_metals.metalsbusiness.widget.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.selbelor.fixbee_metals.metalsbusiness.widget.wheelview.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 滚轮选择控件。竖直排列若干行，当前项居中；上下拖动换项，点击上下行直接选中该行，
 * 开始移动与停下时通知滚动监听。
 */
public class WheelView extends ViewGroup {
    private static final int DEF_VISIBLE_ITEMS = 5;
    private static final int DEF_ITEM_HEIGHT_DP = 40;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean isCyclic = false;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    //行高，测量时得出
    private int itemHeight = 0;
    //拖动中偏离居中位置的像素
    private float offset = 0;
    /**
     * Set only once a move passes touchSlop; until then the gesture is treated as a possible tap.
     */
    private boolean isDragging = false;
    private float downY;
    private float lastY;
    private final int touchSlop;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //当前行视图与可复用的旧视图
    private final List<View> itemViews = new ArrayList<>();
    private final List<View> emptyViews = new ArrayList<>();
    /**
     * Views from the previous rebuild waiting to be passed to the adapter as convert views; item
     * rows and empty rows are kept apart so each is reused only for its own kind.
     */
    private final List<View> recycledItems = new ArrayList<>();
    private final List<View> recycledEmpty = new ArrayList<>();

    /**
     * When the adapter's data changes, the current index is clamped to the new count and the rows
     * are rebuilt.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            setCurrentItem(currentItem);
        }

        @Override
        public void onInvalidated() {
            setCurrentItem(currentItem);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setColor(0xFFDDDDDD);
        // The divider is never thinner than 1 px and otherwise one dp wide, e.g. 3 px at density
        // 3.
        linePaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
        // Builds blank rows at once, so there are children to measure even before an adapter is
        // set.
        rebuildItems();
    }

    /**
     * Sets the adapter; the current item is kept, limited to the new item count.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = adapter;
        // Old rows belong to the old adapter and are not handed to the new one.
        itemViews.clear();
        recycledItems.clear();
        emptyViews.clear();
        recycledEmpty.clear();
        removeAllViews();
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // Clamps the kept index to the new adapter's count and builds its rows.
        setCurrentItem(currentItem);
    }

    /**
     * Selects the item at index without telling the scrolling listeners. Before any item exists
     * the index is kept as given.
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count > 0) {
            if (isCyclic) {
                // Cyclic indices wrap with a double modulo so negatives land in range: -1 with 10
                // items gives ((-1 % 10) + 10) % 10 = 9.
                index = ((index % count) + count) % count;
            } else {
                // Non-cyclic indices are clamped, e.g. 12 with 10 items becomes 9.
                index = Math.max(0, Math.min(index, count - 1));
            }
        } else {
            // With no items the index is kept (negatives become 0) so it still applies once data
            // arrives.
            index = Math.max(0, index);
        }
        currentItem = index;
        offset = 0;
        rebuildItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Sets how many rows are shown; the current one sits in the middle row.
     */
    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        rebuildItems();
    }

    /**
     * A cyclic wheel goes on from the last item to the first and back.
     */
    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        setCurrentItem(currentItem);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /**
     * Item count of the adapter; an adapter that fails (e.g. it reads an empty list) counts as
     * having no items, so the wheel shows blank rows instead of crashing.
     */
    private int itemsCount() {
        if (viewAdapter == null) {
            return 0;
        }
        try {
            // A negative count from the adapter is treated as no items.
            return Math.max(0, viewAdapter.getItemsCount());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Rebuilds the row views: visibleItems rows plus one spare above and one below, so rows are
     * there while dragging.
     */
    private void rebuildItems() {
        // All current rows move to the recycle lists and are detached before new rows are made, so
        // the adapter can reuse them.
        recycledItems.addAll(itemViews);
        itemViews.clear();
        recycledEmpty.addAll(emptyViews);
        emptyViews.clear();
        removeAllViews();

        int count = itemsCount();
        int half = visibleItems / 2;
        for (int k = 0; k < visibleItems + 2; k++) {
            // Child k shows item currentItem - half - 1 + k: with 5 visible rows half is 2,
            // children 0..6 show currentItem-3..currentItem+3, the first and last are spares
            // outside the visible area, and child 3 is the current item.
            int index = currentItem - half - 1 + k;
            if (isCyclic && count > 0) {
                index = ((index % count) + count) % count;
            }
            View row = null;
            // Indices outside 0..count-1, possible only on a non-cyclic wheel or with no items,
            // get an empty row.
            if (index >= 0 && index < count) {
                View convertView = recycledItems.isEmpty() ? null : recycledItems.remove(0);
                try {
                    row = viewAdapter.getItem(index, convertView, this);
                } catch (RuntimeException e) {
                    row = null;
                }
                if (row != null && row.getParent() == this) {
                    // The adapter handed back a view already shown in another row.
                    row = null;
                }
                if (row != null) {
                    itemViews.add(row);
                }
            }
            if (row == null) {
                View convertView = recycledEmpty.isEmpty() ? null : recycledEmpty.remove(0);
                if (viewAdapter != null) {
                    try {
                        row = viewAdapter.getEmptyItem(convertView, this);
                    } catch (RuntimeException e) {
                        row = null;
                    }
                }
                if (row == null || row.getParent() == this) {
                    // Without a usable empty row from the adapter, the recycled view or a plain
                    // View fills the slot, so child positions in onLayout stay matched to item
                    // offsets.
                    row = convertView != null ? convertView : new View(getContext());
                }
                emptyViews.add(row);
            }
            // A view still attached to another parent would make addView throw, so it is detached
            // first.
            ViewParent parent = row.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(row);
            }
            // The middle child, k = half + 1, is fully opaque; the others are drawn at half
            // opacity.
            row.setAlpha(k == half + 1 ? 1f : 0.5f);
            addView(row);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();

        // Natural row size first.
        int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, padH, LayoutParams.MATCH_PARENT);
        int naturalHeight = 0;
        int naturalWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // First pass with unlimited height finds the tallest and widest row.
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            naturalHeight = Math.max(naturalHeight, child.getMeasuredHeight());
            naturalWidth = Math.max(naturalWidth, child.getMeasuredWidth());
        }
        // When no row reports a height, rows default to 40 dp.
        if (naturalHeight <= 0) {
            naturalHeight = (int) (DEF_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        }

        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
            // An exact height is split evenly: 203 px with no padding and 5 rows gives 40 px rows,
            // and the 3 px left stay blank at the bottom.
            itemHeight = Math.max(1, (heightSize - padV) / visibleItems);
        } else {
            itemHeight = naturalHeight;
            height = itemHeight * visibleItems + padV;
            // Under an AT_MOST limit, natural rows that are too tall in total are shrunk to fit.
            if (heightMode == MeasureSpec.AT_MOST && height > heightSize) {
                height = heightSize;
                itemHeight = Math.max(1, (heightSize - padV) / visibleItems);
            }
        }

        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = naturalWidth + padH;
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }

        // Second pass forces every row to the final inner width and to itemHeight, since onLayout
        // gives each exactly that box.
        int rowWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - padH), MeasureSpec.EXACTLY);
        int rowHeightSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(rowWidthSpec, rowHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int right = r - l - getPaddingRight();
        for (int k = 0; k < getChildCount(); k++) {
            // Child 0 sits one row above the top padding, so child half + 1 lands in the middle
            // row, e.g. child 3 at paddingTop + 2 * itemHeight with 5 rows; offset shifts every
            // row during a drag.
            int top = getPaddingTop() + (k - 1) * itemHeight + (int) offset;
            getChildAt(k).layout(left, top, right, top + itemHeight);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Lines above and below the middle row mark the current item.
        if (itemHeight > 0) {
            // Matches the middle child's top when offset is 0.
            float top = getPaddingTop() + (visibleItems / 2) * itemHeight;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel leaves the event to default View handling.
        if (!isEnabled() || itemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                isDragging = false;
                if (getParent() != null) {
                    // Keeps scrolling parents from taking the gesture; returning true on down is
                    // what brings the later move and up events here.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // lastY is reset when the slop is crossed, so the slop distance itself is not
                // applied as drag.
                if (!isDragging && Math.abs(y - downY) > touchSlop) {
                    isDragging = true;
                    lastY = y;
                    notifyScrollingStarted();
                }
                if (isDragging) {
                    dragBy(y - lastY);
                    lastY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    endDrag();
                } else {
                    // A tap on a row above or below the middle one selects that row.
                    if (itemHeight > 0) {
                        // The tapped row is counted from the top padding: with 5 rows of 40 px, y
                        // = 130 gives row 3 and delta 3 - 2 = 1, the next item; taps past either
                        // end are clamped to the outer rows.
                        int row = (int) ((event.getY() - getPaddingTop()) / itemHeight);
                        int delta = Math.max(0, Math.min(row, visibleItems - 1)) - visibleItems / 2;
                        // A tap selects at once with no animation, yet listeners still get one
                        // started and one finished call.
                        if (delta != 0 && canMove(delta)) {
                            notifyScrollingStarted();
                            setCurrentItem(currentItem + delta);
                            notifyScrollingFinished();
                        }
                    }
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag settles like a finished one, but a cancelled tap selects
                // nothing.
                if (isDragging) {
                    endDrag();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Moves the rows by dy pixels; every half row passed changes the current item.
     */
    private void dragBy(float dy) {
        if (itemHeight <= 0) {
            return;
        }
        // A positive offset means the rows moved down, which brings the previous item towards the
        // middle, hence step(-1).
        offset += dy;
        boolean changed = false;
        // With 40 px rows, offset 25 passes the 20 px half row, so currentItem drops by one and
        // offset becomes -15, keeping the rows under the finger; the loops let one fast move pass
        // several items.
        while (offset > itemHeight / 2f && canMove(-1)) {
            currentItem = step(-1);
            offset -= itemHeight;
            changed = true;
        }
        while (offset < -itemHeight / 2f && canMove(1)) {
            currentItem = step(1);
            offset += itemHeight;
            changed = true;
        }
        // At the ends of a non-cyclic wheel the rows give way only a little.
        float limit = itemHeight / 3f;
        if (!canMove(-1) && offset > limit) {
            offset = limit;
        }
        if (!canMove(1) && offset < -limit) {
            offset = -limit;
        }
        // rebuildItems requests layout itself; without an item change only the row positions need
        // to move.
        if (changed) {
            rebuildItems();
        } else {
            requestLayout();
            invalidate();
        }
    }

    private void endDrag() {
        isDragging = false;
        // There is no settling animation: the rows jump back so the current item is centred.
        offset = 0;
        requestLayout();
        invalidate();
        notifyScrollingFinished();
    }

    /**
     * With no items nothing can move; a cyclic wheel with items can always move either way.
     */
    private boolean canMove(int delta) {
        int count = itemsCount();
        if (count == 0) {
            return false;
        }
        if (isCyclic) {
            return true;
        }
        int target = currentItem + delta;
        return target >= 0 && target < count;
    }

    private int step(int delta) {
        int count = itemsCount();
        int target = currentItem + delta;
        if (isCyclic && count > 0) {
            // Wraps like setCurrentItem; on a non-cyclic wheel callers check canMove first, so the
            // target is already in range.
            target = ((target % count) + count) % count;
        }
        return target;
    }

    private void notifyScrollingStarted() {
        // A copy, because listeners may add listeners while being told.
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    private void notifyScrollingFinished() {
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }
}
