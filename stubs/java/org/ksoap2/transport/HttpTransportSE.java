// Stand-in for ksoap2-android's org.ksoap2.transport.HttpTransportSE (library not served by any
// registry): POSTs the envelope's SOAP 1.1 request with HttpURLConnection and parses the reply
// into envelope.bodyIn.
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Sends the envelope's request in one POST with 20-second connect and read timeouts, reads the
 * error stream for status 400 and above, and hands the whole reply to envelope.parse.
 */
public class HttpTransportSE {

	private final String url;
	private final int timeout = 20000;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
		byte[] request = envelope.createRequestData();
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("User-Agent", "ksoap2-android/2.6.0+");
			conn.setRequestProperty("SOAPAction", soapAction);
			conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			conn.setRequestProperty("Connection", "close");
			conn.setFixedLengthStreamingMode(request.length);
			OutputStream os = conn.getOutputStream();
			os.write(request);
			os.close();

			int code = conn.getResponseCode();
			// a SOAP fault comes with status 500 and an envelope in the error stream
			InputStream is = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			if (is == null) {
				throw new IOException("HTTP request failed, HTTP status: " + code);
			}
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = is.read(buf)) > 0) {
				bos.write(buf, 0, n);
			}
			is.close();
			if (code >= 400 && bos.size() == 0) {
				throw new IOException("HTTP request failed, HTTP status: " + code);
			}
			envelope.parse(bos.toByteArray());
		} finally {
			conn.disconnect();
		}
	}
}
