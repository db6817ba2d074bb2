/*
 * Uploads local files to an object storage bucket through the OSS SDK, using temporary credentials
 * and bucket details supplied in a CgmImageBean.DataBean. Each single-file upload method first
 * builds an object key from the local path with a private key builder and throws if that yields
 * nothing. It then creates a put request that may carry a server callback and reports percent
 * progress, and hands that request to the client asynchronously. Results reach the caller only
 * through the IOssCallBack passed in, with the local path and the generated key on success. The
 * optional callback address is shared state read when a request is built, so it must be set before
 * the upload it should apply to.
 */
package com.zallanor.sisensingcgm.utils.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.ImagePersistRequest;
import com.alibaba.sdk.android.oss.model.ImagePersistResult;
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zallanor.sisensingcgm.http.bean.search_dev.image.CgmImageBean;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

public class OssService {

    /**
     * Built once in the constructor from the bean's endpoint and credentials; every upload and the
     * persist call go through this one client.
     */
    private final OSS mOss;
    /**
     * Kept for its bucket name, which every request built here targets.
     */
    private final CgmImageBean.DataBean dataBean;
    /**
     * Null until setCallbackAddress is called; while null, put requests carry no callback
     * parameters.
     */
    private String mCallbackAddress;

    /**
     * Wraps the bean's access key id, secret and security token in an STS token provider, so the
     * client signs with temporary credentials; since both fields are final, fresh credentials
     * require a new OssService.
     */
    public OssService(Context context, CgmImageBean.DataBean dataBean) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(dataBean.getAccessKeyId(), dataBean.getAccessKeySecret(), dataBean.getSecurityToken());
        mOss = new OSSClient(context, dataBean.getEndpoint(), credentialProvider, ClientConfiguration.getDefaultConf());
        this.dataBean = dataBean;
    }

    /**
     * Only affects requests built after this call, since each upload reads the field when it
     * creates its request; passing null turns the callback off again.
     */
    public void setCallbackAddress(String callbackAddress) {
        this.mCallbackAddress = callbackAddress;
    }

    // 异步上传图片，并设置回调
    public void asyncPutImage(String localFile, final IOssCallBack callBack) {
        // A null or empty path is rejected before any key is built, and both cases surface as
        // NullPointerException.
        if (TextUtils.isEmpty(localFile)) {
            throw new NullPointerException("localFile can't be null!");
        }

        // The key is a timestamp plus the string MD5Util returns for the file; the builder returns
        // null when anything in it throws, and the next check turns that into
        // IllegalArgumentException.
        final String objectKey = getObjectImageKey(localFile);
        if (TextUtils.isEmpty(objectKey)) {
            throw new IllegalArgumentException("objectName is illegal!");
        }

        // Uploads the file at the local path to the bean's bucket under the generated key.
        PutObjectRequest request = new PutObjectRequest(dataBean.getBucketName(), objectKey, localFile);
        if (mCallbackAddress != null) {
            // 传回调地址到oss，以及设置公有变量
            request.setCallbackParam(new HashMap<String, String>() {
                {
                    // The storage service posts to this URL after storing the object; ${object} in
                    // the body is a service-side placeholder for the object key, not a Java
                    // format.
                    put("callbackUrl", mCallbackAddress);
                    put("callbackBody", "filename=${object}");
                }
            });
        }

        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Multiplying before dividing keeps precision in long arithmetic, e.g. 512 of 2048
                // bytes gives 51200 / 2048 = 25, which is then cast to an int percent.
                int progress = (int) (100 * currentSize / totalSize);
                if (null != callBack) {
                    callBack.onProgress(progress);
                }
            }
        });

        // Returns at once; the upload and both callbacks below happen later, so the caller learns
        // the outcome only through callBack.
        mOss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (null != callBack) {
                    // Passes back the original local path together with the key, letting the
                    // caller record where the file was stored.
                    callBack.onSuccess(localFile, objectKey);
                }
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
                // errMessage stays empty and is the fallback when there is no service error text.
                String errMessage = "";
                String clientMsg = "";
                String severMsg = "";
                if (null != clientException) {
                    clientMsg = clientException.toString();
                }
                if (null != serviceException) {
                    severMsg = serviceException.toString();
                }
                if (null != callBack) {
                    // The message is the client exception text followed by the service exception
                    // text, since concatenating the exception object uses its toString; with
                    // neither exception it is an empty string.
                    callBack.onFailure(
                            (TextUtils.isEmpty(clientMsg) ? "" : clientMsg)
                                    + (TextUtils.isEmpty(severMsg) ? errMessage : serviceException)
                    );
                }
            }
        });
    }

    // 异步上传xlsx，并设置回调
    public void asyncXls(String localFile, final IOssCallBack callBack) {
        // Same flow as asyncPutImage, differing only in how the object key is made.
        if (TextUtils.isEmpty(localFile)) {
            throw new NullPointerException("localFile can't be null!");
        }

        // The key goes under the androidExcel folder and keeps the file's own name after the phone
        // number and timestamp.
        final String objectKey = getObjectGlucoseXlsKey(localFile);
        Log.d("asyncXls", " objectKey = " + objectKey);
        if (TextUtils.isEmpty(objectKey)) {
            throw new IllegalArgumentException("objectName is illegal!");
        }

        PutObjectRequest request = new PutObjectRequest(dataBean.getBucketName(), objectKey, localFile);
        if (mCallbackAddress != null) {
            // 传回调地址到oss，以及设置公有变量
            request.setCallbackParam(new HashMap<String, String>() {
                {
                    put("callbackUrl", mCallbackAddress);
                    put("callbackBody", "filename=${object}");
                }
            });
        }

        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                int progress = (int) (100 * currentSize / totalSize);
                if (null != callBack) {
                    callBack.onProgress(progress);
                }
            }
        });

        mOss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (null != callBack) {
                    callBack.onSuccess(localFile, objectKey);
                }
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
                String errMessage = "";
                String clientMsg = "";
                String severMsg = "";
                if (null != clientException) {
                    clientMsg = clientException.toString();
                }
                if (null != serviceException) {
                    severMsg = serviceException.toString();
                }
                if (null != callBack) {
                    callBack.onFailure(
                            (TextUtils.isEmpty(clientMsg) ? "" : clientMsg)
                                    + (TextUtils.isEmpty(severMsg) ? errMessage : serviceException)
                    );
                }
            }
        });
    }


    // 异步上传log，并设置回调
    public void asyncLog(String localFile, final IOssCallBack callBack) {
        if (TextUtils.isEmpty(localFile)) {
            throw new NullPointerException("localFile can't be null!");
        }

        // Same upload flow; only the key folder, androidLog, differs from asyncXls.
        final String objectKey = getObjectGlucoseLogKey(localFile);
        Log.d("asyncXls", " objectKey = " + objectKey);
        if (TextUtils.isEmpty(objectKey)) {
            throw new IllegalArgumentException("objectName is illegal!");
        }

        PutObjectRequest request = new PutObjectRequest(dataBean.getBucketName(), objectKey, localFile);
        if (mCallbackAddress != null) {
            // 传回调地址到oss，以及设置公有变量
            request.setCallbackParam(new HashMap<String, String>() {
                {
                    put("callbackUrl", mCallbackAddress);
                    put("callbackBody", "filename=${object}");
                }
            });
        }

        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                int progress = (int) (100 * currentSize / totalSize);
                if (null != callBack) {
                    callBack.onProgress(progress);
                }
            }
        });

        mOss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (null != callBack) {
                    callBack.onSuccess(localFile, objectKey);
                }
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
                String errMessage = "";
                String clientMsg = "";
                String severMsg = "";
                if (null != clientException) {
                    clientMsg = clientException.toString();
                }
                if (null != serviceException) {
                    severMsg = serviceException.toString();
                }
                if (null != callBack) {
                    callBack.onFailure(
                            (TextUtils.isEmpty(clientMsg) ? "" : clientMsg)
                                    + (TextUtils.isEmpty(severMsg) ? errMessage : serviceException)
                    );
                }
            }
        });
    }

    // 异步上传csv，并设置回调
    public void asyncCSV(String localFile, final IOssCallBack callBack) {
        if (TextUtils.isEmpty(localFile)) {
            throw new NullPointerException("localFile can't be null!");
        }

        // getObjectCSV builds the same androidExcel key shape as getObjectGlucoseXlsKey, so CSV
        // and spreadsheet uploads share one folder.
        final String objectKey = getObjectCSV(localFile);
        Log.d("asyncXls", " objectKey = " + objectKey);
        if (TextUtils.isEmpty(objectKey)) {
            throw new IllegalArgumentException("objectName is illegal!");
        }

        PutObjectRequest request = new PutObjectRequest(dataBean.getBucketName(), objectKey, localFile);
        if (mCallbackAddress != null) {
            // 传回调地址到oss，以及设置公有变量
            request.setCallbackParam(new HashMap<String, String>() {
                {
                    put("callbackUrl", mCallbackAddress);
                    put("callbackBody", "filename=${object}");
                }
            });
        }

        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                int progress = (int) (100 * currentSize / totalSize);
                if (null != callBack) {
                    callBack.onProgress(progress);
                }
            }
        });

        mOss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (null != callBack) {
                    callBack.onSuccess(localFile, objectKey);
                }
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
                String errMessage = "";
                String clientMsg = "";
                String severMsg = "";
                if (null != clientException) {
                    clientMsg = clientException.toString();
                }
                if (null != serviceException) {
                    severMsg = serviceException.toString();
                }
                if (null != callBack) {
                    callBack.onFailure(
                            (TextUtils.isEmpty(clientMsg) ? "" : clientMsg)
                                    + (TextUtils.isEmpty(severMsg) ? errMessage : serviceException)
                    );
                }
            }
        });
    }


    // 异步分块上传
    public void asyncMultipartUpload(String fileName, Uri uri) {
        // Uses fileName directly as the object key, with no key builder or emptiness check, and
        // reads the content from a Uri instead of a file path.
        MultipartUploadRequest request = new MultipartUploadRequest(dataBean.getBucketName(), fileName, uri);
        // Asks the SDK to compute a CRC64 checksum so the uploaded data can be checked against
        // what the service stores.
        request.setCRC64(OSSRequest.CRC64Config.YES);
        request.setProgressCallback(new OSSProgressCallback<MultipartUploadRequest>() {
            @Override
            public void onProgress(MultipartUploadRequest request, long currentSize, long totalSize) {
                long progress = 100 * currentSize / totalSize;
            }
        });

        // Starts the multipart upload asynchronously, so this method returns before the upload
        // finishes.
        mOss.asyncMultipartUpload(request, new OSSCompletedCallback<MultipartUploadRequest, CompleteMultipartUploadResult>() {
            @Override
            public void onSuccess(MultipartUploadRequest request, CompleteMultipartUploadResult result) {

            }

            @Override
            public void onFailure(MultipartUploadRequest request, ClientException clientException, ServiceException serviceException) {

            }
        });
    }


    /**
     * Builds an image persist request from the five arguments in the given order and starts it
     * asynchronously on the same client, returning before it completes.
     */
    public void imagePersist(String sourceBucket, String sourceObject, String targetImage,
                             String targetBucket, String targetObject) {
        ImagePersistRequest request = new ImagePersistRequest(sourceBucket, sourceObject,
                targetImage, targetBucket, targetObject);
        mOss.asyncImagePersist(request, new OSSCompletedCallback<ImagePersistRequest, ImagePersistResult>() {
            @Override
            public void onSuccess(ImagePersistRequest request, ImagePersistResult result) {

            }

            @Override
            public void onFailure(ImagePersistRequest request, ClientException clientException, ServiceException serviceException) {

            }
        });
    }


    /**
     * Key shape is file/cgm/ plus a 14-digit local time plus the MD5 string plus .jpg, so the same
     * file uploaded in two different seconds gets two keys.
     */
    private String getObjectImageKey(String localFile) {
        try {
            File file = new File(localFile);
            String md5 = MD5Util.getMD5String(file);
            // The format fields are year, month, day, 24-hour hour, minute and second, taken from
            // the device clock.
            String time = DateFormat.format("yyyyMMddHHmmss", new Date()).toString();
            // Encoding to UTF-8 and decoding with the platform default charset gives back the same
            // text on Android, where that default is UTF-8.
            return new String(String.format("file/cgm/%s%s.jpg", time, md5).getBytes("utf-8"));
        } catch (Exception e) {
            // Any failure, such as the MD5 step throwing, is swallowed here and reaches the caller
            // as a null key.
            return null;
        }
    }

    private String getObjectGlucoseXlsKey(String localFile) {
        try {
            // Prefixes the timestamp with the phone number from SettingManager and an underscore,
            // so a path ending in report.xlsx becomes file/cgm/androidExcel/<phone>_<14
            // digits>report.xlsx with no separator before the name.
            String time = SettingManager.getInstance().getPhoneNumber() + "_" +
                    DateFormat.format("yyyyMMddHHmmss", new Date()).toString();
            // Only the last path segment is kept; parent folders of the local path never reach the
            // key.
            String name = new File(localFile).getName();
            return new String(String.format("file/cgm/androidExcel/%s%s", time, name).getBytes("utf-8"));
        } catch (Exception e) {
            return null;
        }
    }

    private String getObjectGlucoseLogKey(String localFile) {
        try {
            String time = SettingManager.getInstance().getPhoneNumber() + "_" +
                    DateFormat.format("yyyyMMddHHmmss", new Date()).toString();
            String name = new File(localFile).getName();
            // Same shape as the spreadsheet key but under the androidLog folder.
            return new String(String.format("file/cgm/androidLog/%s%s", time, name).getBytes("utf-8"));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Identical to getObjectGlucoseXlsKey in prefix, folder and format.
     */
    private String getObjectCSV(String localFile) {
        try {
            String time = SettingManager.getInstance().getPhoneNumber() + "_" +
                    DateFormat.format("yyyyMMddHHmmss", new Date()).toString();
            String name = new File(localFile).getName();
            return new String(String.format("file/cgm/androidExcel/%s%s", time, name).getBytes("utf-8"));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Receives the outcome of the four single-file upload methods; each of them checks it for null
     * first, so passing null uploads without any notifications.
     */
    public interface IOssCallBack {
        void onStart();

        /**
         * Receives a whole percent computed from bytes sent over total bytes.
         */
        void onProgress(int progress);

        /**
         * file is the local path passed to the upload method, and key is the object key it was
         * stored under.
         */
        void onSuccess(String file, String key);

        /**
         * message is built from the client and service exception texts and may be empty.
         */
        void onFailure(String message);
    }
}
