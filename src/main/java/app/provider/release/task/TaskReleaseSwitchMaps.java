package app.provider.release.task;

/**
 * Holds nothing, and the private constructor keeps it from being instantiated elsewhere.
 */
final class TaskReleaseSwitchMaps {

    private TaskReleaseSwitchMaps() {
    }

}
