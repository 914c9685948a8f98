/*
 * Holds the ImageView of one PicAdapter grid cell, so a recycled cell needs no new lookup.
 */
package com.belnerel.dingdong.client.adapter;

import android.widget.ImageView;

/**
 *
 * 图片布局
 *
 */
class PicViewHolder {

    public ImageView ivPhoto;
    final PicAdapter adapter;

    PicViewHolder(PicAdapter adapter) {
        this.adapter = adapter;
    }
}
