/*
 * Wraps another RequestBody and counts the bytes that pass through it while it is written,
 * reporting running totals to a ProgressListener. Content type and length come from the delegate.
 * writeTo routes the delegate's output through a counting sink and then flushes.
 */
package com.torsavel.lib.upload;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

    private final RequestBody delegate;
    private final ProgressListener listener;
    private BufferedSink sink;

    public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    private Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {
            // The counters live in the wrapper, and writeTo builds a new wrapper on each call. A
            // body written twice therefore starts counting again from zero.
            long bytesWritten = 0L;
            long contentLength = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // Zero stands for "not yet fetched". If the delegate reports -1 for an unknown
                // length, the count never equals it, so done is never reported.
                if (contentLength == 0) {
                    contentLength = contentLength();
                }
                bytesWritten += byteCount;
                if (listener != null) {
                    // Example: a 1000-byte body passed down in chunks of 600 and 400 reports (600,
                    // 1000, false) and then (1000, 1000, true). Reports follow the chunks the
                    // buffer passes down, not the delegate's individual write calls.
                    listener.update(bytesWritten, contentLength, bytesWritten == contentLength);
                }
            }
        };
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        this.sink = Okio.buffer(wrapSink(sink));
        delegate.writeTo(this.sink);
        // Without this flush the last buffered bytes might not reach the counting sink, and the
        // final report with done true would not fire.
        this.sink.flush();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }
}
