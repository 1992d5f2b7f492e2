/*
 * Holds the view model for one server material in the picker. Its thumbnail path is fetched
 * lazily: download() pushes the material into materialLiveData, and the switchMap then asks
 * MaterialPictureStore for the picture, but only while pathLiveData is observed. The checked and
 * position setters update data binding and call the owner's callback.
 */
package app.material.picker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.common.data.Result
import app.common.data.getOrNull
import app.data.picture.MaterialPictureStore
import androidx.databinding.BaseObservable
import com.hikvision.focsign.mobile.BR
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.DynamicType
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.obj.dto.material.Material
import com.hikvision.ralrato.obj.dto.material.getLocalFileName
import com.hikvision.ralrato.obj.vo.program.MaterialVo

/**
 * desc   : 媒体资源视图模型
 */
class MaterialItem(
        var material: Material,
        private val repository: MaterialPictureStore,
        init:Boolean,
        position:Int,
        val groupId:Int,
        private var localPath:String,
        private val onCheckedChanged:(Boolean,SelectableItem,Boolean)->Unit) : BaseObservable(), SelectableItem{

     /**
      * This runs before the initializers below, so at callback time checked, position and
      * materialId still hold their default values, and id reads 0.
      */
     init {
        if(init){
            onCheckedChanged(true,this,false)
        }
    }

    /**
     * There is no equality guard, so assigning the same value again still fires the callback and
     * the binding notification.
     */
    override var checked = init
        set(v) {
        field = v
        onCheckedChanged(v, this,true)
        // data binding id of the changed property
        notifyPropertyChanged(BR.checked)
    }

    override var position = position
        set(v) {
        field = v
        // data binding id of the changed property
        notifyPropertyChanged(BR.sortIndex)
    }

    override val iconRes:Int
        get() = when {
            material.staticMaterial?.staticType == StaticType.Web ||
                    material.dynamicMaterial?.dynamicType == DynamicType.Web -> R.drawable.html
            material.staticMaterial?.staticType == StaticType.Document-> R.drawable.doc
            material.staticMaterial?.staticType == StaticType.Pdf -> R.drawable.pdf
            else -> R.drawable.images_default
        }

    val materialId:Int = material.id


    private val materialLiveData = MutableLiveData<Material>()

    /**
     * The store is not queried until download() sets materialLiveData and something observes this
     * LiveData.
     */
    var pathLiveData: LiveData<Result<String>> = Transformations.switchMap(materialLiveData){
        repository.getPicture(it.id, getLocalFileName(it), false)
    }

    override val path:String?
        get() {
            // A non-empty localPath wins. Otherwise the path is the latest loaded result, which is
            // null before any result arrives.
            return if(localPath.isNotEmpty()) localPath else pathLiveData.value?.getOrNull()
        }

    /**
     * This ignores localPath and reads only the loaded picture result. The duration falls back to
     * 0 when there is no static part.
     */
    override val materialVo: MaterialVo
    get() = MaterialVo(
            material.id,
            material.materialName.orEmpty(),
            pathLiveData.value?.getOrNull(),
            material.staticMaterial?.duration ?: 0)

    override val id: Int
    get() = materialId


    private var downloadStarted = false
    /**
     * This starts at most once, and only for Video or Picture static materials. Other types return
     * before the flag is set, so every later call returns early the same way.
     */
    fun download() {
        if (downloadStarted){
            return
        }
        val staticType = material.staticMaterial?.staticType
        if (staticType != StaticType.Video && staticType != StaticType.Picture) {
            return
        }
        materialLiveData.value = material
        downloadStarted = true
    }
}
