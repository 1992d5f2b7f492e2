/*
 * Drives a material picker that pages server materials from a search query and local files from a
 * chosen media type, and keeps an ordered selection across both. Setting searchQuery or
 * typeSelection rebuilds a paging result, and the pages and state streams below follow only the
 * latest one through switchMap. loadMaterials reads materials and maxSelectCount, so setMaterials
 * and setMaxSelectCount must run first. onItemSelectionChanged enforces maxSelectCount and a
 * 64-item cap on the shared ProgramPageView.materials, and it renumbers positions.
 * getSelectedMaterials returns the selection in position order.
 */
package app.ui.material.select

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import app.base.ObservableViewModel
import app.common.data.PageNetworkState
import app.common.data.SearchPagingResult
import app.util.pagedResult
import app.dispatch.UserRepository
import app.file.factory.AppExecutors
import app.file.factory.LocalFileDataSourceFactory
import app.file.factory.MediaType
import app.filter.SingleLiveEvent
import app.filter.TrackedList
import app.material.paging.MaterialDataSourceFactory
import app.material.paging.MaterialRepository
import app.data.picture.MaterialPictureStore
import app.material.picker.LocalMaterialItem
import app.material.picker.MaterialItem
import app.material.picker.SelectableItem
import app.ralrato.api.ServerRouter
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.Document
import com.hikvision.ralrato.obj.DynamicType
import com.hikvision.ralrato.obj.MaterialType
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.obj.deserializer.NO_DATE
import com.hikvision.ralrato.obj.dto.UserPermission
import com.hikvision.ralrato.obj.dto.material.Material
import com.hikvision.ralrato.obj.dto.material.StaticMaterial
import com.hikvision.ralrato.obj.dto.search.MaterialSearch
import com.hikvision.ralrato.obj.vo.program.MaterialVo
import com.hikvision.ralrato.widget.program.ProgramPageView
import log.core.Logger
import kotlinx.coroutines.launch

private const val TAG = "SelectMaterialViewModel"

