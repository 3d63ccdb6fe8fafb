// Stand-in for the Omni Layer library's currency (property) id, which no registry serves:
// the property id an Omni simple-send names. DEFAULT is Tether USD (property 31), the only Omni
// token the wallet sends.
package number;

public final class CurrencyId {
    public static final CurrencyId DEFAULT = new CurrencyId(31);

    public final long id;

    public CurrencyId(long id) {
        this.id = id;
    }
}
