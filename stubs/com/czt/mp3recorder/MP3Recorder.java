package com.czt.mp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Process;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Stand-in for com.czt.mp3recorder.MP3Recorder (not served by any registry): only the members this app calls.
 * No MP3 encoder is available, so whatever the file's name, it receives what AudioRecord gives as a WAV file
 * (16-bit PCM, mono, 44.1 kHz). A recorder that cannot start or read (e.g. no microphone permission) sends
 * ERROR_TYPE to the error handler.
 */
public class MP3Recorder {

    public static final int ERROR_TYPE = 22;

    private static final int SAMPLE_RATE = 44100;
    private static final int BYTE_RATE = SAMPLE_RATE * 2;
    private static final int HEADER_SIZE = 44;

    private final File mRecordFile;
    private Handler mErrorHandler;
    private Thread mRecordThread;
    private volatile boolean mIsRecording;
    private volatile boolean mPause;

    public MP3Recorder(File recordFile) {
        mRecordFile = recordFile;
    }

    public void start() throws IOException {
        if (mIsRecording) {
            return;
        }
        final RandomAccessFile out = new RandomAccessFile(mRecordFile, "rw");
        out.setLength(0);
        out.write(new byte[HEADER_SIZE]);

        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        final AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, BYTE_RATE / 10) * 2);
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            out.close();
            sendError();
            return;
        }
        audioRecord.startRecording();
        mIsRecording = true;
        final byte[] buffer = new byte[Math.max(bufferSize, 1024)];
        mRecordThread = new Thread() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                boolean failed = false;
                int dataSize = 0;
                long readSize = 0;
                long startTime = System.nanoTime();
                try {
                    while (mIsRecording) {
                        int read = audioRecord.read(buffer, 0, buffer.length);
                        if (read < 0) {
                            failed = true;
                            break;
                        }
                        if (read > 0 && !mPause) {
                            out.write(buffer, 0, read);
                            dataSize += read;
                        }
                        // keeps to real time when the source returns faster than it records
                        readSize += read;
                        long ahead = readSize * 1000 / BYTE_RATE - (System.nanoTime() - startTime) / 1000000;
                        if (ahead > 0) {
                            Thread.sleep(ahead);
                        }
                    }
                    writeWavHeader(out, dataSize);
                } catch (IOException | InterruptedException e) {
                    failed = true;
                } finally {
                    mIsRecording = false;
                    audioRecord.stop();
                    audioRecord.release();
                    try {
                        out.close();
                    } catch (IOException e) {
                        failed = true;
                    }
                }
                if (failed) {
                    sendError();
                }
            }
        };
        mRecordThread.start();
    }

    /** Stops recording and waits until the file is complete. */
    public void stop() {
        // Unlike the library's stop, which only clears the recording flag and returns while its
        // encoding thread still finishes the file, this stub joins the recording thread. So by the
        // time stop returns, the WAV header has been written and the file closed.
        mIsRecording = false;
        if (mRecordThread != null) {
            try {
                mRecordThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            mRecordThread = null;
        }
    }

    public boolean isRecording() {
        return mIsRecording;
    }

    public void setErrorHandler(Handler errorHandler) {
        mErrorHandler = errorHandler;
    }

    /** While paused the recorder keeps running but writes nothing. */
    public void setPause(boolean pause) {
        mPause = pause;
    }

    public boolean isPause() {
        return mPause;
    }

    private void sendError() {
        if (mErrorHandler != null) {
            mErrorHandler.sendEmptyMessage(ERROR_TYPE);
        }
    }

    private static void writeWavHeader(RandomAccessFile out, int dataSize) throws IOException {
        byte[] header = new byte[HEADER_SIZE];
        putAscii(header, 0, "RIFF");
        putInt(header, 4, 36 + dataSize);
        putAscii(header, 8, "WAVE");
        putAscii(header, 12, "fmt ");
        putInt(header, 16, 16);
        putShort(header, 20, 1);
        putShort(header, 22, 1);
        putInt(header, 24, SAMPLE_RATE);
        putInt(header, 28, BYTE_RATE);
        putShort(header, 32, 2);
        putShort(header, 34, 16);
        putAscii(header, 36, "data");
        putInt(header, 40, dataSize);
        out.seek(0);
        out.write(header);
    }

    private static void putAscii(byte[] b, int offset, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[offset + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int offset, int value) {
        b[offset] = (byte) value;
        b[offset + 1] = (byte) (value >> 8);
        b[offset + 2] = (byte) (value >> 16);
        b[offset + 3] = (byte) (value >> 24);
    }

    private static void putShort(byte[] b, int offset, int value) {
        b[offset] = (byte) value;
        b[offset + 1] = (byte) (value >> 8);
    }
}
