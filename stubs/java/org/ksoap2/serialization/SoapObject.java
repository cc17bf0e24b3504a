// Stand-in for ksoap2-android's org.ksoap2.serialization.SoapObject (library not served by any
// registry): a named SOAP element (namespace + name) holding ordered properties.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

	final String namespace;
	final String name;
	final List<String> propNames = new ArrayList<String>();
	final List<Object> propValues = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		propNames.add(name);
		propValues.add(value);
		return this;
	}

	/** the value of property index: a String for a text element, a SoapObject for a complex or empty one */
	public Object getProperty(int index) {
		return propValues.get(index);
	}

	/** ksoap2's form: name{prop=value; prop2=value2; } ("anyType{}" for an empty element) */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(name).append('{');
		for (int i = 0; i < propNames.size(); i++) {
			sb.append(propNames.get(i)).append('=').append(propValues.get(i)).append("; ");
		}
		return sb.append('}').toString();
	}
}
