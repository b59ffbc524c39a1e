package com.bratevel.common.guide.view;

/**
 * Views passed to ShimmerAnimator are cast to this type, so they must implement it.
 */
public interface Shimmerable {

	/**
	 * The callback is run when the painter first starts, after the first sizing.
	 */
	public abstract void setStartCallback(final ShimmerStartCallback callback);

	/**
	 * Enable or disable the shimmering
	 * 
	 * @param shimmering
	 *            <code>true</code> to enable the shimmering,
	 *            <code>false</code> to disable it
	 */
	public abstract void setShimmering(boolean shimmering);

	/**
	 * Gets whether the shimmer has been started, which happens once the view
	 * has been sized
	 * 
	 * @return <code>true</code> if the shimmer has been started,
	 *         <code>false</code> otherwise
	 */
	public abstract boolean isShimmering();

}
