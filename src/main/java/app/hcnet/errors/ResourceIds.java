/*
 * Holds the integer resource identifiers that HcNetErrors passes to getStringRes when it builds
 * its code-to-text table. Every field is a public static final int initialized with a literal,
 * which makes it a compile-time constant that the compiler copies into each class reading it. A
 * value changed here therefore reaches HcNetErrors only after that class is recompiled too.
 */
package app.hcnet.errors;

/**
 * Declared final so it cannot be subclassed. Values rise strictly in declaration order, from
 * 2131820801 at the top to 2131821835 at the bottom.
 */
public final class ResourceIds {
    /**
     * The abc_ group forms two consecutive runs, 2131820801 through 2131820808 and 2131820819
     * through 2131820827. The gap falls between abc_capital_on and abc_search_hint.
     */
    public static final int abc_action_bar_home_description = 2131820801;
    public static final int abc_action_bar_up_description = 2131820802;
    public static final int abc_action_menu_overflow_description = 2131820803;
    public static final int abc_action_mode_done = 2131820804;
    public static final int abc_activity_chooser_view_see_all = 2131820805;
    public static final int abc_activitychooserview_choose_application = 2131820806;
    public static final int abc_capital_off = 2131820807;
    public static final int abc_capital_on = 2131820808;
    public static final int abc_search_hint = 2131820819;
    public static final int abc_searchview_description_clear = 2131820820;
    public static final int abc_searchview_description_query = 2131820821;
    public static final int abc_searchview_description_search = 2131820822;
    public static final int abc_searchview_description_submit = 2131820823;
    public static final int abc_searchview_description_voice = 2131820824;
    public static final int abc_shareactionprovider_share_with = 2131820825;
    public static final int abc_shareactionprovider_share_with_application = 2131820826;
    public static final int abc_toolbar_collapse_description = 2131820827;
    /**
     * Sits directly before the service_hcnet_ block, which starts one higher at 2131821762.
     */
    public static final int search_menu_title = 2131821761;
    /**
     * The service_hcnet_ constants are sorted by name in character-code order and numbered
     * consecutively: 62 values from 2131821762 to 2131821823. Each id equals 2131821762 plus its
     * zero-based position in this list; for example, kErrorChannelError is sixth, so it gets
     * 2131821762 + 5 = 2131821767.
     */
    public static final int service_hcnet_kErrorAPIMax = 2131821762;
    public static final int service_hcnet_kErrorAlreadyActivate = 2131821763;
    public static final int service_hcnet_kErrorArmedStatus = 2131821764;
    public static final int service_hcnet_kErrorBeAssociatedByPublicSubSystem = 2131821765;
    public static final int service_hcnet_kErrorBypassStatus = 2131821766;
    public static final int service_hcnet_kErrorChannelError = 2131821767;
    public static final int service_hcnet_kErrorCommandTimeout = 2131821768;
    public static final int service_hcnet_kErrorControlLockFailed = 2131821769;
    public static final int service_hcnet_kErrorDdnsDevOffline = 2131821770;
    public static final int service_hcnet_kErrorDdnsInterError = 2131821771;
    public static final int service_hcnet_kErrorDetectorDisconnect = 2131821772;
    public static final int service_hcnet_kErrorDetectorInTamper = 2131821773;
    public static final int service_hcnet_kErrorDetectorRegisterdByOtherPu = 2131821774;
    public static final int service_hcnet_kErrorDetectorRegisteredByOtherZone = 2131821775;
    public static final int service_hcnet_kErrorDeviceNotExist = 2131821776;
    public static final int service_hcnet_kErrorDeviceOffline = 2131821777;
    public static final int service_hcnet_kErrorDeviceTimeout = 2131821778;
    public static final int service_hcnet_kErrorDisabledModuleStatus = 2131821779;
    public static final int service_hcnet_kErrorDvrVoiceOpened = 2131821780;
    public static final int service_hcnet_kErrorExceedsAssociateSubSystemNum = 2131821781;
    public static final int service_hcnet_kErrorExpansionBusShortCircuit = 2131821782;
    /**
     * HcNetErrors binds this one resource to two codes, 6002 and 6003.
     */
    public static final int service_hcnet_kErrorEzvizTokenInvaild = 2131821783;
    public static final int service_hcnet_kErrorGettingTriggers = 2131821784;
    public static final int service_hcnet_kErrorGettingZones = 2131821785;
    public static final int service_hcnet_kErrorIsCallingNow = 2131821786;
    public static final int service_hcnet_kErrorLockDeviceBusy = 2131821787;
    public static final int service_hcnet_kErrorLockPasswordWrong = 2131821788;
    public static final int service_hcnet_kErrorMaxUserNum = 2131821789;
    public static final int service_hcnet_kErrorNameExist = 2131821790;
    /**
     * Shared by codes 7 and 73 in HcNetErrors, which therefore display the same text.
     */
    public static final int service_hcnet_kErrorNetworkConnectFail = 2131821791;
    public static final int service_hcnet_kErrorNetworkSendError = 2131821792;
    public static final int service_hcnet_kErrorNoCalling = 2131821793;
    public static final int service_hcnet_kErrorNoEnoughPri = 2131821794;
    public static final int service_hcnet_kErrorNoOperation = 2131821795;
    public static final int service_hcnet_kErrorNoResource = 2131821796;
    public static final int service_hcnet_kErrorNoSupport = 2131821797;
    public static final int service_hcnet_kErrorNotActivate = 2131821798;
    public static final int service_hcnet_kErrorNotSupportModModuleAddr = 2131821799;
    public static final int service_hcnet_kErrorNotSupportOperateZone = 2131821800;
    /**
     * Shared by codes 13 and 401.
     */
    public static final int service_hcnet_kErrorOperNoPermit = 2131821801;
    public static final int service_hcnet_kErrorOutdoorCommunication = 2131821802;
    /**
     * Shared by codes 5 and 426.
     */
    public static final int service_hcnet_kErrorOverMaxLink = 2131821803;
    public static final int service_hcnet_kErrorPasswordError = 2131821804;
    public static final int service_hcnet_kErrorProgramModeStatus = 2131821805;
    public static final int service_hcnet_kErrorPublicSubSystemAssociateSelf = 2131821806;
    public static final int service_hcnet_kErrorPwdConflict = 2131821807;
    public static final int service_hcnet_kErrorReceiveError = 2131821808;
    public static final int service_hcnet_kErrorReceiveTimeout = 2131821809;
    public static final int service_hcnet_kErrorRegistingModule = 2131821810;
    public static final int service_hcnet_kErrorRoomNoUndefined = 2131821811;
    public static final int service_hcnet_kErrorSameEventType = 2131821812;
    public static final int service_hcnet_kErrorSearchingModule = 2131821813;
    /**
     * Bound to code 7500, the highest key HcNetErrors stores.
     */
    public static final int service_hcnet_kErrorServiceError = 2131821814;
    public static final int service_hcnet_kErrorSystemLocked = 2131821815;
    public static final int service_hcnet_kErrorTransferDataError = 2131821816;
    public static final int service_hcnet_kErrorUnOwned = 2131821817;
    public static final int service_hcnet_kErrorUnopenRemoteLockFuncation = 2131821818;
    public static final int service_hcnet_kErrorUnregisteredModule = 2131821819;
    public static final int service_hcnet_kErrorWalkTestModeStatus = 2131821820;
    public static final int service_hcnet_kErrorZoneAlarmStatus = 2131821821;
    public static final int service_hcnet_kErrorZoneFaultStatus = 2131821822;
    /**
     * The only service_hcnet_ name without the kError prefix. It still belongs to the consecutive
     * block as its last entry, and HcNetErrors binds it to code 1228.
     */
    public static final int service_hcnet_kWirelessPeripheralOffline = 2131821823;
    /**
     * Twelve above the service block's last id, so no constant here takes the values 2131821824
     * through 2131821834.
     */
    public static final int status_bar_notification_info_overflow = 2131821835;
}
