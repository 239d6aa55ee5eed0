package com.ralvonia.gooohi.slidtodelete;

/**
 * 滑动ListView的刷新事件接口
 * 
 */
public interface DTListViewListener {
	/**
	 * notify host that refresh
	 */
	public void onDTListRefresh();

	/**
	 * notify host that load more
	 */
	public void onDTListLoadMore();
}
