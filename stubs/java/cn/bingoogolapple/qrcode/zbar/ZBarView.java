// Stand-in for BGAQRCode-Android 1.3.x (cn.bingoogolapple.qrcode.zbar.ZBarView): the scanner view; it
// decodes pictures and preview frames with the served ZXing decoder (com.google.zxing:core) instead of
// ZBar.
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    /** With a type other than ALL, only the given formats are decoded. */
    public void setType(BarcodeType type, List<BarcodeFormat> formats) {
        // Any type except ALL limits decoding to the formats in the list, so the type itself is
        // ignored here. In the library, ONLY_QR_CODE selects QR codes by itself, and the list
        // counts only for its CUSTOM type.
        if (type == BarcodeType.ALL) {
            hints.remove(DecodeHintType.POSSIBLE_FORMATS);
            return;
        }
        List<com.google.zxing.BarcodeFormat> possible = new ArrayList<>();
        for (BarcodeFormat format : formats) possible.add(format.zxing);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, possible);
    }

    @Override
    protected String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return decode(new RGBLuminanceSource(width, height, pixels));
    }

    @Override
    protected String decode(byte[] frame, int width, int height) {
        return decode(new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false));
    }

    private String decode(LuminanceSource source) {
        try {
            BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(source));
            return new MultiFormatReader().decode(binary, hints).getText();
        } catch (ReaderException e) {
            return "";
        }
    }
}
