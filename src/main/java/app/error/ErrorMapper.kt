/*
 * Turns a Result.Error into a message for the user, usually a ToastUtils toast and, for two
 * session cases, a dialog whose button sends the user back along the main navigation action.
 * showError switches on the error subtype and looks up the error's code or reason in a table
 * chosen for that subtype. When a table has no entry, the branch falls back to raw text from the
 * error, a message from HcNetErrors or SadpErrors, or a generic network string. The lookup tables
 * are public fields of the same object, built once when the object is first used. Callers pass the
 * hosting Fragment because the dialog paths need its activity, its navigation controller and its
 * strings.
 */
package app.error

import android.util.SparseArray
import android.util.SparseIntArray
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.common.data.Result
import app.hcnet.errors.HcNetErrors
import app.hcnet.sadp.SadpErrors
import app.main.ActivityViewModel
import app.main.MainFragmentDirections
import app.util.showDialog
import com.hikvision.focsign.mobile.R
import com.hjq.toast.ToastUtils
import log.core.LogRegistry
import java.net.ConnectException
import java.net.UnknownHostException

/**
 * Kotlin initializes this object, and every table below with it, on the first access to any
 * member. The SparseIntArray and SparseArray tables are Android containers keyed by primitive int,
 * and the mapOf tables are read-only Kotlin maps whose get returns null for a missing key. All of
 * them are plain public fields, so other code can read them directly.
 */
object ErrorMapper {

  @JvmStatic
  fun showError(fragment: Fragment, error: Result.Error) {
    // Branches are tried in order, and smart casts expose each subtype's own fields, such as
    // errorCode, statusCode, subCode or failReason. A subtype not named here, ExceptionError
    // included, ends up in the final else.
    when (error) {
      is Result.Error.SdkError -> {
        // SparseIntArray.get with a default returns -1 when the code has no entry, so -1 serves as
        // the not-found marker. For example, errorCode 47 gives kNoSuchUser.
        val resId = commonErrorResIds[error.errorCode, -1]
        // Only codes 7, 47 and 23 have local strings. Any other SDK code goes to the HcNetErrors
        // singleton, and the text its getMessage returns is toasted instead.
        if (resId != -1) {
          ToastUtils.show(resId)
        } else ToastUtils.show(HcNetErrors.getInstance().getMessage(error.errorCode))
      }
      is Result.Error.IsapiError -> {
        // The whole error is logged before the lookup, so the raw status and sub code are recorded
        // even when a translated string is shown.
        LogRegistry.Logger.d("showError", "showError: $error")
        // This is a two-level lookup. The outer SparseArray get returns null for an unknown
        // statusCode, and ?. then skips the inner Map lookup, which returns null for an unknown
        // subCode. Example: statusCode 6 with "badPort" gives kErrorBadPort, while statusCode 6
        // with "other" gives null, and the raw "other" text is toasted.
        val resId = sparseErrorResIds[error.statusCode]?.get(error.subCode)
        if (resId != null) {
          ToastUtils.show(resId)
        } else ToastUtils.show(error.subCode)
      }
      is Result.Error.SadpError -> {
        // Only the code is logged here, not the whole error object.
        LogRegistry.Logger.d("ErrorType.SADP", "showError: ${error.errorCode}")
        // 2003 is the only SADP code with a local string. Every other code is passed to
        // SadpErrors.getMessage, and the text it returns is shown.
        when (error.errorCode) {
          2003 -> ToastUtils.show(R.string.kErrorConnectException)
          else -> ToastUtils.show(SadpErrors.getMessage(error.errorCode))
        }
      }
      is Result.Error.CmsError -> {
        // failReason is a string key matched exactly. "registering" gives kRegistering, and any
        // reason not in userErrorResIds is toasted as its raw text.
        val resId = userErrorResIds[error.failReason]
        if (resId != null) {
          ToastUtils.show(resId)
        } else ToastUtils.show(error.failReason)
      }
      is Result.Error.HcpError -> {
        when (error.errorCode) {
          // invalid session: ask the user to log in again
          200,
          293 -> {
            // Only the first button's callback is supplied. On click, it fetches ActivityViewModel
            // through the hosting activity, so it gets the same instance that other fragments of
            // that activity share. It calls stopKeepLive and only then navigates along
            // MainFragmentDirections.defaultAction. requireActivity throws IllegalStateException
            // if the fragment is detached when the button is clicked.
            fragment.showDialog(
              fragment.getString(R.string.kReAgainLogin),
              onButton1Click = {
                ViewModelProvider(fragment.requireActivity()).get(ActivityViewModel::class.java).stopKeepLive()
                NavHostFragment.findNavController(fragment).navigate(MainFragmentDirections.defaultAction())
              }
            )
          }
          else -> {
            // Codes other than 200 and 293 go through errorCodeResIds. When there is no entry,
            // cascadingErrorInfo is shown if it is non-null, and otherwise the code as digits. For
            // example, errorCode 99999 with no cascading info shows the text "99999".
            val resId = errorCodeResIds[error.errorCode]
            if (resId != null) {
              ToastUtils.show(resId)
            } else ToastUtils.show(error.cascadingErrorInfo ?: error.errorCode.toString())
          }
        }
      }
      is Result.Error.DirectConnectError -> {
        // The error is logged at error level before any decision, so every DirectConnectError is
        // recorded whichever message follows.
        LogRegistry.Logger.e("ERROR", "DirectConnectError: $error")
        // The pair errorCode 3 and subCode "checkFailure" is handled before any table. It shows a
        // kLoginTimeOut dialog whose button runs the same stop-then-navigate sequence as the
        // HcpError session case.
        if (error.errorCode == 3 && error.subCode == "checkFailure") {
          fragment.showDialog(
            fragment.getString(R.string.kLoginTimeOut),
            onButton1Click = {
              ViewModelProvider(fragment.requireActivity()).get(ActivityViewModel::class.java).stopKeepLive()
              NavHostFragment.findNavController(fragment).navigate(MainFragmentDirections.defaultAction())
            }
          )
          // Without this return, the same pair would fall through to sparseErrorResIds under
          // status 3 and show a kReAgainLocalLogin toast on top of the dialog.
          return
        }
        // The remaining lookups run in a fixed priority, and each returns as soon as it finds a
        // string. The first uses errorCode alone against directErrorResIds, whose keys are all
        // negative, so a non-negative code always misses here.
        val commonResId = directErrorResIds[error.errorCode, -1]
        if (commonResId != -1) {
          ToastUtils.show(commonResId)
          // Each return keeps later tables from adding a second toast for the same error.
          return
        }
        // The second lookup uses subCode alone and ignores errorCode. A "passwordError" sub code
        // gives kPasswordError whatever status accompanies it.
        val loginResId = loginErrorResIds[error.subCode]
        if (loginResId != null) {
          ToastUtils.show(loginResId)
          return
        }
        // The last lookup uses the status and sub code pair, the same two-level lookup as the
        // IsapiError branch. For example, errorCode 4 with "lowPrivilege" gives
        // kErrorLowPrivilege, while errorCode 4 with an unlisted sub code gives null.
        val serialResId = sparseErrorResIds[error.errorCode]?.get(error.subCode)
        if (serialResId != null) {
          ToastUtils.show(serialResId)
          return
        }
        // When none of the three tables matches, a generic network message is shown. A
        // DirectConnectError therefore always ends in either the dialog or exactly one toast.
        ToastUtils.show(R.string.kNetworkConnectError)
      }
      else -> {
        // Every remaining subtype is logged here, but only ExceptionError goes on to show a toast.
        // Any other subtype reaching this branch produces no message for the user.
        LogRegistry.Logger.e("ERROR", "other: $error")
        if (error is Result.Error.ExceptionError) {
          val t = error.throwable
          // HttpException, ConnectException and UnknownHostException map to the network error. The
          // final else maps to the same string, so InterruptedException is the only throwable that
          // shows a different message.
          val resId = if (t is retrofit2.HttpException
            || t is ConnectException
            || t is UnknownHostException
          ) {
            R.string.kNetworkConnectError
          } else if (t is InterruptedException) {
            R.string.kErrorConnectTimeout
          } else R.string.kNetworkConnectError
          // Each arm of the if chain yields a resource id, so every ExceptionError shows exactly
          // one toast.
          ToastUtils.show(resId)
        }
      }
    }
  }

