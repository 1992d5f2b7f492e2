package app.program.release

import com.hikvision.ralrato.obj.dto.program.Program

/**
 * Adapts item clicks to handleAction, passing program and id unchanged.
 */
class ItemClickFunction(private val viewModel: ProgramSearchViewModel) : Function2<Program, Int, Unit> {
    override fun invoke(program: Program, id: Int) {
        viewModel.handleAction(program, id)
    }
}
