package hik.pm.sdk.hcnetsdk;

public final class R extends com.hikvision.focsign.mobile.R {
}
