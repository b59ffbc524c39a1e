/*
 * Carries an already serialized request body (text) for a text-only post and sends it through
 * SendActivity.postRequest; the outcome reaches the UI through PublishResultTask.
 */
package com.bratevel.media.library.activity;

final class SendRequestTask implements Runnable {

	final SendActivity activity;
	final String text;

	@Override
	public final void run() {
		SendActivity activity1 = activity;
		String text1 = text;
		String postUrl = activity1.postUrl;
		SendActivity.postRequest(activity1, text1);
	}

	SendRequestTask(SendActivity sendActivity, String text1) {
		activity = sendActivity;
		text = text1;
	}
}
