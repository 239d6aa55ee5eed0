package com.ralvonia.gooohi.slidtodelete;

/**
 * create swipe menu
 * 
 * 
 */
public interface SwipeMenuCreator {
	/**
	 * create items of swipe menu
	 * @param menu: menu of Swipe
	 */
	public void create(SwipeMenu menu);
}
