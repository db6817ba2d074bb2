// Stand-in for DSBridge-Android, X5 flavour (wendu.dsbridge.DWebView): a Tencent X5 WebView (the served
// tbssdk) whose pages call the app's objects through dsbridge.js. The page script calls
// window._dsbridge.call(method, args), method being "namespace.name" (or "name" for the object added
// with no namespace) and args the JSON {"data": argument, "_dscbstub": callback name}. The call goes
// to the object's @JavascriptInterface method name(Object) or name(Object, CompletionHandler): the
// second when the page passed a callback (or no first exists). A synchronous call returns
// {"code":0,"data":result}; an asynchronous one returns {"code":0} and its result reaches the page as
// window[callback](result) once the handler completes. An unknown method returns {"code":-1}.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> objects = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace == null ? "" : namespace, object);
    }

    /** The object the page's script reaches as window._dsbridge. */
    public class Bridge {
        @JavascriptInterface
        public String call(String method, String args) {
            int dot = method.lastIndexOf('.');
            Object target = objects.get(dot < 0 ? "" : method.substring(0, dot));
            String name = method.substring(dot + 1);
            JSONObject ret = new JSONObject();
            try {
                JSONObject json = new JSONObject(args);
                Object arg = json.isNull("data") ? null : json.get("data");
                String callback = json.optString("_dscbstub", null);
                Method async = find(target, name, Object.class, CompletionHandler.class);
                Method sync = find(target, name, Object.class);
                if (async != null && (callback != null || sync == null)) {
                    CompletionHandler<Object> handler = value -> {
                        if (callback != null) mainHandler.post(() -> evaluateJavascript(callbackScript(callback, value), null));
                    };
                    async.invoke(target, arg, handler);
                    ret.put("code", 0);
                } else if (sync != null) {
                    ret.put("code", 0).put("data", sync.invoke(target, arg));
                } else {
                    ret.put("code", -1).put("data", "no method " + method);
                }
            } catch (Exception e) {
                return "{\"code\":-1}";
            }
            return ret.toString();
        }
    }

    private static Method find(Object target, String name, Class<?>... parameterTypes) {
        if (target == null) return null;
        try {
            Method method = target.getClass().getMethod(name, parameterTypes);
            return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** Calls and removes the page's callback window[name] with the value (JSON-encoded). */
    static String callbackScript(String name, Object value) {
        String f = "window['" + name + "']";
        return "(function(a){var f=" + f + ";delete " + f + ";if(f)f(a[0]);})("
                + new JSONArray(Collections.singletonList(value)) + ");";
    }
}
