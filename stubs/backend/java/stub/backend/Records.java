// Stand-in for the backend's record services of cgmdc-profile-service: the behaviour records (diet,
// sport, sleep, drug (medicine and insulin), physical condition, finger blood, event), the treatment
// plans (medicine, insulin, pump with its drug and basal scheme) and the catalogues read from
// data.json (drugs, sports, physical conditions, meter brands). One generic store per kind and user:
// add gives a server id, update merges by id, delete removes by id, findPage pages the user's records.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import stub.backend.BackendServer.Check;
import stub.backend.BackendServer.Req;
import stub.backend.BackendServer.Resp;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stub.backend.BackendServer.P;
import static stub.backend.BackendServer.array;
import static stub.backend.BackendServer.byId;
import static stub.backend.BackendServer.data;
import static stub.backend.BackendServer.empty;
import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.integer;
import static stub.backend.BackendServer.objects;
import static stub.backend.BackendServer.ok;
import static stub.backend.BackendServer.page;
import static stub.backend.BackendServer.route;
import static stub.backend.BackendServer.str;

final class Records {
    private static int nextId = 1;

    static void register() {
        crud("diningAction", "actionTime", "add", "findPage", "updateById", "deleteById");
        crud("sportAction", "startTime", "add", "findPage", "updateById", "deleteById");
        crud("sleepAction", "actionTime", "add", "findPage", "updateById", "deleteById");
        crud("drugAction", "actionTime", "add", "findPage", "update", "deleteById");
        crud("physicalConditionAction", "actionTime", "add", "findPage", "updateById", "deleteById");
        crud("fingerBloodAction", "glucoseTime", "add", "findPage", "updateById", "deleteById");
        crud("eventAction", "startTime", "add", "findPage", "update", "delete");
        crud("treatmentMedicinePlan", null, "add", null, null, "deleteById");
        crud("treatmentInsulinPlan", null, "add", "findList", "updateById", "deleteById");
        crud("treatmentPumpPlan", null, "add", "findList", "updateById", "deleteById");
        // The medicine plans come as a plain list of the caller's plans.
        route("POST", P + "treatmentMedicinePlan/findList", Check.USER, r -> ok(array(list(r.user, "treatmentMedicinePlan"))));

        String pump = P + "treatmentPumpPlan/";
        route("POST", pump + "setDrug", Check.USER, r -> {
            JsonObject drug = byId(data("drugs").getAsJsonArray(), integer(r.json(), "drugId", 0));
            if (drug == null) return fail(400, "药物不存在");
            JsonObject d = new JsonObject();
            d.addProperty("drugId", integer(drug, "id", 0));
            d.addProperty("drugName", str(drug, "name"));
            replace(list(r.user, "pumpDrug"), List.of(d));
            return ok(null);
        });
        route("POST", pump + "findDrug", Check.USER, r -> ok(list(r.user, "pumpDrug").stream().findFirst().orElse(null)));
        route("POST", pump + "findBasicScheme", Check.USER, r -> ok(array(list(r.user, "basalRate"))));
        route("POST", pump + "setBasicScheme", Check.USER, Records::setBasicScheme);
        route("POST", pump + "removeBasicScheme", Check.USER, r -> {
            list(r.user, "basalRate").clear();
            return ok(null);
        });

        route("POST", P + "drug/findPage", Check.USER, r -> {
            String category = str(r.json(), "drugCategory");
            List<JsonObject> drugs = objects(data("drugs").getAsJsonArray());
            drugs.removeIf(d -> !empty(category) && !d.getAsJsonArray("categories").contains(new JsonPrimitive(category)));
            return ok(page(drugs, r.json()));
        });
        route("POST", P + "physicalCondition/findPage", Check.USER, r -> ok(page(objects(data("conditions").getAsJsonArray()), r.json())));
        route("POST", P + "meterBrand/findPage", Check.USER, r -> ok(page(objects(data("meterBrands").getAsJsonArray()), r.json())));
        route("POST", P + "sport/findList", Check.USER, r -> ok(data("sports")));
    }

    /** The add/findPage/update/delete routes of a kind under /cgmdc-profile-service/v1/<kind>/ (a null name: no such call). */
    static void crud(String kind, String timeField, String add, String find, String update, String delete) {
        String p = P + kind + "/";
        if (add != null) route("POST", p + add, Check.USER, r -> save(r, kind, timeField, null));
        if (find != null) route("POST", p + find, Check.USER, r -> ok(page(list(r.user, kind), r.json())));
        if (update != null) route("POST", p + update, Check.USER, r -> {
            JsonObject old = find(r.user, kind, integer(r.json(), "id", 0));
            return old == null ? fail(404, "记录不存在") : save(r, kind, timeField, old);
        });
        if (delete != null) route("POST", p + delete, Check.USER, r ->
                list(r.user, kind).remove(find(r.user, kind, integer(r.json(), "id", 0))) ? ok(null) : fail(404, "记录不存在"));
    }

