/*
 * A pop-up play list panel made of a translucent backdrop, a ListView of video titles, and a focus
 * frame that animates onto the selected row. setData fills the adapter and highlights the first
 * title. SelectionListener calls moveTo on each selection change, and moveTo restarts a 5 s timer
 * whose PanelHandler message hides the panel. Keys go to the list: Back hides the panel, and
 * Center or Enter plays the selected row through the current PlayerPage. nextItem walks
 * selectedIndex over the same data.
 */
package com.sollenor.browser.tv.player2;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sollenor.browser.tv.BaseActivity;
import com.sollenor.browser.tv.R;
import com.sollenor.browser.tv.model.VideoItem;
import com.sollenor.browser.tv.model.VideoList;
import com.sollenor.browser.tv.player.PlayerPage;
import com.sollenor.browser.tv.common.util.LayoutScaler;

import java.util.ArrayList;
import java.util.HashSet;

public final class ListPanel extends RelativeLayout {
    /**
     * Read and changed only by nextItem. List selection and invokeItem do not update it.
     */
    private int selectedIndex = 0;
    private boolean visible;
    private ListView list;
    private VideoList data;
    private ItemAdapter adapter;
    private FocusView moveView;
    /**
     * Entries 0 and 1 shift the measured frame's origin. Entries 2 and 3 shrink its width and
     * height. All four are scaled to the screen.
     */
    private int[] padding;
    /**
     * False until the first moveTo. Until then the frame's measured box is used without
     * subtracting the padding.
     */
    private boolean moveViewPositioned;

    private ShadowView shadow;
    //处理栏显示
    private Handler hideHandler = new PanelHandler(this);

    public ListPanel(Context context) {
        super(context);

        this.shadow = new ShadowView(context);//背景
        this.shadow.setTag("shadow");
        super.addView(this.shadow, LayoutScaler.layoutParams(0, 0, 450, 700));

        this.moveView = new FocusView(context);//选中框
        this.moveView.setTag("moveview");
        // The frame stays invisible until the first moveTo has placed it over a row.
        this.moveView.attachTo(this, 0, 0, 59, 59);
        this.moveView.setVisibility(View.INVISIBLE);

        this.list = new ListView(context);//列表
        this.adapter = new ItemAdapter(context, null);
        this.list.setFocusable(true);
        this.list.setSelector(context.getResources().getDrawable(R.drawable.selector));
        this.list.setBackgroundResource(android.R.color.transparent);
        this.list.setDivider(context.getResources().getDrawable(android.R.color.transparent));
        this.list.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        this.list.setAdapter(this.adapter);
        super.addView(this.list, LayoutScaler.layoutParams(25, 0, 400, 700));

        this.padding = new int[]{
                LayoutScaler.scaleX(19),
                LayoutScaler.scaleY(19),
                LayoutScaler.scaleX(40),
                LayoutScaler.scaleY(40)};

        // Each selection change moves the frame and pushes back the 5 s hide.
        this.list.setOnItemSelectedListener(new SelectionListener(this));
    }

    /**
     * Returns the item after selectedIndex, or null at the end or without data. advance = true
     * also advances selectedIndex; false only peeks. Example: 3 items at index 1 returns item 2; at
     * index 2 returns null.
     */
    public final VideoItem nextItem(boolean advance) {
        VideoItem returnItem = null;
        int listSize = -1;
        if (data != null) {
            // listSize holds the last valid index, or -1 without data. From index 0, one item
            // (last index 0) also returns null.
            listSize = this.data.getItems().size() - 1;
        }
        if (this.selectedIndex < listSize) {
            ArrayList<VideoItem> items = this.data.getItems();

            if (advance) {
                this.selectedIndex += 1;
                returnItem = items.get(this.selectedIndex);
            } else {
                returnItem = items.get(this.selectedIndex + 1);
            }
            System.out.println("CN:" + this.selectedIndex);
        }
        return returnItem;
    }

