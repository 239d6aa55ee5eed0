/*
 * Touch handling runs in two steps. onInterceptTouchEvent records the down point, finds the row
 * under it and closes any other open row; on a clearly horizontal move it claims the gesture.
 * onTouchEvent then picks one state per gesture (swipe, pull down, pull up) through takeOver,
 * drives the row's scroll, the header height or the footer padding, and settles it on release.
 * setAdapter wraps the given adapter so every row is a SwipeRow; the menu creator must be set
 * before rows are built, and the swipe, menu and pull listeners are called without null checks.
 */
package com.ralvonia.gooohi.slidtodelete;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView whose rows slide left to show a menu made by the SwipeMenuCreator. Pulling down past
 * the top refreshes and pulling up past the end loads more, through the DTListViewListener; the
 * owner ends them with stopRefresh and stopLoadMore.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /** Returns false to close the menu. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    /**
     * NONE means the ListView still handles the gesture itself; the others mean this view has
     * taken it over.
     */
    private static final int NONE = 0, SWIPE = 1, PULL_DOWN = 2, PULL_UP = 3;

    private final TextView header, footer;
    /**
     * triggerHeight is how far a pull must reach before release starts a refresh or load.
     */
    private final int triggerHeight, touchSlop;
    private boolean pullRefreshEnable, pullLoadEnable, refreshing, loading;
    private DTListViewListener listViewListener;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private OnSwipeListener onSwipeListener;
    /**
     * startScroll is the row's scroll when the swipe began, so an open row can be dragged back
     * from its open position.
     */
    private int headerHeight, touchState, startScroll;
    /**
     * pullStartY is where the pull state began, so the slop already moved does not count toward
     * the pull.
     */
    private float downX, downY, pullStartY;
    /**
     * touchRow is the row under the finger at touch-down, or null; openRow is the row left showing
     * its menu.
     */
    private SwipeRow touchRow, openRow;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // For example, at density 2 this is 120 px.
        triggerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        // The false makes the header not selectable, so it takes no clicks.
        addHeaderView(header, null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setMinHeight(triggerHeight);
        addFooterView(footer, null, false);
        // Both start collapsed with their idle text.
        setHeaderHeight(0);
        setFooterPull(0);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // GONE also takes the footer out of the layout.
        footer.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setXListViewListener(DTListViewListener listener) {
        listViewListener = listener;
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        onSwipeListener = listener;
    }

    public void stopRefresh() {
        refreshing = false;
        // With refreshing cleared first, the header shrinks to 0 with the idle text.
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        setFooterPull(0);
    }

    private void setHeaderHeight(int height) {
        headerHeight = Math.max(0, height);
        // a fixed TextView height, as the list measures a header of layout height 0 as wrap
        header.setHeight(headerHeight);
        // Refreshing text wins; otherwise the raw height picks the "release" text past
        // triggerHeight.
        header.setText(refreshing ? "正在刷新..." : height > triggerHeight ? "松开刷新" : "下拉刷新");
    }

    private void setFooterPull(int pull) {
        // The pull shows as extra bottom padding, so the footer grows by the pull.
        footer.setPadding(0, 0, 0, Math.max(0, pull));
        footer.setText(loading ? "正在加载..." : pull > triggerHeight ? "松开加载更多" : "上拉加载更多");
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        // The wrapper forwards counts, items, ids and view types; the observer set up in its
        // initializer relays the owner's notify calls so the list redraws.
        super.setAdapter(new BaseAdapter() {
            {
                adapter.registerDataSetObserver(new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onInvalidated() {
                        notifyDataSetInvalidated();
                    }
                });
            }

            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public int getViewTypeCount() {
                return adapter.getViewTypeCount();
            }

            @Override
            public int getItemViewType(int position) {
                return adapter.getItemViewType(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The wrapper only returns SwipeRows, so any recycled view is one, and its old
                // content is handed back to the owner's adapter for reuse.
                SwipeRow row = (SwipeRow) convertView;
                View content = adapter.getView(position, row == null ? null : row.content, parent);
                if (row == null) {
                    row = new SwipeRow(getContext());
                }
                // The content changes only when the adapter gave a new view; index 0 keeps it
                // before the menu.
                if (row.content != content) {
                    row.removeView(row.content);
                    row.content = content;
                    row.addView(content, 0, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                // position is read by the menu clicks; scrolling back closes a recycled row that
                // was left open.
                row.position = position;
                row.scrollTo(0, 0);
                return row;
            }
        });
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        // It needs a row under the finger, movement past the slop, and more horizontal than
        // vertical movement; 30 px across and 10 px down passes with an 8 px slop.
        return touchRow != null && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    /** Ends the ListView's own handling of the gesture, which this view now takes over. */
    private void takeOver(MotionEvent ev, int state) {
        // The cancel is sent only once, when leaving NONE, so the ListView drops its press and
        // scroll of this gesture.
        if (touchState == NONE) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        touchState = state;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            touchState = NONE;
            // Off any item pointToPosition gives -1, getChildAt then yields null, and touchRow
            // stays null, so no swipe starts.
            View view = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
            touchRow = view instanceof SwipeRow ? (SwipeRow) view : null;
            // Touching the open row itself keeps it open so its buttons can be pressed.
            if (openRow != null && openRow != touchRow) {
                openRow.scrollTo(0, 0);
                openRow = null;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
            // Returning true takes later moves from the children, such as menu buttons, and sends
            // them to onTouchEvent.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_MOVE:
            // dy is measured from touch-down, and only downward positive values can start a
            // refresh.
            float dy = ev.getY() - downY;
            if (touchState == NONE && isHorizontalSwipe(ev)) {
                takeOver(ev, SWIPE);
                startScroll = touchRow.getScrollX();
                onSwipeListener.onSwipeStart(touchRow.position);
            } else if (touchState == NONE && dy > touchSlop && pullRefreshEnable && !refreshing
                    && getFirstVisiblePosition() == 0) {
                takeOver(ev, PULL_DOWN);
                pullStartY = ev.getY();
            } else if (touchState == NONE && dy < -touchSlop && pullLoadEnable && !loading
                    && getLastVisiblePosition() == getCount() - 1) {
                takeOver(ev, PULL_UP);
                pullStartY = ev.getY();
            }
            if (touchState == SWIPE) {
                // For example, with the row starting closed (startScroll 0) and the finger 50 px
                // left of downX, x is 50, clamped to between 0 and the menu width.
                int x = startScroll + (int) (downX - ev.getX());
                touchRow.scrollTo(Math.max(0, Math.min(touchRow.menu.getWidth(), x)), 0);
                return true;
            }
            if (touchState == PULL_DOWN) {
                // The header follows half the finger travel: 300 px down gives 150 px;
                // setSelection keeps the list at the top.
                setHeaderHeight((int) (ev.getY() - pullStartY) / 2);
                setSelection(0);
                return true;
            }
            if (touchState == PULL_UP) {
                setFooterPull((int) (pullStartY - ev.getY()) / 2);
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (touchState == SWIPE) {
                // A row snaps open when more than half the menu shows: with a 200 px menu, a 120
                // px scroll opens it and 90 px closes it.
                boolean open = touchRow.getScrollX() > touchRow.menu.getWidth() / 2;
                touchRow.scrollTo(open ? touchRow.menu.getWidth() : 0, 0);
                openRow = open ? touchRow : null;
                onSwipeListener.onSwipeEnd(touchRow.position);
            } else if (touchState == PULL_DOWN) {
                // Only a release past triggerHeight refreshes, and the header then stays at
                // triggerHeight until stopRefresh.
                refreshing = headerHeight > triggerHeight;
                setHeaderHeight(refreshing ? triggerHeight : 0);
                if (refreshing) {
                    listViewListener.onDTListRefresh();
                }
            } else if (touchState == PULL_UP) {
                // Read before setFooterPull resets the padding; the footer collapses at once and
                // shows the loading text if loading.
                loading = footer.getPaddingBottom() > triggerHeight;
                setFooterPull(0);
                if (loading) {
                    listViewListener.onDTListLoadMore();
                }
            }
            // Ending a taken-over gesture here keeps the ListView from seeing its up event.
            if (touchState != NONE) {
                touchState = NONE;
                return true;
            }
            break;
        }
        return super.onTouchEvent(ev);
    }

    /** A list row: the adapter's view, then the swipe menu just past the right edge. */
    private class SwipeRow extends LinearLayout {

        final SwipeMenu menu;
        View content;
        int position;

        SwipeRow(Context context) {
            super(context);
            menu = new SwipeMenu(context);
            // Needs setMenuCreator before the first row is built.
            menuCreator.create(menu);
            // a fixed width, as the content already takes the whole row
            menu.measure(0, 0);
            addView(menu, new LinearLayout.LayoutParams(menu.getMeasuredWidth(),
                    ViewGroup.LayoutParams.MATCH_PARENT));
            for (int i = 0; i < menu.getChildCount(); i++) {
                final int index = i;
                menu.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is read at click time, so it is the row's current binding;
                        // returning true leaves the menu open.
                        if (!onMenuItemClickListener.onMenuItemClick(position, menu, index)) {
                            scrollTo(0, 0);
                        }
                    }
                });
            }
        }
    }
}
