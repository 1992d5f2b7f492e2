/*
 * Builds a table from numeric error codes to display text and exposes it through the
 * ErrorMessageResolver contract. The constructor resolves each string resource once with the
 * inherited getStringRes and stores the result under its integer code in a SparseArray.
 * getMessageCache hands that table out, and getModuleName supplies a fixed label. getInstance
 * creates one shared instance lazily with double-checked locking, so the resource lookups happen
 * on its first call rather than when the class loads. Several codes share one message; for
 * example, 7 and 73 both resolve to the network-connect-fail text.
 */
package app.hcnet.errors;

import android.util.SparseArray;
import log.errors.ErrorMessageResolver;

/**
 * <p> HCNetSDK 错误码获取类 </p><br>
 */
public class HcNetErrors extends ErrorMessageResolver {

    /**
     * Shared instance, null until getInstance first builds it. It is volatile so that a thread
     * reading it outside the lock sees either null or a fully constructed object with its table
     * filled, never a reference published before the constructor finished.
     */
    public static volatile HcNetErrors instance;

    /**
     * Code-to-text table filled entirely in the constructor. Keys are the raw int codes, so a code
     * that was never put has no entry and a plain SparseArray.get returns null for it. It is
     * public and mutable, so any change to it is visible to every holder of the instance.
     */
    public final SparseArray<String> messages = new SparseArray<>();

    public static HcNetErrors getInstance() {
        // Fast path without locking once the instance exists; only the earliest callers enter the
        // synchronized block.
        if (instance == null) {
            synchronized (HcNetErrors.class) {
                // Checked again under the lock because two threads can both pass the outer test.
                // Without this check, the second thread would build and publish another instance,
                // redoing every resource lookup.
                if (instance == null) {
                    instance = new HcNetErrors();
                }
            }
        }
        return instance;
    }

