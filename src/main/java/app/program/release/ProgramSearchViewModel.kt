/*
 * Backs a program search screen: search() turns the keyword set through setKeyword into a
 * ProgramSearch query, and the repository turns that into a paging result whose pages, load state
 * and refresh state are exposed as LiveData. Row actions reach handleAction as a numeric id and
 * become single events: edit, delete after confirmation, picture lookup, release selection or a
 * program fetch. Each repository call hangs off a trigger LiveData through
 * Transformations.switchMap, so posting a new value starts a new request, and most results are
 * wrapped as OneShot. Search history is kept both in memory and in AppPreferences, newest first.
 * checkProgramEditable reads programId and the two screen numbers, which only handleAction id 5
 * sets, so that action must come first.
 */
package app.program.release

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import app.analytics.AnalyticsTracker
import app.base.ObservableViewModel
import app.common.data.PageNetworkState
import app.common.data.Resource
import app.common.data.Result
import app.common.data.SearchPagingResult
import app.prefs.AppPreferences
import app.data.picture.ProgramPictureStore
import app.ralrato.api.ServerRouter
import app.common.data.template.ProgramRepository
import app.dispatch.UserRepository
import app.filter.SingleLiveEvent
import app.program.list.ProgramSelectionViewModel
import com.hikvision.focsign.mobile.BR
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.DynamicType
import com.hikvision.ralrato.obj.MaterialType
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.dto.program.ProgramBatchInfo
import com.hikvision.ralrato.obj.dto.program.requireResolution
import com.hikvision.ralrato.obj.dto.search.ProgramSearch
import com.hikvision.ralrato.obj.vo.program.ProgramInfoVo
import java.io.File
import app.util.toOneShot
import log.core.LogRegistry
import log.once.OneShot

