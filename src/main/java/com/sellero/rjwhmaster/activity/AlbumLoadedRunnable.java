/*
 * Runs on the main thread after AlbumLoader finishes: it hides the loading dialog and hands the
 * loaded bucket list to the adapter.
 */
package com.sellero.rjwhmaster.activity;

class AlbumLoadedRunnable implements Runnable {
	final AlbumLoader loader;

	AlbumLoadedRunnable(AlbumLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.activity.dismissLoadDialog();
		// 更新Adapter数据
		loader.activity.adapter.appendToList(loader.activity.list);
	}
}
