/*
 * Wraps MediaRecorder to record the microphone as 3GP with AMR-NB audio into a caller-supplied
 * file. The caller sets the output file, calls start, then polls getAmplitude for levels and
 * finishes with stop or delete. The recording flag is set only when start succeeds, and stop
 * relies on it to decide whether the recorder must be stopped and released.
 */
package cn.wandersnail.universaldebugging.ui.tools.soundmeter;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

public class SoundRecorder {
    private MediaRecorder recorder;
    public File outputFile;
    public boolean recording = false;

    /**
     * MediaRecorder reports the peak absolute amplitude since the previous call; this returns 0 if
     * that call throws and a fixed 5 when no recorder exists.
     */
    public float getAmplitude() {
        if (recorder != null) {
            try {
                return (recorder.getMaxAmplitude());
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
                return (0);
            }
        } else {
            return (5);
        }
    }

    /**
     * Clears outputFile after deleting it, so start returns false until a new file is set.
     */
    public void delete() {
        stop();
        if (outputFile != null) {
            outputFile.delete();
            outputFile = null;
        }
    }

    /**
     * Returns false with no output file set; the setters run in the order MediaRecorder requires:
     * source, format, encoder, output path, prepare, start.
     */
    public boolean start() {
        if (outputFile == null) {
            return false;
        }
        try {
            recorder = new MediaRecorder();

            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(outputFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            recording = true;
            return true;
        } catch (IOException e) {
            // A prepare failure leaves recording false, so the recorder is reset and released here
            // directly rather than through stop.
            recorder.reset();
            recorder.release();
            recorder = null;
            recording = false;
            e.printStackTrace();
            return false;
        } catch (IllegalStateException e) {
            // stop clears the recorder reference and the recording flag.
            stop();
            e.printStackTrace();
            recording = false;
            return false;
        }
    }

    public File getOutputFile() {
        return outputFile;
    }

    public void stop() {
        if (recorder != null) {
            if (recording) {
                try {
                    // Stop and release share one try block, so an exception from stop is logged
                    // and release is skipped.
                    recorder.stop();
                    recorder.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The reference and flag are cleared whether or not the stop call succeeded.
            recorder = null;
            recording = false;
        }
    }

    public void setOutputFile(File myRecAudioFile) {
        this.outputFile = myRecAudioFile;
    }
}
