package stubserver;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

/** SysApiService: the system dictionaries (seed "dicts": {basType, dictName, dictValue, attr2, attr3, sort}). */
final class SysRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.publicRoute("GET", "/api/sys/bas/type/{basType}", req -> {
            List<JsonObject> rows = req.state.rows("dicts", "basType", req.path("basType")).stream()
                    .map(SysRoutes::attr).collect(Collectors.toList());
            return Reply.ok(State.array(rows));
        });
        r.publicRoute("GET", "/api/sys/bas/type/{basType}/value/{dictValue}", req -> {
            for (JsonObject row : req.state.rows("dicts", "basType", req.path("basType"))) {
                if (State.eq(row, "dictValue", req.path("dictValue"))) {
                    return Reply.ok(attr(row));
                }
            }
            return Reply.fail("字典项不存在");
        });
    }

    /** SysAttrsEntity {dictName, dictValue, attr2, attr3} */
    static JsonObject attr(JsonObject row) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"dictName", "dictValue", "attr1", "attr2", "attr3"}) {
            o.addProperty(f, State.text(row, f) == null ? "" : State.text(row, f));
        }
        return o;
    }
}
