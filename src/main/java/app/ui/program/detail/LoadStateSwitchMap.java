/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package app.ui.program.detail;

public final class LoadStateSwitchMap {
}
