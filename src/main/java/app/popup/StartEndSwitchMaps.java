package app.popup;

/**
 * Has no members, and its private constructor blocks any outside instantiation.
 */
final class StartEndSwitchMaps {
    private StartEndSwitchMaps() {
    }

}
