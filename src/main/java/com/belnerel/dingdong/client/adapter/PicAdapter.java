/*
 * Feeds a three-per-row picture grid from two sources, local file paths and server attachments.
 * When the local list is non-null and non-empty, it alone drives the count, the items and the
 * views; otherwise the attachment list does. Local pictures are decoded at reduced size and open
 * in a viewer on tap. Server pictures load through ImageLoader with memory and disk caching. Each
 * cell is sized to a third of the given screen value, and its ImageView is kept in a PicViewHolder
 * stored as the view's tag.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.base.core.util.LogUtils;
import com.sellero.rjwhmaster.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnerel.dingdong.client.bean.localbean.Attach;

import java.util.List;

/**
 * 附件图片适配器
 */
public class PicAdapter extends BaseAdapter {
    private String TAG = "PicAdapter";
    Context context;

    private int screen;
    /** 网络请求图片 */
    private List<Attach> attachList;
    /** 本地图片路径 */
    private List<String> localList;
    /** 大图缓存配置选项 */
    private DisplayImageOptions bigPicOps;

    private BitmapFactory.Options options;

    /**
     *
     * 有两套数据源，一个用来存服务器返回的图片签名，一个用来存本地图片路径，本地图片优先
     * */
    public PicAdapter(Context context, List<Attach> attachNets,
                      List<String> imgLocalPaths, int screen) {

        this.context = context;
        this.attachList = attachNets;
        this.localList = imgLocalPaths;
        options = new BitmapFactory.Options();
        // The decoder subsamples local files by 3 per side, so a 3000 by 3000 photo decodes to
        // about 1000 by 1000, cutting thumbnail memory.
        options.inSampleSize = 3;

        this.screen = screen;

        // RGB_565 uses 2 bytes per pixel instead of 4 and keeps no alpha; default_pic shows while
        // a download runs.
        bigPicOps = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_pic)
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {

        // getCount and getItem apply the same check, so the attachments are ignored whenever local
        // paths exist; attachList must be non-null when the local list is empty.
        if (localList != null && !localList.isEmpty()) {
            return localList.size();
        } else {
            return attachList.size();
        }
    }

    @Override
    public Object getItem(int position) {

        if (localList != null && !localList.isEmpty()) {
            return localList.get(position);
        } else {
            return attachList.get(position);
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PicViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_picture, null);

            viewHolder = new PicViewHolder(this);

            viewHolder.ivPhoto = (ImageView) convertView
                    .findViewById(R.id.iv_item_show_photo);

            ViewGroup.LayoutParams layoutParams = viewHolder.ivPhoto.getLayoutParams();
            // Integer division sets the cell size, so a screen value of 1080 gives 360 by 360 and
            // 1000 gives 333.
            layoutParams.width = screen / 3;// 一行显示3个图片
            layoutParams.height = screen / 3;// 一行显示3个图片
            viewHolder.ivPhoto.setLayoutParams(layoutParams);

            // The holder is stored as the tag only on first inflation; the else branch relies on
            // that to recover it.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PicViewHolder) convertView.getTag();
        }

        if (localList != null && !localList.isEmpty()) {

            final String imgLocalPath = localList.get(position);

            LogUtils.d(TAG, "本地图片 imgLocalPath = " + imgLocalPath);

            // decodeFile returns null for a path it can't decode, and setImageBitmap(null) then
            // leaves the cell empty.
            Bitmap bitMap = BitmapFactory.decodeFile(imgLocalPath, options);
            viewHolder.ivPhoto.setImageBitmap(bitMap);

            viewHolder.ivPhoto.setOnClickListener(new LocalPicClickListener(this, imgLocalPath));

        } else {
            // 图片签名
            final String fjnr = attachList.get(position).getFjnr();

            final String imgurl = "http://resource.example/" + fjnr;

            ImageLoader.getInstance().displayImage(imgurl,
                    viewHolder.ivPhoto, bigPicOps);

        }

        return convertView;

    }
}
