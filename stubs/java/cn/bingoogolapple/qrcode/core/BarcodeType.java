// Stand-in for BGAQRCode-Android 1.3.x (cn.bingoogolapple.qrcode.core.BarcodeType): which codes a
// QRCodeView decodes.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ALL, ONLY_QR_CODE
}
