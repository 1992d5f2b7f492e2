package app.ui.binding

import app.plan.release.ReleaseViewModel

/* The plan detail's binding reads these values of its view model as properties. */

val ReleaseViewModel.title: String get() = getTitle()

val ReleaseViewModel.progressLabels: Array<String> get() = getProgressLabels()

val ReleaseViewModel.effectTimeText: String get() = getEffectTimeText()
