// Stand-in for BGAQRCode-Android 1.3.x (cn.bingoogolapple.qrcode.zbar.BarcodeFormat): a code format,
// mapped to the format of the served ZXing decoder.
package cn.bingoogolapple.qrcode.zbar;

public enum BarcodeFormat {
    QRCODE(com.google.zxing.BarcodeFormat.QR_CODE);

    final com.google.zxing.BarcodeFormat zxing;

    BarcodeFormat(com.google.zxing.BarcodeFormat zxing) {
        this.zxing = zxing;
    }
}