    /**
     * 构造函数
     */
    public HcNetErrors(){
        // Each put resolves its text immediately. The stored strings stay as they were resolved at
        // construction, and nothing in this class refreshes them afterwards.
        messages.put(1,getStringRes(ResourceIds.service_hcnet_kErrorPasswordError));
        messages.put(2,getStringRes(ResourceIds.service_hcnet_kErrorNoEnoughPri));
        messages.put(4,getStringRes(ResourceIds.service_hcnet_kErrorChannelError));
        messages.put(5,getStringRes(ResourceIds.service_hcnet_kErrorOverMaxLink));
        messages.put(7,getStringRes(ResourceIds.service_hcnet_kErrorNetworkConnectFail));
        messages.put(8,getStringRes(ResourceIds.service_hcnet_kErrorNetworkSendError));
        messages.put(9,getStringRes(ResourceIds.service_hcnet_kErrorReceiveError));
        messages.put(10,getStringRes(ResourceIds.service_hcnet_kErrorReceiveTimeout));
        messages.put(11,getStringRes(ResourceIds.service_hcnet_kErrorTransferDataError));
        messages.put(13,getStringRes(ResourceIds.service_hcnet_kErrorOperNoPermit));
        messages.put(14,getStringRes(ResourceIds.service_hcnet_kErrorCommandTimeout));
        messages.put(23,getStringRes(ResourceIds.service_hcnet_kErrorNoSupport));
        messages.put(28,getStringRes(ResourceIds.service_hcnet_kErrorNoResource));
        messages.put(29,getStringRes(ResourceIds.service_hcnet_kErrorNoOperation));
        messages.put(52,getStringRes(ResourceIds.service_hcnet_kErrorMaxUserNum));
        // Keys are inserted out of numeric order here (52 before 31). SparseArray.put keeps its
        // keys sorted by binary-search insertion, so insertion order affects only the shifting
        // work, not lookups.
        messages.put(31,getStringRes(ResourceIds.service_hcnet_kErrorDvrVoiceOpened));
        // 73 reuses the resource already bound to code 7, so both codes show identical text.
        messages.put(73,getStringRes(ResourceIds.service_hcnet_kErrorNetworkConnectFail));
        messages.put(96,getStringRes(ResourceIds.service_hcnet_kErrorDdnsDevOffline));
        messages.put(97,getStringRes(ResourceIds.service_hcnet_kErrorDdnsInterError));

        // 401 and 426 reuse the resources bound to 13 and 5 respectively, so each pair displays
        // the same message.
        messages.put(401,getStringRes(ResourceIds.service_hcnet_kErrorOperNoPermit));
        messages.put(426,getStringRes(ResourceIds.service_hcnet_kErrorOverMaxLink));
        messages.put(250,getStringRes(ResourceIds.service_hcnet_kErrorNotActivate));
        messages.put(252,getStringRes(ResourceIds.service_hcnet_kErrorAlreadyActivate));
        messages.put(858,getStringRes(ResourceIds.service_hcnet_kErrorNameExist));

        // 可视对讲 错误码 
        messages.put(1950,getStringRes(ResourceIds.service_hcnet_kErrorOutdoorCommunication));
        messages.put(1951,getStringRes(ResourceIds.service_hcnet_kErrorRoomNoUndefined));
        messages.put(1952,getStringRes(ResourceIds.service_hcnet_kErrorNoCalling));
        messages.put(1954,getStringRes(ResourceIds.service_hcnet_kErrorIsCallingNow));
        messages.put(1955,getStringRes(ResourceIds.service_hcnet_kErrorLockPasswordWrong));
        messages.put(1956,getStringRes(ResourceIds.service_hcnet_kErrorControlLockFailed));
        messages.put(1957,getStringRes(ResourceIds.service_hcnet_kErrorSystemLocked));
        messages.put(1958,getStringRes(ResourceIds.service_hcnet_kErrorLockDeviceBusy));
        messages.put(1959,getStringRes(ResourceIds.service_hcnet_kErrorUnopenRemoteLockFuncation));

        // 萤石云平台错误码
        messages.put(6002,getStringRes(ResourceIds.service_hcnet_kErrorEzvizTokenInvaild));
        // 6002 and 6003 map to the same resource, so one string serves both codes.
        messages.put(6003,getStringRes(ResourceIds.service_hcnet_kErrorEzvizTokenInvaild));
        messages.put(6029,getStringRes(ResourceIds.service_hcnet_kErrorAPIMax));

        // 设备状态错误码
        messages.put(7007,getStringRes(ResourceIds.service_hcnet_kErrorDeviceOffline));
        messages.put(7008,getStringRes(ResourceIds.service_hcnet_kErrorDeviceTimeout));
        messages.put(7002,getStringRes(ResourceIds.service_hcnet_kErrorDeviceNotExist));
        messages.put(7018,getStringRes(ResourceIds.service_hcnet_kErrorUnOwned));

        // 防区、模块及探测器错误码
        messages.put(1201,getStringRes(ResourceIds.service_hcnet_kErrorSearchingModule));
        messages.put(1202,getStringRes(ResourceIds.service_hcnet_kErrorRegistingModule));
        messages.put(1203,getStringRes(ResourceIds.service_hcnet_kErrorGettingZones));
        messages.put(1204,getStringRes(ResourceIds.service_hcnet_kErrorGettingTriggers));
        messages.put(1205,getStringRes(ResourceIds.service_hcnet_kErrorArmedStatus));
        messages.put(1206,getStringRes(ResourceIds.service_hcnet_kErrorProgramModeStatus));
        messages.put(1207,getStringRes(ResourceIds.service_hcnet_kErrorWalkTestModeStatus));
        messages.put(1208,getStringRes(ResourceIds.service_hcnet_kErrorBypassStatus));
        messages.put(1209,getStringRes(ResourceIds.service_hcnet_kErrorDisabledModuleStatus));
        messages.put(1210,getStringRes(ResourceIds.service_hcnet_kErrorNotSupportOperateZone));
        messages.put(1211,getStringRes(ResourceIds.service_hcnet_kErrorNotSupportModModuleAddr));
        messages.put(1212,getStringRes(ResourceIds.service_hcnet_kErrorUnregisteredModule));
        messages.put(1213,getStringRes(ResourceIds.service_hcnet_kErrorPublicSubSystemAssociateSelf));
        messages.put(1214,getStringRes(ResourceIds.service_hcnet_kErrorExceedsAssociateSubSystemNum));
        messages.put(1215,getStringRes(ResourceIds.service_hcnet_kErrorBeAssociatedByPublicSubSystem));
        messages.put(1216,getStringRes(ResourceIds.service_hcnet_kErrorZoneFaultStatus));
        messages.put(1217,getStringRes(ResourceIds.service_hcnet_kErrorSameEventType));
        messages.put(1218,getStringRes(ResourceIds.service_hcnet_kErrorZoneAlarmStatus));
        messages.put(1219,getStringRes(ResourceIds.service_hcnet_kErrorExpansionBusShortCircuit));
        messages.put(1220,getStringRes(ResourceIds.service_hcnet_kErrorPwdConflict));
        messages.put(1221,getStringRes(ResourceIds.service_hcnet_kErrorDetectorRegisteredByOtherZone));
        messages.put(1222,getStringRes(ResourceIds.service_hcnet_kErrorDetectorRegisterdByOtherPu));
        messages.put(1223,getStringRes(ResourceIds.service_hcnet_kErrorDetectorDisconnect));
        // This group stops at 1225 with no entry for 1224, and 1953 is likewise absent among the
        // intercom codes above, so those codes find nothing in the table.
        messages.put(1225,getStringRes(ResourceIds.service_hcnet_kErrorDetectorInTamper));
        
        // These two puts sit outside their numeric groups. Because SparseArray sorts on insert,
        // 1228 still lands after 1225 and 7500 becomes the highest key.
        messages.put(7500,getStringRes(ResourceIds.service_hcnet_kErrorServiceError));
        messages.put(1228,getStringRes(ResourceIds.service_hcnet_kWirelessPeripheralOffline));
    }

    @Override
    public SparseArray<String> getMessageCache() {
        // Returns the live table itself, so a caller that modifies it changes the messages for
        // every user of the shared instance.
        return messages;
    }

    @Override
    public String getModuleName() {
        // Constant label, identical for every instance.
        return "HCNetSdkError";
    }
}
