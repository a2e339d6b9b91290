// Stand-in for QMUI's QMUIDirection: the direction of a slide.
package com.qmuiteam.qmui.util;

public enum QMUIDirection {
    TOP_TO_BOTTOM, BOTTOM_TO_TOP
}
