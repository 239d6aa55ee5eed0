/*
 * Draws a window of adapter items centred on currentItem, with a grey band behind the middle row,
 * and turns vertical drags into index changes. Drag distance builds up in offset, which shifts the
 * drawn text. Each whole row height moves currentItem through setCurrentItem, which wraps or
 * bounds the index and notifies listeners. An adapter must be set before the view draws or is
 * dragged, since both read its item count.
 */
package com.ralvonia.gooohi.wheeltool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: the current item sits in the highlighted middle row, followed by the
 * label; dragging up or down moves it one item per row height.
 */
public class WheelTimeView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private final List<OnWheelTimeChangedListener> changingListeners = new ArrayList<OnWheelTimeChangedListener>();
    private ArrayWheelTimeAdapter<?> adapter;
    private int visibleItems = 5;
    private int currentItem;
    private boolean cyclic;
    private String label = "";
    private float lastY, offset;

    public WheelTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Rows are 36 dp tall. At density 2 that is 72 px, which sets both the measured height and
        // the drag step.
        itemHeight = (int) (36 * density);
        paint.setTextSize(18 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** The current index is kept, so a caller can clamp it to the new items. */
    public void setAdapter(ArrayWheelTimeAdapter<?> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void addChangingListener(OnWheelTimeChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to the index (wrapped when cyclic, ignored when out of range) and tells the listeners. */
    public void setCurrentItem(int index) {
        int count = adapter.getItemsCount();
        if (cyclic) {
            // The double modulo brings negative indexes into range. With 5 items, -1 % 5 is -1;
            // adding 5 gives 4, and 4 % 5 is 4.
            index = (index % count + count) % count;
        } else if (index < 0 || index >= count) {
            return;
        }
        // Listeners hear only real changes, with the old and new index.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            invalidate();
            for (OnWheelTimeChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred height is visibleItems rows, 5 × 72 = 360 px at density 2, which
        // resolveSize may reduce to fit the parent's limit.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(visibleItems * itemHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f;
        paint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        canvas.drawRect(0, middle - itemHeight / 2f, getWidth(), middle + itemHeight / 2f, paint);
        int count = adapter.getItemsCount();
        // Subtracting half of ascent plus descent centres the text on the middle line, and offset
        // slides every row with the finger.
        float baseline = middle + offset - (paint.ascent() + paint.descent()) / 2;
        // One extra row above and below keeps text at the edges while offset shifts rows into
        // view. With 5 visible items, i runs from -3 to 3.
        for (int i = -visibleItems / 2 - 1; i <= visibleItems / 2 + 1; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            String text = adapter.getItem(index) + (i == 0 ? label : "");
            canvas.drawText(text, getWidth() / 2f, baseline + i * itemHeight, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastY = event.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
            break;
        case MotionEvent.ACTION_MOVE:
            offset += event.getY() - lastY;
            lastY = event.getY();
            // Rounding moves an item once the drag passes half a row. With 72 px rows, a 40 px
            // drag down gives 1 step, moves to the previous item, and leaves offset at -32.
            int steps = Math.round(offset / itemHeight);
            if (steps != 0) {
                setCurrentItem(currentItem - steps);
                offset -= steps * itemHeight;
            }
            invalidate();
            break;
        // UP, CANCEL and any other action drop the leftover offset, so the current item snaps back
        // to the middle row.
        default:
            offset = 0;
            invalidate();
            break;
        }
        return true;
    }
}