  /**
   * Holds local strings for SdkError codes and is read with a -1 default. The same number means
   * different things in different tables: 7 maps to kNetworkConnectError here, to kCreatePathFail
   * in errorCodeResIds, and is a status key in sparseErrorResIds. A new code must therefore go
   * into the table of the error subtype that carries it.
   */
  val commonErrorResIds = SparseIntArray().apply {
    put(7, R.string.kNetworkConnectError)
    put(47, R.string.kNoSuchUser)
    put(23, R.string.kErrorServiceNotSupport)
  }

  /**
   * Read only by the DirectConnectError branch, as its first lookup after the checkFailure case.
   * The keys run from -10000 down to -10004, so they cannot clash with the positive status keys of
   * sparseErrorResIds.
   */
  val directErrorResIds = SparseIntArray().apply {
    put(-10000, R.string.kProgramErrorProgramNameConflict)
    put(-10001, R.string.kScheduleErrorScheduleNameConflict)
    put(-10002, R.string.kAddTerminalUpperLimit)
    put(-10003, R.string.kProgramErrorProgramUsedBySchedule)
    put(-10004, R.string.kProgramErrorReadDatabaseFail)
  }

  /**
   * Keyed by DirectConnectError.subCode alone. Keys are matched case-sensitively, so "maxAccount"
   * would not match "MaxAccount" and would fall through to sparseErrorResIds.
   */
  val loginErrorResIds = mapOf(
    "MaxAccount" to R.string.kLoginMaxAccount,
    "passwordError" to R.string.kPasswordError
  )

