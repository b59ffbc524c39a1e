package com.bratevel.touch;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Reports moves to the listener, fades items out while in action state 1, and restores opacity
 * when the interaction ends.
 */
public final class SwipeDismissCallback extends ItemTouchHelper.Callback {

	// 此成员变量用于监听列表项交换
	private final ItemMoveListener listener;

	/**
	 * 构造触控分发器
	 * 
	 * @param listener
	 *            监听移动变换行项的实始位置和目标位置
	 */
	public SwipeDismissCallback(ItemMoveListener listener) {
		this.listener = listener;
	}

	/**
	 * 网格布局与列表布局使用不同的移动标志
	 */
	@Override
	public final int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
		// Grid layouts pass 15 (1|2|4|8) and 0 to makeMovementFlags(); other layouts pass 3 (1|2) and 48 (16|32).
		if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
			return makeMovementFlags(15, 0);
		}
		return makeMovementFlags(3, 48);
	}

	/*
	 * 只有同类型的列表项之间才交换
	 */
	@Override
	public final boolean onMove(RecyclerView recyclerView, ViewHolder start, ViewHolder target) {
		// Holders whose getItemViewType() values differ are never swapped, and the listener is not called.
		if (start.getItemViewType() != target.getItemViewType()) {
			return false;
		}
		// The listener's result is ignored; once getItemViewType() matches, the move is always accepted.
		listener.onItemMove(start.getAdapterPosition(), target.getAdapterPosition());
		return true;
	}

	@Override
	public final void onSelectedChanged(ViewHolder view, int direction) {
		super.onSelectedChanged(view, direction);
	}

	@Override
	public final void onChildDraw(Canvas canvas, RecyclerView recyclerView,
			ViewHolder viewHolder, float dX, float dY, int actionState,
			boolean isCurrentlyActive) {
		if (actionState == 1) {
			// Fade out the view as it is swiped out of the parent's bounds
			final float alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
			// Alpha falls linearly with |dX|; for example, dX -150 on a width of 600 gives 0.75.
			viewHolder.itemView.setAlpha(alpha);
			viewHolder.itemView.setTranslationX(dX);
		} else {
			super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState,
					isCurrentlyActive);
		}
	}

	/*
	 * 恢复透明度
	 */
	@Override
	public final void clearView(RecyclerView recyclerView, ViewHolder viewHolder) {
		super.clearView(recyclerView, viewHolder);
		// Set after the superclass call so that a holder faded during the drag ends fully opaque.
		viewHolder.itemView.setAlpha(1f);
	}

	@Override
	public final void onSwiped(ViewHolder viewHolder, int direction) {
		// Only viewHolder.getAdapterPosition() runs; the superclass version is not called.
		viewHolder.getAdapterPosition();
	}

	@Override
	public final boolean isLongPressDragEnabled() {
		return true;
	}

	@Override
	public final boolean isItemViewSwipeEnabled() {
		return true;
	}
}
