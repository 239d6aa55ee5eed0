/*
 * Binds each StoreCollectionBean to a grid item with a name and a logo, inflating an item only
 * when the grid offers no recycled view. The list is held by reference, so the count and the items
 * follow whatever the caller puts in it. Ids are positions.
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
import com.ralvonia.gooohi.bean.StoreCollectionBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Grid items of the stores grouped under one map marker: logo and name.
 */
public class StoreCollectionAdapter extends BaseAdapter {
    private List<StoreCollectionBean> collectionlist;
    private Context context;
    /**
     * Same display options as the store rows: placeholders for loading, for an empty URL and for a
     * failure, memory and disc caching, and RGB_565 decoding.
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

    public StoreCollectionAdapter(List<StoreCollectionBean> collectionlist, Context context) {
        this.collectionlist = collectionlist;
        this.context = context;
    }

    @Override
    public int getCount() {
        return collectionlist.size();
    }

    @Override
    public Object getItem(int position) {
        return collectionlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled item has both its name and its logo bound again, so it never keeps the
        // previous store's.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.storecollection_item, null);
        }
        StoreCollectionBean store = collectionlist.get(position);
        ((TextView) convertView.findViewById(R.id.tv_store_name)).setText(store.getTitle());
        // ImageLoader's shared instance loads the logo into this item's view.
        ImageLoader.getInstance().displayImage(store.getList_img(),
                (ImageView) convertView.findViewById(R.id.iv_store_logo), options);
        return convertView;
    }
}
