package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** The app pages by lastId (the id of the last item it holds; absent = first page) and pageSize. */
public final class Paging {

    public static final int DEFAULT_PAGE_SIZE = 20;

    private Paging() {
    }

    /** The rows after the one whose {@code idField} is lastId, at most pageSize of them (in the given order). */
    public static List<JsonObject> page(List<JsonObject> rows, String idField, String lastId, int pageSize) {
        int from = 0;
        if (lastId != null && !lastId.isEmpty() && !"0".equals(lastId)) {
            from = rows.size();
            for (int i = 0; i < rows.size(); i++) {
                if (State.eq(rows.get(i), idField, lastId)) {
                    from = i + 1;
                    break;
                }
            }
        }
        int size = pageSize > 0 ? pageSize : DEFAULT_PAGE_SIZE;
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    public static List<JsonObject> page(List<JsonObject> rows, String lastId, int pageSize) {
        return page(rows, "id", lastId, pageSize);
    }
}
