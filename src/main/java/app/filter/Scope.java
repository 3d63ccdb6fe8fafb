package app.filter;

/**
 * A named scope that can test membership in comma-separated scope lists.
 */
public interface Scope {
    Scope copy();

    /**
     * Checks whether this scope is one of the comma-separated scopes in {@code scope}.
     * Spaces in {@code scope} are ignored.
     *
     * @param scope the comma-separated scopes to check.
     */
    boolean includes(String scope);

    String getValue();

    @Override
    String toString();
}