  // keyed by status code, then by sub status code
  val sparseErrorResIds = SparseArray<Map<String, Int>>().apply {
    // Sub codes under status 81 map to kTerminalError strings. The same sub code text can sit
    // under several statuses with different strings; "writeDataBaseFail" appears under 82, 83 and
    // 84. That is why the lookup needs the status before the sub code.
    put(81, mapOf(
      "maxTerminalNum" to R.string.kTerminalErrorMaxTerminalNum,
      "maxGroupNum" to R.string.kTerminalErrorMaxGroupNum,
      "invalidTerminalID" to R.string.kTerminalErrorInvalidTerminalID,
      "invalidGroupID" to R.string.kTerminalErrorInvalidGroupID,
      "duplicateTerminalsInDiffGroups" to R.string.kTerminalErrorDuplicateTerminalsInDiffGroups,
      "duplicateName" to R.string.kTerminalErrorDuplicateName,
      "paramNotExist" to R.string.kTerminalErrorParamNotExist,
      "maxTerminalsInGroup" to R.string.kTerminalErrorMaxTerminalsInGroup,
      "terminalsCtrlFail" to R.string.kTerminalErrorTerminalsCtrlFail,
      "terminalsIPConflict" to R.string.kTerminalErrorTerminalsIPConflict,
      "sameTerminalInGroup" to R.string.kTerminalErrorSameTerminalInGroup,
      "terminalNameError" to R.string.kTerminalErrorTerminalNameError,
      "groupNameError" to R.string.kTerminalErrorGroupNameError,
      "characterCodeError" to R.string.kTerminalErrorCharacterCodeError,
      "duplicateCharacterCode" to R.string.kTerminalErrorDuplicateCharacterCode,
      "notEnoughDiskSpaceInTerminal" to R.string.kTerminalErrorNotEnoughDiskSpaceInTerminal,
      "maxNormalIPCNum" to R.string.kTerminalErrorMaxNormalIPCNum,
      "maxPassengerStatisticsIPCNum" to R.string.kTerminalErrorMaxPassengerStatisticsIPCNum,
      "maxValidPassengerStatisticsIPCNum" to R.string.kTerminalErrorMaxValidPassengerStatisticsIPCNum,
      "maxIPCNum" to R.string.kTerminalErrorMaxIPCNum,
      "terminalIsReleasingSchedule" to R.string.kTerminalErrorTerminalIsReleasingSchedule,
      "decompressFail" to R.string.kTerminalErrorDecompressFail,
      "romVersionNotMatch" to R.string.kTerminalErrorRomVersionNotMatch,
      "apkVersionNotMatch" to R.string.kTerminalErrorApkVersionNotMatch,
      "badEnvScreenShotFail" to R.string.kTerminalErrorBadEnvScreenShotFail
    ))
    // Status 82 maps to kMaterialError strings. "approveStateError" here, under 83 and under 84
    // resolves to three different resources.
    put(82, mapOf(
      "materialNameError" to R.string.kMaterialErrorMaterialNameError,
      "materialNameLenError" to R.string.kMaterialErrorMaterialNameLenError,
      "materialRemarkError" to R.string.kMaterialErrorMaterialRemarkError,
      "materialRemarkLenError" to R.string.kMaterialErrorMaterialRemarkLenError,
      "approveStateError" to R.string.kMaterialErrorApproveStateError,
      "approveRemarkError" to R.string.kMaterialErrorApproveRemarkError,
      "approveRemarkLenError" to R.string.kMaterialErrorApproveRemarkLenError,
      "sharePropertyError" to R.string.kMaterialErrorSharePropertyError,
      "materialTypeNotSupport" to R.string.kMaterialErrorMaterialTypeNotSupport,
      "materialNotExist" to R.string.kMaterialErrorMaterialNotExist,
      "deleteFromDiskFail" to R.string.kMaterialErrorDeleteFromDiskFail,
      "materialUsedByProgram" to R.string.kMaterialErrorMaterialUsedByProgram,
      "readFromDiskFail" to R.string.kMaterialErrorReadFromDiskFail,
      "writeToDiskFail" to R.string.kMaterialErrorWriteToDiskFail,
      "writeDataBaseFail" to R.string.kMaterialErrorWriteDataBaseFail,
      "maxOperateNum" to R.string.kMaterialErrorMaxOperateNum,
      "materialNameConflict" to R.string.kMaterialErrorMaterialNameConflict,
      "readDatabaseFail" to R.string.kMaterialErrorReadDatabaseFail,
      "serverDiskIsNotEnough" to R.string.kMaterialErrorServerDiskIsNotEnough,
      "diskNotInit" to R.string.kMaterialErrorDiskNotInit,
      "invalidOrgID" to R.string.kMaterialErrorInvalidOrgID,
      "realstreamError" to R.string.kMaterialErrorRealstreamError,
      "dynamicNotSupportReplace" to R.string.kMaterialErrorDynamicNotSupportReplace,
      "typeNotSameAsOld" to R.string.kMaterialErrorTypeNotSameAsOld,
      "materialIsReplacing" to R.string.kMaterialErrorMaterialIsReplacing,
      "materialIsPublishing" to R.string.kMaterialErrorMaterialIsPublishing
    ))

    // Status 83 maps to kProgramError strings. "programNameConflict", "programUsedBySchedule" and
    // "readDatabaseFail" use the same resources as direct codes -10000, -10003 and -10004, so both
    // paths show identical text.
    put(83, mapOf(
      "programNameError" to R.string.kProgramErrorProgramNameError,
      "programNameLenError" to R.string.kProgramErrorProgramNameLenError,
      "programRemarkError" to R.string.kProgramErrorProgramRemarkError,
      "programRemarkLenError" to R.string.kProgramErrorProgramRemarkLenError,
      "approveStateError" to R.string.kProgramErrorApproveStateError,
      "approveRemarkError" to R.string.kProgramErrorApproveRemarkError,
      "approveRemarkLenError" to R.string.kProgramErrorApproveRemarkLenError,
      "sharePropertyError" to R.string.kProgramErrorSharePropertyError,
      "maxPageNum" to R.string.kProgramErrorMaxPageNum,
      "pageNameError" to R.string.kProgramErrorPageNameError,
      "pageNameLenError" to R.string.kProgramErrorPageNameLenError,
      "unsupportSwitchEffect" to R.string.kProgramErrorUnsupportSwitchEffect,
      "maxWinInPage" to R.string.kProgramErrorMaxWinInPage,
      "winLayerError" to R.string.kProgramErrorWinLayerError,
      "winLayerDuplicate" to R.string.kProgramErrorWinLayerDuplicate,
      "winSizeOrPosError" to R.string.kProgramErrorWinSizeOrPosError,
      "winMaterialTypeError" to R.string.kProgramErrorWinMaterialTypeError,
      "maxMaterialNumInWin" to R.string.kProgramErrorMaxMaterialNumInWin,
      "noMaterialInWin" to R.string.kProgramErrorNoMaterialInWin,
      "noAuthorityAccessWinMaterial" to R.string.kProgramErrorNoAuthorityAccessWinMaterial,
      "unsupportPlayEffect" to R.string.kProgramErrorUnsupportPlayEffect,
      "programUsedBySchedule" to R.string.kProgramErrorProgramUsedBySchedule,
      "writeDataBaseFail" to R.string.kProgramErrorWriteDataBaseFail,
      "pageTimeError" to R.string.kProgramErrorPageTimeError,
      "programNameConflict" to R.string.kProgramErrorProgramNameConflict,
      "programNotExist" to R.string.kProgramErrorProgramNotExist,
      "readDatabaseFail" to R.string.kProgramErrorReadDatabaseFail,
      "programTypeError" to R.string.kProgramErrorProgramTypeError,
      "programResolutionError" to R.string.kProgramErrorProgramResolutionError,
      "permissionDeny" to R.string.kProgramErrorPermissionDeny,
      "backgroundColorError" to R.string.kProgramErrorBackgroundColorError,
      "backgroundPicError" to R.string.kProgramErrorBackgroundPicError,
      "materialInfoError" to R.string.kProgramErrorMaterialInfoError,
      "marqueeParamError" to R.string.kProgramErrorMarqueeParamError,
      "unsupportCharacterEffect" to R.string.kProgramErrorUnsupportCharacterEffect,
      "materialPlayTimeError" to R.string.kProgramErrorMaterialPlayTimeError,
      "maxProgram" to R.string.kProgramErrorMaxProgram
    ))

    // Status 84 maps to kScheduleError strings. "scheduleNameConflict" shares its resource with
    // direct code -10001.
    put(84, mapOf(
      "scheduleNameError" to R.string.kScheduleErrorScheduleNameError,
      "scheduleNameLenError" to R.string.kScheduleErrorScheduleNameLenError,
      "scheduleRemarkError" to R.string.kScheduleErrorScheduleRemarkError,
      "scheduleRemarkLenError" to R.string.kScheduleErrorScheduleRemarkLenError,
      "approveStateError" to R.string.kScheduleErrorApproveStateError,
      "approveRemarkError" to R.string.kScheduleErrorApproveRemarkError,
      "approveRemarkLenError" to R.string.kScheduleErrorApproveRemarkLenError,
      "sharePropertyError" to R.string.kScheduleErrorSharePropertyError,
      "unsupportScheduleType" to R.string.kScheduleErrorUnsupportScheduleType,
      "timeSpanError" to R.string.kScheduleErrorTimeSpanError,
      "timeSpanDuplicate" to R.string.kScheduleErrorTimeSpanDuplicate,
      "invalidProgramInSchedule" to R.string.kScheduleErrorInvalidProgramInSchedule,
      "noAuthorityAccessProgram" to R.string.kScheduleErrorNoAuthorityAccessProgram,
      "groupNotExist" to R.string.kScheduleErrorGroupNotExist,
      "terminalNotExist" to R.string.kScheduleErrorTerminalNotExist,
      "terminalNoResponse" to R.string.kScheduleErrorTerminalNoResponse,
      "terminalOperateFail" to R.string.kScheduleErrorTerminalOperateFail,
      "writeDataBaseFail" to R.string.kScheduleErrorWriteDataBaseFail,
      "scheduleNameConflict" to R.string.kScheduleErrorScheduleNameConflict,
      "scheduleNotExist" to R.string.kScheduleErrorScheduleNotExist,
      "readDatabaseFail" to R.string.kScheduleErrorReadDatabaseFail,
      "readDiskScheduleDataFail" to R.string.kScheduleErrorReadDiskScheduleDataFail,
      "notEnoughDiskSpaceInTerminal" to R.string.kScheduleErrorNotEnoughDiskSpaceInTerminal,
      "planScheduleWriteDatabaseFail" to R.string.kScheduleErrorPlanScheduleWriteDatabaseFail,
      "planScheduleReadDatabaseFail" to R.string.kScheduleErrorPlanScheduleReadDatabaseFail,
      "planScheduleNotExist" to R.string.kScheduleErrorPlanScheduleNotExist,
      "readDiskPlanScheduleDataFail" to R.string.kScheduleErrorReadDiskPlanScheduleDataFail,
      "writeDiskPlanScheduleDataFail" to R.string.kScheduleErrorWriteDiskPlanScheduleDataFail,
      "scheduleProgramNotMatch" to R.string.kScheduleErrorScheduleProgramNotMatch,
      "invalidOrgID" to R.string.kScheduleErrorInvalidOrgID,
      "scheduleTerminalNotMatch" to R.string.kScheduleErrorScheduleTerminalNotMatch,
      "effectiveTimeError" to R.string.kScheduleErrorEffectiveTimeError,
      "maxLoopNum" to R.string.kScheduleErrorMaxLoopNum,
      "hasNoProgram" to R.string.kScheduleErrorHasNoProgram,
      "maxSchedule" to R.string.kScheduleErrorMaxSchedule
    ))

    // Status 85 maps to kPlayError strings. "groupNotExist", "terminalNoResponse" and
    // "terminalOperateFail" also appear under 84 but resolve to different resources here.
    put(85, mapOf(
      "groupNotExist" to R.string.kPlayErrorGroupNotExist,
      "terminalOffline" to R.string.kPlayErrorTerminalOffline,
      "unsupportOperation" to R.string.kPlayErrorUnsupportOperation,
      "terminalNoResponse" to R.string.kPlayErrorTerminalNoResponse,
      "terminalOperateFail" to R.string.kPlayErrorTerminalOperateFail,
      "insertPlaying" to R.string.kPlayErrorInsertPlaying,
      "programTerminalNotMatch" to R.string.kPlayErrorProgramTerminalNotMatch
    ))

    // Status 86 maps to kThirdPartyError strings. Sub codes missing here fall back to raw text for
    // IsapiError and to the network message for DirectConnectError.
    put(86, mapOf(
      "invalidThirdPartyIP" to R.string.kThirdPartyErrorInvalidThirdPartyIP,
      "maxPlayPictureNum" to R.string.kThirdPartyErrorMaxPlayPictureNum,
      "readDiskPlayPictureFail" to R.string.kThirdPartyErrorReadDiskPlayPictureFail,
      "readDataBasePlayPictureFail" to R.string.kThirdPartyErrorReadDataBasePlayPictureFail,
      "visitWeatherWebFail" to R.string.kThirdPartyErrorVisitWeatherWebFail,
      "invalidWeatherFactory" to R.string.kThirdPartyErrorInvalidWeatherFactory
    ))

    // Status 87 maps to kTemplateError strings.
    put(87, mapOf(
      "templateNameError" to R.string.kTemplateErrorTemplateNameError,
      "templateNameLenError" to R.string.kTemplateErrorTemplateNameLenError,
      "templateNameAlreadyExist" to R.string.kTemplateErrorTemplateNameAlreadyExist,
      "invalidTemplateID" to R.string.kTemplateErrorInvalidTemplateID,
      "maxTemplateNum" to R.string.kTemplateErrorMaxTemplateNum
    ))

    // Status 88 maps to kSystemError strings, and this is the highest status key in the table.
    put(88, mapOf(
      "hdAlreadyInited" to R.string.kSystemErrorHdAlreadyInited,
      "signalHdHasData" to R.string.kSystemErrorSignalHdHasData,
      "maxUserNum" to R.string.kSystemErrorMaxUserNum
    ))

    // Status keys below 81 begin here. "riskPassword" under status 1 and under status 6 resolves
    // to the same kErrorRiskPassword.
    put(1, mapOf(
      "riskPassword" to R.string.kErrorRiskPassword
    ))

    // Status 2 covers resource and availability sub codes with generic kError strings.
    put(2, mapOf(
      "noMemory" to R.string.kErrorNoMemory,
      "serviceUnavailable" to R.string.kErrorServiceUnavailable,
      "upgrading" to R.string.kErrorUpgrading,
      "deviceBusy" to R.string.kErrorDeviceBusy,
      "reConnectIpc" to R.string.kErrorReConnectIpc
    ))

    // Status 3 includes "checkFailure" mapped to kReAgainLocalLogin. An IsapiError with this pair
    // shows that toast, whereas a DirectConnectError with errorCode 3 and this sub code is caught
    // by the kLoginTimeOut dialog in showError before this table is read.
    put(3, mapOf(
      "deviceError" to R.string.kErrorDeviceError,
      "badFlash" to R.string.kErrorBadFlash,
      "28181Uninitialized" to R.string.kError28181Uninitialized,
      "checkFailure" to R.string.kReAgainLocalLogin
    ))

    // Status 4 mixes generic kError strings with schedule and insert strings; for example,
    // "programIsInsertRelease" maps to kInsertSending.
    put(4, mapOf(
      "notSupport" to R.string.kErrorNotSupport,
      "lowPrivilege" to R.string.kErrorLowPrivilege,
      "badAuthorization" to R.string.kErrorBadAuthorization,
      "methodNotAllowed" to R.string.kErrorMethodNotAllowed,
      "notSetHdiskRedund" to R.string.kErrorNotSetHdiskRedund,
      "invalidOperation" to R.string.kErrorInvalidOperation,
      "notActivated" to R.string.kErrorNotActivated,
      "hasActivated" to R.string.kErrorHasActivated,
      "scheduleNotApproveProgram" to R.string.kScheduleApproveFailedProgramNotApprove,
      "programIsInsertRelease" to R.string.kInsertSending,
      "scheduleReleaseNoOperate" to R.string.kErrorScheduleIsReleasingCannotDelete,
      "badJsonContent" to R.string.kErrorBadJsonContent
    ))

    // Status 5 has a single sub code. Any other sub code under it is treated as unmatched.
    put(5, mapOf(
      "badXmlFormat" to R.string.kErrorBadXmlFormat
    ))

    // Status 6 is the largest generic group. Its trailing comma after the last pair is accepted by
    // Kotlin in argument lists, so new pairs can be appended without touching the previous line.
    put(6, mapOf(
      "badParameters" to R.string.kErrorBadParameters,
      "badHostAddress" to R.string.kErrorBadHostAddress,
      "badXmlContent" to R.string.kErrorBadXmlContent,
      "badIPv4Address" to R.string.kErrorBadIPv4Address,
      "badIPv6Address" to R.string.kErrorBadIPv6Address,
      "conflictIPv4Address" to R.string.kErrorConflictIPv4Address,
      "conflictIPv6Address" to R.string.kErrorConflictIPv6Address,
      "badDomainName" to R.string.kErrorBadDomainName,
      "connectSreverFail" to R.string.kErrorConnectSreverFail,
      "conflictDomainName" to R.string.kErrorConflictDomainName,
      "badPort" to R.string.kErrorBadPort,
      "portError" to R.string.kErrorPortError,
      "importErrorData" to R.string.kErrorImportErrorData,
      "badNetMask" to R.string.kErrorBadNetMask,
      "badVersion" to R.string.kErrorBadVersion,
      "badDevType" to R.string.kErrorBadDevType,
      "badLanguage" to R.string.kErrorBadLanguage,
      "incorrentUserNameOrPassword" to R.string.kErrorIncorrentUserNameOrPassword,
      "invalidStoragePoolOfCloudServer" to R.string.kErrorInvalidStoragePoolOfCloudServer,
      "noFreeSpaceOfStoragePool" to R.string.kErrorNoFreeSpaceOfStoragePool,
      "riskPassword" to R.string.kErrorRiskPassword,
      "publishingUnableToDeleteRealeaseRecord" to R.string.kErrorPublishingUnableToDeleteRealeaseRecord,
      "unPublishingPleaseWait" to R.string.kErrorUnPublishingPleaseWait,
      "rePublishingPleaseWait" to R.string.kErrorRePublishingPleaseWait,
      "containerScheduleNoEffectiveTime" to R.string.kErrorContainerScheduleNoEffectiveTime,
    ))

    // Status 7 has a single sub code, "rebootRequired".
    put(7, mapOf(
      "rebootRequired" to R.string.kErrorRebootRequired
    ))

    // Status 8 maps its two sub codes to partial-failure and total-failure strings.
    put(8, mapOf(
      "notAllSuccess" to R.string.kErrorNotAllSuccess,
      "allFailed" to R.string.kErrorAllFailed
    ))
  }

