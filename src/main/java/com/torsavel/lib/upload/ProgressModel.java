/*
 * A mutable holder for one progress report: bytes written so far, the total length, and whether
 * writing has finished. It serves both as a per-message snapshot and as an object that can be
 * reused and updated in place.
 */
package com.torsavel.lib.upload;

public class ProgressModel {
    private long currentBytes;
    private long contentLength;
    private boolean done;

    /**
     * The no-argument constructor leaves zero bytes, zero length and not done until the setters
     * fill it in.
     */
    public ProgressModel() {}

    public ProgressModel(long currentBytes, long contentLength, boolean done) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.done = done;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public void setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    @Override
    public String toString() {
        return "ProgressModel{" +
                "currentBytes=" + currentBytes +
                ", contentLength=" + contentLength +
                ", done=" + done +
                '}';
    }
}
