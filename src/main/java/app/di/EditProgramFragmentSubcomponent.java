/*
 * Declares the Dagger injector for EditProgramFragment, whose nested Builder serves as the factory
 * that creates it.
 */
package app.di;

import com.hikvision.ralrato.ui.program.editprogram.EditProgramFragment;

public interface EditProgramFragmentSubcomponent extends dagger.android.AndroidInjector<EditProgramFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<EditProgramFragment> {
    }
}
