// Stand-in for the backend's device and glucose services (cgmdc-profile-service device/*,
// cgmdc-glucose-data-service glucoseData/*) and for the PDF report renderer (POST /cgm_report and
// report/export): sensors are activated per user, their readings stored by dataIndex, and a report
// is a one-page PDF (hand-written PDF syntax) computed from the stored readings of one sensor.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stub.backend.BackendServer.Check;
import stub.backend.BackendServer.Req;
import stub.backend.BackendServer.Resp;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import static stub.backend.BackendServer.P;
import static stub.backend.BackendServer.empty;
import static stub.backend.BackendServer.fail;
import static stub.backend.BackendServer.integer;
import static stub.backend.BackendServer.objects;
import static stub.backend.BackendServer.ok;
import static stub.backend.BackendServer.raw;
import static stub.backend.BackendServer.route;
import static stub.backend.BackendServer.str;

final class Glucose {
    private static final double LOW = 3.9, HIGH = 10.0;

    static void register() {
        String g = "/cgmdc-glucose-data-service/";
        route("POST", P + "device/activate", Check.USER, Glucose::activate);
        route("POST", P + "device/list", Check.USER, Glucose::deviceList);
        route("POST", "/cgmdc-profile-service/device/findDeviceList", Check.USER, r -> deviceBean(deviceOf(r)));
        route("POST", P + "device/findById", Check.USER, r -> deviceBean(Records.find(r.user, "device", integer(r.json(), "id", 0))));
        Records.crud("device", null, null, "findPage", "update", "deleteById");
        route("POST", g + "v1/glucoseData/addBatch", Check.USER, Glucose::addBatch);
        route("POST", g + "v1/glucoseData/add", Check.USER, Glucose::addBatch);
        route("POST", g + "v1/glucoseData/currentDataIndex", Check.USER, r -> {
            JsonObject d = deviceOf(r);
            return d == null ? fail(404, "设备不存在") : ok(String.valueOf(readings(r.user, d).isEmpty() ? 0 : readings(r.user, d).lastKey()));
        });
        route("POST", g + "glucoseData/existPatientGlucoseData", Check.USER, r -> ok(String.valueOf(inRange(r).size() > 0)));
        route("POST", g + "glucoseData/getPatientGlucoseData", Check.USER, r -> ok(inRange(r)));
        route("POST", "/cgm_report", Check.USER, r -> report(r, false));
        route("POST", P + "report/export", Check.USER, r -> report(r, true));
    }

    private static Resp activate(Req r) {
        JsonObject b = r.json();
        JsonObject d = device(r.user, str(b, "macAddress"), str(b, "bluetooth"));
        if (d == null) {
            if (empty(str(b, "macAddress")) && empty(str(b, "bluetooth"))) return fail(400, "设备信息不完整");
            d = b.deepCopy();
            d.addProperty("id", Records.nextId());
            d.addProperty("patientId", r.user.patientId);
            d.addProperty("activateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            Records.list(r.user, "device").add(d);
        }
        return deviceBean(d);
    }

    private static Resp deviceBean(JsonObject d) {
        if (d == null) return fail(404, "设备不存在");
        JsonObject o = new JsonObject();
        o.add("id", d.get("id"));
        o.add("patientId", d.get("patientId"));
        return ok(o);
    }

    /** The caller's sensors with the time span of their readings. */
    private static Resp deviceList(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject d : Records.list(r.user, "device")) {
            TreeMap<Long, JsonObject> m = readings(r.user, d);
            JsonObject o = new JsonObject();
            for (String f : new String[]{"patientId", "macAddress", "bluetooth"}) o.add(f, d.get(f));
            o.addProperty("startTime", m.isEmpty() ? str(d, "activateTime") : str(m.firstEntry().getValue(), "glucoseTime"));
            o.addProperty("endTime", m.isEmpty() ? str(d, "activateTime") : str(m.lastEntry().getValue(), "glucoseTime"));
            a.add(o);
        }
        return ok(a);
    }

    /** Stores the readings; 10300101 when a reading's sensor is not activated, 10300102 when all were stored already. */
    private static Resp addBatch(Req r) {
        JsonElement e = r.jsonBody();
        List<JsonObject> batch = e.isJsonArray() ? objects(e.getAsJsonArray()) : List.of(e.getAsJsonObject());
        List<JsonObject> devices = new ArrayList<>();
        for (JsonObject o : batch) {
            JsonObject d = device(r.user, str(o, "macAddress"), str(o, "bluetooth"));
            if (d == null) return fail(10300101, "设备未激活");
            devices.add(d);
        }
        int added = 0;
        for (int i = 0; i < batch.size(); i++) {
            if (readings(r.user, devices.get(i)).putIfAbsent(Long.parseLong(str(batch.get(i), "dataIndex")), batch.get(i)) == null) added++;
        }
        return added == 0 ? fail(10300102, "数据已上传") : ok(String.valueOf(added));
    }

