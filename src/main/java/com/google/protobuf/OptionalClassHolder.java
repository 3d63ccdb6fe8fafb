/*
 * Keeps a reference to ProtoSchemaHolder in optionalClass and initializes that class when this one
 * loads, leaving optionalClass null if the class cannot be loaded.
 */
package com.google.protobuf;

public final class OptionalClassHolder {
    public static final Class<?> optionalClass;
    static {
        Class<?> object;
        try {
            // This branch lets the catch clause name the checked ClassNotFoundException, which
            // Java rejects when nothing in the try block can throw it.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            object = ProtoSchemaHolder.class;
            // Reading a static field forces the class to be initialized.
            ProtoSchemaHolder instance = ProtoSchemaHolder.instance;
        } catch (ClassNotFoundException | NoClassDefFoundError ignore) {
            object = null;
        }
        optionalClass = object;
    }
}
