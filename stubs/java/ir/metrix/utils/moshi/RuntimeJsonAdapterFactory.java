/* Stand-in for the unserved Metrix analytics SDK: a Moshi factory for a type whose JSON names its subtype in a label field. */
package ir.metrix.utils.moshi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Serialises a base type by its registered subtypes. Each subtype's JSON carries its label under
 * the label key; reading picks the subtype by that label.
 */
public final class RuntimeJsonAdapterFactory implements JsonAdapter.Factory {

    private final Class<?> baseType;
    private final String labelKey;
    private final Map<String, Class<?>> labelToType = new LinkedHashMap<>();

    private RuntimeJsonAdapterFactory(Class<?> baseType, String labelKey) {
        this.baseType = baseType;
        this.labelKey = labelKey;
    }

    /**
     * Creates a factory for the given base type.
     *
     * @param baseType the type declared where values are read or written
     * @param labelKey the JSON field holding the subtype's label
     * @return the factory, with no subtypes yet
     */
    public static RuntimeJsonAdapterFactory b(Class<?> baseType, String labelKey) {
        if (baseType == null || labelKey == null) {
            throw new NullPointerException("baseType and labelKey are required");
        }
        return new RuntimeJsonAdapterFactory(baseType, labelKey);
    }

    /**
     * Registers a subtype under a label.
     *
     * @param subtype the concrete class
     * @param label its label in JSON
     * @return this factory
     */
    public RuntimeJsonAdapterFactory c(Class<?> subtype, String label) {
        if (labelToType.containsKey(label) || labelToType.containsValue(subtype)) {
            throw new IllegalArgumentException("Subtypes and labels must be unique.");
        }
        labelToType.put(label, subtype);
        return this;
    }

    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        if (!annotations.isEmpty() || Types.getRawType(type) != baseType) {
            return null;
        }
        Map<String, JsonAdapter<Object>> labelToAdapter = new LinkedHashMap<>();
        Map<Class<?>, String> typeToLabel = new LinkedHashMap<>();
        for (Map.Entry<String, Class<?>> entry : labelToType.entrySet()) {
            labelToAdapter.put(entry.getKey(), moshi.adapter((Type) entry.getValue()));
            typeToLabel.put(entry.getValue(), entry.getKey());
        }
        JsonAdapter<Map<String, Object>> mapAdapter =
                moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class));
        return new JsonAdapter<Object>() {
            @Override
            public Object fromJson(JsonReader reader) throws IOException {
                Object value = reader.readJsonValue();
                if (!(value instanceof Map)) {
                    throw new JsonDataException("Expected a JSON object for " + baseType.getName() + " at " + reader.getPath());
                }
                Object label = ((Map<?, ?>) value).get(labelKey);
                JsonAdapter<Object> adapter = labelToAdapter.get(label);
                if (adapter == null) {
                    throw new JsonDataException("Unknown label '" + label + "' for " + baseType.getName());
                }
                return adapter.fromJsonValue(value);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void toJson(JsonWriter writer, Object value) throws IOException {
                if (value == null) {
                    writer.nullValue();
                    return;
                }
                String label = typeToLabel.get(value.getClass());
                if (label == null) {
                    throw new IllegalArgumentException("Type not registered: " + value.getClass().getName());
                }
                Map<String, Object> json = new LinkedHashMap<>((Map<String, Object>) labelToAdapter.get(label).toJsonValue(value));
                json.put(labelKey, label);
                mapAdapter.toJson(writer, json);
            }
        }.nullSafe();
    }
}