    private static JsonArray inRange(Req r) {
        JsonObject q = r.json(), d = deviceOf(r);
        String from = str(q, "queryTimeStart"), to = str(q, "queryTimeEnd");
        JsonArray a = new JsonArray();
        if (d != null) readings(r.user, d).values().stream().filter(o -> {
            String t = String.valueOf(str(o, "glucoseTime"));
            return (empty(from) || t.compareTo(from) >= 0) && (empty(to) || t.compareTo(to) <= 0);
        }).forEach(a::add);
        return a;
    }

    /** The PDF report of the asked sensor: as the body, or (export) stored in the bucket with its URL as data. */
    private static Resp report(Req r, boolean export) {
        JsonObject d = deviceOf(r);
        if (d == null) return fail(404, "未找到该患者的设备");
        byte[] pdf = pdf(r.user, d, readings(r.user, d));
        if (!export) return raw(200, "application/pdf", pdf);
        String key = "file/cgm/report/" + r.user.patientId + "_" + str(d, "id") + "_" + System.currentTimeMillis() + ".pdf";
        Oss.put(key, pdf, "application/pdf");
        return ok(Oss.url(r, key));
    }

    /** The caller's sensor named by the body's patientId (must be the caller's) and macAddress. */
    private static JsonObject deviceOf(Req r) {
        JsonObject q = r.json();
        return r.user.patientId.equals(str(q, "patientId")) ? device(r.user, str(q, "macAddress"), null) : null;
    }

    private static JsonObject device(Auth.User u, String mac, String bluetooth) {
        return Records.list(u, "device").stream().filter(d -> !empty(mac) && mac.equals(str(d, "macAddress"))
                || !empty(bluetooth) && bluetooth.equals(str(d, "bluetooth"))).findFirst().orElse(null);
    }

    private static TreeMap<Long, JsonObject> readings(Auth.User u, JsonObject device) {
        return u.readings.computeIfAbsent(integer(device, "id", 0), k -> new TreeMap<>());
    }

    /** One A4 page: the sensor, its period and the statistics of its readings (mmol/L), with a time-in-range bar. */
    static byte[] pdf(Auth.User u, JsonObject device, TreeMap<Long, JsonObject> m) {
        double[] v = m.values().stream().mapToDouble(o -> Double.parseDouble(String.valueOf(str(o, "glucoseValue")))).filter(x -> x > 0).toArray();
        List<String> lines = new ArrayList<>();
        lines.add("Patient: " + u.patientId);
        lines.add("Sensor: " + str(device, "bluetooth") + "  (" + str(device, "macAddress") + ")");
        if (!m.isEmpty()) lines.add("Period: " + str(m.firstEntry().getValue(), "glucoseTime") + " - " + str(m.lastEntry().getValue(), "glucoseTime"));
        lines.add("Readings: " + v.length);
        StringBuilder bar = new StringBuilder();
        if (v.length > 0) {
            double mean = Arrays.stream(v).average().getAsDouble();
            double sd = Math.sqrt(Arrays.stream(v).map(x -> (x - mean) * (x - mean)).sum() / v.length);
            double below = 100.0 * Arrays.stream(v).filter(x -> x < LOW).count() / v.length;
            double above = 100.0 * Arrays.stream(v).filter(x -> x > HIGH).count() / v.length;
            lines.add(String.format(Locale.ROOT, "Mean glucose: %.1f mmol/L   SD: %.1f   CV: %.0f%%   GMI: %.1f%%", mean, sd, 100 * sd / mean, 3.31 + 0.02392 * mean * 18.016));
            lines.add(String.format(Locale.ROOT, "Min / Max: %.1f / %.1f mmol/L", Arrays.stream(v).min().getAsDouble(), Arrays.stream(v).max().getAsDouble()));
            lines.add(String.format(Locale.ROOT, "Time in range %.1f-%.1f mmol/L: %.0f%%   below: %.0f%%   above: %.0f%%", LOW, HIGH, 100 - below - above, below, above));
            double x = 50;
            for (double[] p : new double[][]{{below, .85, .2, .2}, {100 - below - above, .2, .7, .3}, {above, .95, .6, .1}}) {
                bar.append(String.format(Locale.ROOT, "%.2f %.2f %.2f rg %.1f 560 %.1f 20 re f\n", p[1], p[2], p[3], x, p[0] * 4.95));
                x += p[0] * 4.95;
            }
        }
        StringBuilder text = new StringBuilder("BT /F1 20 Tf 50 780 Td (CGM Report) Tj /F1 11 Tf 18 TL 0 -12 Td\n");
        for (String l : lines) text.append("T* (").append(l.replaceAll("[\\\\()]", "\\\\$0").replaceAll("[^\\x20-\\x7e]", "?")).append(") Tj\n");
        String content = text.append("ET\n").append(bar).toString();
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "endstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
