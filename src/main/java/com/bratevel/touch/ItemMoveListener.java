package com.bratevel.touch;

/**
 * SwipeDismissCallback passes two d() values and ignores the boolean this returns.
 */
public interface ItemMoveListener {
	/**
	 * 当滑动时列表项位置改变时回调此方法
	 * 
	 * @param fromPosition
	 *            列表项原始索引
	 * @param toPosition
	 *            列表项滑动目的位置
	 */
	boolean onItemMove(int fromPosition, int toPosition);
}
