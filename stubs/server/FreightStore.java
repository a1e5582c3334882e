/*
 * Stand-in for the freight backend's work: the in-memory accounts, uploads, vehicles, goods and
 * waybills behind FreightServer, one method per endpoint, and the region table from /regions.json.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

class FreightStore {

    /** The result of one call: code 200 with data, or another code with the reason. */
    static class Answer {
        final int code;
        final String message;
        final Object data;

        Answer(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    /** Thrown by the checks to end a call with a failure answer. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final int PAGE_SIZE = 10;

    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();    // by phone
    private final Map<String, String> tokens = new HashMap<>();                      // token -> phone
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Map<String, Object>> vehicles = new ArrayList<>();
    private final List<Map<String, Object>> goods = new ArrayList<>();
    private final List<Map<String, Object>> waybills = new ArrayList<>();
    private final List<Map<String, Object>> regions;
    private int nextId = 1;

    FreightStore() {
        try (Reader in = new InputStreamReader(FreightStore.class.getResourceAsStream("/regions.json"), StandardCharsets.UTF_8)) {
            regions = new Gson().fromJson(in, new TypeToken<List<Map<String, Object>>>() { }.getType());
        } catch (Exception e) {
            throw new IllegalStateException("regions.json not on the class path", e);
        }
    }

    synchronized byte[] file(String name) {
        return files.get(name);
    }

    synchronized Answer call(String path, FreightServer.Request req) {
        try {
            switch (path) {
                case "/api/register": return register(req);
                case "/api/login": return login(req);
                case "/api/retrievePassword": return retrievePassword(req);
                case "/api/v1/user/changePassword": return changePassword(req);
                case "/api/v1/user/getIdentity": return getIdentity(req);
                case "/api/v1/user/addCredentialsImage": return addCredentialsImage(req);
                case "/api/v1/user/addCredentials": return addCredentials(req);
                case "/api/v1/user/addVehicleInfo": return addVehicleInfo(req);
                case "/api/v1/user/addVehicle": return addVehicle(req);
                case "/api/v1/user/addGoods": return addGoods(req);
                case "/api/v1/vehicle/data": return vehicleData(req);
                case "/api/v1/vehicle/getVehicle": return getVehicle(req);
                case "/api/v1/vehicle/getEmptyCar": return getEmptyCar(req);
                case "/api/v1/waybill/data": return goodsData(req);
                case "/api/v1/waybill/myRelease": return myRelease(req);
                case "/api/v1/waybill/getCity": return getCity(req);
                case "/api/v1/waybill/addReceipt": return addReceipt(req);
                case "/api/v1/waybill/getWaybillShipper": return getWaybillShipper(req);
                case "/api/v1/waybill/CargoOwnerAudit": return cargoOwnerAudit(req);
                case "/api/v1/waybill/setOutGoods": return setOutGoods(req);
                case "/api/v1/waybill/getWaybill": return getWaybill(req);
                case "/api/v1/waybill/getShipperWaybill": return getShipperWaybill(req);
                case "/admin/review": return review(req);
                default: return new Answer(404, "接口不存在: " + path, null);
            }
        } catch (Fail f) {
            return new Answer(f.code, f.getMessage(), null);
        }
    }

    // ---- accounts ----

    private Answer register(FreightServer.Request req) {
        String phone = need(req, "phone");
        String password = need(req, "password");
        if (users.containsKey(phone)) throw new Fail(400, "该手机号已注册");
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("phone", phone);
        user.put("password", password);
        user.put("name", "");
        user.put("avatar", "");
        user.put("identity", "");
        user.put("identity_type", "0");
        users.put(phone, user);
        return ok("注册成功", null);
    }

    private Answer login(FreightServer.Request req) {
        Map<String, Object> user = users.get(need(req, "phone"));
        String password = need(req, "password");
        if (user == null) throw new Fail(400, "该手机号未注册");
        if (!password.equals(user.get("password"))) throw new Fail(400, "密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, (String) user.get("phone"));
        return ok("登录成功", userData(user, token));
    }

    private Answer retrievePassword(FreightServer.Request req) {
        Map<String, Object> user = users.get(need(req, "phone"));
        String password = need(req, "password");
        if (user == null) throw new Fail(400, "该手机号未注册");
        user.put("password", password);
        return ok("密码已重置", null);
    }

    private Answer changePassword(FreightServer.Request req) {
        Map<String, Object> user = user(req);
        user.put("password", need(req, "password"));
        return ok("密码修改成功", null);
    }

    /** Sets the caller's role ("1" shipper, "2" car owner) and answers the account as login does. */
    private Answer getIdentity(FreightServer.Request req) {
        Map<String, Object> user = user(req);
        String identity = need(req, "identity");
        if (!identity.equals("1") && !identity.equals("2")) throw new Fail(400, "身份只能是1(货主)或2(车主)");
        user.put("identity", identity);
        return ok("身份设置成功", userData(user, req.get("token")));
    }

    private Map<String, Object> userData(Map<String, Object> user, String token) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        for (String key : new String[]{"phone", "name", "avatar", "identity", "identity_type"}) {
            data.put(key, user.get(key));
        }
        return data;
    }

    // ---- uploads and identity ----

    private Answer addCredentialsImage(FreightServer.Request req) {
        user(req);
        byte[] data = req.files.get("file");
        if (data == null) throw new Fail(400, "缺少参数: file");
        String original = req.fileNames.get("file");
        String ext = original != null && original.contains(".") ? original.substring(original.lastIndexOf('.')) : ".jpg";
        String name = "img" + (nextId++) + ext;
        files.put(name, data);
        return ok("上传成功", "http://" + req.host + "/uploads/" + name);
    }

    /** Shipper verification: stores the submission, the verification goes to "3" (under review). */
    private Answer addCredentials(FreightServer.Request req) {
        Map<String, Object> user = user(req);
        need(req, "contacts");
        user.put("credentials", submission(req));
        user.put("name", req.get("contacts"));
        user.put("identity_type", "3");
        return ok("认证资料已提交，等待审核", null);
    }

    /** Car-owner verification: stores the submission, the verification goes to "3" (under review). */
    private Answer addVehicleInfo(FreightServer.Request req) {
        Map<String, Object> user = user(req);
        need(req, "name");
        need(req, "card");
        user.put("credentials", submission(req));
        user.put("name", req.get("name"));
        user.put("identity_type", "3");
        return ok("认证资料已提交，等待审核", null);
    }

    // ---- vehicles ----

    /** A new vehicle is under review (status 1); vehicle_status 1 empty, 2 loaded. */
    private Answer addVehicle(FreightServer.Request req) {
        Map<String, Object> user = user(req);
        need(req, "vehicle_number");
        Map<String, Object> v = submission(req);
        v.put("id", nextId++);
        v.put("owner", user.get("phone"));
        v.put("status", 1);
        v.put("vehicle_status", "2".equals(req.get("vehicle_status")) ? 2 : 1);
        v.put("created_at", now());
        vehicles.add(v);
        return ok("车辆已提交，等待审核", v);
    }

    /** The caller's vehicles in review state `type` (1 under review, 2 passed, 3 failed). */
    private Answer vehicleData(FreightServer.Request req) {
        Object phone = user(req).get("phone");
        int type = number(need(req, "type"), "type");
        return ok("获取成功", newest(vehicles, v -> phone.equals(v.get("owner")) && v.get("status").equals(type)));
    }

    /** The caller's passed vehicles, for choosing one when applying for goods. */
    private Answer getVehicle(FreightServer.Request req) {
        Object phone = user(req).get("phone");
        return ok("获取成功", newest(vehicles, v -> phone.equals(v.get("owner")) && v.get("status").equals(2)));
    }

    /** Every passed empty vehicle, with its owner's name and phone under category. */
    private Answer getEmptyCar(FreightServer.Request req) {
        user(req);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> v : newest(vehicles,
                c -> c.get("status").equals(2) && c.get("vehicle_status").equals(1))) {
            Map<String, Object> owner = users.get(v.get("owner"));
            Map<String, Object> category = new LinkedHashMap<>();
            category.put("username", owner.get("name"));
            category.put("phone", owner.get("phone"));
            Map<String, Object> row = new LinkedHashMap<>(v);
            row.put("category", category);
            list.add(row);
        }
        return ok("获取成功", list);
    }

    // ---- goods ----

    /** A new goods source is under review (status 0); distance in km between the two "lng,lat" points. */
    private Answer addGoods(FreightServer.Request req) {
        Map<String, Object> user = user(req);
        need(req, "goods_name");
        need(req, "start_land");
        need(req, "termini");
        Map<String, Object> g = submission(req);
        // A coordinate the app could not geocode is not sent (null): the goods keep it as "".
        g.putIfAbsent("start_land_latitude", "");
        g.putIfAbsent("termini_latitude", "");
        g.put("id", nextId++);
        g.put("owner", user.get("phone"));
        g.put("status", 0);
        g.put("distance", distance(req.get("start_land_latitude"), req.get("termini_latitude")));
        g.put("created_at", now());
        goods.add(g);
        return ok("货源已发布，等待审核", g);
    }

    /** Passed goods for car owners, newest first, paged. */
    private Answer goodsData(FreightServer.Request req) {
        user(req);
        return ok("获取成功", page(newest(goods, g -> g.get("status").equals(1)), req));
    }

    /** The caller's released goods, newest first, paged. */
    private Answer myRelease(FreightServer.Request req) {
        Object phone = user(req).get("phone");
        return ok("获取成功", page(newest(goods, g -> phone.equals(g.get("owner"))), req));
    }

    /** The regions under `pid`; no or empty pid: the top level. */
    private Answer getCity(FreightServer.Request req) {
        user(req);
        String pid = req.get("pid");
        int parent = pid == null || pid.isEmpty() || pid.equals("null") ? 0 : number(pid, "pid");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : regions) {
            if (((Number) r.get("REGION_PARENT_ID")).intValue() == parent) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String key : new String[]{"ID", "PARENT_ID", "REGION_ID", "REGION_PARENT_ID", "REGION_TYPE"}) {
                    row.put(key, ((Number) r.get(key)).intValue());
                }
                row.put("REGION_NAME", r.get("REGION_NAME"));
                list.add(row);
            }
        }
        return ok("获取成功", list);
    }

    // ---- waybills: state 0 to audit, 1 to send, 2 on the road, 3 delivered ----

    /** A car owner applies for passed goods with one of his passed vehicles: a waybill in state 0. */
    private Answer addReceipt(FreightServer.Request req) {
        Map<String, Object> user = user(req);
        Map<String, Object> g = find(goods, need(req, "source_goods_id"), "货源");
        if (!g.get("status").equals(1)) throw new Fail(400, "货源未通过审核");
        Map<String, Object> v = find(vehicles, need(req, "vehicle_id"), "车辆");
        if (!user.get("phone").equals(v.get("owner")) || !v.get("status").equals(2)) {
            throw new Fail(400, "车辆不可用");
        }
        Map<String, Object> w = new LinkedHashMap<>();
        int id = nextId++;
        w.put("id", id);
        w.put("waybill_number", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
        w.put("order_type", "2".equals(req.get("order_type")) ? 2 : 1);
        w.put("vehicle_id", v.get("id"));
        w.put("vehicle_number", req.get("vehicle_number") != null ? req.get("vehicle_number") : v.get("vehicle_number"));
        w.put("urgent_man_phone", req.get("urgent_man_phone"));
        w.put("remarks", req.get("remarks"));
        w.put("delivering_amount", "");
        w.put("state", 0);
        w.put("car_owner", user.get("phone"));
        w.put("shipper", g.get("owner"));
        w.put("source_goods_id", g.get("id"));
        w.put("created_at", now());
        waybills.add(w);
        return ok("申请已提交，等待货主审核", w);
    }

    /** The caller's (shipper's) waybills waiting for his audit, paged. */
    private Answer getWaybillShipper(FreightServer.Request req) {
        return ok("获取成功", page(waybills(user(req), "shipper", 0), req));
    }

    private Answer cargoOwnerAudit(FreightServer.Request req) {
        Map<String, Object> user = user(req);
        Map<String, Object> w = find(waybills, need(req, "id"), "运单");
        if (!user.get("phone").equals(w.get("shipper"))) throw new Fail(400, "只有货主可以审核该运单");
        if (!w.get("state").equals(0)) throw new Fail(400, "运单不是待审核状态");
        w.put("state", 1);
        return ok("审核通过", null);
    }

    /** The car owner ships (type 2, with delivering_amount) or confirms delivery (type 3). */
    private Answer setOutGoods(FreightServer.Request req) {
        Map<String, Object> user = user(req);
        Map<String, Object> w = find(waybills, need(req, "id"), "运单");
        String type = need(req, "type");
        if (!user.get("phone").equals(w.get("car_owner"))) throw new Fail(400, "不是您的运单");
        Map<String, Object> v = find(vehicles, String.valueOf(w.get("vehicle_id")), "车辆");
        if (type.equals("2")) {
            String amount = need(req, "delivering_amount");
            if (!w.get("state").equals(1)) throw new Fail(400, "运单不是待发货状态");
            w.put("delivering_amount", amount);
            w.put("state", 2);
            v.put("vehicle_status", 2);
            return ok("发货成功", null);
        } else if (type.equals("3")) {
            if (!w.get("state").equals(2)) throw new Fail(400, "运单不是运输中状态");
            w.put("state", 3);
            v.put("vehicle_status", 1);
            return ok("已确认收货", null);
        }
        throw new Fail(400, "type只能是2(发货)或3(收货)");
    }

    /** The caller's (car owner's) waybills in state `type`, paged. */
    private Answer getWaybill(FreightServer.Request req) {
        Map<String, Object> user = user(req);
        return ok("获取成功", page(waybills(user, "car_owner", number(need(req, "type"), "type")), req));
    }

    /** The caller's (shipper's) waybills in state `type`, paged. */
    private Answer getShipperWaybill(FreightServer.Request req) {
        Map<String, Object> user = user(req);
        return ok("获取成功", page(waybills(user, "shipper", number(need(req, "type"), "type")), req));
    }

    /** Waybills of the user in the given role and state, newest first, each with its goods under category. */
    private List<Map<String, Object>> waybills(Map<String, Object> user, String role, int state) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = waybills.size() - 1; i >= 0; i--) {
            Map<String, Object> w = waybills.get(i);
            if (user.get("phone").equals(w.get(role)) && w.get("state").equals(state)) {
                Map<String, Object> row = new LinkedHashMap<>(w);
                row.put("category", find(goods, String.valueOf(w.get("source_goods_id")), "货源"));
                list.add(row);
            }
        }
        return list;
    }

    // ---- back office ----

    private Answer review(FreightServer.Request req) {
        String kind = need(req, "kind");
        String id = need(req, "id");
        String result = need(req, "result");
        switch (kind) {
            case "user": {
                Map<String, Object> user = users.get(id);
                if (user == null) throw new Fail(404, "用户不存在");
                user.put("identity_type", result);
                return ok("审核结果已设置", userData(user, null));
            }
            case "vehicle": {
                Map<String, Object> v = find(vehicles, id, "车辆");
                v.put("status", number(result, "result"));
                return ok("审核结果已设置", v);
            }
            case "goods": {
                Map<String, Object> g = find(goods, id, "货源");
                g.put("status", number(result, "result"));
                return ok("审核结果已设置", g);
            }
            default:
                throw new Fail(400, "kind只能是user、vehicle或goods");
        }
    }

    // ---- helpers ----

    private static Answer ok(String message, Object data) {
        return new Answer(200, message, data);
    }

    private static String need(FreightServer.Request req, String name) {
        String v = req.get(name);
        if (v == null || v.isEmpty()) throw new Fail(400, "缺少参数: " + name);
        return v;
    }

    private static int number(String value, String name) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数" + name + "不是数字: " + value);
        }
    }

    /** The account of the request's token. */
    private Map<String, Object> user(FreightServer.Request req) {
        String phone = tokens.get(req.get("token"));
        if (phone == null) throw new Fail(401, "token无效，请重新登录");
        return users.get(phone);
    }

    private static Map<String, Object> find(List<Map<String, Object>> rows, String id, String what) {
        int n = number(id, "id");
        for (Map<String, Object> row : rows) {
            if (row.get("id").equals(n)) return row;
        }
        throw new Fail(404, what + "不存在: " + id);
    }

    /** The request's parameters without the token, as the stored record of a submission. */
    private static Map<String, Object> submission(FreightServer.Request req) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            if (!e.getKey().equals("token")) row.put(e.getKey(), e.getValue());
        }
        return row;
    }

    /** The rows that match, newest first. */
    private static List<Map<String, Object>> newest(List<Map<String, Object>> rows, Predicate<Map<String, Object>> match) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (match.test(rows.get(i))) list.add(rows.get(i));
        }
        return list;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> list, FreightServer.Request req) {
        String p = req.get("page");
        int page = p == null || p.isEmpty() ? 1 : Math.max(1, number(p, "page"));
        int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    /** Great-circle distance in km between two "lng,lat" points, 0 when either is missing. */
    private static double distance(String from, String to) {
        try {
            String[] a = from.split(",");
            String[] b = to.split(",");
            double lat1 = Math.toRadians(Double.parseDouble(a[1]));
            double lat2 = Math.toRadians(Double.parseDouble(b[1]));
            double dLat = lat2 - lat1;
            double dLng = Math.toRadians(Double.parseDouble(b[0]) - Double.parseDouble(a[0]));
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            return Math.round(6371.0 * 2 * Math.asin(Math.sqrt(h)) * 10) / 10.0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
