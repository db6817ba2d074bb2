// Stand-in for the cloud storage the app uploads to with the Aliyun OSS SDK (and for the backend's
// oss/writeAuthorize that hands out STS-like credentials): writeAuthorize answers this server as the
// endpoint, and this server takes the SDK's PutObject (PUT /<key>) and multipart upload (POST ?uploads,
// PUT ?partNumber&uploadId, POST ?uploadId) requests signed with a live security token, keeps the
// bytes in memory and serves them back (GET /<key>) as the files' public URLs.
package stub.backend;

import cn.hutool.core.util.IdUtil;
import cn.hutool.crypto.SecureUtil;
import com.google.gson.JsonObject;
import stub.backend.BackendServer.Check;
import stub.backend.BackendServer.Req;
import stub.backend.BackendServer.Resp;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import static stub.backend.BackendServer.P;
import static stub.backend.BackendServer.log;
import static stub.backend.BackendServer.ok;
import static stub.backend.BackendServer.raw;
import static stub.backend.BackendServer.route;

final class Oss {
    private static final String BUCKET = "cgm-files";
    private static final long TTL = 3600_000L;
    /** securityToken -> {accessKeyId, expiry}. */
    private static final Map<String, String[]> CREDENTIALS = new HashMap<>();
    /** key -> {content type, bytes}. */
    private static final Map<String, Object[]> OBJECTS = new HashMap<>();
    /** uploadId -> content type and parts by number. */
    private static final Map<String, Object[]> UPLOADS = new HashMap<>();

    static void register() {
        route("GET", P + "oss/writeAuthorize", Check.USER, r -> {
            String token = IdUtil.simpleUUID(), id = "STS." + IdUtil.simpleUUID();
            CREDENTIALS.put(token, new String[]{id, String.valueOf(System.currentTimeMillis() + TTL)});
            JsonObject d = new JsonObject();
            d.addProperty("accessKeyId", id);
            d.addProperty("accessKeySecret", IdUtil.simpleUUID());
            d.addProperty("securityToken", token);
            d.addProperty("endpoint", r.root());
            d.addProperty("bucketName", BUCKET);
            return ok(d);
        });
    }

    static boolean handles(Req r) {
        return r.method.equals("PUT") || r.method.equals("POST") && (r.query.containsKey("uploads") || r.query.containsKey("uploadId"))
                || r.method.equals("GET") && OBJECTS.containsKey(key(r));
    }

    @SuppressWarnings("unchecked")
    static Resp handle(Req r) {
        String key = key(r);
        if (r.method.equals("GET")) return raw(200, (String) OBJECTS.get(key)[0], (byte[]) OBJECTS.get(key)[1]);
        String[] credential = CREDENTIALS.get(r.header("x-oss-security-token"));
        String auth = String.valueOf(r.header("Authorization"));
        if (credential == null || Long.parseLong(credential[1]) < System.currentTimeMillis() || !auth.startsWith("OSS " + credential[0] + ":")) {
            return xml(403, "Error", "<Code>InvalidAccessKeyId</Code><Message>The security token is invalid or expired.</Message>");
        }
        String type = String.valueOf(r.header("Content-Type"));
        if (r.query.containsKey("uploads")) {
            String id = IdUtil.simpleUUID();
            UPLOADS.put(id, new Object[]{type, new TreeMap<Integer, byte[]>()});
            return xml(200, "InitiateMultipartUploadResult", "<Bucket>" + BUCKET + "</Bucket><Key>" + key + "</Key><UploadId>" + id + "</UploadId>");
        }
        String uploadId = r.query.get("uploadId");
        Object[] upload = UPLOADS.get(uploadId);
        if (uploadId != null && upload == null) return xml(404, "Error", "<Code>NoSuchUpload</Code><Message>The upload does not exist.</Message>");
        if (upload != null && r.method.equals("PUT")) {
            ((TreeMap<Integer, byte[]>) upload[1]).put(Integer.parseInt(r.query.get("partNumber")), r.body);
            return tagged(raw(200, "application/xml", new byte[0]), r.body);
        }
        byte[] bytes = r.body;
        if (upload != null) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            ((TreeMap<Integer, byte[]>) upload[1]).values().forEach(all::writeBytes);
            bytes = all.toByteArray();
            type = (String) upload[0];
            UPLOADS.remove(uploadId);
        }
        put(key, bytes, type);
        log("stored " + key + " (" + bytes.length + " bytes)");
        return tagged(upload == null ? raw(200, "application/xml", new byte[0]) : xml(200, "CompleteMultipartUploadResult", "<Location>"
                + url(r, key) + "</Location><Bucket>" + BUCKET + "</Bucket><Key>" + key + "</Key><ETag>" + etag(bytes) + "</ETag>"), bytes);
    }

    static void put(String key, byte[] bytes, String type) {
        OBJECTS.put(key, new Object[]{type, bytes});
    }

    static boolean exists(String key) {
        return OBJECTS.containsKey(key);
    }

    /** The public URL of an object, on this server as the caller reached it. */
    static String url(Req r, String key) {
        return r.root() + "/" + key;
    }

    /** The object key of a request: the path, without the bucket when the SDK addressed it path-style. */
    private static String key(Req r) {
        String key = r.path.substring(1);
        return key.startsWith(BUCKET + "/") ? key.substring(BUCKET.length() + 1) : key;
    }

    private static String etag(byte[] bytes) {
        return "\"" + SecureUtil.md5().digestHex(bytes).toUpperCase() + "\"";
    }

    private static Resp tagged(Resp r, byte[] bytes) {
        r.headers.put("ETag", etag(bytes));
        return r;
    }

    private static Resp xml(int status, String root, String inner) {
        Resp r = raw(status, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + root + ">" + inner + "</" + root + ">").getBytes(StandardCharsets.UTF_8));
        r.headers.put("x-oss-request-id", IdUtil.simpleUUID());
        return r;
    }
}
