/*
 * Shows a fixed list of string choices, and its first item is the initial shown text. Tapping a
 * row records that item and passes it to the listener. Subclasses pass their own items through the
 * protected constructor.
 */
package com.ralvonia.gooohi.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * District choices of the store list; "附近" means no district. ViewMiddle and ViewRight are the
 * same list with other choices.
 */
public class ViewLeft1 extends ListView {

    public interface OnSelectListener {
        void getValue(String distance, String value);
    }

    private String showText;
    private OnSelectListener onSelectListener;

    public ViewLeft1(Context context) {
        this(context, new String[] { "附近", "徐汇区", "长宁区", "黄浦区" });
    }

    protected ViewLeft1(Context context, final String[] items) {
        super(context);
        showText = items[0];
        setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showText = items[position];
                // The same string is passed as both arguments. setOnSelectListener must have been
                // called before the first tap.
                onSelectListener.getValue(showText, showText);
            }
        });
    }

    public String getShowText() {
        return showText;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
