/*
 * Scope holding one non-null string. Equality and hashing follow that string.
 */
package app.filter;

public final class SingleScope implements Scope {
    private final String value;

    /**
     * Builds a new instance of {@link SingleScope}
     *
     * @throws IllegalArgumentException if a null value is passed.
     */
    public SingleScope(String value) {
        if (value == null) {
            throw new IllegalArgumentException();
        }
        this.value = value;
    }

    @Override
    public Scope copy() {
        return new SingleScope(value);
    }

    @Override
    public boolean includes(String scope) {
        // For example, value read against "write, read" becomes "write,read", splits into write
        // and read, and returns true. A null scope throws NullPointerException here.
        for (String s : scope.replaceAll(" ", "").split(",")) {
            if (value.equals(s)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o != null && getClass() == o.getClass() && value.equals(((SingleScope) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    public String getValue() {
        return value;
    }

}
