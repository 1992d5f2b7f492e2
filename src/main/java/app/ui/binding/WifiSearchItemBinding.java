/*
 * Abstract binding for a Wi-Fi search result row that keeps the signal and SSID TextViews and a
 * WifiNetwork slot set through the abstract setItem. The signal icon argument is not stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.wifi.list.item.WifiNetwork;

import com.hikvision.focsign.mobile.R;

public abstract class WifiSearchItemBinding extends ViewDataBinding {
    public WifiNetwork mItem;
    public final TextView mSignal;
    public final TextView mSsid;

    public WifiSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView mSignalIcon
        , TextView mSignal
        , TextView mSsid
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mSignal = mSignal;
        this.mSsid = mSsid;
    }
    /**
     * Inflates item_wifi_search with the default binding component; attachToRoot follows
     * LayoutInflater rules for adding the row to root.
     */
    public static WifiSearchItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (WifiSearchItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_wifi_search, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public abstract void setItem(WifiNetwork Item);
}
