// Stand-in for ZoomPreviewPicture (com.previewlibrary.enitity.IThumbViewInfo): a picture to preview.
package com.previewlibrary.enitity;

public interface IThumbViewInfo {
    String getUrl();
}
