/*
 * Lists the product images held by MoreProductDetailFragment, one ImageView row each. Each image
 * is loaded through the host MoreProductDetailActivity's mImageFetcher. The adapter reads the
 * fragment's images and activity fields on every call and keeps no copy of its own.
 */
package com.dt.yqf.wallet.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dt.yqf.R;
import com.dt.yqf.activity.MoreProductDetailActivity;

final class ProductImageAdapter extends BaseAdapter {
    private MoreProductDetailFragment owner;

    ProductImageAdapter(MoreProductDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final int getCount() {
        // Reads the owner's list live; the fragment constructor replaces a null list with an empty
        // one, so this never sees null.
        return this.owner.images.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.owner.images.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder imageViewHolder = new ImageViewHolder();
        if (convertView == null) {
            // Needs owner.activity to be set, both for inflation here and for the cast below.
            convertView = LayoutInflater.from(this.owner.activity).inflate(R.layout.listview_item_more_detail, null);
            imageViewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_pic);
            convertView.setTag(imageViewHolder);
        } else {
            imageViewHolder = (ImageViewHolder) convertView.getTag();
        }
        ((MoreProductDetailActivity) this.owner.activity).mImageFetcher.loadImage(this.owner.images.get(position), imageViewHolder.imageView);
        return convertView;
    }
}
