/*
 * Binds each StoreListBean to a list row, reusing recycled rows and loading logos through
 * ImageLoader's shared instance. The list given to the constructor is read directly on each call,
 * so the count and the items always reflect the caller's latest appends. The item id is just the
 * position.
 */
package com.ralvonia.gooohi.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonia.gooohi.R;
import com.ralvonia.gooohi.bean.StoreListBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows of the store list: logo, name, address and distance. The list is shared with the caller,
 * which appends pages to it.
 */
public class StoreAdapter extends BaseAdapter {
    private Context context;
    private List<StoreListBean> storelist;
    /**
     * Shows a stub while loading and placeholders for an empty URL or a failure, caches in memory
     * and on disc, and decodes as RGB_565.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_stub)
            .showImageForEmptyUri(R.drawable.ic_empty)
            .showImageOnFail(R.drawable.ic_error)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    public StoreAdapter(Context context, List<StoreListBean> storelist) {
        this.context = context;
        this.storelist = storelist;
    }

    @Override
    public int getCount() {
        return storelist.size();
    }

    @Override
    public Object getItem(int position) {
        return storelist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered. A recycled row gets its three
        // texts and its logo set again, so nothing from its previous store remains.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_fragment_item, null);
        }
        // findViewById runs on every bind, because no view holder is kept.
        StoreListBean store = storelist.get(position);
        ((TextView) convertView.findViewById(R.id.tv_store_namelist)).setText(store.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_list_addr)).setText(store.getAddress());
        ((TextView) convertView.findViewById(R.id.tv_store_distancelist)).setText(store.getDistance());
        ImageLoader.getInstance().displayImage(store.getList_img(),
                (ImageView) convertView.findViewById(R.id.iv_store_logo), options);
        return convertView;
    }
}
