package app.ludo.resources;

/**
 * A named entry with a code and description; toString yields only the name.
 */
public final class NamedValue {
	public String code;
	public String description;
	public String name;
	public int order;

	public NamedValue(final String name, final String code, final String description, final int order) {
		this.name = name;
		this.code = code;
		this.description = description;
		this.order = order;
	}

	@Override
	public final String toString() {
		return this.name;
	}
}
