/*
 * A thread whose body calls flush on the uploader given at construction.
 */
package com.torsavel.hs.stats;

class FlushThread extends Thread {
    
    final EventUploader uploader;
    
    FlushThread(EventUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void run() {
        uploader.flush();
    }

}
