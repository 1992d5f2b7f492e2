/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package app.program.edit;

public final class ScreenTypeSwitchMap {
}
