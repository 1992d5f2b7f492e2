package app.main;

/**
 * An empty holder class whose private constructor blocks instantiation from outside.
 */
final class LoadStateSwitchMap {

    private LoadStateSwitchMap() {
    }

}
