package com.bratevel.touch;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.a.g;
import android.support.v7.widget.dy;

/**
 * Reports moves to the listener, fades items out while in action state 1, and restores opacity
 * when the interaction ends.
 */
public final class SwipeDismissCallback extends g {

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
	public final int a(RecyclerView recyclerView) {
		// Grid layouts pass 15 (1|2|4|8) and 0 to b(); other layouts pass 3 (1|2) and 48 (16|32).
		if (recyclerView.b() instanceof GridLayoutManager) {
			return b(15, 0);
		}
		return b(3, 48);
	}

	/*
	 * 只有同类型的列表项之间才交换
	 */
	@Override
	public final boolean a(dy start, dy target) {
		// Holders whose e() values differ are never swapped, and the listener is not called.
		if (start.e() != target.e()) {
			return false;
		}
		// The listener's result is ignored; once e() matches, the move is always accepted.
		listener.onItemMove(start.d(), target.d());
		return true;
	}

	@Override
	public final void a(dy view, int direction) {
		super.a(view, direction);
	}

	@Override
	public final void a(Canvas canvas, RecyclerView recyclerView,
			dy viewHolder, float dX, float dY, int actionState,
			boolean isCurrentlyActive) {
		if (actionState == 1) {
			// Fade out the view as it is swiped out of the parent's bounds
			final float alpha = 1 - Math.abs(dX) / viewHolder.a.getWidth();
			// Alpha falls linearly with |dX|; for example, dX -150 on a width of 600 gives 0.75.
			viewHolder.a.setAlpha(alpha);
			viewHolder.a.setTranslationX(dX);
		} else {
			super.a(canvas, recyclerView, viewHolder, dX, dY, actionState,
					isCurrentlyActive);
		}
	}

	/*
	 * 恢复透明度
	 */
	@Override
	public final void a(RecyclerView recyclerView, dy viewHolder) {
		super.a(recyclerView, viewHolder);
		// Set after the superclass call so that a holder faded during the drag ends fully opaque.
		viewHolder.a.setAlpha(1f);
	}

	@Override
	public final void a(dy viewHolder) {
		// Only viewHolder.d() runs; the superclass version is not called.
		viewHolder.d();
	}

	@Override
	public final boolean b() {
		return true;
	}

	@Override
	public final boolean c() {
		return true;
	}
}
