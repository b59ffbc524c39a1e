/*
 * Turns touches on the video into gestures: a tap toggles the controls, vertical drags change
 * brightness on the left half or volume on the right, and horizontal drags seek. The start and
 * last positions, the tap flag and the slop live on the activity and are updated here across down,
 * move and up events.
 */
package com.bratevel.common.reader;

import android.view.MotionEvent;
import android.view.View;

final class VideoTouchListener implements android.view.View.OnTouchListener
{
	VideoTouchListener(AdVideoPlayerActivity advideoplayeractivity)
	{
		super();
		activity = advideoplayeractivity;
	}

	public final boolean onTouch(View view, MotionEvent motionevent)
	{
		float x_delta = motionevent.getX(); //save the actions position to x_delta
		float y_delta = motionevent.getY(); //save the actions position to y_delta
		switch(motionevent.getAction())
		{
			default:
				break;

			case MotionEvent.ACTION_DOWN:
				activity.downX = x_delta;
				activity.downY = y_delta;
				activity.startX = (int)x_delta;
				activity.startY = (int)y_delta;
				break;

			case MotionEvent.ACTION_UP: // '\001'
				// Movement beyond touchSlop since the down point cancels the tap; isTap is set
				// back to true afterwards for the next gesture.
				if(Math.abs(x_delta - (float)activity.startX) > (float)activity.touchSlop || Math.abs(y_delta - (float)activity.startY) > (float)activity.touchSlop)
				{
					activity.isTap = false;
				}
				activity.downX = 0.0F;
				activity.downY = 0.0F;
				activity.startX = 0;
				if(activity.isTap)
				{
					activity.toggleControls();
				}
				activity.isTap = true;
				break;

			case MotionEvent.ACTION_MOVE: // '\002'
				float x_delta_abs = x_delta - activity.downX;
				float y_delta_abs = y_delta - activity.downY;
				float x_delta_abs_val = Math.abs(x_delta_abs);
				float y_delta_abs_val = Math.abs(y_delta_abs);
				boolean flag;
				
				// When one axis is within the slop, a direction is chosen only if the other axis
				// is past it; otherwise the move is ignored and the last position kept, so
				// movement adds up. E.g. with slop 8, dx 3 and dy 20 is vertical.
				if(x_delta_abs_val <= (float)activity.touchSlop || y_delta_abs_val <= (float)activity.touchSlop)
				{
					if(x_delta_abs_val < (float)activity.touchSlop && y_delta_abs_val > (float)activity.touchSlop)
					{
						flag = true;//vertical
					} else
					if(x_delta_abs_val > (float)activity.touchSlop && y_delta_abs_val < (float)activity.touchSlop)
					{
						flag = false;//horizontal
					} else
					{
						break;
					}
				} else //swipe
				{
					//vertical?
					if(x_delta_abs_val < y_delta_abs_val)
					{
						flag = true;//vertical
					} else 
					{
						flag = false;
					}
				}
				
				// Moving down (positive y) lowers and moving up raises; the amount is the distance
				// moved since the last handled event.
				if(flag) //vertical
				{
					if(x_delta < (float)activity.screenWidth / 2.0F) //left
					{
						if(y_delta_abs > 0.0F)
						{
							activity.decreaseBrightness(y_delta_abs_val);
						} else
						if(y_delta_abs < 0.0F)
						{
							activity.increaseBrightness(y_delta_abs_val);
						} 
					} else //right
					if(y_delta_abs > 0.0F)
					{
						activity.decreaseVolume(y_delta_abs_val);
					} else
					if(y_delta_abs < 0.0F)
					{
						activity.increaseVolume(y_delta_abs_val);
					}
				} else if(x_delta_abs > 0.0F)
				{
					activity.seekForward(x_delta_abs_val);
				} else
				if(x_delta_abs < 0.0F)
				{
					activity.seekBackward(x_delta_abs_val);
				} 
				// Stored so the next move measures only the new distance.
				activity.downX = x_delta;
				activity.downY = y_delta;
				break;
		}
		return true;
	}

	final AdVideoPlayerActivity activity;
}
