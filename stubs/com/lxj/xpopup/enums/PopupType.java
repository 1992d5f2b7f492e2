// Stand-in for XPopup (com.lxj.xpopup), which is not on Maven Central: the kinds of popup.
package com.lxj.xpopup.enums;

public enum PopupType {
    Center,
    Bottom,
    AttachView
}
