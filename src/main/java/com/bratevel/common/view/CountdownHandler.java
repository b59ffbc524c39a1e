/*
 * Applies countdown ticks and verification-code results to the register view's get-code button, on
 * the looper of the thread that built the register view. Timer ticks post what 0 with the
 * remaining seconds, and the timer posts 1 when time runs out. The code-sending task posts -1 on
 * failure or 2 with its result. Case 1, case -1 and an already-registered number each cancel the
 * timer, re-enable the button, restore its label and set its text back to white.
 */
package com.bratevel.common.view;

import android.os.Handler;
import android.os.Message;

import com.bratevel.mobileforzhydnew.reader.R;

final class CountdownHandler extends Handler {
	final RegisterView registerView;

	CountdownHandler(RegisterView registerView) {
		this.registerView = registerView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// arg1 carries the seconds value read before the timer task decremented it.
		case 0:
			// 正在倒计时
			registerView.getCodeButton.setText(msg.arg1 + "秒重新获取");
			break;
		case 1:
			// 关闭计时器，完成操作
			// 取消定时器
			if (registerView.countdownTimer != null)
				registerView.countdownTimer.cancel();
			registerView.getCodeButton.setEnabled(true);
			registerView.getCodeButton.setText("获取验证码");
			registerView.setGetCodeColor(R.color.white);
			break;
		case -1:
	        // A failure without message text falls back to a generic no-data toast.
	        if (msg.obj == null) {
	            com.bratevel.common.util.AppUtils.showToast(registerView.context, "请求无数据!");
	        } else {
	            com.bratevel.common.util.AppUtils.showToast(registerView.context, msg.obj.toString());
	        }
	        if (registerView.countdownTimer != null)
				registerView.countdownTimer.cancel();
	        registerView.getCodeButton.setEnabled(true);
			registerView.getCodeButton.setText("获取验证码");
			registerView.setGetCodeColor(R.color.white);
	        break;
		case 2:
			com.bratevel.common.bean.ResultBean2 resultBean = (com.bratevel.common.bean.ResultBean2) msg.obj;
			if (resultBean != null) {
				// Only registered 1 stops the countdown and restores the button. Any other
				// state lets the countdown keep running.
				if (resultBean.registered == 1) {
		            com.bratevel.common.util.AppUtils.showToast(registerView.context, "该手机号码已经注册，请直接登录");	            
		            if (registerView.countdownTimer != null)
						registerView.countdownTimer.cancel();
		            registerView.getCodeButton.setEnabled(true);
	    			registerView.getCodeButton.setText("获取验证码");
	    			registerView.setGetCodeColor(R.color.white);
				}
				
			}
			
		}
	}
}
