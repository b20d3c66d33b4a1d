package app.ludo.resources;

/**
 * A country: its name, two- and three-letter codes and flag; toString yields only the name.
 */
public final class NamedValue {
	public String code;
	public String alpha3Code;
	public String name;
	public int flagResId;

	public NamedValue(final String name, final String code, final String alpha3Code, final int flagResId) {
		this.name = name;
		this.code = code;
		this.alpha3Code = alpha3Code;
		this.flagResId = flagResId;
	}

	@Override
	public final String toString() {
		return this.name;
	}
}
