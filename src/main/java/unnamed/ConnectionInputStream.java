/*
 * Wraps an HttpURLConnection's response as one InputStream whatever the status: the body if it
 * opens, else the error stream, else a stream whose reads rethrow the opening failure. Closing it
 * also disconnects the connection.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class ConnectionInputStream extends FilterInputStream {

    public final HttpURLConnection connection;

    public ConnectionInputStream(HttpURLConnection httpURLConnection) throws IOException {

        super(streamOf(httpURLConnection));

        this.connection = httpURLConnection;
    }

    // Falls back to the error stream when the response body cannot be opened
    private static InputStream streamOf(HttpURLConnection httpURLConnection) {

        try {

            return httpURLConnection.getInputStream();
        } catch (final IOException failure) {

            InputStream errorStream = httpURLConnection.getErrorStream();
            if (errorStream != null) {
                return errorStream;
            }
            // With no error stream either, the original IOException is deferred to the first read,
            // so construction itself does not fail.
            return new InputStream() {
                @Override
                public int read() throws IOException {
                    throw failure;
                }
            };
        }
    }

    @Override
    public final void close() throws IOException {

        super.close();

        // Reached only after super.close() returns normally.
        this.connection.disconnect();
    }
}
