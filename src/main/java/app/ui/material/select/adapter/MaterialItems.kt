package app.ui.material.select.adapter

import app.material.picker.LocalMaterialItem
import app.material.picker.MaterialItem
import app.material.picker.SelectableItem

/**
 * The material picker's rows under the names the selection screen uses: a selectable row, a local
 * file row and a server material row.
 */
typealias SelectableMaterial = SelectableItem

typealias LocalMaterialViewModel = LocalMaterialItem

typealias ServerMaterialItemViewModel = MaterialItem