class SelectMaterialViewModel(
  internal val materialRepository: MaterialRepository,
  private val appSession: UserRepository,
  private val localMaterialRepository: AppExecutors,
  internal val materialUploader: MaterialPictureStore

) : ObservableViewModel() {
  private val searchQuery = MutableLiveData<MaterialSearch>()
  /**
   * Each new MaterialSearch builds a fresh data source factory and paged result with page size 48
   * on the repository executor. switchMap consumers then drop the old result.
   */
  private val searchResults: LiveData<SearchPagingResult<Material>> = searchQuery.map {
    val factory = MaterialDataSourceFactory(materialRepository.api,
        materialRepository.executor, it)
    pagedResult(48, factory, factory.sourceLiveData, materialRepository.executor)
  }

  private val typeSelection = MutableLiveData<MediaType>()
  /**
   * Both state streams switch to the factory's current source, so they follow the new source after
   * the invalidate lambda reloads the listing. The lambda does nothing when no source exists yet.
   */
  private val localMaterialListing: LiveData<SearchPagingResult<Document>> = typeSelection.map {
    val factory = LocalFileDataSourceFactory(localMaterialRepository.application, it)
    val networkState = factory.sourceLiveData.switchMap { source -> source.networkState }
    val refreshState = factory.sourceLiveData.switchMap { source -> source.loadState }
    SearchPagingResult(networkState, refreshState, { factory.sourceLiveData.value?.invalidate() }, {},
        MutableLiveData(), MutableLiveData(), factory, 48, localMaterialRepository.executor)
  }
  /**
   * Each page list is rewrapped through NewLocalItemFunction, which receives this view model.
   */
  internal val localMaterialPages = localMaterialListing.switchMap {
    it.mapPages(NewLocalItemFunction(this))
  }
  /**
   * LocalStateMapper mode 0 gives the network state and mode 1 gives the refresh state, re-bound
   * on every new local listing.
   */
  internal val localNetworkState = Transformations.switchMap(localMaterialListing, LocalStateMapper<Document>(0))
  internal val localRefreshState = Transformations.switchMap(localMaterialListing, LocalStateMapper<Document>(1))
  internal val remoteMaterialPages = searchResults.switchMap {
    it.mapPages(NewServerItemFunction(this))
  }
  /**
   * RemoteStateMapper uses the same modes, re-bound on every new search result.
   */
  internal val remoteNetworkState = Transformations.switchMap(searchResults, RemoteStateMapper<Material>(0))
  internal val remoteRefreshState = Transformations.switchMap(searchResults, RemoteStateMapper<Material>(1))

  fun setMaterials(materials: List<MaterialVo>) {
    this.materials = materials
  }

  /**
   * Unmatched types are logged and fall back to Image, so StaticType.Web maps to MediaType.Image.
   */
  fun toRepositoryType(type: StaticType): MediaType {
    return when (type) {
      StaticType.Picture -> MediaType.Image
      StaticType.Video -> MediaType.Video
      StaticType.Pdf -> MediaType.PDF
      StaticType.Document -> MediaType.Txt
      else -> {
        Logger.d(TAG, "loadLocalMaterials: $type")
        MediaType.Image
      }
    }
  }

  /**
   * Rebuilds preselected items from materials before any search runs. Items are appended to
   * localItems and remoteItems without clearing them, so a second call duplicates entries.
   */
  fun loadMaterials(type: StaticType) {
    materials.forEachIndexed { index, materialVo ->
      if (materialVo.materialId == -1) {
        // An id of -1 marks a local file, and its materialPath must be non-null or the !! throws.
        // Each item starts checked with position index + 1, so the third entry gets position 3.
        val document = Document(materialVo.materialPath!!, materialVo.materialName, 0L, 0L, materialVo.duration.toLong())
        localItems.add(LocalMaterialItem(document, toRepositoryType(type), true, index + 1, if(maxSelectCount == 1) 0 else 1, ItemCheckedViewModelFunction(this)))
      } else {
        // Only the id, name and type come from the MaterialVo. The other fields of this Material
        // are fixed values.
        val material = Material(materialVo.materialId, materialVo.materialName,
            MaterialType.Static, ApproveState.APPROVED, ShareProperty.PUBLIC, "",
            NO_DATE, 1, false, StaticMaterial(type, fileSize = 0L), null)
        remoteItems.add(MaterialItem(material, materialUploader, true, index + 1, if(maxSelectCount == 1) 0 else 1, materialVo.materialPath ?: "", ItemCheckedHelperFunction(this)))
      }
    }
    // In direct-connect mode no server search is issued, so only the preloaded items exist.
    if (isDirectConnect()) {
      return
    }
    // Only approved materials of the given static type are searched, and the dynamic-type filter
    // is non-empty only for Web.
    val materialFilter = MaterialSearch(
        MaterialType.All, listOf(type),
        if (type == StaticType.Web) listOf(DynamicType.Web) else  listOf(),
        ShareProperty.ALL,
        listOf(ApproveState.APPROVED))
    // Assigning the value triggers searchResults to build a new paged source once it is observed.
    searchQuery.value = materialFilter
    if(type == StaticType.Web) {
      viewModelScope.launch { }
    }
  }

  fun isDirectConnect() = appSession.session.serverType == ServerRouter.ServerType.DirectConnect

  /**
   * The flag is private and only ever set to true, so loadLocalMaterials sets typeSelection at
   * most once per view model.
   */
  private var isUploading = false

  private val selectLimitEvent = SingleLiveEvent<Int>()
  private val maxItemsEvent = SingleLiveEvent<Int>()


  /**
   * These lists hold the items preloaded by loadMaterials. Unchecking a server item consults
   * remoteItems to remove its preloaded copy.
   */
  internal val remoteItems = mutableListOf<MaterialItem>()
  internal val localItems = mutableListOf<LocalMaterialItem>()

  internal var materialPath: String? = null
  internal var materialName: String = ""

  private val selectedItems = TrackedList<SelectableItem>(this)

  private var materials = emptyList<MaterialVo>()

  /**
   * The defaults apply unless the matching setters are called.
   */
  internal var maxSelectCount = 16
  internal var maxMaterialCount = 64

  internal var maxFileSize = 256

  fun setMaxSelectCount(maxSelectCount: Int) {
    this.maxSelectCount = maxSelectCount
  }

  fun setMaxMaterialCount(maxMaterialCount: Int) {
    this.maxMaterialCount = maxMaterialCount
  }

  fun setMaxFileSize(maxFileSize: Int) {
    this.maxFileSize = maxFileSize
  }

  fun getLocalMaterialPages(): LiveData<PagedList<LocalMaterialItem>> = localMaterialPages

  fun getLocalNetworkState(): LiveData<PageNetworkState> = localNetworkState

  fun getLocalRefreshState(): LiveData<PageNetworkState> = localRefreshState


  /**
   * The sort is ascending by position, so an item at position 1 comes first regardless of
   * insertion order.
   */
  fun getSelectedMaterials() = selectedItems.sortedWith(SelectionIndexComparator()).map { it.materialVo }

  fun getRemoteNetworkState(): LiveData<PageNetworkState> = remoteNetworkState

  fun getRemoteMaterialPages(): LiveData<PagedList<MaterialItem>> = remoteMaterialPages

  fun getRemoteRefreshState(): LiveData<PageNetworkState> = remoteRefreshState

  fun getSelectLimitEvent(): LiveData<Int> = selectLimitEvent

  fun getMaxItemsEvent(): LiveData<Int> = maxItemsEvent

  fun getMaterialName() = materialName

  fun getMaxMaterialCount() = maxMaterialCount

  fun getMaterialPath() = materialPath

  fun getMaxFileSize() = maxFileSize

  fun clearState() {
  }

  /**
   * Uploading requires a non-null permission with both the upload flag and the review flag
   * enabled.
   */
  fun canUploadMaterial(): Boolean {
    val permission = appSession.permission
    return permission != null && permission.isUploadMaterialEnabled && permission.isMaterialReviewEnabled
  }

  /**
   * An example trace: with maxSelectCount 3 and three items selected, checking a fourth unchecks
   * it, emits 3 on selectLimitEvent and returns. With maxSelectCount 1, the first selected item is
   * unchecked instead and the new item continues toward being added.
   */
  fun onItemSelectionChanged(checkchange: Boolean, selectableItem: SelectableItem, fromUser: Boolean) {
    if (checkchange) {
      // Duplicate check events are ignored, so an item is never added twice.
      if (selectedItems.contains(selectableItem)) {
        return
      }
      if (selectedItems.size >= maxSelectCount) {
        if (maxSelectCount == 1) {
          selectedItems.first.checked = false
        } else {
          selectableItem.checked = false
          selectLimitEvent.value = maxSelectCount
          return
        }
      }
      // Local items (id -1) are counted in the shared ProgramPageView.materials. The item is added
      // before the check, so the count includes it; above 64 the item is unchecked and
      // maxItemsEvent fires.
      if (selectableItem.id == -1) {
        ProgramPageView.materials.add(selectableItem.materialVo)
        if(ProgramPageView.materials.size > 64) {
          selectableItem.checked = false
          maxItemsEvent.value = 64
          return
        }
      }
      selectedItems.add(selectableItem)
      // Only user picks take the next position, for example 3 when two items are already selected.
      // Programmatic checks keep the position they already hold.
      if (fromUser) {
        selectableItem.position = selectedItems.size
      }
    } else {
      // Unchecking a local item removes its entry from the shared list, which frees room under the
      // 64-item cap.
      if (selectableItem.id == -1) {
        if (ProgramPageView.materials.contains(selectableItem.materialVo)) {
          ProgramPageView.materials.remove(selectableItem.materialVo)
        }
      }
      // When a preloaded remote item with the same materialId exists, that copy is removed from
      // remoteItems and from the selection. The item being unchecked is set checked again, so the
      // selection ends up held by the paged item.
      if (selectableItem is MaterialItem) {
        val last = remoteItems.lastOrNull {
          it.materialId == selectableItem.id
        }
        if (last != null) {
          remoteItems.remove(last)
          selectedItems.remove(last)
          selectableItem.checked = true
          // Renumbering gives positions 1 to n in list order, so [5, 9] becomes [1, 2].
          selectedItems.forEachIndexed { index, item ->
            item.position = index + 1
          }
          return
        }
      }
      selectedItems.remove(selectableItem)
      selectedItems.forEachIndexed { index, item ->
        item.position = index + 1
      }
    }
  }

  /**
   * Defaults to Image and is changed only by loadLocalMaterials.
   */
  internal var currentType = MediaType.Image

  fun getCurrentType() = currentType

  /**
   * Unlike toRepositoryType, an unmatched type here keeps the previous currentType, so the listing
   * reloads with the last media type.
   */
  fun loadLocalMaterials(type: StaticType) {
    if (!isUploading) {
      isUploading = true
      when (type) {
        StaticType.Picture -> {
          currentType = MediaType.Image
        }
        StaticType.Video -> {
          currentType = MediaType.Video
        }
        StaticType.Pdf -> currentType = MediaType.PDF
        StaticType.Document -> currentType = MediaType.Txt
        else -> Logger.d(TAG, "loadLocalMaterials: $type")
      }
      typeSelection.value = currentType
    }
  }

  /**
   * Returns the live selection list itself, so changes through it affect the selection.
   */
  fun getSearchSelection() = selectedItems

  fun setMaterialName(materialName: String) {
    this.materialName = materialName
  }

  fun setMaterialPath(materialPath: String?) {
    this.materialPath = materialPath
  }

  /**
   * Index 1 builds a local MaterialVo with id -1 from the stored name and path. Any other index
   * returns the first selected item, so it relies on a non-empty selection.
   */
  fun getMaterialAt(index: Int): MaterialVo {
    return if (index == 1) {
      MaterialVo(-1, materialName, materialPath)
    } else {
      selectedItems.first().materialVo
    }
  }
}
