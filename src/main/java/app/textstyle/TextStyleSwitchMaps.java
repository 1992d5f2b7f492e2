package app.textstyle;

/**
 * An empty holder class, made uninstantiable from outside by its private constructor.
 */
final class TextStyleSwitchMaps {

    private TextStyleSwitchMaps() {
    }
}
