// Stand-in for ksoap2-android's org.ksoap2.SoapEnvelope (library not served by any registry):
// the SOAP version constant and the body fields that WebServiceHelper.webService uses.
package org.ksoap2;

public class SoapEnvelope {

	public static final int VER11 = 110;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/** SOAP version (VER11) */
	public int version;

	/** body of the last response (a SoapObject), set by the transport */
	public Object bodyIn;

	/** body to send (a SoapObject) */
	public Object bodyOut;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
