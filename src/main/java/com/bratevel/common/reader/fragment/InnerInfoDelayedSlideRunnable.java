/*
 * Runnable that calls the fragment's onSlideFinished, reached through the slide listener that
 * posted it after the tip animation ended.
 */
package com.bratevel.common.reader.fragment;

final class InnerInfoDelayedSlideRunnable implements Runnable {
	final InnerInfoSlideAnimatorListener listener;

	InnerInfoDelayedSlideRunnable(InnerInfoSlideAnimatorListener paramMyNoticeFragment)
	{
		this.listener = paramMyNoticeFragment;
	}
	@Override
	public final void run()
	{
		this.listener.fragment.onSlideFinished();
	}
}
