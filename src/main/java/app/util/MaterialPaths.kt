package app.util

import app.data.picture.MaterialPictureStore

/** The local path of a material of a program, fetched from the server once (programId names the program it belongs to). */
fun MaterialPictureStore.loadMaterialPath(programId: Int, materialId: Int, name: String) = getPicture(materialId, name, false)
