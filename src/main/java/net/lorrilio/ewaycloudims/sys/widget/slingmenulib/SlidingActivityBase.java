package net.lorrilio.ewaycloudims.sys.widget.slingmenulib;

import android.view.View;
import android.view.ViewGroup;

import net.lorrilio.ewaycloudims.sys.widget.SlidingMenu;

/**
 * The partial interface for SlidingActivity helper objects.
 * 
 */
public interface SlidingActivityBase {

	/**
	 * Enables or disables the SlidingMenu's ActionBar.
	 * 
	 * @param b enable/disable.
	 */
	public void setSlidingActionBarEnabled(boolean b);

	/**
	 * Set the behind view which displays content below the primary above view when it is slid.
	 * This can be used for something like a side menu.
	 * 
	 * @param v The desired behind view.
	 * @param params Layout parameters for the view.
	 */
	public void setBehindContentView(View v, ViewGroup.LayoutParams params);

	/**
	 * Set the behind view which displays content below the primary above view when it is slid.
	 * This can be used for something like a side menu.
	 * 
	 * @param view The desired behind view.
	 */
	public void setBehindContentView(View view);

	/**
	 * Set the behind view which displays content below the primary above view when it is slid.
	 * This can be used for something like a side menu.
	 * 
	 * @param layoutResID The desired behind view resource.
	 */
	public void setBehindContentView(int layoutResID);

	/**
	 * Gets the SlidingMenu associated with this activity.
	 * 
	 * @return The SlidingMenu associated with this activity.
	 */
	public SlidingMenu getSlidingMenu();

	/**
	 * Toggle the SlidingMenu. If it is open, it will be closed, and vice versa.
	 */
	public void toggle();

	/**
	 * Close the SlidingMenu and show the content view.
	 */
	public void showContent();

	/**
	 * Open the SlidingMenu and show the menu view.
	 */
	public void showMenu();

	/**
	 * Open the SlidingMenu and show the secondary (right) menu view.
	 */
	public void showSecondaryMenu();

}