    static List<JsonObject> list(Auth.User u, String kind) {
        return u.records.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    static JsonObject find(Auth.User u, String kind, int id) {
        return list(u, kind).stream().filter(o -> integer(o, "id", 0) == id).findFirst().orElse(null);
    }

    static int nextId() {
        return nextId++;
    }

    /** Adds (old null) or updates the record from the request body, checking its time and filling what the server derives. */
    private static Resp save(Req r, String kind, String timeField, JsonObject old) {
        JsonObject body = r.json(), rec = old == null ? new JsonObject() : old.deepCopy();
        body.entrySet().stream().filter(e -> !e.getKey().equals("id")).forEach(e -> rec.add(e.getKey(), e.getValue()));
        if (timeField != null && !String.valueOf(str(rec, timeField)).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}.*")) return fail(400, "时间格式错误");
        switch (kind) {
            case "diningAction":
                String missing = attachments(r, rec, body, old);
                if (missing != null) return fail(400, "图片不存在: " + missing);
                break;
            case "sportAction":
                JsonObject sport = byId(data("sports").getAsJsonArray(), integer(rec, "sportId", 0));
                rec.addProperty("iconPath", sport == null ? "" : str(sport, "iconPath"));
                if (sport != null && empty(str(rec, "sportName"))) rec.addProperty("sportName", str(sport, "name"));
                break;
            case "drugAction":
            case "treatmentMedicinePlan":
            case "treatmentInsulinPlan":
                JsonObject drug = byId(data("drugs").getAsJsonArray(), integer(rec, "drugId", 0));
                if (drug != null) rec.addProperty("drugName", str(drug, "name"));
                else if (!rec.has("drugName")) rec.addProperty("drugName", "");
                break;
            case "eventAction":
                // The list shows startTime/endTime/remarks; the *Origin fields keep the values as entered for editing.
                for (String f : new String[]{"startTime", "endTime", "remarks"}) rec.add(f + "Origin", rec.get(f));
                break;
            default:
        }
        List<JsonObject> list = list(r.user, kind);
        if (old == null) {
            rec.addProperty("id", nextId());
            list.add(rec);
        } else {
            list.set(list.indexOf(old), rec);
        }
        return ok(str(rec, "id"));
    }

    /**
     * The diet photos: sent attachments with fileId 0 are new uploads (filePath = the object key),
     * those with a fileId are photos the user removed; without attachments the record keeps its
     * photos. Stored and answered as [{fileId, fileUrl}]. Returns the key of a photo not uploaded.
     */
    private static String attachments(Req r, JsonObject rec, JsonObject body, JsonObject old) {
        JsonArray kept = old == null ? new JsonArray() : old.getAsJsonArray("attachments").deepCopy();
        if (body.has("attachments")) for (JsonElement e : body.getAsJsonArray("attachments")) {
            JsonObject a = e.getAsJsonObject();
            String key = str(a, "filePath");
            if (integer(a, "fileId", 0) != 0) {
                objects(kept).stream().filter(k -> integer(k, "fileId", -1) == integer(a, "fileId", 0)).findFirst().ifPresent(kept::remove);
            } else if (!Oss.exists(key)) {
                return key;
            } else {
                JsonObject n = new JsonObject();
                n.addProperty("fileId", String.valueOf(nextId()));
                n.addProperty("fileUrl", Oss.url(r, key));
                kept.add(n);
            }
        }
        rec.add("attachments", kept);
        return null;
    }

    /** Replaces the pump's basal rates: H:mm periods (end after start, up to 24:00) that must not overlap. */
    private static Resp setBasicScheme(Req r) {
        List<JsonObject> rates = objects(r.json().getAsJsonArray("list"));
        rates.sort(Comparator.comparingInt(o -> minutes(str(o, "startTime"))));
        int end = 0;
        for (JsonObject o : rates) {
            int s = minutes(str(o, "startTime")), e = minutes(str(o, "endTime"));
            String period = str(o, "startTime") + "-" + str(o, "endTime");
            if (s < 0 || e <= s || e > 24 * 60) return fail(400, "基础率时段无效: " + period);
            if (s < end) return fail(400, "基础率时段重叠: " + period);
            end = e;
        }
        replace(list(r.user, "basalRate"), rates);
        return ok(null);
    }

    private static int minutes(String time) {
        return time != null && time.matches("\\d{1,2}:\\d{2}") ? Integer.parseInt(time.split(":")[0]) * 60 + Integer.parseInt(time.split(":")[1]) : -1;
    }

    private static void replace(List<JsonObject> list, List<JsonObject> values) {
        list.clear();
        list.addAll(values);
    }
}
