/*
 * Holds the view model for one local document in the picker. Its checked and position setters
 * update data binding and pass selection changes to the callback the owner supplies. It turns into
 * a MaterialVo that has no server id.
 */
package app.material.picker

import androidx.databinding.BaseObservable
import app.file.factory.MediaType
import com.hikvision.focsign.mobile.BR
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.Document
import com.hikvision.ralrato.obj.vo.program.MaterialVo

/**
 * desc   : 本地素材视图模型
 */
class LocalMaterialItem(
        var document: Document,
        val materialType: MediaType,
        init:Boolean, position:Int,
        val sortIndex:Int,
        private val onCheckedChanged:(Boolean,SelectableItem,Boolean)->Unit) : BaseObservable(),SelectableItem{

    /**
     * Init blocks and initializers run in the order they are declared, so this callback runs
     * before checked, position and duration below get their values. The false argument marks this
     * as the initial selection, not a toggle.
     */
    init {
        if(init){
            onCheckedChanged(true,this,false)
        }
    }

    override var checked = init
    set(v) {
        // Assigning the current value again does nothing, so neither the callback nor data binding
        // fires.
        if(field==v){
            return
        }
        field = v
        onCheckedChanged(v, this,true)
        // data binding id of the changed property
        notifyPropertyChanged(BR.checked)
    }

    override var position = position
    set(v) {
        // This notifies under the sortIndex binding id, not a position id.
        field = v
        // data binding id of the changed property
        notifyPropertyChanged(BR.sortIndex)
    }

    override val iconRes:Int
        get() = when (materialType) {
            MediaType.Txt -> R.drawable.doc
            MediaType.PDF -> R.drawable.pdf
            else -> R.drawable.images_default
        }

    override val path: String?
        get() = document.path

    /**
     * A new value object is built on every read, and its id is always unsetId (-1).
     */
    override val materialVo: MaterialVo
        get() = MaterialVo(
                id,
                document.name.orEmpty(),
                document.path,
                duration,
                document.width,
                document.height)

    override val id: Int
    get() = unsetId


    /**
     * This is computed once at construction, so assigning a new document later leaves it
     * unchanged.
     */
    val duration = document.duration.toInt()

    companion object {
        const val unsetId = -1
    }
}
