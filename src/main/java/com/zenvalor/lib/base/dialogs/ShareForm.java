/*
 * Declaration order fixes each constant's ordinal, so reordering changes any ordinal-based values.
 */
package com.zenvalor.lib.base.dialogs;

/** Where a share goes: WeChat, WeChat moments, QQ, QQ zone, or a copied link. */
public enum ShareForm {
    WX, WX_PYQ, QQ, Q_ZONE, COPY_LINK
}
