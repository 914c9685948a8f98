/*
 * Pages through a set of images full-screen, one image per ViewPager page. getCount sizes the
 * pager from localList when it has entries, otherwise from images, while instantiateItem inflates
 * a page and loads either a remote image (when images has entries) or a local file from localList.
 * Remote pages show a spinner while loading, close the activity on tap and open a bottom save
 * dialog on long press. That dialog copies the file ImageLoader already wrote to its disk cache,
 * so saving depends on the shared options turning disk caching on.
 */
package com.belnerel.dingdong.client.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.base.core.util.StringUtils;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.belnerel.dingdong.client.util.ToastUtil;
import com.belnerel.dingdong.client.util.UtilAndroid;
import com.belnerel.dingdong.client.widget.PhotoView;
import com.belnerel.dingdong.client.widget.photoview.PhotoViewAttacher.OnPhotoTapListener;

import java.io.File;
import java.util.List;

/**
 * 展示单个图片的ViewPager的Adapter
 */
public class ImageShowPagerAdapter extends PagerAdapter {
	/**
	 * Shared by every page: a stub while loading, an error image on failure, full ARGB_8888
	 * quality, and caching in memory and on disk; the disk copy is what the save action later
	 * reads.
	 */
	private static DisplayImageOptions options = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.ic_stub)
	.showImageOnFail(R.drawable.ic_error)
	.cacheInMemory(true)
	.cacheOnDisk(true)
	.bitmapConfig(Bitmap.Config.ARGB_8888)
	.build();
	
	private List<String> images;
	private List<String> localList;
	private LayoutInflater inflater; 
	/**
	 * The global ImageLoader singleton; its disk cache is the one showBottomDialog looks the saved
	 * image up in.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();
	Activity activity ;
	
	public ImageShowPagerAdapter(List<String> images, List<String> localList,Activity activity) {
		this.images = images;
		this.localList = localList;
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
	}

	@Override
	public void destroyItem(ViewGroup view, int position, Object object) {
		view.removeView((View) object);
	}

	@Override
	public int getCount() {
		// localList wins when both lists have entries; with both null or empty the pager has no
		// pages.
		if(localList!=null && !localList.isEmpty()){
			return localList.size();
		}
		
		if(images!=null && !images.isEmpty()){
			return images.size();
		}
		
		return 0;
	}
	
	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		View imageLayout = inflater.inflate(R.layout.viewpager_item_show_image_size, null);
		final PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.dialog_show_image_pv_photoview);
		final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.dialog_show_image_pb_loading);
		
		if(images!=null && !images.isEmpty()){
			// The /tp/ segment is swapped for /mp/ before loading, and this rewritten path is what
			// the long-press handler passes on, so the later disk cache lookup uses the same URI
			// the loader stored under.
			final String path = images.get(position).replace("/tp/", "/mp/");
			imageLoader.displayImage(path, imageView, options, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View loadingView) {
					spinner.setVisibility(View.VISIBLE);
				}
				
				@Override
				public void onLoadingFailed(String imageUri, View loadingView, FailReason failReason) {
					// Each known failure type maps to a short toast text; the spinner is hidden
					// whatever the cause.
					String message = null;
					switch (failReason.getType()) {
						case IO_ERROR:
							message = "Input/Output error";
							break;
						case DECODING_ERROR:
							message = "Image can't be decoded";
							break;
						case NETWORK_DENIED:
							message = "Downloads are denied";
							break;
						case OUT_OF_MEMORY:
							message = "系统错误！";
							break;
						case UNKNOWN:
							message = "Unknown error";
							break;
						default:
							break;
					}
					Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
					spinner.setVisibility(View.GONE);
				}
				
				@Override
				public void onLoadingComplete(String imageUri, View loadingView, Bitmap loadedImage) {
					spinner.setVisibility(View.GONE);
				}
				
				@Override
				public void onLoadingCancelled(String imageUri, View loadingView) {	
				}
			});
			
			// A single tap on the photo finishes the hosting activity, closing the viewer.
			imageView.setOnPhotoTapListener(new OnPhotoTapListener() {
				@Override
				public void onPhotoTap(View tappedView, float x, float y) {
					activity.finish();
				}
			});
			imageView.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					showBottomDialog(path);
					// Returning true consumes the long press so no ordinary click follows it.
					return true;
				}
			});
		}else{
			String path = localList.get(position);
			if(!StringUtils.isEmpty(path)){
				ImageLoader.getInstance().displayImage("file://"+path, imageView,MyApplication.bgOps);
			}
			
		}
		
		
		// The pager keeps the returned layout as the page key, which isViewFromObject compares by
		// identity and destroyItem removes.
		view.addView(imageLayout);
		return imageLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	/*******************************************************************************************
	 * 保存照片
	 *******************************************************************************************/
	protected void showBottomDialog(final String path) {
		// The dialog is shown before its window is configured, since an AlertDialog installs its
		// own content when shown and would replace a layout set earlier.
		final AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		Window window = dialog.getWindow();
		// 设置属性
		window.setContentView(R.layout.dialog_master_home_icon_edit);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.mystyle); // 添加动画
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// 0x000000 has zero alpha, so the window background is fully transparent and only the
		// layout's own drawing shows.
		window.setBackgroundDrawable(new ColorDrawable(0x000000));

		TextView tvSave = (TextView) window.findViewById(R.id.dialog_img_tv_photo);
		TextView tvCancel = (TextView) window.findViewById(R.id.dialog_img_tv_album);
		
		tvSave.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
				DiskCache diskCache = imageLoader.getDiskCache();
		        if(diskCache != null) {
		            // Returns the file stored for this URI by the earlier displayImage call on the
		            // same loader.
		            final File cachedFile = diskCache.get(path);
		            	UtilAndroid.savePicToFile(activity,cachedFile);
		          }else{
		        	  ToastUtil.showToast(activity, "图片不存在!");
		          }
			}
		});
		
		tvCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	
	
}