  /**
   * Keyed by CmsError.failReason, and a reason not listed, or differing only in case, is toasted
   * as its raw text. "passwordError" maps to kPasswordError here as it does in loginErrorResIds,
   * so the CMS and direct-connect paths show the same string for it.
   */
  val userErrorResIds = mapOf(
    "userNameError" to R.string.kUserNameError,
    "passwordError" to R.string.kPasswordError,
    "termSerialRepeat" to R.string.kTermSerialRepeat,
    "serverOffline" to R.string.kServerOffline,
    "termNameRepeat" to R.string.kTermNameRepeat,
    "registering" to R.string.kRegistering
  )

  // keyed by the numeric error code of the response
  val errorCodeResIds = mapOf(
    1 to R.string.kUnkownError,
    2 to R.string.kRequestParamError,
    7 to R.string.kCreatePathFail,
    9 to R.string.kProfileMissing,
    10 to R.string.kNoPermission,
    200 to R.string.kInvalidSession,
    201 to R.string.kUserNotExist,
    203 to R.string.kMaxNumberOfUser,
    262 to R.string.kIpFreeze,
    293 to R.string.kInvalidSessionReLogin,
    310 to R.string.kPasswordError,
    311 to R.string.kUserNameError,
    908 to R.string.kDeviceAddedAndDuplicateName,
    1015 to R.string.kAccessHttp,
    1016 to R.string.kAccessHttps,
    227 to R.string.kUserInactive,
    904 to R.string.kDeviceRepeatRegistered,
    945 to R.string.kMaxNumberDevices,
    1117 to R.string.kInactivePlatform,
    1073741825 to R.string.KNotSupport,
    536870913 to R.string.KNoMemory,
    268435458 to R.string.KRiskPassword,
    11000 to R.string.KServiceUnavailable,
    11001 to R.string.KUpgrading,
    11002 to R.string.KDeviceBusy,
    11003 to R.string.KReConnectIpc,
    11004 to R.string.KDeviceError,
    11005 to R.string.KBadFlash,
    11006 to R.string.K28181Uninitialized,
    11007 to R.string.kErrorLowPrivilege,
    11008 to R.string.KBadAuthorization,
    11009 to R.string.KMethodNotAllowed,
    11010 to R.string.KNotSetHdiskRedund,
    11011 to R.string.KInvalidOperation,
    11012 to R.string.KNotActivated,
    11013 to R.string.KHasActivated,
    11014 to R.string.KBadParameters,
    11015 to R.string.KBadHostAddress,
    11016 to R.string.KBadXmlContent,
    11017 to R.string.KBadIPv4Address,
    11018 to R.string.KBadIPv6Address,
    11019 to R.string.KConflictIPv4Address,
    11020 to R.string.KConflictIPv6Address,
    11021 to R.string.KBadDomainName,
    11022 to R.string.KConnectServerFail,
    11023 to R.string.KConflictDomainName,
    11024 to R.string.KBadPort,
    11025 to R.string.KPortError,
    11026 to R.string.KImportErrorData,
    11027 to R.string.KBadNetMask,
    11028 to R.string.KBadVersion,
    11029 to R.string.KBadDevType,
    11031 to R.string.KIncorrentUserNameOrPassword,
    11032 to R.string.KInvalidStoragePoolOfCloudServer,
    11033 to R.string.KNoFreeSpaceOfStoragePool,
    11034 to R.string.KMaxTerminalNum,
    11035 to R.string.KMaxGroupNum,
    11036 to R.string.KInvalidTerminalID,
    11037 to R.string.KInvalidGroupID,
    11038 to R.string.KDuplicateTerminalsInDiffGroups,
    11039 to R.string.KDuplicateName,
    11040 to R.string.KParamNotExist,
    11041 to R.string.KMaxTerminalsInGroup,
    11042 to R.string.KTerminalsCtrlFail,
    11043 to R.string.KTerminalsIPConflict,
    11044 to R.string.KSameTerminalInGroup,
    11045 to R.string.KTerminalNameError,
    11046 to R.string.KGroupNameError,
    11047 to R.string.KCharacterCodeError,
    11048 to R.string.KDuplicateCharacterCode,
    11049 to R.string.KTerminalIsReleasingSchedule,
    11050 to R.string.KHdAlreadyInited,
    11052 to R.string.KHdNotFormat,
    11053 to R.string.KHdFormatting,
    11054 to R.string.KBackHdNotExist,
    11055 to R.string.KDataTransferRestoring,
    11056 to R.string.KDataBaseBackError,
    11057 to R.string.KDataBackError,
    11058 to R.string.KDataTransferError,
    11059 to R.string.KDataBaseTransferError,
    11060 to R.string.KDataBackuping,
    11061 to R.string.KDataTransfering,
    11062 to R.string.KDataBackRestoring,
    11063 to R.string.KUserExist,
    11064 to R.string.KFaceURLIsEmpty,
    11065 to R.string.KFileServerInfoIsEmpty,
    11066 to R.string.KFileDownloadFailed,
    11067 to R.string.KCameraOffline,
    11068 to R.string.KFaceFilePathIsEmpty,
    11069 to R.string.KFaceFileIsNotExist,
    11070 to R.string.KFaceDataIsEmpty,
    11071 to R.string.KCardInfoIsNull,
    11072 to R.string.KCardInfoIsNotExist,
    11073 to R.string.KUserInfoIsEmpty,
    11074 to R.string.KTerminalInternalError,
    11075 to R.string.KInfopublishAPPNotRun,
    11076 to R.string.KFaceEattendanceAPPNotRun,
    11077 to R.string.KMonitorNodeOverLimit,
    11078 to R.string.KNotDeployCamere,
    11079 to R.string.KDeepEyeInterErr,
    11081 to R.string.KTerminalBusy,
    11082 to R.string.KTerminalPasswordError,
    11083 to R.string.KTerminalIsLocking,
    11084 to R.string.KTerminalNotActivated,
    11085 to R.string.KTerminalHasActivated,
    11086 to R.string.KBuiltinMaterialIsUsed,
    11087 to R.string.KDuplicateNameWithBuiltInMaterial,
    11088 to R.string.KUsernameCannotContainChinese,
    11089 to R.string.KRepetitiveMaterialsExceedsLimitInTemplate,
    11092 to R.string.KRebootRequired,
    11094 to R.string.KBadXmlFormat,
    11095 to R.string.KIllegalPassword,
    11100 to R.string.KIllegalPortMapping,
    11101 to R.string.KMaxNormalIPCNum,
    11102 to R.string.KMaxIPCNum,
    11103 to R.string.KTerminalOffline,
    11104 to R.string.KUnsupportOperation,
    11105 to R.string.KMaxUserNum,
    11106 to R.string.KMaxPlayPictureNum,
    11107 to R.string.KReadDiskPlayPictureFail,
    11108 to R.string.KReadDataBasePlayPictureFail,
    11200 to R.string.KProgramNameError,
    11201 to R.string.KProgramNameLenError,
    11202 to R.string.KProgramRemarkError,
    11203 to R.string.KProgramRemarkLenError,
    11204 to R.string.KApproveStateError,
    11205 to R.string.KApproveRemarkError,
    11206 to R.string.KApproveRemarkLenError,
    11207 to R.string.KSharePropertyError,
    11208 to R.string.KMaxPageNum,
    11209 to R.string.KPageNameError,
    11210 to R.string.KPageNameLenError,
    11211 to R.string.KUnsuportSwitchEffect,
    11212 to R.string.KMaxWinInPage,
    11213 to R.string.KWinLayerError,
    11214 to R.string.KWinLayerDuplicate,
    11215 to R.string.KWinSizeOrPosError,
    11216 to R.string.KWinMaterialTypeError,
    11217 to R.string.KMaxMaterialNumInWin,
    11218 to R.string.KNoMaterialInWin,
    11219 to R.string.KNoAuthorityAccessWinMaterial,
    11220 to R.string.KUnsupportPlayEffect,
    11221 to R.string.KProgramUsedBySchedule,
    11222 to R.string.KWriteDataBaseFail,
    11223 to R.string.KPageTimeError,
    11224 to R.string.KProgramNameConflict,
    11225 to R.string.KProgramNotExist,
    11226 to R.string.KReadDatabaseFail,
    11227 to R.string.KProgramTypeError,
    11228 to R.string.KProgramResolutionError,
    11229 to R.string.KPermissionDeny,
    11230 to R.string.KBackgroundColorError,
    11231 to R.string.KBackgroundPicError,
    11232 to R.string.KMaterialInfoError,
    11233 to R.string.KMarqueeParamError,
    11234 to R.string.KUnsupportCharacterEffect,
    11235 to R.string.KMaterialPlayTimeError,
    11236 to R.string.KMaxProgram,
    11237 to R.string.KProgramIsInsertRelease,
    11238 to R.string.KMaxAudioNum,
    11239 to R.string.KMaxDiffMaterialNumInProgram,
    11240 to R.string.KInternalMaterialNotUpload,
    11241 to R.string.KTemplateNameError,
    11242 to R.string.KTemplateNameLenError,
    11243 to R.string.KTemplateNameAlreadyExist,
    11244 to R.string.KInvalidTemplateID,
    11245 to R.string.KMaxTemplateNum,
    11246 to R.string.KIllegalTemplateName,
    11247 to R.string.KIllegalTemplateNameLength,
    11248 to R.string.KIllegalTemplatePageName,
    11249 to R.string.KIllegalTemplatePageNameLength,
    11250 to R.string.KTemplatePageSwitchingEffectIsNotSupported,
    11251 to R.string.KWindowMaterialsExceedsLimitInTemplatePage,
    11252 to R.string.KWindowLayerNumberInTemplatePage,
    11253 to R.string.KWrongWindowPositionOrSizeInTemplatePage,
    11254 to R.string.KWindowMaterialTypeIsInconsistentInTemplatePage,
    11255 to R.string.KWindowMaterialsExceedsLimitInTemplatePage,
    11256 to R.string.KWindowMaterialNotExistInTemplatePage,
    11257 to R.string.KWindowMaterialNoAccessIInTemplatePage,
    11258 to R.string.KWndowMaterialPlaybackEffectNotSupportedInTemplatePage,
    11259 to R.string.KMaterialPlaybackTimeNotInValidRangeInTemplatePage,
    11260 to R.string.KTemplatePageTimeIllegalInTemplatePage,
    11500 to R.string.KWindowLayerNumberInTemplatePage,
    11261 to R.string.KInvalidWeatherFactory,
    11262 to R.string.KInvalidThirdPartyIP,
    11263 to R.string.KMaterialNameError,
    11264 to R.string.KMaterialNameLenError,
    11265 to R.string.KMaterialRemarkError,
    11266 to R.string.KMaterialRemarkLenError,
    11267 to R.string.KApproveStateError,
    11268 to R.string.KApproveRemarkError,
    11269 to R.string.KApproveRemarkLenError,
    11270 to R.string.KSharePropertyError,
    11271 to R.string.KMaterialTypeNotSupport,
    11272 to R.string.KMaterialNotExist,
    11273 to R.string.KDeleteFromDiskFail,
    11274 to R.string.KMaterialUsedByProgram,
    11275 to R.string.KReadFromDiskFail,
    11276 to R.string.KWriteToDiskFail,
    11277 to R.string.kMaterialErrorWriteDataBaseFail,
    11278 to R.string.kMaterialErrorMaxOperateNum,
    11279 to R.string.kMaterialErrorMaterialNameConflict,
    11280 to R.string.kMaterialErrorReadDatabaseFail,
    11281 to R.string.kMaterialErrorServerDiskIsNotEnough,
    11282 to R.string.kMaterialErrorDiskNotInit,
    11283 to R.string.kMaterialErrorInvalidOrgID,
    11284 to R.string.kMaterialErrorRealstreamError,
    11285 to R.string.kMaterialErrorDynamicNotSupportReplace,
    11286 to R.string.kMaterialErrorTypeNotSameAsOld,
    11287 to R.string.kMaterialErrorMaterialIsReplacing,
    11288 to R.string.kMaterialErrorMaterialIsPublishing,
    11289 to R.string.KSameNameMaterialUploading,
    11290 to R.string.KDeleteMaterialDatabaseError,
    11291 to R.string.KCheckMaterialIsWrong,
    11292 to R.string.KGetThumbnailFailure,
    11293 to R.string.KUploading,
    11294 to R.string.KUploadFail,
    11295 to R.string.KUploadSucc,
    11296 to R.string.KUploadOvertime,
    11297 to R.string.KFormatNotSupport,
    11298 to R.string.KFormatError,
    11299 to R.string.KFormatCovertting,
    11300 to R.string.KFormatCovertFail,
    11301 to R.string.KFormatConvertTimeout,
    11302 to R.string.KUploadStoring,
    11303 to R.string.KUploadStorFail,
    11304 to R.string.KThirdSoftNotInstall,
    11305 to R.string.KResolutionNotSupport,
    11306 to R.string.KMaterialIdNotUsed,
    11307 to R.string.KScheduleNameError,
    11308 to R.string.KScheduleNameLenError,
    11309 to R.string.KScheduleRemarkError,
    11310 to R.string.KScheduleRemarkLenError,
    11311 to R.string.kSchudeleApproveStateError,
    11312 to R.string.kScheduleApproveRemarkError,
    11313 to R.string.KScheduleApproveRemarkLenError,
    11314 to R.string.KScheduleSharePropertyError,
    11315 to R.string.KUnsupportScheduleType,
    11316 to R.string.KTimeSpanError,
    11317 to R.string.KTimeSpanDuplicate,
    11318 to R.string.KInvalidProgramInSchedule,
    11319 to R.string.KNoAuthorityAccessProgram,
    11320 to R.string.KGroupNotExist,
    11321 to R.string.KTerminalNotExist,
    11322 to R.string.KTerminalNoResponse,
    11323 to R.string.KTerminalOperateFail,
    11324 to R.string.kScheduleErrorWriteDataBaseFail,
    11325 to R.string.KScheduleNameConflict,
    11326 to R.string.KScheduleNotExist,
    11327 to R.string.kScheduleErrorReadDatabaseFail,
    11328 to R.string.kScheduleErrorReadDiskScheduleDataFail,
    11329 to R.string.kScheduleErrorNotEnoughDiskSpaceInTerminal,
    11330 to R.string.kScheduleErrorPlanScheduleWriteDatabaseFail,
    11331 to R.string.kScheduleErrorPlanScheduleReadDatabaseFail,
    11332 to R.string.kScheduleErrorPlanScheduleNotExist,
    11333 to R.string.kScheduleErrorReadDiskPlanScheduleDataFail,
    11334 to R.string.kScheduleErrorWriteDiskPlanScheduleDataFail,
    11335 to R.string.kScheduleErrorScheduleProgramNotMatch,
    11336 to R.string.kScheduleErrorInvalidOrgID,
    11337 to R.string.kScheduleErrorScheduleTerminalNotMatch,
    11338 to R.string.KEffectiveTimeError,
    11339 to R.string.KMaxLoopNum,
    11340 to R.string.KHasNoProgram,
    11341 to R.string.KMaxSchedule,
    11342 to R.string.KScheduleReleaseNoOperate,
    11343 to R.string.KScheduleReleaseNoOperateProgram,
    11344 to R.string.KScheduleReleaseNoOperateMaterial,
    11345 to R.string.KWriteDiskScheduleDataFail,
    11346 to R.string.KReadScheduleProgramFail,
    11347 to R.string.KReadScheduleMaterialFail,
    11348 to R.string.KSomeScheduleNoPermission,
    11349 to R.string.KOrgNoScheduleTerminal,
    11350 to R.string.KScheduleMaxProgram,
    11351 to R.string.KScheduleNotApproveProgram,
    11352 to R.string.KReleaseNameillegal,
    11353 to R.string.KRePublishingPleaseWait,
    11354 to R.string.KContainerScheduleNoEffectiveTime,
    11355 to R.string.KUnPublishingPleaseWait,
    11356 to R.string.KPublishingUnableToDeleteRealeaseRecord,
    11358 to R.string.KReleaseTimeCannotEarlierThanCurrentTime,
    11359 to R.string.KScheduleNameError,
    11360 to R.string.KProgramTerminalNotMatch,
    11369 to R.string.KImportPkgNotExsit,
    11370 to R.string.KPackageIsDamaged,
    11371 to R.string.KDataTransfering,
    11372 to R.string.kProductNotExist,
    11373 to R.string.kCopyDatabaseFileFailed,
    11374 to R.string.kImportMaterialFailed,
    11375 to R.string.kImportProgramFailed,
    11376 to R.string.kImportDeviceFailed,
    11377 to R.string.kInternalOperationError,
    11400 to R.string.kNoScreenCaptureCommand,
    11401 to R.string.kScreenCaptureTimeout,
    11402 to R.string.kScreenCaptureFailed,
    11403 to R.string.kNoFileExportCommand,
    11404 to R.string.kFileExportTimeOut,
    11405 to R.string.kFileExportFailed,
    11501 to R.string.kAbnormalMaterialError,
    11600 to R.string.kReleaseSuccess,
    11601 to R.string.kReleaseFail,
    11602 to R.string.kInsufficientDiskCapacity,
    11603 to R.string.kCancelPlanInfo,
    11604 to R.string.kTerminalRefuse,
    11605 to R.string.kNetWorkInterruption,
    11606 to R.string.kWriteSDError,
    11607 to R.string.kWriteUDiskError,
    11608 to R.string.kWriteSDError,
    11609 to R.string.kTerminalBreakContinue,
    11610 to R.string.kOfflineContinuingly,
    11611 to R.string.kTerminalOffline,
    11612 to R.string.kTerminalReceiving,
    11613 to R.string.kUrlError,
    11614 to R.string.kResumeError,
    11615 to R.string.kFailedDownloadXmlFile,
    11616 to R.string.kErrorCreateXmlFile,
    11617 to R.string.kParseXmlError,
    11618 to R.string.kTimeError,
    11619 to R.string.kResponseError,
    11620 to R.string.kMaterialDownloadError,
    11621 to R.string.kDownloadInitError,
    11622 to R.string.kInsufficientDiskCapacity,
    11623 to R.string.kMaterialFileCreateError,
    11624 to R.string.kUserCancel,
    11625 to R.string.kStorageInfoError,
    11626 to R.string.kDownloadBusy,
    11627 to R.string.kTerminalReponseFail,
    11628 to R.string.kHttpError,
  )

  // upload status name to its numeric error code
  val uploadErrorCodes = mapOf(
    "uploadOvertime" to 11296,
    "formatNotSupport" to 11297,
    "formatError" to 11298,
    "formatCovertting" to 11299,
    "formatCovertFail" to 11300,
    "formatConvertTimeout" to 11301,
    "uploadStoring" to 11302,
    "uploadStorFail" to 11303,
    "thirdSoftNotInstall" to 11304,
    "resolutionNotSupport" to 11305,
    "materialIdNotUsed" to 11306,
  )
}
