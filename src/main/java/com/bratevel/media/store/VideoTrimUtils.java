/*
 * Copies the first part of a video into a new MP4 by passing compressed samples from a
 * MediaExtractor straight to a MediaMuxer. Every source track is selected and added to the muxer
 * before the muxer starts. Samples are then read in file order until the extractor runs out or a
 * sample's time passes the limit. Both native objects are released in finally, even when a step
 * throws.
 */
package com.bratevel.media.store;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Cuts a video to its first 20 seconds by copying its samples (no re-encoding).
 */
public final class VideoTrimUtils {
	/**
	 * Limit in microseconds, the unit of MediaExtractor sample times: 20 * 1000 * 1000 =
	 * 20,000,000.
	 */
	private static final long MAX_DURATION_US = 20 * 1000 * 1000L;

	private VideoTrimUtils() {
	}

	/**
	 * Writes the first 20 s of the video at source into a new mp4 file in targetDir (null: the
	 * source's folder) and returns that file's path.
	 */
	public static String trim(String source, String targetDir) throws IOException {
		File dir = targetDir != null ? new File(targetDir) : new File(source).getParentFile();
		// The result is ignored; if the folder cannot be made, the MediaMuxer constructor below
		// throws IOException.
		dir.mkdirs();
		File target = new File(dir, "trim_" + System.currentTimeMillis() + ".mp4");
		MediaExtractor extractor = new MediaExtractor();
		MediaMuxer muxer = null;
		try {
			extractor.setDataSource(source);
			muxer = new MediaMuxer(target.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
			int trackCount = extractor.getTrackCount();
			int[] trackMap = new int[trackCount];
			// Starts at 1 MiB and grows to the largest KEY_MAX_INPUT_SIZE any track declares, so
			// every single sample fits the one shared buffer.
			int bufferSize = 1024 * 1024;
			for (int i = 0; i < trackCount; i++) {
				MediaFormat format = extractor.getTrackFormat(i);
				extractor.selectTrack(i);
				// trackMap turns extractor track indices into muxer track indices, which need not
				// be equal.
				trackMap[i] = muxer.addTrack(format);
				if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
					bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
				}
			}
			ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
			MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
			// Tracks can be added only before start, and samples can be written only after it.
			muxer.start();
			while (true) {
				info.offset = 0;
				info.size = extractor.readSampleData(buffer, 0);
				// A negative size means no samples are left. Samples from all tracks arrive
				// interleaved, so the first sample of any track past the limit ends the copy for
				// every track: one at 20,000,001 us stops it, while one at exactly 20,000,000 is
				// kept.
				if (info.size < 0 || extractor.getSampleTime() > MAX_DURATION_US) {
					break;
				}
				info.presentationTimeUs = extractor.getSampleTime();
				// Only the sync flag is carried over, mapped to the muxer's key-frame flag.
				info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
						? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
				muxer.writeSampleData(trackMap[extractor.getSampleTrackIndex()], buffer, info);
				extractor.advance();
			}
			muxer.stop();
		} finally {
			// Releasing in finally also frees the extractor when setDataSource or a write fails;
			// muxer is still null only if its constructor was not reached or threw.
			extractor.release();
			if (muxer != null) {
				muxer.release();
			}
		}
		return target.getAbsolutePath();
	}
}
