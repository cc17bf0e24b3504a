// Stand-in for ksoap2-android's org.ksoap2.serialization.SoapSerializationEnvelope (library not
// served by any registry): writes bodyOut as a SOAP 1.1 envelope and reads a response envelope
// into bodyIn (the first element of the Body, as a SoapObject).
package org.ksoap2.serialization;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Builds the request XML itself and reads the reply with a namespace-aware DOM parser; parse
 * throws a SOAP Fault as an IOException carrying its faultstring, otherwise it stores the Body's
 * first element in bodyIn as nested SoapObjects.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

	private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
	private static final String XSD = "http://www.w3.org/2001/XMLSchema";

	/** .NET style: properties are written in the method's namespace, without xsi:type */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** the request document (UTF-8) */
	public byte[] createRequestData() throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<v:Envelope xmlns:i=\"").append(XSI).append("\" xmlns:d=\"").append(XSD)
				.append("\" xmlns:v=\"").append(ENV).append("\">");
		sb.append("<v:Header />");
		sb.append("<v:Body>");
		writeObject(sb, (SoapObject) bodyOut, true);
		sb.append("</v:Body>");
		sb.append("</v:Envelope>");
		return sb.toString().getBytes("UTF-8");
	}

	private void writeObject(StringBuilder sb, SoapObject obj, boolean top) {
		if (top && !dotNet) {
			sb.append("<n0:").append(obj.name).append(" xmlns:n0=\"").append(escape(obj.namespace)).append("\">");
		} else if (top) {
			sb.append('<').append(obj.name).append(" xmlns=\"").append(escape(obj.namespace)).append("\">");
		}
		for (int i = 0; i < obj.propNames.size(); i++) {
			String pname = obj.propNames.get(i);
			Object value = obj.propValues.get(i);
			if (value == null) {
				sb.append('<').append(pname).append(" i:nil=\"true\" />");
			} else if (value instanceof SoapObject) {
				sb.append('<').append(pname).append('>');
				writeObject(sb, (SoapObject) value, false);
				sb.append("</").append(pname).append('>');
			} else {
				sb.append('<').append(pname);
				if (!dotNet) {
					sb.append(" i:type=\"d:").append(xsdType(value)).append('"');
				}
				sb.append('>').append(escape(value.toString())).append("</").append(pname).append('>');
			}
		}
		if (top && !dotNet) {
			sb.append("</n0:").append(obj.name).append('>');
		} else if (top) {
			sb.append("</").append(obj.name).append('>');
		}
	}

	private static String xsdType(Object value) {
		if (value instanceof Integer) return "int";
		if (value instanceof Long) return "long";
		if (value instanceof Boolean) return "boolean";
		return "string";
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** reads a response envelope; a SOAP Fault becomes an IOException with its faultstring */
	public void parse(byte[] data) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Element env = f.newDocumentBuilder().parse(new ByteArrayInputStream(data)).getDocumentElement();
		Element body = null;
		for (Node n = env.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && "Body".equals(localName(n))) {
				body = (Element) n;
			}
		}
		if (body == null) {
			throw new IOException("no SOAP Body in response");
		}
		Element first = firstElement(body);
		if (first == null) {
			throw new IOException("empty SOAP Body in response");
		}
		if ("Fault".equals(localName(first))) {
			String faultstring = "SOAP Fault";
			for (Node n = first.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && "faultstring".equals(localName(n))) {
					faultstring = n.getTextContent();
				}
			}
			throw new IOException(faultstring);
		}
		bodyIn = readElement(first);
	}

	private static Object readElement(Element e) {
		Element child = firstElement(e);
		if (child == null) {
			String text = e.getTextContent();
			if (text.length() > 0) {
				// A text-only element comes back as a plain String in this stub, unlike ksoap2,
				// which gives a SoapPrimitive, so a cast to SoapPrimitive fails here.
				return text;
			}
			return new SoapObject(e.getNamespaceURI(), "anyType");
		}
		SoapObject obj = new SoapObject(e.getNamespaceURI(), localName(e));
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				obj.addProperty(localName(n), readElement((Element) n));
			}
		}
		return obj;
	}

	private static Element firstElement(Element e) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String localName(Node n) {
		return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
	}
}