class ProgramSearchViewModel(
  private val programRepositoryField: ProgramRepository,
  private val cacheStore: AppPreferences,
  private val programDataSource: ProgramPictureStore,
  private val tracker: AnalyticsTracker,
  private val userSession: UserRepository,
  app: Application
) : ObservableViewModel() {
  private var keyword = ""
  private val searchQuery = MutableLiveData<ProgramSearch>()
  /**
   * Each new query replaces the paging result; loadState, refreshState and searchPagedList all
   * switch to the newest one, and runPendingAction refreshes it.
   */
  private val searchResult = Transformations.map(searchQuery) { search ->
    programRepositoryField.searchProgramPages(50, search)
  }
  private val programClick = MutableLiveData<Program>()
  private val selectedProgramIdTrigger = MutableLiveData<Int>()
  /**
   * Fetches one program each time an id is posted; for a doubleSide program that id is the first
   * screen's program number, not the program's own id.
   */
  private val programDetail = Transformations.switchMap(selectedProgramIdTrigger) {
    programRepositoryField.getProgramAsync(it)
  }.toOneShot()
  private val programEdit = SingleLiveEvent<Program>()
  private val detailId = MutableLiveData<Int>()
  /**
   * Posting an id here deletes that program; only the confirm action built in handleAction id 4
   * posts to detailId.
   */
  private val detailState =
    Transformations.switchMap(detailId) { programRepositoryField.deleteProgramAsync(it) }.toOneShot()
  /**
   * Carries the program together with the action to run if the user confirms; nothing is deleted
   * until the observer invokes that action.
   */
  private val confirmDialog = SingleLiveEvent<Pair<Program, () -> Unit>?>()
  private val batchInfo = MutableLiveData<ProgramBatchInfo?>()
  /**
   * batchInfo is set only by requestBatchInfo, whose argument is non-null, so the !! holds for
   * values posted there.
   */
  private val batchState =
    Transformations.switchMap(batchInfo) { programRepositoryField.updateProgramBatchAsync(it!!) }.toOneShot()
  private val selectedProgram = SingleLiveEvent<Program?>()
  private val programInfo = SingleLiveEvent<ProgramInfoVo?>()
  /**
   * Rebuilt on every checkProgramEditable call, even when a check fails, but published to
   * programInfo only when all checks pass.
   */
  private var programInfoVo: ProgramInfoVo? = null
  private val loadState =
    Transformations.switchMap(searchResult) { it.networkState }
  private val refreshState = Transformations.switchMap(searchResult, SearchPagingResult<*>::refreshState)
  private val searchPagedList =
    Transformations.switchMap(searchResult) { result -> result.mapPages(ProgramItemMapper(ProgramItemParent(app, this))) }
  /**
   * Looks up the picture of the program clicked through handleAction id 2, by its id and name.
   */
  private val programNameResult = Transformations.switchMap(programClick) {
    programDataSource.getPicture2(it.id, it.programName)
  }.toOneShot()

  private val historyList = SingleLiveEvent<List<String>?>()
  /**
   * In-memory copy of the saved history; search() prepends to it and writes it back to
   * preferences.
   */
  private var searchHistory: List<String> = emptyList()

  init {
    userSession.permission?.isProgramReviewEnabled
  }

  /**
   * Missing permission data counts as having no edit right.
   */
  private val canEdit = userSession.permission?.isEditProgramEnabled ?: false
  /**
   * Only in direct-connect mode are the program's local material files checked before release or
   * edit.
   */
  private val directConnect =
    userSession.session.serverType == ServerRouter.ServerType.DirectConnect
  private val messageRes = SingleLiveEvent<Int>()

  /**
   * These stay -1 until handleAction id 5 runs; the screen numbers are only changed for doubleSide
   * programs, so a later single-sided program keeps the previous values.
   */
  private var programId = -1
  private var firstScreenProgramNo = -1
  private var secondScreenProgramNo = -1
  /**
   * Set by the first non-blank search; after that, loadHistory hides the history list instead of
   * showing it.
   */
  private var searched = false

  fun getConfirmDialog(): LiveData<Pair<Program, () -> Unit>?> = confirmDialog

  fun getProgramInfo(): LiveData<ProgramInfoVo?> = programInfo

  fun getProgramEdit(): LiveData<Program> = programEdit

  fun getDetailState(): LiveData<OneShot<Resource<Unit>>> = detailState

  fun getHistoryList(): LiveData<List<String>?> = historyList

  fun getMessage(): LiveData<Int> = messageRes

  fun getLoadState(): LiveData<PageNetworkState> = loadState

  fun getSearchPages(): LiveData<PagedList<ProgramSelectionViewModel>> = searchPagedList

  fun getProgramDetail(): LiveData<OneShot<Resource<Program>>> = programDetail

  fun getKeyword(): String = keyword

  fun getRefreshState(): LiveData<PageNetworkState> = refreshState

  fun getSelectedProgram(): LiveData<Program?> = selectedProgram

  fun getProgramNames(): LiveData<OneShot<Result<String>>> = programNameResult

  fun isDirectConnect(): Boolean = directConnect

  fun getBatchState(): LiveData<OneShot<Resource<Unit>>> = batchState

  /**
   * Notifies the data-binding property BR.programName so bound views update; it does not start a
   * search.
   */
  fun setKeyword(keyword: String) {
    this.keyword = keyword
    notifyPropertyChanged(BR.programName)
  }

  /**
   * Clears the history in preferences, in memory and in the exposed list.
   */
  fun clearHistory() {
    cacheStore.programHistories = emptyList()
    historyList.value = emptyList()
    searchHistory = emptyList()
  }

  /**
   * Re-runs the current paging result's refresh; does nothing before the first search or when
   * refresh is null.
   */
  fun runPendingAction() {
    searchResult.value?.refresh?.invoke()
  }

  fun search() {
    if (keyword.isBlank()) {
      LogRegistry.d("ProgramSearchViewModel", "search: [do noting if programName is blank]")
      return
    }
    tracker.trackProgrammeSift(mapOf("name" to keyword))
    // Posting null hides the history list while results are shown.
    historyList.value = null
    searched = true
    searchQuery.value = ProgramSearch(programName = keyword)
    // newest keyword first, at most 16 entries
    val histories = searchHistory.filterNot { it == keyword }.toMutableList()
    // For example, history [b, a] with keyword a becomes [a, b]: the old copy is removed before
    // the keyword is put first.
    histories.add(0, keyword)
    searchHistory = histories.take(16)
    cacheStore.programHistories = searchHistory
  }

  /**
   * Shows the saved history only before any search has been made; otherwise it posts null.
   */
  fun loadHistory() {
    if (searched.not()) {
      searchHistory = cacheStore.programHistories
      historyList.value = searchHistory
    } else {
      historyList.value = null
    }
  }

  /**
   * Ids: 1 release, 2 picture lookup, 3 edit, 4 delete after confirmation, 5 program fetch; any
   * other id is ignored.
   */
  fun handleAction(program: Program, id: Int) {
    when (id) {
      3 -> {
        programEdit.value = program
      }
      4 -> {
        confirmDialog.value = program to {
          detailId.value = program.id
          tracker.trackProgrammeDelete(1)
        }
      }
      2 -> {
        programClick.value = program
      }
      1 -> {
        // Only approved programs can be released; in direct-connect mode their local material
        // files must also exist and be non-empty.
        if (program.approveState == ApproveState.APPROVED) {
          if (directConnect) {
            if (checkProgramMateria(program)) {
              selectedProgram.value = program
            }
          } else {
            selectedProgram.value = program
          }
        } else {
          messageRes.value = R.string.kApprovedReleaseTip
        }
      }
      5 -> {
        programId = program.id
        // For doubleSide programs doubleSideProgram must be non-null or the !! throws; both screen
        // numbers are kept for checkProgramEditable and the first screen's program is fetched.
        if (program.programType == "doubleSide") {
          firstScreenProgramNo = program.doubleSideProgram!!.firstScreenProgramNo
          secondScreenProgramNo = program.doubleSideProgram!!.secondScreenProgramNo
          selectedProgramIdTrigger.value = program.doubleSideProgram!!.firstScreenProgramNo
        } else {
          selectedProgramIdTrigger.value = program.id
        }
      }
    }
  }

  /**
   * Checks only the first page, so an empty pageList throws; Web static windows and play items
   * without a filePath are skipped, and the first missing or zero-length file posts a message and
   * returns false.
   */
  private fun checkProgramMateria(program: Program): Boolean {
    for (window in program.pageList.first().windowList.orEmpty()) {
      if (window.windowMaterialInfo?.staticMaterialType == StaticType.Web) {
        continue
      }
      for (item in window.playItemList) {
        val file = File(item.filePath ?: continue)
        if (!file.exists() || file.length() == 0L) {
          messageRes.value = R.string.kRelateProgramMaterialNoExist
          return false
        }
      }
    }
    return true
  }

  /**
   * Checks run in order (edit permission, page count, window types, then local files in
   * direct-connect mode), and the first failure posts its message and stops.
   */
  fun checkProgramEditable(program: Program) {
    val resolution = program.resolution.requireResolution()
    programInfoVo = ProgramInfoVo(
      program.programName, resolution.first,
      resolution.second,
      program.shareProperty,
      program.programRemarks,
      programId,
      programType = program.programType,
      firstScreenProgramNo = firstScreenProgramNo,
      secondScreenProgramNo = secondScreenProgramNo
    )

    if (canEdit.not()) {
      messageRes.value = R.string.kNoEditProgramPermissionCannotEdit
      return
    }
    // Only single-page programs can be edited.
    if (program.pageList.size > 1) {
      messageRes.value = R.string.kProgramMaxPageTips
      return
    }

    // Static windows pass unless their type is Flash, Audio, PowerPoint, Doc, Excel or App, and a
    // null static type is skipped; dynamic windows pass only as Character; any other material
    // type, including null, is rejected.
    for (window in program.pageList.first().windowList.orEmpty()) {
      when (window.windowMaterialInfo?.materialType) {
        MaterialType.Static -> when (window.windowMaterialInfo?.staticMaterialType
          ?: continue) {
          StaticType.Flash, StaticType.Audio, StaticType.PowerPoint, StaticType.Doc,
          StaticType.Excel, StaticType.App -> {
            messageRes.value = R.string.kProgramContainsUnSupportWindowsOrEdit
            return
          }
          else -> continue
        }
        MaterialType.Dynamic -> when (window.windowMaterialInfo?.dynamicType) {
          DynamicType.Character -> continue
          else -> {
            messageRes.value = R.string.kProgramContainsUnSupportWindowsOrEdit
            return
          }
        }
        else -> {
          messageRes.value = R.string.kProgramContainsUnSupportWindowsOrEdit
          return
        }
      }
    }

    if (directConnect) {
      if (!checkProgramMateria(program)) {
        return
      }
    }

    programInfo.value = programInfoVo
  }

  /**
   * Each call posts new batch info, which starts a new batch update through batchState.
   */
  fun requestBatchInfo(programs: ProgramBatchInfo) {
    batchInfo.value = programs
    tracker.trackProgrammeCheck(1)
  }

  /**
   * The picture store the result rows load their snapshots from.
   */
  val dataSource: ProgramPictureStore get() = programDataSource

  /**
   * What ProgramItemMapper builds each result row from.
   */
  class ProgramItemParent(val application: Application, val searchViewModel: ProgramSearchViewModel)
}
