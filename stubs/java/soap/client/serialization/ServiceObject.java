// Small SOAP client for the app: an XML element with named children kept in order
// (a request body, or a parsed response element whose leaf children are their text).
package soap.client.serialization;

import java.util.ArrayList;
import java.util.List;

public class ServiceObject {
	protected String namespace;
	protected String name;
	private final List<String> names = new ArrayList<String>();
	private final List<Object> values = new ArrayList<Object>();

	public ServiceObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public ServiceObject addProperty(String name, Object value) {
		names.add(name);
		values.add(value);
		return this;
	}

	/** The child's value: its text (a String) for a leaf element, a ServiceObject otherwise. */
	public Object getProperty(int index) {
		return values.get(index);
	}

	public Object getProperty(String name) {
		int i = names.indexOf(name);
		if (i < 0) {
			throw new RuntimeException("illegal property: " + name);
		}
		return values.get(i);
	}

	public String getPropertyName(int index) {
		return names.get(index);
	}

	public int getPropertyCount() {
		return names.size();
	}

	public String getName() {
		return name;
	}

	public String getNamespace() {
		return namespace;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder(name).append('{');
		for (int i = 0; i < names.size(); i++) {
			sb.append(names.get(i)).append('=').append(values.get(i)).append("; ");
		}
		return sb.append('}').toString();
	}
}
