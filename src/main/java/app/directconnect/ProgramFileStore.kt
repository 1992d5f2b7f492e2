/*
 * Stores program images as program_<id>.jpg inside directory and fetches screenshots from the
 * device. copyProgramFile writes a local file under that name and getProgramPath looks the same
 * name up, so the two must keep the naming in step. downloadProgram runs client.api.getScreenShot
 * synchronously, so it blocks the calling thread. All three methods catch any Exception and return
 * it as Result.Error.ExceptionError instead of throwing.
 */
package app.directconnect

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

import app.common.data.Result

import log.core.LogRegistry

import retrofit2.HttpException

class ProgramFileStore(val directory: File, val cacheDirectory: File, val client: DirectConnectClient) {
    fun copyProgramFile(programId: Int, path: String): Result<Unit> {
        try {
            val file = File(path)
            val fileName = "program_$programId.jpg"
            val save = File(directory, fileName)
            val inputStream = FileInputStream(file)
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            val outputStream = FileOutputStream(save)
            outputStream.write(buffer)
            outputStream.flush()
            inputStream.close()
            outputStream.close()
            return Result.Success(Unit)
        } catch (e: Exception) {
            e.printStackTrace()
            return Result.Error.ExceptionError(e)
        }
    }

    fun downloadProgram(programId: Int): Result<ByteArray> {
        try {
            val response = client.api.getScreenShot(programId).execute()
            if (response.isSuccessful) {
                // body()!! throws if a successful response has no body, and the catch below turns
                // that into ExceptionError as well.
                return Result.Success(response.body()!!.bytes())
            }
            LogRegistry.error("download", response.message())
            // Throwing here sends non-2xx responses into the catch, so they are logged twice and
            // come back as ExceptionError wrapping the HttpException.
            throw HttpException(response)
        } catch (e: Exception) {
            LogRegistry.error("download", "失败$e")
            return Result.Error.ExceptionError(e)
        }
    }

    fun getProgramPath(programId: Int): Result<String> {
        try {
            val programFile = File(directory, "program_$programId.jpg")
            if (programFile.exists()) {
                return Result.Success(programFile.absolutePath)
            }
            // A missing file is reported as HcpError(-1), not as an exception.
            return Result.Error.HcpError(-1)
        } catch (e: Exception) {
            e.printStackTrace()
            return Result.Error.ExceptionError(e)
        }
    }
}
