package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class MapViewModelFactory(
        val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // First, lookup for a creator that is registered for that class
        val findViewModelCreator = creators[modelClass] ?:
                // Otherwise use the first creator registered for a subclass of it
        creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
        ?: throw IllegalArgumentException("unknown viewModel class " + modelClass)

        // Provider.get runs per call, and the result may be a subclass of modelClass.
        return findViewModelCreator.get() as T
    }

}
