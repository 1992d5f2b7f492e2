/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package app.ui.material.select;

public final class ViewTypeSwitchMap {
}
