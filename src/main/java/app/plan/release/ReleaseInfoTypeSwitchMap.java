/*
 * Has no members, and the private constructor prevents instances from being created.
 */
package app.plan.release;

final class ReleaseInfoTypeSwitchMap {
    private ReleaseInfoTypeSwitchMap() {
    }

}
