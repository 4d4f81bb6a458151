// Stand-in for the search server's result filters (local replacement server), computed from places.json:
// a submitted search (v9/submit) or a bundle search (v8/bundle-search) answers, beside its results, one featured
// filter "region" (FilterResponseEntity: FilterEntity of type FeaturedMultiChoice, keys as the app's models name
// their fields) whose choices are the regions of the matching places; the choices the request selects
// ("region=tehran,shiraz", as the app's FilterEntity.toMap sends them) come back selected and narrow the results
// to their regions.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class FilterApi {

    private FilterApi() {
    }

    static JsonObject narrow(ServerData data, JsonObject reply, Map<String, String> params) {
        String asked = params.getOrDefault("region", "");
        List<String> selected = asked.isEmpty() ? List.of() : Arrays.asList(asked.split(","));
        Set<String> regions = new LinkedHashSet<>();
        JsonArray kept = new JsonArray();
        for (JsonElement r : reply.getAsJsonArray("results")) {
            String region = region(data, r.getAsJsonObject().get("id").getAsString());
            regions.add(region);
            if (selected.isEmpty() || selected.contains(region)) kept.add(r);
        }
        reply.add("results", kept);
        if (regions.isEmpty()) return reply;
        JsonArray choices = new JsonArray();
        for (String region : regions) {
            String title = Character.toUpperCase(region.charAt(0)) + region.substring(1);
            JsonObject choice = new JsonObject();
            choice.addProperty("tabTitle", title);
            choice.addProperty("id", region);
            choice.addProperty("title", title);
            choice.addProperty("isSelected", selected.contains(region));
            choices.add(choice);
        }
        JsonObject attrs = new JsonObject();
        attrs.add("choices", choices);
        JsonObject filter = new JsonObject();
        filter.addProperty("id", "region");
        filter.addProperty("type", "FeaturedMultiChoice");
        filter.addProperty("tabTitle", "Region");
        filter.addProperty("title", "Region");
        filter.addProperty("isOnMoreFilter", false);
        filter.addProperty("visibleOnTabInEnable", true);
        filter.addProperty("isVisibleOnTab", true);
        filter.add("attrs", attrs);
        JsonArray items = new JsonArray();
        items.add(filter);
        JsonObject filters = new JsonObject();
        filters.addProperty("more_title", "Filters");
        filters.add("items", items);
        reply.add("filters", filters);
        return reply;
    }

    private static String region(ServerData data, String id) {
        for (JsonElement p : data.places.getAsJsonArray("places")) {
            if (p.getAsJsonObject().get("id").getAsString().equals(id)) return p.getAsJsonObject().get("region").getAsString();
        }
        throw new IllegalStateException(id);
    }
}
