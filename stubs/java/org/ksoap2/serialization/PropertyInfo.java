/* A small replacement (not the library): name and declared type of one KvmSerializable property. */
package org.ksoap2.serialization;

public class PropertyInfo {

    public static final Class<?> STRING_CLASS = String.class;
    public static final Class<?> VECTOR_CLASS = java.util.Vector.class;

    /** Element name the property is written under. */
    public String name;
    /** Declared type; the writer goes by the value itself. */
    public Object type;
}
