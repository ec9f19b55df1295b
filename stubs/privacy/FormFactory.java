package privacy;

/**
 * Stand-in for the consent SDK's form factory (not served here): it holds the parts forms are
 * built from.
 */
public final class FormFactory {
    public final Components components;

    FormFactory(Components components) {
        this.components = components;
    }
}
