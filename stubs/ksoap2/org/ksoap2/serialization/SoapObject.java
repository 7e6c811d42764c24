// Stand-in for ksoap2-android, which no registry reachable here serves: only what this app uses.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * An XML element with child elements. Each property is a child: a SoapObject if the child has
 * child elements itself, else its text as a String.
 */
public class SoapObject {
    final String namespace;
    final String name;
    final List<String> names = new ArrayList<>();
    final List<Object> values = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        names.add(name);
        values.add(value);
        return this;
    }

    public Object getProperty(int index) {
        return values.get(index);
    }

    public int getPropertyCount() {
        return values.size();
    }

    public void getPropertyInfo(int index, PropertyInfo info) {
        info.name = names.get(index);
    }

    /** The text of the first child with this name; "" if there is none or it is not text. */
    public String getPrimitivePropertyAsString(String name) {
        int i = names.indexOf(name);
        return i >= 0 && values.get(i) instanceof String ? (String) values.get(i) : "";
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append('{');
        for (int i = 0; i < values.size(); i++) {
            sb.append(names.get(i)).append('=').append(values.get(i)).append("; ");
        }
        return sb.append('}').toString();
    }
}