    /**
     * 依据选中的元素移动选中框
     */
    public final synchronized void moveTo(View child) {
        if (child != null) {
            // Drops any pending hide so only one timer runs, counted from this move.
            if (this.hideHandler.hasMessages(1)) {
                this.hideHandler.removeMessages(1);
            }
            //5s未互动，隐藏
            this.hideHandler.sendEmptyMessageDelayed(1, 5 * 1000);

            int[] framePos = new int[2];
            this.moveView.getLocationInWindow(framePos);

            // After the first placement, the frame box is offset and shrunk by the padding before
            // the child is compared against it.
            int frameX = framePos[0] + (this.moveViewPositioned ? this.padding[0] : 0);
            int frameY = framePos[1] + (this.moveViewPositioned ? this.padding[1] : 0);
            int frameWidth = this.moveView.getWidth() - (this.moveViewPositioned ? this.padding[2] : 0);
            int frameHeight = this.moveView.getHeight() - (this.moveViewPositioned ? this.padding[3] : 0);

            int[] childPos = new int[2];
            child.getLocationInWindow(childPos);

            int childX = childPos[0];
            int childY = childPos[1];
            int childWidth = child.getWidth();
            int childHeight = child.getHeight();

            // Example: a placed frame at window (100, 200) with padding 19 gives frameX 119 and
            // frameY 219. A child at (150, 300) then gives left 31 and top 81. The width and
            // height passed are the child size minus the frame size.
            int top = childY - frameY;
            int left = childX - frameX;
            int width = childWidth - frameWidth;
            int height = childHeight - frameHeight;
            this.moveView.animateTo(left, top, width, height);
            // The frame is shown only after its first animateTo, so it never appears at its
            // initial spot.
            if (!this.moveViewPositioned) {
                //第一项定位，显示选中框
                this.moveView.setVisibility(View.VISIBLE);
                this.moveViewPositioned = true;
            }
        }
    }

    public final void setData(VideoList data) {
        this.data = data;

        // Null data leaves the adapter's current items and highlights as they are.
        if (this.data != null) {
            HashSet<String> selected = new HashSet<String>();
            // Requires at least one item. The first item's title starts as the only highlighted
            // one.
            selected.add(((VideoItem) this.data.getItems().get(0)).getTitle());

            this.adapter.setItems(this.data.getItems());
            this.adapter.setSelected(selected);
            // setItems and setSelected do not notify, so the rows are redrawn here.
            this.adapter.notifyDataSetChanged();

            // Focuses the list so D-pad keys move the selection at once.
            this.list.requestFocus();
        }
    }

    public final void addSelected(String title) {
        this.adapter.addSelected(title);
    }

    public final boolean isShowing() {
        // Tracks the show and hide calls, not the view's real visibility.
        return this.visible;
    }

    public final void show() {
        // Already visible means no-op, so calling show again does not restart the hide timer.
        if (!this.visible) {
            super.bringToFront();
            super.setVisibility(View.VISIBLE);

            //5s未互动，隐藏
            if (this.hideHandler.hasMessages(1)) {
                this.hideHandler.removeMessages(1);
            }
            this.hideHandler.sendEmptyMessageDelayed(1, 5 * 1000);

            this.visible = true;
        }
    }

    public final void hide() {
        if (this.visible) {
            super.setVisibility(View.GONE);
            this.visible = false;
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();

        // Back is consumed for every event with that key code, so it never reaches the list or the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.hide();
            return true;
        }

        // Keeps focus on the list before each key so its selection handling stays active.
        this.list.requestFocus();
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            int pos = this.list.getSelectedItemPosition();
            invokeItem(pos);
            return true;
        }

        // Any other key goes to the list, which moves the selection and thereby the frame.
        return this.list.dispatchKeyEvent(event);
    }

    /**
     * 执行选择项
     */
    private void invokeItem(int position) {
        // Marks the title as played, then plays it through the current page. That page must be a
        // PlayerPage, or the cast fails.
        VideoItem item = (VideoItem) this.adapter.getItem(position);
        // Redraws the list only when this title was not highlighted yet.
        this.adapter.addSelected(item.getTitle());

        BaseActivity activity = BaseActivity.getInstance();
        PlayerPage playerPage = (PlayerPage) activity.getPage();

        playerPage.showVideo(item);
    }
}
