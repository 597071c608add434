// Stand-in for the app's servers (REST gateway, static-file host): not the real service.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Answers an app.dto.request.ListRequestObject over a list of records: every andFilter must match,
 * at least one orFilter must match when there are any, field names are compared ignoring case,
 * then the sort (field, descending) and the page (pageNumber from 1, pageSize). The answer is the
 * JSON of app.dto.response.PageResponse: data, pageCount, totalCount.
 */
final class ListQuery {

    private ListQuery() {
    }

    static JsonObject page(String requestJson, List<? extends Records.Base> records, Gson gson) {
        JsonObject request = new JsonObject();
        if (requestJson != null && !requestJson.isBlank()) {
            try {
                JsonElement e = JsonParser.parseString(requestJson);
                if (e.isJsonObject()) request = e.getAsJsonObject();
            } catch (RuntimeException e) {
                throw ApiError.bad("BadRequestException", "The list request is not valid JSON");
            }
        }
        for (String key : new String[]{"andFilters", "orFilters"}) {
            JsonElement filters = request.get(key);
            if (filters != null && filters.isJsonArray())
                for (JsonElement f : filters.getAsJsonArray()) matchesOne(new JsonObject(), f.getAsJsonObject()); // rejects unknown operators
        }
        List<JsonObject> rows = new ArrayList<>();
        List<Long> seqs = new ArrayList<>();
        for (Records.Base r : records) {
            JsonObject row = gson.toJsonTree(r).getAsJsonObject();
            if (matches(row, request.get("andFilters"), true) && matches(row, request.get("orFilters"), false)) {
                rows.add(row);
                seqs.add(r.seq);
            }
        }
        // Sort by the requested field, newest first by default; ties keep the newest first.
        String sortField = "initMoment";
        boolean descending = true;
        JsonElement sort = request.get("sort");
        if (sort != null && sort.isJsonObject()) {
            JsonObject s = sort.getAsJsonObject();
            if (s.has("field") && !s.get("field").isJsonNull()) sortField = s.get("field").getAsString();
            descending = s.has("descending") && !s.get("descending").isJsonNull() && s.get("descending").getAsBoolean();
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) order.add(i);
        final String field = sortField;
        Comparator<Integer> byField = (a, b) -> compare(get(rows.get(a), field), get(rows.get(b), field));
        if (descending) byField = byField.reversed();
        order.sort(byField.thenComparing((a, b) -> Long.compare(seqs.get(b), seqs.get(a))));

        int total = rows.size();
        int pageNumber = 1;
        int pageSize = total == 0 ? 1 : total;
        JsonElement pagination = request.get("pagination");
        if (pagination != null && pagination.isJsonObject()) {
            JsonObject p = pagination.getAsJsonObject();
            if (p.has("pageNumber")) pageNumber = Math.max(1, p.get("pageNumber").getAsInt());
            if (p.has("pageSize") && p.get("pageSize").getAsInt() > 0) pageSize = p.get("pageSize").getAsInt();
        }
        JsonArray data = new JsonArray();
        int from = (pageNumber - 1) * pageSize;
        for (int i = from; i < Math.min(total, from + pageSize); i++) data.add(rows.get(order.get(i)));
        JsonObject page = new JsonObject();
        page.add("data", data);
        page.addProperty("pageCount", (total + pageSize - 1) / pageSize);
        page.addProperty("totalCount", total);
        return page;
    }

    /** All filters match (and) or, for a non-empty list, at least one does (or). */
    private static boolean matches(JsonObject row, JsonElement filters, boolean all) {
        if (filters == null || !filters.isJsonArray() || filters.getAsJsonArray().size() == 0) return true;
        for (JsonElement f : filters.getAsJsonArray()) {
            boolean m = matchesOne(row, f.getAsJsonObject());
            if (all && !m) return false;
            if (!all && m) return true;
        }
        return all;
    }

    private static boolean matchesOne(JsonObject row, JsonObject filter) {
        String field = filter.has("field") ? filter.get("field").getAsString() : "";
        String op = filter.has("operator") && !filter.get("operator").isJsonNull() ? filter.get("operator").getAsString() : "Equal";
        String value = filter.has("value") && !filter.get("value").isJsonNull() ? filter.get("value").getAsString() : null;
        String actual = get(row, field);
        int c = compare(actual, value);
        switch (op.toLowerCase()) {
            case "equal": case "equals": case "eq": return c == 0;
            case "notequal": case "ne": return c != 0;
            case "contains": return actual != null && value != null && actual.toLowerCase().contains(value.toLowerCase());
            case "startswith": return actual != null && value != null && actual.toLowerCase().startsWith(value.toLowerCase());
            case "greaterthan": case "gt": return actual != null && c > 0;
            case "greaterthanorequal": case "gte": return actual != null && c >= 0;
            case "lessthan": case "lt": return actual != null && c < 0;
            case "lessthanorequal": case "lte": return actual != null && c <= 0;
            default: throw ApiError.bad("BadRequestException", "Unknown filter operator: " + op);
        }
    }

    /** A field's value as text, the name matched ignoring case; null when absent. */
    private static String get(JsonObject row, String field) {
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            if (e.getKey().equalsIgnoreCase(field))
                return e.getValue().isJsonNull() || !e.getValue().isJsonPrimitive() ? null : e.getValue().getAsString();
        }
        return null;
    }

    /** Numbers compare as numbers, other text ignoring case; null sorts first. */
    private static int compare(String a, String b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        try {
            return new BigDecimal(a).compareTo(new BigDecimal(b));
        } catch (NumberFormatException e) {
            return a.compareToIgnoreCase(b);
        }
    }
}
