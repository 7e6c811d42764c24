// Stand-in for ksoap2-android, which no registry reachable here serves: only what this app uses.
package org.ksoap2.serialization;

/** Filled by SoapObject.getPropertyInfo. */
public class PropertyInfo {
    public String name;
}
